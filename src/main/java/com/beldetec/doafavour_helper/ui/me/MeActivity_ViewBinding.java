/*
 * Binds MeActivity's avatar, three TextViews and one plain view into its fields, and routes clicks
 * on five other views to its onClick. Those five views are held privately so that unbind can
 * remove their listeners. unbind clears target's fields, then the listeners, then target itself,
 * so a second call throws.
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

public class MeActivity_ViewBinding<T extends MeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only for unbind; each of these fields matches one clickable id bound below.
   */
  private View viewMeDetail;

  private View viewMeQb;

  private View viewMeXyz;

  private View viewMeGy;

  private View viewIvTitle;

  @UiThread
  public MeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The avatar is bound as the app's CircleImageView, so the layout must declare that class
    // there or the type check throws.
    target.meHead = Utils.findRequiredViewAsType(source, R.id.me_head, "field 'meHead'", CircleImageView.class);
    target.meName = Utils.findRequiredViewAsType(source, R.id.me_name, "field 'meName'", TextView.class);
    target.meSig = Utils.findRequiredViewAsType(source, R.id.me_sig, "field 'meSig'", TextView.class);
    target.meVip = Utils.findRequiredViewAsType(source, R.id.me_vip, "field 'meVip'", TextView.class);
    // Bound as a bare View with no type check, so any widget with the id iv_dot fits.
    target.ivDot = Utils.findRequiredView(source, R.id.iv_dot, "field 'ivDot'");
    view = Utils.findRequiredView(source, R.id.me_detail, "method 'onClick'");
    viewMeDetail = view;
    // Each click listener is debounced, so taps that arrive while one is being handled are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_qb, "method 'onClick'");
    viewMeQb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_xyz, "method 'onClick'");
    viewMeXyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_gy, "method 'onClick'");
    viewMeGy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title, "method 'onClick'");
    viewIvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The title view shares the onClick used by the four menu items; the argument is the
        // tapped view, which tells the sources apart.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.meHead = null;
    target.meName = null;
    target.meSig = null;
    target.meVip = null;
    target.ivDot = null;

    // Each view loses its listener before its reference is dropped; reversing the two lines would
    // throw a NullPointerException.
    viewMeDetail.setOnClickListener(null);
    viewMeDetail = null;
    viewMeQb.setOnClickListener(null);
    viewMeQb = null;
    viewMeXyz.setOnClickListener(null);
    viewMeXyz = null;
    viewMeGy.setOnClickListener(null);
    viewMeGy = null;
    viewIvTitle.setOnClickListener(null);
    viewIvTitle = null;

    this.target = null;
  }
}
