/*
 * Holds one outbound flight option and carries it across Android Parcel boundaries. Most fields
 * are strings, with one float fare and a list of AirlineArrayModel. The class is built empty,
 * filled through setters or by the creator, and read through getters. None of the getters or
 * setters validates or copies anything. writeToParcel and CREATOR.createFromParcel must keep the
 * same field order, because a parcel stores values by position only.
 */
package com.renvidex.model.flightModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OutBoundDataModel implements Parcelable {

    /**
     * Every field except total_fare_out is a string, including the refund flag, times and
     * durations, so any parsing of them happens outside this class. writeString and readString
     * carry null strings through a parcel unchanged.
     */
    private String index;
    private String to;
    private String from;
    /**
     * The only primitive field. It is 0 on a new instance and travels through writeFloat and
     * readFloat as the fourth value in the parcel.
     */
    private float total_fare_out;
    private String total_duration;
    private String total_flight_duration;
    private String total_stops;
    private String departure_date_time ;
    private String departure_date ;
    private String departure_time ;
    private String arrival_date_time ;
    private String arrival_date ;
    private String arrival_time ;
    private String IsRefundable ;
    private String airlinename ;
    private String airlineimage;
    private String flights;
    private String SearchUniqueId;
    private String AirlineCode;
    /**
     * Parcelled with writeTypedList and rebuilt with createTypedArrayList. Each element must
     * therefore be an AirlineArrayModel whose CREATOR reads back exactly what its own
     * writeToParcel wrote. A null list comes back as null.
     */
    private ArrayList<AirlineArrayModel> airlineArrayList;



    /**
     * Used by CREATOR.createFromParcel, which then fills every field directly. On its own it
     * leaves the strings and the list null and the fare at 0.
     */
    public OutBoundDataModel() {

    }
    /**
     * Returns the held list itself, so a caller's changes show up in this model and in whatever is
     * parcelled later.
     */
    public ArrayList<AirlineArrayModel> getAirlineArrayList(){
        return airlineArrayList;
    }

    public String getAirlineCode() {
        return AirlineCode;
    }

    public String getAirlineimage() {
        return airlineimage;
    }

    public String getAirlinename() {
        return airlinename;
    }

    public String getArrival_date() {
        return arrival_date;
    }

    public String getArrival_date_time() {
        return arrival_date_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public String getDeparture_date() {
        return departure_date;
    }

    public String getDeparture_date_time() {
        return departure_date_time;
    }

    public String getDeparture_time() {
        return departure_time;
    }

    public String getFlights() {
        return flights;
    }

    public String getFrom() {
        return from;
    }

    public String getIndex() {
        return index;
    }

    public String getIsRefundable() {
        return IsRefundable;
    }

    public String getSearchUniqueId() {
        return SearchUniqueId;
    }

    public String getTo() {
        return to;
    }

    public String getTotal_duration() {
        return total_duration;
    }

    public float getTotal_fare_out() {
        return total_fare_out;
    }

    public String getTotal_flight_duration() {
        return total_flight_duration;
    }

    public String getTotal_stops() {
        return total_stops;
    }

    public void setAirlineArrayList(ArrayList<AirlineArrayModel> airlineArrayList) {
        this.airlineArrayList = airlineArrayList;
    }

    public void setAirlineCode(String airlineCode) {
        AirlineCode = airlineCode;
    }

    public void setAirlineimage(String airlineimage) {
        this.airlineimage = airlineimage;
    }

    public void setAirlinename(String airlinename) {
        this.airlinename = airlinename;
    }

    public void setArrival_date(String arrival_date) {
        this.arrival_date = arrival_date;
    }

    public void setArrival_date_time(String arrival_date_time) {
        this.arrival_date_time = arrival_date_time;
    }

    public void setArrival_time(String arrival_time) {
        this.arrival_time = arrival_time;
    }

    public void setDeparture_date(String departure_date) {
        this.departure_date = departure_date;
    }

    public void setDeparture_date_time(String departure_date_time) {
        this.departure_date_time = departure_date_time;
    }

    public void setDeparture_time(String departure_time) {
        this.departure_time = departure_time;
    }

    public void setFlights(String flights) {
        this.flights = flights;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setIsRefundable(String isRefundable) {
        IsRefundable = isRefundable;
    }

    public void setSearchUniqueId(String searchUniqueId) {
        SearchUniqueId = searchUniqueId;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTotal_duration(String total_duration) {
        this.total_duration = total_duration;
    }

    public void setTotal_fare_out(float total_fare_out) {
        this.total_fare_out = total_fare_out;
    }

    public void setTotal_flight_duration(String total_flight_duration) {
        this.total_flight_duration = total_flight_duration;
    }

    public void setTotal_stops(String total_stops) {
        this.total_stops = total_stops;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract with createFromParcel below. Because a parcel has no field
     * names, a field added, removed or moved here must change at the same position there.
     * Otherwise every later read picks up the wrong value, for example a string read where the
     * float fare was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(index);
        dest.writeString(to);
        dest.writeString(from);
        dest.writeFloat(total_fare_out);
        dest.writeString(total_duration);
        dest.writeString(total_flight_duration);
        dest.writeString(total_stops);
        dest.writeString(departure_date_time);
        dest.writeString(departure_date);
        dest.writeString(departure_time);
        dest.writeString(arrival_date_time);
        dest.writeString(arrival_date);
        dest.writeString(arrival_time);
        dest.writeString(IsRefundable);
        dest.writeString(airlinename);
        dest.writeString(airlineimage);
        dest.writeString(flights);
        dest.writeString(SearchUniqueId);
        dest.writeString(AirlineCode);
        // The list is written last, and createTypedArrayList in the creator reads it back from the
        // same place.
        dest.writeTypedList(airlineArrayList);
    }

    /**
     * Parcelable requires a static field with exactly this name, because the framework looks it up
     * to rebuild instances.
     */
    public static final Parcelable.Creator<OutBoundDataModel> CREATOR = new Parcelable.Creator<OutBoundDataModel>() {
        @Override
        public OutBoundDataModel createFromParcel(Parcel in) {
            // Fields are assigned directly rather than through setters. This works because the
            // creator is nested in the class and can reach its private fields.
            OutBoundDataModel outBoundDataModel = new OutBoundDataModel();
            outBoundDataModel.index = in.readString();
            outBoundDataModel.to  = in.readString();
            outBoundDataModel.from = in.readString();
            outBoundDataModel.total_fare_out  = in.readFloat();
            outBoundDataModel.total_duration = in.readString();
            outBoundDataModel.total_flight_duration = in.readString();
            outBoundDataModel.total_stops = in.readString();
            outBoundDataModel.departure_date_time = in.readString();
            outBoundDataModel.departure_date = in.readString();
            outBoundDataModel.departure_time = in.readString();
            outBoundDataModel.arrival_date_time = in.readString();
            outBoundDataModel.arrival_date =  in.readString();
            outBoundDataModel.arrival_time = in.readString();
            outBoundDataModel.IsRefundable = in.readString();
            outBoundDataModel.airlinename = in.readString();
            outBoundDataModel.airlineimage = in.readString();
            outBoundDataModel.flights = in.readString();
            outBoundDataModel.SearchUniqueId = in.readString();
            outBoundDataModel.AirlineCode = in.readString();
            outBoundDataModel.airlineArrayList = in.createTypedArrayList(AirlineArrayModel.CREATOR);
            return outBoundDataModel;
        }

        // Supplies arrays when typed arrays are unparcelled; every slot starts as null.
        @Override
        public OutBoundDataModel[] newArray(int size)
        {
            return new OutBoundDataModel[size];
        }
    };

}
