/*
 * Binds MyHonerActivity's credit TextView and XRecyclerView to views found by id, and nulls both
 * on unbind. A second call to unbind throws IllegalStateException.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.beldetec.doafavour_helper.R;

public class MyHonerActivity_ViewBinding<T extends MyHonerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyHonerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has the wrong type.
    target.getCNumber = Utils.findRequiredViewAsType(source, R.id.get_c_number, "field 'getCNumber'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.get_c_list, "field 'mList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getCNumber = null;
    target.mList = null;

    this.target = null;
  }
}
