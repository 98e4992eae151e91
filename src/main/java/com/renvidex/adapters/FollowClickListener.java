/*
 * Handles taps on an organiser's follow button in FollowerAdapter. The tapped row comes from the
 * view tag and is stored in the adapter's selectedPosition, which onObjectResponse later uses to
 * update that row. A detail of "loginrequired" opens IntroScreens. Otherwise, when online and
 * connected, the listener calls sendFollowRequest with the organiser code and relabels the button
 * at once. When the session is offline it shows a snackbar instead.
 */
package com.renvidex.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvidex.IntroScreens;
import com.renvidex.R;
import com.renvidex.utils.AppUtils;
import com.renvidex.utils.SessionUtils;

class FollowClickListener implements View.OnClickListener {
    final FollowerAdapter outer;

    private final FollowerAdapter.FollowerViewHolder holder;

    FollowClickListener(FollowerAdapter this$0, FollowerAdapter.FollowerViewHolder holder) {
        outer = this$0;

        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // This must be set before sendFollowRequest, because the reply handler writes the new
        // follow state into organisers.get(selectedPosition).
        outer.selectedPosition = (int) v.getTag();
        if (outer.organisers.get(outer.selectedPosition).getDetail().equalsIgnoreCase(
                "loginrequired")) {
            // The context is cast to Activity below for the transition, so a FollowerAdapter built
            // with a non-Activity context throws ClassCastException here.
            Intent intent = new Intent(outer.context, IntroScreens.class);
            intent.putExtra("from", "favourite");
            outer.context.startActivity(intent);
            ((Activity) outer.context).overridePendingTransition(
                    R.anim.pull_in_right, R.anim.push_out_left);
        } else if (!SessionUtils.isOffline()) {
            if (AppUtils.checkInternetConnection(outer.context, true, outer.layout)) {

                // Both branches send the same request and differ only in the label shown until the
                // reply arrives; onObjectResponse then rebinds the row from the server's status.
                if (outer.organisers.get(outer.selectedPosition).getDetail().
                        equalsIgnoreCase("Yes")) {
                    outer.sendFollowRequest(
                            SessionUtils.getUserId(),
                            outer.organisers.get(outer.selectedPosition).getCode()
                    );
                    holder.followButton.setText("UnFollow");
                } else {
                    outer.sendFollowRequest(
                            SessionUtils.getUserId(),
                            outer.organisers.get(outer.selectedPosition).getCode()
                    );
                    holder.followButton.setText("+ Follow");
                }
            }
        } else {
            AppUtils.showConnectSnackbar("Internet connect is lost",
                    outer.layout, outer.context);
        }
    }
}
