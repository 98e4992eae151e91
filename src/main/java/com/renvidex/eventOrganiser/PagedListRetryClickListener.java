package com.renvidex.eventOrganiser;

import android.view.View;

/**
 * Retry listener for PastEventsFragment that calls reloadFirstPage, printing and swallowing any
 * exception so a failed reload does not crash the click.
 */
class PagedListRetryClickListener implements View.OnClickListener {
    final PastEventsFragment fragment;

    PagedListRetryClickListener(PastEventsFragment fragment) {
        this.fragment=fragment;
    }

    @Override public void onClick(View v) {
        try{
            fragment.reloadFirstPage();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
