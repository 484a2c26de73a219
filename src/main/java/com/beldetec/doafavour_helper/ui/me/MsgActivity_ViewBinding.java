/*
 * Binds the message list's XRecyclerView into MsgActivity.mList, and drops the reference on
 * unbind.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.beldetec.doafavour_helper.R;

public class MsgActivity_ViewBinding<T extends MsgActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MsgActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The id msg_list must exist under source with this type, or construction throws.
    target.mList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'mList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeated unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mList = null;

    this.target = null;
  }
}
