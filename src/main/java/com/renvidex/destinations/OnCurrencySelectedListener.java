/*
 * Receives the currency a user picks from a currency list.
 */
package com.renvidex.destinations;

import com.renvidex.model.destinationsModel.searchCurrency.SearchCurrencyModel;

public interface OnCurrencySelectedListener
{
    void onCurrencySelected(SearchCurrencyModel currencyModel);
}
