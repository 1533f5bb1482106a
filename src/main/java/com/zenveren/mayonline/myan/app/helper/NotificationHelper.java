/*
 * Posts a high-priority notification for one Reminder. Tapping it opens MainAppActivity in a fresh
 * task, carrying the reminder's id and a dismiss flag. The reminder id serves as both the
 * PendingIntent request code and the notification id, so each reminder has its own entry, and
 * posting again for the same reminder replaces the earlier one.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.models.Reminder;

public class NotificationHelper {
    public static void createNotification(Context context, Reminder reminder) {
        Intent notificationIntent = new Intent(context, MainAppActivity.class);
        notificationIntent.putExtra("NOTIFICATION_ID", reminder.getId());
        notificationIntent.putExtra("NOTIFICATION_DISMISS", true);
        notificationIntent.setAction("GoToReminder");
        // CLEAR_TASK together with NEW_TASK clears any existing task for the activity before it
        // starts, so the tap opens it fresh.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_UPDATE_CURRENT refreshes the extras when a PendingIntent with this request code
        // already exists.
        PendingIntent intent = PendingIntent.getActivity(context, reminder.getId(), notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The title appears both as the collapsed text and in the expanded big-text style;
        // auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_reminder_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.main_app_icon))
                .setColor(Color.parseColor("#C0C0C0"))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(reminder.getTitle()))
                .setContentTitle("May May Reminder")
                .setContentText(reminder.getTitle())
                .setTicker(reminder.getTitle())
                .setLights(Color.argb(1, 255, 105, 180), 3000, 3000)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setSound(soundUri)
                .setAutoCancel(true)
                .setContentIntent(intent);
        // setPriority is applied only from API 16 upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(reminder.getId(), notificationBuilder.build());
    }
}
