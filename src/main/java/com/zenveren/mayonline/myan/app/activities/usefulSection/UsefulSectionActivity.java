/*
 * Shows one of two fixed, hard-coded lists of text entries in a vertical RecyclerView, chosen by
 * an integer "section" extra on the launching Intent. In onCreate, init first builds an empty
 * shared ArrayList and binds it to a UsefulSectionAdapter, and only then does one of the two data
 * methods append UsefulSectionModel entries to that same list. The order matters because the data
 * methods write into the list that init creates. Each entry carries a subtitle and a content
 * string. A non-null subtitle appears only on the first entry of each run, and the following
 * entries have it set to null. onResume reports a screen name to analytics, and the toolbar home
 * item closes the activity.
 */
package com.zenveren.mayonline.myan.app.activities.usefulSection;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.UsefulSectionAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.useful_section.UsefulSectionModel;

import java.util.ArrayList;

/**
 * Each visit builds its content from scratch in onCreate, so nothing here is loaded or saved
 * outside the activity.
 */
public class UsefulSectionActivity extends BaseActivity {
    /**
     * Created in init around usefulSectionModels. getDirectionData calls notifyDataSetChanged on
     * it after filling the list.
     */
    private UsefulSectionAdapter usefulSectionAdapter;
    /**
     * Holds the rows shown on screen. It is typed as Pageable so that UsefulSectionModel instances
     * can go in. It is null until init runs, so any add before init would throw a
     * NullPointerException.
     */
    private ArrayList<Pageable> usefulSectionModels;
    /**
     * Assigned in init during onCreate, which the activity lifecycle always runs before onResume,
     * so sendScreenName there never sees a null helper.
     */
    private AnalyticsHelper analyticsHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before init and before any list data exists; the rest of onCreate does not depend
        // on its result.
        setupToolbar(true);
        // Must come before either data method, because both append to usefulSectionModels and
        // expect the adapter to be attached already.
        init();
        // "section" extra: 1 = pregnancy directions, 2 = emergency signs
        if(getIntent().getIntExtra("section",0)==1){
            // With section 1, the list ends up with 20 entries, indices 0 through 19.
            getDirectionData();
        }else if(getIntent().getIntExtra("section",0)==2){
            // With section 2, the list ends up with 10 entries. With a missing extra, getIntExtra
            // returns the default 0, so neither branch runs. Any value other than 1 or 2 has the
            // same effect, and the RecyclerView stays empty.
            getEmergencyData();
        }
    }

    @Override
    protected void onResume() {
        // Calling super first keeps the base lifecycle work ahead of the analytics call.
        super.onResume();
        // This runs on every resume, not only the first. Returning to the activity from the
        // background sends the same screen name again.
        analyticsHelper.sendScreenName("UsefulSectionScreen");
    }

    /**
     * Sets up the empty list, the adapter and the layout manager, plus the analytics helper. It
     * adds no data, so the screen shows nothing until a data method fills the list.
     */
    private void init() {
        analyticsHelper = new AnalyticsHelper(this);
        // findViewById returns null if the layout from getLayoutResource has no view with id
        // rv_usefulSection. The next line would then throw a NullPointerException.
        RecyclerView rvUserList = (RecyclerView) findViewById(R.id.rv_usefulSection);
        // A LinearLayoutManager built with only a Context lays rows out vertically, one per entry,
        // in list order.
        rvUserList.setLayoutManager(new LinearLayoutManager(this));
        // A new list is made on every onCreate. When a configuration change recreates the
        // activity, the entries are rebuilt rather than appended twice.
        usefulSectionModels = new ArrayList<>();
        // The adapter receives this exact list object, and getDirectionData and getEmergencyData
        // add to it later through the usefulSectionModels field.
        usefulSectionAdapter = new UsefulSectionAdapter(usefulSectionModels);
        // The adapter is attached while the list is still empty. Entries added later during
        // onCreate reach the screen through the adapter's normal first layout or through
        // notifyDataSetChanged.
        rvUserList.setAdapter(usefulSectionAdapter);
    }

    /**
     * Appends 20 entries in a fixed order. Subtitles are set on indices 0, 16 and 19 and are null
     * elsewhere. For example, indices 1 to 15 have null subtitles and follow the subtitle at index
     * 0. The list is never cleared first, so calling this twice would show every entry twice.
     */
    private void getDirectionData() {
        // Each entry is a fresh model built with the no-argument constructor and filled through
        // its two setters before it is added.
        UsefulSectionModel usefulSectionModel = new UsefulSectionModel();
        usefulSectionModel.setSubTitle("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103b\u102c\u1038\u1021\u1010\u103d\u1000\u103a \u100a\u103d\u103e\u1014\u103a\u1000\u103c\u102c\u1038\u1001\u103b\u1000\u103a");
        usefulSectionModel.setContent("\u1041\u104b \u1021\u101e\u102c\u1038\u104a \u1004\u102b\u1038\u104a \u1014\u102d\u102f\u1037\u104a \u1000\u103c\u1000\u103a\u1025 \u1014\u103e\u1004\u103a\u1037\u1015\u1032\u104a \u101f\u1004\u103a\u1038\u101e\u102e\u1038\u101f\u1004\u103a\u1038\u101b\u103d\u1000\u103a\u1005\u102c\u1038\u1015\u102b\u104b");
        // The add order is the display order, since the adapter reads the list by position.
        usefulSectionModels.add(usefulSectionModel);

        UsefulSectionModel usefulSectionModel1 = new UsefulSectionModel();
        // The subtitle is set to null explicitly, not left unset, so every entry after the first
        // one of a run has the same shape.
        usefulSectionModel1.setSubTitle(null);
        usefulSectionModel1.setContent("\u1042\u104b \u1014\u1031\u1037\u1018\u1000\u103a\u1010\u103d\u1004\u103a (\u1041) \u1014\u102c\u101b\u102e\u1001\u1014\u1037\u103a \u1018\u1031\u1038\u1005\u1031\u102c\u1004\u103a\u1038\u101c\u103e\u1032\u104d \u1014\u102c\u1038\u1015\u1031\u1038\u1015\u102b\u104b \u1015\u1000\u103a\u101c\u1000\u103a\u1021\u1014\u1031\u1021\u1011\u102c\u1038\u1016\u103c\u1004\u1037\u103a \u101c\u102f\u1036\u1038\u101d\u1019\u1021\u102d\u1015\u103a\u101b\u104b");
        usefulSectionModels.add(usefulSectionModel1);

        UsefulSectionModel usefulSectionModel2 = new UsefulSectionModel();
        usefulSectionModel2.setSubTitle(null);
        usefulSectionModel2.setContent("\u1043\u104b \u1000\u102d\u102f\u101a\u103a\u101c\u1000\u103a\u101c\u103e\u102f\u1015\u103a\u101b\u103e\u102c\u1038\u1019\u103e\u102f \u1021\u101e\u1004\u1037\u103a\u1021\u1010\u1004\u1037\u103a\u101c\u102f\u1015\u103a\u1015\u102b\u104b \u1000\u103c\u1019\u103a\u1038\u1010\u1019\u103a\u1038\u101e\u1031\u102c \u1021\u101c\u102f\u1015\u103a\u1014\u103e\u1004\u1037\u103a \u1021\u101c\u1031\u1038\u1021\u1015\u1004\u103a\u1019\u101e\u1031\u102c \u1021\u101c\u102f\u1015\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f\u101b\u103e\u1031\u102c\u1004\u103a\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel2);

        UsefulSectionModel usefulSectionModel3 = new UsefulSectionModel();
        usefulSectionModel3.setSubTitle(null);
        usefulSectionModel3.setContent("\u1044\u104b \u1010\u1005\u103a\u1000\u102d\u102f\u101a\u103a\u101b\u1031 \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u1021\u1011\u1030\u1038\u1002\u101b\u102f\u1015\u103c\u102f\u1015\u102b\u104b \u101e\u103d\u102c\u1038\u1019\u103b\u102c\u1038\u101e\u1014\u1037\u103a\u101b\u103e\u1004\u103a\u1038\u101b\u1014\u103a \u1014\u1036\u1014\u1000\u103a\u104a \u100a\u1014\u103e\u1004\u1037\u103a \u1021\u1005\u102c\u1005\u102c\u1038\u1015\u103c\u102e\u1038 \u1015\u102b\u1038\u1005\u1015\u103a\u1006\u1031\u1038\u1015\u102b\u104b \u101e\u102c\u1038\u1019\u103c\u1010\u103a\u1000\u102d\u102f \u101b\u1031\u1001\u103b\u102d\u102f\u1038\u1005\u1009\u103a \u1005\u1004\u103a\u1000\u103c\u101a\u103a\u1005\u103d\u102c\u1006\u1031\u1038\u1015\u102b\u104b \u101e\u1014\u1037\u103a\u101b\u103e\u1004\u103a\u1038\u101e\u1031\u102c \u1021\u1004\u103a\u1039\u1000\u103b\u102e \u101d\u1010\u103a\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel3);

        UsefulSectionModel usefulSectionModel4 = new UsefulSectionModel();
        usefulSectionModel4.setSubTitle(null);
        usefulSectionModel4.setContent("\u1045\u104b \u101d\u1019\u103a\u1038\u1001\u103b\u102f\u1015\u103a\u1019\u1001\u1036\u1015\u102b\u1014\u103e\u1004\u1037\u103a\u104b \u101b\u1031\u1019\u103b\u102c\u1038\u1019\u103b\u102c\u1038\u101e\u1031\u102c\u1000\u103a\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel4);

        UsefulSectionModel usefulSectionModel5 = new UsefulSectionModel();
        usefulSectionModel5.setSubTitle(null);
        usefulSectionModel5.setContent("\u1046\u104b \u101d\u1019\u103a\u1038\u1014\u102f\u1010\u103a\u1006\u1031\u1038\u1015\u103c\u1004\u103a\u1038\u1015\u103c\u1004\u103a\u1038\u1014\u103e\u1004\u1037\u103a \u1000\u103c\u1000\u103a\u1006\u1030\u1006\u102e \u1019\u101e\u1031\u102c\u1000\u103a\u1015\u102b\u1014\u103e\u1004\u1037\u103a\u104b");
        usefulSectionModels.add(usefulSectionModel5);

        UsefulSectionModel usefulSectionModel6 = new UsefulSectionModel();
        usefulSectionModel6.setSubTitle(null);
        usefulSectionModel6.setContent("\u1047\u104b \u1019\u1030\u1038\u101a\u1005\u103a\u1006\u1031\u1038\u101d\u102b\u1038\u104a \u1006\u1031\u1038\u101c\u102d\u1015\u103a\u1014\u103e\u1004\u1037\u103a \u1021\u101b\u1000\u103a\u1010\u102d\u102f\u1037\u1000\u102d\u102f \u101b\u103e\u1031\u102c\u1004\u103a\u1000\u103c\u1009\u103a\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel6);

        UsefulSectionModel usefulSectionModel7 = new UsefulSectionModel();
        usefulSectionModel7.setSubTitle(null);
        usefulSectionModel7.setContent("\u1048\u104b \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1005\u1009\u103a \u1019\u1031\u1038\u1001\u102d\u102f\u1004\u103a\u1000\u102c\u1000\u103d\u101a\u103a\u1006\u1031\u1038\u1014\u103e\u1005\u103a\u1000\u103c\u102d\u1019\u103a\u1000\u102d\u102f \u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 \u1010\u1005\u103a\u101c\u1001\u103c\u102c\u1038\u1015\u103c\u102e\u1038 \u1011\u102d\u102f\u1038\u1015\u1031\u1038\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel7);

        UsefulSectionModel usefulSectionModel8 = new UsefulSectionModel();
        usefulSectionModel8.setSubTitle(null);
        usefulSectionModel8.setContent("\u1049\u104b \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1005\u1031\u102c\u1004\u1037\u103a\u101b\u103e\u1031\u102c\u1000\u103a\u1019\u103e\u102f \u1021\u1014\u100a\u103a\u1038\u1006\u102f\u1036\u1038 (\u1044) \u1000\u103c\u102d\u1019\u103a\u1001\u1036\u101a\u1030\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel8);

        UsefulSectionModel usefulSectionModel9 = new UsefulSectionModel();
        usefulSectionModel9.setSubTitle(null);
        usefulSectionModel9.setContent("\u1041\u1040\u104b \u1006\u101b\u102c\u101d\u1014\u103a/\u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038 \u101d\u1014\u103a\u1011\u1019\u103a\u1038\u1019\u103b\u102c\u1038\u1027\u104b\u103a \u100a\u103d\u103e\u1014\u103a\u1000\u103c\u102c\u1038\u1001\u103b\u1000\u103a\u1000\u102d\u102f\u101c\u102d\u102f\u1000\u103a\u1014\u102c\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel9);

        UsefulSectionModel usefulSectionModel10 = new UsefulSectionModel();
        usefulSectionModel10.setSubTitle(null);
        usefulSectionModel10.setContent("\u1041\u1041\u104b \u101e\u1036\u1013\u102b\u1010\u103a\u1021\u102c\u1038\u1006\u1031\u1038\u1015\u103c\u102c\u1038\u1000\u102d\u102f \u1019\u1014\u1000\u103a (\u1041) \u101c\u102f\u1036\u1038\u104a \u100a (\u1041) \u101c\u102f\u1036\u1038\u104a (\u1043) \u101c\u1011\u1000\u103a \u1019\u1014\u100a\u103a\u1038\u101e\u1031\u102c\u1000\u103a\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel10);

        UsefulSectionModel usefulSectionModel11 = new UsefulSectionModel();
        usefulSectionModel11.setSubTitle(null);
        usefulSectionModel11.setContent("\u1041\u1042\u104b \u101e\u1004\u1037\u103a\u1011\u1036\u1010\u103d\u1004\u103a \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103e\u1010\u103a\u1010\u1019\u103a\u1038\u1000\u102d\u102f \u1011\u102d\u1014\u103a\u1038\u101e\u102d\u1019\u103a\u1038\u1011\u102c\u1038\u101b\u103e\u102d\u1015\u102b\u104b \u1006\u1031\u1038\u101b\u102f\u1036\u104a \u1006\u1031\u1038\u1001\u1014\u103a\u1038\u101e\u102d\u102f\u1037 \u101c\u102c\u1010\u102d\u102f\u1004\u103a\u1038\u101a\u1030\u1006\u1031\u102c\u1004\u103a\u101c\u102c\u101b\u1014\u103a \u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101e\u100a\u103a\u104b");
        usefulSectionModels.add(usefulSectionModel11);

        UsefulSectionModel usefulSectionModel12 = new UsefulSectionModel();
        usefulSectionModel12.setSubTitle(null);
        usefulSectionModel12.setContent("\u1041\u1043\u104b \u1019\u103d\u1031\u1038\u1016\u103d\u102c\u1038\u1019\u100a\u1037\u103a \u1001\u1014\u1037\u103a\u1019\u103e\u1014\u103a\u1038\u101b\u1000\u103a\u1000\u102d\u102f \u101e\u102d\u101b\u103e\u102d\u1019\u103e\u1010\u103a\u1011\u102c\u1038\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel12);

        UsefulSectionModel usefulSectionModel13 = new UsefulSectionModel();
        usefulSectionModel13.setSubTitle(null);
        usefulSectionModel13.setContent("\u1041\u1044\u104b \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a/\u1019\u103d\u1031\u1038\u1016\u103d\u102c\u1038\u1005\u1009\u103a \u1014\u103e\u1004\u1037\u103a \u1019\u102e\u1038\u1016\u103d\u102c\u1038\u1000\u102c\u101c\u1010\u103d\u1004\u103a \u1000\u103c\u102f\u1036\u1010\u103d\u1031\u1037\u1014\u102d\u102f\u1004\u103a\u101e\u100a\u1037\u103a \u1021\u1014\u1039\u1010\u101b\u102c\u101a\u103a \u101c\u1000\u1039\u1001\u100f\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101e\u102d\u101b\u103e\u102d\u1021\u1031\u102c\u1004\u103a \u101c\u1031\u1037\u101c\u102c\u1011\u102c\u1038\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel13);

        UsefulSectionModel usefulSectionModel14 = new UsefulSectionModel();
        usefulSectionModel14.setSubTitle(null);
        usefulSectionModel14.setContent("\u1041\u1045\u104b \u1019\u103d\u1031\u1038\u1016\u103d\u102c\u1038\u1015\u103c\u102e\u1038\u1014\u1031\u102c\u1000\u103a \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u1005\u1031\u102c\u1004\u1037\u103a\u101b\u103e\u1031\u102c\u1000\u103a\u1019\u103e\u102f\u1000\u102d\u102f \u1010\u1010\u103a\u1000\u103b\u103d\u1019\u103a\u1038\u101e\u100a\u1037\u103a \u1015\u102f\u1002\u1039\u1002\u102d\u102f\u101c\u103a\u1014\u103e\u1004\u1037\u103a \u1006\u1000\u103a\u101c\u1000\u103a\u1001\u1036\u101a\u1030\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel14);

        UsefulSectionModel usefulSectionModel15 = new UsefulSectionModel();
        usefulSectionModel15.setSubTitle(null);
        usefulSectionModel15.setContent("\u1041\u1046\u104b \u1019\u102d\u1001\u1004\u103a\u1014\u103e\u1004\u1037\u103a \u1000\u101c\u1031\u1038\u1004\u101a\u103a\u1027\u104b\u103a \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u1000\u1031\u102c\u1004\u103a\u1038\u1019\u103d\u1014\u103a\u1005\u1031\u101b\u1014\u103a \u1021\u1010\u103d\u1000\u103a \u101e\u102c\u1038\u1006\u1000\u103a\u1001\u103c\u102c\u1038\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel15);

        UsefulSectionModel usefulSectionModel16 = new UsefulSectionModel();
        // The second non-null subtitle in this list, at index 16. It opens a run of three entries,
        // indices 16 to 18.
        usefulSectionModel16.setSubTitle("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a \u1005\u1031\u102c\u1004\u1037\u103a\u101b\u103e\u1031\u102c\u1000\u103a\u101b\u1031\u1038\u100c\u102c\u1014\u101e\u102d\u102f\u1037");
        usefulSectionModel16.setContent("\u1041\u104b \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a (\u1042\u1048) \u1015\u1010\u103a\u1021\u1011\u102d \u1010\u1005\u103a\u101c\u1010\u1005\u103a\u1000\u103c\u102d\u1019\u103a \u1019\u103e\u1014\u103a\u1019\u103e\u1014\u103a\u101c\u102c\u1015\u103c\u1015\u102b\u104b");
        // This entry sits at index 16. The entries before it, 0 to 15, make up the first run.
        usefulSectionModels.add(usefulSectionModel16);

        UsefulSectionModel usefulSectionModel17 = new UsefulSectionModel();
        usefulSectionModel17.setSubTitle(null);
        usefulSectionModel17.setContent("\u1042\u104b \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a (\u1042\u1048) \u1015\u1010\u103a\u1019\u103e (\u1043\u1046) \u1015\u1010\u103a\u1021\u1011\u102d \u1014\u103e\u1005\u103a\u1015\u1010\u103a\u1010\u1005\u103a\u1000\u103c\u102d\u1019\u103a \u1019\u103e\u1014\u103a\u1019\u103e\u1014\u103a\u101c\u102c\u1015\u103c\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel17);

        UsefulSectionModel usefulSectionModel18 = new UsefulSectionModel();
        usefulSectionModel18.setSubTitle(null);
        usefulSectionModel18.setContent("\u1043\u104b \u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a (\u1043\u1046) \u1015\u1010\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103b\u103e\u1004\u103a \u1010\u1005\u103a\u1015\u1010\u103a\u1010\u1005\u103a\u1000\u103c\u102d\u1019\u103a \u1019\u103e\u1014\u103a\u1019\u103e\u1014\u103a\u101c\u102c\u1015\u103c\u1015\u102b\u104b");
        usefulSectionModels.add(usefulSectionModel18);

        UsefulSectionModel usefulSectionModel19 = new UsefulSectionModel();
        // The last non-null subtitle, at index 19. It forms a run of one, because nothing is added
        // after this entry.
        usefulSectionModel19.setSubTitle("\u1019\u103d\u1031\u1038\u1000\u1004\u103a\u1038\u1005\u1000\u101c\u1031\u1038\u1021\u1010\u103d\u1000\u103a \u1021\u102c\u101f\u102c\u101b");
        usefulSectionModel19.setContent("\u1019\u102d\u1001\u1004\u103a\u1014\u102d\u102f\u1037\u101b\u100a\u103a\u101e\u100a\u103a \u1019\u103d\u1031\u1038\u1005\u1021\u101b\u103d\u101a\u103a\u1019\u103e \u1000\u101c\u1031\u1038\u1021\u101e\u1000\u103a (\u1046) \u101c\u1015\u103c\u100a\u1037\u103a\u1015\u103c\u102e\u1038\u101e\u100a\u103a\u1021\u1011\u102d \u101c\u102d\u102f\u1021\u1015\u103a\u101e\u1031\u102c \u1021\u102c\u101f\u102c\u101b\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b \u1000\u101c\u1031\u1038\u1021\u101e\u1000\u103a (\u1042) \u1014\u103e\u1005\u103a\u104a (\u101e\u102d\u102f\u1037\u1019\u101f\u102f\u1010\u103a) \u1011\u102d\u102f\u1011\u1000\u103a\u1000\u103b\u1031\u102c\u103a\u101c\u103d\u1014\u103a\u101e\u100a\u103a\u1021\u1011\u102d \u1019\u102d\u1001\u1004\u103a\u1014\u102d\u102f\u1037\u1000\u102d\u102f \u1006\u1000\u103a\u101c\u1000\u103a\u1010\u102d\u102f\u1000\u103a\u1000\u103b\u103d\u1031\u1038\u101e\u1004\u1037\u103a\u101e\u100a\u103a\u104b");
        // After this add, the list holds 20 entries: three with subtitles and 17 with null.
        usefulSectionModels.add(usefulSectionModel19);
        // Tells the adapter the entire list may have changed, so every visible row is rebound. No
        // item-range notification is used.
        usefulSectionAdapter.notifyDataSetChanged();
    }
    /**
     * Appends 10 entries, indices 0 to 9. Only index 0 has a non-null subtitle, and the other nine
     * are null. The list is not cleared first, so repeated calls would duplicate the entries.
     */
    private void getEmergencyData() {
        UsefulSectionModel usefulSectionModel = new UsefulSectionModel();
        // The only subtitle in this list. It begins the single run that covers all 10 entries.
        usefulSectionModel.setSubTitle("\u1021\u1031\u102c\u1000\u103a\u1015\u102b\u1010\u102d\u102f\u1037\u1016\u103c\u1005\u103a\u101c\u103b\u103e\u1004\u103a \u1006\u1031\u1038\u101b\u102f\u1036\u101e\u102d\u102f\u1037\u1001\u103b\u1000\u103a\u1001\u103b\u1004\u103a\u1038\u101c\u102c\u1015\u103c\u1015\u102b");
        usefulSectionModel.setContent("\u1041\u104b \u1019\u102d\u1014\u103a\u1038\u1019 \u1021\u1004\u103a\u1039\u1002\u102b \u1019\u103e\u101e\u103d\u1031\u1038\u1006\u1004\u103a\u1038\u101c\u103b\u103e\u1004\u103a");
        // The entries are added one after another, just as in getDirectionData, so the display
        // order matches the order of these statements.
        usefulSectionModels.add(usefulSectionModel);

        UsefulSectionModel usefulSectionModel1 = new UsefulSectionModel();
        usefulSectionModel1.setSubTitle(null);
        usefulSectionModel1.setContent("\u1042\u104b \u1019\u102d\u1014\u103a\u1038\u1019\u1000\u102d\u102f\u101a\u103a\u1019\u103e \u101b\u1031\u1006\u1004\u103a\u1038\u101c\u103b\u103e\u1004\u103a");
        usefulSectionModels.add(usefulSectionModel1);

        UsefulSectionModel usefulSectionModel2 = new UsefulSectionModel();
        usefulSectionModel2.setSubTitle(null);
        usefulSectionModel2.setContent("\u1043\u104b \u1001\u103c\u1031\u104a \u101c\u1000\u103a\u1019\u103b\u102c\u1038 \u1016\u1031\u102c\u101b\u1031\u102c\u1004\u103a\u101c\u102c\u101c\u103b\u103e\u1004\u103a");
        usefulSectionModels.add(usefulSectionModel2);

        UsefulSectionModel usefulSectionModel3 = new UsefulSectionModel();
        usefulSectionModel3.setSubTitle(null);
        usefulSectionModel3.setContent("\u1044\u104b \u1019\u103b\u1000\u103a\u1005\u102d\u1015\u103c\u102c\u101d\u1031\u1015\u103c\u102e\u1038\u1001\u1031\u102b\u1004\u103a\u1038\u1000\u102d\u102f\u1000\u103a\u101c\u102c\u101c\u103b\u103e\u1004\u103a(\u101e\u102d\u102f\u1037) \u1021\u1005\u1000\u103a\u1021\u1015\u103c\u1031\u102c\u1000\u103a\u1019\u103b\u102c\u1038\u1019\u103c\u1004\u103a\u101c\u102c\u101c\u103b\u103e\u1004\u103a\u104a \u101c\u103b\u103e\u1015\u103a\u1005\u102e\u1038\u101c\u1000\u103a\u101e\u1000\u1032\u1037\u101e\u102d\u102f\u1037\u1019\u103c\u1004\u103a\u101c\u102c\u101c\u103b\u103e\u1004\u103a");
        usefulSectionModels.add(usefulSectionModel3);

        UsefulSectionModel usefulSectionModel4 = new UsefulSectionModel();
        usefulSectionModel4.setSubTitle(null);
        usefulSectionModel4.setContent("\u1045\u104b \u101e\u103d\u1031\u1038\u1010\u102d\u102f\u1038\u101c\u103b\u103e\u1004\u103a");
        usefulSectionModels.add(usefulSectionModel4);

        UsefulSectionModel usefulSectionModel5 = new UsefulSectionModel();
        usefulSectionModel5.setSubTitle(null);
        usefulSectionModel5.setContent("\u1046\u104b \u1019\u103d\u1031\u1038\u1001\u103b\u102d\u1014\u103a\u1019\u1010\u1014\u103a\u1018\u1032 \u1017\u102d\u102f\u1000\u103a\u1014\u102c\u101c\u103b\u103e\u1004\u103a");
        usefulSectionModels.add(usefulSectionModel5);

        UsefulSectionModel usefulSectionModel6 = new UsefulSectionModel();
        usefulSectionModel6.setSubTitle(null);
        usefulSectionModel6.setContent("\u1047\u104b \u1000\u101c\u1031\u1038\u1015\u102f\u1036\u1019\u103e\u1014\u103a \u1010\u102d\u102f\u1038\u1014\u1031\u101e\u100a\u1037\u103a\u1021\u1010\u102d\u102f\u1004\u103a\u1038 \u1019\u1010\u102d\u102f\u1038\u1018\u1032 \u1021\u1010\u102d\u102f\u1038\u1014\u100a\u103a\u1038\u101c\u103b\u103e\u1004\u103a");
        usefulSectionModels.add(usefulSectionModel6);

        UsefulSectionModel usefulSectionModel7 = new UsefulSectionModel();
        usefulSectionModel7.setSubTitle(null);
        usefulSectionModel7.setContent("\u1048\u104b \u1021\u1014\u103a\u101c\u102c\u101c\u103b\u103e\u1004\u103a");
        usefulSectionModels.add(usefulSectionModel7);

        UsefulSectionModel usefulSectionModel8 = new UsefulSectionModel();
        usefulSectionModel8.setSubTitle(null);
        usefulSectionModel8.setContent("\u1049\u104b \u101b\u1004\u103a\u100a\u103d\u1014\u1037\u103a (\u101e\u102d\u102f\u1037) \u100a\u102c\u1018\u1000\u103a\u1014\u1036\u1000\u103c\u102c\u1038\u1021\u1031\u102c\u1004\u1037\u103a\u101c\u102c\u101c\u103b\u103e\u1004\u103a");
        usefulSectionModels.add(usefulSectionModel8);

        UsefulSectionModel usefulSectionModel9 = new UsefulSectionModel();
        usefulSectionModel9.setSubTitle(null);
        usefulSectionModel9.setContent("\u1041\u1040\u104b \u1001\u1031\u102b\u1004\u103a\u1038\u1021\u101c\u103d\u1014\u103a\u1000\u102d\u102f\u1000\u103a\u101c\u102c\u101c\u103b\u103e\u1004\u103a");
        // The last add, at index 9, leaves the list with 10 entries.
        usefulSectionModels.add(usefulSectionModel9);
    }

    /**
     * Handles toolbar menu clicks. Only the home item is handled here, and every other id goes to
     * the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the framework id that the action bar gives its home or up button.
        if(item.getItemId()==android.R.id.home){
            // Closes this activity and returns to whatever started it. The list and adapter go
            // away with it.
            finish();
            // Returning true marks the click as consumed, so the superclass does not also handle
            // the home item.
            return true;
        }
        // Unhandled items go to the superclass, which returns its own result for them.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only delegates to the superclass. The list, the adapter and the analytics helper all belong
     * to this instance, and no extra cleanup is done for them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gives the layout resource for this screen. init looks up rv_usefulSection, so this layout
     * must contain a RecyclerView with that id, or the lookup returns null.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_useful_section;
    }

}
