/*
 * Rebuilds a Meal from a Parcel by reading four strings positionally into first through fourth, in
 * the writing side's order.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

final class MealCreator implements Parcelable.Creator<Meal> {
    @Override
    public Meal createFromParcel(Parcel in) {
        Meal object = new Meal();
        object.first = in.readString();
        object.second = in.readString();
        object.third = in.readString();
        object.fourth = in.readString();
        return object;
    }

    @Override
    public Meal[] newArray(int size) {
        return new Meal[size];
    }
}
