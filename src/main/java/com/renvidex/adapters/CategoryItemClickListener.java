/*
 * Starts the event list for a tapped category item on the home screen. The Trip is read at click
 * time from adapter.items, at the index captured in the constructor.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.EventListAgain;
import com.renvidex.model.Trip;

class CategoryItemClickListener implements View.OnClickListener {
    final HomeAdapter adapter;
    final int position;

    CategoryItemClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

       // The two listing ids, matched case-insensitively, travel under home_screen_category. Every
       // other id travels under category. In both cases the Trip name rides along as
       // home_screen_location, and the same slide transition follows the launch.
       if (((Trip) adapter.items.get(position)).getId().equalsIgnoreCase("Trending Events") || ((Trip) adapter.items.get(position)).getId().equalsIgnoreCase("Recently Added Events")) {
            Intent intentHome = new Intent(adapter.activity, EventListAgain.class);
            intentHome.putExtra("home_screen_location", ((Trip) adapter.items.get(position)).getName());
            intentHome.putExtra("home_screen_category", ((Trip) adapter.items.get(position)).getId());
            adapter.activity.startActivity(intentHome);
            adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
        } else {
           Intent intentHome = new Intent(adapter.activity, EventListAgain.class);
           intentHome.putExtra("category", ((Trip) adapter.items.get(position)).getId());
           intentHome.putExtra("home_screen_location", ((Trip) adapter.items.get(position)).getName());
           adapter.activity.startActivity(intentHome);
           adapter.activity.overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
       }
    }
}
