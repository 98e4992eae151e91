/*
 * Holds a sales report record with plain getters and setters that store or return each value
 * unchanged, with no checks, conversions or derived values. Most amounts are Strings, while
 * orderid, event_id, total_quantity and refund_amount are ints and payble_to_sellar is a double,
 * so callers must parse or format as each type needs. Gson can fill every field by reflection
 * under default settings, but one set to read only exposed fields fills just email, mobile and
 * name.
 */
package com.renvidex.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One report row. Only email, mobile and name carry Expose and SerializedName annotations. All
 * other fields have none, so keep that difference in mind when adding fields. Strings read null
 * and numbers 0 until set.
 */
public class DownloadExcelReportModel {

    private String coupon_code;
    private String currencyname;
    private String date;
    private String discount_show;
    /**
     * The SerializedName strings match the field names, so under default Gson settings these three
     * map the same as the unannotated fields.
     */
    @Expose
    @SerializedName("email")
    private String email;
    /**
     * A primitive int, so 0 stands for both unset and an id of 0.
     */
    private int event_id;
    /**
     * renvidex_charges and pg_charge sit beside renvidex_fees and pg_fees as separate fields.
     * Setting one never updates the other.
     */
    private String renvidex_charges;
    private String renvidex_fees;
    /**
     * A String, unlike payble_to_sellar, so the two amounts can't be combined without parsing this
     * one first.
     */
    private String grossrevenue;
    private String in_base_currency;
    @Expose
    @SerializedName("mobile")
    private String mobile;
    @Expose
    @SerializedName("name")
    private String name;
    private String order_status;
    /**
     * An int, whereas AllTransactionModelNew.Data keeps orderid as a String; a value past
     * 2147483647 or one with letters can't be stored here.
     */
    private int orderid;
    /**
     * The only double; it starts at 0.0, and binary doubles hold most decimal amounts only
     * approximately, so 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double payble_to_sellar;
    private String pg_charge;
    private String pg_fees;
    /**
     * An int, so a fractional refund such as 12.50 can't be held, and Gson rejects it during
     * parsing.
     */
    private int refund_amount;
    /**
     * refund_time and settlement_time are free text; nothing here parses or orders them.
     */
    private String refund_time;
    private String settlement_time;
    private String shared_promotion_fees;
    /**
     * Stored apart from shared_promotion_fees; nothing derives the fee from the rate.
     */
    private String shared_promotion_rate;
    private String taxshow;
    private String total_amount;
    /**
     * 0 reads the same as a missing quantity.
     */
    private int total_quantity;
    private String track_source;
    private String track_source_medium;
    private String transaction_id;

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getCurrencyname() {
        return currencyname;
    }

    public String getDate() {
        return date;
    }

    public String getDiscount_show() {
        return discount_show;
    }

    public String getEmail() {
        return email;
    }

    public int getEvent_id() {
        return event_id;
    }

    public String getRenvidex_charges() {
        return renvidex_charges;
    }

    public String getRenvidex_fees() {
        return renvidex_fees;
    }

    public String getGrossrevenue() {
        return grossrevenue;
    }

    public String getIn_base_currency() {
        return in_base_currency;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getOrder_status() {
        return order_status;
    }

    public int getOrderid() {
        return orderid;
    }

    /**
     * Returns the raw double; rounding for display is left to the caller.
     */
    public double getPayble_to_sellar() {
        return payble_to_sellar;
    }

    public String getPg_charge() {
        return pg_charge;
    }

    public String getPg_fees() {
        return pg_fees;
    }

    public int getRefund_amount() {
        return refund_amount;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public String getSettlement_time() {
        return settlement_time;
    }

    public String getShared_promotion_fees() {
        return shared_promotion_fees;
    }

    public String getShared_promotion_rate() {
        return shared_promotion_rate;
    }

    public String getTaxshow() {
        return taxshow;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public int getTotal_quantity() {
        return total_quantity;
    }

    public String getTrack_source() {
        return track_source;
    }

    public String getTrack_source_medium() {
        return track_source_medium;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setCurrencyname(String currencyname) {
        this.currencyname = currencyname;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDiscount_show(String discount_show) {
        this.discount_show = discount_show;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public void setRenvidex_charges(String renvidex_charges) {
        this.renvidex_charges = renvidex_charges;
    }

    public void setRenvidex_fees(String renvidex_fees) {
        this.renvidex_fees = renvidex_fees;
    }

    public void setGrossrevenue(String grossrevenue) {
        this.grossrevenue = grossrevenue;
    }

    public void setIn_base_currency(String in_base_currency) {
        this.in_base_currency = in_base_currency;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * Takes an int; an id held as a String elsewhere needs Integer.parseInt, which throws on
     * non-digits.
     */
    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    /**
     * No rounding or sign check; the value is stored as given.
     */
    public void setPayble_to_sellar(double payble_to_sellar) {
        this.payble_to_sellar = payble_to_sellar;
    }

    public void setPg_charge(String pg_charge) {
        this.pg_charge = pg_charge;
    }

    public void setPg_fees(String pg_fees) {
        this.pg_fees = pg_fees;
    }

    /**
     * Accepts negatives and 0 without complaint.
     */
    public void setRefund_amount(int refund_amount) {
        this.refund_amount = refund_amount;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    /**
     * Takes any string, empty included, with no time format check.
     */
    public void setSettlement_time(String settlement_time) {
        this.settlement_time = settlement_time;
    }

    public void setShared_promotion_fees(String shared_promotion_fees) {
        this.shared_promotion_fees = shared_promotion_fees;
    }

    public void setShared_promotion_rate(String shared_promotion_rate) {
        this.shared_promotion_rate = shared_promotion_rate;
    }

    public void setTaxshow(String taxshow) {
        this.taxshow = taxshow;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * No check stops a negative quantity.
     */
    public void setTotal_quantity(int total_quantity) {
        this.total_quantity = total_quantity;
    }

    public void setTrack_source(String track_source) {
        this.track_source = track_source;
    }

    public void setTrack_source_medium(String track_source_medium) {
        this.track_source_medium = track_source_medium;
    }

    /**
     * As with every setter here, null is stored as is and later returned by the getter.
     */
    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
