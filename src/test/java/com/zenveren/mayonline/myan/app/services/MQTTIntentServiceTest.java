/*
 * Tests pushes from the MQTT broker stub. setUp sets the device's ANDROID_ID, logs a member in and
 * sends CONNECTIVITY_ACTION, so the app starts MQTTIntentService, then runs one poll.
 * BackendStub.push publishes a JSON message on a topic, and pollUntil fires the MQTTReceiver alarm
 * and runs the service again, up to 20 times, until the expected result appears. Message type 1
 * becomes a notification opening its url, type 2 an update counter row, type 3 a notification
 * opening ShopDetailActivity, and type 4 a stored survey question that also raises
 * surveyNotificationCount.
 */
package com.zenveren.mayonline.myan.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.productShop.ShopDetailActivity;
import com.zenveren.mayonline.myan.app.db.SurveyQuestionDbAccess;
import com.zenveren.mayonline.myan.app.db.UpdateCounterDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.receivers.MQTTReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.BackendStub;

/** Pushes from the MQTT broker, polled on a network change and every 5 minutes after. */
@RunWith(RobolectricTestRunner.class)
public class MQTTIntentServiceTest {

    /**
     * The member's phone topic is this number without the "+".
     */
    private static final String PHONE = "+959420000050";

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // every device has one; the service connects under it
        Settings.Secure.putString(TestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "3f9a6c1d2b7e4a50");
        TestSupport.loggedIn(PHONE, true);
        // the network comes up: the app subscribes to its topics
        TestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the broadcast, so the app's service start is recorded
        // before runPoll looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        runPoll();
    }

    /** Runs the MQTT service the app asked for and waits until it has stopped itself. */
    private void runPoll() {
        MQTTIntentService service = Reminders.runStarted(MQTTIntentService.class);
        // Clearing the recorded starts means the next runPoll finds only the start its own alarm
        // caused.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
    }

    /** Lets the 5-minute re-arm alarm fire until the pushed result shows (QoS 1 waits on the broker meanwhile). */
    private void pollUntil(BooleanSupplier result) {
        // Polls at most 20 times and stops early once the result holds. Waiting for isConnecting
        // to turn false keeps one poll's connection from overlapping the next. The final waitFor
        // covers a result that lands after the last poll.
        for (int poll = 0; poll < 20 && !result.getAsBoolean(); poll++) {
            Reminders.fireAlarm(MQTTReceiver.class);
            runPoll();
            TestSupport.waitFor(() -> !MQTTIntentService.isConnecting);
        }
        TestSupport.waitFor(result);
    }

    private Notification notificationTitled(String title) {
        // Returns the first posted notification whose EXTRA_TITLE equals the title, or null if
        // there is none, so it also works as a polling condition.
        for (Notification n : shadowOf((NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (title.equals(n.extras.getString(Notification.EXTRA_TITLE))) return n;
        }
        return null;
    }

    @Test
    public void aPushToAllIsShownAsANotificationOpeningItsLink() {
        // A type 1 message carries its title, text and link under message1.
        BackendStub.push("maymay/topic/all", "{\"type\":1,\"message1\":{\"title\":\"Vaccination day\","
                + "\"message\":\"Free vaccines at the health centre on Saturday.\",\"url\":\"https://www.facebook.com/examplepage/\"}}");

        pollUntil(() -> notificationTitled("Vaccination day") != null);

        Intent opens = shadowOf(notificationTitled("Vaccination day").contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("https://www.facebook.com/examplepage/", opens.getDataString());
    }

    @Test
    public void theOtherMessageTypesCountUpdatesOpenTheShopAndStoreSurveys() {
        UpdateCounterDbAccess counters = new UpdateCounterDbAccess(TestSupport.app());
        SurveyQuestionDbAccess surveys = new SurveyQuestionDbAccess(TestSupport.app());
        // to the member's account type topic ("normal" without one), the phone's topic (no "+") and all
        BackendStub.push("maymay/topic/normal", "{\"type\":2,\"message2\":{\"feature\":\"Forum\",\"count\":3}}");
        BackendStub.push("maymay/topic/959420000050", "{\"type\":3,\"message3\":{\"shopId\":2,\"type\":\"product\","
                + "\"title\":\"New stock\",\"message\":\"Baby soap is back.\"}}");
        BackendStub.push("maymay/topic/all", "{\"type\":4,\"surveyModel\":{\"ID\":31,\"QuestionType\":1,"
                + "\"Question\":\"Did you visit the clinic this month?\",\"SurveyAns\":[{\"AnswerID\":1,\"Answer\":\"Yes\"},"
                + "{\"AnswerID\":2,\"Answer\":\"No\"}]}}");

        // The three messages go to three topics and may arrive in different polls, so the wait
        // lasts until all three results are present.
        pollUntil(() -> counters.getAllUpdateCounter().size() == 1 && notificationTitled("New stock") != null
                && surveys.getAllSurveyQuestions().size() == 1);

        assertEquals("Forum", counters.getAllUpdateCounter().get(0).getFeature());
        assertEquals(3, counters.getAllUpdateCounter().get(0).getCount());
        Intent shop = shadowOf(notificationTitled("New stock").contentIntent).getSavedIntent();
        assertEquals(ShopDetailActivity.class.getName(), shop.getComponent().getClassName());
        // shopId 2 and type "product" from the message become the shop_id and type extras.
        assertEquals(2, shop.getIntExtra("shop_id", 0));
        assertEquals("product", shop.getStringExtra("type"));
        // tapped, it opens that shop
        android.app.Activity opened = TestSupport.open(shop);
        // The shop screen loads its products from the backend stub, so the test waits until the
        // list shows a product from that shop.
        TestSupport.waitFor(() -> TestSupport.viewWithText(opened.findViewById(R.id.rv_productlist), "Green Garden Organics") != null);
        assertEquals("Did you visit the clinic this month?", surveys.getAllSurveyQuestions().get(0).getQuestion());
        assertEquals(2, surveys.getAllSurveyQuestions().get(0).getSurveyAnsList().size());
        // One survey raises surveyNotificationCount from 0 to 1.
        assertEquals(1, new SharePreferenceHelper(TestSupport.app()).getNotificationCount("surveyNotificationCount"));
    }
}
