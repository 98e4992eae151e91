/*
 * Connects the view fields of a TicketListItem row holder to the views inside one inflated row,
 * and later disconnects them. The constructor runs when the holder binds itself, looks up each
 * view by resource id under the given root and assigns it to the matching field. unbind sets the
 * same fields back to null. Between the two calls this object keeps a reference to its holder, and
 * unbind may run once per binding.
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

public class FlightConfirmInboundDetailsAdapter$TicketListItem_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. It is set in the constructor and cleared by the first unbind
     * call, which is how a repeated unbind is detected.
     */
    private FlightConfirmInboundDetailsAdapter.TicketListItem target;

    /**
     * Every lookup searches the view tree below source, so source must be the inflated row layout
     * that holds all of these ids.
     */
    public FlightConfirmInboundDetailsAdapter$TicketListItem_ViewBinding(FlightConfirmInboundDetailsAdapter.TicketListItem target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the stated
        // class. The quoted field text is used only in that error message, so a layout that drops
        // or retypes one of these views stops the row from being created.
        target.LlFlightOutBoundHeader = Utils.findRequiredViewAsType(source, R.id.ll_flight_outbound_header, "field 'LlFlightOutBoundHeader'", LinearLayout.class);
        target.TvFlightOutboundSource = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_source, "field 'TvFlightOutboundSource'", TextView.class);
        target.IVFlightOutboundArrowImage = Utils.findRequiredViewAsType(source, R.id.iv_flight_outbound_arrow, "field 'IVFlightOutboundArrowImage'", ImageView.class);
        target.TvFlightOutBoundDestination = Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_destination, "field 'TvFlightOutBoundDestination'", TextView.class);
        // This header date field uses a different id than TvFlightOutboundSourceDate below. The
        // two ids differ only by a repeated prefix, so keep them apart when editing the layout.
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
        // Typed RelativeLayout, so the view with this id must be a RelativeLayout or a subclass of
        // it.
        target.LlFlightOutboundLayoverDevider = Utils.findRequiredViewAsType(source, R.id.rl_flight_outbound_layover_devider, "field 'LlFlightOutboundLayoverDevider'", RelativeLayout.class);
        target.TvLayoverTime = Utils.findRequiredViewAsType(source, R.id.tv_layover_outbound_time, "field 'TvLayoverTime'", TextView.class);
        target.TvBaggageInfo = Utils.findRequiredViewAsType(source, R.id.id_string_baggage_info, "field 'TvBaggageInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the holder's fields are reset.
        FlightConfirmInboundDetailsAdapter.TicketListItem target = this.target;
        // A second call finds the field already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field removes the holder's references to the row views. Any later use of
        // them through this holder fails with a NullPointerException.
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
