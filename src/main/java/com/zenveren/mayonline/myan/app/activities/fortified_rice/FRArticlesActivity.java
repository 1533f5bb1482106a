/*
 * Builds a screen listing two fortified-rice articles, each assembled in code as an ordered list
 * of content blocks. onCreate runs a fixed sequence: the list view is bound, the toolbar and a
 * screen-view KPI are set up, the article map is filled, and only then is the RecyclerView given
 * an adapter built over that map. The data step must therefore stay ahead of the adapter step.
 * Analytics gets the screen name on every resume, apart from the KPI recorded once per creation.
 */
package com.zenveren.mayonline.myan.app.activities.fortified_rice;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.FRArticlesRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.DynamicView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FRArticlesActivity extends BaseActivity {

    private RecyclerView rvArticles;

    /**
     * Maps an article heading string to that article's blocks in the order they were added; it is
     * null until initializeData runs.
     */
    private Map<String, ArrayList<DynamicView>> articles;

    /**
     * Overrides BaseActivity's hook to name the layout that holds the article list.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fortified_rice_articles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view must be bound before setupFRArticlesRV uses it, and the map filled before the
        // adapter is built from it; swapping the last two calls would hand the adapter a null map.
        bindViews();
        init();
        initializeData();
        setupFRArticlesRV();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other screens, so one KPI record from
        // onCreate can be matched by several screen-name events.
        new AnalyticsHelper(this).sendScreenName("FR_ArticlesScreen");
    }

    private void bindViews() {
        rvArticles = findViewById(R.id.activity_fortified_rice_articles_rvArticles);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText(getResources().getString(R.string.txt_fr_articles));
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // The fourth argument is empty because this screen has no single item to name; the FAQ
        // detail screen passes an id there.
        kpiDetailCollectHelper.collectDetailKpi("FR_Articles",
                "Screen_View", "FR_Articles",
                "");

    }

    private void initializeData() {
        // HashMap gives no iteration-order guarantee, so the two articles are not kept in the
        // order they are put below.
        articles = new HashMap<>();

        // The first article has nine blocks: a title, then descriptions, sub-titles and two
        // images, in second and eighth place.
        ArrayList<DynamicView> arrayList1 = new ArrayList<>();
        // Each block is a fresh DynamicView with a layout type string, plus a string resource for
        // text blocks or a drawable and ratio for image blocks. dv gets a new object before every
        // add, because re-adding one object would make several list slots alias the same block.
        DynamicView dv = new DynamicView();
        dv.setLayoutType("DV_TITLE_TEXT");
        dv.setStringResId(R.string.frawim_title1);
        arrayList1.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_IMAGE");
        dv.setImageRatio("IR_4_3");
        dv.setDrawableResId(R.drawable.fortified_rice_article_03);
        arrayList1.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_DESC_TEXT");
        dv.setStringResId(R.string.frawim_desc1);
        arrayList1.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_SUB_TITLE_TEXT");
        dv.setStringResId(R.string.frawim_sub_title1);
        arrayList1.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_DESC_TEXT");
        dv.setStringResId(R.string.frawim_desc2);
        arrayList1.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_SUB_TITLE_TEXT");
        dv.setStringResId(R.string.frawim_sub_title2);
        arrayList1.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_DESC_TEXT");
        dv.setStringResId(R.string.frawim_desc3);
        arrayList1.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_IMAGE");
        dv.setImageRatio("IR_4_3");
        dv.setDrawableResId(R.drawable.fortified_rice_article_04);
        arrayList1.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_DESC_TEXT");
        dv.setStringResId(R.string.frawim_desc3_1);
        arrayList1.add(dv);

        // The key is an escaped Unicode heading; a duplicate key would overwrite the earlier
        // article instead of adding a second one.
        articles.put("\u1019\u103c\u1014\u103a\u1019\u102c\u1014\u102d\u102f\u1004\u103a\u1004\u1036\u104f\u1021\u1014\u102c\u1002\u1010\u103a\u1014\u103e\u1004\u1037\u103a \u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a", arrayList1);

        // The second article has thirteen blocks: DV_TITLE_TEXT headings alternating with
        // DV_DESC_TEXT bodies, an image after the first title and another after the fourth body,
        // and one closing DV_SMALL_TEXT block.
        ArrayList<DynamicView> arrayList2 = new ArrayList<>();
        dv = new DynamicView();
        dv.setLayoutType("DV_TITLE_TEXT");
        dv.setStringResId(R.string.hd4f_title1);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_IMAGE");
        dv.setImageRatio("IR_4_3");
        dv.setDrawableResId(R.drawable.fortified_rice_article_01);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_DESC_TEXT");
        dv.setStringResId(R.string.hd4f_desc1);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_TITLE_TEXT");
        dv.setStringResId(R.string.hd4f_title2);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_DESC_TEXT");
        dv.setStringResId(R.string.hd4f_desc2);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_TITLE_TEXT");
        dv.setStringResId(R.string.hd4f_title3);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_DESC_TEXT");
        dv.setStringResId(R.string.hd4f_desc3);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_TITLE_TEXT");
        dv.setStringResId(R.string.hd4f_title4);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_DESC_TEXT");
        dv.setStringResId(R.string.hd4f_desc4);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_IMAGE");
        dv.setImageRatio("IR_4_3");
        dv.setDrawableResId(R.drawable.fortified_rice_article_02);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_TITLE_TEXT");
        dv.setStringResId(R.string.hd4f_title5);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_DESC_TEXT");
        dv.setStringResId(R.string.hd4f_desc5);
        arrayList2.add(dv);

        dv = new DynamicView();
        dv.setLayoutType("DV_SMALL_TEXT");
        dv.setStringResId(R.string.hd4f_desc6);
        arrayList2.add(dv);

        articles.put("\u1019\u103b\u103e\u1010\u1015\u103c\u100a\u1037\u103a\u101d\u1021\u102c\u101f\u102c\u101b \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u1015\u103b\u1031\u102c\u103a\u101b\u103d\u103e\u1004\u103a\u1019\u102d\u101e\u102c\u1038\u1005\u102f\u1018\u101d", arrayList2);
    }

    private void setupFRArticlesRV() {
        // Vertical list; the adapter is created once here from the already-filled map.
        rvArticles.setLayoutManager(new LinearLayoutManager(this));
        FRArticlesRVAdapter frArticlesRVAdapter = new FRArticlesRVAdapter(this, articles);
        rvArticles.setAdapter(frArticlesRVAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; finishing closes this screen and
        // consumes the event, while any other item goes to BaseActivity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
