package com.renvidex.model.destinationsModel.tourGradeAvailable;

/**
 * An age band chosen for a tour: how many travellers, the band id and its description.
 */
public class AgeBandModel {

    String qty;
    String bandId;
    String description;

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getBandId() {
        return bandId;
    }

    public void setBandId(String bandId) {
        this.bandId = bandId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
