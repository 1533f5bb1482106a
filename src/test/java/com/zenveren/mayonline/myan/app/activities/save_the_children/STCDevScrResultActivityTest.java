/*
 * Tests the screening results screen, and holds a package-visible helper that the other screening
 * tests use to record a whole screening over HTTP before any screen opens. The helper fetches the
 * first question to learn the transaction id. It then posts one answer per question in the app's
 * asking order, and follows each reply that carries a c4cd object with a second post for it. The
 * test records two screenings and checks the date chips, the result rows and the opening of an
 * activity.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubs.backend.BackendStub;

/** Screening results by date, from the screening menu. */
@RunWith(RobolectricTestRunner.class)
public class STCDevScrResultActivityTest {

    /**
     * A whole screening answered on another phone of the family: the answers to questions 1 to 5
     * ("1" yes, "2" no), asked domain by domain as the app asks them.
     */
    static void screened(int child, String... answers) throws Exception {
        // The first question is fetched with a plain HttpURLConnection against
        // BackendStub.baseUrl, only to obtain the TransactionID that ties the answers together.
        HttpURLConnection c = (HttpURLConnection) new URL(BackendStub.baseUrl()
                + "/api/C4CDPlus_STC/getDevelopmentScreeningQuestion?TagID=3001&ChildID=" + child + "&language=3").openConnection();
        // The body is read whole as UTF-8 and parsed with Gson; readAllBytes needs Java 9 or
        // later.
        JsonObject first = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject();
        int tx = first.get("TransactionID").getAsInt();
        // Questions are posted in the order 1, 2, 3, 5, 4 while answers stays indexed by question
        // number, so answers[3] belongs to question 4 and is sent last.
        for (int question : new int[]{1, 2, 3, 5, 4}) {
            String answer = answers[question - 1];
            JsonObject reply = STCSteps.post("C4CDPlus_STC/postDomainAnswer", "{\"LearningRecordQuestionID\":" + question
                    + ",\"C4cdID\":0,\"TransactionID\":" + tx + ",\"Answer\":\"" + answer + "\",\"KidID\":" + child + "}");
            // The follow-up post carries the activity's Id as C4cdID and no Answer field.
            if (reply.has("c4cd")) {
                // a "no" brings the question's activity, which the caregiver then does
                STCSteps.post("C4CDPlus_STC/postDomainAnswer", "{\"LearningRecordQuestionID\":" + question + ",\"C4cdID\":"
                        + reply.getAsJsonObject("c4cd").get("Id") + ",\"TransactionID\":" + tx + ",\"KidID\":" + child + "}");
            }
        }
    }

    @Test
    public void theLastResultsAreShownByDateAndTheirActivitiesOpen() throws Exception {
        STCSteps.member("+959451000101");
        int child = STCSteps.family("+959451000101", "Ma Hla", 10);
        // Two screenings are recorded: the first with three no answers, the later one all yes.
        screened(child, "1", "2", "2", "2", "1");
        screened(child, "1", "1", "1", "1", "1");
        Activity screening = STCDevelopmentScreeningActivityTest.screening(STCSteps.childMenu()).get();
        Activity results = STCSteps.next(STCSteps.tap(screening, screening.findViewById(R.id.activity_stc_dev_scr_rv), 4),
                STCDevScrResultActivity.class);
        RecyclerView rows = results.findViewById(R.id.activity_stc_dev_scr_result_rv);
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Two recorded screenings give two date chips, so the second chip is visible and the third
        // is hidden; the latest, all-yes screening shows first, as a single On track row.
        assertEquals(View.VISIBLE, results.findViewById(R.id.activity_stc_dev_scr_result_date_two_chip).getVisibility());
        assertEquals(View.GONE, results.findViewById(R.id.activity_stc_dev_scr_result_date_three_chip).getVisibility());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(STCSteps.text(STCSteps.row(rows, 0)).contains("On track"));

        // The second chip switches to the earlier screening.
        TestSupport.tap(results.findViewById(R.id.activity_stc_dev_scr_result_date_two_chip));
        // 2 yes of 5: the result, a heading and the activities of the three domains answered no
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        assertTrue(STCSteps.text(STCSteps.row(rows, 0)).contains("Needs support"));
        // Row 3 is an activity row, and tapping it opens the activity screen.
        assertTrue(STCSteps.text(STCSteps.row(rows, 3)).contains("Name everything you give your child"));
        Activity activity = STCSteps.next(STCSteps.tap(results, rows, 3), STCDevScrInterventionActivity.class);
        TestSupport.waitFor(() -> STCSteps.text(activity.findViewById(R.id.activity_dev_scr_intervention_tv_desc)).contains("Name everything"));
        // Opened from the results, the activity screen hides its complete button.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_stc_dev_scr_intervention_btn_complete).getVisibility());
    }
}
