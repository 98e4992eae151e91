/*
 * Moves from the flight review screen to passenger details. Each value the next screen needs is
 * copied from the activity's fields into Intent extras under fixed keys, then that screen starts
 * with a transition. Outbound leg details and passenger counts are always sent, and inbound leg
 * details are added only when flightType is not "1". The isAirAsia extra is set to 1 when either
 * leg's airline code is I5 or AK, case ignored.
 */
package com.renvidex.flights;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;

class ReviewContinueClickListener implements View.OnClickListener{
    final ReviewFlightDetailsActivity activity;

    ReviewContinueClickListener(ReviewFlightDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent passengerIntent = new Intent(activity, PassengerDetailsActivity.class);
        // Keys are read back by name on the other side, so they must stay exactly as written, e.g.
        // outbound_arraival_time.
        passengerIntent.putExtra("unique_id", activity.uniqueId);

        passengerIntent.putExtra("total_amnt", activity.totalAmount);

        passengerIntent.putExtra("FlightType", activity.flightType);
        passengerIntent.putExtra("outbound_source", activity.outboundSource);
        passengerIntent.putExtra("outbound_destination", activity.outboundDestination);
        passengerIntent.putExtra("outbound_departure_time", activity.outboundDepartureTime);
        passengerIntent.putExtra("outbound_departure_date", activity.outboundDepartureDate);
        passengerIntent.putExtra("outbound_arraival_time", activity.outboundArrivalTime);
        passengerIntent.putExtra("outbound_arraival_date", activity.outboundArrivalDate);
        passengerIntent.putExtra("outbound_flight_name", activity.outboundFlightName);
        passengerIntent.putExtra("outbound_flight_image", activity.outboundFlightImage);
        // The header date comes from the visible text of tvTravelDate, not from a field, so it
        // carries whatever that view currently shows.
        passengerIntent.putExtra("flight_header_date_passenger", activity.tvTravelDate.getText().toString());
        passengerIntent.putExtra("orderid", activity.orderId);
        passengerIntent.putExtra("traceId", activity.traceId);
        passengerIntent.putExtra("infant_count", activity.infants);
        passengerIntent.putExtra("child_count", activity.children);
        passengerIntent.putExtra("adult_count", activity.adults);
        passengerIntent.putExtra("show_passport", activity.showPassport);
        // gst require
        passengerIntent.putExtra("isgstrequired", activity.isGstRequired);
        passengerIntent.putExtra("CityName", activity.originCityName);

        // airlineCode must be non-null since equalsIgnoreCase is called on it; with any other code
        // the flag is left out.
        if(activity.airlineCode.equalsIgnoreCase("I5") || activity.airlineCode.equalsIgnoreCase("AK")) {
            passengerIntent.putExtra("isAirAsia", 1);
        }

        // and for round trip, add these extras additionally
        if (!activity.flightType.equalsIgnoreCase("1")) {
            // Any flightType other than "1", e.g. "2", adds these eight inbound extras.
            passengerIntent.putExtra("inbound_source", activity.inboundSource);
            passengerIntent.putExtra("inbound_destination", activity.inboundDestination);
            passengerIntent.putExtra("inbound_departure_time", activity.inboundDepartureTime);
            passengerIntent.putExtra("inbound_departure_date", activity.inboundDepartureDate);
            passengerIntent.putExtra("inbound_arraival_time", activity.inboundArrivalTime);
            passengerIntent.putExtra("inbound_arraival_date", activity.inboundArrivalDate);
            passengerIntent.putExtra("inbound_flight_name", activity.inboundFlightName);
            passengerIntent.putExtra("inbound_flight_image", activity.inboundFlightImage);

            // inboundAirlineCode must be non-null here too; if the outbound leg already set the
            // flag, putting 1 again only overwrites the same value.
            if(activity.inboundAirlineCode.equalsIgnoreCase("I5") || activity.inboundAirlineCode.equalsIgnoreCase("AK")) {
                passengerIntent.putExtra("isAirAsia", 1);
            }

        }
        activity.startActivity(passengerIntent);

        // Must follow startActivity to apply the pull_in_right and push_out_left animations to
        // this transition.
        activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);

    }
}
