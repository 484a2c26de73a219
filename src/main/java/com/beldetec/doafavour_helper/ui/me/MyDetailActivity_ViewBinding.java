/*
 * Binds MyDetailActivity's view fields and its exit click handler to views found by id in the
 * given root. The constructor fills each field, and unbind later clears them. It assumes the
 * layout is already inflated, which is why initView calls ButterKnife.bind after setContentView.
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
import com.beldetec.doafavour_helper.widget.CircleImageView;

public class MyDetailActivity_ViewBinding<T extends MyDetailActivity> implements Unbinder {
  /**
   * target holds the activity until unbind; being null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * A reference to the exit view is kept so unbind can remove its click listener.
   */
  private View myDetailExitView;

  @UiThread
  public MyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type. The quoted field name is used in that error message.
    target.textViewSubmit = Utils.findRequiredViewAsType(source, R.id.textView_submit, "field 'textViewSubmit'", TextView.class);
    target.pmHeadIv = Utils.findRequiredViewAsType(source, R.id.pm_head_iv, "field 'pmHeadIv'", CircleImageView.class);
    target.pmNameTv = Utils.findRequiredViewAsType(source, R.id.pm_name_tv, "field 'pmNameTv'", TextView.class);
    target.pmTelTv = Utils.findRequiredViewAsType(source, R.id.pm_tel_tv, "field 'pmTelTv'", TextView.class);
    target.pmBirthdayTv = Utils.findRequiredViewAsType(source, R.id.pm_birthday_tv, "field 'pmBirthdayTv'", TextView.class);
    target.pmGalaxyTv = Utils.findRequiredViewAsType(source, R.id.pm_galaxy_tv, "field 'pmGalaxyTv'", TextView.class);
    target.pmAgeTv = Utils.findRequiredViewAsType(source, R.id.pm_age_tv, "field 'pmAgeTv'", TextView.class);
    target.pmSexTv = Utils.findRequiredViewAsType(source, R.id.pm_sex_tv, "field 'pmSexTv'", TextView.class);
    target.pmSigTv = Utils.findRequiredViewAsType(source, R.id.pm_sig_tv, "field 'pmSigTv'", TextView.class);
    // The description "method 'onClick'" appears in the error raised if the exit view is missing.
    view = Utils.findRequiredView(source, R.id.my_detail_exit, "method 'onClick'");
    myDetailExitView = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has just handled, so
    // a quick double tap calls onClick only once.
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
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewSubmit = null;
    target.pmHeadIv = null;
    target.pmNameTv = null;
    target.pmTelTv = null;
    target.pmBirthdayTv = null;
    target.pmGalaxyTv = null;
    target.pmAgeTv = null;
    target.pmSexTv = null;
    target.pmSigTv = null;

    // The listener is detached so the exit view no longer holds a reference to the activity
    // through this anonymous class.
    myDetailExitView.setOnClickListener(null);
    myDetailExitView = null;

    this.target = null;
  }
}
