package com.renvidex.eventOrganiser;

import com.google.gson.annotations.SerializedName;

public class TransactionRecord {

    private int count;

    private String transactionRef;
    /**
     * Gson matches the key character for character, including its spelling and spacing. Editing
     * the string leaves this field null after parsing. The Java field name can change freely.
     */
    @SerializedName("Payble Amount")
    private String payableAmount;
    @SerializedName("In Base Currency")
    private String baseCurrencyAmount;
    @SerializedName("Payment Gateway Fee")
    private String paymentGatewayFee;
    /**
     * Only the Java field name is generic here. The JSON key must stay as written, or the fee will
     * no longer be read.
     */
    @SerializedName("Renvidex Fee")
    private String platformFee;
    @SerializedName("Shared Promotion Fee")
    private String sharedPromotionFee;
    private String paymentReference;
    private String eventId;
    /**
     * This is a primitive int, so a missing key and an explicit 0 look the same after parsing.
     */
    private int quantity;
    private String paymentMethod;
    /**
     * The date and time are stored as raw text and never parsed here. Their format is whatever the
     * response supplies.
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
    private String orderId;
    private String eventType;
    /**
     * Key matching is case-sensitive. The lowercase "manager" must match the response exactly.
     */
    @SerializedName("Account manager")
    private String accountManager;
    private String settlementStatus;
    private String settlementDate;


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

    public void setPlatformFee(String platformFee) {
        this.platformFee = platformFee;
    }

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
}
