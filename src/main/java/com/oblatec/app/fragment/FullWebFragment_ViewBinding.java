/*
 * Looks up the fragment's web view and progress bar by id when constructed, failing if either is
 * missing; on unbind it clears both fields and its own target.
 */
package com.oblatec.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblatec.app.R;

public class FullWebFragment_ViewBinding implements Unbinder {
  public FullWebFragment target;

  public FullWebFragment_ViewBinding(FullWebFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    FullWebFragment target = this.target;
    // A second unbind finds target already null and throws, since the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.progressbar = null;
  }
}
