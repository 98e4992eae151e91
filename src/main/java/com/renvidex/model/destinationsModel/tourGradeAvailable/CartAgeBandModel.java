package com.renvidex.model.destinationsModel.tourGradeAvailable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An age band of an add-to-cart request (serialized with Gson): band id, traveller count and
 * description.
 */
public class CartAgeBandModel {

    @Expose
    @SerializedName("count")
    String count;

    @Expose
    @SerializedName("bandId")
    String bandId;

    @Expose
    @SerializedName("description")
    String description;

    public void setCount(String count) {
        this.count = count;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
