/*
 * Robolectric tests for the notification detail screen, which is reached two ways. Either a row
 * from the inbox is opened, using the inbox test's helpers to seed and read stored notifications,
 * or the main screen is launched with a notification intent whose action picks the kind of
 * message. Each test checks the heading, title and message text, which sections are visible and
 * the logo's drawable resource. One test also checks that opening a pop-up message marks its
 * stored row as read.
 */
package com.zenveren.mayonline.myan.app.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mm.technomation.mmtext.MMTextView;

/** One notification shown in full, from the inbox or from a system notification. */
@RunWith(RobolectricTestRunner.class)
public class CustomPushNotiMessageDetailActivityTest {

    /**
     * One timestamp per test instance, used as the time of every notification the tests seed.
     */
    private final long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Every test runs as the same logged-in member.
        TestSupport.loggedIn("+959420000028", true);
    }

    private static String text(Activity detail, int id) {
        return ((MMTextView) detail.findViewById(id)).getMyanmarText().toString();
    }

    private static int logo(Activity detail) {
        // Compares by the drawable resource the image was created from, as recorded by
        // Robolectric's shadow, rather than by the drawable object.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the inbox's only row and the screen it starts. */
    private static Activity openOnlyRow() {
        RecyclerView list = PersonalNotificationActivityTest.openInbox(1);
        // Tapping the title of the first row makes the inbox start the detail screen; the list's
        // context is that inbox activity, so its next started intent is the one opened.
        TestSupport.tap(TestSupport.row(list, 0).findViewById(R.id.notification_message_title));
        return TestSupport.open(TestSupport.nextStarted((Activity) list.getContext()));
    }

    /** The screen a system notification's intent to the main screen leads to. */
    private static Activity fromMainScreen(Intent notificationIntent) {
        // setup() takes the main screen through create, start and resume with the notification
        // intent, which is where the intent's action is acted on.
        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class, notificationIntent).setup().get();
        Intent next;
        // The main screen may start other screens before the detail one, so started intents are
        // taken in turn until the detail screen's turns up.
        do {
            next = TestSupport.nextStarted(main);
        } while (!next.getComponent().getClassName().equals(CustomPushNotiMessageDetailActivity.class.getName()));
        return TestSupport.open(next);
    }

    @Test
    public void pushFromTheInboxShowsItsHeadingTitleAndMessage() {
        PersonalNotificationActivityTest.addNotification("Push", "Clinic day", "Antenatal visit on Monday", now, "unread");
        Activity detail = openOnlyRow();
        assertEquals("Clinic day", text(detail, R.id.tv_detail_header));
        assertEquals("Antenatal visit on Monday", text(detail, R.id.tv_detail_title));
        // The message area is expected to show the stored title with " (more)" appended, not the
        // bare text passed in when seeding.
        assertEquals("Antenatal visit on Monday (more)", text(detail, R.id.tv_detail_message));
        assertEquals(R.drawable.notification_logo, logo(detail));
    }

    @Test
    public void alertShowsItsTextUnderTheAlertHeadingWithTheCovidLogoForCovidTips() {
        PersonalNotificationActivityTest.addNotification("Alert", "Week 20", "Drink clean water", now, "unread");
        Activity detail = openOnlyRow();
        // Alerts take their heading from a string resource and hide the title field altogether.
        assertEquals(detail.getString(R.string.txt_notification_alert_title), text(detail, R.id.tv_detail_header));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_detail_title).getVisibility());
        assertEquals("Drink clean water", text(detail, R.id.tv_detail_message));
        assertEquals(R.drawable.alert_logo, logo(detail));

        // The covid action carries only a message, yet it still gets its own logo, unlike a stored
        // alert.
        detail = fromMainScreen(new Intent(TestSupport.app(), MainAppActivity.class).setAction("GoToCovidDetail")
                .putExtra("message", "Wear a mask in crowded places"));
        assertEquals("Wear a mask in crowded places", text(detail, R.id.tv_detail_message));
        assertEquals(R.drawable.covid_alert_logo, logo(detail));
    }

    @Test
    public void ipaPushShowsItsPhotoAndPdfLink() {
        // The photo link points at the stub backend so the image can be fetched; with a photo and
        // a PDF link the first layout is hidden and the photo and link views are shown instead.
        Activity detail = fromMainScreen(new Intent(TestSupport.app(), MainAppActivity.class).setAction("IPANotification")
                .putExtra("type", "Notification").putExtra("title", "Farm savings group").putExtra("message", "Meeting at 3 pm")
                .putExtra("photoLink", stubs.backend.BackendStub.baseUrl() + "/media/ipa-meeting.png").putExtra("pdfLink", "https://storage.example/ipa/guide.pdf"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_detail_main_one).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_detail_main_two).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_detail_pdf_link).getVisibility());
        assertEquals("https://storage.example/ipa/guide.pdf", text(detail, R.id.tv_detail_pdf_link));
        assertEquals("Farm savings group", text(detail, R.id.tv_detail_title));
    }

    @Test
    public void popUpMessageMarksItsStoredRowRead() {
        // addNotification returns the stored row's id, which is passed as dbId so the detail
        // screen can find the row to mark read.
        String id = PersonalNotificationActivityTest.addNotification("Push", "Week 20", "Eat an egg a day", now, "unread");
        Activity detail = fromMainScreen(new Intent(TestSupport.app(), MainAppActivity.class).setAction("GoToMsgDetail")
                .putExtra("heading", "Week 20").putExtra("title", "Eat an egg a day").putExtra("message", "Protein helps")
                .putExtra("dbId", id));
        assertEquals("Eat an egg a day", text(detail, R.id.tv_detail_title));
        assertEquals("read", PersonalNotificationActivityTest.state(id));
    }
}
