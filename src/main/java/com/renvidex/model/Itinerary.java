/*
 * Itinerary holds an id, name, city, country and a list of TwoFieldInfo stops, parcelled as four
 * strings followed by a typed list that ItineraryCreator reads back in the same order. Alias
 * accessors give city, country and stops a second meaning, so accessors with different names read
 * and write one shared field.
 */
package com.renvidex.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Itinerary implements Parcelable {

    public static final Parcelable.Creator<Itinerary> CREATOR = new ItineraryCreator();

    String id;
    String name;

    String city;

    String country;

    ArrayList<TwoFieldInfo> stops;

    public String getCountry() {
        return country;
    }

    public ArrayList<TwoFieldInfo> getStops() {
        return this.stops;
    }

    public String getCity() {
        return city;
    }


    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
        parcel.writeString(city);
        parcel.writeString(country);
        // stops may be null; writeTypedList marks a null list, so ItineraryCreator gets null back
        // and not an empty list.
        parcel.writeTypedList(stops);
    }


    public void setCity(String city) {
        this.city = city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setStops(ArrayList<TwoFieldInfo> stops) {
        this.stops = stops;
    }

    /*
     * Extra charges of an order are kept in these fields too: the rate (the "fixedvalue") in city,
     * the amount in country and the per-item breakdown in stops. The screens set and read them
     * under these names.
     */
    public void setFixedValue(String fixedValue) {
        // Shares city with setCity: calling setFixedValue("10") after setCity("Paris") makes
        // getCity, getFixedValue, getPercentage and getPercentValue all return "10".
        this.city = fixedValue;
    }

    public String getFixedValue() {
        return city;
    }

    public String getPercentage() {
        return city;
    }

    public String getPercentValue() {
        return city;
    }

    public void setAmount(String amount) {
        // Shares country with setCountry, so whichever of the two is called last decides what
        // getCountry and getAmount return.
        this.country = amount;
    }

    public String getAmount() {
        return country;
    }

    public void setDetails(ArrayList<TwoFieldInfo> details) {
        this.stops = details;
    }

    /**
     * Returns the same list object as getStops, not a copy.
     */
    public ArrayList<TwoFieldInfo> getTaxes() {
        return stops;
    }
}
