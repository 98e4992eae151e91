package com.renvidex.model;

/**
 * A time slot of a schedule venue: its key in title, start in url and end in note, the Item fields
 * the schedule view reads.
 */
public class TimeSlot extends Item {

    public void setId(String id) {
        this.title = id;
    }

    public void setStart(String start) {
        this.url = start;
    }

    public void setEnd(String end) {
        this.note = end;
    }

}
