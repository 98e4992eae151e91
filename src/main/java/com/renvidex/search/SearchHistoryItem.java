/*
 * Plain mutable holder for one history row: the six-argument constructor fills the event fields
 * from a picked suggestion, while the row id is set separately through setId.
 */
package com.renvidex.search;

/**
 * One row of the local search history (table Searched of SearchHistoryDb): the row id and the
 * suggestion that was picked (its id, text, type, url, city and date).
 */
public class SearchHistoryItem {

    /**
     * Stays 0 after either constructor, so a new item reads 0 here until setId is called.
     */
    private int id;
    private String eventId;
    private String eventName;
    private String eventType;
    private String eventUrl;
    private String eventCity;
    private String eventDate;

    /**
     * Leaves every String null and id 0; the fields are then filled one by one through the
     * setters.
     */
    public SearchHistoryItem() {
    }

    /**
     * Stores each argument as given, null or empty included, and leaves id at 0.
     */
    public SearchHistoryItem(String eventId, String eventName, String eventType, String eventUrl, String eventCity, String eventDate) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventType = eventType;
        this.eventUrl = eventUrl;
        this.eventCity = eventCity;
        this.eventDate = eventDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public String getEventCity() {
        return eventCity;
    }

    public void setEventCity(String eventCity) {
        this.eventCity = eventCity;
    }

    public String getEventDate() {
        return eventDate;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }
}
