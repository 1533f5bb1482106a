/*
 * Runs the first-start content seeding from start to finish. Building SplashActivity records a
 * start of DbSetupIntentService; the test finds that intent among the application's started
 * services, runs the service and waits until it stops itself. It then checks for the DB_SETUP
 * broadcast with message 1 and reads the seeded rows back through the COVID message, quiz, push
 * and version access classes.
 */
package com.zenveren.mayonline.myan.app.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.SplashActivity;
import com.zenveren.mayonline.myan.app.db.DBVersionDbAccess;
import com.zenveren.mayonline.myan.app.db.MessageContentDbAccess;
import com.zenveren.mayonline.myan.app.db.PushNotiDbAccess;
import com.zenveren.mayonline.myan.app.db.QuizDbAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start seeds the bundled lessons, messages and push texts into the database. */
@RunWith(RobolectricTestRunner.class)
public class DbSetupIntentServiceTest {

    @Test
    public void firstStartSeedsTheBundledContent() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // creating the database asked for the content setup; the host runs it
        Intent setup = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(i -> i.getComponent() != null
                        && DbSetupIntentService.class.getName().equals(i.getComponent().getClassName()))
                .findFirst().orElse(null);
        // The filter checks getComponent for null first, since an implicit intent has no
        // component.
        assertNotNull(setup);
        DbSetupIntentService service = Robolectric.buildService(DbSetupIntentService.class, setup).create().startCommand(0, 1).get();
        // the service's own thread sends its broadcasts; they are read once it is done
        TestSupport.waitFor(() -> shadowOf(service).isStoppedBySelf());
        // The extra defaults to 0 when absent, so a broadcast without the message extra does not
        // match.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                "com.zenveren.mayonline.myan.app.DB_SETUP".equals(i.getAction())
                        && i.getIntExtra("com.zenveren.mayonline.myan.app.DB_SETUP_MESSAGE", 0) == 1));

        assertEquals("Wash your hands often with soap and water for at least 20 seconds.",
                new MessageContentDbAccess(TestSupport.app()).getSerialMessageForCovid("covid-19", 1463).getMessageInEnglish());
        QuizDbAccess quiz = new QuizDbAccess(TestSupport.app());
        // One lesson for pregnancy week 12, two questions for lesson 1 and three answers for
        // question 101.
        assertEquals(1, quiz.getAllLessonByPregnancyWeek(12).size());
        assertEquals(2, quiz.getAllQuestionByLessonId(1).size());
        assertEquals(3, quiz.getAnswerByQuestionId(101).size());
        assertEquals("ခြင်ထောင်", new PushNotiDbAccess(TestSupport.app()).getPushNotiByDay("FRI", "General").getTitle());
        // A version row with id 1 must exist after seeding.
        assertNotNull(new DBVersionDbAccess(TestSupport.app()).getDbUpdateById(1));
    }
}
