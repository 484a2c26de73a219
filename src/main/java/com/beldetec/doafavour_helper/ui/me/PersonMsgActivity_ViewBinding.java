/*
 * Connects PersonMsgActivity's annotated fields and click handler to the views of its content. The
 * constructor looks up each required view and casts it into the matching target field. It routes
 * clicks on the head, birthday and submit views to target.onClick through debouncing listeners.
 * unbind reverses all of this and may be called only once.
 */
package com.beldetec.doafavour_helper.ui.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;
import com.beldetec.doafavour_helper.widget.CircleImageView;

public class PersonMsgActivity_ViewBinding<T extends PersonMsgActivity> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View viewPmHead;

  private View viewPmBirthday;

  private View viewPmSubmit;

  @UiThread
  public PersonMsgActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the expected
    // type, so the layout must contain all ten views.
    target.pmHeadIv = Utils.findRequiredViewAsType(source, R.id.pm_head_iv, "field 'pmHeadIv'", CircleImageView.class);
    target.pmNameTv = Utils.findRequiredViewAsType(source, R.id.pm_name_tv, "field 'pmNameTv'", EditText.class);
    target.pmTelTv = Utils.findRequiredViewAsType(source, R.id.pm_tel_tv, "field 'pmTelTv'", EditText.class);
    target.pmBirthdayTv = Utils.findRequiredViewAsType(source, R.id.pm_birthday_tv, "field 'pmBirthdayTv'", TextView.class);
    target.pmGalaxyTv = Utils.findRequiredViewAsType(source, R.id.pm_galaxy_tv, "field 'pmGalaxyTv'", TextView.class);
    target.pmAgeTv = Utils.findRequiredViewAsType(source, R.id.pm_age_tv, "field 'pmAgeTv'", TextView.class);
    target.pmSexMan = Utils.findRequiredViewAsType(source, R.id.pm_sex_man, "field 'pmSexMan'", RadioButton.class);
    target.pmSexWomen = Utils.findRequiredViewAsType(source, R.id.pm_sex_women, "field 'pmSexWomen'", RadioButton.class);
    target.pmSexRg = Utils.findRequiredViewAsType(source, R.id.pm_sex_rg, "field 'pmSexRg'", RadioGroup.class);
    target.pmSigTv = Utils.findRequiredViewAsType(source, R.id.pm_sig_tv, "field 'pmSigTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pm_head, "method 'onClick'");
    viewPmHead = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pm_birthday, "method 'onClick'");
    viewPmBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pm_submit, "method 'onClick'");
    viewPmSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pmHeadIv = null;
    target.pmNameTv = null;
    target.pmTelTv = null;
    target.pmBirthdayTv = null;
    target.pmGalaxyTv = null;
    target.pmAgeTv = null;
    target.pmSexMan = null;
    target.pmSexWomen = null;
    target.pmSexRg = null;
    target.pmSigTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // target.
    viewPmHead.setOnClickListener(null);
    viewPmHead = null;
    viewPmBirthday.setOnClickListener(null);
    viewPmBirthday = null;
    viewPmSubmit.setOnClickListener(null);
    viewPmSubmit = null;

    // Clearing target last marks this binding as released for the check above.
    this.target = null;
  }
}
