/*
 * Rebuilds a Plan by reading its title and then its groups, each rebuilt by Group.CREATOR,
 * matching the order of Plan.writeToParcel.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class PlanCreator implements Parcelable.Creator<Plan> {
    @Override
    public Plan createFromParcel(Parcel source) {
        Plan plan = new Plan();
        plan.title = source.readString();
        plan.groups = source.createTypedArrayList(Group.CREATOR);
        return plan;
    }

    @Override
    public Plan[] newArray(int size) {
        return new Plan[size];
    }
}
