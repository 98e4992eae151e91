/*
 * Subclassing TypeToken keeps ArrayList<SearchCurrencyModel> available at runtime, so getType()
 * lets Gson turn a JSON array into currency models.
 */
package com.renvidex.destinations;

import com.renvidex.model.destinationsModel.searchCurrency.SearchCurrencyModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CurrencyListTypeToken extends TypeToken<ArrayList<SearchCurrencyModel>> {
    final DestinationsCurrencyListScreen screen;

    CurrencyListTypeToken(DestinationsCurrencyListScreen screen)
    {
        this.screen = screen;
    }
}
