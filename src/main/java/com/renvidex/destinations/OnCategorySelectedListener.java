/*
 * Receives the category a user picks from a category list.
 */
package com.renvidex.destinations;

import com.renvidex.model.destinationsModel.searchCurrency.SearchCategoryModel;

public interface OnCategorySelectedListener
{
    void onCategorySelected(SearchCategoryModel categoryModel);
}
