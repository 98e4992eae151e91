/*
 * Binds CheckInSummaryActivity's view fields to the views of its inflated layout in the
 * ButterKnife style, and clears them again. The constructor looks up each required id under the
 * given source view and casts it to the field's type. unbind nulls every one of those fields so
 * the activity stops holding the views. Each binding object serves one bind/unbind cycle.
 */
package com.renvidex.checkIn;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class CheckInSummaryActivity_ViewBinding implements Unbinder {
  private CheckInSummaryActivity target;

  public CheckInSummaryActivity_ViewBinding(CheckInSummaryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if the id is absent or the view has
    // another type, so layout ids and field types must stay in step.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multi_state_view, "field 'multiStateView'", MultiStateView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amt, "field 'tvAmount'", TextView.class);
    target.tvPartialCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_partial_check_in, "field 'tvPartialCheckIn'", TextView.class);
    target.partialCheckInRecyclerView = Utils.findRequiredViewAsType(source, R.id.partial_check_in_rv, "field 'partialCheckInRecyclerView'", RecyclerView.class);
    target.subPartialLayout = Utils.findRequiredViewAsType(source, R.id.sub_partial_layout, "field 'subPartialLayout'", LinearLayout.class);
    target.btnCheckIn = Utils.findRequiredViewAsType(source, R.id.btn_check_in, "field 'btnCheckIn'", Button.class);
    target.btnGoBack = Utils.findRequiredViewAsType(source, R.id.btn_go_back, "field 'btnGoBack'", Button.class);
    target.partialCb = Utils.findRequiredViewAsType(source, R.id.partial_cb, "field 'partialCb'", CheckBox.class);
    target.imgSuccess = Utils.findRequiredViewAsType(source, R.id.img_success, "field 'imgSuccess'", ImageView.class);
  }

  @Override
  public void unbind() {
    CheckInSummaryActivity target = this.target;
    // Clearing this.target before the fields makes the binding single-use: a second unbind hits
    // this null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor must be nulled here too, or the activity keeps a
    // reference to that view.
    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.multiStateView = null;
    target.tvOrderId = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvEmail = null;
    target.tvQuantity = null;
    target.tvAmount = null;
    target.tvPartialCheckIn = null;
    target.partialCheckInRecyclerView = null;
    target.subPartialLayout = null;
    target.btnCheckIn = null;
    target.btnGoBack = null;
    target.partialCb = null;
    target.imgSuccess = null;
  }
}
