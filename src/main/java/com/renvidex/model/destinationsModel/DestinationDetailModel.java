/*
 * Holds one detailed product record as a mutable data object. It keeps text, price, location,
 * count and flag fields, plus lists of nested beans for age bands, booking questions, passenger
 * attributes and product and user photos. Getters and setters read and replace fields with no
 * checks. The outer class and four of the nested beans are Android Parcelables: writeToParcel
 * flattens fields in a fixed order, and each CREATOR rebuilds an object by reading them back in
 * that same order. Several fields are never written to the parcel, so they come back null after a
 * round trip.
 */
package com.renvidex.model.destinationsModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Every field starts at its Java default (null, 0 or false) until a setter or the parcel CREATOR
 * fills it. No setter validates or copies its argument, so the object shares whatever references
 * it is given.
 */
public class DestinationDetailModel implements Parcelable {
    /**
     * Stored as a long and sent through the parcel with writeLong and readLong, but setId only
     * takes an int. Larger ids can reach this field only through createFromParcel.
     */
    private long id;
    private String code;
    private String supplierCode;
    private String shortTitle;
    private String title;
    private String shortDescription;
    private String description;
    /**
     * All money values here are plain strings, each with a separately held formatted twin, as with
     * price and priceFormatted. Nothing in this class parses them or keeps the two members of a
     * pair consistent.
     */
    private String price;
    private String priceFormatted;
    private String productUrlName;
    private String thumbnailURL;
    private String thumbnailHiResURL;
    private String duration;
    /**
     * The id fields and most counters are ints and go through the parcel with writeInt and
     * readInt, at fixed places among the string writes.
     */
    private int destinationId;
    private int primaryDestinationId;
    private String primaryDestinationName;
    private String location;
    private String city;
    private String region;
    private String country;
    private String merchantNetPriceFrom;
    private String merchantNetPriceFromFormatted;
    private String savingAmount;
    private String savingAmountFormated;
    private String departureTime;
    private String departurePoint;
    private String departureTimeComments;
    private String returnDetails;
    private String specialOffer;
    private String essential;
    private String admission;
    private String translationLevel;
    private int photoCount;
    private int reviewCount;
    private String rrp;
    private String rrpformatted;
    /**
     * Kept as an int rather than a boolean, so any value the caller sets goes through the parcel
     * unchanged.
     */
    private int onSale;
    private int videoCount;
    private String specialReservation;
    /**
     * Typed as Object and never written by writeToParcel, so a copy rebuilt from a parcel always
     * has null here.
     */
    private Object specialReservationDetails;
    private int maxTravellerCount;
    private String itinerary;
    private String applePassSupported;
    private String operates;
    private String specialOfferAvailable;
    private String supplierName;
    private String primaryDestinationUrlName;
    private String voucherOption;
    private String voucherRequirements;
    private String mapURL;
    private int tourGradesAvailable;
    private String currencyCode;
    private int onRequestPeriod;
    private int panoramaCount;
    private String bookingEngineId;
    private int updated;
    private int sortOrder;
    private int details_synced;
    private String updated_at;
    private String uniqueShortDescription;
    private String error;
    private int allTravellerNamesRequired;
    private int active;
    /**
     * Like specialReservationDetails, the three Object fields webURL, primaryGroupId and pas are
     * skipped by the parcel code and arrive null on the receiving side.
     */
    private Object webURL;
    private Object primaryGroupId;
    private Object pas;
    /**
     * A wildcard list that is not parcelled, so videos is null after createFromParcel.
     */
    private List<?> videos;
    private List<String> inclusions;
    /**
     * PassengerAttributesBean does not implement Parcelable, and this list is neither written nor
     * read by the parcel code, so it is null in a rebuilt copy.
     */
    private List<PassengerAttributesBean> passengerAttributes;
    private List<String> additionalInfo;
    /**
     * Declared as ArrayList, which matches the type createStringArrayList returns when the list is
     * read back from a parcel.
     */
    private ArrayList<String> salesPoints;
    private List<String> exclusions;
    /**
     * Another wildcard list that the parcel code skips, so highlights comes back null.
     */
    private List<?> highlights;
    private List<ProductPhotosBean> productPhotos;
    /**
     * Declared as ArrayList, which matches what createTypedArrayList returns for
     * AgeBandsBean.CREATOR.
     */
    private ArrayList<AgeBandsBean> ageBands;
    private List<BookingQuestionsBean> bookingQuestions;
    private List<UserPhotosBean> userPhotos;

    public int getActive() {
        return active;
    }

    /**
     * Returns the model's own list, not a copy, so changes made by the caller show up in this
     * object and in anything written to a parcel afterwards. It may be null.
     */
    public List<String> getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAdmission() {
        return admission;
    }

    /**
     * Returns the stored ArrayList itself. Callers that edit a band's count change the instance
     * held by this model.
     */
    public ArrayList<AgeBandsBean> getAgeBands() {
        return ageBands;
    }

    public int getAllTravellerNamesRequired() {
        return allTravellerNamesRequired;
    }

    public String getApplePassSupported() {
        return applePassSupported;
    }

    public String getBookingEngineId() {
        return bookingEngineId;
    }

    public List<BookingQuestionsBean> getBookingQuestions() {
        return bookingQuestions;
    }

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

    public String getDeparturePoint() {
        return departurePoint;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getDepartureTimeComments() {
        return departureTimeComments;
    }

    public String getDescription() {
        return description;
    }

    public int getDestinationId() {
        return destinationId;
    }

    public int getDetails_synced() {
        return details_synced;
    }

    public String getDuration() {
        return duration;
    }

    public String getError() {
        return error;
    }

    public String getEssential() {
        return essential;
    }

    public List<String> getExclusions() {
        return exclusions;
    }

    public List<?> getHighlights() {
        return highlights;
    }

    /**
     * Returns the full long value, even though setId can only supply values in the int range.
     */
    public long getId() {
        return id;
    }

    public List<String> getInclusions() {
        return inclusions;
    }

    public String getItinerary() {
        return itinerary;
    }

    public String getLocation() {
        return location;
    }

    public String getMapURL() {
        return mapURL;
    }

    public int getMaxTravellerCount() {
        return maxTravellerCount;
    }

    public String getMerchantNetPriceFrom() {
        return merchantNetPriceFrom;
    }

    public String getMerchantNetPriceFromFormatted() {
        return merchantNetPriceFromFormatted;
    }

    public int getOnRequestPeriod() {
        return onRequestPeriod;
    }

    public int getOnSale() {
        return onSale;
    }

    public String getOperates() {
        return operates;
    }

    public int getPanoramaCount() {
        return panoramaCount;
    }

    public Object getPas() {
        return pas;
    }

    public List<PassengerAttributesBean> getPassengerAttributes() {
        return passengerAttributes;
    }

    public int getPhotoCount() {
        return photoCount;
    }

    public String getPrice() {
        return price;
    }

    public String getPriceFormatted() {
        return priceFormatted;
    }

    public int getPrimaryDestinationId() {
        return primaryDestinationId;
    }

    public String getPrimaryDestinationName() {
        return primaryDestinationName;
    }

    public String getPrimaryDestinationUrlName() {
        return primaryDestinationUrlName;
    }

    public Object getPrimaryGroupId() {
        return primaryGroupId;
    }

    public List<ProductPhotosBean> getProductPhotos() {
        return productPhotos;
    }

    public String getProductUrlName() {
        return productUrlName;
    }

    public String getRegion() {
        return region;
    }

    public String getReturnDetails() {
        return returnDetails;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public String getRrp() {
        return rrp;
    }

    public String getRrpformatted() {
        return rrpformatted;
    }

    public ArrayList<String> getSalesPoints() {
        return salesPoints;
    }

    public String getSavingAmount() {
        return savingAmount;
    }

    public String getSavingAmountFormated() {
        return savingAmountFormated;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getSpecialOffer() {
        return specialOffer;
    }

    public String getSpecialOfferAvailable() {
        return specialOfferAvailable;
    }

    public String getSpecialReservation() {
        return specialReservation;
    }

    public Object getSpecialReservationDetails() {
        return specialReservationDetails;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getThumbnailHiResURL() {
        return thumbnailHiResURL;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public String getTitle() {
        return title;
    }

    public int getTourGradesAvailable() {
        return tourGradesAvailable;
    }

    public String getTranslationLevel() {
        return translationLevel;
    }

    public String getUniqueShortDescription() {
        return uniqueShortDescription;
    }

    public int getUpdated() {
        return updated;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public List<UserPhotosBean> getUserPhotos() {
        return userPhotos;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public List<?> getVideos() {
        return videos;
    }

    public String getVoucherOption() {
        return voucherOption;
    }

    public String getVoucherRequirements() {
        return voucherRequirements;
    }

    public Object getWebURL() {
        return webURL;
    }

    public void setActive(int active) {
        this.active = active;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list by the caller are also seen
     * here.
     */
    public void setAdditionalInfo(List<String> additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAdmission(String admission) {
        this.admission = admission;
    }

    /**
     * Only an ArrayList is accepted, to match the field type and the list type the parcel CREATOR
     * produces.
     */
    public void setAgeBands(ArrayList<AgeBandsBean> ageBands) {
        this.ageBands = ageBands;
    }

    public void setAllTravellerNamesRequired(int allTravellerNamesRequired) {
        this.allTravellerNamesRequired = allTravellerNamesRequired;
    }

    public void setApplePassSupported(String applePassSupported) {
        this.applePassSupported = applePassSupported;
    }

    public void setBookingEngineId(String bookingEngineId) {
        this.bookingEngineId = bookingEngineId;
    }

    public void setBookingQuestions(List<BookingQuestionsBean> bookingQuestions) {
        this.bookingQuestions = bookingQuestions;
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

    public void setDeparturePoint(String departurePoint) {
        this.departurePoint = departurePoint;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDepartureTimeComments(String departureTimeComments) {
        this.departureTimeComments = departureTimeComments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinationId(int destinationId) {
        this.destinationId = destinationId;
    }

    public void setDetails_synced(int details_synced) {
        this.details_synced = details_synced;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setEssential(String essential) {
        this.essential = essential;
    }

    public void setExclusions(List<String> exclusions) {
        this.exclusions = exclusions;
    }

    public void setHighlights(List<?> highlights) {
        this.highlights = highlights;
    }

    /**
     * The int argument is widened to long. For example, setId(42) stores 42L, which writeToParcel
     * then writes as a long.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setInclusions(List<String> inclusions) {
        this.inclusions = inclusions;
    }

    public void setItinerary(String itinerary) {
        this.itinerary = itinerary;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMapURL(String mapURL) {
        this.mapURL = mapURL;
    }

    public void setMaxTravellerCount(int maxTravellerCount) {
        this.maxTravellerCount = maxTravellerCount;
    }

    public void setMerchantNetPriceFrom(String merchantNetPriceFrom) {
        this.merchantNetPriceFrom = merchantNetPriceFrom;
    }

    public void setMerchantNetPriceFromFormatted(String merchantNetPriceFromFormatted) {
        this.merchantNetPriceFromFormatted = merchantNetPriceFromFormatted;
    }

    public void setOnRequestPeriod(int onRequestPeriod) {
        this.onRequestPeriod = onRequestPeriod;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }

    public void setOperates(String operates) {
        this.operates = operates;
    }

    public void setPanoramaCount(int panoramaCount) {
        this.panoramaCount = panoramaCount;
    }

    /**
     * Any object is accepted, but the value exists only in this instance. writeToParcel does not
     * carry it.
     */
    public void setPas(Object pas) {
        this.pas = pas;
    }

    /**
     * The stored list lives only in this instance. The parcel code neither writes it nor reads it
     * back.
     */
    public void setPassengerAttributes(List<PassengerAttributesBean> passengerAttributes) {
        this.passengerAttributes = passengerAttributes;
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceFormatted(String priceFormatted) {
        this.priceFormatted = priceFormatted;
    }

    public void setPrimaryDestinationId(int primaryDestinationId) {
        this.primaryDestinationId = primaryDestinationId;
    }

    public void setPrimaryDestinationName(String primaryDestinationName) {
        this.primaryDestinationName = primaryDestinationName;
    }

    public void setPrimaryDestinationUrlName(String primaryDestinationUrlName) {
        this.primaryDestinationUrlName = primaryDestinationUrlName;
    }

    public void setPrimaryGroupId(Object primaryGroupId) {
        this.primaryGroupId = primaryGroupId;
    }

    public void setProductPhotos(List<ProductPhotosBean> productPhotos) {
        this.productPhotos = productPhotos;
    }

    public void setProductUrlName(String productUrlName) {
        this.productUrlName = productUrlName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setReturnDetails(String returnDetails) {
        this.returnDetails = returnDetails;
    }

    public void setReviewCount(int reviewCount) {
        this.reviewCount = reviewCount;
    }

    public void setRrp(String rrp) {
        this.rrp = rrp;
    }

    public void setRrpformatted(String rrpformatted) {
        this.rrpformatted = rrpformatted;
    }

    /**
     * Requires an ArrayList, consistent with the field and with createStringArrayList on the read
     * side.
     */
    public void setSalesPoints(ArrayList<String> salesPoints) {
        this.salesPoints = salesPoints;
    }

    public void setSavingAmount(String savingAmount) {
        this.savingAmount = savingAmount;
    }

    public void setSavingAmountFormated(String savingAmountFormated) {
        this.savingAmountFormated = savingAmountFormated;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSpecialOffer(String specialOffer) {
        this.specialOffer = specialOffer;
    }

    public void setSpecialOfferAvailable(String specialOfferAvailable) {
        this.specialOfferAvailable = specialOfferAvailable;
    }

    public void setSpecialReservation(String specialReservation) {
        this.specialReservation = specialReservation;
    }

    public void setSpecialReservationDetails(Object specialReservationDetails) {
        this.specialReservationDetails = specialReservationDetails;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public void setThumbnailHiResURL(String thumbnailHiResURL) {
        this.thumbnailHiResURL = thumbnailHiResURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTourGradesAvailable(int tourGradesAvailable) {
        this.tourGradesAvailable = tourGradesAvailable;
    }

    public void setTranslationLevel(String translationLevel) {
        this.translationLevel = translationLevel;
    }

    public void setUniqueShortDescription(String uniqueShortDescription) {
        this.uniqueShortDescription = uniqueShortDescription;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUserPhotos(List<UserPhotosBean> userPhotos) {
        this.userPhotos = userPhotos;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * Videos set here are not carried through the parcel.
     */
    public void setVideos(List<?> videos) {
        this.videos = videos;
    }

    public void setVoucherOption(String voucherOption) {
        this.voucherOption = voucherOption;
    }

    public void setVoucherRequirements(String voucherRequirements) {
        this.voucherRequirements = voucherRequirements;
    }

    public void setWebURL(Object webURL) {
        this.webURL = webURL;
    }


    /**
     * One age band with its bounds, adult flags, a numeric id, labels and a count. It is
     * Parcelable so that the outer model can write and read a typed list of bands. writeToParcel
     * and CREATOR must handle the nine fields in the same order.
     */
    public static class AgeBandsBean implements Parcelable {
        /**
         * sortOrder : 1
         * ageFrom : 16
         * ageTo : 29
         * adult : true
         * bandId : 57291
         * pluralDescription : Adults
         * treatAsAdult : true
         * count : 0
         * description : Adult
         */

        private int sortOrder;
        private int ageFrom;
        private int ageTo;
        /**
         * Each boolean travels through the parcel as a single byte, 1 for true and 0 for false.
         */
        private boolean adult;
        private int bandId;
        private String pluralDescription;
        private boolean treatAsAdult;
        /**
         * A mutable counter that defaults to 0. It is written and read with the other fields, so a
         * value set before parcelling survives the trip.
         */
        private int count;
        private String description;

        public int getAgeFrom() {
            return ageFrom;
        }

        public int getAgeTo() {
            return ageTo;
        }

        public int getBandId() {
            return bandId;
        }

        public int getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public String getPluralDescription() {
            return pluralDescription;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public boolean isAdult() {
            return adult;
        }

        public boolean isTreatAsAdult() {
            return treatAsAdult;
        }

        public void setAdult(boolean adult) {
            this.adult = adult;
        }

        public void setAgeFrom(int ageFrom) {
            this.ageFrom = ageFrom;
        }

        public void setAgeTo(int ageTo) {
            this.ageTo = ageTo;
        }

        public void setBandId(int bandId) {
            this.bandId = bandId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPluralDescription(String pluralDescription) {
            this.pluralDescription = pluralDescription;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setTreatAsAdult(boolean treatAsAdult) {
            this.treatAsAdult = treatAsAdult;
        }


        /**
         * Android looks up a public static field named CREATOR to rebuild the bean. Its reads must
         * follow the exact order of writeToParcel below, or every later field picks up the wrong
         * bytes.
         */
        public  static final Creator <AgeBandsBean> CREATOR = new Creator<AgeBandsBean>() {
            @Override
            public AgeBandsBean createFromParcel(Parcel in) {
                // Builds the bean through the default constructor and assigns the private fields
                // directly, which the anonymous class may do because it is nested in the same
                // top-level class.
                AgeBandsBean bean = new AgeBandsBean();
                bean.sortOrder = in.readInt();
                bean.ageFrom = in.readInt();
                bean.ageTo = in.readInt();
                // Any nonzero byte counts as true. A byte of 1 written for adult == true reads
                // back as true, and 0 reads back as false.
                bean.adult = in.readByte() !=0;
                bean.bandId = in.readInt();
                bean.pluralDescription=in.readString();
                bean.treatAsAdult = in.readByte() !=0;
                bean.count = in.readInt();
                bean.description = in.readString();
                return bean;
            }

            @Override
            public AgeBandsBean[] newArray(int i) {
                // Returns an array of i null slots, which the framework fills.
                return new AgeBandsBean[i];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order here defines the wire layout: four ints and a byte around the two
            // description strings, then count. Adding a field means adding it at the same position
            // in createFromParcel.
            parcel.writeInt(sortOrder);
            parcel.writeInt(ageFrom);
            parcel.writeInt(ageTo);
            // Converts the boolean to 1 or 0 because Parcel has no boolean writer used here. The
            // read side turns it back with a != 0 test.
            parcel.writeByte((byte) (adult ? 1 : 0));
            parcel.writeInt(bandId);
            parcel.writeString(pluralDescription);
            parcel.writeByte((byte) (treatAsAdult ? 1 : 0));
            parcel.writeInt(count);
            parcel.writeString(description);
        }
    }

    /**
     * One booking question, with both a numeric and a string question id, titles, a required flag
     * and a message. It is Parcelable so the outer model can pass its question list with
     * writeTypedList.
     */
    public static class BookingQuestionsBean  implements Parcelable {

        private int sortOrder;
        /**
         * The int questionId and the String stringQuestionId are separate fields, each with its
         * own slot in the parcel. Neither is derived from the other.
         */
        private int questionId;
        private String subTitle;
        private String stringQuestionId;
        private String title;
        private boolean required;
        private String message;


        public String getMessage() {
            return message;
        }

        public int getQuestionId() {
            return questionId;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public String getStringQuestionId() {
            return stringQuestionId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTitle() {
            return title;
        }

        public boolean isRequired() {
            return required;
        }


        /**
         * Reads sortOrder and questionId as ints, then subTitle, stringQuestionId and title as
         * strings, then required as a byte, then message. This mirrors writeToParcel exactly.
         */
        public static final Creator<BookingQuestionsBean> CREATOR = new Creator<BookingQuestionsBean>() {
            @Override
            public BookingQuestionsBean createFromParcel(Parcel in) {
                BookingQuestionsBean bean = new BookingQuestionsBean();
                bean.sortOrder = in.readInt();
                bean.questionId = in.readInt();
                bean.subTitle = in.readString();
                bean.stringQuestionId=in.readString();
                bean.title = in.readString();
                // A nonzero byte means the question is required. The writer only emits 1 or 0.
                bean.required= in.readByte() !=0;
                bean.message= in.readString();
                return bean;
            }

            @Override
            public BookingQuestionsBean[] newArray(int i) {
                // Returns an array of i null references for the framework to fill.
                return new BookingQuestionsBean[i];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are held.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The order of these writes must stay identical to the reads in CREATOR. Swapping the
            // two int writes, for example, would silently exchange sortOrder and questionId on the
            // receiving side.
            parcel.writeInt(sortOrder);
            parcel.writeInt(questionId);
            parcel.writeString(subTitle);
            parcel.writeString(stringQuestionId);
            parcel.writeString(title);
            // Encodes required as 1 or 0 so the reader's != 0 test restores it.
            parcel.writeByte((byte) (required ? 1 : 0));
            parcel.writeString(message);
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setStringQuestionId(String stringQuestionId) {
            this.stringQuestionId = stringQuestionId;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }



    /**
     * A plain bean for one passenger attribute, with an id, a title, a required flag, two custom
     * attribute strings and validation messages. It does not implement Parcelable, which is why
     * the outer model's passengerAttributes list has no place in the parcel layout.
     */
    public static class PassengerAttributesBean  {

        private String questionId;
        private String title;
        private boolean required;
        /**
         * The two custom attribute values are independent strings. This class does no unit
         * conversion between them.
         */
        private String customAttribute_kg;
        private String customAttribute_lb;
        private String errorValidationMessage;
        private String validateType;
        private String errorMissingMessage;


        public String getCustomAttribute_kg() {
            return customAttribute_kg;
        }

        public String getCustomAttribute_lb() {
            return customAttribute_lb;
        }

        public String getErrorMissingMessage() {
            return errorMissingMessage;
        }

        public String getErrorValidationMessage() {
            return errorValidationMessage;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getTitle() {
            return title;
        }

        public String getValidateType() {
            return validateType;
        }

        /**
         * Returns the stored flag, which defaults to false until set.
         */
        public boolean isRequired() {
            return required;
        }

        public void setCustomAttribute_kg(String customAttribute_kg) {
            this.customAttribute_kg = customAttribute_kg;
        }

        public void setCustomAttribute_lb(String customAttribute_lb) {
            this.customAttribute_lb = customAttribute_lb;
        }

        public void setErrorMissingMessage(String errorMissingMessage) {
            this.errorMissingMessage = errorMissingMessage;
        }

        public void setErrorValidationMessage(String errorValidationMessage) {
            this.errorValidationMessage = errorValidationMessage;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setRequired(boolean required) {
            this.required = required;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setValidateType(String validateType) {
            this.validateType = validateType;
        }
    }

    /**
     * A user-supplied photo with a title, an image URL and a caption. Its three strings are
     * parcelled in the order title, photoURL, caption, and CREATOR reads them back in that order.
     */
    public  static class UserPhotosBean  implements Parcelable{

        private String title;
        private String photoURL;
        private String caption;



        public String getCaption() {
            return caption;
        }

        public String getPhotoURL() {
            return photoURL;
        }

        public String getTitle() {
            return title;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setPhotoURL(String photoURL) {
            this.photoURL = photoURL;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * Rebuilds a photo by reading three strings in write order. A null written for any of them
         * comes back as null.
         */
        public static final Creator<UserPhotosBean> CREATOR = new Creator<UserPhotosBean>() {
            @Override
            public UserPhotosBean createFromParcel(Parcel in) {
                UserPhotosBean bean = new UserPhotosBean();
                bean.title = in.readString();
                bean.photoURL = in.readString();
                bean.caption = in.readString();
                return bean;
            }

            @Override
            public UserPhotosBean[] newArray(int i) {
                // Returns an array of i nulls.
                return new UserPhotosBean[i];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because there are no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Field order must match the three readString calls in CREATOR above.
            parcel.writeString(title);
            parcel.writeString(photoURL);
            parcel.writeString(caption);
        }
    }

    /**
     * A product photo with an image URL, a supplier string and a caption, parcelled as three
     * strings in that order.
     */
    public static class ProductPhotosBean implements Parcelable {

        private String photoURL;
        private String supplier;
        private String caption;


        public String getCaption() {
            return caption;
        }

        public String getPhotoURL() {
            return photoURL;
        }

        public String getSupplier() {
            return supplier;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        public void setPhotoURL(String photoURL) {
            this.photoURL = photoURL;
        }

        public void setSupplier(String supplier) {
            this.supplier = supplier;
        }


        /**
         * Reads photoURL, supplier and caption in the same order writeToParcel uses. Reordering
         * either side would swap values between the fields.
         */
        public static final Creator<ProductPhotosBean> CREATOR = new Creator<ProductPhotosBean>() {
            @Override
            public ProductPhotosBean createFromParcel(Parcel in) {
                ProductPhotosBean bean = new ProductPhotosBean();
                bean.photoURL = in.readString();
                bean.supplier = in.readString();
                bean.caption = in.readString();
                return bean;
            }

            @Override
            public ProductPhotosBean[] newArray(int i) {
                // Returns an array of i null references.
                return new ProductPhotosBean[i];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are held.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Each writeString handles null, so a photo with a missing caption still round-trips
            // with a null caption.
            parcel.writeString(photoURL);
            parcel.writeString(supplier);
            parcel.writeString(caption);
        }
    }

    /**
     * Rebuilds the model by reading fields in the exact sequence writeToParcel wrote them: the
     * long id, then a fixed mix of strings and ints, then four string lists, then four typed
     * lists. Any read out of place shifts every read after it, because the parcel holds no field
     * names.
     */
    public static final Creator<DestinationDetailModel> CREATOR = new Creator<DestinationDetailModel>() {
        @Override
        public DestinationDetailModel createFromParcel(Parcel in) {
            // Starts from the default constructor. Fields with no read below, namely the Object
            // fields, videos, highlights and passengerAttributes, keep their null default.
            DestinationDetailModel obj = new DestinationDetailModel();
            // Must be readLong, to match writeLong for the id. Reading an int here would misalign
            // every later field.
            obj.id = in.readLong();
            obj.code = in.readString();
            obj.supplierCode = in.readString();
            obj.shortTitle = in.readString();
            obj.title = in.readString();
            obj.shortDescription = in.readString();
            obj.description = in.readString();
            obj.price = in.readString();
            obj.priceFormatted = in.readString();
            obj.productUrlName = in.readString();
            obj.thumbnailURL = in.readString();
            obj.thumbnailHiResURL = in.readString();
            obj.duration = in.readString();
            // These two ints sit between duration and primaryDestinationName, matching their place
            // in writeToParcel.
            obj.destinationId = in.readInt();
            obj.primaryDestinationId = in.readInt();
            obj.primaryDestinationName = in.readString();
            obj.location = in.readString();
            obj.city = in.readString();
            obj.region = in.readString();
            obj.country = in.readString();
            obj.merchantNetPriceFrom = in.readString();
            obj.merchantNetPriceFromFormatted = in.readString();
            obj.savingAmount = in.readString();
            obj.savingAmountFormated = in.readString();
            obj.departureTime = in.readString();
            obj.departurePoint = in.readString();
            obj.departureTimeComments = in.readString();
            obj.returnDetails = in.readString();
            obj.specialOffer = in.readString();
            obj.essential = in.readString();
            obj.admission = in.readString();
            obj.translationLevel = in.readString();
            obj.photoCount = in.readInt();
            obj.reviewCount = in.readInt();
            obj.rrp = in.readString();
            obj.rrpformatted = in.readString();
            obj.onSale = in.readInt();
            obj.videoCount = in.readInt();
            // specialReservationDetails, declared right after specialReservation, has no slot, so
            // the next read is maxTravellerCount, just as on the write side.
            obj.specialReservation = in.readString();
            obj.maxTravellerCount = in.readInt();
            obj.itinerary = in.readString();
            obj.applePassSupported = in.readString();
            obj.operates = in.readString();
            obj.specialOfferAvailable = in.readString();
            obj.supplierName = in.readString();
            obj.primaryDestinationUrlName = in.readString();
            obj.voucherOption = in.readString();
            obj.voucherRequirements = in.readString();
            obj.mapURL = in.readString();
            obj.tourGradesAvailable = in.readInt();
            obj.currencyCode = in.readString();
            obj.onRequestPeriod = in.readInt();
            obj.panoramaCount = in.readInt();
            obj.bookingEngineId = in.readString();
            obj.updated = in.readInt();
            obj.sortOrder = in.readInt();
            obj.details_synced = in.readInt();
            obj.updated_at = in.readString();
            obj.uniqueShortDescription = in.readString();
            obj.error = in.readString();
            obj.allTravellerNamesRequired = in.readInt();
            // active is the last scalar read, matching the last writeInt before the list section
            // in writeToParcel.
            obj.active = in.readInt();
            // Each createStringArrayList reads a length and then the strings as a new ArrayList. A
            // list written as null comes back as null rather than empty.
            obj.inclusions = in.createStringArrayList();
            obj.additionalInfo = in.createStringArrayList();
            // Read into the ArrayList-typed salesPoints, which matches what createStringArrayList
            // returns.
            obj.salesPoints = in.createStringArrayList();
            obj.exclusions = in.createStringArrayList();
            // Each typed list uses the matching nested CREATOR to rebuild every element. The lists
            // must be read in the same order as written: product photos, age bands, booking
            // questions, user photos.
            obj.productPhotos = in.createTypedArrayList(ProductPhotosBean.CREATOR);
            obj.ageBands = in.createTypedArrayList(AgeBandsBean.CREATOR);
            obj.bookingQuestions = in.createTypedArrayList(BookingQuestionsBean.CREATOR);
            obj.userPhotos = in.createTypedArrayList(UserPhotosBean.CREATOR);
            return obj;

        }

        @Override
        public DestinationDetailModel[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new DestinationDetailModel[i];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because neither this object nor its parcelled beans hold file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the id as a long first. The scalar fields follow in the order the CREATOR reads
        // them, and only fields named here are carried across.
        parcel.writeLong(id);
        parcel.writeString(code);
        parcel.writeString(supplierCode);
        parcel.writeString(shortTitle);
        parcel.writeString(title);
        parcel.writeString(shortDescription);
        parcel.writeString(description);
        parcel.writeString(price);
        parcel.writeString(priceFormatted);
        parcel.writeString(productUrlName);
        parcel.writeString(thumbnailURL);
        parcel.writeString(thumbnailHiResURL);
        parcel.writeString(duration);
        // The two destination ids go in as ints at this position, mirrored by the two readInt
        // calls after duration.
        parcel.writeInt(destinationId);
        parcel.writeInt(primaryDestinationId);
        parcel.writeString(primaryDestinationName);
        parcel.writeString(location);
        parcel.writeString(city);
        parcel.writeString(region);
        parcel.writeString(country);

        // The price, saving and departure strings continue the sequence. A null string is written
        // as a marker and reads back as null.
        parcel.writeString(merchantNetPriceFrom);
        parcel.writeString(merchantNetPriceFromFormatted);
        parcel.writeString(savingAmount);
        parcel.writeString(savingAmountFormated);
        parcel.writeString(departureTime);
        parcel.writeString(departurePoint);

        parcel.writeString(departureTimeComments);
        parcel.writeString(returnDetails);
        parcel.writeString(specialOffer);
        parcel.writeString(essential);
        parcel.writeString(admission);
        parcel.writeString(translationLevel);
        // The photo and review counts go in as ints before rrp, matching the two readInt calls at
        // the same point in CREATOR.
        parcel.writeInt(photoCount);
        parcel.writeInt(reviewCount);

        parcel.writeString(rrp);
        parcel.writeString(rrpformatted);
        parcel.writeInt(onSale);
        parcel.writeInt(videoCount);
        // specialReservation is followed directly by maxTravellerCount, because
        // specialReservationDetails is not written.
        parcel.writeString(specialReservation);
        parcel.writeInt(maxTravellerCount);
        parcel.writeString(itinerary);
        parcel.writeString(applePassSupported);
        parcel.writeString(operates);
        parcel.writeString(specialOfferAvailable);

        parcel.writeString(supplierName);
        parcel.writeString(primaryDestinationUrlName);
        parcel.writeString(voucherOption);
        parcel.writeString(voucherRequirements);
        parcel.writeString(mapURL);
        // tourGradesAvailable, onRequestPeriod and panoramaCount are ints placed among strings.
        // Their write kind and position must match the reads exactly.
        parcel.writeInt(tourGradesAvailable);
        parcel.writeString(currencyCode);
        parcel.writeInt(onRequestPeriod);
        parcel.writeInt(panoramaCount);
        parcel.writeString(bookingEngineId);
        parcel.writeInt(updated);
        parcel.writeInt(sortOrder);
        // details_synced and sortOrder are adjacent ints, so swapping them here without swapping
        // the reads would exchange their values silently.
        parcel.writeInt(details_synced);
        parcel.writeString(updated_at);
        parcel.writeString(uniqueShortDescription);
        parcel.writeString(error);
        parcel.writeInt(allTravellerNamesRequired);
        // active closes the scalar section. Everything after it is a list.
        parcel.writeInt(active);
        // writeStringList records the size and then each string, or a null marker when the list is
        // null, so an empty list and a null list stay distinct after the trip.
        parcel.writeStringList(inclusions);
        parcel.writeStringList(additionalInfo);
        parcel.writeStringList(salesPoints);
        parcel.writeStringList(exclusions);
        // writeTypedList calls writeToParcel on each element, so each element type must be
        // Parcelable. This is why the non-Parcelable passenger attributes list is not written
        // here.
        parcel.writeTypedList(productPhotos);
        parcel.writeTypedList(ageBands);
        parcel.writeTypedList(bookingQuestions);
        // User photos are the last block. createFromParcel reads them last with
        // UserPhotosBean.CREATOR.
        parcel.writeTypedList(userPhotos);
    }
}
