/*
 * Feeds a sectioned list of airports for an origin search, with optional sticky headers, and
 * reports the tapped airport's code and city to a callback. The constructor turns the search
 * result into a list of sections once. Every count and bind method then reads that list, so
 * section indexes are positions in it. The base class maps flat adapter positions to a section and
 * a position inside it, and the item holder uses that mapping on a tap before calling the
 * listener.
 */
package com.renvidex.adapters.flightAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvidex.R;
import com.renvidex.flights.FlightResultCallback;
import com.renvidex.model.flightModel.SearchAirportModel;
import com.renvidex.views.stickyHeaders.StickyHeaderAdapter;

import java.util.ArrayList;

public class AirportSearchAdapter extends StickyHeaderAdapter {

    private Context context;
    /**
     * Filled once by the constructor. Its size, not the requested section count, is what
     * getSectionCount reports.
     */
    private ArrayList<AirportSection> sections = new ArrayList<>();
    /**
     * Applied to every section's header alike by isHeaderSticky.
     */
    private boolean sticky;
    /**
     * Receives the code and city of the tapped airport row.
     */
    private FlightResultCallback listener;

    public AirportSearchAdapter(Context context, SearchAirportModel resultObj, int sections, boolean sticky, FlightResultCallback listener) {

        this.context = context;
        this.sticky = sticky;
        this.listener = listener;
        // Must run in the constructor before the list asks for counts, because getSectionCount and
        // the bind methods index into sections.
        buildSections(sections, resultObj);
    }

    @Override
    public int getSectionItemCount(int section) {
        // The index must be below getSectionCount; a larger one throws from ArrayList.get.
        return sections.get(section).items.size();
    }

    /**
     * Section 0 lists "Related" airports when the search returned any, and popular cities
     * otherwise. Section 1 lists popular cities. With no related results and two sections, popular
     * cities therefore appear twice. Sections past index 1, and sections with no items, are left out.
     */
    private void buildSections(int sectionCount, SearchAirportModel resultObj) {
        for (int i = 0; i < sectionCount; i++) {
            // Gives 0 on the first pass and 1 on the second, stored on the section and on each of
            // its items.
            int sectionType = i % 2;

            // Stays null when the chosen source list is null or empty, so that pass adds nothing.
            AirportSection section = null;

            if (i == 0) {
                if (resultObj.getAirportList() != null && resultObj.getAirportList().size() > 0) {
                    section = new AirportSection(sectionType, "Related");
                    for (int k = 0; k < resultObj.getAirportList().size(); k++) {

                        // Related rows take their code from getData, while popular-city rows take
                        // it from the origin airport code. Both end up in the same AirportItem
                        // shape, so binding and tapping treat them alike.
                        section.items.add(new AirportItem(sectionType, resultObj.getAirportList().get(k).getData(),
                                resultObj.getAirportList().get(k).getCityname(), resultObj.getAirportList().get(k).getAirportname()));
                    }
                } else if (resultObj.getPopularCities() != null && resultObj.getPopularCities().size() > 0) {
                    section = new AirportSection(sectionType, "Popular Cities");
                    for (int k = 0; k < resultObj.getPopularCities().size(); k++) {

                        section.items.add(new AirportItem(sectionType, resultObj.getPopularCities().get(k).getOriginAirportCode()
                                , resultObj.getPopularCities().get(k).getOriginCity(), resultObj.getPopularCities().get(k).getOriginAirportName()));
                    }
                }
            } else if (i == 1) {
                if (resultObj.getPopularCities() != null && resultObj.getPopularCities().size() > 0) {
                    section = new AirportSection(sectionType, "Popular Cities");
                    for (int k = 0; k < resultObj.getPopularCities().size(); k++) {

                        section.items.add(new AirportItem(sectionType, resultObj.getPopularCities().get(k).getOriginAirportCode()
                                , resultObj.getPopularCities().get(k).getOriginCity(), resultObj.getPopularCities().get(k).getOriginAirportName()));
                    }
                }
            }


            // With neither related airports nor popular cities, both passes yield null and the
            // list stays empty, so no sections are shown.
            if (section != null) {
                sections.add(section);
            }

        }


    }

    @Override
    public AirportItemViewHolder createItemHolder(ViewGroup parent, int itemType) {
        // Every item row uses this one layout; itemType is not consulted.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.origin_search_list_simple_item, parent, false);
        return new AirportItemViewHolder(v);
    }

    @Override
    public AirportHeaderViewHolder createHeaderHolder(ViewGroup parent, int headerType) {
        // Every header uses this one layout; headerType is not consulted.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.origin_search_list_simple_header, parent, false);
        return new AirportHeaderViewHolder(v);
    }

    @Override
    public int getSectionCount() {
        return sections.size();
    }

    @Override
    public boolean isHeaderSticky(int section) {
        return sticky;
    }

    @Override
    public void bindItem(ItemHolder viewHolder, int section, int position, int type) {
        // Here position is the index inside the section, as passed in by the base class, not the
        // flat adapter position.
        AirportSection sectionObj = sections.get(section);

        final AirportItemViewHolder holder = (AirportItemViewHolder) viewHolder;
        AirportItem item = sectionObj.items.get(position);

        // Builds the title as code, a dash and then the city; for example, code "XYZ" and city
        // "Sample" give "XYZ - Sample". The airport name goes on the second line.
        holder.titleView.setText(item.getCode());
        holder.titleView.append(" - ");
        holder.titleView.append(item.getCity());
        holder.subtitleView.setText(item.getAirportName());
    }

    @Override
    public void bindHeader(HeaderHolder viewHolder, int section, int headerType) {
        AirportSection sectionObj = sections.get(section);
        com.renvidex.adapters.flightAdapters.AirportSearchAdapter.AirportHeaderViewHolder holder =
                (com.renvidex.adapters.flightAdapters.AirportSearchAdapter.AirportHeaderViewHolder) viewHolder;

        // Shows the section's title, which is either "Related" or "Popular Cities".
        holder.titleView.setText(sectionObj.getTitle());
    }

    @Override
    public void bindFooter(FooterHolder holder, int spacerType) {
        // Every footer spacer gets the same fixed background colour, whatever spacerType is.
        holder.itemView.setBackgroundColor(0xFF9999FF);
    }

    @Override
    public boolean isHeaderVisible(int sectionId) {
        // Headers are shown for every section, even when sticky is false.
        return true;
    }

    /**
     * One row's data; type records which pass (0 or 1) the row came from.
     */
    public class AirportItem {
        int type;
        String code;
        String city;
        String airportName;

        AirportItem(int type, String code, String city, String airportName) {
            this.type = type;
            this.code = code;
            this.city = city;
            this.airportName = airportName;
        }

        public String getCode() {
            return code;
        }

        public String getAirportName() {
            return airportName;
        }

        public String getCity() {
            return city;
        }
    }

    /**
     * The click is attached to the whole container layout, so a tap anywhere on the row selects
     * it.
     */
    public class AirportItemViewHolder extends ItemHolder implements View.OnClickListener {
        TextView titleView;
        TextView subtitleView;
        LinearLayout container;

        AirportItemViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.origin_search_list_layout);
            titleView = (TextView) itemView.findViewById(R.id.tv_origin_search_title);
            subtitleView = (TextView) itemView.findViewById(R.id.tv_origin_search_sub_title);
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns a negative value (RecyclerView.NO_POSITION) when the
            // holder is no longer tied to a position, for example during removal. Returning early
            // avoids a lookup with -1.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition < 0) {
                return;
            }
            // The flat position counts headers as well as items, so it is turned into a section
            // index and then an index within that section before the item is read.
            int sectionId = getSectionForPosition(adapterPosition);
            int positionId = getPositionInSection(sectionId, adapterPosition);

            // Passes the code and then the city, the same values shown in the row title.
            listener.onResult(sections.get(sectionId).getItems().get(positionId).getCode()
                    , sections.get(sectionId).getItems().get(positionId).getCity());
        }
    }

    public class AirportHeaderViewHolder extends HeaderHolder implements View.OnClickListener {
        TextView titleView;

        AirportHeaderViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_origin_search_header_title);
            titleView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();
            int sectionId = getSectionForPosition(adapterPosition);


        }
    }

    /**
     * A titled group of airport rows; buildSections adds to items directly.
     */
    public class AirportSection {
        int type;
        String title;
        ArrayList<AirportItem> items = new ArrayList<>();

        public AirportSection(int type, String title) {
            this.type = type;
            this.title = title;
        }

        public ArrayList<AirportItem> getItems() {
            return items;
        }

        public String getTitle() {
            return title;
        }
    }
}
