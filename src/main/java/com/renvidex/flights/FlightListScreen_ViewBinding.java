/*
 * Connects a FlightListScreen to the views in its inflated layout and later releases them. The
 * constructor looks up each view by id under the given root and stores it straight into the
 * matching field of the target, so those fields must stay non-private and in the same package.
 * unbind drops its own target reference first and then nulls every field, so the screen no longer
 * holds its views. The two methods form a pair: bind once, unbind once.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class FlightListScreen_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private FlightListScreen target;

  /**
   * Every lookup is required. If an id is missing from source, or the view there has a different
   * type, Utils throws at once and names the field in its message. A layout change that drops or
   * retypes one of these views therefore fails here, not at first use.
   */
  public FlightListScreen_ViewBinding(FlightListScreen target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.tvTripName = Utils.findRequiredViewAsType(source, R.id.tv_trip_name, "field 'tvTripName'", TextView.class);
    target.tvTravelDate = Utils.findRequiredViewAsType(source, R.id.tv_travel_date, "field 'tvTravelDate'", TextView.class);
    target.tvFlightTotalNo = Utils.findRequiredViewAsType(source, R.id.tv_flight_total_no, "field 'tvFlightTotalNo'", TextView.class);
    target.tvPriceFilter = Utils.findRequiredViewAsType(source, R.id.tv_price_filter, "field 'tvPriceFilter'", TextView.class);
    target.tvOneWayPriceFilter = Utils.findRequiredViewAsType(source, R.id.tv_price_filter_one_way, "field 'tvOneWayPriceFilter'", TextView.class);
    target.tvTwoWayPriceFilter = Utils.findRequiredViewAsType(source, R.id.tv_price_filter_two_way, "field 'tvTwoWayPriceFilter'", TextView.class);
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.flight_msv_container, "field 'mMultiStateView'", MultiStateView.class);
    target.rv_one_way_flight_list = Utils.findRequiredViewAsType(source, R.id.rv_one_way_flight_list, "field 'rv_one_way_flight_list'", RecyclerView.class);
    target.rv_round_way_flight_list = Utils.findRequiredViewAsType(source, R.id.rv_round_way_flight_list, "field 'rv_round_way_flight_list'", RecyclerView.class);
    // view_recycler is bound as a plain View, so no type check is made for it.
    target.view_recycler = Utils.findRequiredView(source, R.id.view_recycler, "field 'view_recycler'");
    target.tv_source_destination_one_way = Utils.findRequiredViewAsType(source, R.id.tv_source_destination_one_way, "field 'tv_source_destination_one_way'", TextView.class);
    target.tv_date_time_one_way = Utils.findRequiredViewAsType(source, R.id.tv_date_time_one_way, "field 'tv_date_time_one_way'", TextView.class);
    target.tv_source_destination_two_way = Utils.findRequiredViewAsType(source, R.id.tv_source_destination_two_way, "field 'tv_source_destination_two_way'", TextView.class);
    target.tv_date_time_two_way = Utils.findRequiredViewAsType(source, R.id.tv_date_time_two_way, "field 'tv_date_time_two_way'", TextView.class);
    target.rl_two_way = Utils.findRequiredViewAsType(source, R.id.rl_two_way, "field 'rl_two_way'", RelativeLayout.class);
    target.rl_one_way = Utils.findRequiredViewAsType(source, R.id.rl_one_way, "field 'rl_one_way'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FlightListScreen target = this.target;
    // A second unbind is an error, not a no-op, so the owner must call it exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls mirror the constructor one for one. A field added there needs a matching line
    // here, or its view stays reachable from the screen.
    target.mCoordinatorLayout = null;
    target.mToolbar = null;
    target.tvTripName = null;
    target.tvTravelDate = null;
    target.tvFlightTotalNo = null;
    target.tvPriceFilter = null;
    target.tvOneWayPriceFilter = null;
    target.tvTwoWayPriceFilter = null;
    target.mMultiStateView = null;
    target.rv_one_way_flight_list = null;
    target.rv_round_way_flight_list = null;
    target.view_recycler = null;
    target.tv_source_destination_one_way = null;
    target.tv_date_time_one_way = null;
    target.tv_source_destination_two_way = null;
    target.tv_date_time_two_way = null;
    target.rl_two_way = null;
    target.rl_one_way = null;
  }
}
