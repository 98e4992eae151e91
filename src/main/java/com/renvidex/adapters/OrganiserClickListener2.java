/*
 * Opens the organiser screen when an organiser card is tapped. It reads the organiser at the
 * stored position from the adapter's list, passes its image URL, URL-encoded name and an empty
 * user id to EventOrganiserNew, and starts it with a shared-element transition on the organiser
 * image named "gallery", followed by slide animations.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.renvidex.R;
import com.renvidex.eventOrganiser.EventOrganiserNew;

import java.net.URLEncoder;

class OrganiserClickListener2 implements View.OnClickListener {
  final int position;
  final OrganisersAdapter.OrganiserViewHolder holder;
  final OrganisersAdapter adapter;
  
  OrganiserClickListener2(OrganisersAdapter adapter, int position, OrganisersAdapter.OrganiserViewHolder holder) {
    this.adapter = adapter;
    // The position is fixed at bind time, but the list entry is only looked up when the click
    // happens.
    this.position = position;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View view) {
    Intent intent = new Intent(this.adapter.activity, EventOrganiserNew.class);
    intent.putExtra("organiserimage", this.adapter.organisers.get(this.position).getImageUrl());
    // URLEncoder.encode turns spaces into "+" and escapes reserved characters, e.g. "A B" becomes
    // "A+B".
    intent.putExtra("organisername", URLEncoder.encode(this.adapter.organisers.get(this.position).getOrganiserName()));
    intent.putExtra("userId", "");
    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this.adapter.activity, this.holder.organiserImage, "gallery");
    // The options bundle carrying the transition is passed only on API 16 and later.
    if (Build.VERSION.SDK_INT >= 16) {
      this.adapter.activity.startActivity(intent, options.toBundle());
    } else {
      this.adapter.activity.startActivity(intent);
    } 
    this.adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
  }
}
