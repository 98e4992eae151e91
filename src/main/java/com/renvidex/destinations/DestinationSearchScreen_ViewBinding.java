/*
 * Binds the six ButterKnife-annotated views of DestinationSearchScreen by id from the given root
 * view, and clears them again on unbind. Each lookup is required, so a missing view fails binding
 * with an error message that names the field.
 */
package com.renvidex.destinations;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.material.appbar.AppBarLayout;

public class DestinationSearchScreen_ViewBinding implements Unbinder {
  private DestinationSearchScreen target;

  /**
   * ButterKnife.bind in onCreate builds this binding, which sets these fields before setupViews
   * reads any of them.
   */
  public DestinationSearchScreen_ViewBinding(DestinationSearchScreen target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.dest_search_main_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.dest_search_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dest_search_toolbar, "field 'toolbar'", Toolbar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.dest_search_msv_container, "field 'multiStateView'", MultiStateView.class);
    target.destSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.dest_search_rv, "field 'destSearchRecyclerView'", RecyclerView.class);
    target.destLocationRecyclerView = Utils.findRequiredViewAsType(source, R.id.dest_location_rv, "field 'destLocationRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DestinationSearchScreen target = this.target;
    // A second call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding no longer holds the
    // activity.
    this.target = null;

    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.multiStateView = null;
    target.destSearchRecyclerView = null;
    target.destLocationRecyclerView = null;
  }
}
