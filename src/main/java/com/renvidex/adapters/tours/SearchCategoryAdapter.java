/*
 * Lists search categories by name and highlights the row to treat as selected. A row is
 * highlighted when it matches the position given at construction or when its name equals the
 * stored search filter value. Each bind tags the name view with its position and attaches a
 * SearchCategoryClickListener. onCategorySelected passes a chosen category on to the
 * OnCategorySelectedListener.
 */
package com.renvidex.adapters.tours;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvidex.R;
import com.renvidex.destinations.OnCategorySelectedListener;
import com.renvidex.model.destinationsModel.searchCurrency.SearchCategoryModel;
import com.renvidex.session.SearchFilterState;

import java.util.ArrayList;

public class SearchCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Activity activity;
    private CoordinatorLayout coordinatorLayout;
    /**
     * Package-private, so other classes in this package can read the category list directly.
     */
    ArrayList<SearchCategoryModel> categories;
    /**
     * Set only in the constructor; this class never changes it, so the highlight moves only when a
     * new adapter is built.
     */
    int selectedPosition;
    private OnCategorySelectedListener listener;

    public SearchCategoryAdapter(Activity activity, ArrayList<SearchCategoryModel> categories, CoordinatorLayout coordinatorLayout, int selectedPosition, OnCategorySelectedListener listener) {
        this.activity = activity;
        this.categories = categories;
        this.coordinatorLayout = coordinatorLayout;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        // A failure in any step is printed
        // and leaves the recycled row's earlier background in place.
        try {
            VHItem vhItem = (VHItem) vh;
            vhItem.tvCurrencyName.setText(categories.get(position).getName());
            // The position goes into the tag of the same view that receives the click listener
            // below.
            vhItem.tvCurrencyName.setTag(position);

            // highlight the selected row or the one matching the stored value
            if (selectedPosition == position || vhItem.tvCurrencyName.getText().toString().equalsIgnoreCase(SearchFilterState.getInstance().getCurrency()))
                vh.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorAccentDarkTrans));
            else vh.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));

            // A new listener is attached on every bind, replacing the one left on the recycled
            // view.
            vhItem.tvCurrencyName.setOnClickListener(new SearchCategoryClickListener(this));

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
     * Only forwards the category; any change of selection or highlight is up to the listener.
     */
    final void onCategorySelected(SearchCategoryModel category) {
        listener.onCategorySelected(category);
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
