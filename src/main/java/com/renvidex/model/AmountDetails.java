/*
 * Plain holder for the priced order, with every amount kept as a String; any arithmetic needs the
 * caller to parse it. Several accessors are aliases for one field: getTotal reads
 * extraChargesTotal, getSubTotal reads totalAmount, getPayableAmount reads finalAmount, and four
 * setters all write extraCharges. Some fields, such as the tickets, totalQuantity and paymentMode,
 * have setters only.
 */
package com.renvidex.model;

import java.util.ArrayList;

/**
 * The priced order returned by /api/event/calculateAmount: totals, discounts, extra charges and the
 * ticket and donation lines. The summary reads the direct discount as the group discount flag ("0"
 * = coupon discount), the total amount as the sub-total and the final amount as the amount payable.
 */
public class AmountDetails {

    String donateError;
    String donateAmount;
    String extraChargesTotal;
    ArrayList<Itinerary> extraCharges;
    String internetChargeRate;
    String internetDiscount;
    ArrayList<TicketType> tickets;
    ArrayList<DonateTicket> donateTickets;
    String totalAmount;
    String discount;
    String directDiscount;
    String finalAmount;
    String totalQuantity;
    String formRequired;
    String currencyId;
    String platformDiscount;
    String payable;
    String currencyName;
    String paymentMode;
    String orderId;

    public String getDonateError() {
        return donateError;
    }

    public void setDonateError(String donateError) {
        this.donateError = donateError;
    }

    public String getDonateAmount() {
        return donateAmount;
    }

    /**
     * Alias of getDonateAmount: the minimum donation and the donated amount are the same field.
     */
    public String getMinDonation() {
        return donateAmount;
    }

    public void setDonateAmount(String donateAmount) {
        this.donateAmount = donateAmount;
    }

    public String getExtraChargesTotal() {
        return extraChargesTotal;
    }

    /**
     * Returns the extra-charges total, not totalAmount; use getSubTotal for the order total.
     */
    public String getTotal() {
        return extraChargesTotal;
    }

    public void setExtraChargesTotal(String extraChargesTotal) {
        this.extraChargesTotal = extraChargesTotal;
    }

    /**
     * Overwrites extraChargesTotal, the same field that setExtraChargesTotal writes.
     */
    public void setTotal(String extraChargesTotal) {
        this.extraChargesTotal = extraChargesTotal;
    }

    public ArrayList<Itinerary> getExtraCharges() {
        return extraCharges;
    }

    public ArrayList<Itinerary> getCharges() {
        return extraCharges;
    }

    public void setExtraCharges(ArrayList<Itinerary> extraCharges) {
        this.extraCharges = extraCharges;
    }

    /**
     * Replaces the same extra-charges list as setExtraCharges and setChargeList.
     */
    public void setFrontCharges(ArrayList<Itinerary> extraCharges) {
        this.extraCharges = extraCharges;
    }

    public void setInternetChargeRate(String internetChargeRate) {
        this.internetChargeRate = internetChargeRate;
    }

    public void setInternetDiscount(String internetDiscount) {
        this.internetDiscount = internetDiscount;
    }

    public void setTickets(ArrayList<TicketType> tickets) {
        this.tickets = tickets;
    }

    /**
     * Alias of setTickets; whichever is called last wins.
     */
    public void setTicketTypes(ArrayList<TicketType> tickets) {
        this.tickets = tickets;
    }

    public void setDonateTickets(ArrayList<DonateTicket> donateTickets) {
        this.donateTickets = donateTickets;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getSubTotal() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDirectDiscount() {
        return directDiscount;
    }

    public String getGroupDiscount() {
        return directDiscount;
    }

    public void setDirectDiscount(String directDiscount) {
        this.directDiscount = directDiscount;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    /**
     * Same value as getFinalAmount.
     */
    public String getPayableAmount() {
        return finalAmount;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setTotalQuantity(String totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public String getFormRequired() {
        return formRequired;
    }

    public void setFormRequired(String formRequired) {
        this.formRequired = formRequired;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public String getPlatformDiscount() {
        return platformDiscount;
    }

    public void setPlatformDiscount(String platformDiscount) {
        this.platformDiscount = platformDiscount;
    }

    /**
     * A second setter for platformDiscount, identical to setPlatformDiscount.
     */
    public void setRenvidexDiscount(String platformDiscount) {
        this.platformDiscount = platformDiscount;
    }

    public void setPayable(String payable) {
        this.payable = payable;
    }

    /**
     * Same field as setPayable; the flag is stored as text.
     */
    public void setIsPayable(String payable) {
        this.payable = payable;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    /**
     * Alias of getCurrencyName.
     */
    public String getCurrency() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The fragment's charges (ExtraCharge rows, which are Itinerary rows) are the extra charges the
     * summary reads.
     */
    public void setChargeList(ArrayList<Itinerary> chargeList) {
        this.extraCharges = chargeList;
    }

}
