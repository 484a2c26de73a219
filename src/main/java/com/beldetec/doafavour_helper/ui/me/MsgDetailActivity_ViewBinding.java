/*
 * Binds the message detail WebView into the activity's msgWeb field, and releases it on unbind.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class MsgDetailActivity_ViewBinding<T extends MsgDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MsgDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id is msg_detail_tv, but the view there must be a WebView; any other class throws at
    // bind time.
    target.msgWeb = Utils.findRequiredViewAsType(source, R.id.msg_detail_tv, "field 'msgWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.msgWeb = null;

    this.target = null;
  }
}
