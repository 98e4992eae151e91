/*
 * Logs the result of a Void task under the tag Topic: the notification_channel_id string on
 * success, otherwise a fixed not-subscribed text.
 */
package com.renvidex;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class TopicSubscribeListener implements OnCompleteListener<Void> {

    final MainActivity mContext;

    TopicSubscribeListener(MainActivity context) {
        mContext = context;
    }

    @Override
    public void onComplete(Task<Void> task) {

        String msg = mContext.getString(R.string.notification_channel_id);
        if (!task.isSuccessful())
            msg = "Not Subscribed ";
        Log.d("Topic", msg);
    }
}
