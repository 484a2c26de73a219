/*
 * Binds the activity's WebView field to the view with id webview, and drops it on unbind.
 */
package com.beldetec.doafavour_helper.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class RegTextActivity_ViewBinding<T extends RegTextActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RegTextActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the error raised if the view is missing or is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    this.target = null;
  }
}
