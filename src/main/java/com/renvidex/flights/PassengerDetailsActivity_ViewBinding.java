/*
 * Binds the passenger details layout's views into PassengerDetailsActivity fields with
 * ButterKnife. The constructor looks up each view by id under the given source view and assigns it
 * to the activity, and unbind() sets each of those same fields back to null. The fields are usable
 * only between construction and unbind(). A second unbind() finds target already null and throws.
 * GstCheckChangeListener relies on two of these fields, isGstCheckBox and GstlinearLayout, so it
 * must not run after unbinding.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;
import com.renvidex.views.multiStateView.MultiStateView;

public class PassengerDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only while bindings are live; unbind() clears it, and that null is how a repeated
     * unbind is detected.
     */
    private PassengerDetailsActivity target;

    /**
     * Every lookup is required: if no view with the id exists under source, ButterKnife throws an
     * IllegalStateException whose message includes the quoted field description, and the typed
     * variant also checks that the view is of the given class.
     */
    public PassengerDetailsActivity_ViewBinding(PassengerDetailsActivity target, View source) {
        this.target = target;
        // Ids keep their layout spelling even where it differs from the field name, for example
        // rl_passaner_id feeds mrelativeLayout. Renaming a field only changes the description text
        // used in error messages, while renaming an id requires the layout to change too.
        target.mrelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_passaner_id, "field 'mrelativeLayout'", RelativeLayout.class);
        target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.flight_msv_container, "field 'mMultiStateView'", MultiStateView.class);
        target.tv_totalPrice = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_tvEventPrice, "field 'tv_totalPrice'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
        target.tvTripName = Utils.findRequiredViewAsType(source, R.id.tv_trip_name, "field 'tvTripName'", TextView.class);
        target.tvTravelDate = Utils.findRequiredViewAsType(source, R.id.tv_travel_date, "field 'tvTravelDate'", TextView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        target.tvInboundFlightSourceDestination = Utils.findRequiredViewAsType(source, R.id.tv_inbound_flight_source_destination, "field 'tvInboundFlightSourceDestination'", TextView.class);
        target.tvInboundFlightDateTime = Utils.findRequiredViewAsType(source, R.id.tv_inbound_flight_departure_date_time, "field 'tvInboundFlightDateTime'", TextView.class);
        // The adult, child and infant lists are each bound to their own RecyclerView id.
        target.RecycleViewAdult = Utils.findRequiredViewAsType(source, R.id.rv_adult_passenger_list, "field 'RecycleViewAdult'", RecyclerView.class);
        target.RecycleViewChild = Utils.findRequiredViewAsType(source, R.id.rv_child_passenger_list, "field 'RecycleViewChild'", RecyclerView.class);
        target.RecycleViewInfant = Utils.findRequiredViewAsType(source, R.id.rv_infant_passenger_list, "field 'RecycleViewInfant'", RecyclerView.class);
        target.inboundFlightDetailsLayout = Utils.findRequiredViewAsType(source, R.id.ll_inbound_flight_layout_id, "field 'inboundFlightDetailsLayout'", LinearLayout.class);
        // This is the only untyped lookup, so FlightDivisionView is assigned as a plain View and
        // no class check is made.
        target.FlightDivisionView = Utils.findRequiredView(source, R.id.flight_dtail_divide_line_view, "field 'FlightDivisionView'");
        target.ImageViewOutbound = Utils.findRequiredViewAsType(source, R.id.iv_outbound_flight_image, "field 'ImageViewOutbound'", ImageView.class);
        target.TextViewOutboundSourceAndDestination = Utils.findRequiredViewAsType(source, R.id.tv_outbound_flight_source_destination, "field 'TextViewOutboundSourceAndDestination'", TextView.class);
        target.TvOutBoundDateTime = Utils.findRequiredViewAsType(source, R.id.tv_outbound_flight_departure_date_time, "field 'TvOutBoundDateTime'", TextView.class);
        target.imageViewInboundFlightImage = Utils.findRequiredViewAsType(source, R.id.iv_inbound_flight_image, "field 'imageViewInboundFlightImage'", ImageView.class);
        // Although their ids start with tv_, the three contact views are bound as EditText, so the
        // layout must declare EditText or a subclass for them, or the cast check throws.
        target.contactPersonName = Utils.findRequiredViewAsType(source, R.id.tv_contact_persion_name, "field 'contactPersonName'", EditText.class);
        target.contactPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_persion_phone_no, "field 'contactPersonNumber'", EditText.class);
        target.contactPersonEmail = Utils.findRequiredViewAsType(source, R.id.tv_contact_persion_email, "field 'contactPersonEmail'", EditText.class);
        target.BT_Continue = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_btn_continue, "field 'BT_Continue'", Button.class);
        target.ET_GST_NUMBER = Utils.findRequiredViewAsType(source, R.id.et_gst_number, "field 'ET_GST_NUMBER'", EditText.class);
        target.ET_GST_COMPANY_NAME = Utils.findRequiredViewAsType(source, R.id.et_gst_company_name, "field 'ET_GST_COMPANY_NAME'", EditText.class);
        target.botom_sheet_framlayout = Utils.findRequiredViewAsType(source, R.id.total_amt_framlayout, "field 'botom_sheet_framlayout'", LinearLayout.class);
        // The check box and the GST layout bound here are the two views GstCheckChangeListener
        // reads and toggles.
        target.isGstCheckBox = Utils.findRequiredViewAsType(source, R.id.chk_box_gst, "field 'isGstCheckBox'", CheckBox.class);
        target.GstlinearLayout = Utils.findRequiredViewAsType(source, R.id.layout_gst, "field 'GstlinearLayout'", LinearLayout.class);
        target.GoBackToFlightDetail = Utils.findRequiredViewAsType(source, R.id.ll_go_back_to_flight_details, "field 'GoBackToFlightDetail'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copying to a local lets the instance field be cleared before the activity's fields are
        // released, and the null check turns a repeated call into an exception rather than a
        // silent no-op.
        PassengerDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block, any code on the activity that touches one of these view fields sees
        // null.
        target.mrelativeLayout = null;
        target.mMultiStateView = null;
        target.tv_totalPrice = null;
        target.mToolbar = null;
        target.tvTripName = null;
        target.tvTravelDate = null;
        target.coordinatorLayout = null;
        target.tvInboundFlightSourceDestination = null;
        target.tvInboundFlightDateTime = null;
        target.RecycleViewAdult = null;
        target.RecycleViewChild = null;
        target.RecycleViewInfant = null;
        target.inboundFlightDetailsLayout = null;
        target.FlightDivisionView = null;
        target.ImageViewOutbound = null;
        target.TextViewOutboundSourceAndDestination = null;
        target.TvOutBoundDateTime = null;
        target.imageViewInboundFlightImage = null;
        target.contactPersonName = null;
        target.contactPersonNumber = null;
        target.contactPersonEmail = null;
        target.BT_Continue = null;
        target.ET_GST_NUMBER = null;
        target.ET_GST_COMPANY_NAME = null;
        target.botom_sheet_framlayout = null;
        target.isGstCheckBox = null;
        target.GstlinearLayout = null;
        target.GoBackToFlightDetail = null;
    }
}
