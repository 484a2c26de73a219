/*
 * Binds the fragment's guide ImageView into its field and clears that field on unbind.
 */
package com.beldetec.doafavour_helper.ui.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.beldetec.doafavour_helper.R;

public class GuideFragment_ViewBinding<T extends GuideFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GuideFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if source lacks the id or the view is not an ImageView, so binding must follow
    // inflation of the layout.
    target.fragmentGuideIv = Utils.findRequiredViewAsType(source, R.id.fragment_guide_iv, "field 'fragmentGuideIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fragmentGuideIv = null;

    // Nulling target makes any later unbind call throw instead of running again.
    this.target = null;
  }
}
