/*
 * Feeds a list of search entries: plain hint strings when there are any, otherwise search
 * suggestions. getCount and getView apply the same precedence, so a non-empty hints list hides the
 * results entirely. Each suggestion row shows its title, an icon for its type, and a second line
 * built from its location and date when present.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvidex.R;
import com.renvidex.model.SearchSuggestion;

import java.util.List;

public class SearchHintAdapter extends BaseAdapter {

    private Activity activity;
    private List<String> hints;
    private List<SearchSuggestion> results;

    public SearchHintAdapter(Activity activity, List<String> hints, List<SearchSuggestion> results) {
        this.activity = activity;
        this.hints = hints;
        this.results = results;
    }

    @Override
    public int getCount() {
        try {

            // Hints win when the list is non-empty. An empty hints list falls through to results,
            // and when both lists are null the count is 0.
            if (hints != null && hints.size() > 0)
                return hints.size();
            else if (results != null)
                return results.size();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position itself rather than a hint or suggestion; getItemId below
        // always returns 0.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(activity).inflate(R.layout.search_event_hint_layout, parent, false);

        TextView textView = (TextView) view.findViewById(R.id.text1);
        TextView topDeals = (TextView) view.findViewById(R.id.tv_loc_date);

        if (hints != null && hints.size() > 0) {
            textView.setText(hints.get(position));
            // Hint rows never show the second line.
            topDeals.setVisibility(View.GONE);
        } else if (results != null && results.size() > 0) {

            textView.setText(results.get(position).getTitle());
            // icon by suggestion type: 1 event, 2 category, 3 organiser
            if(results.get(position).getType()!=null && results.get(position).getType().length()>0){
                // Type values other than "1", "2" or "3" leave the text without an icon from this
                // code.
                if(results.get(position).getType().equalsIgnoreCase("1"))
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ticket_icon,0,0,0);
                else if(results.get(position).getType().equalsIgnoreCase("2"))
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.category_icon,0,0,0);
                else if(results.get(position).getType().equalsIgnoreCase("3"))
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.organiser,0,0,0);
            }

            // The second line prefers "location, date" joined by a comma and falls back to
            // whichever one is non-empty. When both are missing, its visibility is not changed
            // here.
            if (results.get(position).getLocation() != null && results.get(position).getLocation().length() > 0 && results.get(position).getDate() != null &&
                    results.get(position).getDate().length() > 0) {
                topDeals.setText(results.get(position).getLocation() + ", " + results.get(position).getDate());
                topDeals.setVisibility(View.VISIBLE);
            } else if (results.get(position).getLocation() != null && results.get(position).getLocation().length() > 0) {
                topDeals.setText(results.get(position).getLocation());
                topDeals.setVisibility(View.VISIBLE);
            } else if (results.get(position).getDate() != null && results.get(position).getDate().length() > 0) {
                topDeals.setText(results.get(position).getDate());
                topDeals.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }
}
