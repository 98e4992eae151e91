package com.renvidex.model;

import java.util.ArrayList;

/**
 * One attendee of a ticket (its number) with the form fields filled in for them.
 */
public class AttendeeEntry {

    String attendeeNo;
    ArrayList<AttendeeField> fields;

    public String getAttendeeNo() {
        return attendeeNo;
    }

    public String getNumber() {
        return attendeeNo;
    }

    public String getName() {
        return attendeeNo;
    }

    public void setAttendeeNo(String attendeeNo) {
        this.attendeeNo = attendeeNo;
    }

    public void setNumber(String attendeeNo) {
        this.attendeeNo = attendeeNo;
    }

    public ArrayList<AttendeeField> getFields() {
        return fields;
    }

    public void setFields(ArrayList<AttendeeField> fields) {
        this.fields = fields;
    }
}
