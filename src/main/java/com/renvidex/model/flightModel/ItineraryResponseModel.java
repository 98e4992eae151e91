/*
 * Holds an itinerary response and implements Parcelable so it can pass through a Parcel. It stores
 * two strings (status and trace id) and seven ints: an order id, the GST, price-change and
 * passport flags, and the adult, child and infant counts. writeToParcel writes the two strings and
 * then the seven ints, and CREATOR reads them back in the same order.
 */
package com.renvidex.model.flightModel;

import android.os.Parcel;
import android.os.Parcelable;

public class ItineraryResponseModel implements Parcelable {

	private String Status, Trace_id;
	/**
	 * The flag-like values are ints rather than booleans, so the getters named is... return the
	 * raw int and callers decide what each value means.
	 */
	private int OrderId, isGstRequired, isPriceChanged, AdultCount, ChildCount, infantCount, ShowPassport;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(Status);
		parcel.writeString(Trace_id);
		parcel.writeInt(OrderId);
		parcel.writeInt(isGstRequired);
		parcel.writeInt(isPriceChanged);
		parcel.writeInt(AdultCount);
		parcel.writeInt(ChildCount);
		parcel.writeInt(infantCount);
		parcel.writeInt(ShowPassport);
	}

	public int getAdultCount() {
		return AdultCount;
	}

	public int getChildCount() {
		return ChildCount;
	}

	public int getInfantCount() {
		return infantCount;
	}

	public int getOrderId() {
		return OrderId;
	}

	/**
	 * Returns the stored int unchanged; it is not converted to a boolean.
	 */
	public int isGstRequired() {
		return isGstRequired;
	}

	public String getStatus() {
		return Status;
	}

	public String getTrace_id() {
		return Trace_id;
	}

	public int isPriceChanged() {
		return isPriceChanged;
	}

	public int isShowPassport() {
		return ShowPassport;
	}

	public void setAdultCount(int adultCount) {
		AdultCount = adultCount;
	}

	public void setChildCount(int childCount) {
		ChildCount = childCount;
	}

	public void setInfantCount(int infantCount) {
		this.infantCount = infantCount;
	}

	public void setOrderId(int orderId) {
		OrderId = orderId;
	}

	public void setGstRequired(int gstRequired) {
		isGstRequired = gstRequired;
	}

	public void setPriceChanged(int priceChanged) {
		isPriceChanged = priceChanged;
	}

	public void setShowPassport(int showPassport) {
		ShowPassport = showPassport;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public void setTrace_id(String trace_id) {
		Trace_id = trace_id;
	}

	public static final Creator<ItineraryResponseModel> CREATOR = new Creator<ItineraryResponseModel>() {
		@Override
		public ItineraryResponseModel createFromParcel(Parcel parcel) {
			ItineraryResponseModel bean = new ItineraryResponseModel();
			bean.Status = parcel.readString();
			bean.Trace_id = parcel.readString();
			bean.OrderId = parcel.readInt();
			bean.isGstRequired = parcel.readInt();
			bean.isPriceChanged = parcel.readInt();
			bean.AdultCount = parcel.readInt();
			bean.ChildCount = parcel.readInt();
			bean.infantCount = parcel.readInt();
			bean.ShowPassport = parcel.readInt();
			return bean;
		}

		@Override
		public ItineraryResponseModel[] newArray(int i) {
			return new ItineraryResponseModel[i];
		}
	};

}
