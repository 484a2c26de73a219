/*
 * Connects OrderProActivity's annotated fields and its click handler to views found in the given
 * source view, and undoes that on unbind. The constructor looks up the two stubs and the price
 * text, failing if any is missing or of the wrong type. Clicks on the detail view reach the
 * activity's onClick through a debouncing listener.
 */
package com.beldetec.doafavour_helper.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class OrderProActivity_ViewBinding<T extends OrderProActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View orderProDetailView;

  @UiThread
  public OrderProActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.orderProTop = Utils.findRequiredViewAsType(source, R.id.order_pro_top, "field 'orderProTop'", ViewStub.class);
    target.orderProPrice = Utils.findRequiredViewAsType(source, R.id.order_pro_price, "field 'orderProPrice'", TextView.class);
    target.orderProBottom = Utils.findRequiredViewAsType(source, R.id.order_pro_bottom, "field 'orderProBottom'", ViewStub.class);
    View view = Utils.findRequiredView(source, R.id.order_pro_detail, "method 'onClick'");
    orderProDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind, after target has been set to null, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.orderProTop = null;
    target.orderProPrice = null;
    target.orderProBottom = null;

    orderProDetailView.setOnClickListener(null);
    orderProDetailView = null;

    this.target = null;
  }
}
