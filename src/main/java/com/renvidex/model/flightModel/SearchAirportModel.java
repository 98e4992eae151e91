/*
 * Carries airport search results as two lists, popular cities and airports, across Android
 * parcels. It also tells a list screen how many non-empty sections there are. getSectionCount
 * checks each list on its own, so its result is 0, 1 or 2. writeToParcel writes PopularCities then
 * airportList, and the creator reads them back in that order. The nested PopularCitiesBean parcels
 * its own three strings the same way.
 */
package com.renvidex.model.flightModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchAirportModel implements Parcelable {

    /**
     * Holds PopularCitiesBean items of the nested type below. The getter, setter and parcel code
     * all use this capitalised name as it stands.
     */
    private List<PopularCitiesBean> PopularCities;

    private List<AirportListModel> airportList;

    public List<AirportListModel> getAirportList() {
        return airportList;
    }

    public List<PopularCitiesBean> getPopularCities() {
        return PopularCities;
    }

    /**
     * Adds one for each list that is non-null and has items. For example, an airportList of 5
     * entries with a null PopularCities gives 1, and two null or two empty lists give 0.
     */
    public int getSectionCount(){
        int sectionCount = 0;
        if(getAirportList() != null && !getAirportList().isEmpty() && getAirportList().size() > 0){
            sectionCount = sectionCount + 1;
        }
        if(getPopularCities() != null && !getPopularCities().isEmpty() && getPopularCities().size() > 0){
            sectionCount = sectionCount +1;
        }
        return sectionCount;
    }

    public void setAirportList(List<AirportListModel> airportList) {
        this.airportList = airportList;
    }

    public void setPopularCities(List<PopularCitiesBean> popularCities) {
        PopularCities = popularCities;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // PopularCities goes first and airportList second. createFromParcel must read them in that
        // order, each with the CREATOR of its own element type.
        dest.writeTypedList(PopularCities);
        dest.writeTypedList(airportList);
    }

    /**
     * Used by the creator, which then sets both lists. Until they are set both are null and
     * getSectionCount returns 0.
     */
    public SearchAirportModel() {

    }

    public static final Parcelable.Creator<SearchAirportModel> CREATOR = new Parcelable.Creator<SearchAirportModel>() {
        @Override
        public SearchAirportModel createFromParcel(Parcel in) {

            SearchAirportModel sectionDataModel = new SearchAirportModel();

            sectionDataModel.PopularCities = in.createTypedArrayList(PopularCitiesBean.CREATOR);
            // AirportListModel.CREATOR must read exactly what each AirportListModel element wrote,
            // or the positions in the parcel shift.
            sectionDataModel.airportList = in.createTypedArrayList(AirportListModel.CREATOR);
            return sectionDataModel;
        }

        @Override
        public SearchAirportModel[] newArray(int size) {
            return new SearchAirportModel[size];
        }
    };

    /**
     * Static, so instances can be created and unparcelled without any outer SearchAirportModel.
     */
    public static class PopularCitiesBean implements Parcelable {
        private String originAirportCode;
        private String originCity;

        private String originAirportName;

        public String getOriginAirportCode() {
            return originAirportCode;
        }

        public String getOriginAirportName() {
            return originAirportName;
        }

        public String getOriginCity() {
            return originCity;
        }

        public void setOriginAirportCode(String originAirportCode) {
            this.originAirportCode = originAirportCode;
        }

        public void setOriginAirportName(String originAirportName) {
            this.originAirportName = originAirportName;
        }

        public void setOriginCity(String originCity) {
            this.originCity = originCity;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as code, city, then name; the creator below reads them back in that same
            // order.
            dest.writeString(originAirportCode);
            dest.writeString(originCity);
            dest.writeString(originAirportName);
        }

        public PopularCitiesBean(){}

        public static final Parcelable.Creator<PopularCitiesBean> CREATOR = new Parcelable.Creator<PopularCitiesBean>() {
            @Override
            public PopularCitiesBean createFromParcel(Parcel in) {

                PopularCitiesBean bean = new PopularCitiesBean();
                bean.originAirportCode = in.readString();
                bean.originCity = in.readString();
                bean.originAirportName = in.readString();

                return bean;
            }

            @Override
            public PopularCitiesBean[] newArray(int size) {
                return new PopularCitiesBean[size];
            }
        };
    }
}
