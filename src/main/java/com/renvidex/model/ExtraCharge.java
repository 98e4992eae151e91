package com.renvidex.model;

/**
 * An extra charge of a priced order; the same row as Itinerary, whose charge setters it uses.
 */
public class ExtraCharge extends Itinerary {
}
