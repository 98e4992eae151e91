/*
 * Turns a broadcast carrying an order id, event name, creation type and optional image URL into a
 * notification whose tap opens the order details screen above the main screen. With an image URL
 * the broadcast is held open with goAsync while BitmapLoadTask fetches the picture for a
 * ThumbnailCallback bound to this receiver; otherwise showNotification runs at once.
 * showNotification relies on the context saved by onReceive, so onReceive must run first on the
 * same instance.
 */
package com.renvidex.views;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;

import com.renvidex.MainActivity;
import com.renvidex.R;
import com.renvidex.order.OrderDetails;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;

public class TimeReceiver extends BroadcastReceiver {

    /**
     * Static and set to 1 before every notify, so each notification posted here replaces the
     * previous one instead of stacking.
     */
    public static int notificationId = 0;
    /**
     * Saved by onReceive so showNotification still has a context when it runs later, after the
     * image download.
     */
    private Context context;
    private PendingIntent pendingIntent = null;
    private Intent intent = null;
    Bitmap bitmap = null;
    /** Keeps the broadcast alive while the image downloads; ThumbnailCallback finishes it. */
    PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent arg1) {

        this.context = context;

        // A broadcast with a missing or empty order_Id is dropped without any notification.
        if (arg1.getStringExtra("order_Id") != null && arg1.getStringExtra("order_Id").length() > 0) {

            if (arg1.getStringExtra("eventImageUrl") != null && arg1.getStringExtra("eventImageUrl").length() > 0) {
                // With an image URL the notification waits for the download, the broadcast kept
                // open until then; without one it is shown at once, without the big picture.
                pendingResult = goAsync();
                fetchImageAndNotify(arg1.getStringExtra("eventImageUrl"), arg1.getStringExtra("order_Id"),
                        arg1.getStringExtra("event_Create_Type"), arg1.getStringExtra("eventName"));
            } else {
                showNotification(null, arg1.getStringExtra("order_Id"), arg1.getStringExtra("event_Create_Type"),
                        arg1.getStringExtra("eventName"));
            }
        }
    }

    // Loads the event image first; the callback then shows the notification with it.
    private void fetchImageAndNotify(String imageUrl, String orderId, String createType, String eventName) {
        if (imageUrl != null && imageUrl.length() > 0) {
            BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(new ThumbnailCallback(this, orderId, createType, eventName));
            bitmapLoadTask.execute(imageUrl);
        }
    }

    void showNotification(Bitmap bitmap, String orderId, String createType, String eventName) {

        // Without an order id a tap opens only the main screen; onReceive itself always passes a
        // non-empty id.
        if (orderId != null && orderId.length() > 0) {
            intent = new Intent(context, OrderDetails.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("order_id", orderId);
            intent.putExtra("event_create_type", createType);
            intent.putExtra("click_from_notification", "notification");

            // Building the stack with MainActivity first means Back from OrderDetails returns to
            // the main screen rather than leaving the app.
            TaskStackBuilder tsb = TaskStackBuilder.create(context);
            tsb.addNextIntent(new Intent(context, MainActivity.class));
            tsb.addNextIntent(intent);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so the tap opens the order from the latest notification.
            pendingIntent = tsb.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        } else {
            intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.launcher_icon));
        mBuilder.setSmallIcon(R.mipmap.t_notification_icon);
        mBuilder.setColor(ContextCompat.getColor(context, R.color.gray));
        mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        mBuilder.setContentTitle(eventName);
        mBuilder.setTicker(eventName);
        mBuilder.setContentText("Hurry up!! Book now before time runs out");
        mBuilder.setAutoCancel(true);

        // A null bitmap, from the no-URL path, leaves the standard collapsed layout with only the
        // title and content text.
        if (bitmap != null) {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.bigPicture(bitmap);
            bigPictureStyle.setBigContentTitle(eventName);
            bigPictureStyle.setSummaryText("Hurry!! Book now before time runs out");
            mBuilder.setStyle(bigPictureStyle);
        }

        mBuilder.setContentIntent(pendingIntent);
        NotificationManager nm = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service is unavailable, nothing is posted and notificationId stays
        // unchanged.
        if (nm != null) {
            notificationId = 1;
            nm.notify(notificationId, mBuilder.build());
        }
    }
}
