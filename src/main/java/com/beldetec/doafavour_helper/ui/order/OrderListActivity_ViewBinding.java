/*
 * Binds OrderListActivity's views when ButterKnife.bind(this) runs in initView. The constructor
 * looks up each of the seven views by id in source and assigns it to the activity's field, failing
 * if a view is absent or of another type. unbind clears the same fields and the held target, and
 * throws if called a second time.
 */
package com.beldetec.doafavour_helper.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.beldetec.doafavour_helper.R;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind relies on this.
   */
  protected T target;

  @UiThread
  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message when the lookup fails.
    target.orderAll = Utils.findRequiredViewAsType(source, R.id.order_all, "field 'orderAll'", RadioButton.class);
    target.orderJxz = Utils.findRequiredViewAsType(source, R.id.order_jxz, "field 'orderJxz'", RadioButton.class);
    target.orderDpj = Utils.findRequiredViewAsType(source, R.id.order_dpj, "field 'orderDpj'", RadioButton.class);
    target.orderYwc = Utils.findRequiredViewAsType(source, R.id.order_ywc, "field 'orderYwc'", RadioButton.class);
    target.orderYqx = Utils.findRequiredViewAsType(source, R.id.order_yqx, "field 'orderYqx'", RadioButton.class);
    target.orderVg = Utils.findRequiredViewAsType(source, R.id.order_vg, "field 'orderVg'", RadioGroup.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'mList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderAll = null;
    target.orderJxz = null;
    target.orderDpj = null;
    target.orderYwc = null;
    target.orderYqx = null;
    target.orderVg = null;
    target.mList = null;

    this.target = null;
  }
}
