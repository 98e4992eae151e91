/*
 * Models the traveller details a booking asks for: booking questions, a hotel list, passenger
 * attributes, a code, a destination id and a hotel-pickup integer. The model itself and the hotel
 * and passenger types are plain holders with getters and setters. Only BookingQuestionsBean
 * implements Parcelable, so booking questions can be placed in a Parcel on their own, while the
 * whole model, hotel entries and passenger attributes do not implement Parcelable. Nothing here
 * links the lists to one another, so callers read each one separately.
 */
package com.renvidex.model.destinationsModel.cartModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Unlike GetCartItemModel, this class does not implement Parcelable, so it has no parcel format of
 * its own.
 */
public class TravellerInfoModel {

    /**
     * Each list stays null until set, and nothing here replaces null with an empty list.
     */
    private List<BookingQuestionsBean> bookingQuestions;
    private List<HotelListBean> hotelList;
    private String code;
    /**
     * destinationId is a long here but an int in HotelListBean, so copying a value from this model
     * into a hotel entry needs a narrowing cast.
     */
    private long destinationId;
    /**
     * An int, not a boolean, and this class does not interpret its values.
     */
    private int hotelPickup;
    private List<PassengerAttributesBean> passengerAttributes;

    public List<BookingQuestionsBean> getBookingQuestions() {
        return bookingQuestions;
    }

    public String getCode() {
        return code;
    }

    public long getDestinationId() {
        return destinationId;
    }

    public List<HotelListBean> getHotelList() {
        return hotelList;
    }

    public int getHotelPickup() {
        return hotelPickup;
    }

    public List<PassengerAttributesBean> getPassengerAttributes() {
        return passengerAttributes;
    }

    public void setBookingQuestions(List<BookingQuestionsBean> bookingQuestions) {
        this.bookingQuestions = bookingQuestions;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDestinationId(long destinationId) {
        this.destinationId = destinationId;
    }

    public void setHotelList(List<HotelListBean> hotelList) {
        this.hotelList = hotelList;
    }

    public void setHotelPickup(int hotelPickup) {
        this.hotelPickup = hotelPickup;
    }

    public void setPassengerAttributes(List<PassengerAttributesBean> passengerAttributes) {
        this.passengerAttributes = passengerAttributes;
    }

    /**
     * One booking question, with both a numeric questionId and a stringQuestionId. sortOrder is
     * stored, but nothing here sorts by it.
     */
    public static class BookingQuestionsBean implements Parcelable {

        private int sortOrder;
        private int questionId;
        private String stringQuestionId;
        private String subTitle;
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.sortOrder);
            dest.writeInt(this.questionId);
            dest.writeString(this.stringQuestionId);
            dest.writeString(this.subTitle);
            dest.writeString(this.title);
            // required is encoded as 1 for true and 0 for false.
            dest.writeByte(this.required ? (byte) 1 : (byte) 0);
            dest.writeString(this.message);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Rebuilds a question by reading its fields in the order writeToParcel wrote them.
         */
        public static final Creator<BookingQuestionsBean> CREATOR = new Creator<BookingQuestionsBean>() {
            @Override
            public BookingQuestionsBean createFromParcel(Parcel source) {
                BookingQuestionsBean bean = new BookingQuestionsBean();
                bean.sortOrder = source.readInt();
                bean.questionId = source.readInt();
                bean.stringQuestionId = source.readString();
                bean.subTitle = source.readString();
                bean.title = source.readString();
                // Any nonzero byte is read as true.
                bean.required = source.readByte() != 0;
                bean.message = source.readString();
                return bean;
            }

            @Override
            public BookingQuestionsBean[] newArray(int size) {
                return new BookingQuestionsBean[size];
            }
        };
    }

    /**
     * Hotel entry with address, coordinates and contact fields. It does not implement Parcelable.
     */
    public static class HotelListBean {

        private String address;
        private int destinationId;
        /**
         * latitude and longitude are separate doubles with no range check, so any double value is
         * accepted.
         */
        private double longitude;
        private String city;
        private double latitude;
        private String name;
        private String phone;
        private String id;
        /**
         * notes, brand and hotelString are typed Object, so they hold whatever value is assigned,
         * and callers must check the runtime type before casting.
         */
        private Object notes;
        private String postcode;
        private Object brand;
        /**
         * Stored only, since nothing in this class orders a hotel list.
         */
        private int sortOrder;
        private Object hotelString;

        public String getAddress() {
            return address;
        }

        public Object getBrand() {
            return brand;
        }

        public String getCity() {
            return city;
        }

        public int getDestinationId() {
            return destinationId;
        }

        public Object getHotelString() {
            return hotelString;
        }

        public String getId() {
            return id;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public Object getNotes() {
            return notes;
        }

        public String getPhone() {
            return phone;
        }

        public String getPostcode() {
            return postcode;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBrand(Object brand) {
            this.brand = brand;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDestinationId(int destinationId) {
            this.destinationId = destinationId;
        }

        public void setHotelString(Object hotelString) {
            this.hotelString = hotelString;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNotes(Object notes) {
            this.notes = notes;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }
    }

    /**
     * Passenger attribute question with the same id, title and message shape as
     * BookingQuestionsBean plus validation fields, but without sortOrder and without Parcelable
     * support.
     */
    public static class PassengerAttributesBean {

        private String subTitle;
        private String title;
        /**
         * Stored only, since this class validates nothing itself and just carries validateType and
         * the two error messages for callers to use.
         */
        private boolean required;
        private int questionId;
        private String stringQuestionId;
        private String message;
        private String errorMissingMessage;
        private String errorValidationMessage;
        private String validateType;
        /**
         * customAttribute_kg and customAttribute_lb are two independent strings, and no conversion
         * between them happens here.
         */
        private String customAttribute_kg;
        private String customAttribute_lb;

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

        public String getMessage() {
            return message;
        }

        public int getQuestionId() {
            return questionId;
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

        public String getValidateType() {
            return validateType;
        }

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

        public void setMessage(String message) {
            this.message = message;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public void setRequired(boolean required) {
            this.required = required;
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

        public void setValidateType(String validateType) {
            this.validateType = validateType;
        }
    }
}
