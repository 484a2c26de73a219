/*
 * Binds AboutActivity's two version TextViews and sends clicks on four item views to its single
 * onClick. Each clickable view is stored in a private field so that unbind can detach its listener
 * and then clear the field. target is nulled last, so a second unbind throws.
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

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * These four fields exist only for unbind; the activity has no field for any of them.
   */
  private View viewAboutService;

  private View viewAboutHelp;

  private View viewAboutPhone;

  private View viewAboutVersion;

  @UiThread
  public AboutActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // These are two separate TextViews; a missing id throws at bind time rather than leaving a
    // field null.
    target.tv_version_p = Utils.findRequiredViewAsType(source, R.id.tv_version_p, "field 'tv_version_p'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about_service, "method 'onClick'");
    viewAboutService = view;
    // Debounced, so a fast double tap on an item reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four items call the same onClick, passing the tapped view as the argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_help, "method 'onClick'");
    viewAboutHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_phone, "method 'onClick'");
    viewAboutPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_version, "method 'onClick'");
    viewAboutVersion = view;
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
    // Fails fast on a second call, which also keeps the click-view fields below from being
    // dereferenced after they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVersion = null;
    target.tv_version_p = null;

    // Each listener is removed before its field is nulled; in the other order, the call would hit
    // null and throw a NullPointerException.
    viewAboutService.setOnClickListener(null);
    viewAboutService = null;
    viewAboutHelp.setOnClickListener(null);
    viewAboutHelp = null;
    viewAboutPhone.setOnClickListener(null);
    viewAboutPhone = null;
    viewAboutVersion.setOnClickListener(null);
    viewAboutVersion = null;

    this.target = null;
  }
}
