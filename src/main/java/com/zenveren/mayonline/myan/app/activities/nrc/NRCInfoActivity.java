/*
 * Shows a fixed list of three NRC feature entries in a vertical RecyclerView, with the toolbar
 * title and each entry's title chosen by the language value stored in shared preferences. onCreate
 * runs bindViews, init, setUpRecyclerView and setUpNRCInfoData in that order. The view and the
 * list must exist before the adapter is built, and the adapter must exist before the data step
 * notifies it. The list given to the adapter is the one the data step later fills. Analytics gets
 * the screen name on every resume, while the KPI event is collected once per creation.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NRCInfoAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCFeatureModel;

import java.util.ArrayList;

public class NRCInfoActivity extends BaseActivity {

    private RecyclerView recyclerView;

    /**
     * Filled only by setUpNRCInfoData and handed to the adapter in setUpRecyclerView, so both
     * methods work on this one list.
     */
    private ArrayList<NRCFeatureModel> nrcQuizModelArrayList;
    private NRCInfoAdapter nrcInfoAdapter;
    private SharePreferenceManager sharePreferenceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setUpRecyclerView, since recyclerView stays null until assigned here and
        // setting its layout manager would then throw.
        bindViews();

        // Creates the list and the preference manager. setUpRecyclerView passes that list to the
        // adapter and setUpNRCInfoData reads the language, so both depend on this step running
        // first.
        init();
        setUpRecyclerView();
        setUpNRCInfoData();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nrc_info;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs each time the screen returns to the foreground, so this screen name is
        // sent repeatedly, unlike the KPI event in init, which fires once per onCreate.
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("NRCInfoScreen");
    }

    private void setUpRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list while it is still empty; the entries added later become
        // visible through the notify calls in setUpNRCInfoData.
        nrcInfoAdapter = new NRCInfoAdapter(nrcQuizModelArrayList, this);
        recyclerView.setAdapter(nrcInfoAdapter);
    }

    private void setUpNRCInfoData() {
        // Within onCreate the list is new and empty, so this branch is skipped. If the method runs
        // again, clearing first keeps the range notified at the end starting from position 0 with
        // no stale entries.
        if (!nrcQuizModelArrayList.isEmpty()) {
            nrcQuizModelArrayList.clear();
            nrcInfoAdapter.notifyDataSetChanged();
        }

        // The three entries get ids 601, 602 and 603; the second and third share the same icon.
        NRCFeatureModel nrcQuizDataModel = new NRCFeatureModel();
        nrcQuizDataModel.setId(601);
        nrcQuizDataModel.setIcon(R.drawable.family_tree);

        NRCFeatureModel nrcQuizDataModel2 = new NRCFeatureModel();
        nrcQuizDataModel2.setId(602);
        nrcQuizDataModel2.setIcon(R.drawable.law_quiz_96);

        NRCFeatureModel nrcQuizDataModel3 = new NRCFeatureModel();
        nrcQuizDataModel3.setId(603);
        nrcQuizDataModel3.setIcon(R.drawable.law_quiz_96);

        // Any value not matched by the three cases, including an unknown language, falls to the
        // resource-based default. A null value would throw a NullPointerException, because Java's
        // string switch calls hashCode on it.
        switch (sharePreferenceManager.getLanguage()) {
            case "TaAung":
                setupToolbarText("\u1021\u102d\u102f\u1019\u103a\u1004\u1032 \u1006\u1019\u103d\u1036\u1010\u103a \u1001\u102d\u1030\u100a\u103a \u1019\u101b\u101d\u103a ; \u1010\u1000\u103d\u1036\u1014\u103a\u1010\u102e\u102f\u1004\u103a\u1000\u102f\u1004\u103a");
                nrcQuizDataModel
                        .setTitle("\u1019\u1031\u102c\u1019\u102d\u1018\u102d\u1030\u1014\u103a\u1012\u1031\u1015\u1032\u1014\u103a \u1000\u103d\u1036\u1014\u103a\u1010\u102e\u102f\u1004\u103a\u1000\u102f\u1004\u103a\u1021\u1030\u1000\u1030 . \u1006\u1031\u1019\u102d\u1030\u101d\u103a ; \u1015\u103a\u102f\u1014\u103a\u101c\u102d\u102f\u1019\u102e ?");
                nrcQuizDataModel2
                        .setTitle("\u1004\u1032\u1006\u1019\u103d\u1036\u1010\u103a  . \u1025\u1015\u1012\u1031\u101c\u1036\u1015\u103a \u1019\u102d\u1030\u101d\u103a ; \u1000\u103d\u1036\u1014\u103a\u1010\u102e\u102f\u1004\u103a\u1000\u102f\u1004\u103a");
                nrcQuizDataModel3.setTitle("\u1006\u1031\u1038\u1019\u102d\u1030\u101d\u103a ; \u1015\u1039\u101c\u102b , \u1005\u1031\u1000\u102d\u1030\u1010\u103a\u1012\u102b , \u1021\u102e\u1012\u102e\u1014\u103a");
                nrcQuizModelArrayList.add(nrcQuizDataModel);
                nrcQuizModelArrayList.add(nrcQuizDataModel2);
                nrcQuizModelArrayList.add(nrcQuizDataModel3);
                break;
            case "Kachin":
                setupToolbarText("Mungdan masha byin tai ai hte seng ai machye machyang gasan ni");
                nrcQuizDataModel
                        .setTitle("Mungdan masha langai byin na matu hpa ni ra nga ai kun?");
                nrcQuizDataModel2
                        .setTitle("Upadi hte seng ai mungdan masha byin tai ai lam ga san");
                nrcQuizDataModel3.setTitle("Shangai jahpan ngu ai hpa rai");
                nrcQuizModelArrayList.add(nrcQuizDataModel);
                nrcQuizModelArrayList.add(nrcQuizDataModel2);
                nrcQuizModelArrayList.add(nrcQuizDataModel3);
                break;
            case "Shan":
                // This case alone calls setupToolbarTextForShan rather than setupToolbarText.
                setupToolbarTextForShan("\u1031\u1076\u1083\u1088\u1011\u1062\u1019\u103a\u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1081\u107c\u103a\u1075\u1035\u101d\u103a\u1087\u101c\u1030\u107a\u103a\u1088\u101c\u103d\u1004\u103a\u1088\u1015\u1035\u107c\u103a\u1075\u1030\u107c\u103a\u1038\u1019\u102d\u1030\u1004\u103a\u1038");
                nrcQuizDataModel
                        .setTitle("\u1010\u1083\u1087\u1031\u1010\u1015\u1035\u107c\u103a\u1075\u1030\u107c\u103a\u1038\u1019\u102d\u1030\u1004\u103a\u1088\u1031\u1075\u1083\u1089\u107c\u102d\u102f\u1004\u103a\u1088\u107c\u1086\u1089\u101c\u1030\u101d\u103a\u1087\u1022\u102e\u1088\u101e\u1004\u103a\u101c\u1062\u1086\u101c\u1062\u1086?");
                nrcQuizDataModel2
                        .setTitle("\u1031\u1076\u1083\u1088\u1011\u1062\u1019\u103a\u1075\u1035\u101d\u103a\u1087\u101c\u1030\u107a\u103a\u1088\u107d\u1062\u1086\u1087\u1015\u1075\u103a\u1038\u1015\u102d\u1030\u1004\u103a\u1019\u1062\u1086\u1019\u102e\u1088\u101c\u103d\u1004\u103a\u1088\u1015\u1035\u107c\u103a\u1075\u1030\u107c\u103a\u1038\u1019\u102d\u1030\u1004\u103a\u1038");
                nrcQuizDataModel3.setTitle("\u101d\u1082\u103a\u1075\u102d\u1030\u1010\u103a\u1087\u1022\u107c\u103a\u101d\u1083\u1088\u107c\u1086\u1089\u1015\u1035\u107c\u103a\u1022\u102e\u1088\u101e\u1004\u103a");
                nrcQuizModelArrayList.add(nrcQuizDataModel);
                nrcQuizModelArrayList.add(nrcQuizDataModel2);
                nrcQuizModelArrayList.add(nrcQuizDataModel3);
                break;
            // The toolbar text and the first two titles come from string resources, while the
            // third title is a literal.
            default:
                setupToolbarText(getResources().getString(R.string.txt_nrc_quiz_menu));
                nrcQuizDataModel.setTitle(getResources().getString(R.string.txt_nrc_lcd_info_graph_quiz_title));
                nrcQuizDataModel2.setTitle(getResources().getString(R.string.txt_nrc_lcd_citizen_law_article_title));
                nrcQuizDataModel3.setTitle("မွေးစာရင်းဆိုသည်မှာ");
                nrcQuizModelArrayList.add(nrcQuizDataModel);
                nrcQuizModelArrayList.add(nrcQuizDataModel2);
                nrcQuizModelArrayList.add(nrcQuizDataModel3);
                break;
        }
        // Every case adds exactly three entries, so this reports items 0, 1 and 2 as inserted. For
        // example, size 3 gives notifyItemRangeInserted(0, 3).
        nrcInfoAdapter.notifyItemRangeInserted(0, nrcQuizModelArrayList.size());
    }

    private void init() {
        setupToolbar(true);
        nrcQuizModelArrayList = new ArrayList<>();
        sharePreferenceManager = new SharePreferenceManager(this);

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // Records one screen-view KPI event with "NRCInfo" as both the first and third arguments
        // and an empty final argument.
        kpiDetailCollectHelper.collectDetailKpi("NRCInfo", "Screen_View", "NRCInfo", "");
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.rv_nrc_info);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home/up button closes the activity; every other item is passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
