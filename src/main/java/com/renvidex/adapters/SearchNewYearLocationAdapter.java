/*
 * Supplies rows for a list of location suggestion strings. Each getView call inflates a new hint
 * row, puts the string at that position into the text1 view and hides the date view.
 */
package com.renvidex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvidex.R;
import com.renvidex.search.SearchLocation;

import java.util.List;

/**
 * Custom Adapter to show location search suggestions while searching
 *
 */
public class SearchNewYearLocationAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;

    /**
     * Constructor - assign the list of suggestions
     */
    public SearchNewYearLocationAdapter(SearchLocation context, List<String> items) {
        super();
        // The cast requires the SearchLocation instance to be a Context at runtime.
        this.context = (Context) context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The items list must be non-null here, even though getView checks for null.
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the suggestion text, so callers must read the
        // text from their own list.
        return position;
    }


    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // convertView is not reused; every call inflates a new row.
        View view = inflater.inflate(R.layout.search_event_hint_layout, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.text1);
        TextView date_text = (TextView) view.findViewById(R.id.tv_loc_date);

        if (items != null) {
            if (items.size() > 0) {
                textView.setText(items.get(position));
                // Only the location text is shown, so the date view is hidden in every filled row.
                date_text.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
