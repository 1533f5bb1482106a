/*
 * Runs the SyncUtils triggers end to end under Robolectric: each test queues syncs,
 * TestSupport.runSyncs executes them against BackendStub, and the checks read BackendStub's stored
 * rows, the device's databases and preferences, or the still-pending sync Bundles. Each pending
 * Bundle names its kind of sync in the SYNC_TRIGGER int, and a failed sync is expected to stay
 * pending with its extras. Two tests cover what queues syncs without a direct trigger call: the
 * CONNECTIVITY_ACTION broadcast and the network job SplashActivity schedules through JobManager.
 */
package com.zenveren.mayonline.myan.app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.SplashActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.db.NutritionQuizResultDbAccess;
import com.zenveren.mayonline.myan.app.db.ShweMayMayNutritionDbAccess;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedSurveyRes;
import com.zenveren.mayonline.myan.app.models.nutrition.CommitmentModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionProgressModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuizResultModel;
import com.zenveren.mayonline.myan.app.services.MQTTIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import stubs.backend.BackendStub;

/** The background syncs reach the stand-in, failed ones are asked for again, and what fires them. */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    @Before
    public void setUp() {
        // Every test's syncs reach the backend started here, including the tests that seed it with
        // BackendStub.with.
        TestSupport.startBackend();
    }

    private static JsonObject storedMember(String phone) {
        // Returns the first members row with this phone, or null when none was uploaded.
        return BackendStub.stored("members").stream()
                .filter(m -> phone.equals(m.get("MemberPhoneNumber").getAsString())).findFirst().orElse(null);
    }

    private static List<Integer> pendingTriggers() {
        // Idles the main looper first so sync requests posted there are queued before the triggers
        // are read, in queued order.
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.pendingSyncs().stream().map(b -> b.getInt("SYNC_TRIGGER")).collect(Collectors.toList());
    }

    @Test
    public void theLoginSyncSendsANewMembersProfile() {
        TestSupport.loggedIn("+959420000052", true);

        SyncUtils.TriggerMemberLoginSync();
        TestSupport.runSyncs();

        // No name is set in this test, so the value is the one TestSupport.loggedIn stored in the
        // device's profile.
        assertEquals("Daw Hla", storedMember("+959420000052").get("MemberName").getAsString());
    }

    @Test
    public void theLoginSyncMergesTheServersRecordWithTheDevicesProfile() throws Exception {
        // Seeds a server member for the same phone with another name, a state, a township and the
        // older AppVersion 4.1.12.
        try (AutoCloseable server = BackendStub.with("members", "{\"MemberId\":901,\"MemberName\":\"Daw Aye\","
                + "\"MemberPhoneNumber\":\"+959420000152\",\"State\":\"Mandalay Region\",\"Township\":\"Chanayethazan\","
                + "\"RegisteredDate\":\"2023-01-05T08:00:00\",\"AppVersion\":\"4.1.12\"}")) {
            TestSupport.loggedIn("+959420000152", true);

            SyncUtils.TriggerMemberLoginSync();
            TestSupport.runSyncs();

            // the device's name wins, the server keeps what the device does not have
            JsonObject merged = storedMember("+959420000152");
            // Worked through: MemberName comes from the device, State stays the server's and
            // AppVersion becomes the device's 4.1.15. The server's Township is written into the
            // local member row.
            assertEquals("Daw Hla", merged.get("MemberName").getAsString());
            assertEquals("Mandalay Region", merged.get("State").getAsString());
            assertEquals("4.1.15", merged.get("AppVersion").getAsString());
            MemberModel local = new MemberDbAccess(TestSupport.app()).getMemberByPhone("+959420000152");
            assertEquals("Chanayethazan", local.getTownship());
        }
    }

    @Test
    public void failedMemberAndAchievementSyncsAreAskedForAgain() {
        // logged in, but the member's row is gone from the device
        new SharePreferenceHelper(TestSupport.app()).setLoginSharePreference(77, "+959420000252");
        SyncUtils.TriggerMemberUpdateSync();
        SyncUtils.TriggerAchievementSync(3);

        TestSupport.runSyncs();

        List<Bundle> retries = TestSupport.pendingSyncs();
        // The update was queued before the achievement, and the retries read 6 then 5 with
        // LESSON_ID 3 in the Bundle at index 1. So 6 is the member update sync and 5 the
        // achievement one.
        assertEquals(List.of(6, 5), pendingTriggers());
        assertEquals(3, retries.get(1).getInt("LESSON_ID"));
    }

    @Test
    public void theVersionCheckAnnouncesANewerVersionOncePerDay() throws Exception {
        TestSupport.loggedIn("+959420000352", true);
        NotificationManager notifications = (NotificationManager) TestSupport.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // 4.1.16 is newer than the device's 4.1.15, so the first check must announce it.
        try (AutoCloseable newer = BackendStub.with("app_versions", "{\"AppVersion\":\"4.1.16\",\"ReleaseDate\":\"2024-08-01\"}")) {
            SyncUtils.TriggerVersionCheckSync();
            TestSupport.runSyncs();
            // Runs anything the sync posted to the main looper before the checks read
            // notifications.
            shadowOf(Looper.getMainLooper()).idle();

            // One announcement means three things: notification 5693 titled Software Update, the
            // update preference flag set, and exactly one inbox row of type Update.
            assertEquals("Software Update", shadowOf(notifications).getNotification(5693).extras.getString("android.title"));
            assertTrue(new SharePreferenceHelper(TestSupport.app()).getUpdateAvailable("update"));
            try (android.database.Cursor inbox = TestSupport.app().getContentResolver().query(
                    android.net.Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"), null, "type = ?", new String[]{"Update"}, null)) {
                assertEquals(1, inbox.getCount());
            }
            // Cleared so the second check can only pass if no new 5693 notification is posted.
            notifications.cancelAll();

            SyncUtils.TriggerVersionCheckSync();
            TestSupport.runSyncs();
            shadowOf(Looper.getMainLooper()).idle();
            // The repeat check on the same day posts nothing.
            assertNull(shadowOf(notifications).getNotification(5693));
        }
    }

    @Test
    public void theUploadsAndTheWearDateReachTheStandIn() throws Exception {
        String phone = "+959420000452";
        TestSupport.loggedIn(phone, true);
        // The local data the upload syncs send: one quiz result, a chapter's progress with every
        // step and the commit done, a commitment C-1 cached in CommitmentSaved.json, and survey
        // answer 2 to question 7.
        NutritionQuizResultModel result = new NutritionQuizResultModel();
        result.setChapterId(1);
        result.setLessonId(1);
        result.setTotalMarks(1);
        result.setMemberPhoneNumber(phone);
        NutritionQuizResultDbAccess results = new NutritionQuizResultDbAccess(TestSupport.app());
        results.addNutritionQuizResult(result);
        NutritionProgressModel progress = new NutritionProgressModel();
        progress.setChapterId(1);
        progress.setMemberPhone(phone);
        progress.setCompleteKeyMessage(true);
        progress.setCompleteArticle(true);
        progress.setCompleteVideo(true);
        progress.setCompleteQuiz(true);
        progress.setCommit(true);
        ShweMayMayNutritionDbAccess chapters = new ShweMayMayNutritionDbAccess(TestSupport.app());
        chapters.addProgress(progress);
        CommitmentModel commitment = new CommitmentModel();
        commitment.setId("C-1");
        commitment.setChapterId(1);
        CacheHelper.getInstance(TestSupport.app()).objectToFile("CommitmentSaved.json", List.of(commitment));
        NewsFeedSurveyRes answer = new NewsFeedSurveyRes();
        answer.setQuestionCode(7);
        answer.setAnswerCode(2);
        answer.setUserPhone(phone);

        // The server member carries a weardate, and triggerLatPatWearDateSync is expected to copy
        // it into the device's member row.
        try (AutoCloseable server = BackendStub.with("members", "{\"MemberId\":902,\"MemberName\":\"Daw Hla\","
                + "\"MemberPhoneNumber\":\"" + phone + "\",\"WearLatpat\":\"yes\",\"weardate\":\"2024-03-01T00:00:00\"}")) {
            SyncUtils.triggerFollowUnfollowContentProviderSync(phone, "bc74dab3-2008-4314-a59a-7292f3c55590");
            SyncUtils.triggerUserLocationLogSync(phone, 16.8409, 96.1735);
            SyncUtils.triggerNewsFeedSurveyRespondSync(answer);
            SyncUtils.triggerNutritionQuizResultSync();
            SyncUtils.triggerCommitmentSync();
            SyncUtils.triggerLatPatWearDateSync();
            // All six syncs are queued first and then executed in one runSyncs call.
            TestSupport.runSyncs();
        }

        // Each table stores the phone under its own field name: userphone, UserPhone, UserPhoneno,
        // Memberphno and UserPhoneNumber. Each must hold exactly one row for this phone.
        assertEquals(1, BackendStub.stored("follows").stream().filter(f -> phone.equals(f.get("userphone").getAsString())).count());
        assertEquals(1, BackendStub.stored("user_locations").stream().filter(l -> phone.equals(l.get("UserPhone").getAsString())).count());
        assertEquals(1, BackendStub.stored("feed_survey_answers").stream().filter(a -> phone.equals(a.get("UserPhoneno").getAsString())).count());
        assertEquals(1, BackendStub.stored("nutrition_marks").stream().filter(m -> phone.equals(m.get("Memberphno").getAsString())).count());
        assertEquals("C-1", BackendStub.stored("commitment_posts").stream().filter(c -> phone.equals(c.get("UserPhoneNumber").getAsString()))
                .findFirst().get().get("CommitmentId").getAsString());
        // what was sent is marked so, and the wear date came back to the device
        assertEquals(List.of(), results.getUnSyncResultList());
        // A chapter whose commit was uploaded no longer counts as unsynced.
        assertEquals(0, chapters.getUnSyncAllCompletedCommitments(phone).size());
        assertEquals("2024-03-01T00:00:00", new MemberDbAccess(TestSupport.app()).getLatPatWearDateByMemberPhone(phone));

        // the follow toggles: the same sync again unfollows, leaving the stand-in as it was
        SyncUtils.triggerFollowUnfollowContentProviderSync(phone, "bc74dab3-2008-4314-a59a-7292f3c55590");
        TestSupport.runSyncs();
        assertEquals(0, BackendStub.stored("follows").stream().filter(f -> phone.equals(f.get("userphone").getAsString())).count());
    }

    @Test
    public void aNetworkChangeAsksForTheSyncsAndPollsMqttOnlyWhenLoggedIn() {
        // With nobody logged in, the broadcast queues no sync.
        TestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(List.of(), pendingTriggers());

        TestSupport.loggedIn("+959420000552", true);
        TestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // Once logged in, the broadcast queues these five syncs in this order and starts
        // MQTTIntentService exactly once.
        assertEquals(List.of(10, 17, 12, 22, 23), pendingTriggers());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> i.getComponent() != null && MQTTIntentService.class.getName().equals(i.getComponent().getClassName())).count());
    }

    @Test
    public void theNetworkJobTheSplashSchedulesAsksForTheSyncs() {
        TestSupport.loggedIn("+959420000652", true);
        // setup() drives the activity from onCreate to onResume, and the network job must be
        // scheduled by then, else iterator().next() throws.
        Robolectric.buildActivity(SplashActivity.class).setup();
        JobRequest job = JobManager.instance().getAllJobRequestsForTag("network_change_job_tag").iterator().next();
        assertEquals(JobRequest.NetworkType.CONNECTED, job.requiredNetworkType());
        // The pending syncs and started services left by the splash itself are cleared, so
        // anything found afterwards comes only from the job.
        TestSupport.pendingSyncs().clear();
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();

        // the job scheduler runs it, as the library's job service does
        new JobProxy.Common(TestSupport.app(), new JobCat("test"), job.getJobId()).executeJobRequest(job, null);

        // The check uses containsAll, not equality: the job must queue triggers 10, 12, 22 and 23
        // in any order. Trigger 17, which the broadcast queues, is not required here.
        assertTrue(pendingTriggers().containsAll(List.of(10, 12, 22, 23)));
        // The job must start some service, but which one is not checked.
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
