/*
 * Holds nine values, four strings and five ints, in a mutable object with a getter and a setter
 * for each and only the default constructor, so ints start at 0 and strings at null. No value is
 * parsed, range-checked or compared with another.
 */
package com.renvidex.model.flightModel;

public class FlightListApiCallModel {

    private String from;
    private String to;
    /**
     * departure and arrival are plain text, and no date format is enforced or checked here.
     */
    private String departure;
    private String arrival;
    private int journeyType;
    private int flightClass;
    /**
     * The passenger counts have no lower or upper bound here, so 0 or a negative adult count is
     * stored as given.
     */
    private int adult;
    private int child;
    private int infant;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
    }

    public String getArrival() {
        return arrival;
    }

    public void setArrival(String arrival) {
        this.arrival = arrival;
    }

    public int getJourneyType() {
        return journeyType;
    }

    public void setJourneyType(int journeyType) {
        this.journeyType = journeyType;
    }

    public int getFlightClass() {
        return flightClass;
    }

    public void setFlightClass(int flightClass) {
        this.flightClass = flightClass;
    }

    public int getAdult() {
        return adult;
    }

    public void setAdult(int adult) {
        this.adult = adult;
    }

    public int getChild() {
        return child;
    }

    public void setChild(int child) {
        this.child = child;
    }

    public int getInfant() {
        return infant;
    }

    public void setInfant(int infant) {
        this.infant = infant;
    }
}
