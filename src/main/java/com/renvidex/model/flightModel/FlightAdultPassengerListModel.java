/*
 * Holds one adult passenger's typed-in details as ten strings with a getter and setter each; the
 * child and infant models extend it and reuse the same fields unchanged. Dates of birth and
 * passport dates are kept as separate day, month and year strings, not as a date value.
 */
package com.renvidex.model.flightModel;

/**
 * The details typed in for one adult passenger of a flight booking (title, names, date of birth,
 * passport).
 */
public class FlightAdultPassengerListModel {

    /**
     * Title is kept as free text, not a fixed set of values.
     */
    String title;
    String firstName;
    String lastName;
    String passportNumber;
    /**
     * Nothing here checks that the three parts form a real date; a day of 31 with month 2 is
     * stored as given.
     */
    String dobDay;
    String dobMonth;
    String dobYear;
    /**
     * The passport date uses the same day, month and year split and has no validation either.
     */
    String passportDay;
    String passportMonth;
    String passportYear;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassportNumber() {
        return passportNumber;
    }

    public void setPassportNumber(String passportNumber) {
        this.passportNumber = passportNumber;
    }

    public String getDobDay() {
        return dobDay;
    }

    public void setDobDay(String dobDay) {
        this.dobDay = dobDay;
    }

    public String getDobMonth() {
        return dobMonth;
    }

    public void setDobMonth(String dobMonth) {
        this.dobMonth = dobMonth;
    }

    public String getDobYear() {
        return dobYear;
    }

    public void setDobYear(String dobYear) {
        this.dobYear = dobYear;
    }

    public String getPassportDay() {
        return passportDay;
    }

    public void setPassportDay(String passportDay) {
        this.passportDay = passportDay;
    }

    public String getPassportMonth() {
        return passportMonth;
    }

    public void setPassportMonth(String passportMonth) {
        this.passportMonth = passportMonth;
    }

    public String getPassportYear() {
        return passportYear;
    }

    public void setPassportYear(String passportYear) {
        this.passportYear = passportYear;
    }
}
