package com.renvidex.model.destinationsModel.searchCurrency;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A currency of the tours currency list (parsed with Gson): its code.
 */
public class SearchCurrencyModel {

    @Expose
    @SerializedName("code")
    String code;

    public String getCode() {
        return code;
    }
}
