/*
 * Plain data holder for one transaction row, laid out for Gson and read back through getters.
 * Fields annotated with @SerializedName take their values from exactly the keys given, spaces and
 * spelling included; the rest use the field's own name as the key. Some values are reachable under
 * two names. The quantity, base-currency amount and platform-fee fields each have a second getter
 * and setter pair, and eventId has an int setter beside the String one, so both names always read
 * and write one stored value.
 */
package com.renvidex.eventOrganiser;

import com.google.gson.annotations.SerializedName;

/**
 * It has only the implicit no-argument constructor, so Gson creates it empty and leaves any key
 * absent from the JSON at its default: null for strings and 0 for the two ints.
 */
public class TransactionRecord {

    /**
     * count has no serialized name, so only a JSON key literally named count fills it.
     */
    private int count;

    private String transactionRef;
    /**
     * The key must match exactly, "Payble Amount" as written; a differently spelled key leaves
     * payableAmount null.
     */
    @SerializedName("Payble Amount")
    private String payableAmount;
    @SerializedName("In Base Currency")
    private String baseCurrencyAmount;
    @SerializedName("Payment Gateway Fee")
    private String paymentGatewayFee;
    @SerializedName("Renvidex Fee")
    private String platformFee;
    @SerializedName("Shared Promotion Fee")
    private String sharedPromotionFee;
    private String paymentReference;
    private String eventId;
    /**
     * An int: a JSON value here that cannot be read as an integer makes Gson fail the whole parse
     * rather than store it.
     */
    private int quantity;
    private String paymentMethod;
    /**
     * Kept as the raw text from the JSON; nothing here parses or checks the date format.
     */
    @SerializedName("Date Time")
    private String dateTime;
    @SerializedName("Discount Code")
    private String discountCode;
    private String customerName;
    @SerializedName("Transaction Status")
    private String transactionStatus;
    @SerializedName("Event Name")
    private String eventName;
    /**
     * Unannotated fields such as orderId, eventType and the two settlement fields are matched by
     * their camel-case names.
     */
    private String orderId;
    private String eventType;
    @SerializedName("Account manager")
    private String accountManager;
    private String settlementStatus;
    private String settlementDate;


    /**
     * Writes the same field as setTotalQuantity, so either setter overwrites the other's value.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
    }

    public String getTransactionRef() {
        return transactionRef;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * Shares its field with setRenvidexFee below, so both names read back one value.
     */
    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
    }

    /**
     * Shares its field with setInBaseCurrency; a later call to either one replaces the value.
     */
    public void setBaseCurrencyAmount(String baseCurrencyAmount) {
        this.baseCurrencyAmount = baseCurrencyAmount;
    }

    public String getPlatformFee() {
        return platformFee;
    }

    public String getBaseCurrencyAmount() {
        return baseCurrencyAmount;
    }

    public void setSharedPromotionFee(String sharedPromotionFee) {
        this.sharedPromotionFee = sharedPromotionFee;
    }

    public String getPaymentGatewayFee() {
        return paymentGatewayFee;
    }

    public String getSharedPromotionFee() {
        return sharedPromotionFee;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getEventId() {
        return eventId;
    }

    public String getPaymentReference() {
        return paymentReference;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setSettlementStatus(String settlementStatus) {
        this.settlementStatus = settlementStatus;
    }

    public String getSettlementStatus() {
        return settlementStatus;
    }

    public void setSettlementDate(String settlementDate) {
        this.settlementDate = settlementDate;
    }

    public String getSettlementDate() {
        return settlementDate;
    }

    public void setAccountManager(String accountManager) {
        this.accountManager = accountManager;
    }

    public int getCount() {
        return count;
    }

    public String getAccountManager() {
        return accountManager;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public String getEventName() {
        return eventName;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPaymentGatewayFee(String paymentGatewayFee) {
        this.paymentGatewayFee = paymentGatewayFee;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setPaymentReference(String paymentReference) {
        this.paymentReference = paymentReference;
    }

    /*
     * The columns of the transactions export. Quantity, the base-currency amount and the platform
     * fee are the fields above; the export reads them as total quantity, in-base-currency amount and
     * Renvidex fee.
     */
    @SerializedName("Currency")
    private String currency;

    /**
     * These extra columns stay null until set or parsed, and none is derived from the amount
     * fields above. Taxes, discount and fee are stored as given, with no sum checked against
     * amount.
     */
    @SerializedName("Amt")
    private String amount;

    @SerializedName("Taxes")
    private String taxes;

    @SerializedName("Discount")
    private String discount;

    @SerializedName("Fee")
    private String fee;

    @SerializedName("Source")
    private String source;

    @SerializedName("Medium")
    private String medium;

    @SerializedName("City")
    private String city;

    /**
     * Stores the number's decimal text, so setEventId(42) makes getEventId() return "42". Gson
     * fills the field directly and does not go through this overload.
     */
    public void setEventId(int eventId) {
        this.eventId = String.valueOf(eventId);
    }

    /**
     * An alias of setQuantity: setQuantity(3) followed by getTotalQuantity() returns 3.
     */
    public void setTotalQuantity(int totalQuantity) {
        this.quantity = totalQuantity;
    }

    public int getTotalQuantity() {
        return quantity;
    }

    /**
     * An alias that writes baseCurrencyAmount, the field behind the "In Base Currency" key.
     */
    public void setInBaseCurrency(String inBaseCurrency) {
        this.baseCurrencyAmount = inBaseCurrency;
    }

    public String getInBaseCurrency() {
        return baseCurrencyAmount;
    }

    /**
     * An alias that writes platformFee, so this and setPlatformFee are interchangeable.
     */
    public void setRenvidexFee(String renvidexFee) {
        this.platformFee = renvidexFee;
    }

    public String getRenvidexFee() {
        return platformFee;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public String getTaxes() {
        return taxes;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscount() {
        return discount;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getFee() {
        return fee;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getMedium() {
        return medium;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }
}
