/*
 * Checks that the LCD quizzes screen pages through the lessons loaded by the content setup, here
 * exactly one. It also checks that the lesson's start button launches the lesson question screen
 * with lesson id 6 and quiz type LCD. The lesson page is found among the activity's fragments by
 * type, and its start button is tapped directly.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.fragments.lesson.LessonFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NRC lesson quizzes, from the lessons bundled with the app. */
@RunWith(RobolectricTestRunner.class)
public class NRCQuizzesActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000408", true);
        // Of the NRC tests shown, only this one runs runContentSetup, after the login.
        TestSupport.runContentSetup();
    }

    @Test
    public void sectionLessonsOpenTheirQuiz() {
        Activity lcd = NRCActivityTest.openLcd();
        Activity quizzes = NRCActivityTest.tap(lcd, R.id.rv_lcd_dashboard_menu, lcd.getString(R.string.txt_nrc_quizzes_title));
        assertEquals(NRCQuizzesActivity.class, quizzes.getClass());
        assertEquals(1, ((ViewPager) quizzes.findViewById(R.id.pager)).getAdapter().getCount());

        // The lesson page is found by fragment type; if none is attached, it stays null and the
        // tap below throws a NullPointerException.
        Fragment lesson = null;
        for (Fragment f : ((NRCQuizzesActivity) quizzes).getSupportFragmentManager().getFragments()) {
            if (f instanceof LessonFragment) lesson = f;
        }
        TestSupport.tap(lesson.getView().findViewById(R.id.btn_start));
        Intent quiz = TestSupport.nextStarted(quizzes);
        // The target is compared by class-name string, and the extras must carry the lesson id and
        // the section type under these keys.
        assertEquals("com.zenveren.mayonline.myan.app.activities.lesson.QuestionAnswerMainActivity",
                quiz.getComponent().getClassName());
        assertEquals(6, quiz.getIntExtra("lesson_id", 0));
        assertEquals("LCD", quiz.getStringExtra("quizzesType"));
    }
}
