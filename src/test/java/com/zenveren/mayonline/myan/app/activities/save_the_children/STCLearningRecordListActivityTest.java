/*
 * Robolectric test of the learning record list and its detail screen. Answers to journal questions
 * are posted to the backend for one child. The list then shows the materials for the selected
 * age-range chip, and the detail shows each question with its answer. Before the chip tap, the
 * chips' horizontal scroll must settle: the main looper is idled and computeScroll is called by
 * hand.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The child's learning records by age range and material. */
@RunWith(RobolectricTestRunner.class)
public class STCLearningRecordListActivityTest {

    /**
     * Posts one answer for the child straight to the backend, with caregiver id 1, the question id
     * and the answer text.
     */
    private static void answered(int child, int question, String answer) {
        STCSteps.send("LearningQuestionSTC/postAnswer", "{\"LearningRecordQuestionID\":" + question + ",\"Answer\":\"" + answer
                + "\",\"CareGiverID\":1,\"KidID\":" + child + "}");
    }

    @Test
    public void theRecordsOfEachAgeRangeAndMaterialShowTheAnswers() {
        STCSteps.member("+959451000131");
        int child = STCSteps.family("+959451000131", "Ma Myint", 5);
        // Answers 1 to 3 appear below under the first first-year material, which has three rows.
        // Answer 4 puts a material into the one-to-three list.
        answered(child, 1, "1");
        answered(child, 2, "2");
        answered(child, 3, "Hiding the toy");
        answered(child, 4, "1");
        Activity records = STCSteps.next(STCSteps.menu(STCSteps.childMenu(), R.id.activity_stc_main_menu_rv, 4),
                STCLearningRecordListActivity.class);
        RecyclerView materials = records.findViewById(R.id.activity_stc_learning_record_list_rv);
        // The first age range is shown first and holds one material.
        TestSupport.waitFor(() -> materials.getAdapter().getItemCount() == 1);
        // For this child the chip group is shown but the over-three chip is gone.
        assertEquals(View.VISIBLE, records.findViewById(R.id.activity_stc_learning_record_list_age_range_chip_group).getVisibility());
        assertEquals(View.GONE, records.findViewById(R.id.activity_stc_learning_record_list_over_three_chip).getVisibility());
        assertTrue(STCSteps.text(STCSteps.row(materials, 0)).contains(MyConstant.zeroToOneYearOptions.get(0).getTitle()));

        Activity cup = STCSteps.next(STCSteps.tap(records, materials, 0), STCLearningRecordDetailActivity.class);
        RecyclerView qa = cup.findViewById(R.id.activity_stc_learning_record_detail_rv);
        // Each answered question gives one row. The row text is used as the assert message, so a
        // failure shows what the row held.
        assertEquals(3, qa.getAdapter().getItemCount());
        String first = STCSteps.text(STCSteps.row(qa, 0));
        assertTrue(first, first.contains("Did your child look at the cup") && first.contains("\u101e\u1010\u102d\u1015\u103c\u102f\u1019\u102d\u1015\u102b\u101e\u100a\u103a"));
        // The free-text answer is shown as it was posted.
        assertTrue(STCSteps.text(STCSteps.row(qa, 2)).contains("Hiding the toy"));

        // the chips scroll to their end when shown: the user taps once they stand still (the scroll
        // ends in a frame's draw, which Robolectric's legacy graphics leave out)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Finishes the chips' scroll that a drawn frame would have ended.
        records.findViewById(R.id.activity_stc_learning_record_list_age_range_scroll).computeScroll();
        TestSupport.tap(records.findViewById(R.id.activity_stc_learning_record_list_one_to_three_chip));
        // The wait checks both the count and the title, because the list may still hold the first
        // range's single row until it reloads.
        TestSupport.waitFor(() -> materials.getAdapter().getItemCount() == 1
                && STCSteps.text(STCSteps.row(materials, 0)).contains(MyConstant.oneToThreeYearsOptions.get(1).getTitle()));
        Activity household = STCSteps.next(STCSteps.tap(records, materials, 0), STCLearningRecordDetailActivity.class);
        // The one-to-three material's detail shows the question for answer 4.
        assertTrue(STCSteps.text(household.findViewById(R.id.activity_stc_learning_record_detail_rv)).contains("sort the spoons"));
    }
}
