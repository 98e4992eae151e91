/*
 * Carries a list of product entries between Android components through Parcelable. The outer
 * object writes its list with writeTypedList, and its Parcel constructor reads it back with
 * createTypedArrayList, which builds each element through PRODUCTBean.CREATOR. Each bean flattens
 * itself as a fixed sequence of strings, so its writeToParcel and its Parcel constructor must stay
 * in the same order. ATTRACTIONBean is parcelled the same way, but no field of the outer class
 * holds it.
 */
package com.renvidex.model.destinationsModel.searchDestinationModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SearchDestinationModel implements Parcelable {

    /**
     * Stays null after the no-argument constructor until setPRODUCT is called; getSectionCount
     * needs it set.
     */
    private List<PRODUCTBean> PRODUCT;

    public SearchDestinationModel(){

    }

    protected SearchDestinationModel(Parcel in) {
        // Reads the size and elements written by writeTypedList in writeToParcel; if a null list
        // was written, this yields null again.
        PRODUCT = in.createTypedArrayList(PRODUCTBean.CREATOR);
    }

    /**
     * The Android framework looks up this static CREATOR field by name to rebuild instances from a
     * Parcel.
     */
    public static final Creator<SearchDestinationModel> CREATOR = new Creator<SearchDestinationModel>() {
        @Override
        public SearchDestinationModel createFromParcel(Parcel in) {
            return new SearchDestinationModel(in);
        }

        @Override
        public SearchDestinationModel[] newArray(int size) {
            // Only allocates an array of the requested size with every slot null.
            return new SearchDestinationModel[size];
        }
    };

    public List<PRODUCTBean> getPRODUCT() {
        return PRODUCT;
    }

    /**
     * Returns 1 when the list holds at least one product and 0 when it is empty, so the products
     * form either a single section or none; three products, for example, give 1. The list is
     * dereferenced directly, so it must be non-null.
     */
    public int getSectionCount() {
        return (getPRODUCT().isEmpty() || getPRODUCT().size() <= 0) ? 0 : 1;
    }

    public void setPRODUCT(List<PRODUCTBean> PRODUCT) {
        this.PRODUCT = PRODUCT;
    }

    @Override
    public int describeContents() {
        // 0 tells Parcelable that no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the element count followed by each PRODUCTBean's own writeToParcel output; the
        // Parcel constructor relies on this layout.
        parcel.writeTypedList(PRODUCT);
    }

    /**
     * One product entry whose thirteen fields are all strings, including price and duration, so no
     * number parsing happens on write or read.
     */
    public static class PRODUCTBean implements Parcelable{

        private String city;
        private String thumbnailHiResURL;
        private String primaryDestinationName;
        private String duration;
        private String country;
        private String currencyCode;
        private String location;
        private String price;
        private String shortTitle;
        private String producturl;
        private String shortDescription;
        private String code;
        private String title;

        /**
         * Leaves every field null until set, for building beans in code rather than from a Parcel.
         */
        public PRODUCTBean() {

        }

        // Read order must match writeToParcel
        protected PRODUCTBean(Parcel in) {
            code = in.readString();
            title = in.readString();
            producturl = in.readString();
            shortDescription = in.readString();
            location = in.readString();
            city = in.readString();
            primaryDestinationName = in.readString();
            thumbnailHiResURL = in.readString();
            duration = in.readString();
            country = in.readString();
            currencyCode = in.readString();
            price = in.readString();
            shortTitle = in.readString();
        }

        /**
         * Used by the outer Parcel constructor's createTypedArrayList to rebuild each list
         * element.
         */
        public static final Creator<PRODUCTBean> CREATOR = new Creator<PRODUCTBean>() {
            @Override
            public PRODUCTBean createFromParcel(Parcel in) {
                return new PRODUCTBean(in);
            }

            @Override
            public PRODUCTBean[] newArray(int size) {
                return new PRODUCTBean[size];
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
        public void writeToParcel(Parcel parcel, int i) {
            // Each string is written by position with no field name, so a new field must be
            // appended at the same position here and in the Parcel constructor. If city and
            // location were swapped on one side only, each product would come back with those two
            // values exchanged.
            parcel.writeString(code);
            parcel.writeString(title);
            parcel.writeString(producturl);
            parcel.writeString(shortDescription);
            parcel.writeString(location);
            parcel.writeString(city);
            parcel.writeString(primaryDestinationName);
            parcel.writeString(thumbnailHiResURL);
            parcel.writeString(duration);
            parcel.writeString(country);
            parcel.writeString(currencyCode);
            parcel.writeString(price);
            parcel.writeString(shortTitle);
        }
    }

    /**
     * Attraction entry holding seven strings, with destinationId stored as text; it is parcelled
     * like PRODUCTBean but is not part of the outer list.
     */
    public static class ATTRACTIONBean implements Parcelable{

        private String destinationId;
        private String title;
        private String primaryDestinationUrlName;
        private String seoId;
        private String pageUrlName;
        private String thumbnailURL;
        private String url;

        public ATTRACTIONBean() {

        }

        protected ATTRACTIONBean(Parcel in) {
            // Reads the seven strings in the order writeToParcel writes them, destinationId first
            // and url last; changing one order without the other shifts values into the wrong
            // fields.
            destinationId = in.readString();
            title = in.readString();
            primaryDestinationUrlName = in.readString();
            seoId = in.readString();
            pageUrlName = in.readString();
            thumbnailURL = in.readString();
            url = in.readString();
        }

        /**
         * Lets a Parcel or a typed list rebuild ATTRACTIONBean instances through the Parcel
         * constructor above.
         */
        public static final Creator<ATTRACTIONBean> CREATOR = new Creator<ATTRACTIONBean>() {
            @Override
            public ATTRACTIONBean createFromParcel(Parcel in) {
                return new ATTRACTIONBean(in);
            }

            @Override
            public ATTRACTIONBean[] newArray(int size) {
                return new ATTRACTIONBean[size];
            }
        };

        public String getDestinationId() {
            return destinationId;
        }

        public String getPageUrlName() {
            return pageUrlName;
        }

        public String getPrimaryDestinationUrlName() {
            return primaryDestinationUrlName;
        }

        public String getSeoId() {
            return seoId;
        }

        public String getThumbnailURL() {
            return thumbnailURL;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDestinationId(String destinationId) {
            this.destinationId = destinationId;
        }

        public void setPageUrlName(String pageUrlName) {
            this.pageUrlName = pageUrlName;
        }

        public void setPrimaryDestinationUrlName(String primaryDestinationUrlName) {
            this.primaryDestinationUrlName = primaryDestinationUrlName;
        }

        public void setSeoId(String seoId) {
            this.seoId = seoId;
        }

        public void setThumbnailURL(String thumbnailURL) {
            this.thumbnailURL = thumbnailURL;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Write order is mirrored by the Parcel constructor; a null field is written as a null
            // string and read back as null.
            parcel.writeString(destinationId);
            parcel.writeString(title);
            parcel.writeString(primaryDestinationUrlName);
            parcel.writeString(seoId);
            parcel.writeString(pageUrlName);
            parcel.writeString(thumbnailURL);
            parcel.writeString(url);
        }
    }
}
