/*
 * Binds the views of one outbound flight row to the fields of a VHItem and later clears them. The
 * constructor looks up each view by id in the row view and assigns it to the matching field.
 * unbind nulls the same fields and drops the target, so each binding can be unbound only once.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class TwoWayOutBoundAdapter$VHItem_ViewBinding implements Unbinder {
  private TwoWayOutBoundAdapter.VHItem target;

  public TwoWayOutBoundAdapter$VHItem_ViewBinding(TwoWayOutBoundAdapter.VHItem target,
      View source) {
    this.target = target;

    // Required lookups throw if the id is missing or the view has another type. The string names
    // the field in that error message.
    target.two_way_item_layout = Utils.findRequiredViewAsType(source, R.id.two_way_layout, "field 'two_way_item_layout'", LinearLayout.class);
    target.img_flight = Utils.findRequiredViewAsType(source, R.id.img_flight, "field 'img_flight'", ImageView.class);
    target.tv_flight_name = Utils.findRequiredViewAsType(source, R.id.tv_flight_name, "field 'tv_flight_name'", TextView.class);
    target.tv_departure = Utils.findRequiredViewAsType(source, R.id.tv_departure, "field 'tv_departure'", TextView.class);
    // The two code fields use optional lookups, so they are left null when the layout lacks those
    // ids. Any code that reads them must allow for null.
    target.tv_departure_code = Utils.findOptionalViewAsType(source, R.id.tv_departure_code, "field 'tv_departure_code'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_arrival = Utils.findRequiredViewAsType(source, R.id.tv_arrival, "field 'tv_arrival'", TextView.class);
    target.tv_arrival_code = Utils.findOptionalViewAsType(source, R.id.tv_arrival_code, "field 'tv_arrival_code'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_non_stop = Utils.findRequiredViewAsType(source, R.id.tv_non_stop, "field 'tv_non_stop'", TextView.class);
  }

  @Override
  public void unbind() {
    TwoWayOutBoundAdapter.VHItem target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.two_way_item_layout = null;
    target.img_flight = null;
    target.tv_flight_name = null;
    target.tv_departure = null;
    target.tv_departure_code = null;
    target.tv_duration = null;
    target.tv_arrival = null;
    target.tv_arrival_code = null;
    target.tv_price = null;
    target.tv_non_stop = null;
  }
}
