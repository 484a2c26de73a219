/*
 * Binds the activity's ViewStub field odStub, and clears it on unbind.
 */
package com.beldetec.doafavour_helper.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public OrderDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This holds the stub itself, not the view it inflates into; after inflation, a ViewStub is no
    // longer in the hierarchy.
    target.odStub = Utils.findRequiredViewAsType(source, R.id.od_stub, "field 'odStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.odStub = null;

    this.target = null;
  }
}
