/*
 * Opens EventDetails for the offer at the position captured when the listener was built. The event
 * id, URL and name are read from the adapter's offers list at click time.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventDetails;
import com.renvidex.model.EventSummary2;

class EventItemClickListener implements View.OnClickListener
{
  final PublicOffersAdapter adapter;
  /**
   * Index into adapter.offers. Each lookup casts that entry to EventSummary2, so the entry there
   * must be of that type when the tap happens.
   */
  final int position;

  EventItemClickListener(PublicOffersAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View clicked)
  {
    Intent intent = new Intent(adapter.activity, EventDetails.class);
    intent.putExtra("eventId", ((EventSummary2)adapter.offers.get(position)).getEventId());
    intent.putExtra("eventUrl", ((EventSummary2)adapter.offers.get(position)).getEventUrl());
    intent.putExtra("eventName", ((EventSummary2)adapter.offers.get(position)).getEventName());
    adapter.activity.startActivity(intent);
    // Placed right after startActivity so the slide animations apply to this transition.
    adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
  }
}
