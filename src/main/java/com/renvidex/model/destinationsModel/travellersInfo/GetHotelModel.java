/*
 * Bundles a list of TravellerInfoModel.HotelListBean entries with the widgets used around it: one
 * Spinner, one RadioGroup and two TextInputLayout/TextInputEditText pairs. There is no logic or
 * validation; every setter stores the given reference and every getter returns it, so whoever
 * fills this object and whoever reads it work on the same live views and list.
 */
package com.renvidex.model.destinationsModel.travellersInfo;

import android.widget.RadioGroup;
import android.widget.Spinner;

import com.renvidex.model.destinationsModel.cartModel.TravellerInfoModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public class GetHotelModel {
    /**
     * Held by reference from the setter, not copied; null until setHotelList is called, so readers
     * must check for null before iterating.
     */
    private List<TravellerInfoModel.HotelListBean> hotelList;

    private Spinner hotelPickUpSpinner;
    /**
     * Each layout and edit-text pair is set separately and nothing here ties a layout to its edit
     * text, so the code that builds the views must set both for the same field.
     */
    private TextInputLayout hotelPickUpTxtInpLayout;
    private TextInputEditText hotelPickUpTxtInpEditText;
    private RadioGroup hotelPickUpRadioGrp;
    private TextInputLayout hotelNotListedTxtInpLayout;
    private TextInputEditText hotelNotListedTxtInpEditText;

    public List<TravellerInfoModel.HotelListBean> getHotelList() {
        return hotelList;
    }

    public void setHotelList(List<TravellerInfoModel.HotelListBean> hotelList) {
        this.hotelList = hotelList;
    }

    public Spinner getHotelPickUpSpinner() {
        return hotelPickUpSpinner;
    }

    public void setHotelPickUpSpinner(Spinner hotelPickUpSpinner) {
        this.hotelPickUpSpinner = hotelPickUpSpinner;
    }

    public TextInputLayout getHotelPickUpTxtInpLayout() {
        return hotelPickUpTxtInpLayout;
    }

    public void setHotelPickUpTxtInpLayout(TextInputLayout hotelPickUpTxtInpLayout) {
        this.hotelPickUpTxtInpLayout = hotelPickUpTxtInpLayout;
    }

    public TextInputEditText getHotelPickUpTxtInpEditText() {
        return hotelPickUpTxtInpEditText;
    }

    public void setHotelPickUpTxtInpEditText(TextInputEditText hotelPickUpTxtInpEditText) {
        this.hotelPickUpTxtInpEditText = hotelPickUpTxtInpEditText;
    }

    public RadioGroup getHotelPickUpRadioGrp() {
        return hotelPickUpRadioGrp;
    }

    public void setHotelPickUpRadioGrp(RadioGroup hotelPickUpRadioGrp) {
        this.hotelPickUpRadioGrp = hotelPickUpRadioGrp;
    }

    public TextInputLayout getHotelNotListedTxtInpLayout() {
        return hotelNotListedTxtInpLayout;
    }

    public void setHotelNotListedTxtInpLayout(TextInputLayout hotelNotListedTxtInpLayout) {
        this.hotelNotListedTxtInpLayout = hotelNotListedTxtInpLayout;

    }

    public TextInputEditText getHotelNotListedTxtInpEditText() {
        return hotelNotListedTxtInpEditText;
    }

    public void setHotelNotListedTxtInpEditText(TextInputEditText hotelNotListedTxtInpEditText) {
        this.hotelNotListedTxtInpEditText = hotelNotListedTxtInpEditText;
    }


}
