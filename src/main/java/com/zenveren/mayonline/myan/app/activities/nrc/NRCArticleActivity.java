/*
 * Lists LCD articles read from a bundled JSON asset when the screen is created, with no network
 * request. The toolbar title is picked by the stored language. The list is built before the
 * adapter is attached, and it is passed to NRCArticleAdapter together with the screen width in
 * pixels. A KPI view is recorded on creation, and a screen name is sent on each resume.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NRCArticleAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.JsonStreamReader;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCArticleModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * LCD articles (LCD menu id 5). Like the other NRC content they are bundled with the app, as the
 * JSON array of assets/NRC/NRCArticle.json; an article opens NRCArticleDetailActivity.
 */
public class NRCArticleActivity extends BaseActivity {

    private static final String TAG = "NRCArticleActivity";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nrc_article;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setToolbarText();
        new KpiDetailCollectHelper(this).collectDetailKpi("NRC_Article", "Screen_View", "NRC_Article", "");

        RecyclerView rvArticles = findViewById(R.id.activity_nrc_article_rv);
        rvArticles.setLayoutManager(new LinearLayoutManager(this));
        rvArticles.setAdapter(new NRCArticleAdapter(this, loadArticles(), getResources().getDisplayMetrics().widthPixels));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("NRC_ArticleScreen");
    }

    private void setToolbarText() {
        // Only Kachin, Shan and TaAung have their own title strings, and Shan goes through the
        // Shan toolbar setup; every other language gets the default title.
        switch (new SharePreferenceManager(this).getLanguage()) {
            case "Kachin":
                setupToolbarText(getString(R.string.txt_nrc_article_title_kachin));
                break;
            case "Shan":
                setupToolbarTextForShan(getString(R.string.txt_nrc_article_title_shan));
                break;
            case "TaAung":
                setupToolbarText(getString(R.string.txt_nrc_article_title_taaung));
                break;
            default:
                setupToolbarText(getString(R.string.txt_nrc_article_title));
                break;
        }
    }

    /**
     * A missing or unreadable file gives an empty list.
     */
    private ArrayList<NRCArticleModel> loadArticles() {
        // The anonymous reader captures this list and adds each parsed article to it in file
        // order.
        final ArrayList<NRCArticleModel> articles = new ArrayList<>();
        try {
            // JsonStreamReader parses the asset stream as NRCArticleModel objects and hands each
            // one to onEachRead; read() starts the parsing right after construction.
            new JsonStreamReader<NRCArticleModel>(getAssets().open("NRC/NRCArticle.json"), NRCArticleModel.class) {
                @Override
                public void onEachRead(NRCArticleModel article) {
                    articles.add(article);
                }
            }.read();
        } catch (IOException e) {
            // The error is only logged, so the screen still opens with whatever articles were
            // collected.
            Log.e(TAG, "loadArticles: unable to open NRC/NRCArticle.json", e);
        }
        return articles;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
