/*
 * Robolectric tests for the full-screen video player, reached from the play button on a feed card.
 * tapVideoInTheFeed gives the member a babyborn account with a birthday six months back, opens the
 * feed, taps the video card's play button and returns the intent that tap started; each test then
 * opens that intent with TestSupport.open and reads the ExoPlayer instance through the PlayerView.
 * The first test checks what the player is handed, the second how play and pause drive the control
 * overlay.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentNewsFeed;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.models.AccountTypeModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import stubs.backend.BackendStub;

/** A feed video played in the full-screen player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** A mother of a 6-month-old taps the video preview of a feed card. */
    private Intent tapVideoInTheFeed() {
        // The account type and birthday are stored before the main screen is built, so the feed
        // loads with them in place.
        MemberModel m = TestSupport.loggedIn("+959420003101", true);
        AccountTypeModel account = new AccountTypeModel();
        account.setAccountId(m.getMemberId());
        account.setAccountType("babyborn");
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.MONTH, -6);
        account.setBabyBirthday(new MyDateFormat().DATE_FORMAT_DMY.format(birthday.getTime()));
        new AccountTypeDbAccess(TestSupport.app()).setUpAccountType(account);

        MainAppActivity main = Robolectric.buildActivity(MainAppActivity.class).setup().get();
        TestSupport.mainTab(main, "News Feed");
        RecyclerView feed = TestSupport.tab(main, FragmentNewsFeed.class).getView().findViewById(R.id.fragment_news_feed_rv);
        TestSupport.waitFor(() -> feed.getAdapter().getItemCount() > 3);
        TestSupport.tap(TestSupport.newsCard(feed, "Good latch, happy baby").findViewById(R.id.item_news_feed_iv_play_btn));
        // The play button's intent is taken from main's started activities, not from a result
        // request.
        return TestSupport.nextStarted(main);
    }

    @Test
    public void theFeedsVideoIsHandedToThePlayer() {
        Intent intent = tapVideoInTheFeed();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        String url = BackendStub.baseUrl() + "/media/latch.mp4";
        assertEquals(url, intent.getStringExtra("video_url"));

        PlayerActivity player = (PlayerActivity) TestSupport.open(intent);
        assertEquals("Good latch, happy baby", ((TextView) player.findViewById(R.id.tv_video_title)).getText().toString());
        Player exo = ((PlayerView) player.findViewById(R.id.simple_exo_player_view)).getPlayer();
        // The current media item's URI must equal the URL passed in the intent, so the player
        // loads exactly what the card handed over.
        assertEquals(url, exo.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(exo.getPlayWhenReady());
        // After prepare ExoPlayer leaves STATE_IDLE, and on a playback error it returns to
        // STATE_IDLE with the error set; accepting either shows playback was started whether
        // loading the stub media went on or failed.
        assertTrue(exo.getPlaybackState() != Player.STATE_IDLE || exo.getPlayerError() != null);
    }

    @Test
    public void playPauseStopsAndResumesAndShowsTheControlsWhilePaused() {
        PlayerActivity player = (PlayerActivity) TestSupport.open(tapVideoInTheFeed());
        Player exo = ((PlayerView) player.findViewById(R.id.simple_exo_player_view)).getPlayer();
        View controls = player.findViewById(R.id.play_pause_control_layout);
        // The controls start hidden while the video plays.
        assertEquals(View.GONE, controls.getVisibility());

        // a tap on the picture shows the controls for three seconds
        TestSupport.tap(player.findViewById(R.id.simple_exo_player_view));
        assertEquals(View.VISIBLE, controls.getVisibility());
        TestSupport.tap(player.findViewById(R.id.iv_play_pause));
        assertFalse(exo.getPlayWhenReady());
        // Four seconds is past the three-second window, yet the controls stay visible because the
        // video is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, controls.getVisibility());

        TestSupport.tap(player.findViewById(R.id.iv_play_pause));
        assertTrue(exo.getPlayWhenReady());
        // Resuming hides the controls at once, without waiting for the window to end.
        assertEquals(View.GONE, controls.getVisibility());
    }
}
