/*
 * Fills each view field of a TicketListItem holder by looking up its resource id in the item view,
 * and clears those fields again on unbind. The constructor runs when ButterKnife.bind is called
 * from the holder's constructor. findRequiredViewAsType throws, naming the field, when an id is
 * missing or its view has another type, so the item layout and these ids must stay in step. unbind
 * may run only once per binding: it drops the target reference first, and a second call throws
 * IllegalStateException.
 */
package com.renvidex.adapters.flightAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.renvidex.R;

public class FlightConfirmOutboundDetailsAdapter$TicketListItem_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding writes; set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private FlightConfirmOutboundDetailsAdapter.TicketListItem target;

  /**
   * source is the inflated item root; every lookup searches its view hierarchy by id, and the
   * quoted field text is used only in the exception message.
   */
  public FlightConfirmOutboundDetailsAdapter$TicketListItem_ViewBinding(
      FlightConfirmOutboundDetailsAdapter.TicketListItem target, View source) {
    this.target = target;

    // Header container that the adapter shows only on the first row.
    target.LlFlightOutBoundHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_flight_outbound_header, "field 'LlFlightOutBoundHeader'", LinearLayout.class);
    target.TvFlightOutboundSource = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_source, "field 'TvFlightOutboundSource'", TextView.class);
    target.IVFlightOutboundArrowImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_flight_outbound_arrow, "field 'IVFlightOutboundArrowImage'", ImageView.class);
    target.TvFlightOutBoundDestination = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_destination, "field 'TvFlightOutBoundDestination'", TextView.class);
    // The id tv_tv_flight_outbound_date feeds the header date in the full weekday format, while
    // tv_flight_outbound_date further down feeds the per-segment departure date; the ids differ by
    // one prefix and are easy to swap.
    target.TvFlightOutboundDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tv_flight_outbound_date, "field 'TvFlightOutboundDate'", TextView.class);
    target.IvFlightImageOutbound = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_out_bound_flight_img, "field 'IvFlightImageOutbound'", ImageView.class);
    target.TvFlightNameOutBound = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_name_outbound, "field 'TvFlightNameOutBound'", TextView.class);
    target.TvFlightOutboundCodenumberIsrefund = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_code_number_isrefund, "field 'TvFlightOutboundCodenumberIsrefund'", TextView.class);
    target.TvFlightOutboundSourceName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_out_bound_source, "field 'TvFlightOutboundSourceName'", TextView.class);
    target.TvFlightOutboundSourceTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_out_bound_source_time, "field 'TvFlightOutboundSourceTime'", TextView.class);
    target.TvFlightOutboundSourceDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_date, "field 'TvFlightOutboundSourceDate'", TextView.class);
    target.TvFlightOutBoundSourceAirportDetail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_source_airport_details, "field 'TvFlightOutBoundSourceAirportDetail'", TextView.class);
    target.TvFlightOutboundTravellTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_travell_time, "field 'TvFlightOutboundTravellTime'", TextView.class);
    target.TvOutboundDestinationTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_out_bound_destination_time, "field 'TvOutboundDestinationTime'", TextView.class);
    target.TvOutbound_destination = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_outbound_destination, "field 'TvOutbound_destination'", TextView.class);
    target.TvFlightOutboundDestinationDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_destination_date, "field 'TvFlightOutboundDestinationDate'", TextView.class);
    target.TvFlightOutboundAirportDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_destination_airport_details, "field 'TvFlightOutboundAirportDetails'", TextView.class);
    target.TvFlightOutboundBaggageInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_flight_outbound_baggage_info, "field 'TvFlightOutboundBaggageInfo'", TextView.class);
    // Typed as RelativeLayout despite its prefix, so the view with this id in the layout must be a
    // RelativeLayout or the lookup throws.
    target.LlFlightOutboundLayoverDevider = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_flight_outbound_layover_devider, "field 'LlFlightOutboundLayoverDevider'", RelativeLayout.class);
    target.TvLayoverTime = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_layover_outbound_time, "field 'TvLayoverTime'", TextView.class);
    target.TvBaggageInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.id_string_baggage_info, "field 'TvBaggageInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local so the null check and all the field clearing act on the same
    // reference after this.target is cleared.
    FlightConfirmOutboundDetailsAdapter.TicketListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the holder no longer keeps references to the views of the item
    // layout.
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
