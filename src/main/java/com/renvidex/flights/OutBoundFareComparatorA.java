/*
 * Sorts outbound flights by total fare using Double.compare: ascending when the flag is set,
 * descending otherwise, by swapping the arguments; the screen reference is not read.
 */
package com.renvidex.flights;

import com.renvidex.model.flightModel.OutBoundDataModel;

import java.util.Comparator;

class OutBoundFareComparatorA implements Comparator<OutBoundDataModel>{
    final FlightListScreen screen;
    final boolean ascending;

    OutBoundFareComparatorA(FlightListScreen screen, boolean ascending) {
        this.screen = screen;
        this.ascending = ascending;
    }

    @Override
    public int compare(OutBoundDataModel o1, OutBoundDataModel o2) {
        // For example, with fares 500 and 800, ascending gives a negative result so 500 comes
        // first; descending puts 800 first.
        if (ascending)
            return Double.compare(o1.getTotal_fare_out(), o2.getTotal_fare_out());
        return Double.compare(o2.getTotal_fare_out(), o1.getTotal_fare_out());
    }
}
