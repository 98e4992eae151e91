/*
 * Opens EventOverviewTabs for the first event in EventDetails, passing its name. When tabs is
 * non-empty, it also passes the whole list and the first tab's name as the one to select;
 * otherwise only the name is sent.
 */
package com.renvidex.home;

import android.content.Intent;
import android.view.View;

import com.renvidex.model.EventTab;

import java.util.ArrayList;

class OverviewTabsClickListener implements View.OnClickListener {

    final EventDetails details;
    final ArrayList tabs;

    OverviewTabsClickListener(EventDetails details, ArrayList tabs) {
        this.details = details;
        this.tabs = tabs;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(details, EventOverviewTabs.class);
        intent.putExtra("eventName", details.events.get(0).getEventName());
        if (tabs != null && tabs.size() > 0) {
            intent.putExtra("selectedTabName", ((EventTab) tabs.get(0)).getTabName());
            intent.putParcelableArrayListExtra("tabList", tabs);
        }
        details.startActivity(intent);
    }
}
