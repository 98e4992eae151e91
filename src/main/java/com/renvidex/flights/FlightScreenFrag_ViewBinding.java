/*
 * Connects FlightScreenFrag's view fields to the views of its inflated layout, one lookup per
 * field by resource id, and disconnects them again. The constructor runs when ButterKnife.bind is
 * called in onCreateView, and unbind runs from onDestroyView, so the fields are non-null only
 * between those two points. The fragment is held as target until unbind clears it.
 */
package com.renvidex.flights;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvidex.R;

public class FlightScreenFrag_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it both as the object to clear and as
     * a guard against clearing twice.
     */
    private FlightScreenFrag target;

    /**
     * Each Utils.findRequiredViewAsType looks up the id under source and throws if the view is
     * absent or of another class. The quoted field description goes into that error message, so a
     * layout missing any of these ids fails at bind time rather than later with a null field.
     */
    public FlightScreenFrag_ViewBinding(FlightScreenFrag target, View source) {
        this.target = target;

        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rd_grp, "field 'mRadioGroup'", RadioGroup.class);
        target.mRadioButtonOneWay = Utils.findRequiredViewAsType(source, R.id.rb_one_way, "field 'mRadioButtonOneWay'", RadioButton.class);
        target.mRadioButtonRoundWay = Utils.findRequiredViewAsType(source, R.id.rb_round_way, "field 'mRadioButtonRoundWay'", RadioButton.class);
        target.tvFromCode = Utils.findRequiredViewAsType(source, R.id.tv_from_code, "field 'tvFromCode'", TextView.class);
        target.tvFromLoc = Utils.findRequiredViewAsType(source, R.id.tv_from_loc, "field 'tvFromLoc'", TextView.class);
        // Looked up as a plain View, so a view of any type with this id is accepted.
        target.departureDateView = Utils.findRequiredView(source, R.id.view_departure_date_layout, "field 'departureDateView'");
        target.returnDateLayout = Utils.findRequiredViewAsType(source, R.id.return_date_layout, "field 'returnDateLayout'", RelativeLayout.class);
        target.departureDateLayout = Utils.findRequiredViewAsType(source, R.id.departure_date_layout, "field 'departureDateLayout'", RelativeLayout.class);
        target.fromLayout = Utils.findRequiredViewAsType(source, R.id.from_layout, "field 'fromLayout'", RelativeLayout.class);
        target.toLayout = Utils.findRequiredViewAsType(source, R.id.to_layout, "field 'toLayout'", RelativeLayout.class);
        target.travellerLayout = Utils.findRequiredViewAsType(source, R.id.traveller_layout, "field 'travellerLayout'", RelativeLayout.class);
        target.classLayout = Utils.findRequiredViewAsType(source, R.id.class_layout, "field 'classLayout'", RelativeLayout.class);
        target.imgSwap = Utils.findRequiredViewAsType(source, R.id.img_swap, "field 'imgSwap'", ImageView.class);
        target.tvToCode = Utils.findRequiredViewAsType(source, R.id.tv_to_code, "field 'tvToCode'", TextView.class);
        target.tvToLoc = Utils.findRequiredViewAsType(source, R.id.tv_to_loc, "field 'tvToLoc'", TextView.class);
        target.tvDeptDate = Utils.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'tvDeptDate'", TextView.class);
        target.tvReturnDate = Utils.findRequiredViewAsType(source, R.id.tv_return_date, "field 'tvReturnDate'", TextView.class);
        target.tvTravellers = Utils.findRequiredViewAsType(source, R.id.tv_travellers, "field 'tvTravellers'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tvDateErr = Utils.findRequiredViewAsType(source, R.id.tv_date_err, "field 'tvDateErr'", TextView.class);
        target.tvDestErr = Utils.findRequiredViewAsType(source, R.id.tv_dest_err, "field 'tvDestErr'", TextView.class);
        target.btnSearchFlight = Utils.findRequiredViewAsType(source, R.id.btn_search_flights, "field 'btnSearchFlight'", Button.class);
    }

    @Override
    public void unbind() {
        FlightScreenFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadioGroup = null;
        target.mRadioButtonOneWay = null;
        target.mRadioButtonRoundWay = null;
        target.tvFromCode = null;
        target.tvFromLoc = null;
        target.departureDateView = null;
        target.returnDateLayout = null;
        target.departureDateLayout = null;
        target.fromLayout = null;
        target.toLayout = null;
        target.travellerLayout = null;
        target.classLayout = null;
        target.imgSwap = null;
        target.tvToCode = null;
        target.tvToLoc = null;
        target.tvDeptDate = null;
        target.tvReturnDate = null;
        target.tvTravellers = null;
        target.tvClass = null;
        target.tvDateErr = null;
        target.tvDestErr = null;
        target.btnSearchFlight = null;
    }
}
