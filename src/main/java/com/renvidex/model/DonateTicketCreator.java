/*
 * Rebuilds a DonateTicket from a Parcel by reading seven strings in sequence straight into its
 * package-visible fields.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class DonateTicketCreator implements Parcelable.Creator<DonateTicket> {
    @Override
    public DonateTicket createFromParcel(Parcel in) {
        DonateTicket object = new DonateTicket();

        // Parcel reads are positional, so this order must match the writing side's order exactly,
        // or values land in the wrong fields.
        object.first = in.readString();
        object.second = in.readString();
        object.third = in.readString();
        object.fourth = in.readString();
        object.fifth = in.readString();
        object.sixth = in.readString();
        object.seventh = in.readString();

        return object;
    }

    @Override
    public DonateTicket[] newArray(int size) {
        return new DonateTicket[size];
    }
}
