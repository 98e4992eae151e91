package com.renvidex.model.flightModel;

/**
 * An airline entry of the flight-list filters (FlightListModel keeps a list of them).
 */
public class AirlinesFilterModel {
}
