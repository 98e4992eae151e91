/*
 * Describes one traveller entry: first-name and last-name TextInputLayout/TextInputEditText pairs,
 * a list of GetPassengerAttrModel entries, and the strings bandId, errorMsg and leadTraveller with
 * a require flag. Nothing is computed or checked here; setters keep the given references and
 * getters return them, so the widgets and list stay shared with the code that created them.
 */
package com.renvidex.model.destinationsModel.travellersInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class GetTravellersValueModel {
    private TextInputEditText firstNameTxtInpEditText;
    private TextInputLayout firstNameTxtInpLayout;
    private TextInputEditText lastNameTxtInpEditText;
    private TextInputLayout lastNameTxtInpLayout;
    /**
     * The setter does not copy the list, so if a caller passes the same ArrayList to another
     * model, both hold one shared list.
     */
    private ArrayList<GetPassengerAttrModel> getPassengerAttrModelList;
    private String bandId;
    private String errorMsg;
    /**
     * Kept as a String, not a boolean; its content is whatever the caller set, and null by
     * default.
     */
    private String leadTraveller;
    /**
     * Named require here but required in GetPassengerAttrModel and GetBookingQuesModel; the
     * accessor is isRequire, and it defaults to false.
     */
    private boolean require;

    public TextInputEditText getFirstNameTxtInpEditText() {
        return firstNameTxtInpEditText;
    }

    public void setFirstNameTxtInpEditText(TextInputEditText firstNameTxtInpEditText) {
        this.firstNameTxtInpEditText = firstNameTxtInpEditText;
    }

    public TextInputLayout getFirstNameTxtInpLayout() {
        return firstNameTxtInpLayout;
    }

    public void setFirstNameTxtInpLayout(TextInputLayout firstNameTxtInpLayout) {
        this.firstNameTxtInpLayout = firstNameTxtInpLayout;
    }

    public TextInputEditText getLastNameTxtInpEditText() {
        return lastNameTxtInpEditText;
    }

    public void setLastNameTxtInpEditText(TextInputEditText lastNameTxtInpEditText) {
        this.lastNameTxtInpEditText = lastNameTxtInpEditText;
    }

    public TextInputLayout getLastNameTxtInpLayout() {
        return lastNameTxtInpLayout;
    }

    public void setLastNameTxtInpLayout(TextInputLayout lastNameTxtInpLayout) {
        this.lastNameTxtInpLayout = lastNameTxtInpLayout;
    }

    public ArrayList<GetPassengerAttrModel> getGetPassengerAttrModelList() {
        return getPassengerAttrModelList;
    }

    public void setGetPassengerAttrModelList(ArrayList<GetPassengerAttrModel> getPassengerAttrModelList) {
        this.getPassengerAttrModelList = getPassengerAttrModelList;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getBandId() {
        return bandId;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    public String getLeadTraveller() {
        return leadTraveller;
    }

    public void setLeadTraveller(String leadTraveller) {
        this.leadTraveller = leadTraveller;
    }

    public boolean isRequire() {
        return require;
    }

    public void setRequire(boolean require) {
        this.require = require;
    }
}
