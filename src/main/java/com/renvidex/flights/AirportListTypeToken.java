/*
 * Subclasses Gson's TypeToken so that the generic type ArrayList<AirportListModel> survives
 * erasure and can be given to Gson when parsing a JSON array.
 */
package com.renvidex.flights;

import com.renvidex.model.flightModel.AirportListModel;

import java.util.ArrayList;

class AirportListTypeToken extends com.google.gson.reflect.TypeToken<ArrayList<AirportListModel>>{
    final FlightOriginCity city;

    AirportListTypeToken(FlightOriginCity city) {
        super();
        this.city = city;
    }
}
