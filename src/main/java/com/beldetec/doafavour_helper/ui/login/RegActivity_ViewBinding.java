/*
 * Connects RegActivity's six view fields to views under a source view and routes debounced taps on
 * reg_code, reg_text and button_forget to the single onClick, which tells them apart by view id.
 * unbind clears the fields and listeners and may run only once.
 */
package com.beldetec.doafavour_helper.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class RegActivity_ViewBinding<T extends RegActivity> implements Unbinder {
  protected T target;

  /**
   * Kept view for reg_code, needed to detach its listener in unbind.
   */
  private View view2131493056;

  /**
   * Kept view for reg_text, which has no field in the activity.
   */
  private View view2131493060;

  /**
   * Kept view for button_forget, which also has no field.
   */
  private View view2131492998;

  @UiThread
  public RegActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", EditText.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editText_code, "field 'editTextCode'", EditText.class);
    // reg_code is bound as a field and as a click target, so the found view is cast for the field
    // and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.reg_code, "field 'regCode' and method 'onClick'");
    target.regCode = Utils.castView(view, R.id.reg_code, "field 'regCode'", TextView.class);
    view2131493056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.regPass = Utils.findRequiredViewAsType(source, R.id.reg_pass, "field 'regPass'", EditText.class);
    target.regPassA = Utils.findRequiredViewAsType(source, R.id.reg_pass_a, "field 'regPassA'", EditText.class);
    target.regAgree = Utils.findRequiredViewAsType(source, R.id.reg_agree, "field 'regAgree'", CheckBox.class);
    // reg_text and button_forget are looked up only for their listeners.
    view = Utils.findRequiredView(source, R.id.reg_text, "method 'onClick'");
    view2131493060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_forget, "method 'onClick'");
    view2131492998 = view;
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
    target.editTextCode = null;
    target.regCode = null;
    target.regPass = null;
    target.regPassA = null;
    target.regAgree = null;

    // Listeners are removed before the references are dropped, so the views no longer call into a
    // released target.
    view2131493056.setOnClickListener(null);
    view2131493056 = null;
    view2131493060.setOnClickListener(null);
    view2131493060 = null;
    view2131492998.setOnClickListener(null);
    view2131492998 = null;

    this.target = null;
  }
}
