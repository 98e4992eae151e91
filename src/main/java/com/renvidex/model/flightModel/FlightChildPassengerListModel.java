package com.renvidex.model.flightModel;

/**
 * The details typed in for one child passenger; the same fields as an adult passenger.
 */
public class FlightChildPassengerListModel extends FlightAdultPassengerListModel {
}
