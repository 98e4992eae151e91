/*
 * Ranks outbound flights by total fare through boxed Double.compareTo, which orders the same way
 * as Double.compare; ascending chooses which operand goes first.
 */
package com.renvidex.flights;

import com.renvidex.model.flightModel.OutBoundDataModel;

import java.util.Comparator;

class OutBoundFareComparatorC implements Comparator<OutBoundDataModel>{
    final FlightListScreen screen;
    final boolean ascending;

    OutBoundFareComparatorC(FlightListScreen screen, boolean ascending) {
        this.screen = screen;
        this.ascending = ascending;
    }

    @Override
    public int compare(OutBoundDataModel o1, OutBoundDataModel o2) {
        // Double.valueOf boxes each fare before comparing, so 2500 against 2500 returns 0 in
        // either direction.
        if (ascending)
            return Double.valueOf(o1.getTotal_fare_out()).compareTo(Double.valueOf(o2.getTotal_fare_out()));
        return Double.valueOf(o2.getTotal_fare_out()).compareTo(Double.valueOf(o1.getTotal_fare_out()));
    }
}
