/*
 * Connects LoginActivity's phone and password fields to views under a source view and routes
 * debounced taps on button_login to onClick. unbind clears them and throws if it is called twice.
 */
package com.beldetec.doafavour_helper.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Holds button_login only so unbind can detach its listener; the button has no field in the
   * activity.
   */
  private View view2131493005;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the view is missing or of the wrong type.
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", EditText.class);
    target.editTextPassword = Utils.findRequiredViewAsType(source, R.id.editText_password, "field 'editTextPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_login, "method 'onClick'");
    view2131493005 = view;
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

    target.editTextPhone = null;
    target.editTextPassword = null;

    view2131493005.setOnClickListener(null);
    view2131493005 = null;

    this.target = null;
  }
}
