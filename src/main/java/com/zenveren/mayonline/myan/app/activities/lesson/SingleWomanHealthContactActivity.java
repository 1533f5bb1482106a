/*
 * Shows a fixed list of health contacts for single women, read from a string array resource, in a
 * vertical RecyclerView with dividers. onCreate binds the view, sets up the toolbar with a back
 * arrow and title, then attaches the layout manager, adapter and divider. The home button closes
 * the screen.
 */
package com.zenveren.mayonline.myan.app.activities.lesson;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.SingleWomanHealthContactRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.DividerItemDecoration;

import java.util.Arrays;

public class SingleWomanHealthContactActivity extends BaseActivity {

    private RecyclerView rvSingleWomanHealthContact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindView must run before setupContactRV, because it sets the RecyclerView field that
        // setupContactRV uses.
        bindView();
        init();
        setupContactRV();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is sent each time the activity comes back to the front, using a new
        // helper each time.
        new AnalyticsHelper(this).sendScreenName("SingleWomenHealthContact");
    }

    private void bindView() {
        rvSingleWomanHealthContact = (RecyclerView) findViewById(R.id.activity_single_woman_health_contact_rvContact);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("\u1015\u103b\u102d\u102f\u101b\u103d\u101a\u103a\u101e\u1030 \u1019\u103b\u102d\u102f\u1038\u1006\u1000\u103a\u1015\u103d\u102c\u1038 \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038");
    }


    private void setupContactRV() {
        // The adapter gets the resource array as a fixed-size list, one row per string.
        SingleWomanHealthContactRVAdapter adapter = new SingleWomanHealthContactRVAdapter(Arrays.asList(getResources().getStringArray(R.array.single_woman_health_contacts)));
        rvSingleWomanHealthContact.setLayoutManager(new LinearLayoutManager(this));
        // The list is built once from resources and is never changed, so the RecyclerView can skip
        // relayout when its contents change.
        rvSingleWomanHealthContact.setHasFixedSize(true);
        rvSingleWomanHealthContact.setAdapter(adapter);
        rvSingleWomanHealthContact.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_single_woman_health_contact;
    }


}
