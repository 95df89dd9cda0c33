/*
 * Holds one RGBA texture uploaded from a caller's buffer and draws it through BaseFilter in place
 * of the texture passed to draw, so uploadBuffer must run before draw. The texture is rebuilt when
 * the upload size changes and released on uninit.
 */
package com.tencent.liteav.videobase.texture;

import android.opengl.GLES20;

import com.tencent.liteav.videobase.filter.BaseFilter;
import com.tencent.liteav.videobase.frame.TexturePool;
import com.tencent.liteav.videobase.utils.OpenGlUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public class TextureFilter extends BaseFilter {
  public int width  = -1;
  public int height = -1;
  public int textureId = -1;

  /**
   * A size change frees the old texture and resets the id to -1, so the next load starts without
   * one.
   */
  private void resize(int width, int height) {
    if (this.width != width || this.height != height) {
      this.width  = width;
      this.height = height;
      OpenGlUtils.deleteTexture(textureId);
      textureId = -1;
    }
  }

  // Draws the uploaded texture instead of the given one.
  @Override
  public void draw(int textureIndex, TexturePool.Texture textureTarget, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
    super.draw(textureId, textureTarget, vertexBuffer, textureCoordinateBuffer);
  }

  public void uploadBuffer(Buffer buffer, int width, int height) {
    resize(width, height);
    textureId = OpenGlUtils.loadTexture(GLES20.GL_RGBA, buffer, width, height, textureId);
  }

  @Override
  public void onUninit() {
    super.onUninit();
    OpenGlUtils.deleteTexture(textureId);
    textureId = -1;
  }
}
