/*
 * Rebuilds a TicketType from a parcel by reading its eleven strings straight into the
 * package-access fields, and allocates TicketType arrays for the platform.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class TicketTypeCreator implements Parcelable.Creator<TicketType> {
    @Override
    public TicketType createFromParcel(Parcel source) {
        TicketType obj = new TicketType();
        // The order in which TicketType.writeToParcel writes them.
        obj.id = source.readString();
        obj.name = source.readString();
        obj.quantity = source.readString();
        obj.price = source.readString();
        obj.type = source.readString();
        obj.formRequired = source.readString();
        obj.currencyId = source.readString();
        obj.coupon = source.readString();
        obj.discount = source.readString();
        obj.discountQuantity = source.readString();
        obj.directDiscount = source.readString();
        return obj;
    }

    @Override
    public TicketType[] newArray(int size) {
        // Elements start as null; the platform fills them when it reads a parcelled array.
        return new TicketType[size];
    }
}
