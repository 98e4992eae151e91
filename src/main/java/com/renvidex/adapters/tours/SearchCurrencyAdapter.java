/*
 * Lists currencies by code, one row each, using the same row layout as the category list but with
 * no highlight. Each bind tags the code view with its position and attaches a
 * SearchCurrencyClickListener. onCurrencySelected hands a chosen currency to the
 * OnCurrencySelectedListener.
 */
package com.renvidex.adapters.tours;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.destinations.OnCurrencySelectedListener;
import com.renvidex.model.destinationsModel.searchCurrency.SearchCurrencyModel;

import java.util.ArrayList;

public class SearchCurrencyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Package-private, so other classes in this package can read the currency list directly; its
     * size is the row count.
     */
    ArrayList<SearchCurrencyModel> currencies;
    private OnCurrencySelectedListener listener;

    public SearchCurrencyAdapter(Activity activity, ArrayList<SearchCurrencyModel> currencies, CoordinatorLayout coordinatorLayout, OnCurrencySelectedListener listener) {
        this.activity = activity;
        this.currencies = currencies;
        this.coordinatorLayout = coordinatorLayout;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        try {
            VHItem vhItem = (VHItem) vh;
            // Rows show the currency code, not a name. Any failure while binding is printed and
            // leaves the recycled row's earlier text.
            vhItem.tvCurrencyName.setText(currencies.get(position).getCode());
            // The position goes into the tag of the same view that receives the click listener
            // below.
            vhItem.tvCurrencyName.setTag(position);

            // A new listener replaces the old one on every bind.
            vhItem.tvCurrencyName.setOnClickListener(new SearchCurrencyClickListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_currency_item_layout, parent, false);
        return new VHItem(v);
    }

    /**
     * Only forwards the currency; this adapter keeps no record of which currency was picked.
     */
    final void onCurrencySelected(SearchCurrencyModel currency) {
        listener.onCurrencySelected(currency);
    }

    public class VHItem extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_currency_name)
        TextView tvCurrencyName;

        public VHItem(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

    }

}
