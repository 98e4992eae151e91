/*
 * Binder that ButterKnife.bind uses for BookingConfirmed: its constructor looks up every view
 * field by layout id and assigns it on the activity, and unbind later sets those same fields to
 * null. The binder keeps a reference to the activity until unbind runs, and a second unbind fails.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class BookingConfirmed_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to tell whether the bindings were
     * already cleared.
     */
    private BookingConfirmed target;

    public BookingConfirmed_ViewBinding(BookingConfirmed target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the layout or holds another
        // view type; the quoted field text appears only in that error message.
        target.TV_PASSENGER_NAME = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'TV_PASSENGER_NAME'", TextView.class);
        target.TV_BOOKING_ID = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_booking_id, "field 'TV_BOOKING_ID'", TextView.class);
        // The layout must hold a MultiStateView at this id; the activity switches it between
        // loading, content and error states.
        target.mMultiStateView= butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flight_confirm_msv_container, "field 'mMultiStateView'", MultiStateView.class);
        // All three lists are required, because onCreate sets their layout managers and
        // decorations right after binding.
        target.RvFlightOutboundDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_flight_outbound_details, "field 'RvFlightOutboundDetails'", RecyclerView.class);
        target.CardViewInbound=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.id_cardview_inbound,"field 'CardViewInbound'",CardView.class);
        target.RlFlightInBoundDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_flight_inbound_details, "field 'RlFlightInBoundDetails'", RecyclerView.class);
        target.RlInBoundLayout=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.rl_inbound_pnr_layout,"field 'RlInBoundLayout'",RelativeLayout.class);
        target.TvPnr_outbound=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.id_pnr_outbound,"field 'TvPnr_outbound'",TextView.class);
        target.Tv_pnr_inbound=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.id_pnr_inbound,"field 'Tv_pnr_inbound'",TextView.class);
        target.RlPassengerList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rv_passenger_list, "field 'RlPassengerList'", RecyclerView.class);
        target.TvBaseFare =butterknife.internal.Utils.findRequiredViewAsType(source, R.id.id_base_fare_value, "field 'TvBaseFare'", TextView.class);
        target.TvTaxesFee =butterknife.internal.Utils.findRequiredViewAsType(source, R.id.id_taxes_n_fare_value, "field 'TvTaxesFee'", TextView.class);
        target.TvOtherFee=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.id_other_fee_value, "field 'TvOtherFee'", TextView.class);
        target.TvTotalValue=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.total_value, "field 'TvTotalValue'", TextView.class);
        // Required as a Button, because onCreate attaches the ticket download click listener to
        // it.
        target.BT_TICKET_DOWNLOAD=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bt_download_ticket, "field 'BT_TICKET_DOWNLOAD'", Button.class);
        target.LL_Ticket_Layout=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_ticket_layout, "field 'LL_Ticket_Layout'", LinearLayout.class);
        target.tvTripName=butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_trip_name, "field 'tvTripName'", TextView.class);
        // Required because saveTicketAsImage captures this scroll view and its first child.
        target.Scroll_bookingConfirmed=butterknife.internal.Utils.findRequiredViewAsType(source,R.id.sv_booking_confirmed,"field 'Scroll_bookingConfirmed'",ScrollView.class);


    }

    @Override
    public void unbind() {
        BookingConfirmed target = this.target;
        // Calling unbind a second time throws, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind call fails the check above.
        this.target = null;

        // After these assignments the activity must not touch its views, because every bound field
        // is null.
        target.TV_PASSENGER_NAME = null;
        target.TV_BOOKING_ID = null;
        target.mMultiStateView=null;
        target.RvFlightOutboundDetails = null;
        target.CardViewInbound=null;
        target.RlFlightInBoundDetails = null;
        target.RlInBoundLayout=null;
        target.TvPnr_outbound=null;
        target.Tv_pnr_inbound=null;
        target.RlPassengerList = null;
        target.TvBaseFare= null;
        target.TvTaxesFee= null;
        target.TvOtherFee= null;
        target.TvTotalValue= null;
        target.BT_TICKET_DOWNLOAD= null;
        target.LL_Ticket_Layout= null;
        target.tvTripName= null;
        target.Scroll_bookingConfirmed=null;


    }
}
