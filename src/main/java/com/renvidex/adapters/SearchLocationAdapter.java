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
 * Custom Adapter to show location search suggestions while searching.
 */
public class SearchLocationAdapter extends BaseAdapter {

    /**
     * items is held by reference. A null list makes getCount throw.
     */
    private List<String> items;
    private Context context;

    /**
     * Constructor - assign the list of suggestions
     */
    public SearchLocationAdapter(SearchLocation context, List<String> items) {
        super();
        this.context = (Context) context;
        this.items = items;
    }

    /**
     * get count of the final output
     */
    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * get item - returns the position
     */
    @Override
    public Object getItem(int position) {
        // Returns the index, not the suggestion text, so callers must read the text from the list.
        return position;
    }

    /**
     * get items id - right now its 0
     */
    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * get an view (Text view)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.search_event_hint_layout, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.text1);
        TextView date_text = (TextView) view.findViewById(R.id.tv_loc_date);

        if (items != null) {
            if (items.size() > 0) {
                textView.setText(items.get(position));
                // A suggestion shows only its text line; the date line is hidden.
                date_text.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
