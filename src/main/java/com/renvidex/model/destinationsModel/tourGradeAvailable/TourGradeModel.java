/*
 * Holds a tour-grade response: an overall success flag, a total count, a date stamp, an error
 * message of any type, a vmid string, and a list of grade entries. Each DataBean describes one
 * grade with its price, availability and booking details, plus per-age-band pricing in
 * AgeBandsBean and language options in LangServicesBean. Every class here implements Serializable,
 * so the whole object graph can be written with Java serialization. That only succeeds if the
 * runtime values in the Object and List fields are themselves serializable.
 */
package com.renvidex.model.destinationsModel.tourGradeAvailable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes it, and previously serialized instances then fail to deserialize.
 */
public class TourGradeModel implements Serializable{

    /**
     * Defaults to false until setSuccess is called.
     */
    private boolean success;
    /**
     * Stored as given; nothing here ties it to the size of data.
     */
    private int totalCount;
    private String dateStamp;
    /**
     * Typed Object, so it accepts any value; for serialization to work it must be null or a
     * Serializable object such as a String.
     */
    private Object errorMessageText;
    private String vmid;
    /**
     * Declared as ArrayList, a serializable concrete type; getData returns this same instance, not
     * a copy.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public String getDateStamp() {
        return dateStamp;
    }

    public Object getErrorMessageText() {
        return errorMessageText;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getVmid() {
        return vmid;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public void setDateStamp(String dateStamp) {
        this.dateStamp = dateStamp;
    }

    public void setErrorMessageText(Object errorMessageText) {
        this.errorMessageText = errorMessageText;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setVmid(String vmid) {
        this.vmid = vmid;
    }

    /**
     * One tour grade option. The nested lists are declared as List, so serialization depends on
     * the implementation actually assigned being serializable.
     */
    public static class DataBean implements Serializable {

        private String gradeCode;
        private String gradeDepartureTime;
        private String gradeTitle;
        /**
         * retailPrice and retailPriceFormatted are set independently; nothing formats one from the
         * other or checks that they agree.
         */
        private double retailPrice;
        /**
         * sortOrder is kept as a number, but this class never sorts by it; ordering is left to
         * whoever reads the list.
         */
        private int sortOrder;
        /**
         * bookingDate, like dateStamp on the outer class, is a plain string with no date parsing.
         */
        private String bookingDate;
        private String defaultLanguageCode;
        private String currencyCode;
        private String retailPriceFormatted;
        private String gradeDescription;
        /**
         * False by default, so a grade whose availability is never set reads as unavailable.
         */
        private boolean available;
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

        public String getGradeCode() {
            return gradeCode;
        }

        public String getGradeDepartureTime() {
            return gradeDepartureTime;
        }

        public String getGradeDescription() {
            return gradeDescription;
        }

        public String getGradeTitle() {
            return gradeTitle;
        }

        public List<LangServicesBean> getLangServices() {
            return langServices;
        }

        public double getRetailPrice() {
            return retailPrice;
        }

        public String getRetailPriceFormatted() {
            return retailPriceFormatted;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAgeBands(List<AgeBandsBean> ageBands) {
            this.ageBands = ageBands;
        }

        public void setAvailable(boolean available) {
            this.available = available;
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

        public void setGradeCode(String gradeCode) {
            this.gradeCode = gradeCode;
        }

        public void setGradeDepartureTime(String gradeDepartureTime) {
            this.gradeDepartureTime = gradeDepartureTime;
        }

        public void setGradeDescription(String gradeDescription) {
            this.gradeDescription = gradeDescription;
        }

        public void setGradeTitle(String gradeTitle) {
            this.gradeTitle = gradeTitle;
        }

        public void setLangServices(List<LangServicesBean> langServices) {
            this.langServices = langServices;
        }

        public void setRetailPrice(double retailPrice) {
            this.retailPrice = retailPrice;
        }

        public void setRetailPriceFormatted(String retailPriceFormatted) {
            this.retailPriceFormatted = retailPriceFormatted;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        /**
         * Pricing for one age band. bandTotal is stored, not computed, so with count 2 and
         * pricePerTraveler 35.0 it reads 70.0 only if a caller set 70.0.
         */
        public static class AgeBandsBean implements Serializable {

            /**
             * bandId is an int here, while AvailableModel.AgeBandsModel stores its band id as a
             * String.
             */
            private int bandId;
            private String pricePerTravelerFormatted;
            private double pricePerTraveler;
            private int count;
            private String bandTotalFormatted;
            private double bandTotal;
            private String currencyCode;

            public int getBandId() {
                return bandId;
            }

            public double getBandTotal() {
                return bandTotal;
            }

            public String getBandTotalFormatted() {
                return bandTotalFormatted;
            }

            public int getCount() {
                return count;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public double getPricePerTraveler() {
                return pricePerTraveler;
            }

            public String getPricePerTravelerFormatted() {
                return pricePerTravelerFormatted;
            }

            public void setBandId(int bandId) {
                this.bandId = bandId;
            }

            public void setBandTotal(double bandTotal) {
                this.bandTotal = bandTotal;
            }

            public void setBandTotalFormatted(String bandTotalFormatted) {
                this.bandTotalFormatted = bandTotalFormatted;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public void setPricePerTraveler(double pricePerTraveler) {
                this.pricePerTraveler = pricePerTraveler;
            }

            public void setPricePerTravelerFormatted(String pricePerTravelerFormatted) {
                this.pricePerTravelerFormatted = pricePerTravelerFormatted;
            }
        }

        /**
         * A value and display text pair for one language service option, both plain strings.
         */
        public static class LangServicesBean implements Serializable {

            private String value;
            private String text;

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
        }
    }
}
