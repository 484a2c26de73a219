/*
 * Connects ForgetActivity's view fields to views found under a source view and sends taps on
 * text_code and button_forget to the activity's onClick. unbind undoes both and may run only once.
 */
package com.beldetec.doafavour_helper.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class ForgetActivity_ViewBinding<T extends ForgetActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button_forget view so unbind can remove its click listener.
   */
  private View view2131492998;

  /**
   * Holds the text_code view for the same reason.
   */
  private View view2131492995;

  @UiThread
  public ForgetActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or of another type, and puts the quoted
    // description in the message.
    target.editTextPhone = Utils.findRequiredViewAsType(source, R.id.editText_phone, "field 'editTextPhone'", EditText.class);
    target.editTextCode = Utils.findRequiredViewAsType(source, R.id.editText_code, "field 'editTextCode'", EditText.class);
    // text_code is both a field and a click target, so it is found once, cast for the field and
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.text_code, "field 'textCode' and method 'onClick'");
    target.textCode = Utils.castView(view, R.id.text_code, "field 'textCode'", TextView.class);
    view2131492995 = view;
    // The debouncing listener drops repeat taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editTextPass = Utils.findRequiredViewAsType(source, R.id.editText_pass, "field 'editTextPass'", EditText.class);
    target.editTextPassA = Utils.findRequiredViewAsType(source, R.id.editText_pass_a, "field 'editTextPassA'", EditText.class);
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editTextPhone = null;
    target.editTextCode = null;
    target.textCode = null;
    target.editTextPass = null;
    target.editTextPassA = null;

    view2131492995.setOnClickListener(null);
    view2131492995 = null;
    view2131492998.setOnClickListener(null);
    view2131492998 = null;

    this.target = null;
  }
}
