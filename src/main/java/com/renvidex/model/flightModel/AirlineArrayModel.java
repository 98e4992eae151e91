/*
 * Carries one airline's number and logo address as two strings, with its own anonymous CREATOR
 * reading them back in the order writeToParcel writes them.
 */
package com.renvidex.model.flightModel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An airline of a flight result: its number and logo ("airlineArray": number -> image url).
 * Parcelled in that order.
 */
public class AirlineArrayModel implements Parcelable {

    /**
     * No getters exist; the values are read back only by parcelling or by package-access field
     * reads in com.renvidex.model.flightModel.
     */
    String airlineArrayNo;
    String airlineArrayImage;

    public void setAirlineArrayNo(String airlineArrayNo) {
        this.airlineArrayNo = airlineArrayNo;
    }

    public void setAirlineArrayImage(String airlineArrayImage) {
        this.airlineArrayImage = airlineArrayImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airlineArrayNo);
        dest.writeString(airlineArrayImage);
    }

    public static final Parcelable.Creator<AirlineArrayModel> CREATOR = new Parcelable.Creator<AirlineArrayModel>() {
        @Override
        public AirlineArrayModel createFromParcel(Parcel in) {
            AirlineArrayModel model = new AirlineArrayModel();
            // Number first, then image, matching writeToParcel; changing the order on one side
            // alone would swap the two values.
            model.airlineArrayNo = in.readString();
            model.airlineArrayImage = in.readString();
            return model;
        }

        @Override
        public AirlineArrayModel[] newArray(int size) {
            return new AirlineArrayModel[size];
        }
    };

}
