/*
 * Checks the symptom list against the stub backend. A search narrows it to one row; tapping that
 * row opens a detail screen whose second section holds the advice; clearing the search brings
 * every row back. setUp logs in, opens the list and waits for at least two rows, so each test
 * starts from a filled list. Waits are used throughout because loading and filtering finish
 * asynchronously.
 */
package com.zenveren.mayonline.myan.app.activities.sympton;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import mm.technomation.mmtext.MMTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Look up a symptom and read what to do. */
@RunWith(RobolectricTestRunner.class)
public class SymptonsActivityTest {

    private Activity list;
    private RecyclerView symptoms;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("09791000026", true);
        // the dashboard's symptoms tile
        list = TestSupport.open(new Intent(TestSupport.app(), SymptonsActivity.class));
        symptoms = list.findViewById(R.id.rv_symptom_master_list);
        // At least two rows are needed so that a filter leaving exactly one row is a visible
        // change.
        TestSupport.waitFor(() -> symptoms.getAdapter().getItemCount() >= 2);
    }

    private String name(int position) {
        // Reads the name through getMyanmarText on the row's name view, which is the value the
        // expected names are compared with.
        return ((MMTextView) TestSupport.row(symptoms, position).findViewById(R.id.tv_symtomName)).getMyanmarText().toString();
    }

    @Test
    public void theFoundSymptomsAdviceIsShown() {
        ((EditText) list.findViewById(R.id.edittext_search)).setText("ဝမ်း");
        TestSupport.waitFor(() -> symptoms.getAdapter().getItemCount() == 1);
        assertEquals("ဝမ်းလျှောခြင်း", name(0));
        TestSupport.tap(TestSupport.row(symptoms, 0).findViewById(R.id.tv_symtomName));

        Activity detail = TestSupport.open(TestSupport.nextStarted(list));
        RecyclerView sections = detail.findViewById(R.id.activity_symptons_details_rv);
        // The advice is in the second of exactly two sections, at index 1.
        TestSupport.waitFor(() -> sections.getAdapter().getItemCount() == 2);
        MMTextView body = TestSupport.row(sections, 1).findViewById(R.id.item_symptons_details_body_tv_body);
        assertEquals("Give ORS after every loose stool and keep breastfeeding; give zinc for 10 days.",
                body.getMyanmarText().toString());
    }

    @Test
    public void theFilterTakesZawgyiInputAndAnEmptyQueryRestoresTheList() {
        // The count is taken before filtering, so the empty query can be checked against the full
        // list.
        int all = symptoms.getAdapter().getItemCount();
        EditText search = list.findViewById(R.id.edittext_search);
        search.setText("ဖ်ား"); // "fever" typed with a Zawgyi keyboard
        TestSupport.waitFor(() -> symptoms.getAdapter().getItemCount() == 1);
        // The match is shown in Unicode spelling even though the query was typed in Zawgyi.
        assertEquals("ဖျားခြင်း", name(0));
        search.setText("");
        TestSupport.waitFor(() -> symptoms.getAdapter().getItemCount() == all);
    }
}
