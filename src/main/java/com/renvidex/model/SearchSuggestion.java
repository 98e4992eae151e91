/*
 * Holds one suggestion's strings, set and read without checks. getTitle returns the same text as
 * getValue, and getLocation the same city as getCity.
 */
package com.renvidex.model;

/**
 * A search suggestion (or a recent search): its label id, the text shown, url, type, city and date.
 */
public class SearchSuggestion {

    String id;
    String value;
    String url;
    String type;
    String city;
    String date;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    /**
     * Alias of getValue, so the title is whatever setValue stored.
     */
    public String getTitle() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    /**
     * Alias of getCity; the class has no separate location field.
     */
    public String getLocation() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
