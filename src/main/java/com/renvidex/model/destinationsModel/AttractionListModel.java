/*
 * Carries a list of attraction entries plus an int flag between Android components, with both the
 * outer type and the nested entry type implementing Parcelable. writeToParcel writes outdated and
 * then the typed list. The Parcel constructor reads them back in that same order and hands each
 * entry to TripsalistBean.CREATOR. That creator reads thirteen strings in exactly the order
 * TripsalistBean.writeToParcel writes them. Any field added to either type must be written and
 * read at the same position, or every later value shifts.
 */
package com.renvidex.model.destinationsModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AttractionListModel implements Parcelable {

    /**
     * Int flag that is stored and parcelled as-is; nothing here interprets its value.
     */
    private int outdated;
    /**
     * May be null. writeTypedList writes a -1 length marker for a null list, and
     * createTypedArrayList turns that marker back into null, so a null list survives the round
     * trip.
     */
    private List<TripsalistBean> tripsalist;

    /**
     * The only declared constructor of the outer class. Its reads must stay in the order
     * writeToParcel uses: the int first, then the list.
     */
    protected AttractionListModel(Parcel in) {
        outdated = in.readInt();
        tripsalist = in.createTypedArrayList(TripsalistBean.CREATOR);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<AttractionListModel> CREATOR = new Creator<AttractionListModel>() {
        @Override
        public AttractionListModel createFromParcel(Parcel in) {
            return new AttractionListModel(in);
        }

        @Override
        public AttractionListModel[] newArray(int size) {
            return new AttractionListModel[size];
        }
    };

    public int getOutdated() {
        return outdated;
    }

    public List<TripsalistBean> getTripsalist() {
        return tripsalist;
    }

    public void setOutdated(int outdated) {
        this.outdated = outdated;
    }

    public void setTripsalist(List<TripsalistBean> tripsalist) {
        this.tripsalist = tripsalist;
    }

    /**
     * The order of these writes is the contract the Parcel constructor relies on when reading.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(outdated);
        dest.writeTypedList(tripsalist);
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Declares no constructor, so createFromParcel relies on the implicit public no-argument one.
     */
    public static class TripsalistBean implements Parcelable {

        private String code;
        private String title;
        private String producturl;
        private String shortDescription;
        private String location;
        private String city;
        private String primaryDestinationName;
        private String thumbnailHiResURL;
        private String duration;
        private String country;
        private String currencyCode;
        /**
         * Kept as a string alongside currencyCode; nothing here parses it.
         */
        private String price;
        private String shortTitle;

        /**
         * Builds an empty bean and assigns its private fields directly, reading one string per
         * field in writeToParcel order. For example, the third string read becomes producturl
         * because producturl is the third one written.
         */
        public static final Creator<TripsalistBean> CREATOR = new Creator<TripsalistBean>() {
            @Override
            public TripsalistBean createFromParcel(Parcel in) {
                TripsalistBean bean = new TripsalistBean();
                bean.code=in.readString();
                bean.title=in.readString();
                bean.producturl=in.readString();
                bean.shortDescription=in.readString();
                bean.location=in.readString();
                bean.city=in.readString();
                bean.primaryDestinationName=in.readString();
                bean.thumbnailHiResURL=in.readString();
                bean.duration=in.readString();
                bean.country=in.readString();
                bean.currencyCode=in.readString();
                bean.price=in.readString();
                bean.shortTitle=in.readString();

                return bean;

            }

            @Override
            public TripsalistBean[] newArray(int size) {
                return new TripsalistBean[size];
            }
        };

        public String getCity() {
            return city;
        }

        public String getCode() {
            return code;
        }

        public String getCountry() {
            return country;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDuration() {
            return duration;
        }

        public String getLocation() {
            return location;
        }

        public String getPrice() {
            return price;
        }

        public String getPrimaryDestinationName() {
            return primaryDestinationName;
        }

        public String getProducturl() {
            return producturl;
        }

        public String getShortDescription() {
            return shortDescription;
        }

        public String getShortTitle() {
            return shortTitle;
        }

        public String getThumbnailHiResURL() {
            return thumbnailHiResURL;
        }

        public String getTitle() {
            return title;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setPrimaryDestinationName(String primaryDestinationName) {
            this.primaryDestinationName = primaryDestinationName;
        }

        public void setProducturl(String producturl) {
            this.producturl = producturl;
        }

        public void setShortDescription(String shortDescription) {
            this.shortDescription = shortDescription;
        }

        public void setShortTitle(String shortTitle) {
            this.shortTitle = shortTitle;
        }

        public void setThumbnailHiResURL(String thumbnailHiResURL) {
            this.thumbnailHiResURL = thumbnailHiResURL;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.code);
            dest.writeString(this.title);
            dest.writeString(this.producturl);
            dest.writeString(this.shortDescription);
            dest.writeString(this.location);
            dest.writeString(this.city);
            dest.writeString(this.primaryDestinationName);
            dest.writeString(this.thumbnailHiResURL);
            dest.writeString(this.duration);
            dest.writeString(this.country);
            dest.writeString(this.currencyCode);
            dest.writeString(this.price);
            dest.writeString(this.shortTitle);
        }
    }
}
