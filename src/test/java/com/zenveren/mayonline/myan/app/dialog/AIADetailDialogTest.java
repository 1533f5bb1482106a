/*
 * Drives the appointment request from the home tab's slider through the UI against BackendStub and
 * checks which request rows reach the backend. Each test signs a member in, opens the main screen,
 * pages the header's view pager and taps "see more" to get the detail dialog, then taps "Make an
 * appointment". title() reads and dismisses the outcome dialog. Stored requests are filtered by
 * phone, so rows left by other tests do not count.
 */
package com.zenveren.mayonline.myan.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentMainMessage;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import mm.technomation.mmtext.MMTextView;
import stubs.backend.BackendStub;

/** An AIA saving or insurance appointment asked from the home tab's slider. */
@RunWith(RobolectricTestRunner.class)
public class AIADetailDialogTest {

    /**
     * Set by seeMore or by a test that builds the activity itself; seeMoreOnMain and the string
     * lookups read it, so it must be set before either runs.
     */
    private MainAppActivity main;

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /**
     * Waits until a fragment of the type is attached, then returns the first match; get() cannot
     * fail because the wait has already seen one.
     */
    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        TestSupport.waitFor(() -> manager.getFragments().stream().anyMatch(type::isInstance));
        return type.cast(manager.getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    /** Opens the main screen from the splash, swipes the AIA slider to the page and taps its "see more". */
    private AIADetailDialog seeMore(int page) {
        // The cast assumes the launch from the splash ends on the main screen.
        main = (MainAppActivity) TestSupport.launch();
        return seeMoreOnMain(page);
    }

    private AIADetailDialog seeMoreOnMain(int page) {
        FragmentMainMessage home = shown(main.getSupportFragmentManager(), FragmentMainMessage.class);
        RecyclerView feed = home.requireView().findViewById(R.id.fragment_main_message_rvNewsFeed);
        // Row 0 of the home feed is the header that holds the slider.
        View header = TestSupport.row(feed, 0);
        ((ViewPager) header.findViewById(R.id.item_main_header_aia_vp)).setCurrentItem(page, false);
        // Page 0 shows the savings-plan link and any other page the health-insurance link, so the
        // text tapped follows the page set just above; without that paging the link would not be
        // on screen.
        TestSupport.tapText(header, page == 0 ? "AIA savings plan: see more" : "AIA health insurance: see more");
        return shown(main.getSupportFragmentManager(), AIADetailDialog.class);
    }

    private static List<JsonObject> requests(String phone) {
        // Keeps only the stored insurance requests whose PhoneNumber field equals the given phone.
        return BackendStub.stored("insurance_requests").stream()
                .filter(r -> phone.equals(r.get("PhoneNumber").getAsString())).collect(Collectors.toList());
    }

    private String title(AIADetailDialog detail) {
        // The outcome appears as an InsuranceInfoDialog in the detail dialog's own child manager,
        // not the activity's.
        InsuranceInfoDialog info = shown(detail.getChildFragmentManager(), InsuranceInfoDialog.class);
        String title = ((MMTextView) info.requireView().findViewById(R.id.dii_tv_title)).getMyanmarText().toString();
        TestSupport.tapText(info.requireView(), "Done");
        // Waiting until the info dialog is gone means a later call does not find this same dialog
        // again.
        TestSupport.waitFor(() -> detail.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof InsuranceInfoDialog));
        return title;
    }

    @Test
    public void anAppointmentForTheSavingPlanIsSentAndConfirmed() {
        TestSupport.loggedIn("+959427000801", true);
        AIADetailDialog detail = seeMore(0);
        TestSupport.tapText(detail.requireView(), "Make an appointment");
        // The first request from a member gets the success title.
        assertEquals(main.getString(R.string.lbl_insurance_dialog_success_title), title(detail));
        List<JsonObject> sent = requests("+959427000801");
        assertEquals(1, sent.size());
        assertEquals("Daw Hla", sent.get(0).get("Name").getAsString());
        // Type 2 goes with page 0; the nameless-member test asks from page 1 and sees type 1.
        assertEquals(2, sent.get(0).get("Type").getAsInt());

        TestSupport.tapText(detail.requireView(), "Make an appointment");
        // A second request from the same member shows the already-requested title instead.
        assertEquals(main.getString(R.string.lbl_insurance_dialog_already_title), title(detail));
    }

    @Test
    public void aMemberWithoutANameIsAskedForItFirst() {
        MemberModel member = TestSupport.loggedIn("+959427000802", true);
        member.setMemberName("");
        MemberDbAccess members = new MemberDbAccess(TestSupport.app());
        // The empty name is written back to the database, so the dialog finds the member without a
        // name.
        members.updateMember(member);
        AIADetailDialog detail = seeMore(1);
        TestSupport.tapText(detail.requireView(), "Make an appointment");

        RequestNameDialog ask = shown(detail.getChildFragmentManager(), RequestNameDialog.class);
        TestSupport.tapText(ask.requireView(), "OK");
        // Pressing OK with the field still empty sends nothing.
        assertEquals(0, requests("+959427000802").size());
        ((EditText) ask.requireView().findViewById(R.id.dialog_request_name_et_name)).setText(" Daw Khin ");
        TestSupport.tapText(ask.requireView(), "OK");

        // The padded name is trimmed before it is used, so both the member row and the request
        // carry it without the spaces.
        assertEquals(main.getString(R.string.lbl_insurance_dialog_success_title), title(detail));
        assertEquals("Daw Khin", members.getMemberByPhone("+959427000802").getMemberName());
        JsonObject sent = requests("+959427000802").get(0);
        assertEquals("Daw Khin", sent.get("Name").getAsString());
        assertEquals(1, sent.get("Type").getAsInt());
    }

    @Test
    public void withoutASignInTheAppointmentFails() {
        // an article link opens the main screen on a phone where nobody has signed in
        main = Robolectric.buildActivity(MainAppActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.newsfeed-app.example/Newsfeed/ArticleDetail?guid=a1f0c3d2-0004-4b5e-9a10-444444444444"))).setup().get();
        AIADetailDialog detail = seeMoreOnMain(0);
        // All stored requests are counted, not those of one phone, since nobody is signed in.
        int sent = BackendStub.stored("insurance_requests").size();
        TestSupport.tapText(detail.requireView(), "Make an appointment");
        assertEquals("Make appointment failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, BackendStub.stored("insurance_requests").size());
    }

    @Test
    public void offlineNothingIsSent() {
        TestSupport.loggedIn("+959427000803", true);
        AIADetailDialog detail = seeMore(0);
        ConnectivityManager connectivity = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TestSupport.tapText(detail.requireView(), "Make an appointment");
        // The wait inside shown() is the check that the connection alert appeared.
        shown(detail.getChildFragmentManager(), FragmentConnectionAlertDialog.class);
        assertEquals(0, requests("+959427000803").size());
    }
}
