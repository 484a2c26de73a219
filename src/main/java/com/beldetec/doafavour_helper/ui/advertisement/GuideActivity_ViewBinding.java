/*
 * Binds the guide screen's ViewPager into the activity's field on construction, and clears that
 * field on unbind.
 */
package com.beldetec.doafavour_helper.ui.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // string names the field in that error.
    target.activityGuideVp = Utils.findRequiredViewAsType(source, R.id.id_viewpager, "field 'activityGuideVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityGuideVp = null;

    this.target = null;
  }
}
