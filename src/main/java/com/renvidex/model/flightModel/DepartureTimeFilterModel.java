package com.renvidex.model.flightModel;

/**
 * A departure-time entry of the flight-list filters (FlightListModel keeps a list of them).
 */
public class DepartureTimeFilterModel {
}
