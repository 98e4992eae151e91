/*
 * Rebuilds an OrderDetail from a parcel: ten strings, then the ticket list and the check-in
 * summary, each list built with its element class's CREATOR. Reading out of step with
 * OrderDetail.writeToParcel shifts every later value.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderDetailCreator implements Parcelable.Creator<OrderDetail> {
    @Override
    public OrderDetail createFromParcel(Parcel source) {
        OrderDetail obj = new OrderDetail();
        // The order in which OrderDetail.writeToParcel writes them.
        obj.orderId = source.readString();
        obj.title = source.readString();
        obj.buyerName = source.readString();
        obj.buyerEmail = source.readString();
        obj.buyerMobile = source.readString();
        obj.amount = source.readString();
        obj.currency = source.readString();
        obj.quantity = source.readString();
        obj.orderDate = source.readString();
        obj.totalCheckin = source.readString();
        // createTypedArrayList returns null when the writer stored a null list, so tickets and
        // checkInSummary may be null after reading.
        obj.tickets = source.createTypedArrayList(TicketType.CREATOR);
        obj.checkInSummary = source.createTypedArrayList(CheckInCountModel.CREATOR);
        return obj;
    }

    @Override
    public OrderDetail[] newArray(int size) {
        // Array slots start null.
        return new OrderDetail[size];
    }
}
