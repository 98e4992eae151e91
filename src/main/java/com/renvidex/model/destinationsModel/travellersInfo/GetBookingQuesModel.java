/*
 * Groups one question's string id, message text and required flag with the TextInputLayout and
 * TextInputEditText that show it, plus a list of GetPassengerAttrModel entries. It has no logic:
 * each setter stores the reference it is given and each getter returns it, so the widgets and the
 * list are shared with the caller, not copied.
 */
package com.renvidex.model.destinationsModel.travellersInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public class GetBookingQuesModel {
    private String bookingQuesId;
    private TextInputLayout bookingQuesTxtInpLayout;
    private TextInputEditText bookingQuesTxtInpEditText;
    /**
     * Null until the setter runs; the setter keeps the caller's list itself, so later adds or
     * removes on that list show up here too.
     */
    private ArrayList<GetPassengerAttrModel> getPassengerAttrModelList;
    private String message;
    /**
     * Defaults to false, so a question counts as optional unless setRequired(true) is called.
     */
    private boolean required;

    public String getBookingQuesId() {
        return bookingQuesId;
    }

    public void setBookingQuesId(String bookingQuesId) {
        this.bookingQuesId = bookingQuesId;
    }

    public TextInputLayout getBookingQuesTxtInpLayout() {
        return bookingQuesTxtInpLayout;
    }

    public void setBookingQuesTxtInpLayout(TextInputLayout bookingQuesTxtInpLayout) {
        this.bookingQuesTxtInpLayout = bookingQuesTxtInpLayout;
    }

    public TextInputEditText getBookingQuesTxtInpEditText() {
        return bookingQuesTxtInpEditText;
    }

    public void setBookingQuesTxtInpEditText(TextInputEditText bookingQuesTxtInpEditText) {
        this.bookingQuesTxtInpEditText = bookingQuesTxtInpEditText;
    }

    public ArrayList<GetPassengerAttrModel> getGetPassengerAttrModelList() {
        return getPassengerAttrModelList;
    }

    public void setGetPassengerAttrModelList(ArrayList<GetPassengerAttrModel> getPassengerAttrModelList) {
        this.getPassengerAttrModelList = getPassengerAttrModelList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }
}
