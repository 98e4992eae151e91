/*
 * Holds one TextInputLayout and one TextInputEditText reference with plain getters and setters and
 * no logic; both stay null until set, and neither setter links the two, so callers must set them
 * together for the same field.
 */
package com.renvidex.model.destinationsModel.travellersInfo;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class GetSpecialReqModel {
    private TextInputLayout spReqTxtInpLayout;
    private TextInputEditText spReqTxtInpEditText;

    public TextInputLayout getSpReqTxtInpLayout() {
        return spReqTxtInpLayout;
    }

    public void setSpReqTxtInpLayout(TextInputLayout spReqTxtInpLayout) {
        this.spReqTxtInpLayout = spReqTxtInpLayout;
    }

    public TextInputEditText getSpReqTxtInpEditText() {
        return spReqTxtInpEditText;
    }

    public void setSpReqTxtInpEditText(TextInputEditText spReqTxtInpEditText) {
        this.spReqTxtInpEditText = spReqTxtInpEditText;
    }
}
