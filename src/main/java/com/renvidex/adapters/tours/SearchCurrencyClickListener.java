/*
 * Click handler for a currency row: it reads the row index from the view's Integer tag and hands
 * the matching SearchCurrencyModel to the adapter's onCurrencySelected.
 */
package com.renvidex.adapters.tours;

import android.view.View;

import com.renvidex.model.destinationsModel.searchCurrency.SearchCurrencyModel;

class SearchCurrencyClickListener implements View.OnClickListener{

    final SearchCurrencyAdapter adapter;

    SearchCurrencyClickListener(SearchCurrencyAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        int pos = (Integer) view.getTag();
        adapter.onCurrencySelected((SearchCurrencyModel) adapter.currencies.get(pos));
    }

}
