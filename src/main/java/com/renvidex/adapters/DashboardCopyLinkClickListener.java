/*
 * Handles the copy-link option in a dashboard event's share dialog. With circular reveal support
 * it hands the work to the adapter's animateReveal under the "copy_content" key; otherwise it
 * closes the dialog and copies the event's page link itself.
 */
package com.renvidex.adapters;

import android.app.Dialog;
import android.view.View;

import com.renvidex.model.Event;

class DashboardCopyLinkClickListener implements View.OnClickListener {

    final DashboardEventsAdapter adapter;

    final View view;

    final Dialog dialog;

    final Event event;

    DashboardCopyLinkClickListener(DashboardEventsAdapter adapter, View view, Dialog dialog, Event event) {
        this.adapter = adapter;
        this.view = view;
        this.dialog = dialog;
        this.event = event;
    }

    @Override
    public void onClick(View view) {

        if (adapter.supportsCircularReveal()) {

            // The view animated is this.view, the one given at construction, not the clicked view
            // passed to onClick.
            adapter.animateReveal(this.view, false, dialog, "copy_content", event);

        } else {

            dialog.dismiss();
            // Slug and id are joined by a slash after the event path, so slug "jazz-night" and id
            // 42 end in "/event/jazz-night/42".
            String url = "https://www.showtime.example/event/" + event.getEventUrl() + "/" + event.getEventId();
            adapter.copyToClipboard(adapter.activity, url);

        }
    }
}
