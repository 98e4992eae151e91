/*
 * Pairs one attribute's text data (title, question id, message, missing-value error message,
 * required flag) with the widgets that may show it: a Spinner and a
 * TextInputLayout/TextInputEditText pair. Setters store and getters return values as given, with
 * no checks, so any widget that is never set stays null and readers must check which one is
 * present.
 */
package com.renvidex.model.destinationsModel.travellersInfo;

import android.widget.Spinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class GetPassengerAttrModel {
    private String title;
    private String quesId;
    /**
     * False by default; only setRequired(true) marks the attribute as mandatory.
     */
    private boolean required;
    private String message;
    /**
     * A separate string from message; null unless setErrorMissingMessage is called.
     */
    private String errorMissingMessage;
    /**
     * The Spinner and the text fields are independent; setting one does not clear the other, so
     * both can be non-null at once.
     */
    private Spinner passengerAttrSpinner;
    private TextInputLayout passengerAttrTxtInpLayout;
    private TextInputEditText passengerAttrTxtInpEditText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorMissingMessage() {
        return errorMissingMessage;
    }

    public void setErrorMissingMessage(String errorMissingMessage) {
        this.errorMissingMessage = errorMissingMessage;
    }

    public Spinner getPassengerAttrSpinner() {
        return passengerAttrSpinner;
    }

    public void setPassengerAttrSpinner(Spinner passengerAttrSpinner) {
        this.passengerAttrSpinner = passengerAttrSpinner;
    }

    public TextInputLayout getPassengerAttrTxtInpLayout() {
        return passengerAttrTxtInpLayout;
    }

    public void setPassengerAttrTxtInpLayout(TextInputLayout passengerAttrTxtInpLayout) {
        this.passengerAttrTxtInpLayout = passengerAttrTxtInpLayout;
    }

    public TextInputEditText getPassengerAttrTxtInpEditText() {
        return passengerAttrTxtInpEditText;
    }

    public void setPassengerAttrTxtInpEditText(TextInputEditText passengerAttrTxtInpEditText) {
        this.passengerAttrTxtInpEditText = passengerAttrTxtInpEditText;
    }


}
