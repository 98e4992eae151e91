/*
 * Holds a single Spinner reference, stored and returned as given, null until setLangSpinner is
 * called.
 */
package com.renvidex.model.destinationsModel.travellersInfo;

import android.widget.Spinner;

public class GetLanguageModel {

    private Spinner langSpinner;


    public Spinner getLangSpinner() {
        return langSpinner;
    }

    public void setLangSpinner(Spinner langSpinner) {
        this.langSpinner = langSpinner;
    }
}
