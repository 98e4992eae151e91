/*
 * Carries one row of the related-events list as plain fields. Many getters' names differ from the
 * field they return; for example, getAllLocations gives city and getEventType gives recurringType.
 * Setter pairs such as setFirst and setFeatured, or setMinPrice and setMinTicketPrice, write the
 * same field, so the later call wins. getLocation is the only member that chooses between fields
 * instead of returning one as stored.
 */
package com.renvidex.model;

import java.util.ArrayList;

/**
 * A row of the related-events list under an event page: either one event (id, name, image, venue,
 * city, recurring type "1" = multiple dates / "3" = multiple venues, price) or a section
 * ("Organiser Events", "Trending Category", ...) holding a list of events.
 */
public class EventListItem {

    /**
     * Read as hasHeader and written by setFirst or setFeatured. It is false until one of them is
     * called, the Java default for a boolean field.
     */
    boolean first;
    String id;
    String name;
    String image;
    String venue;
    String city;
    String country;
    String recurringType;
    String startDate;
    String currencyName;
    String minPrice;
    String url;
    String mainCity;
    String mainCountry;
    String sectionType;
    String eventType;
    String eventCategory;
    /**
     * The events a section row holds, stored and returned as the same list object.
     */
    ArrayList<Event> events;

    public boolean hasHeader() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setFeatured(boolean first) {
        this.first = first;
    }

    public String getEventId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return name;
    }

    public String getEventName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVenueName() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getAllLocations() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns recurringType, a different field from the one setEventType fills.
     */
    public String getEventType() {
        return recurringType;
    }

    public void setRecurringType(String recurringType) {
        this.recurringType = recurringType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns currencyName, written by either setCurrencyName or setTicketCurrencyName.
     */
    public String getCurrency() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public void setTicketCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    /**
     * Returns minPrice as text, written by setMinPrice or setMinTicketPrice.
     */
    public String getPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setMinTicketPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getEventUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMainCity(String mainCity) {
        this.mainCity = mainCity;
    }

    public void setMainCountry(String mainCountry) {
        this.mainCountry = mainCountry;
    }

    public String getSectionType() {
        return sectionType;
    }

    /**
     * setCategoryTitle and setCategoryKey both write sectionType, which getSectionType returns.
     */
    public void setCategoryTitle(String sectionType) {
        this.sectionType = sectionType;
    }

    public void setCategoryKey(String sectionType) {
        this.sectionType = sectionType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getCategory() {
        return eventCategory;
    }

    public String getCategoryName() {
        return eventCategory;
    }

    /**
     * getCategory, getCategoryName and getCategoryId all return eventCategory; no separate id is
     * kept.
     */
    public String getCategoryId() {
        return eventCategory;
    }

    public void setEventCategory(String eventCategory) {
        this.eventCategory = eventCategory;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

    /**
     * An event row's own city; a section row has none and gives the city of the event page.
     */
    public String getLocation() {
        // Only null falls through to mainCity. With city null and mainCity "Delhi", the result is
        // "Delhi". An empty city "" is returned as "". If both are null, the result is null.
        return city != null ? city : mainCity;
    }

}
