/*
 * Connects DestinationDetail's package-private view fields to the views of its inflated layout,
 * and later releases them. The constructor looks up each field's view by id under source and casts
 * it to the field's type. unbind clears every field and the stored target. The two calls are meant
 * to run once each, in that order, because a second unbind throws.
 */
package com.renvidex.destinations;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.SquareImageView;
import com.renvidex.views.multiStateView.MultiStateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class DestinationDetail_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a repeated call can be detected.
   */
  private DestinationDetail target;

  /**
   * Every lookup is required. If an id is missing under source, or its view is not of the given
   * class, Utils throws and names the quoted field in the message, so binding fails at once
   * instead of leaving a null field.
   */
  public DestinationDetail_ViewBinding(DestinationDetail target, View source) {
    this.target = target;

    // The field names here must match those declared in DestinationDetail, and each id must exist
    // in the layout set by DestinationDetail.onCreate, or onCreate fails during binding.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dest_swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.dest_mainLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.dest_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.dest_collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.dest_toolbar, "field 'toolbar'", Toolbar.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.dest_nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.dest_msv_container, "field 'multiStateView'", MultiStateView.class);
    // The field name squareImageView differs from the dest_parallax_image id, so a rename of
    // either must be carried over to this line.
    target.squareImageView = Utils.findRequiredViewAsType(source, R.id.dest_parallax_image, "field 'squareImageView'", SquareImageView.class);
    target.tv_dest_id = Utils.findRequiredViewAsType(source, R.id.tv_dest_id, "field 'tv_dest_id'", TextView.class);
    target.tvDestTitle = Utils.findRequiredViewAsType(source, R.id.dest_title, "field 'tvDestTitle'", TextView.class);
    target.tvDestLocation = Utils.findRequiredViewAsType(source, R.id.tv_dest_location, "field 'tvDestLocation'", TextView.class);
    target.tvDestOverView = Utils.findRequiredViewAsType(source, R.id.tv_overview_name, "field 'tvDestOverView'", TextView.class);
    target.tvDestInclusion = Utils.findRequiredViewAsType(source, R.id.tv_inclusion_name, "field 'tvDestInclusion'", TextView.class);
    target.tvDestExclusion = Utils.findRequiredViewAsType(source, R.id.tv_exclusion_name, "field 'tvDestExclusion'", TextView.class);
    target.tvAddInfo = Utils.findRequiredViewAsType(source, R.id.tv_add_info_name, "field 'tvAddInfo'", TextView.class);
    target.destOverViewCardView = Utils.findRequiredViewAsType(source, R.id.dest_overview_card, "field 'destOverViewCardView'", CardView.class);
    target.destCancelCardView = Utils.findRequiredViewAsType(source, R.id.dest_cancel_card, "field 'destCancelCardView'", CardView.class);
    target.tv_cancel_txt = Utils.findRequiredViewAsType(source, R.id.tv_cancel_txt, "field 'tv_cancel_txt'", TextView.class);
    target.destScheduleCardView = Utils.findRequiredViewAsType(source, R.id.dest_schedule_card, "field 'destScheduleCardView'", CardView.class);
    target.destPhotosCardView = Utils.findRequiredViewAsType(source, R.id.dest_photos_card, "field 'destPhotosCardView'", CardView.class);
    target.photosHzLinearLayout = Utils.findRequiredViewAsType(source, R.id.dest_hz_linear_layout, "field 'photosHzLinearLayout'", LinearLayout.class);
    target.dest_buy_layout = Utils.findRequiredViewAsType(source, R.id.dest_buy_layout, "field 'dest_buy_layout'", RelativeLayout.class);
    target.destBtnBuy = Utils.findRequiredViewAsType(source, R.id.dest_btn_buy, "field 'destBtnBuy'", Button.class);
    target.tv_dest_ended = Utils.findRequiredViewAsType(source, R.id.tv_dest_ended, "field 'tv_dest_ended'", TextView.class);
  }

  @Override
  public void unbind() {
    DestinationDetail target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views. Any code that uses these
    // fields afterwards sees null.
    target.swipeRefreshLayout = null;
    target.coordinatorLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.toolbar = null;
    target.nestedScrollView = null;
    target.multiStateView = null;
    target.squareImageView = null;
    target.tv_dest_id = null;
    target.tvDestTitle = null;
    target.tvDestLocation = null;
    target.tvDestOverView = null;
    target.tvDestInclusion = null;
    target.tvDestExclusion = null;
    target.tvAddInfo = null;
    target.destOverViewCardView = null;
    target.destCancelCardView = null;
    target.tv_cancel_txt = null;
    target.destScheduleCardView = null;
    target.destPhotosCardView = null;
    target.photosHzLinearLayout = null;
    target.dest_buy_layout = null;
    target.destBtnBuy = null;
    target.tv_dest_ended = null;
  }
}
