/*
 * Binds FlightOriginCity's view fields to their ids in the screen's layout and clears them again.
 * The constructor resolves each required view from source into the target's field and fails at
 * once on a missing id or a wrong type. unbind drops the target reference and then nulls all five
 * fields. Binding must happen before the activity uses mToolbar, mRecyclerView or etSearchOrigin,
 * and unbind may run only once.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.google.android.material.appbar.AppBarLayout;

public class FlightOriginCity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is what makes a second unbind throw.
   */
  private FlightOriginCity target;

  public FlightOriginCity_ViewBinding(FlightOriginCity target, View source) {
    this.target = target;

    // Each error message names the field, so a missing or retyped view points straight to the
    // binding that failed.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.flight_origin_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.flight_origin_app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.flight_origin_tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_flight_origin, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearchOrigin = Utils.findRequiredViewAsType(source, R.id.tv_search_origin, "field 'etSearchOrigin'", EditText.class);
  }

  @Override
  public void unbind() {
    FlightOriginCity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.etSearchOrigin = null;
  }
}
