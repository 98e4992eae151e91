/*
 * Click handler for a category row. It reads the row index from the view's tag, marks that index
 * as the adapter's selection, and stores the category name through setCurrency on the shared
 * SearchFilterState. Then it hands the category to the adapter.
 */
package com.renvidex.adapters.tours;

import android.view.View;

import com.renvidex.model.destinationsModel.searchCurrency.SearchCategoryModel;
import com.renvidex.session.SearchFilterState;

class SearchCategoryClickListener implements View.OnClickListener {
    final SearchCategoryAdapter adapter;

    SearchCategoryClickListener(SearchCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        // The tag must hold an Integer index into adapter.categories; a missing tag fails when
        // unboxed.
        int pos = (Integer) v.getTag();
        adapter.selectedPosition = pos;
        adapter.notifyDataSetChanged();

        SearchFilterState.getInstance().setCurrency(((SearchCategoryModel) adapter.categories.get(pos)).getName());
        adapter.onCategorySelected((SearchCategoryModel) adapter.categories.get(pos));
    }
}
