/*
 * Holds one priced ticket line as eleven strings and carries it between Android components as a
 * Parcelable. Some accessors are aliases that read or write the same field under another name.
 * writeToParcel and TicketTypeCreator must walk the fields in the same order, because a Parcel is
 * read back strictly in the sequence it was written.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A ticket line of a priced order ("ticketArray" of calculateAmount, of an order or of a check-in),
 * keyed by the ticket id: name, selected quantity, price and the discounts applied.
 */
public class TicketType implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to rebuild a parcelled TicketType; the
     * reading itself lives in TicketTypeCreator.
     */
    public static final Parcelable.Creator<TicketType> CREATOR = new TicketTypeCreator();

    /**
     * Fields have package access so TicketTypeCreator, in the same package, can assign them
     * without setters; every value is kept as the raw string it was given, prices and counts
     * included.
     */
    String id;
    String name;
    /**
     * Backs getQuantity, getSelectedQuantity and getMaxQuantity alike, so setting the selected
     * count also changes what getMaxQuantity returns.
     */
    String quantity;
    String price;
    String type;
    String formRequired;
    String currencyId;
    String coupon;
    String discount;
    String discountQuantity;
    String directDiscount;

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip.
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(quantity);
        parcel.writeString(price);
        parcel.writeString(type);
        parcel.writeString(formRequired);
        parcel.writeString(currencyId);
        parcel.writeString(coupon);
        parcel.writeString(discount);
        parcel.writeString(discountQuantity);
        parcel.writeString(directDiscount);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTicketId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns name, not type; the type field is read through getType.
     */
    public String getTicketType() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getSelectedQuantity() {
        return quantity;
    }

    public String getMaxQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setSelectedQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFormRequired() {
        return formRequired;
    }

    public void setFormRequired(String formRequired) {
        this.formRequired = formRequired;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountQuantity(String discountQuantity) {
        this.discountQuantity = discountQuantity;
    }

    public String getDirectDiscount() {
        return directDiscount;
    }

    public void setDirectDiscount(String directDiscount) {
        this.directDiscount = directDiscount;
    }
}
