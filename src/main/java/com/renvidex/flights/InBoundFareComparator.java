/*
 * Orders inbound flights by total fare: low to high when ascending is true, high to low otherwise,
 * by swapping the operands of one boxed Double comparison.
 */
package com.renvidex.flights;

import com.renvidex.model.flightModel.InBoundDataModel;

import java.util.Comparator;

class InBoundFareComparator implements Comparator<InBoundDataModel>{
    final FlightListScreen screen;
    final boolean ascending;

    InBoundFareComparator(FlightListScreen screen, boolean ascending) {
        this.screen = screen;
        this.ascending = ascending;
    }

    @Override
    public int compare(InBoundDataModel o1, InBoundDataModel o2) {
        // For example, fares 1200 and 950 give a positive result when ascending, so 950 sorts
        // first; Double.compareTo places NaN after every number.
        if (ascending)
            return Double.valueOf(o1.getTotal_fare_out()).compareTo(Double.valueOf(o2.getTotal_fare_out()));
        return Double.valueOf(o2.getTotal_fare_out()).compareTo(Double.valueOf(o1.getTotal_fare_out()));
    }
}
