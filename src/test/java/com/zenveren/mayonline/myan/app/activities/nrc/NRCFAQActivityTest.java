/*
 * Checks the NRC question list that each section menu opens. It checks that the list shows the
 * section's own questions and that a tapped question opens its answer screen. It also checks that
 * question and answer text follow the language saved through SharePreferenceManager. The last test
 * skips navigation: it builds FaqDetailActivity directly from a FaqModel parsed by Gson, so it
 * tests the language rule alone.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.faq.FaqDetailActivity;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.faq.FaqModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The NRC questions of each section, in the chosen language. */
@RunWith(RobolectricTestRunner.class)
public class NRCFAQActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000407", true);
    }

    /**
     * Shared by the section tests: taps the FAQ tile of the given menu and asserts that
     * NRCFAQActivity opened before returning it.
     */
    private Activity faq(Activity section, int menu) {
        Activity faq = NRCActivityTest.tap(section, menu, section.getString(R.string.txt_nrc_faq_title));
        assertEquals(NRCFAQActivity.class, faq.getClass());
        return faq;
    }

    @Test
    public void sectionQuestionsOpenWithTheirAnswers() {
        Activity faq = faq(NRCActivityTest.openLcd(), R.id.rv_lcd_dashboard_menu);
        View list = faq.findViewById(R.id.rv_faq);
        // The condition goes to waitFor rather than being asserted at once, so the row may appear
        // some time after the screen opens.
        TestSupport.waitFor(() -> TestSupport.viewWithText(list, "ကတ်ပြား လျှောက်ရန် ကုန်ကျစရိတ် ရှိပါသလား။") != null);
        // Another question text must be absent, so the list is filtered rather than showing every
        // question.
        assertNull(TestSupport.viewWithText(list, "မြေငှားစာချုပ်"));

        TestSupport.tapText(list, "မွေးစာရင်း ပျောက်သွားလျှင် ဘာလုပ်ရမလဲ။");
        Activity answer = TestSupport.open(TestSupport.nextStarted(faq));
        assertEquals(FaqDetailActivity.class, answer.getClass());
        assertNotNull(TestSupport.viewWithText(answer.getWindow().getDecorView(), "မိတ္တူ ထုတ်ယူရန် လျှောက်ထားနိုင်ပါသည်။"));
    }

    @Test
    public void questionsFollowTheChosenLanguage() {
        // The language is saved before the HLP menu opens, so the menu shows the _kc tile title
        // and the list shows the question text expected for that choice.
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Kachin");
        Activity hlp = NRCActivityTest.openHlp();
        Activity faq = NRCActivityTest.tap(hlp, R.id.rv_hlp_dashboard_menu, hlp.getString(R.string.txt_nrc_faq_title_kc));
        View list = faq.findViewById(R.id.rv_faq);
        TestSupport.waitFor(() -> TestSupport.viewWithText(list, "Can I own my house without a land lease?") != null);
    }

    /** Rule: an NRC answer is shown in Kachin, Ta'ang or Shan when chosen, else in its base text. */
    @Test
    public void theAnswerShownFollowsEachLanguage() {
        // as FAQ/getByType sends it
        FaqModel question = new com.google.gson.Gson().fromJson("{\"Answer\": \"base\", \"AnswerInKaChin\": \"kachin\","
                + " \"AnswerInTaAung\": \"taaung\", \"AnswerInShan\": \"shan\"}", FaqModel.class);
        // Each pair is a saved language and the answer it should show. "Mon" has no field of its
        // own in the JSON, so it must fall back to the base Answer.
        String[][] shown = {{"Kachin", "kachin"}, {"TaAung", "taaung"}, {"Shan", "shan"}, {"Mon", "base"}};
        for (String[] language : shown) {
            // The choice is saved before each open, so each detail screen built below is created
            // after its own language is set.
            new SharePreferenceManager(TestSupport.app()).setLanguageChoose(language[0]);
            // as the NRC question list opens it (FaqAdapter)
            Activity detail = TestSupport.open(new Intent(TestSupport.app(), FaqDetailActivity.class)
                    .putExtra("obj", question).putExtra(FaqDetailActivity.EXTRA_ACTIVITY, "NRCFAQActivity"));
            assertEquals(language[1], ((TextView) detail.findViewById(R.id.tv_answer)).getText().toString());
        }
    }
}
