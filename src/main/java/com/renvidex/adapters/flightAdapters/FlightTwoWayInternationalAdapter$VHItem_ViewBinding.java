/*
 * Connects each view field of a round-trip international row holder to its view inside the row,
 * and releases them again. The constructor runs once per holder. It looks up every id under source
 * and casts the view to the field's declared type. unbind then clears the holder reference and
 * nulls each field. The two must run in that order, and unbind works only once, because the
 * reference it checks is cleared on the first call.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class FlightTwoWayInternationalAdapter$VHItem_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  private FlightTwoWayInternationalAdapter.VHItem target;

  @UiThread
  public FlightTwoWayInternationalAdapter$VHItem_ViewBinding(FlightTwoWayInternationalAdapter.VHItem target, View source) {
    this.target = target;

    // Each lookup fails with an exception quoting the field text if the id is absent under source
    // or the view is not of the given class. Every view listed here must therefore exist in the
    // row layout.
    target.one_way_item_layout = Utils.findRequiredViewAsType(source, R.id.one_way_item_layout, "field 'one_way_item_layout'", LinearLayout.class);
    target.img_flight = Utils.findRequiredViewAsType(source, R.id.img_flight, "field 'img_flight'", ImageView.class);
    target.tv_flight_name = Utils.findRequiredViewAsType(source, R.id.tv_flight_name, "field 'tv_flight_name'", TextView.class);
    target.tv_departure_time_outbound = Utils.findRequiredViewAsType(source, R.id.tv_departure_time_outbound, "field 'tv_departure_time_outbound'", TextView.class);
    target.tv_duration_outbound = Utils.findRequiredViewAsType(source, R.id.tv_duration_outbound, "field 'tv_duration_outbound'", TextView.class);
    target.tv_arrival_time_outbound = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time_outbound, "field 'tv_arrival_time_outbound'", TextView.class);
    target.tv_arrival_time_inbound = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time_inbound, "field 'tv_arrival_time_inbound'", TextView.class);
    target.tv_layover_flights_outbound = Utils.findRequiredViewAsType(source, R.id.tv_layover_flights_outbound, "field 'tv_layover_flights_outbound'", TextView.class);
    // The layout id is spelled intbound while the field is inbound. If either is renamed, the id,
    // this field and the @BindView on the holder must still match.
    target.tv_layover_flights_inbound = Utils.findRequiredViewAsType(source, R.id.tv_layover_flights_intbound, "field 'tv_layover_flights_inbound'", TextView.class);
    target.tv_stop_flights_outbound = Utils.findRequiredViewAsType(source, R.id.tv_stop_flights_outbound, "field 'tv_stop_flights_outbound'", TextView.class);
    target.tv_stop_flights_inbound = Utils.findRequiredViewAsType(source, R.id.tv_stop_flights_inbound, "field 'tv_stop_flights_inbound'", TextView.class);
    target.Tv_departure_time_inbound = Utils.findRequiredViewAsType(source, R.id.tv_departure_time_inbound, "field 'Tv_departure_time_inbound'", TextView.class);
    target.Tv_duration_inbound = Utils.findRequiredViewAsType(source, R.id.tv_duration_inbound, "field 'Tv_duration_inbound'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlightTwoWayInternationalAdapter.VHItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the check above rejects any later
    // call even though the views are still attached to the holder at this point.
    this.target = null;

    target.one_way_item_layout = null;
    target.img_flight = null;
    target.tv_flight_name = null;
    target.tv_departure_time_outbound = null;
    target.tv_duration_outbound = null;
    target.tv_arrival_time_outbound = null;
    target.tv_arrival_time_inbound = null;
    target.tv_layover_flights_outbound = null;
    target.tv_layover_flights_inbound = null;
    target.tv_stop_flights_outbound = null;
    target.tv_stop_flights_inbound = null;
    target.Tv_departure_time_inbound = null;
    target.Tv_duration_inbound = null;
    target.tv_price = null;
  }
}
