/*
 * Holds a success flag and a nested DataBean with one order's payment details: order id, user id,
 * booking source, payment gateway, currency id and code, name, email, mobile and total amount.
 * Both levels are plain fields with getters and setters; data is null and success is false until
 * set, so a reader should check both before using the details.
 */
package com.renvidex.model.destinationsModel.travellersInfo;

public class PaymentDetailModel {

    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer PaymentDetailModel instance; its
     * underscored field and accessor names are used as they stand.
     */
    public static class DataBean {

        private String order_id;
        /**
         * An int, so an unset value reads as 0 rather than null, and an unset id cannot be told
         * apart from a real id of 0.
         */
        private int user_id;
        private String booking_from;
        private String payment_gateway;
        private int currency_id;
        private String currency;
        private String name;
        private String email;
        private String mobile;
        /**
         * Stored as text, not a number; a value such as "12.50" must be parsed, for example with
         * BigDecimal, before any arithmetic, and null means it was never set.
         */
        private String total_amount;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getBooking_from() {
            return booking_from;
        }

        public void setBooking_from(String booking_from) {
            this.booking_from = booking_from;
        }

        public String getPayment_gateway() {
            return payment_gateway;
        }

        public void setPayment_gateway(String payment_gateway) {
            this.payment_gateway = payment_gateway;
        }

        public int getCurrency_id() {
            return currency_id;
        }

        public void setCurrency_id(int currency_id) {
            this.currency_id = currency_id;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }
    }
}
