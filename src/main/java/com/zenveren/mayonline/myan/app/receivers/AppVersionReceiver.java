/*
 * Handles a broadcast by posting a high-importance notification that a new version is available.
 * It then stores an update flag in shared preferences and inserts a matching unread record of type
 * Update through a content provider. sendNotification reads the context field, so onReceive must
 * store the context before calling it. The posted notification uses fixed English text, while the
 * stored record takes its title and body from string resources.
 */
package com.zenveren.mayonline.myan.app.receivers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.db.NotificationDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.NotificationModel;

public class AppVersionReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        SharePreferenceHelper preferenceHelper = new SharePreferenceHelper(context);
        ContentResolver dbResolver = context.getContentResolver();
        sendNotification();
        preferenceHelper.setUpdateAvailable("update", true);
        NotificationModel notification = new NotificationModel();
        notification.setNotificationTitle(context.getString(R.string.title));
        notification.setNotificationBody(context.getString(R.string.update_notification));
        // The time is stored as milliseconds since the epoch, written as a decimal string.
        notification.setNotificationTime(String.valueOf(System.currentTimeMillis()));
        notification.setNotificationType("Update");
        notification.setNotificationState("unread");
        // NotificationDbAccess.addNotificationData turns the model into the ContentValues for this
        // insert into the provider's notification path.
        dbResolver.insert(
                Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"),
                NotificationDbAccess.addNotificationData(notification));

    }

    private void sendNotification() {
        String channel_id = context.getString(R.string.default_notification_channel_id);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainAppActivity.class);
        // Tapping the notification opens MainAppActivity, and setAutoCancel removes the
        // notification once it is tapped.
        PendingIntent contentIntent = PendingIntent.getActivity(
                context, 0, notificationIntent, 0);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, channel_id)
                        .setColor(ContextCompat.getColor(context, R.color.color_main_press))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle("Software Update")
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("maymay new version is available"))
                        .setDefaults(Notification.DEFAULT_SOUND)
                        .setAutoCancel(true)
                        .setContentText("maymay new version is available");
        builder.setContentIntent(contentIntent);
        // If no NotificationManager is returned, nothing is posted, but the flag and the database
        // record are still written.
        if (notificationManager != null) {
            // From Android O a notification shows only through a channel. Creating a channel whose
            // id already exists keeps that channel's settings, so repeating this on every
            // broadcast does not reset them.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                NotificationChannel channel =
                        new NotificationChannel(channel_id, "maymay",
                                NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(channel);
            }
            // Because the id 5693 is fixed, a later update notification replaces this one rather
            // than adding a second.
            notificationManager.notify(5693, builder.build());
        }
    }
}
