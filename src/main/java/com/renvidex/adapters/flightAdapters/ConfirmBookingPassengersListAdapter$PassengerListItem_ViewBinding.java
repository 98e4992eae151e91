/*
 * Connects the three TextView fields of a ConfirmBookingPassengersListAdapter.PassengerListItem
 * row to views found by id in the inflated row, and releases them again. The constructor resolves
 * each id with findRequiredViewAsType, which throws if the id is absent or the view has another
 * type. unbind clears the holder's fields and may run only once per binding.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class ConfirmBookingPassengersListAdapter$PassengerListItem_ViewBinding implements Unbinder {
  private ConfirmBookingPassengersListAdapter.PassengerListItem target;

  public ConfirmBookingPassengersListAdapter$PassengerListItem_ViewBinding(
      ConfirmBookingPassengersListAdapter.PassengerListItem target, View source) {
    this.target = target;

    target.TvPassengerName = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'TvPassengerName'", TextView.class);
    target.TvFlightPrn = Utils.findRequiredViewAsType(source, R.id.tv_ticket_pnr, "field 'TvFlightPrn'", TextView.class);
    target.TvFlightTicketNumber = Utils.findRequiredViewAsType(source, R.id.tv_ticket_number, "field 'TvFlightTicketNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmBookingPassengersListAdapter.PassengerListItem target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TvPassengerName = null;
    target.TvFlightPrn = null;
    target.TvFlightTicketNumber = null;
  }
}
