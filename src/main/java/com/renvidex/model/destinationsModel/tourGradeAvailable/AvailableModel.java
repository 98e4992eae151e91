/*
 * Holds the inputs of an availability query: a product code, a travel date, a currency, an
 * app_call string, and a list of age bands. Each age band pairs a band id with a traveller count,
 * and every value is stored as a string.
 */
package com.renvidex.model.destinationsModel.tourGradeAvailable;

import java.util.List;

public class AvailableModel {

    /**
     * Null until setAgeBands is called; getAgeBands returns the same list reference that was set.
     */
    private List<AgeBandsModel> ageBands;
    private String productCode;
    private String travelDate;
    private String currencyCode;
    private String test;
    private String app_call;

    public List<AgeBandsModel> getAgeBands() {
        return ageBands;
    }

    public String getApp_call() {
        return app_call;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getTest() {
        return test;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public void setAgeBands(List<AgeBandsModel> ageBands) {
        this.ageBands = ageBands;
    }

    public void setApp_call(String app_call) {
        this.app_call = app_call;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    /**
     * Its two fields have no access modifier, so code in the same package can read or change them
     * without the setters. count is a String here, not a number.
     */
    public static class AgeBandsModel {
        String bandId;
        String count;

        public String getBandId() {
            return bandId;
        }

        public String getCount() {
            return count;
        }

        public void setBandId(String bandId) {
            this.bandId = bandId;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
