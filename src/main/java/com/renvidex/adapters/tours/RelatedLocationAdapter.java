/*
 * Shows one or more identical sections titled Related Locations, each listing every string in the
 * given list, and passes the tapped string to an OnValueReceivedCallback. Sections are built once
 * in the constructor. The base StickyHeaderAdapter then reads counts and asks for holders, which
 * use the same header and item layouts whatever view type is requested. An item holder turns its
 * adapter position into a section and an index, then looks the name up in sections.
 */
package com.renvidex.adapters.tours;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvidex.R;
import com.renvidex.destinations.OnValueReceivedCallback;
import com.renvidex.views.stickyHeaders.StickyHeaderAdapter;

import java.util.ArrayList;

public class RelatedLocationAdapter extends StickyHeaderAdapter {
    /**
     * One entry per requested section, all holding the same names in the same order.
     */
    private ArrayList<RelatedSection> sections;
    private boolean stickyHeaders;
    private OnValueReceivedCallback listener;

    public RelatedLocationAdapter(ArrayList<String> list, int count, boolean stickyHeaders, OnValueReceivedCallback listener) {
        this.sections = new ArrayList<>();
        this.stickyHeaders = stickyHeaders;
        this.listener = listener;
        populateSections(count, list);
    }

    private void populateSections(int count, ArrayList<String> list) {
        // For count 2 and list [A, B, C], this builds two sections of three items each, six rows
        // in all. Count 0 gives no sections, and list must be non-null once count is above 0.
        for(int i = 0; i < count; i++){
            // Even indexes get type 0 and odd ones 1; the value is stored on the section and its
            // items.
            int type = i % 2;
            RelatedSection section = new RelatedSection(type, "Related Locations");
            for(int j = 0; j < list.size(); j++){
                section.items.add(new RelatedItem(type, list.get(j)));
            }
            sections.add(section);
        }
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public int getSectionItemCount(int section) {
        return sections.get(section).items.size();
    }

    @Override
    public boolean isHeaderSticky(int section) {
        // The same flag applies to every section.
        return stickyHeaders;
    }

    @Override
    public boolean isFooterSticky(int section) {
        // Footers are sticky for every section.
        return true;
    }

    @Override
    public RelatedItemHolder createItemHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // itemType is ignored, so every row uses the simple item layout.
        View itemView = inflater.inflate(R.layout.dest_search_list_simple_item, parent, false);
        return new RelatedItemHolder(itemView);
    }

    @Override
    public RelatedHeaderHolder createHeaderHolder(ViewGroup parent, int headerType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // headerType is ignored, so all headers share one layout.
        View headerView = inflater.inflate(R.layout.dest_search_list_simple_header, parent, false);
        return new RelatedHeaderHolder(headerView);
    }

    @Override
    public void bindItem(ItemHolder holder, int section, int position, int sectionType) {
        RelatedSection sectionModel = sections.get(section);
        // The cast holds because createItemHolder only returns RelatedItemHolder.
        RelatedItemHolder itemHolder = ((RelatedItemHolder) holder);
        RelatedItem item = sectionModel.getItems().get(position);
        itemHolder.title.setText(item.getName());
    }

    @Override
    public void bindHeader(HeaderHolder holder, int section, int headerType) {
        // Every header shows Related Locations, the title given to each section.
        RelatedSection sectionModel = sections.get(section);
        ((RelatedHeaderHolder) holder).title.setText(sectionModel.getTitle());
    }

    @Override
    public void bindFooter(FooterHolder holder, int section) {
        // Opaque ARGB colour applied to every footer.
        holder.itemView.setBackgroundColor(0xFF9999FF);
    }

    /**
     * Row holder whose tap sends the displayed name, not its index, to the listener; the click
     * listener is attached to the title view.
     */
    public class RelatedItemHolder extends ItemHolder implements View.OnClickListener {
        TextView title;

        RelatedItemHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_dest_search_title);
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) during pending layout or
            // removal; such a click is ignored.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            // Maps the flat adapter position to a section index and an offset inside it, using the
            // base adapter.
            int sectionIndex = getSectionForPosition(position);
            int relativeSectionIndex = getPositionInSection(sectionIndex, position);
            listener.onValueReceived(sections.get(sectionIndex).getItems().get(relativeSectionIndex).getName());
        }
    }

    public class RelatedHeaderHolder extends HeaderHolder implements View.OnClickListener {
        TextView title;

        RelatedHeaderHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_dest_search_header_title);
            title.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            int sectionIndex = getSectionForPosition(position);
        }
    }

    /**
     * Section model holding its rows in display order and the title shown in its header.
     */
    private class RelatedSection {
        ArrayList<RelatedItem> items;
        int type;
        String title;
        RelatedSection(int type, String title) {
            items = new ArrayList<>();
            this.type = type;
            this.title = title;
        }

        public ArrayList<RelatedItem> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Row model; name is shown in the row and also sent to the listener on tap.
     */
    private class RelatedItem{
        String name;
        int type;

        RelatedItem(int type, String name) {
            this.type = type;
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
