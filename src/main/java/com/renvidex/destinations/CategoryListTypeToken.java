/*
 * Subclassing TypeToken keeps ArrayList<SearchCategoryModel> available at runtime, so getType()
 * lets Gson turn a JSON array into category models.
 */
package com.renvidex.destinations;

import com.renvidex.model.destinationsModel.searchCurrency.SearchCategoryModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CategoryListTypeToken extends TypeToken<ArrayList<SearchCategoryModel>> {
    final DestinationsCurrencyListScreen screen;

    CategoryListTypeToken(DestinationsCurrencyListScreen screen)
    {
        this.screen = screen;
    }
}
