/*
 * Connects each field of a FlightReviewOutboundAdapter.TicketListItem to its view in an inflated
 * row layout, and later releases those references. The constructor looks up every view by resource
 * id inside the row's root view and stores it, cast to the field's type, in the holder. unbind
 * nulls the same fields. The constructor must run first, and unbind may run only once, because the
 * stored holder reference is what it clears.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

/**
 * Binding object for one row holder; it keeps the holder so that unbind can reach the same fields
 * later.
 */
public class FlightReviewOutboundAdapter$TicketListItem_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are bound; it becomes null once unbind has run, which marks the bindings
     * as cleared.
     */
    private FlightReviewOutboundAdapter.TicketListItem target;

    /**
     * Every lookup is required. Butter Knife's findRequiredViewAsType throws an exception naming
     * the quoted field if the id is absent from source or the view has another type, so the row
     * layout must contain all of these ids.
     */
    public FlightReviewOutboundAdapter$TicketListItem_ViewBinding(FlightReviewOutboundAdapter.TicketListItem target, View source) {
        this.target = target;

        target.LlFlightOutBoundHeader = Utils.findRequiredViewAsType(source, R.id.ll_flight_outbound_header, "field 'LlFlightOutBoundHeader'", LinearLayout.class);
        target.TvFlightOutboundSource = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_source, "field 'TvFlightOutboundSource'", TextView.class);
        target.IVFlightOutboundArrowImage = Utils.findRequiredViewAsType(source, R.id.iv_flight_outbound_arrow, "field 'IVFlightOutboundArrowImage'", ImageView.class);
        target.TvFlightOutBoundDestination = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_destination, "field 'TvFlightOutBoundDestination'", TextView.class);
        // The header date uses id tv_tv_flight_outbound_date, while TvFlightOutboundSourceDate
        // below uses tv_flight_outbound_date; these are two distinct ids and each must stay paired
        // with its own field.
        target.TvFlightOutboundDate = Utils.findRequiredViewAsType(source, R.id.tv_tv_flight_outbound_date, "field 'TvFlightOutboundDate'", TextView.class);
        target.IvFlightImageOutbound = Utils.findRequiredViewAsType(source, R.id.iv_out_bound_flight_img, "field 'IvFlightImageOutbound'", ImageView.class);
        target.TvFlightNameOutBound = Utils.findRequiredViewAsType(source, R.id.tv_flight_name_outbound, "field 'TvFlightNameOutBound'", TextView.class);
        target.TvFlightOutboundCodenumberIsrefund = Utils.findRequiredViewAsType(source, R.id.tv_flight_code_number_isrefund, "field 'TvFlightOutboundCodenumberIsrefund'", TextView.class);
        target.TvFlightOutboundSourceName = Utils.findRequiredViewAsType(source, R.id.tv_out_bound_source, "field 'TvFlightOutboundSourceName'", TextView.class);
        target.TvFlightOutboundSourceTime = Utils.findRequiredViewAsType(source, R.id.tv_out_bound_source_time, "field 'TvFlightOutboundSourceTime'", TextView.class);
        target.TvFlightOutboundSourceDate = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_date, "field 'TvFlightOutboundSourceDate'", TextView.class);
        target.TvFlightOutBoundSourceAirportDetail = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_source_airport_details, "field 'TvFlightOutBoundSourceAirportDetail'", TextView.class);
        target.TvFlightOutboundTravellTime = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_travell_time, "field 'TvFlightOutboundTravellTime'", TextView.class);
        target.TvOutboundDestinationTime = Utils.findRequiredViewAsType(source, R.id.tv_out_bound_destination_time, "field 'TvOutboundDestinationTime'", TextView.class);
        target.TvOutbound_destination = Utils.findRequiredViewAsType(source, R.id.tv_outbound_destination, "field 'TvOutbound_destination'", TextView.class);
        target.TvFlightOutboundDestinationDate = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_destination_date, "field 'TvFlightOutboundDestinationDate'", TextView.class);
        target.TvFlightOutboundAirportDetails = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_destination_airport_details, "field 'TvFlightOutboundAirportDetails'", TextView.class);
        target.TvFlightOutboundBaggageInfo = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_baggage_info, "field 'TvFlightOutboundBaggageInfo'", TextView.class);
        // The divider is fetched as a RelativeLayout even though its field name starts with Ll;
        // the class passed here has to match the field's declared type.
        target.LlFlightOutboundLayoverDevider = Utils.findRequiredViewAsType(source, R.id.rl_flight_outbound_layover_devider, "field 'LlFlightOutboundLayoverDevider'", RelativeLayout.class);
        target.TvLayoverTime = Utils.findRequiredViewAsType(source, R.id.tv_layover_outbound_time, "field 'TvLayoverTime'", TextView.class);
        target.TvBaggageInfo = Utils.findRequiredViewAsType(source, R.id.id_string_baggage_info, "field 'TvBaggageInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is read into a local first so its fields can still be cleared after the
        // member is nulled; a second call finds null and throws.
        FlightReviewOutboundAdapter.TicketListItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These assignments mirror the constructor field for field, so any field added there also
        // needs to be cleared here.
        target.LlFlightOutBoundHeader = null;
        target.TvFlightOutboundSource = null;
        target.IVFlightOutboundArrowImage = null;
        target.TvFlightOutBoundDestination = null;
        target.TvFlightOutboundDate = null;
        target.IvFlightImageOutbound = null;
        target.TvFlightNameOutBound = null;
        target.TvFlightOutboundCodenumberIsrefund = null;
        target.TvFlightOutboundSourceName = null;
        target.TvFlightOutboundSourceTime = null;
        target.TvFlightOutboundSourceDate = null;
        target.TvFlightOutBoundSourceAirportDetail = null;
        target.TvFlightOutboundTravellTime = null;
        target.TvOutboundDestinationTime = null;
        target.TvOutbound_destination = null;
        target.TvFlightOutboundDestinationDate = null;
        target.TvFlightOutboundAirportDetails = null;
        target.TvFlightOutboundBaggageInfo = null;
        target.LlFlightOutboundLayoverDevider = null;
        target.TvLayoverTime = null;
        target.TvBaggageInfo = null;
    }
}
