/*
 * Connects the cart activity's view fields to the views in its inflated layout by resource id, and
 * lets them be released later. The constructor looks up each view and casts it to its field type;
 * a view that is missing or of the wrong type fails with a message naming the field. unbind nulls
 * every field and drops the target.
 */
package com.renvidex.destinations;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class DestinationCartActivity_ViewBinding implements Unbinder {
  private DestinationCartActivity target;

  public DestinationCartActivity_ViewBinding(DestinationCartActivity target, View source) {
    this.target = target;

    target.coordinatorLayout = Utils
        .findRequiredViewAsType(source, R.id.dest_cart_main_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dest_cart_toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dest_cart_swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.multiStateView = Utils
        .findRequiredViewAsType(source, R.id.dest_cart_msv_container, "field 'multiStateView'", MultiStateView.class);
    target.destCartRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.rv_dest_cart, "field 'destCartRecyclerView'", RecyclerView.class);
    target.tv_cart_total = Utils
        .findRequiredViewAsType(source, R.id.tv_cart_total, "field 'tv_cart_total'", TextView.class);
    target.btn_add_to_cart = Utils.findRequiredViewAsType(source, R.id.check_out_btn, "field 'btn_add_to_cart'", Button.class);
  }

  @Override
  public void unbind() {
    DestinationCartActivity target = this.target;
    // A second unbind call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first ensures that any later unbind call hits the check above.
    this.target = null;

    target.coordinatorLayout = null;
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.multiStateView = null;
    target.destCartRecyclerView = null;
    target.tv_cart_total = null;
    target.btn_add_to_cart = null;
  }
}
