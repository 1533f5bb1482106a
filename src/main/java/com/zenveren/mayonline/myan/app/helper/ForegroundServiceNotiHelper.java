/*
 * Registers a notification channel and builds an ongoing notification for a foreground service,
 * returning it without posting it so the caller can hand it to the service. The channel is
 * registered on each call before the builder uses its id.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;

public class ForegroundServiceNotiHelper {
    public static Notification getNotification(Context context) {

        String channelId = "com.zenveren.mayonline.myan.app.fg.noti";
        String channelName = "maymay";
        Notification notification;

        // IMPORTANCE_NONE is the lowest channel importance; on systems with channels, that
        // importance, not the setPriority call below, decides how the notification is shown.
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not reset its importance, so repeat
        // calls keep the existing channel settings.
        notificationManager.createNotificationChannel(chan);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId);
        // Ongoing means the user cannot swipe it away while it is shown.
        notification = notificationBuilder.setOngoing(true)
                .setColor(ContextCompat.getColor(context, R.color.color_main_press))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("Preparing data for you...")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build();
        return notification;

    }
}
