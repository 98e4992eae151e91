/*
 * Holds eleven strings of one booking, with accessors named for the tickets screen rather than for
 * the fields; it is not Parcelable. getBookedDate reads orderTime, getEventDate reads
 * startDateTime, getEventName reads title, getVenue reads venueName and getZip reads state.
 * orderNumber, email and isFormRequired have setters only.
 */
package com.renvidex.model;

/**
 * One booking of "My tickets": order id and number, when it was booked (order_time), the event's
 * title, start (startdatetime) and place (venue_name, city, state, country).
 */
public class MyTicketModel {

    String orderId;
    String orderNumber;
    String orderTime;
    String startDateTime;
    String title;
    String venueName;
    String city;
    String state;
    String country;
    String email;
    String isFormRequired;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returns the order time as stored; no date formatting is applied here.
     */
    public String getBookedDate() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getEventDate() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEventName() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVenue() {
        return venueName;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Returns the state field, which only setState fills.
     */
    public String getZip() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Stored as a string, not a boolean; any text set here is kept as is.
     */
    public void setIsFormRequired(String isFormRequired) {
        this.isFormRequired = isFormRequired;
    }
}
