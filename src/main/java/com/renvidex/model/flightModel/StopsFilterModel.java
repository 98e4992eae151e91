/*
 * Parcels one stops-filter entry, made of a stop label, a count and a list of integer indexes,
 * written and read back in one fixed order.
 */
package com.renvidex.model.flightModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class StopsFilterModel implements Parcelable{

    private String stopNo;
    private int count;

    /**
     * Carried with writeList and readArrayList rather than as a typed list, because Integer is not
     * Parcelable. Each element is written as a generic parcel value.
     */
    private ArrayList<Integer> indexes;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written as stopNo, count then indexes. createFromParcel reads them back in that order, using
        // readString, readInt then readArrayList.
        parcel.writeString(this.stopNo);
        parcel.writeInt(this.count);
        parcel.writeList(this.indexes);
    }

    public int getCount() {
        return count;
    }

    public ArrayList<Integer> getIndexes() {
        return indexes;
    }

    public String getStopNo() {
        return stopNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndexes(ArrayList<Integer> indexes) {
        this.indexes = indexes;
    }

    public void setStopNo(String stopNo) {
        this.stopNo = stopNo;
    }

    public static final Parcelable.Creator<StopsFilterModel> CREATOR = new Parcelable.Creator<StopsFilterModel>() {
        @Override
        public StopsFilterModel createFromParcel(Parcel in) {

            StopsFilterModel stopsFilterModel = new StopsFilterModel();
            stopsFilterModel.stopNo = in.readString();
            stopsFilterModel.count = in.readInt();
            // readArrayList returns a raw list, so it is cast to ArrayList<Integer> to fit the
            // field. A list written as null comes back as null.
            stopsFilterModel.indexes = (ArrayList<Integer>) in.readArrayList(Integer.class.getClassLoader());

            return stopsFilterModel;
        }

        @Override
        public StopsFilterModel[] newArray(int size) {
            return new StopsFilterModel[size];
        }
    };
}
