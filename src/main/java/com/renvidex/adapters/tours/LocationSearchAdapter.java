/*
 * Builds a two-level list for a location search screen from a list of place names, and reports the
 * name of whichever row is tapped. The constructor turns the input into LocationGroup objects
 * once. The base StickyHeaderAdapter then reads section counts, item counts and view types, and
 * asks this class to create and bind header and item holders. Each group's type value doubles as
 * its header and item view type, so group 0 and the popular groups get different layouts. Item
 * holders map their adapter position back to a group and an index, then pass that item's name to
 * the callback.
 */
package com.renvidex.adapters.tours;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvidex.R;
import com.renvidex.destinations.OnStringReceivedCallback;
import com.renvidex.views.stickyHeaders.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that backs a sticky header recycler view. It has two levels: header and items.
 */
public class LocationSearchAdapter extends StickyHeaderAdapter {
    /**
     * Returned by isHeaderSticky for every group, so either all headers stick or none do.
     */
    private boolean stickyHeaders;
    /**
     * Receives the name of each tapped item row; header taps never call it.
     */
    private OnStringReceivedCallback listener;
    /**
     * Built once by populateGroups; every count, type and binding lookup indexes into it by group
     * and item position.
     */
    private ArrayList<LocationGroup> groups;

    public LocationSearchAdapter(ArrayList<String> list, int count, boolean stickyHeaders, OnStringReceivedCallback listener) {
        this.stickyHeaders = stickyHeaders;
        this.listener = listener;
        populateGroups(count, list);
    }

    /**
     * Builds up to count groups. Group 0 is always "My Location" with one fixed item. Every later
     * index gets a "Popular Locations" group holding all of list, or is skipped when list is empty.
     */
    void populateGroups(int count, List<String> list) {
        // Replaces any earlier groups instead of appending to them.
        this.groups = new ArrayList<>();
        // For count 3 and list [A, B], groups becomes My Location [Use My Current Location],
        // Popular Locations [A, B], Popular Locations [A, B]. An empty list leaves only the first
        // group, and count 0 leaves groups empty.
        for (int i = 0; i < count; i++) {

            // The type picks both the header and item layouts: 0 for the first group, 1 for every
            // popular group after it.
            int type = i == 0 ? 0 : 1;
            LocationGroup h = null;
            if(i == 0){
                h = new LocationGroup(type, "My Location");
                h.items.add(new LocationItem(type, "Use My Current Location"));
            }else if(! list.isEmpty() && list.size() > 0){
                h = new LocationGroup(type, "Popular Locations");
                for(int j = 0; j < list.size(); j++){
                    h.items.add(new LocationItem(type, list.get(j)));
                }
            }

            // Skipped indexes add nothing, so getSectionCount can be smaller than count.
            if (h != null) {
                groups.add(h);
            }
        }
    }

    @Override
    public int getSectionCount() {
        return groups.size();
    }

    @Override
    public int getSectionItemCount(int group) {
        return groups.get(group).items.size();
    }

    @Override
    public int getSectionHeaderViewType(int group) {
        // Header view type is the group's type: 0 for the My Location group and 1 for each popular
        // group. createHeaderHolder and bindHeader switch on the same values.
        return groups.get(group).getType();
    }

    @Override
    public int getSectionItemViewType(int group, int position) {
        // Each item carries its group's type, so all rows of one group share a layout.
        return groups.get(group).items.get(position).getType();
    }

    @Override
    public boolean isHeaderSticky(int group) {
        return stickyHeaders;
    }

    @Override
    public boolean isFooterSticky(int group) {
        // Footers report sticky for every group, whatever stickyHeaders is.
        return true;
    }

    @Override
    public ItemHolder createItemHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 gets the current-location row layout and type 1 the plain row. Any other value
        // throws, so a new group type needs a case here and in bindItem.
        switch (itemType) {
            case 0:
                View currentLocView = inflater.inflate(R.layout.dest_search_list_location_item, parent, false);
                return new CurrentLocationItemHolder(currentLocView);
            case 1:
                View searchResultView = inflater.inflate(R.layout.dest_search_list_simple_item, parent, false);
                return new SearchResultItemHolder(searchResultView);
            default:
                throw new IllegalArgumentException("Unrecognized itemType: " + itemType);
        }
    }

    @Override
    public HeaderHolder createHeaderHolder(ViewGroup parent, int headerType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 belongs to the My Location group and is built as a PopularHeaderHolder. Type 1,
        // used by popular groups, is built as a MyLocationHeaderHolder. Both inflate the same
        // header layout.
        switch (headerType) {
            case 0:
                View popularLocHeader = inflater.inflate(R.layout.dest_search_list_simple_header, parent, false);
                return new PopularHeaderHolder(popularLocHeader);
            case 1:
                View myLocHeader = inflater.inflate(R.layout.dest_search_list_simple_header, parent, false);
                return new MyLocationHeaderHolder(myLocHeader);
            default:
                throw new IllegalArgumentException("Unrecognized headerType: " + headerType);
        }
    }

    @Override
    public void bindItem(ItemHolder holder, int group, int position, int itemType) {
        LocationGroup section = groups.get(group);
        LocationItem item = section.getItems().get(position);
        // The casts rely on createItemHolder having built the holder class that matches the same
        // itemType.
        switch (itemType) {
            case 0:
                ((CurrentLocationItemHolder)holder).title.setText(item.getName());
                break;
            case 1:
                ((SearchResultItemHolder)holder).title.setText(item.getName());
                break;
            default:
                throw new IllegalArgumentException("Unrecognized itemType: " + itemType);
        }
    }

    @Override
    public void bindHeader(HeaderHolder holder, int group, int headerType) {
        LocationGroup section = groups.get(group);
        switch (headerType) {
            // The My Location group's header gets its title, but the title view is then hidden, so
            // that group shows no header text.
            case 0:
                ((PopularHeaderHolder)holder).title.setText(section.getTitle());
                ((PopularHeaderHolder)holder).title.setVisibility(View.GONE);
                break;
            case 1:
                ((MyLocationHeaderHolder)holder).title.setText(section.getTitle());
                break;
            default:
                throw new IllegalArgumentException("Unrecognized headerType: " + headerType);
        }
    }

    @Override
    public void bindFooter(FooterHolder holder, int footerType) {
        // 0xFF9999FF is an ARGB colour with full alpha, applied to every footer.
        holder.itemView.setBackgroundColor(0xFF9999FF);
    }

    /**
     * Row for the My Location group; the click listener sits on the title TextView, not on the
     * whole row.
     */
    public class CurrentLocationItemHolder extends ItemHolder implements View.OnClickListener {
        TextView title;

        public CurrentLocationItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_curr_loc);
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is pending
            // layout or removal; such a click is ignored.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            // Maps the flat adapter position to a group index and an index inside that group,
            // using the base adapter. For the single row of group 0, the callback receives "Use My
            // Current Location".
            int sectionPosition = getSectionForPosition(position);
            int relativePosition = getPositionInSection(sectionPosition, position);
            listener.onStringReceived(groups.get(sectionPosition).getItems().get(relativePosition).getName());
        }
    }

    /**
     * Row for a popular location; a tap sends that place name from the input list to the listener,
     * looked up the same way as in CurrentLocationItemHolder.
     */
    public class SearchResultItemHolder extends ItemHolder implements View.OnClickListener {
        TextView title;

        public SearchResultItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_dest_search_title);
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            int sectionPosition = getSectionForPosition(position);
            int relativePosition = getPositionInSection(sectionPosition, position);
            listener.onStringReceived(groups.get(sectionPosition).getItems().get(relativePosition).getName());
        }
    }

    public class PopularHeaderHolder extends HeaderHolder implements View.OnClickListener {
        TextView title;

        public PopularHeaderHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_dest_search_header_title);
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            int sectionPosition = getSectionForPosition(position);
        }
    }

    public class MyLocationHeaderHolder extends HeaderHolder implements View.OnClickListener {
        TextView title;

        public MyLocationHeaderHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_dest_search_header_title);
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            int sectionPosition = getSectionForPosition(position);
        }
    }

    /**
     * Model for one section: type selects the header and item layouts, title feeds the header
     * text, and items are the rows in display order.
     */
    private class LocationGroup {
        ArrayList<LocationItem> items;
        int type;
        String title;
        public LocationGroup(int type, String title) {
            items = new ArrayList<>();
            this.type = type;
            this.title = title;
        }

        public ArrayList<LocationItem> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Model for one row; name is both the displayed text and the value passed to the listener.
     */
    private class LocationItem {
        String name;
        int type;

        public LocationItem(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
