/*
 * Holds one form field as plain Strings. The paired accessor names reach the same field: getName
 * and getFieldName, getType and getFieldType, and their setters. So either name can be used to
 * write a value and either to read it back. The attendeeNo and ticket fields record which attendee
 * and which ticket the row was set for. Nothing is checked or converted: value holds whatever text
 * was set, and a field that was never set stays null.
 */
package com.renvidex.model;

/**
 * One form field of an order (custom field or attendee field): its id, label, type and value.
 */
public class AttendeeField {

    String fieldId;
    String name;
    String type;
    String value;
    String attendeeNo;
    String ticketId;
    String ticketName;
    String ticketNumber;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public String getName() {
        return name;
    }

    public String getFieldName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFieldName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getFieldType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setFieldType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setAttendeeNo(String attendeeNo) {
        this.attendeeNo = attendeeNo;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }
}
