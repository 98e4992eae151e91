/*
 * Opens the organiser screen for a tapped row in the follower list, with the row found through the
 * view's Integer tag. It takes the organiser name from the organiser's note and passes the image,
 * name and code as intent extras. Nothing is launched when the note is null or empty. Any
 * exception, such as a tag that is not an Integer or a position out of range, is printed and the
 * click is ignored.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvidex.R;
import com.renvidex.eventOrganiser.EventOrganiser;

class OrganiserClickListener implements View.OnClickListener {
    final FollowerAdapter adapter;

    OrganiserClickListener(FollowerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            int tag = (Integer) view.getTag();
            String name = "";
            // The organiser name is the text after the first ".com/" in the note, so "….com/name"
            // gives "name". A note without text after ".com/" leaves the name empty.
            if (adapter.organisers.get(tag).getNote() != null && adapter.organisers.get(tag).getNote().toString().length() > 0) {
                String[] value = adapter.organisers.get(tag).getNote().split(".com/");
                if (value.length > 1 && !value[1].isEmpty()) {
                    name = value[1];
                }
            }

            // The screen opens whenever the note is non-empty, even when no name could be taken
            // from it, and the name extra is then "".
            if (adapter.organisers.get(tag).getNote() != null && adapter.organisers.get(tag).getNote().length() > 0) {
                Intent intent = new Intent(adapter.context, EventOrganiser.class);
                intent.putExtra("organiserimage", adapter.organisers.get(tag).getLabel());
                intent.putExtra("organisername", name);
                intent.putExtra("userId", adapter.organisers.get(tag).getCode());
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
