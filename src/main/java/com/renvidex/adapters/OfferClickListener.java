/*
 * Opens the offer list screen for the tapped discount item. The item's image URL, name and
 * description go as string extras, read from the owner's list at the position captured at bind
 * time.
 */
package com.renvidex.adapters;

import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.home.OffersListActivity;

class OfferClickListener implements View.OnClickListener {
    final DiscountAdapter owner;
    final int position;

    OfferClickListener(DiscountAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent offerIntent = new Intent(owner.activity, OffersListActivity.class);
        offerIntent.putExtra("offer_image", owner.items.get(position).getImageUrl());
        offerIntent.putExtra("offer_name", owner.items.get(position).getName());
        offerIntent.putExtra("offer_desc", owner.items.get(position).getDescription());
        owner.activity.startActivity(offerIntent);
        // This must come right after startActivity to apply to that transition. The new screen
        // pops up while the old one uses the no-op animation.
        owner.activity.overridePendingTransition(R.anim.popup_show, R.anim.no_anim);
    }
}
