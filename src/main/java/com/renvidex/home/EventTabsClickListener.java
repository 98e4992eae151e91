/*
 * Opens the EventOverviewTabs screen on a tap. It passes the first event's name, the first tab's
 * name as the selected tab, and the whole tab list.
 */
package com.renvidex.home;

import android.content.Intent;
import android.view.View;

import com.renvidex.model.EventTab;

import java.util.ArrayList;

class EventTabsClickListener implements View.OnClickListener {

    private final EventDetailsFrag frag;
    private final ArrayList tabs;

    EventTabsClickListener(EventDetailsFrag frag, ArrayList tabs) {
        this.frag = frag;
        this.tabs = tabs;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(frag.context, EventOverviewTabs.class);
        intent.putExtra("eventName", frag.eventList.get(0).getEventName());
        // This reads tabs.get(0) before the null and size check below, so the list must hold at
        // least one EventTab when the view is clicked.
        intent.putExtra("selectedTabName", ((EventTab) tabs.get(0)).getTabName());
        if (tabs != null && tabs.size() > 0) {
            intent.putParcelableArrayListExtra("tabList", tabs);
        }
        frag.context.startActivity(intent);
    }
}
