/*
 * Handles the Twitter option of an EventDetailsFrag share dialog. On Lollipop or later the
 * fragment's reveal animation takes over with the "twitter" key. Before that, the dialog is
 * dismissed and the first event's Twitter URL is opened with ACTION_VIEW, after setPackageByPrefix
 * is given the Twitter app package prefix.
 */
package com.renvidex.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TwitterShareListener implements View.OnClickListener {

    private final EventDetailsFrag frag;
    private final View anchorView;
    private final Dialog dialog;

    TwitterShareListener(EventDetailsFrag frag, View anchorView, Dialog dialog) {
        this.frag = frag;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        if(frag.isLollipopOrLater()){
            frag.animateRevealLayout(anchorView,
                    false,
                    dialog,
                    "twitter");
        }else {

            try {
                dialog.dismiss();

                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(frag.eventList.get(0).getTwitterUrl()));
                frag.setPackageByPrefix(frag.context, intent, "com.twitter.android");
                frag.context.startActivity(intent);

            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }
    }
}
