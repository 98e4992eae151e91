/*
 * Holds the values for one add-to-cart request: the user, the product, the travel date, the chosen
 * tour grade and its departure time, the currency, and a list of CartAgeBandModel entries. Each
 * value is stored exactly as set, with no validation and no default beyond null.
 */
package com.renvidex.model.destinationsModel.tourGradeAvailable;

import java.util.List;

public class AddToCartModel {
    private String userId;
    private String productCode;
    /**
     * Travel date and departure time are plain strings; no format is parsed or enforced here.
     */
    private String travelDate;
    private String tourGradeCode;
    private String tourGradeTitle;
    private String gradeDepartureTime;
    private String currencyCode;
    private List<CartAgeBandModel> ageBands;
    private String test;

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are seen by this
     * model and by anyone else holding it.
     */
    public List<CartAgeBandModel> getAgeBands() {
        return ageBands;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getGradeDepartureTime() {
        return gradeDepartureTime;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getTest() {
        return test;
    }

    public String getTourGradeCode() {
        return tourGradeCode;
    }

    public String getTourGradeTitle() {
        return tourGradeTitle;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores the given list reference directly; passing null leaves getAgeBands returning null.
     */
    public void setAgeBands(List<CartAgeBandModel> ageBands) {
        this.ageBands = ageBands;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setGradeDepartureTime(String gradeDepartureTime) {
        this.gradeDepartureTime = gradeDepartureTime;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public void setTourGradeCode(String tourGradeCode) {
        this.tourGradeCode = tourGradeCode;
    }

    public void setTourGradeTitle(String tourGradeTitle) {
        this.tourGradeTitle = tourGradeTitle;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
