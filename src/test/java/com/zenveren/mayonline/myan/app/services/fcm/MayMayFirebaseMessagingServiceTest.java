/*
 * Checks that MayMayFirebaseMessagingService turns a data-only RemoteMessage into a notification
 * titled from Title and Desc. Its tap intent must open MainAppActivity with the IPANotification
 * action and the remaining data as extras. The message is built in the test and handed straight to
 * onMessageReceived of a Robolectric-built service.
 */
package com.zenveren.mayonline.myan.app.services.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A Firebase data push becomes a notification that opens the IPA message. */
@RunWith(RobolectricTestRunner.class)
public class MayMayFirebaseMessagingServiceTest {

    @Test
    public void aDataPushIsShownAndOpensTheMainScreenWithTheMessage() {
        TestSupport.startLibraryProviders();
        TestSupport.loggedIn("+959420000051", true);
        // the host's part: Firebase hands the push's data to the app's messaging service
        RemoteMessage push = new RemoteMessage.Builder("maymay@fcm.googleapis.com")
                .addData("Title", "Breastfeeding week")
                .addData("Desc", "Join the talk at the township hospital on Friday.")
                .addData("Type", "Notification")
                .addData("Gender", "Female")
                .addData("Pdflink", "https://storage.example/ipa/breastfeeding.pdf")
                .addData("Photo", "https://storage.example/ipa/breastfeeding.jpg")
                .build();

        // create() runs the service's onCreate before the message handler, as the system would.
        Robolectric.buildService(MayMayFirebaseMessagingService.class).create().get().onMessageReceived(push);

        // The notification is expected under id 0.
        Notification shown = shadowOf((NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals("Breastfeeding week", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Join the talk at the township hospital on Friday.", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the PendingIntent to the Intent the service wrapped.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainAppActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("IPANotification", opens.getAction());
        // The data keys reach the extras under other names: Type becomes type, Gender becomes
        // gender, Pdflink becomes pdfLink and Photo becomes photoLink.
        assertEquals("Notification", opens.getStringExtra("type"));
        assertEquals("Female", opens.getStringExtra("gender"));
        assertEquals("https://storage.example/ipa/breastfeeding.pdf", opens.getStringExtra("pdfLink"));
        assertEquals("https://storage.example/ipa/breastfeeding.jpg", opens.getStringExtra("photoLink"));
    }
}
