/*
 * Selection pairs a key and a value with a hint and the RadioButton that shows the choice, so an
 * entry and its button can be handled together; it is not Parcelable, so it cannot travel in a
 * Parcel.
 */
package com.renvidex.model;

import android.widget.RadioButton;

public class Selection {
    private String key;
    private String value;
    private String hint;
    private RadioButton radioButton;

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return value;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setRadioButton(RadioButton radioButton) {
        this.radioButton = radioButton;
    }
}
