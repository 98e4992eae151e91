/*
 * Captures the generic type ArrayList<TravellerInfoModel> as the superclass type argument, so Gson
 * can deserialize a JSON array into that list type.
 */
package com.renvidex.destinations;

import com.renvidex.model.destinationsModel.cartModel.TravellerInfoModel;

import java.util.ArrayList;

class TravellersListLoader extends com.google.gson.reflect.TypeToken<ArrayList<TravellerInfoModel>>{
    final TravellersInfoScreen screen;

    TravellersListLoader(TravellersInfoScreen screen) {
        this.screen = screen;
    }
}
