package com.renvidex.model;

/**
 * A custom form field of an event order; the same row as AttendeeField.
 */
public class CustomField extends AttendeeField {
}
