package com.renvidex.model;

/**
 * A venue of a schedule entry, parsed by the event fragment. It is stored in the Group fields the
 * schedule view reads: venue name in image, address in description, pincode in date, city in time,
 * state in type, country in code, and its time slots as the items.
 */
public class ScheduleVenue extends Group {

    public void setVenueName(String venueName) {
        this.image = venueName;
    }

    public void setAddress(String address) {
        this.description = address;
    }

    public void setPincode(String pincode) {
        this.date = pincode;
    }

    public void setCity(String city) {
        this.time = city;
    }

    public void setState(String state) {
        this.type = state;
    }

    public void setCountry(String country) {
        this.code = country;
    }

    public void setSlots(java.util.ArrayList<TimeSlot> slots) {
        this.items = slots == null ? null : new java.util.ArrayList<Item>(slots);
    }

}
