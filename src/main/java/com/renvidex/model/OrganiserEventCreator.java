package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrganiserEventCreator implements Parcelable.Creator<OrganiserEvent> {
    @Override
    public OrganiserEvent createFromParcel(Parcel in) {
        OrganiserEvent object = new OrganiserEvent();

        // Nineteen reads in the exact order OrganiserEvent writes them. header, footer and
        // badge come before notes, even though notes is declared earlier. Any insertion must
        // happen at the same position on both sides.
        object.code = in.readString();
        object.title = in.readString();
        object.category = in.readString();
        object.summary = in.readString();
        object.status = in.readString();
        object.region = in.readString();
        object.city = in.readString();
        object.street = in.readString();
        object.zip = in.readString();
        object.phone = in.readString();
        object.email = in.readString();
        object.website = in.readString();
        object.header = in.readString();
        object.footer = in.readString();
        object.badge = in.readString();
        object.notes = in.readString();
        object.owner = in.readString();
        object.reference = in.readString();
        object.tag = in.readString();

        return object;
    }

    @Override
    public OrganiserEvent[] newArray(int size) {
        return new OrganiserEvent[size];
    }
}
