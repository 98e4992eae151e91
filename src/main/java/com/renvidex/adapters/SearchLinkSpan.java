/*
 * Clickable text span in a SearchedEventsAdapter row. A tap clears the session's category and
 * other filters, then opens SearchEventsAgain with an empty "searched" extra and a combined
 * location extra.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.search.SearchEventsAgain;
import com.renvidex.utils.SessionUtils;

class SearchLinkSpan extends ClickableSpan {
    final SearchedEventsAdapter adapter;
    final String keyword;
    final String location;

    SearchLinkSpan(SearchedEventsAdapter adapter, String keyword, String location) {
        this.adapter = adapter;
        this.keyword = keyword;
        this.location = location;
    }

    @Override
    public void onClick(View widget) {
        // contains is a substring test: with city "Paris", the keywords "Paris" and "Par" are both
        // ignored, and only a keyword not found inside city opens a new search.
        if (!this.adapter.city.contains(this.keyword)) {
            SessionUtils.clearCategoryFilters();
            SessionUtils.clearFilters();
            Intent intent = new Intent(this.adapter.activity, SearchEventsAgain.class);
            intent.putExtra("searched", "");
            // Location and keyword are joined with "--", so location "France" and keyword "Lyon"
            // give "France--Lyon".
            intent.putExtra("location", location + "--" + this.keyword);
            this.adapter.activity.startActivity(intent);
            this.adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        }


    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
