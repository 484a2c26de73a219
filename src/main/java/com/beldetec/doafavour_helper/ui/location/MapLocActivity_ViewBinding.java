/*
 * Binds the activity's Baidu MapView field from the given root view, and drops the reference on
 * unbind.
 */
package com.beldetec.doafavour_helper.ui.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.beldetec.doafavour_helper.R;

public class MapLocActivity_ViewBinding<T extends MapLocActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MapLocActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The view is looked up under source, so source must already hold the inflated layout; a
    // missing or wrongly typed view throws.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.location_mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the field is cleared here; nothing in unbind touches the map view's own lifecycle.
    target.mMapView = null;

    this.target = null;
  }
}
