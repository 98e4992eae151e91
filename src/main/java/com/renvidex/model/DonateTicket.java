/*
 * Holds one donation line as Strings. The positional fields first to seventh are reached through
 * named accessors, and four discount fields sit beside them. writeToParcel writes only first to
 * seventh, so coupon, discount, discountQuantity and directDiscount do not travel with the parcel.
 * Quantity and price stay text and are not parsed here.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A donation line of a priced order ("donateTicketArray"). first..seventh are id, name, selected
 * quantity, price, type, formRequired and currencyId, in the order DonateTicketCreator reads them.
 */
public class DonateTicket implements Parcelable {

    public static final Parcelable.Creator<DonateTicket> CREATOR = new DonateTicketCreator();

    String first;
    String second;
    String third;
    String fourth;
    String fifth;
    String sixth;
    String seventh;
    String coupon;
    String discount;
    String discountQuantity;
    String directDiscount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The parcel carries the seven positional strings in positional order, so the reading side
        // must read seven strings in exactly this sequence. A field added here must also be read
        // there at the same position.
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        parcel.writeString(fourth);
        parcel.writeString(fifth);
        parcel.writeString(sixth);
        parcel.writeString(seventh);
    }

    public String getId() {
        return first;
    }

    public void setId(String first) {
        this.first = first;
    }

    public String getName() {
        return second;
    }

    public void setName(String second) {
        this.second = second;
    }

    public String getQuantity() {
        return third;
    }

    /**
     * getQuantity and getSelectedQuantity, like setQuantity and setSelectedQuantity, all share the
     * field third. Writing through one name changes what the other name returns.
     */
    public String getSelectedQuantity() {
        return third;
    }

    public void setQuantity(String third) {
        this.third = third;
    }

    public void setSelectedQuantity(String third) {
        this.third = third;
    }

    public String getPrice() {
        return fourth;
    }

    public void setPrice(String fourth) {
        this.fourth = fourth;
    }

    public void setType(String fifth) {
        this.fifth = fifth;
    }

    public void setFormRequired(String sixth) {
        this.sixth = sixth;
    }

    public void setCurrencyId(String seventh) {
        this.seventh = seventh;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountQuantity(String discountQuantity) {
        this.discountQuantity = discountQuantity;
    }

    public void setDirectDiscount(String directDiscount) {
        this.directDiscount = directDiscount;
    }
}
