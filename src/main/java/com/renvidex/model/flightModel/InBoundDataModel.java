/*
 * Represents one inbound flight option: its route ends, fare, durations, stop count, departure and
 * arrival date and time strings, refundability, airline name and image, a flights string and a
 * nested list of AirlineArrayModel entries. Besides plain getters and setters it implements
 * Parcelable, so instances can travel in an Android Parcel. writeToParcel flattens the fields in a
 * fixed sequence, and CREATOR.createFromParcel reads them back in that same sequence into a fresh
 * instance.
 */
package com.renvidex.model.flightModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class InBoundDataModel implements Parcelable {

	/**
	 * Everything here except the fare is text stored as received, including the times and the stop
	 * count.
	 */
	private String index, to, from, total_duration, total_flight_duration,
			total_stops, departure_date_time, departure_date,
			departure_time, arrival_date_time, arrival_date, arrival_time, IsRefundable, airlinename,
			airlineimage, flights;
	/**
	 * The fare is the only numeric field. It is a float, so fractional fares carry float rounding,
	 * and it reads 0 when never set.
	 */
	private float total_fare_out;
	/**
	 * This list is written and read as a typed list, so AirlineArrayModel must itself be
	 * Parcelable with a CREATOR.
	 */
	private ArrayList<AirlineArrayModel> airlineArrayList;

	public String getIndex() {
		return index;
	}

	public String getTo() {
		return to;
	}

	public String getFrom() {
		return from;
	}

	public float getTotal_fare_out() {
		return total_fare_out;
	}

	public String getTotal_duration() {
		return total_duration;
	}

	public String getTotal_flight_duration() {
		return total_flight_duration;
	}

	public String getTotal_stops() {
		return total_stops;
	}

	public String getDeparture_date_time() {
		return departure_date_time;
	}

	public String getDeparture_date() {
		return departure_date;
	}

	public String getDeparture_time() {
		return departure_time;
	}

	public String getArrival_date_time() {
		return arrival_date_time;
	}

	public String getArrival_date() {
		return arrival_date;
	}

	public String getArrival_time() {
		return arrival_time;
	}

	public String getIsRefundable() {
		return IsRefundable;
	}

	public String getAirlinename() {
		return airlinename;
	}

	public String getAirlineimage() {
		return airlineimage;
	}

	public String getFlights() {
		return flights;
	}

	public ArrayList<AirlineArrayModel> getAirlineArrayList() {
		return airlineArrayList;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public void setTotal_fare_out(float total_fare_out) {
		this.total_fare_out = total_fare_out;
	}

	public void setTotal_duration(String total_duration) {
		this.total_duration = total_duration;
	}

	public void setTotal_flight_duration(String total_flight_duration) {
		this.total_flight_duration = total_flight_duration;
	}

	public void setTotal_stops(String total_stops) {
		this.total_stops = total_stops;
	}

	public void setDeparture_date_time(String departure_date_time) {
		this.departure_date_time = departure_date_time;
	}

	public void setDeparture_date(String departure_date) {
		this.departure_date = departure_date;
	}

	public void setDeparture_time(String departure_time) {
		this.departure_time = departure_time;
	}

	public void setArrival_date_time(String arrival_date_time) {
		this.arrival_date_time = arrival_date_time;
	}

	public void setArrival_date(String arrival_date) {
		this.arrival_date = arrival_date;
	}

	public void setArrival_time(String arrival_time) {
		this.arrival_time = arrival_time;
	}

	public void setIsRefundable(String isRefundable) {
		IsRefundable = isRefundable;
	}

	public void setAirlinename(String airlinename) {
		this.airlinename = airlinename;
	}

	public void setAirlineimage(String airlineimage) {
		this.airlineimage = airlineimage;
	}

	public void setFlights(String flights) {
		this.flights = flights;
	}

	public void setAirlineArrayList(ArrayList<AirlineArrayModel> airlineArrayList) {
		this.airlineArrayList = airlineArrayList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(index);
		parcel.writeString(to);
		parcel.writeString(from);
		parcel.writeFloat(total_fare_out);
		parcel.writeString(total_duration);
		parcel.writeString(total_flight_duration);
		parcel.writeString(total_stops);
		parcel.writeString(departure_date_time);
		parcel.writeString(departure_date);
		parcel.writeString(departure_time);
		parcel.writeString(arrival_date_time);
		parcel.writeString(arrival_date);
		parcel.writeString(arrival_time);
		parcel.writeString(IsRefundable);
		parcel.writeString(airlinename);
		parcel.writeString(airlineimage);
		parcel.writeString(flights);
		// writeTypedList writes a count of -1 for a null list, and createTypedArrayList turns that
		// back into null, so a null list comes back as null rather than as an empty list.
		parcel.writeTypedList(airlineArrayList);
	}

	/**
	 * Android locates this public static field by the name CREATOR when rebuilding instances, so
	 * it must keep that name.
	 */
	public static final Creator<InBoundDataModel> CREATOR = new Creator<InBoundDataModel>() {
		@Override
		public InBoundDataModel createFromParcel(Parcel parcel) {
			// The fields are assigned directly rather than through setters, which this anonymous
			// class can do because it is nested inside InBoundDataModel.
			InBoundDataModel bean = new InBoundDataModel();
			bean.index = parcel.readString();
			bean.to = parcel.readString();
			bean.from = parcel.readString();
			bean.total_fare_out = parcel.readFloat();
			bean.total_duration = parcel.readString();
			bean.total_flight_duration = parcel.readString();
			bean.total_stops = parcel.readString();
			bean.departure_date_time = parcel.readString();
			bean.departure_date = parcel.readString();
			bean.departure_time = parcel.readString();
			bean.arrival_date_time = parcel.readString();
			bean.arrival_date = parcel.readString();
			bean.arrival_time = parcel.readString();
			bean.IsRefundable = parcel.readString();
			bean.airlinename = parcel.readString();
			bean.airlineimage = parcel.readString();
			bean.flights = parcel.readString();
			bean.airlineArrayList = parcel.createTypedArrayList(AirlineArrayModel.CREATOR);
			return bean;
		}

		@Override
		public InBoundDataModel[] newArray(int i) {
			// Returns an array of the requested length filled with nulls, for the framework to
			// populate.
			return new InBoundDataModel[i];
		}
	};
}
