/*
 * Wires MainActivity's list and two check boxes into its fields, and routes clicks on two more
 * views to its onClick. The two click views are kept in private fields so that unbind can detach
 * their listeners. unbind clears the fields, then the listeners, then target, so a second call
 * throws.
 */
package com.beldetec.doafavour_helper.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.beldetec.doafavour_helper.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's listener; the target has no field for it.
   */
  private View viewMainPersonCenter;

  private View viewMainOrder;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or of the wrong type, so the layout must keep all
    // these ids.
    target.mList = Utils.findRequiredViewAsType(source, R.id.main_list, "field 'mList'", XRecyclerView.class);
    target.mainCb = Utils.findRequiredViewAsType(source, R.id.main_cb, "field 'mainCb'", CheckBox.class);
    target.mainRef = Utils.findRequiredViewAsType(source, R.id.cb_ref, "field 'mainRef'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.main_person_center, "method 'onClick'");
    viewMainPersonCenter = view;
    // The debouncing listener drops taps that arrive while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick receives the clicked view, which is the only way it can tell the two sources
        // apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_order, "method 'onClick'");
    viewMainOrder = view;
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

    target.mList = null;
    target.mainCb = null;
    target.mainRef = null;

    // Detaching the listener removes the anonymous listener's reference to target from the view.
    viewMainPersonCenter.setOnClickListener(null);
    viewMainPersonCenter = null;
    viewMainOrder.setOnClickListener(null);
    viewMainOrder = null;

    this.target = null;
  }
}
