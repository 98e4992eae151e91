/*
 * Turns a SearchDestinationModel into a sticky-header list and reports a tapped row as a code and
 * title pair. The constructor builds the sections once. Only index 0 is filled, from the model's
 * PRODUCT list under the title Tours & Activities, using each product's short title for display
 * and its code for the callback. The base StickyHeaderAdapter then reads counts and requests
 * holders, which use one item layout and one header layout for every view type. Item holders map
 * their adapter position back to a section and an item, then call onPairReceived.
 */
package com.renvidex.adapters.tours;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvidex.R;
import com.renvidex.destinations.PairValueCallback;
import com.renvidex.model.destinationsModel.searchDestinationModel.SearchDestinationModel;
import com.renvidex.views.stickyHeaders.StickyHeaderAdapter;

import java.util.ArrayList;

public class SearchDestinationAdapter extends StickyHeaderAdapter {
    /**
     * Holds one entry per loop index of populateSections, in index order.
     */
    private ArrayList<SearchSection> sections;
    private boolean stickyHeaders;
    /**
     * Receives the code and the title of a tapped item.
     */
    private PairValueCallback listener;

    public SearchDestinationAdapter(SearchDestinationModel list, int count, boolean stickyHeaders, PairValueCallback listener) {
        this.sections = new ArrayList<>();
        this.stickyHeaders = stickyHeaders;
        this.listener = listener;
        populateSections(count, list);
    }

    private void populateSections(int count, SearchDestinationModel list) {
        for (int i = 0; i < count; i++) {
            SearchSection section = null;
            // Even indexes get type 0 and odd ones 1; the value is stored on the section and its
            // items.
            int type = i % 2;
            // Section 0 is created only when PRODUCT is non-null and non-empty. For example, with
            // three products and count 1 it holds three items in PRODUCT order.
            if(i == 0){
                if(list.getPRODUCT() != null && list.getPRODUCT().size() > 0){
                    section = new SearchSection(type, "Tours & Activities");
                    for(int j = 0; j < list.getPRODUCT().size(); j++){
                        // getShortTitle supplies the displayed text, and getCode supplies the
                        // value passed on tap.
                        section.items.add(new SearchItem(type, list.getPRODUCT().get(j).getShortTitle(), list.getPRODUCT().get(j).getCode()));
                    }
                }
            }

            // Added on every pass, so getSectionCount equals count.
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
    public SectionItemHolder createItemHolder(ViewGroup parent, int itemType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // itemType is ignored, so every row uses the simple item layout.
        View itemView = inflater.inflate(R.layout.dest_search_list_simple_item, parent, false);
        return new SectionItemHolder(itemView);
    }

    @Override
    public SectionHeaderHolder createHeaderHolder(ViewGroup parent, int headerType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // headerType is ignored, so every header uses the same layout.
        View headerView = inflater.inflate(R.layout.dest_search_list_simple_header, parent, false);
        return new SectionHeaderHolder(headerView);
    }

    @Override
    public void bindItem(ItemHolder holder, int section, int position, int sectionType) {
        SearchSection sectionModel = sections.get(section);
        // The cast holds because createItemHolder only returns SectionItemHolder.
        SectionItemHolder itemHolder = ((SectionItemHolder) holder);
        SearchItem item = sectionModel.getItems().get(position);
        itemHolder.title.setText(item.getTitle());
    }

    @Override
    public void bindHeader(HeaderHolder holder, int section, int headerType) {
        // Headers show the section title, which is Tours & Activities for section 0.
        SearchSection sectionModel = sections.get(section);
        ((SectionHeaderHolder) holder).title.setText(sectionModel.getTitle());
    }

    @Override
    public void bindFooter(FooterHolder holder, int section) {
        // Opaque ARGB colour applied to every footer.
        holder.itemView.setBackgroundColor(0xFF9999FF);
    }

    /**
     * Item row holder; the tap listener is attached to the title view.
     */
    public class SectionItemHolder extends ItemHolder implements View.OnClickListener {
        TextView title;

        SectionItemHolder(View itemView) {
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
            // The code goes first and the display title second; for a product row these are its
            // getCode and getShortTitle values.
            listener.onPairReceived(
                    sections.get(sectionIndex).getItems().get(relativeSectionIndex).getCode2(),
                    sections.get(sectionIndex).getItems().get(relativeSectionIndex).getTitle()
            );
        }
    }

    public class SectionHeaderHolder extends HeaderHolder implements View.OnClickListener {
        TextView title;

        SectionHeaderHolder(View itemView) {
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
     * Section model holding its rows in display order and the header title.
     */
    public class SearchSection {
        ArrayList<SearchItem> items;
        int sectionType;
        String title;
        public SearchSection(int sectionType, String title) {
            items = new ArrayList<>();
            this.sectionType = sectionType;
            this.title = title;
        }

        public ArrayList<SearchItem> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Row model pairing the displayed short title with the product code, which getCode2 returns.
     */
    public class SearchItem{
        String title;
        int sectionType;
        String code;

        public SearchItem(int sectionType, String title, String code) {
            this.sectionType = sectionType;
            this.title = title;
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public String getCode2() {
            return code;
        }
    }
}
