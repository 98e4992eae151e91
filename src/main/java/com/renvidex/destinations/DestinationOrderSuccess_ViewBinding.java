/*
 * Binds the four view fields of DestinationOrderSuccess from its layout and clears them again on
 * unbind, following the same pattern as the detail screen's binding. Each id must resolve to a
 * view of the given type, or the lookup throws.
 */
package com.renvidex.destinations;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class DestinationOrderSuccess_ViewBinding implements Unbinder {
  private DestinationOrderSuccess target;

  public DestinationOrderSuccess_ViewBinding(DestinationOrderSuccess target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.abt_container, "field 'multiStateView'", MultiStateView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    DestinationOrderSuccess target = this.target;
    // Because target is cleared on the first call, any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.multiStateView = null;
    target.webView = null;
  }
}
