package com.renvidex.model.flightModel;

/**
 * The details typed in for one infant passenger; the same fields as an adult passenger.
 */
public class FlightInfantListModel extends FlightAdultPassengerListModel {
}
