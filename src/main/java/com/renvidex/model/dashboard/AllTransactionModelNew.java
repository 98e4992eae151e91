/*
 * Holds a transaction listing as Gson maps it from JSON: three int counters, draw, recordsTotal
 * and recordsFiltered, plus a list of Data rows, each a flat set of strings and two ints. Gson
 * fills the private fields by reflection through the implicit no-arg constructors, so parsing
 * needs neither getters nor setters; those serve app code and store or return values unchanged.
 * The data list alone at the top level has no annotations, so a Gson set to read only exposed
 * fields leaves it null.
 */
package com.renvidex.model.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllTransactionModelNew {

    /**
     * A missing key leaves 0, and a non-numeric JSON value for this int makes Gson fail the whole
     * parse rather than skip the field.
     */
    @Expose
    @SerializedName("draw")
    private int draw;
    @Expose
    @SerializedName("recordsTotal")
    private int recordsTotal;
    /**
     * Nothing ties recordsFiltered to recordsTotal; a payload with filtered above total is stored
     * as given.
     */
    @Expose
    @SerializedName("recordsFiltered")
    private int recordsFiltered;
    /**
     * Without SerializedName the JSON key comes from the field name through Gson's naming policy,
     * so renaming this field changes the key it reads.
     */
    private List<Data> data;

    /**
     * Returns the held list itself, so changes made by the caller show up here; null until parsed
     * or set.
     */
    public List<Data> getData() {
        return data;
    }

    public int getDraw() {
        return draw;
    }

    public int getRecordsFiltered() {
        return recordsFiltered;
    }

    public int getRecordsTotal() {
        return recordsTotal;
    }

    /**
     * Keeps the caller's list by reference and accepts null.
     */
    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Counters accept any int, negatives included.
     */
    public void setDraw(int draw) {
        this.draw = draw;
    }

    public void setRecordsFiltered(int recordsFiltered) {
        this.recordsFiltered = recordsFiltered;
    }

    public void setRecordsTotal(int recordsTotal) {
        this.recordsTotal = recordsTotal;
    }

    /**
     * One transaction row. Every SerializedName string repeats its field name verbatim, odd
     * spellings such as payble_to_sellar, real_pg_fess and realnet_revenu included. Any rename must
     * keep field and string in step. Strings read null and ints 0 until set.
     */
    public static class Data {
        /**
         * SerializedName overrides any Gson naming policy, so these keys stay fixed even if the
         * Gson instance renames fields. Data must stay a static nested class, since Gson builds
         * rows without an enclosing AllTransactionModelNew instance.
         */
        @Expose
        @SerializedName("coupon_code")
        private String coupon_code;
        @Expose
        @SerializedName("currencyname")
        private String currencyname;
        /**
         * Kept as raw text; no date format is parsed or checked here.
         */
        @Expose
        @SerializedName("date")
        private String date;
        @Expose
        @SerializedName("discount_show")
        private String discount_show;
        @Expose
        @SerializedName("email")
        private String email;
        /**
         * One of two int fields in Data; a null or missing value leaves 0, which reads the same as
         * an id of 0.
         */
        @Expose
        @SerializedName("event_id")
        private int event_id;
        @Expose
        @SerializedName("renvidex_fees")
        private String renvidex_fees;
        /**
         * Amounts such as grossrevenue, total_amount and the fee fields are Strings, so any sum or
         * comparison needs the caller to parse them first.
         */
        @Expose
        @SerializedName("grossrevenue")
        private String grossrevenue;
        @Expose
        @SerializedName("in_base_currency")
        private String in_base_currency;
        @Expose
        @SerializedName("mobile")
        private String mobile;
        @Expose
        @SerializedName("name")
        private String name;
        @Expose
        @SerializedName("netrevenue_show")
        private String netrevenue_show;
        @Expose
        @SerializedName("order_status")
        private String order_status;
        /**
         * A String here but an int in DownloadExcelReportModel, so a non-numeric id can't cross
         * over.
         */
        @Expose
        @SerializedName("orderid")
        private String orderid;
        /**
         * A String here, while DownloadExcelReportModel keeps the same name as a double, so moving
         * values between the two needs a parse.
         */
        @Expose
        @SerializedName("payble_to_sellar")
        private String payble_to_sellar;
        @Expose
        @SerializedName("paymentgetway")
        private String paymentgetway;
        @Expose
        @SerializedName("pg_fees")
        private String pg_fees;
        /**
         * Stored apart from pg_fees; setting one never changes the other.
         */
        @Expose
        @SerializedName("real_pg_fess")
        private String real_pg_fess;
        /**
         * realnet_revenu and realnet_revenu_after_tax are independent fields, with no check that
         * one follows from the other and taxshow.
         */
        @Expose
        @SerializedName("realnet_revenu")
        private String realnet_revenu;
        @Expose
        @SerializedName("realnet_revenu_after_tax")
        private String realnet_revenu_after_tax;
        @Expose
        @SerializedName("shared_promotion_fees")
        private String shared_promotion_fees;
        @Expose
        @SerializedName("taxshow")
        private String taxshow;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("total_amount")
        private String total_amount;
        /**
         * The other int in Data; 0 can mean an empty order or a missing key.
         */
        @Expose
        @SerializedName("total_quantity")
        private int total_quantity;
        @Expose
        @SerializedName("track_source")
        private String track_source;
        @Expose
        @SerializedName("track_source_medium")
        private String track_source_medium;
        /**
         * A String, so leading zeros or letters in the id survive unchanged.
         */
        @Expose
        @SerializedName("transaction_id")
        private String transaction_id;
        /**
         * Held separately from email, and either may be null while the other is set.
         */
        @Expose
        @SerializedName("user_email")
        private String user_email;
        /**
         * city and booking_from come last but are mapped like the rest; field order has no effect
         * on which key fills which field.
         */
        @Expose
        @SerializedName("city")
        private String city;
        @Expose
        @SerializedName("booking_from")
        private String booking_from;

        public String getBooking_from() {
            return booking_from;
        }

        public String getCity() {
            return city;
        }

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

        public String getNetrevenue_show() {
            return netrevenue_show;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getPayble_to_sellar() {
            return payble_to_sellar;
        }

        public String getPaymentgetway() {
            return paymentgetway;
        }

        public String getPg_fees() {
            return pg_fees;
        }

        public String getReal_pg_fess() {
            return real_pg_fess;
        }

        public String getRealnet_revenu() {
            return realnet_revenu;
        }

        public String getRealnet_revenu_after_tax() {
            return realnet_revenu_after_tax;
        }

        public String getShared_promotion_fees() {
            return shared_promotion_fees;
        }

        public String getTaxshow() {
            return taxshow;
        }

        public String getTitle() {
            return title;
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

        public String getUser_email() {
            return user_email;
        }

        public void setBooking_from(String booking_from) {
            this.booking_from = booking_from;
        }

        public void setCity(String city) {
            this.city = city;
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

        /**
         * Accepts any int, negatives included, with no range check.
         */
        public void setEvent_id(int event_id) {
            this.event_id = event_id;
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

        public void setNetrevenue_show(String netrevenue_show) {
            this.netrevenue_show = netrevenue_show;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public void setPayble_to_sellar(String payble_to_sellar) {
            this.payble_to_sellar = payble_to_sellar;
        }

        public void setPaymentgetway(String paymentgetway) {
            this.paymentgetway = paymentgetway;
        }

        public void setPg_fees(String pg_fees) {
            this.pg_fees = pg_fees;
        }

        public void setReal_pg_fess(String real_pg_fess) {
            this.real_pg_fess = real_pg_fess;
        }

        public void setRealnet_revenu(String realnet_revenu) {
            this.realnet_revenu = realnet_revenu;
        }

        public void setRealnet_revenu_after_tax(String realnet_revenu_after_tax) {
            this.realnet_revenu_after_tax = realnet_revenu_after_tax;
        }

        public void setShared_promotion_fees(String shared_promotion_fees) {
            this.shared_promotion_fees = shared_promotion_fees;
        }

        public void setTaxshow(String taxshow) {
            this.taxshow = taxshow;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        /**
         * No check rejects negative quantities.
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

        public void setTransaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
        }

        /**
         * Only user_email changes; email keeps its own value.
         */
        public void setUser_email(String user_email) {
            this.user_email = user_email;
        }
    }
}
