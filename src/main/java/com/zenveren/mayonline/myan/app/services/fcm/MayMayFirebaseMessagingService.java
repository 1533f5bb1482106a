/*
 * Receives Firebase Cloud Messaging pushes and turns each message that carries a data payload into
 * a system notification that opens MainAppActivity. onMessageReceived reads six string fields from
 * the data map, enqueues a one-time MayMayFcmWorker request, and then builds and posts the
 * notification. A message with only a notification part is just logged here. Tapping the
 * notification hands the six fields to MainAppActivity as intent extras under the keys set in
 * sendNotification. onNewToken logs each refreshed registration token before passing it on.
 */
package com.zenveren.mayonline.myan.app.services.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;

import java.util.Map;

public class MayMayFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MayMayFCMService";

    public MayMayFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Map keys are case-sensitive, so "Title" and "title" are different fields; a key that
            // is absent gives null, which flows unchanged into the notification text and the
            // intent extras.
            Map<String, String> data= remoteMessage.getData();
            String strTitle= data.get("Title");
            String strMessage= data.get("Desc");
            String strType= data.get("Type");

            String strGender= data.get("Gender");
            String strPdfLink= data.get("Pdflink");
            String strPhotoLink= data.get("Photo");

            // Enqueueing returns at once and does not wait for the worker, so the notification
            // below is posted regardless of when or whether the job runs.
            scheduleJob();
            sendNotification(strTitle,strMessage,strType,strGender,strPdfLink,strPhotoLink);

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    private void scheduleJob() {
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(MayMayFcmWorker.class)
                .build();
        // The no-argument getInstance needs WorkManager to be already initialized in this process;
        // if it is not, it throws IllegalStateException and the notification is never posted.
        WorkManager.getInstance().beginWith(work).enqueue();
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendRegistrationToServer(String token) {
        // TODO: Implement this method to send token to your app server.
    }


    private void sendNotification(String strTitle,String strMessage,String strType,
                                  String strGender,String strPdfLink,String strPhotoLink) {

        // The fixed action string and the extras below are the contract with MainAppActivity,
        // which must read the same key names ("title", "message", "type", "gender", "pdfLink",
        // "photoLink").
        final String action = "IPANotification";
        Intent intent = new Intent(this, MainAppActivity.class);
        intent.setAction(action);
        intent.putExtra("title", strTitle);
        intent.putExtra("message", strMessage);
        intent.putExtra("type", strType);
        intent.putExtra("gender", strGender);
        intent.putExtra("pdfLink", strPdfLink);
        intent.putExtra("photoLink", strPhotoLink);
        // If MainAppActivity is already in the task, the activities above it are finished and the
        // existing instance receives this intent instead of a new instance being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent and
        // overwrite its extras, so tapping any posted notification opens the activity with the
        // newest message's data.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);


        // The builder and the channel created below use the same id; on API 26 and above a
        // notification whose channel does not exist is not shown.
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setColor(ContextCompat.getColor(this, R.color.color_main_press))
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle(strTitle)
                        .setContentText(strMessage)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(strMessage))
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance, so
            // calling this for every message keeps whatever importance the channel got the first
            // time.
            NotificationChannel channel = new NotificationChannel(channelId,
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 replaces any notification this service posted earlier, so at most one is
        // visible at a time.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
