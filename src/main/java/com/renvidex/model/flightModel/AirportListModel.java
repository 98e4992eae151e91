/*
 * Holds one airport search result that Gson fills from the keys data, cityname and airportname,
 * and parcels the three strings in that order so the built-in CREATOR can rebuild it.
 */
package com.renvidex.model.flightModel;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An airport of the airport search (parsed with Gson): its code ("data"), city and airport name.
 * Parcelled in that order.
 */
public class AirportListModel implements Parcelable {

    @Expose
    @SerializedName("data")
    String data;

    @Expose
    @SerializedName("cityname")
    String cityname;

    @Expose
    @SerializedName("airportname")
    String airportname;

    /**
     * There are no setters, so an instance holds exactly what Gson or the parcel put in.
     */
    public String getData() {
        return data;
    }

    public String getCityname() {
        return cityname;
    }

    public String getAirportname() {
        return airportname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(data);
        dest.writeString(cityname);
        dest.writeString(airportname);
    }

    public static final Parcelable.Creator<AirportListModel> CREATOR = new Parcelable.Creator<AirportListModel>() {
        @Override
        public AirportListModel createFromParcel(Parcel in) {
            AirportListModel model = new AirportListModel();
            model.data = in.readString();
            model.cityname = in.readString();
            model.airportname = in.readString();
            return model;
        }

        @Override
        public AirportListModel[] newArray(int size) {
            return new AirportListModel[size];
        }
    };

}
