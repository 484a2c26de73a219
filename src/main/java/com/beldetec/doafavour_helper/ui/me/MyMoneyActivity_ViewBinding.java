/*
 * Binds MyMoneyActivity's myMoneyYe TextView and sends clicks on the my_money_yemx view to its
 * onClick. unbind detaches that listener and clears both references, with target cleared last.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class MyMoneyActivity_ViewBinding<T extends MyMoneyActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View viewMyMoneyYemx;

  @UiThread
  public MyMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.myMoneyYe = Utils.findRequiredViewAsType(source, R.id.my_money_ye, "field 'myMoneyYe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_money_yemx, "method 'onClick'");
    viewMyMoneyYemx = view;
    // Debounced, so a tap that arrives while another is being handled does not reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myMoneyYe = null;

    // The listener is removed before the reference is nulled; the other order would throw a
    // NullPointerException.
    viewMyMoneyYemx.setOnClickListener(null);
    viewMyMoneyYemx = null;

    this.target = null;
  }
}
