/*
 * Robolectric tests of a child's learning menu. They cover choosing materials through two option
 * steps, playing a material's activities in order until the reflection journal opens, the menu's
 * random pick, and the song, story and video entries. STCSteps creates children either with an age
 * (family) or with a date of birth some months back (post). Progress is read from
 * STCCheckPointPref and from BackendStub's stored records. Each screen comes from STCSteps.next or
 * TestSupport.nextStarted on the one before it, so the steps must run in the order written.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.helper.MyConstant;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJQuestionModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendStub;

/** A play activity chosen by age and skill, songs, stories and the video; the random pick. */
@RunWith(RobolectricTestRunner.class)
public class STCLearningActivityTest {

    /**
     * Prefix for extra keys: the playing list's class name and a dot, with the extra's name
     * appended, as in LIST + "selectedOptionOne".
     */
    private static final String LIST = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCPlayingListActivity.";
    /**
     * Full key of the extra that carries the journal's question list.
     */
    private static final String QUESTIONS =
            "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningReflectionJournalActivity.questions";

    /**
     * Tells whether a playing-list row can be opened by checking whether its main card is
     * clickable; an activity not yet reached shows an unclickable card, as the asserts below
     * expect.
     */
    static boolean open(RecyclerView list, int position) {
        return STCSteps.row(list, position).findViewById(R.id.item_stc_playing_list_main_card).isClickable();
    }

    @Test
    public void aChosenMaterialsActivitiesArePlayedInOrderThenTheJournalAsks() {
        STCSteps.member("+959451000051");
        // The returned child id is used at the end to keep only this child's progress records.
        int child = STCSteps.family("+959451000051", "Ma Yu", 5);
        Activity learning = STCSteps.learningMenu(STCSteps.childMenu());
        // Row 1 of the learning menu leads to step one, row 0 there leads to step two, and row 0
        // again opens the playing list.
        Activity stepOne = STCSteps.next(STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 1),
                STCLearningOptionsStepOneActivity.class);
        Activity stepTwo = STCSteps.next(STCSteps.menu(stepOne, R.id.activity_stc_learning_options_step_one_rv, 0),
                STCLearningOptionsStepTwoActivity.class);
        // A controller, not a plain activity, so the list can later be paused and resumed like a
        // screen coming back to the front.
        ActivityController<STCPlayingListActivity> list = STCSteps.nextController(
                STCSteps.menu(stepTwo, R.id.activity_stc_learning_options_step_two_rv, 0), STCPlayingListActivity.class);
        RecyclerView rv = list.get().findViewById(R.id.activity_stc_playing_list_rv);
        // The list loads its rows after it opens, so the test waits until both activities are
        // there.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertTrue(STCSteps.text(STCSteps.row(rv, 0)).contains("Cup peekaboo"));
        assertTrue(open(rv, 0));
        assertFalse(open(rv, 1));

        Activity first = STCSteps.next(STCSteps.tap(list.get(), rv, 0), STCPlayingActivity.class);
        assertTrue(STCSteps.text(first.findViewById(R.id.activity_stc_playing_tv_skill_one)).startsWith("Thinking - "));
        TestSupport.tap(first.findViewById(R.id.activity_stc_playing_btn_complete));
        assertTrue(first.isFinishing());
        // After the first activity finishes, the list goes through pause and resume so the second
        // row is checked as it looks after returning from the playing screen.
        list.pause().resume();
        assertTrue(open(rv, 1));

        Activity last = STCSteps.next(STCSteps.tap(list.get(), rv, 1), STCPlayingActivity.class);
        TestSupport.tap(last.findViewById(R.id.activity_stc_playing_btn_complete));
        // A one-element array lets the lambda keep the intent it finds while waitFor polls until
        // one is started.
        Intent[] journal = new Intent[1];
        TestSupport.waitFor(() -> (journal[0] = TestSupport.nextStarted(last)) != null);
        assertEquals(STCLearningReflectionJournalActivity.class.getName(), journal[0].getComponent().getClassName());
        ArrayList<STCLRJQuestionModel> questions = journal[0].getParcelableArrayListExtra(QUESTIONS);
        // Completing the last activity starts the journal with three questions.
        assertEquals(3, questions.size());
        // Of all stored progress records, only this child's are kept. Two completed activities of
        // material 101 give exactly one record, with ProgresslinkId 101 and ProgressType 1.
        List<JsonObject> played = BackendStub.stored("stc_progress").stream()
                .filter(p -> p.get("ChildId").getAsInt() == child).collect(Collectors.toList());
        assertEquals(1, played.size());
        assertEquals(101, played.get(0).get("ProgresslinkId").getAsInt());
        assertEquals(1, played.get(0).get("ProgressType").getAsInt());
    }

    @Test
    public void theRandomPickTakesAMaterialNotDoneYetAndOverThreeAGame() {
        STCSteps.member("+959451000052");
        int child = STCSteps.family("+959451000052", "Ma Zin", 5);
        // A second child with a date of birth 40 months back is added straight through the
        // backend. childMenu(1) opens this older child below, and childMenu(0) opens the first.
        STCSteps.post("savetheChildren/addSTCChild", "{\"Member_stcID\":1,\"PhNumber\":\"+959451000052\",\"Name\":\"Ko Lin\","
                + "\"DOB\":\"" + STCSteps.monthsAgo(40) + "\",\"IsPreborn\":false}");
        STCCheckPointPref pref = STCCheckPointPref.getInstance(TestSupport.app());
        // The key child + "_1" lists the material ids already done. Seven of 101 to 108 are listed
        // and 106 is left out, so every pick must be 106.
        pref.setStringPrefs(child + "_1", "[101,102,103,104,105,107,108]");
        Activity learning = STCSteps.learningMenu(STCSteps.childMenu(0));
        // The pick is repeated four times so a random choice that ignored the done list would show
        // up. Each time the only material left, 106, must be picked.
        for (int i = 0; i < 4; i++) {
            STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 0);
            Intent next = TestSupport.nextStarted(learning);
            assertEquals(106, next.<STCMenuModel>getParcelableExtra(LIST + "selectedOptionOne").getId());
        }
        // the picked material's list has an activity to play
        RecyclerView picked = STCSteps.next(STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 0),
                STCPlayingListActivity.class).findViewById(R.id.activity_stc_playing_list_rv);
        TestSupport.waitFor(() -> picked.getAdapter().getItemCount() > 0);
        assertTrue(STCSteps.text(STCSteps.row(picked, 0)).contains("books and pictures"));
        // Once all eight are marked done, the pick can be any id from 101 to 108.
        pref.setStringPrefs(child + "_1", "[101,102,103,104,105,106,107,108]");
        STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 0);
        int any = TestSupport.nextStarted(learning).<STCMenuModel>getParcelableExtra(LIST + "selectedOptionOne").getId();
        assertTrue(any >= 101 && any <= 108);

        Activity olderLearning = STCSteps.learningMenu(STCSteps.childMenu(1));
        STCSteps.menu(olderLearning, R.id.activity_stc_learning_menu_rv, 0);
        Intent game = TestSupport.nextStarted(olderLearning);
        // For the older child the pick carries no option one. Its option two is a game found in
        // one of the four MyConstant game lists.
        assertNull(game.getParcelableExtra(LIST + "selectedOptionOne"));
        int gameId = game.<STCMenuModel>getParcelableExtra(LIST + "selectedOptionTwo").getId();
        assertTrue(MyConstant.gamesHand.stream().anyMatch(g -> g.getId() == gameId)
                || MyConstant.gamesAboutWorld.stream().anyMatch(g -> g.getId() == gameId)
                || MyConstant.gamesThinking.stream().anyMatch(g -> g.getId() == gameId)
                || MyConstant.gamesEmotion.stream().anyMatch(g -> g.getId() == gameId));
    }

    @Test
    public void songsStoriesAndTheVideoPlay() {
        STCSteps.member("+959451000053");
        STCSteps.family("+959451000053", "Ma Ei", 5);
        Activity learning = STCSteps.learningMenu(STCSteps.childMenu());

        // Row 2 opens the songs. Tapping the first song starts the player with a URL built from
        // the backend's base URL, and "is_music" set to 1.
        Activity songs = STCSteps.next(STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 2), STCMusicListeningActivity.class);
        RecyclerView songList = songs.findViewById(R.id.activity_stc_music_listening_rv);
        TestSupport.waitFor(() -> songList.getAdapter() != null && songList.getAdapter().getItemCount() == 2);
        assertTrue(STCSteps.text(STCSteps.row(songList, 0)).contains("Twinkle little star"));
        Intent song = TestSupport.nextStarted(STCSteps.tap(songs, songList, 0));
        assertEquals(PlayerActivity.class.getName(), song.getComponent().getClassName());
        assertEquals(BackendStub.baseUrl() + "/media/song-star.mp3", song.getStringExtra("video_url"));
        assertEquals(1, song.getIntExtra("is_music", 0));

        // Row 3 opens the stories. Tapping one shows a dialog fragment tagged "slideshow", and the
        // test waits for it and then for its view before reading "1 of 3".
        FragmentActivity stories = STCSteps.next(STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 3),
                STCStoryReadingActivity.class);
        RecyclerView storyList = stories.findViewById(R.id.activity_stc_story_reading_rv);
        TestSupport.waitFor(() -> storyList.getAdapter() != null && storyList.getAdapter().getItemCount() == 2);
        STCSteps.tap(stories, storyList, 0);
        TestSupport.waitFor(() -> stories.getSupportFragmentManager().findFragmentByTag("slideshow") != null);
        DialogFragment pages = (DialogFragment) stories.getSupportFragmentManager().findFragmentByTag("slideshow");
        TestSupport.waitFor(() -> pages.getView() != null);
        assertTrue(STCSteps.text(pages.requireView()).contains("1 of 3"));

        // Row 4 starts the video. Only the end of the percent-encoded file name is checked, so the
        // host part can differ.
        STCSteps.menu(learning, R.id.activity_stc_learning_menu_rv, 4);
        Intent video = TestSupport.nextStarted(learning);
        assertEquals(PlayerActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("video_url").endsWith("Serve%20And%20Return-1%2013%20Dec%2021-1.m4v"));
    }
}
