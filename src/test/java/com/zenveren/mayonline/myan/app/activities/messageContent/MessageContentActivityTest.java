/*
 * Robolectric tests of the weekly and monthly message screen, with helpers the guest test also
 * uses. A member is signed in, staged with an account type and age, and given the bundled content.
 * The screen is then built and its list awaited until it holds the expected count, and rows are
 * read through their titles. Tests cover newest-first ordering, the ad on a week's first message,
 * expanding a message, audio by language, the language menu's availability flags, and the redirect
 * for a member with no account type.
 */
package com.zenveren.mayonline.myan.app.activities.messageContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.UserTypeActivity;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.db.helper.MayMaySQLiteHelper;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import mm.technomation.mmtext.MMTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** This week's or month's messages, from the dashboard's weekly-message tile. */
@RunWith(RobolectricTestRunner.class)
public class MessageContentActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** A signed-in member of this account type, pregnant since or with a baby born this many days ago, with the bundled content. */
    static MemberModel member(String phone, String type, int daysAgo) {
        // Sign-in, staging and content setup all run before open() is called, so the message
        // tables are filled for this member's type and age when the screen reads them.
        MemberModel member = TestSupport.loggedIn(phone, true);
        TestSupport.stage(member, type, daysAgo);
        TestSupport.runContentSetup();
        return member;
    }

    static MessageContentActivity open() {
        return Robolectric.buildActivity(MessageContentActivity.class,
                new Intent(TestSupport.app(), MessageContentActivity.class)).setup().get();
    }

    static RecyclerView messages(android.app.Activity screen, int id, int count) {
        RecyclerView list = screen.findViewById(id);
        // Waits until the adapter holds exactly this many items. This both lets loading finish and
        // checks the count, since a different count never satisfies the wait.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    static String title(RecyclerView list, int row) {
        // The title is read through getMyanmarText, the value the tests compare with string
        // resources.
        return ((MMTextView) TestSupport.row(list, row).findViewById(R.id.item_message_content_tv_title)).getMyanmarText().toString();
    }

    @Test
    public void aPregnantMemberReadsThisWeeksMessagesWithTheirAd() {
        member("+959420000301", "pregnant", 12 * 7 + 3);
        // The ads sync is triggered and run before the screen opens, so the ad for the first row
        // is stored by then.
        SyncUtils.TriggerAdsSync();
        TestSupport.runSyncs();

        MessageContentActivity screen = open();
        // week 12's three messages first, then those of the weeks before (0 to 11); later weeks are not shown yet
        RecyclerView list = messages(screen, R.id.rv_message_content_list, 39);
        String week12 = TestSupport.app().getString(R.string.txt_message_content_week_title, "\u1041\u1042");
        for (int row = 0; row < 3; row++) assertEquals(week12, title(list, row));
        // the first message of the week carries the list ad
        View first = TestSupport.row(list, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.item_message_content_cv_ads).getVisibility());
        assertEquals("Mother and child clinic days", ((MMTextView) first.findViewById(R.id.item_message_content_tv_ads_title)).getMyanmarText().toString());
        assertEquals(View.GONE, TestSupport.row(list, 1).findViewById(R.id.item_message_content_cv_ads).getVisibility());

        // a tap on the message opens it in full
        View row = TestSupport.row(list, 0);
        TestSupport.tap(row.findViewById(R.id.item_message_content_tv_header_message));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_message_content_layout_body).getVisibility());
        assertTrue(((MMTextView) row.findViewById(R.id.item_message_content_tv_body_message)).getMyanmarText().toString()
                .startsWith("\u101e\u103d\u1031\u1038\u1021\u102c\u1038\u1014\u100a\u103a\u1038"));
    }

    @Test
    public void theWeekOrMonthSelectsTheMessagesUpToItNewestFirst() {
        // 140 days is week 20, so weeks 20 down to 0 give 21 * 3 = 63 rows. Row 0 is week 20, row
        // 3 is week 19, and row 62, the last, is week 0.
        member("+959420000302", "pregnant", 20 * 7);
        RecyclerView weeks = messages(open(), R.id.rv_message_content_list, 21 * 3);
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_week_title, "\u1042\u1040"), title(weeks, 0));
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_week_title, "\u1041\u1049"), title(weeks, 3));
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_week_title, "\u1040"), title(weeks, 62));

        // a baby of seven months: the messages of months 7 down to 0, month 7 first
        member("+959420000303", "babyborn", 228);
        // Months 7 down to 0 are eight periods at three messages each, 24 rows, so row 23 is the
        // last and belongs to month 0.
        RecyclerView months = messages(open(), R.id.rv_message_content_list, 8 * 3);
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_month_title, "\u1047"), title(months, 0));
        assertEquals(TestSupport.app().getString(R.string.txt_message_content_month_title, "\u1040"), title(months, 23));
    }

    @Test
    public void audioIsOfferedOnlyInALanguageThatHasIt() {
        member("+959420000304", "pregnant", 12 * 7);
        // Message 1001 gets a Rakhine audio link written straight into the message_content table,
        // so audio exists for it only in that language.
        ContentValues audio = new ContentValues();
        audio.put("RakhineAudio", "https://audio.example/1001-rakhine.mp3");
        MayMaySQLiteHelper.getInstance(TestSupport.app()).getWritableDatabase().update("message_content", audio, "id = ?", new String[]{"1001"});

        // In the default language the play icon stays hidden, even on the first row.
        RecyclerView myanmar = messages(open(), R.id.rv_message_content_list, 39);
        assertEquals(View.GONE, TestSupport.row(myanmar, 0).findViewById(R.id.item_message_content_iv_header_play).getVisibility());

        // After Rakhine is chosen, a new screen is opened. Row 0, which the test expects to be the
        // message given audio, shows the play icon while row 1 does not.
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Rakhine");
        MessageContentActivity rakhine = open();
        RecyclerView list = messages(rakhine, R.id.rv_message_content_list, 39);
        View withAudio = TestSupport.row(list, 0);
        assertEquals(View.VISIBLE, withAudio.findViewById(R.id.item_message_content_iv_header_play).getVisibility());
        assertEquals(View.GONE, TestSupport.row(list, 1).findViewById(R.id.item_message_content_iv_header_play).getVisibility());

        // offline the player is not started: the connection notice shows
        shadowOf((ConnectivityManager) TestSupport.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        TestSupport.tap(withAudio.findViewById(R.id.item_message_content_iv_header_play));
        // The connection notice is a fragment, so the wait searches the screen's fragment manager
        // for a FragmentConnectionAlertDialog.
        TestSupport.waitFor(() -> rakhine.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentConnectionAlertDialog));
    }

    @Test
    public void theLanguageMenuOffersTheLanguagesTheMessagesHave() {
        member("+959420000305", "pregnant", 12 * 7);
        MessageContentActivity screen = open();
        // The font menu item starts SettingLanguageChooseActivity. The availability flags checked
        // next are then read back from preferences.
        shadowOf(screen).clickMenuItem(R.id.action_font);
        assertEquals(SettingLanguageChooseActivity.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
        SharePreferenceManager prefs = new SharePreferenceManager(TestSupport.app());
        // For the week 12 content, five languages are flagged available and the other five are
        // not.
        assertTrue(prefs.getMyanmarLanguageAvailable() && prefs.getSakawLanguageAvailable() && prefs.getPoeLanguageAvailable()
                && prefs.getMonLanguageAvailable() && prefs.getShanLanguageAvailable());
        assertFalse(prefs.getKachinLanguageAvailable() || prefs.getRakhineLanguageAvailable() || prefs.getChinLanguageAvailable()
                || prefs.getKayahLanguageAvailable() || prefs.getTaaungLanguageAvailable());
    }

    @Test
    public void withoutAnAccountTypeTheMemberChoosesOneFirst() {
        // The member is signed in but never staged, so no account type is set and the screen
        // starts UserTypeActivity.
        TestSupport.loggedIn("+959420000306", true);
        MessageContentActivity screen = open();
        assertEquals(UserTypeActivity.class.getName(), TestSupport.nextStarted(screen).getComponent().getClassName());
    }
}
