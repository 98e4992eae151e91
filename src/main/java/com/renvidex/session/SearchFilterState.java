/*
 * Process-wide store of search, filter, flight and session values, reached only through
 * getInstance and read or written by plain getters and setters that neither check nor copy their
 * values. Every String field starts as "" except searchDate, which starts null, and sortType and
 * lastSortType, which start as "trending". Every list and categoryModel start null, and every
 * boolean starts false. Several fields do double duty: the aliases at the end read or write the
 * same fields as ordinary accessors, so setting one changes the other. No method here resets
 * anything, so values stay until they are overwritten or the process ends.
 */
package com.renvidex.session;

import com.renvidex.model.destinationsModel.searchCurrency.SearchCategoryModel;

import java.util.ArrayList;

/**
 * Singleton holding the current search and filter selections.
 */
public class SearchFilterState {

    /**
     * Created by the first getInstance call and then kept in this static field for the life of the
     * process.
     */
    private static SearchFilterState instance;

    /**
     * String filters default to "" rather than null, so callers can call string methods on them
     * before any setter runs; passing null to a setter removes that guarantee.
     */
    private String minPrice = "",
            maxPrice = "",
            rating = "",
            checkInDate = "",
            startDate = "",
            endDate = "",
            sortLabel = "",
            eventType = "",
            tagFilter = "";

    /**
     * The coupon field is read and written through getDiscount and setDiscount.
     */
    private boolean freeOnly = false,
            featuredOnly = false,
            online = false,
            coupon = false,
            refundable = false,
            popular = false,
            local = false,
            weekend = false,
            nearby = false,
            favourite = false;

    /**
     * Flight search values; returnDate is also read back as the sign-in provider by getLoginType.
     */
    private String fromCity = "",
            toCity = "",
            departDate = "",
            returnDate = "";


    private boolean verified = false,
            booked = false,
            soldOut = false;


    /**
     * sortType starts as "trending", so getSortType returns that until setSortType is called.
     */
    private String sortType = "trending", lastSortType = "trending", searchKeyword = "";


    /**
     * trending is also the avatar flag read by useDefaultAvatar, and seasonal is also the loader
     * flag written by setShowLoader.
     */
    private boolean trending = false,
            topRated = false,
            seasonal = false,
            curated = false,
            limited = false;
    private String categoryFilter = "";
    private boolean special = false;


    private boolean unusedFlag = false;
    /**
     * exclusive is also what isUpdateSkipped returns.
     */
    private boolean exclusive = false;


    private boolean unusedFlag2 = false;


    /**
     * Unlike the other strings, searchDate starts null, so getSearchDate returns null until
     * setSearchDate runs.
     */
    private String searchDate = null;


    /**
     * Lists start null and are stored by reference; each getter returns that same list object, so
     * a caller that changes it changes the shared state.
     */
    private ArrayList<String> trendingList = null,
            countryList = null,
            cityList = null,
            airportList = null,
            categoryList = null,
            regionList = null,
            currencyList = null;

    private String searchQuery = "";


    private boolean cached = false, loading = false, active = false, pending = false;
    /**
     * Stored by reference; getCategoryModel returns null until setCategoryModel is called.
     */
    private SearchCategoryModel categoryModel = null;
    private String currency = "";


    private boolean confirmed = false;
    /**
     * Stored exactly as given; nothing here checks that they hold valid zone or locale codes.
     */
    private String timeZone = "", locale = "";


    /**
     * Private so that getInstance is the only way to get the object.
     */
    private SearchFilterState() {

    }

    /**
     * The first call builds the instance, and every later call returns that same object.
     */
    public static SearchFilterState getInstance() {
        if (instance == null) {
            instance = new SearchFilterState();
        }
        return instance;
    }

    /* ---------------------------------------------------------------
       Getters for booleans
       -------------------------------------------------------------- */

    public boolean getCurated() {
        return curated;
    }

    public boolean getPending() {
        return pending;
    }

    public boolean getActive() {
        return active;
    }

    public boolean getConfirmed() {
        return confirmed;
    }

    public boolean getFavourite() {
        return favourite;
    }

    public boolean getLimited() {
        return limited;
    }

    public boolean getLocal() {
        return local;
    }

    public boolean getWeekend() {
        return weekend;
    }

    public boolean getNearby() {
        return nearby;
    }

    public boolean getFreeOnly() {
        return freeOnly;
    }

    public boolean getFeaturedOnly() {
        return featuredOnly;
    }

    public boolean getSpecial() {
        return special;
    }

    public boolean getSeasonal() {
        return seasonal;
    }

    public boolean getOnline() {
        return online;
    }

    public boolean getBooked() {
        return booked;
    }

    public boolean getTrending() {
        return trending;
    }

    public boolean getDiscount() {
        // getDiscount reads the coupon field; there is no accessor under the field's own name.
        return coupon;
    }

    public boolean getRefundable() {
        return refundable;
    }

    public boolean getPopular() {
        return popular;
    }

    public boolean getSoldOut() {
        return soldOut;
    }

    public boolean getTopRated() {
        return topRated;
    }

    public boolean getVerified() {
        return verified;
    }

    public boolean getExclusive() {
        return exclusive;
    }

    public ArrayList<String> getCityList() {
        // Null until setCityList runs; callers must check for null before iterating.
        return cityList;
    }

    public void setSearchKeyword(String keyword) {
        this.searchKeyword = keyword;
    }


    public ArrayList<String> getCountryList() {
        return countryList;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public void setCurrencyList(ArrayList<String> list) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show
        // here.
        currencyList = list;
    }

    public void setCategoryList(ArrayList<String> list) {
        categoryList = list;
    }

    public void setLocal(boolean flag) {
        local = flag;
    }

    public void setSearchDate(String date) {
        searchDate = date;
    }

    public void setNearby(boolean flag) {
        nearby = flag;
    }

    public void setStartDate(String date) {
        startDate = date;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setFreeOnly(boolean flag) {
        freeOnly = flag;
    }

    public void setSpecial(boolean flag) {
        special = flag;
    }

    public void setBooked(boolean flag) {
        booked = flag;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setFromCity(String city) {
        fromCity = city;
    }

    public void setToCity(String city) {
        toCity = city;
    }

    public void setDepartDate(String date) {
        departDate = date;
    }

    public void setReturnDate(String date) {
        returnDate = date;
    }

    public String getFromCity() {
        return fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public String getDepartDate() {
        return departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getSortType() {
        return sortType;
    }

    public ArrayList<String> getCategoryList() {
        return categoryList;
    }

    public void setCityList(ArrayList<String> list) {
        cityList = list;
    }

    public void setCountryList(ArrayList<String> list) {
        countryList = list;
    }

    public void setRegionList(ArrayList<String> list) {
        regionList = list;
    }

    public void setAirportList(ArrayList<String> list) {
        airportList = list;
    }

    public String getTagFilter() {
        return tagFilter;
    }

    public void setCurrency(String currencyCode) {
        currency = currencyCode;
    }

    public ArrayList<String> getRegionList() {
        return regionList;
    }

    public void setCheckInDate(String date) {
        checkInDate = date;
    }

    public void setWeekend(boolean flag) {
        weekend = flag;
    }

    public void setSearchQuery(String query) {
        searchQuery = query;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setEndDate(String date) {
        endDate = date;
    }

    public void setMinPrice(String price) {
        minPrice = price;
    }

    public void setMaxPrice(String price) {
        maxPrice = price;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setVerified(boolean flag) {
        verified = flag;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setDiscount(boolean flag) {
        coupon = flag;
    }

    public String getCategoryFilter() {
        return categoryFilter;
    }

    public void setPopular(boolean flag) {
        popular = flag;
    }

    public void setSortType(String value) {
        sortType = value;
    }

    public void setTopRated(boolean flag) {
        topRated = flag;
    }

    public void setExclusive(boolean flag) {
        exclusive = flag;
    }

    public void setCurated(boolean flag) {
        curated = flag;
    }

    public void setPending(boolean flag) {
        pending = flag;
    }

    public void setTagFilter(String filter) {
        tagFilter = filter;
    }

    public void setConfirmed(boolean flag) {
        confirmed = flag;
    }

    public void setFavourite(boolean flag) {
        favourite = flag;
    }

    public void setSortLabel(String label) {
        sortLabel = label;
    }

    public String getLocale() {
        return locale;
    }

    public String getCurrency() {
        return currency;
    }

    public String getSortLabel() {
        return sortLabel;
    }

    public void setFeaturedOnly(boolean flag) {
        featuredOnly = flag;
    }

    public void setSeasonal(boolean flag) {
        seasonal = flag;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public ArrayList<String> getAirportList() {
        return airportList;
    }

    public ArrayList<String> getCurrencyList() {
        return currencyList;
    }

    public void setCategoryFilter(String category) {
        categoryFilter = category;
    }

    public void setOnline(boolean flag) {
        online = flag;
    }

    public String getEventType() {
        return eventType;
    }

    public void setRefundable(boolean flag) {
        refundable = flag;
    }

    public SearchCategoryModel getCategoryModel() {
        return categoryModel;
    }

    public void setSoldOut(boolean flag) {
        soldOut = flag;
    }

    public void setCategoryModel(SearchCategoryModel model) {
        categoryModel = model;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setActive(boolean flag) {
        active = flag;
    }

    public void setLocale(String localeCode) {
        locale = localeCode;
    }

    public void setLimited(boolean flag) {
        limited = flag;
    }

    public void setTrending(boolean flag) {
        trending = flag;
    }

    public void setTimeZone(String timeZoneValue) {
        timeZone = timeZoneValue;
    }

    public void setEventType(String type) {
        eventType = type;
    }

    // Other names the callers use for fields above.

    /** The home list's footer loader flag, read by HomeAdapter as getSeasonal(). */
    public void setShowLoader(boolean flag) {
        // Writes the same field as setSeasonal, so a later call to either one overwrites the value
        // the other set.
        seasonal = flag;
    }

    /** A city picked on the location screen, stored there with setCheckInDate. */
    public String getSelectedCity() {
        // Returns checkInDate, so setCheckInDate and setSelectedCity write one shared value: after
        // setSelectedCity("Rome"), getCheckInDate also returns "Rome".
        return checkInDate;
    }

    public void setSelectedCity(String city) {
        checkInDate = city;
    }

    /** Set by UpdateActivity's "skip" as setExclusive(true). */
    public boolean isUpdateSkipped() {
        // Returns false until setExclusive(true) runs, since exclusive starts false.
        return exclusive;
    }

    /** Set on sign-out as setTrending(true). */
    public boolean useDefaultAvatar() {
        // Reads trending, so it always returns the same value as getTrending and changes whenever
        // setTrending is called.
        return trending;
    }

    /** The sign-in provider ("facebook" / "google"), stored by LoginFragment with setReturnDate. */
    public String getLoginType() {
        // Goes through getReturnDate and so returns "" until setReturnDate runs; a flight return
        // date set later replaces the stored provider.
        return getReturnDate();
    }
}
