/*
 * Drives the language chooser through Robolectric from each screen that opens it, and checks what
 * it stores, returns and marks. Every test starts the stub backend and logs a member in before any
 * screen is built, so the chooser has a member to update and the sync has a server record to
 * write. The chooser is reached either by tapping its label in the settings list or through a
 * caller's language menu action. The started intent is then built into a real activity so its
 * views, result and lifecycle can be driven. starred reads the radio labels to show which
 * languages a caller offers.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonActivity;
import com.zenveren.mayonline.myan.app.activities.messageContent.MessageContentActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCQuizzesActivity;
import com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

/** The app language is chosen, stored, sent with the member and read back by the caller. */
@RunWith(RobolectricTestRunner.class)
public class SettingLanguageChooseActivityTest {

    /**
     * The phone used by setUp and by the final server lookup; the two must match or storedMember
     * reads a different record.
     */
    private static final String PHONE = "+959420000026";
    private MemberModel member;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // The member is kept so the chosen language can later be read from its local row by id.
        member = TestSupport.loggedIn(PHONE, true);
    }

    /** The names of the radio buttons the chooser marks with the star. */
    private static List<String> starred(Activity chooser) {
        RadioGroup group = chooser.findViewById(R.id.radioText);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            String text = ((RadioButton) group.getChildAt(i)).getText().toString();
            // A starred label ends with a space and the star string, and substring drops two
            // characters, so this holds only while the star string is one character long; e.g.
            // "Mon", a space and the star (5 characters) give back "Mon".
            if (text.endsWith(" " + chooser.getString(R.string.star_available))) {
                names.add(text.substring(0, text.length() - 2));
            }
        }
        return names;
    }

    /** The chooser as the caller's language action opens it. */
    private static Intent chooserFrom(Activity caller) {
        // The language action is fired through the shadow, not a toolbar tap, and what comes back
        // is the started intent, not a running activity.
        shadowOf(caller).clickMenuItem(R.id.action_font);
        Intent next = TestSupport.nextStarted(caller);
        // Fails at once if the action launched anything but the chooser, so later checks never run
        // against the wrong screen.
        assertEquals(SettingLanguageChooseActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void chosenLanguageIsStoredReturnedAndSentWithTheMember() {
        SettingActivity settings = SettingActivityTest.openSettings();
        TestSupport.tapText(settings.findViewById(R.id.activity_setting_rv_menu), "Choose language");
        ActivityController<SettingLanguageChooseActivity> controller = Robolectric.buildActivity(
                SettingLanguageChooseActivity.class, TestSupport.nextStarted(settings)).setup();
        SettingLanguageChooseActivity chooser = controller.get();
        // Before any tap the Myanmar button is the checked one.
        assertEquals(R.id.radioMyanmar, ((RadioGroup) chooser.findViewById(R.id.radioText)).getCheckedRadioButtonId());

        TestSupport.tapText(chooser.getWindow().getDecorView(), "Shan");
        // The result and stored values are checked only after back and a full pause, stop and
        // destroy, so every lifecycle step that might save has run.
        chooser.onBackPressed();
        controller.pause().stop().destroy();

        assertEquals("Shan", new SharePreferenceManager(TestSupport.app()).getLanguage());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // checkLanguage is read with a default of 0, so 1 proves the chooser set the extra rather
        // than leaving it out.
        assertEquals(1, shadowOf(chooser).getResultIntent().getIntExtra("checkLanguage", 0));
        assertEquals("Shan", new MemberDbAccess(TestSupport.app()).getMemberById(member.getMemberId()).getLanguage());
        // The server record changes only once the queued syncs run; there the language is in the
        // Dialect field, while the local member keeps it as language.
        TestSupport.runSyncs();
        assertEquals("Shan", TestSupport.storedMember(PHONE).get("Dialect").getAsString());
    }

    @Test
    public void eachCallerStarsTheLanguagesItOffers() {
        SettingActivity settings = SettingActivityTest.openSettings();
        TestSupport.tapText(settings.findViewById(R.id.activity_setting_rv_menu), "Choose language");
        // Opened from settings, no language carries the star.
        assertEquals(List.of(), starred(TestSupport.open(TestSupport.nextStarted(settings))));

        Activity messages = Robolectric.buildActivity(MessageContentActivity.class).setup().get();
        // Each caller stars its own list, in radio-group order; e.g. nutrition offers Rakhine,
        // Chin and Kayah, which the messages screen does not.
        assertEquals(List.of("Myanmar", "Poe Kayin", "Sakaw Kayin", "Mon", "Shan"),
                starred(TestSupport.open(chooserFrom(messages))));

        Activity nutrition = Robolectric.buildActivity(NutritionChapterActivity.class).setup().get();
        assertEquals(List.of("Myanmar", "Rakhine", "Chin", "Kayah"),
                starred(TestSupport.open(chooserFrom(nutrition))));

        // The NRC screen is started with the intent from its own factory, here given "HLP".
        Activity nrc = Robolectric.buildActivity(NRCQuizzesActivity.class,
                NRCQuizzesActivity.getNewIntent(TestSupport.app(), "HLP")).setup().get();
        assertEquals(List.of("Myanmar", "Shan", "Kachin"), starred(TestSupport.open(chooserFrom(nrc))));

        // The lesson screen is built with type and week extras; its list is the messages list plus
        // Kachin.
        Activity lesson = Robolectric.buildActivity(LessonActivity.class,
                new Intent(TestSupport.app(), LessonActivity.class).putExtra("type", "pregnant")
                        .putExtra("weekOrMonth", 20)).setup().get();
        assertEquals(List.of("Myanmar", "Poe Kayin", "Sakaw Kayin", "Mon", "Shan", "Kachin"),
                starred(TestSupport.open(chooserFrom(lesson))));
    }

    @Test
    public void aChangedLanguageReloadsTheNutritionChapters() {
        NutritionChapterActivity nutrition = Robolectric.buildActivity(NutritionChapterActivity.class).setup().get();
        Intent open = chooserFrom(nutrition);
        ActivityController<SettingLanguageChooseActivity> controller =
                Robolectric.buildActivity(SettingLanguageChooseActivity.class, open).setup();
        TestSupport.tapText(controller.get().getWindow().getDecorView(), "Chin");
        controller.get().onBackPressed();
        controller.pause().stop().destroy();

        // Results are not passed between separately built activities, so the chooser's code and
        // intent are handed to the nutrition screen by hand, which runs its result handling.
        shadowOf(nutrition).receiveResult(open, shadowOf(controller.get()).getResultCode(),
                shadowOf(controller.get()).getResultIntent());

        // The chapter title now shows the Chin text, proving the result reloaded the chapters
        // rather than only storing the choice.
        assertEquals("Thluakleh hmak hmuh mipawl",
                ((MMTextView) nutrition.findViewById(R.id.textView8)).getMyanmarText().toString());
    }
}
