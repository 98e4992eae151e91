/*
 * Handles taps on a follower photo. It reads the position tag, derives a display name from the
 * item's note, and opens EventOrganiserNew with the label as image, that name and the code as
 * userId.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.eventOrganiser.EventOrganiserNew;

class OrganiserFollowerClickListener implements View.OnClickListener {
    final OrganiserFollowerAdapter adapter;

    OrganiserFollowerClickListener(OrganiserFollowerAdapter organiserFollowerAdapter) {
        this.adapter = organiserFollowerAdapter;
    }

    public void onClick(View view) {
        // A missing tag, a context that is not an Activity, or any other exception is caught below
        // and logged, and the tap then has no effect.
        try {
            // Stays empty when the note is null or empty, but in that case no activity is started.
            String str = "";
            int tagPos = (Integer) view.getTag();
            if (this.adapter.items.get(tagPos).getNote() != null) {
                if (((com.renvidex.model.ItemInfo) this.adapter.items.get(tagPos)).getNote().toString().length() > 0) {
                    // A note ending in renvidex.com/ is passed whole. Otherwise the trimmed note
                    // is split on ".com/" and the second piece is used when present, e.g.
                    // "x.com/jazzclub" gives "jazzclub"; with no second piece the whole note is
                    // used.
                    if (!((com.renvidex.model.ItemInfo) this.adapter.items.get(tagPos)).getNote().endsWith("renvidex.com/")) {
                        String[] split = ((com.renvidex.model.ItemInfo) this.adapter.items.get(tagPos)).getNote().trim().split(".com/");
                        str = split.length > 1 && split[1] != null && !split[1].isEmpty() ? split[1] : ((com.renvidex.model.ItemInfo) this.adapter.items.get(tagPos)).getNote();
                    } else {
                        str = ((com.renvidex.model.ItemInfo) this.adapter.items.get(tagPos)).getNote();
                    }
                }
            }
            if (this.adapter.items.get(tagPos).getNote() != null && this.adapter.items.get(tagPos).getNote().length() > 0) {
                Intent intent = new Intent(this.adapter.context, EventOrganiserNew.class);
                intent.putExtra("organiserimage", ((com.renvidex.model.ItemInfo) this.adapter.items.get(tagPos)).getLabel());
                intent.putExtra("organisername", str);
                intent.putExtra("userId", ((com.renvidex.model.ItemInfo) this.adapter.items.get(tagPos)).getCode());
                this.adapter.context.startActivity(intent);
                ((Activity) this.adapter.context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
