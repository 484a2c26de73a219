/*
 * Connects the phone row of CustomerPhoneActivity to its onClick through a debouncing listener. On
 * unbind it removes that listener and both references.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class CustomerPhoneActivity_ViewBinding<T extends CustomerPhoneActivity> implements Unbinder {
  protected T target;

  private View viewCustomerPhone;

  @UiThread
  public CustomerPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks customer_phone, and names the bound method in
    // its message.
    view = Utils.findRequiredView(source, R.id.customer_phone, "method 'onClick'");
    viewCustomerPhone = view;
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
    // unbind clears target last, so a second call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewCustomerPhone.setOnClickListener(null);
    viewCustomerPhone = null;

    this.target = null;
  }
}
