/*
 * Connects ReviewFlightDetailsActivity to its layout. The constructor, reached through
 * ButterKnife.bind(this) in the activity's onCreate, looks up sixteen views by id in the source
 * view and stores each one, cast to its declared type, in the matching activity field. unbind
 * reverses this by nulling the same sixteen fields and the stored target, so a second call fails.
 * The quoted field names are used only to build error messages.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class ReviewFlightDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as spent.
     */
    private ReviewFlightDetailsActivity target;

    public ReviewFlightDetailsActivity_ViewBinding(ReviewFlightDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from the
        // source or the view is of a different class, so the activity layout must contain each of
        // these ids with a matching view type.
        target.mMultiStateView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.flight_confirm_msv_container, "field 'mMultiStateView'", MultiStateView.class);
        target.RvFlightOutboundDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_flight_outbound_details, "field 'RvFlightOutboundDetails'", RecyclerView.class);
        target.CardViewInbound = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.id_cardview_inbound, "field 'CardViewInbound'", CardView.class);
        target.RlFlightInBoundDetails = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_flight_inbound_details, "field 'RlFlightInBoundDetails'", RecyclerView.class);
        target.RlInBoundLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_inbound_pnr_layout, "field 'RlInBoundLayout'", RelativeLayout.class);
        target.TvBaseFare = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.id_base_fare_value, "field 'TvBaseFare'", TextView.class);
        target.TvTaxesFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.id_taxes_n_fare_value, "field 'TvTaxesFee'", TextView.class);
        target.TvOtherFee = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.id_other_fee_value, "field 'TvOtherFee'", TextView.class);
        target.TvTotalValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.total_value, "field 'TvTotalValue'", TextView.class);
        target.tv_totalPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_tvEventPrice, "field 'tv_totalPrice'", TextView.class);
        target.BtBottomSheetContinue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_btn_buy, "field 'BtBottomSheetContinue'", Button.class);
        target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.tvTripName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_trip_name, "field 'tvTripName'", TextView.class);
        target.tvTravelDate = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_travel_date, "field 'tvTravelDate'", TextView.class);
        target.bottomSheetLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_sheet_sub_layout, "field 'bottomSheetLayout'", LinearLayout.class);
        target.TvFareRules = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_fare_rule, "field 'TvFareRules'", TextView.class);
    }

    @Override
    public void unbind() {
        ReviewFlightDetailsActivity target = this.target;
        // A second unbind throws instead of touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The target is cleared before the fields, so this binding cannot clear them twice even
        // though the local variable still refers to the activity.
        this.target = null;

        // Nulling the view references lets the views be garbage-collected even if the activity
        // object itself lives on.
        target.mMultiStateView = null;
        target.RvFlightOutboundDetails = null;
        target.CardViewInbound = null;
        target.RlFlightInBoundDetails = null;
        target.RlInBoundLayout = null;
        target.TvBaseFare = null;
        target.TvTaxesFee = null;
        target.TvOtherFee = null;
        target.TvTotalValue = null;
        target.tv_totalPrice = null;
        target.BtBottomSheetContinue = null;
        target.mToolbar = null;
        target.tvTripName = null;
        target.tvTravelDate = null;
        target.bottomSheetLayout = null;
        target.TvFareRules = null;
    }
}
