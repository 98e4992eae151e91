/*
 * Clickable location text in search results that starts a new search for that place. On a tap,
 * unless the adapter's current cityName already contains this span's venueName, it finishes the
 * current activity, clears the session search and filters, and opens SearchEventsAgain with an
 * empty query and a combined location value.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvidex.R;
import com.renvidex.search.SearchEventsAgain;
import com.renvidex.utils.SessionUtils;

class SearchLocationSpan2 extends ClickableSpan {
  final String venueName;
  final String cityName;
  final SearchEventsAdapter adapter;
  
  SearchLocationSpan2(SearchEventsAdapter adapter, String venueName, String cityName) {
    this.adapter = adapter;
    this.venueName = venueName;
    this.cityName = cityName;
  }
  
  @Override
  public void onClick(View view) {
    if (!this.adapter.cityName.contains(this.venueName)) {
      this.adapter.activity.finish();
      SessionUtils.resetSearch();
      SessionUtils.resetFilters();
      Intent intent = new Intent(this.adapter.activity, SearchEventsAgain.class);
      intent.putExtra("searched", "");
      // The two parts are joined with "--", e.g. cityName "City" and venueName "Arena" give
      // "City--Arena".
      intent.putExtra("location", this.cityName + "--" + this.venueName);
      this.adapter.activity.startActivity(intent);
      this.adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
    } 
  }
  
  @Override
  public void updateDrawState(TextPaint textPaint) {
    // super is not called, so the span neither underlines nor recolours the text; the paint keeps
    // its existing colour.
    textPaint.setUnderlineText(false);
  }
}
