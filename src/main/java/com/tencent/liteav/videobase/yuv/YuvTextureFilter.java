/*
 * Base for filters that draw YUV frames from two textures. uploadYuv fills textureIds from a byte
 * buffer using the subclass stride. draw feeds textureIds[0] to BaseFilter as the main input, and
 * beforeDrawArrays binds textureIds[1] on unit 1 for the shader's uvTexture sampler. onInit must
 * run before drawing so that the uniform location is known.
 */
package com.tencent.liteav.videobase.yuv;

import android.opengl.GLES20;

import com.tencent.liteav.videobase.filter.BaseFilter;
import com.tencent.liteav.videobase.frame.TexturePool;
import com.tencent.liteav.videobase.utils.OpenGlUtils;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.Arrays;

public abstract class YuvTextureFilter extends BaseFilter {
    /**
     * Index 0 is the drawn texture and index 1 the uv texture; -1 marks a slot with no texture.
     */
    public final int[] textureIds = new int[2];
    public          int   width      = 0;
    public          int   height     = 0;

    public int uvTextureLocation;

    public YuvTextureFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
        Arrays.fill(textureIds, -1);
    }

    private void deleteTextures() {
        for (int i = 0; i < textureIds.length; i++) {
            OpenGlUtils.deleteTexture(textureIds[i]);
            textureIds[i] = -1;
        }
    }

    /**
     * Override to use multi texture
     */
    @Override
    public void beforeDrawArrays(int flipV) {
        super.beforeDrawArrays(flipV);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        OpenGlUtils.bindTexture(getTarget(), textureIds[1]);
        GLES20.glUniform1i(uvTextureLocation, 1);
    }

    @Override
    public void draw(int textureIndex, TexturePool.Texture textureTarget, FloatBuffer vertexBuffer, FloatBuffer textureCoordinateBuffer) {
        super.draw(textureIds[0], textureTarget, vertexBuffer, textureCoordinateBuffer);
    }

    public abstract int getStride();

    /**
     * A changed size frees both textures before loading; width and height start at 0, so the first
     * upload of a real frame also takes this path.
     */
    public void uploadYuv(ByteBuffer buffer, int width, int height) {
        if (this.width != width || this.height != height) {
            deleteTextures();
            this.width = width;
            this.height = height;
        }
        OpenGlUtils.loadYuv420DataToTextures(buffer, getStride(), width, height, textureIds);
    }

    @Override
    public void onInit(TexturePool texturePool) {
        super.onInit(texturePool);
        uvTextureLocation = GLES20.glGetUniformLocation(getProgramId(), "uvTexture");
    }

    @Override
    public void onUninit() {
        deleteTextures();
        super.onUninit();
    }
}
