/*
 * Connects each view field of an inbound round-trip row holder to its view, and releases them
 * again. The constructor looks up each id under source and casts the view to the field's type.
 * unbind clears the holder reference, then nulls every field, and throws if it is called a second
 * time.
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

public class TwoWayInBoundAdapter$VHItem_ViewBinding implements Unbinder {
  private TwoWayInBoundAdapter.VHItem target;

  @UiThread
  public TwoWayInBoundAdapter$VHItem_ViewBinding(TwoWayInBoundAdapter.VHItem target, View source) {
    this.target = target;

    // The field two_way_item_layout is bound from the id two_way_layout. Because the names differ,
    // each must be kept in step with the other.
    target.two_way_item_layout = Utils.findRequiredViewAsType(source, R.id.two_way_layout, "field 'two_way_item_layout'", LinearLayout.class);
    target.img_flight = Utils.findRequiredViewAsType(source, R.id.img_flight, "field 'img_flight'", ImageView.class);
    target.tv_flight_name = Utils.findRequiredViewAsType(source, R.id.tv_flight_name, "field 'tv_flight_name'", TextView.class);
    target.tv_departure = Utils.findRequiredViewAsType(source, R.id.tv_departure, "field 'tv_departure'", TextView.class);
    // The departure and arrival codes are looked up as optional. If the layout lacks the id, the
    // field is left null instead of failing, but a view of the wrong class still fails.
    target.tv_departure_code = Utils.findOptionalViewAsType(source, R.id.tv_departure_code, "field 'tv_departure_code'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_arrival = Utils.findRequiredViewAsType(source, R.id.tv_arrival, "field 'tv_arrival'", TextView.class);
    target.tv_arrival_code = Utils.findOptionalViewAsType(source, R.id.tv_arrival_code, "field 'tv_arrival_code'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_non_stop = Utils.findRequiredViewAsType(source, R.id.tv_non_stop, "field 'tv_non_stop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoWayInBoundAdapter.VHItem target = this.target;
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
