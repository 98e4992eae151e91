/*
 * Opens SearchEventsAgain filtered to early-bird offers when tapped, passing the adapter's
 * couponCode under the location key.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.search.SearchEventsAgain;

class EarlyBirdClickListener implements View.OnClickListener
{
  final PublicOffersAdapter adapter;

  EarlyBirdClickListener(PublicOffersAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onClick(View clicked)
  {
    Intent intent = new Intent(adapter.activity, SearchEventsAgain.class);
    intent.putExtra("offers", "early-bird");
    intent.putExtra("location", adapter.couponCode);
    adapter.activity.startActivity(intent);
    // Must come right after startActivity so the slide animations apply to this transition.
    adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
  }
}
