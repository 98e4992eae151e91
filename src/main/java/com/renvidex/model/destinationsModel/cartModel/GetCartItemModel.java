/*
 * Holds a shopping cart as it arrives in a response and lets it travel between Android components
 * inside a Parcel. GetCartItemModel carries the cart totals, a list of line items and a cart
 * session id, and each line item (DataBean) carries lists of age bands and language services.
 * Every class writes its fields in writeToParcel, and its CREATOR reads them back in exactly the
 * same order and with the same types. The outer write drives the nested writes through
 * writeParcelable and writeTypedList, and the outer read drives the nested CREATORs in turn. Any
 * change to a field therefore has to touch both halves of each pair together.
 */
package com.renvidex.model.destinationsModel.cartModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level cart payload whose three fields make up its whole parcel format, written as totals,
 * item list, then session id.
 */
public class GetCartItemModel implements Parcelable {

    /**
     * Written with writeParcelable, so the class name of the totals goes into the parcel ahead of
     * its values.
     */
    private TotalsBean totals;
    /**
     * May be null if never set, and null survives a parcel round trip because writeTypedList
     * writes a -1 length for a null list and createTypedArrayList turns that back into null.
     */
    private List<DataBean> data;
    /**
     * Gson fills this from the JSON key cart_session_id instead of from the field name.
     */
    @SerializedName("cart_session_id")
    private String cartSessionId;

    public String getCartSessionId() {
        return cartSessionId;
    }

    public List<DataBean> getData() {
        return data;
    }

    public TotalsBean getTotals() {
        return totals;
    }

    public void setCartSessionId(String cartSessionId) {
        this.cartSessionId = cartSessionId;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setTotals(TotalsBean totals) {
        this.totals = totals;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null totals is written as a null marker and read back as null.
        dest.writeParcelable(totals, flags);
        dest.writeTypedList(data);
        dest.writeString(cartSessionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a cart from a parcel produced by writeToParcel by creating an empty model and
     * filling its fields directly.
     */
    public static final Creator<GetCartItemModel> CREATOR = new Creator<GetCartItemModel>() {
        @Override
        public GetCartItemModel createFromParcel(Parcel in) {
            GetCartItemModel model = new GetCartItemModel();
            // The class loader of TotalsBean is passed so that the class name written by
            // writeParcelable can be resolved back to TotalsBean.
            model.totals = in.readParcelable(TotalsBean.class.getClassLoader());
            // DataBean.CREATOR builds each element, and the list comes back as a new ArrayList, or
            // as null when a null list was written.
            model.data = in.createTypedArrayList(DataBean.CREATOR);
            model.cartSessionId = in.readString();
            return model;
        }

        @Override
        public GetCartItemModel[] newArray(int size) {
            return new GetCartItemModel[size];
        }
    };

    /**
     * Money figures of the cart as doubles, plus a currency code. Nothing here derives one figure
     * from another, so total is whatever was set or parsed, not a computed sum.
     */
    public static class TotalsBean implements Parcelable {

        private double subtotal;
        private double discount;
        private double tax;
        private double total;
        private String currencyCode;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getDiscount() {
            return discount;
        }

        public double getSubtotal() {
            return subtotal;
        }

        public double getTax() {
            return tax;
        }

        public double getTotal() {
            return total;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public void setSubtotal(double subtotal) {
            this.subtotal = subtotal;
        }

        public void setTax(double tax) {
            this.tax = tax;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.subtotal);
            dest.writeDouble(this.discount);
            dest.writeDouble(this.tax);
            dest.writeDouble(this.total);
            dest.writeString(this.currencyCode);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Mirror of writeToParcel, reading subtotal, discount, tax, total, then the currency code.
         */
        public static final Creator<TotalsBean> CREATOR = new Creator<TotalsBean>() {
            @Override
            public TotalsBean createFromParcel(Parcel source) {
                TotalsBean bean = new TotalsBean();
                bean.subtotal = source.readDouble();
                bean.discount = source.readDouble();
                bean.tax = source.readDouble();
                bean.total = source.readDouble();
                bean.currencyCode = source.readString();
                return bean;
            }

            @Override
            public TotalsBean[] newArray(int size) {
                return new TotalsBean[size];
            }
        };
    }

    /**
     * One cart line item: product and destination identifiers, thumbnails, quantity, unit price,
     * tour grade and date strings, plus two nested lists.
     */
    public static class DataBean implements Parcelable {

        private String primaryDestinationUrlName;
        private String productUrlName;
        private String thumbnailURL;
        private String thumbnailHiResURL;
        /**
         * Both destination ids are longs and go through writeLong and readLong. Changing either
         * type means changing both parcel methods.
         */
        private long destinationId;
        private long primaryDestinationId;
        private String id;
        /**
         * qty is an int and price a double. This class never multiplies them, so any line total is
         * left to callers.
         */
        private int qty;
        private String name;
        private boolean taxable;
        private double price;
        private String tourGradeCode;
        private String userId;
        private String test;
        private String currencyCode;
        private String tourGradeTitle;
        private String gradeDepartureTime;
        private String travelDate;
        private String defaultLanguageCode;
        private String productCode;
        private String bookingDate;
        private String productURL;
        private String itemHash;
        /**
         * Both nested lists are parceled last, after all scalar fields, with ageBands before
         * langServices.
         */
        private List<AgeBandsBean> ageBands;
        private List<LangServicesBean> langServices;

        public List<AgeBandsBean> getAgeBands() {
            return ageBands;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getDefaultLanguageCode() {
            return defaultLanguageCode;
        }

        public long getDestinationId() {
            return destinationId;
        }

        public String getGradeDepartureTime() {
            return gradeDepartureTime;
        }

        public String getId() {
            return id;
        }

        public String getItemHash() {
            return itemHash;
        }

        public List<LangServicesBean> getLangServices() {
            return langServices;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public long getPrimaryDestinationId() {
            return primaryDestinationId;
        }

        public String getPrimaryDestinationUrlName() {
            return primaryDestinationUrlName;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductURL() {
            return productURL;
        }

        public String getProductUrlName() {
            return productUrlName;
        }

        public int getQty() {
            return qty;
        }

        public String getTest() {
            return test;
        }

        public String getThumbnailHiResURL() {
            return thumbnailHiResURL;
        }

        public String getThumbnailURL() {
            return thumbnailURL;
        }

        public String getTourGradeCode() {
            return tourGradeCode;
        }

        public String getTourGradeTitle() {
            return tourGradeTitle;
        }

        public String getTravelDate() {
            return travelDate;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isTaxable() {
            return taxable;
        }

        public void setAgeBands(List<AgeBandsBean> ageBands) {
            this.ageBands = ageBands;
        }

        public void setBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
        }

        public void setCurrencyCode(String currencyCode) {
            this.currencyCode = currencyCode;
        }

        public void setDefaultLanguageCode(String defaultLanguageCode) {
            this.defaultLanguageCode = defaultLanguageCode;
        }

        public void setDestinationId(long destinationId) {
            this.destinationId = destinationId;
        }

        public void setGradeDepartureTime(String gradeDepartureTime) {
            this.gradeDepartureTime = gradeDepartureTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemHash(String itemHash) {
            this.itemHash = itemHash;
        }

        public void setLangServices(List<LangServicesBean> langServices) {
            this.langServices = langServices;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPrimaryDestinationId(long primaryDestinationId) {
            this.primaryDestinationId = primaryDestinationId;
        }

        public void setPrimaryDestinationUrlName(String primaryDestinationUrlName) {
            this.primaryDestinationUrlName = primaryDestinationUrlName;
        }

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setProductURL(String productURL) {
            this.productURL = productURL;
        }

        public void setProductUrlName(String productUrlName) {
            this.productUrlName = productUrlName;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public void setTaxable(boolean taxable) {
            this.taxable = taxable;
        }

        public void setTest(String test) {
            this.test = test;
        }

        public void setThumbnailHiResURL(String thumbnailHiResURL) {
            this.thumbnailHiResURL = thumbnailHiResURL;
        }

        public void setThumbnailURL(String thumbnailURL) {
            this.thumbnailURL = thumbnailURL;
        }

        public void setTourGradeCode(String tourGradeCode) {
            this.tourGradeCode = tourGradeCode;
        }

        public void setTourGradeTitle(String tourGradeTitle) {
            this.tourGradeTitle = tourGradeTitle;
        }

        public void setTravelDate(String travelDate) {
            this.travelDate = travelDate;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.primaryDestinationUrlName);
            dest.writeString(this.productUrlName);
            dest.writeString(this.thumbnailURL);
            dest.writeString(this.thumbnailHiResURL);
            dest.writeLong(this.destinationId);
            dest.writeLong(this.primaryDestinationId);
            dest.writeString(this.id);
            dest.writeInt(this.qty);
            dest.writeString(this.name);
            // taxable is encoded as a single byte: 1 for true, 0 for false.
            dest.writeByte(this.taxable ? (byte) 1 : (byte) 0);
            dest.writeDouble(this.price);
            dest.writeString(this.tourGradeCode);
            dest.writeString(this.userId);
            dest.writeString(this.test);
            dest.writeString(this.currencyCode);
            dest.writeString(this.tourGradeTitle);
            dest.writeString(this.gradeDepartureTime);
            dest.writeString(this.travelDate);
            dest.writeString(this.defaultLanguageCode);
            dest.writeString(this.productCode);
            dest.writeString(this.bookingDate);
            dest.writeString(this.productURL);
            dest.writeString(this.itemHash);
            // A null list is written as -1 and read back as null, while an empty list stays empty.
            dest.writeTypedList(this.ageBands);
            dest.writeTypedList(this.langServices);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads an item back in the exact order writeToParcel wrote it.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                DataBean bean = new DataBean();
                bean.primaryDestinationUrlName = source.readString();
                bean.productUrlName = source.readString();
                bean.thumbnailURL = source.readString();
                bean.thumbnailHiResURL = source.readString();
                bean.destinationId = source.readLong();
                bean.primaryDestinationId = source.readLong();
                bean.id = source.readString();
                bean.qty = source.readInt();
                bean.name = source.readString();
                // Any nonzero byte counts as true, which matches the 1 or 0 written for taxable.
                bean.taxable = source.readByte() != 0;
                bean.price = source.readDouble();
                bean.tourGradeCode = source.readString();
                bean.userId = source.readString();
                bean.test = source.readString();
                bean.currencyCode = source.readString();
                bean.tourGradeTitle = source.readString();
                bean.gradeDepartureTime = source.readString();
                bean.travelDate = source.readString();
                bean.defaultLanguageCode = source.readString();
                bean.productCode = source.readString();
                bean.bookingDate = source.readString();
                bean.productURL = source.readString();
                bean.itemHash = source.readString();
                // Each nested list is rebuilt with its element's CREATOR, and a -1 length marker
                // yields null.
                bean.ageBands = source.createTypedArrayList(AgeBandsBean.CREATOR);
                bean.langServices = source.createTypedArrayList(LangServicesBean.CREATOR);
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };


        /**
         * One age band of an item. count is kept as a String rather than a number, so callers must
         * parse it before doing arithmetic.
         */
        public static class AgeBandsBean implements Parcelable {

            private String description;
            private String count;
            private String bandId;
            private boolean treatAsAdult;
            private boolean adult;
            private String pluralDescription;

            public String getBandId() {
                return bandId;
            }

            public String getCount() {
                return count;
            }

            public String getDescription() {
                return description;
            }

            public String getPluralDescription() {
                return pluralDescription;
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

            public void setBandId(String bandId) {
                this.bandId = bandId;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setPluralDescription(String pluralDescription) {
                this.pluralDescription = pluralDescription;
            }

            public void setTreatAsAdult(boolean treatAsAdult) {
                this.treatAsAdult = treatAsAdult;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.description);
                dest.writeString(this.count);
                dest.writeString(this.bandId);
                dest.writeByte(this.treatAsAdult ? (byte) 1 : (byte) 0);
                dest.writeByte(this.adult ? (byte) 1 : (byte) 0);
                dest.writeString(this.pluralDescription);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AgeBandsBean> CREATOR = new Creator<AgeBandsBean>() {
                @Override
                public AgeBandsBean createFromParcel(Parcel source) {
                    AgeBandsBean bean = new AgeBandsBean();
                    bean.description = source.readString();
                    bean.count = source.readString();
                    bean.bandId = source.readString();
                    // A nonzero byte means true, for both flags.
                    bean.treatAsAdult = source.readByte() != 0;
                    bean.adult = source.readByte() != 0;
                    bean.pluralDescription = source.readString();
                    return bean;
                }

                @Override
                public AgeBandsBean[] newArray(int size) {
                    return new AgeBandsBean[size];
                }
            };
        }

        /**
         * A text and value string pair held in an item's langServices list.
         */
        public static class LangServicesBean implements Parcelable {

            private String text;
            private String value;

            public String getText() {
                return text;
            }

            public String getValue() {
                return value;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setValue(String value) {
                this.value = value;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // text is written before value, and createFromParcel reads them in that order.
                dest.writeString(this.text);
                dest.writeString(this.value);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<LangServicesBean> CREATOR = new Creator<LangServicesBean>() {
                @Override
                public LangServicesBean createFromParcel(Parcel source) {
                    // Reads text then value, matching writeToParcel.
                    LangServicesBean bean = new LangServicesBean();
                    bean.text = source.readString();
                    bean.value = source.readString();
                    return bean;
                }

                @Override
                public LangServicesBean[] newArray(int size) {
                    return new LangServicesBean[size];
                }
            };
        }
    }
}
