/*
 * Holds one booked experience's order and voucher details as plain strings, each set and read
 * through a matching accessor. There are no checks, conversion or parsing, so amounts and dates
 * keep whatever format the caller supplied.
 */
package com.renvidex.model.destinationsModel;

public class ExperiencesTicketModel {

    private String orderId;
    private String orderCreatedDate;
    /**
     * The total is a string, so it must be parsed before any arithmetic and may be null if never
     * set.
     */
    private String totalAmt;
    private String voucherUrl;
    private String voucherKey;
    private String productTitle;
    private String travelDate;
    /**
     * This field name starts with a capital letter and the setter's parameter shares it. The this.
     * qualifier in setDepartLocation is what makes the assignment reach the field.
     */
    private String DepartLocation;

    public String getDepartLocation() {
        return DepartLocation;
    }

    public String getOrderCreatedDate() {
        return orderCreatedDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getTravelDate() {
        return travelDate;
    }

    public String getVoucherKey() {
        return voucherKey;
    }

    public String getVoucherUrl() {
        return voucherUrl;
    }

    public void setDepartLocation(String DepartLocation) {
        this.DepartLocation = DepartLocation;
    }

    public void setOrderCreatedDate(String orderCreatedDate) {
        this.orderCreatedDate = orderCreatedDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTravelDate(String travelDate) {
        this.travelDate = travelDate;
    }

    public void setVoucherKey(String voucherKey) {
        this.voucherKey = voucherKey;
    }

    public void setVoucherUrl(String voucherUrl) {
        this.voucherUrl = voucherUrl;
    }
}
