/*
 * Lists the nutrition articles passed in the intent, or an empty-state layout when there are none,
 * and opens the detail screen for a tapped article. A SparseBooleanArray keyed by article id
 * starts with every listed id false and is set true when that article is opened. Both the toolbar
 * up arrow and the back button go through doHomeAndBackAction. That method sets RESULT_OK only
 * when every tracked article has been opened, then finishes.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.NutritionArticleRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionArticleModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class NutritionArticleActivity extends AppCompatActivity{
    public static final String EXTRA_TITLE="com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionArticleActivity.title";
    public static final String EXTRA_ARTICLE="com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionArticleActivity.article";
    private LinearLayout llArticleEmpty;
    private Toolbar toolbar;
    private MMTextView tvToolbarTitle;
    private RecyclerView rvArticles;
    /**
     * Starts empty but is replaced by the extra, which may be null. With no extras at all, the
     * list and empty views keep their layout-defined visibility.
     */
    private ArrayList<NutritionArticleModel> articleList =new ArrayList<>();
    private String title ="";
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * Maps article id to whether that article's detail screen was opened during this activity
     * instance.
     */
    private SparseBooleanArray detailClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_article);

        bindViews();
        // initialize must run before setupToolbar, which shows title, and before setupArticlesRV,
        // which fills detailClicked.
        initialize();
        setupToolbar();
        setupArticlesRV();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("NutritionArticleScreen");
    }

    private void bindViews(){
        toolbar=findViewById(R.id.toolbar);
        tvToolbarTitle=findViewById(R.id.toolbar_title);
        rvArticles=findViewById(R.id.activity_nutrition_article_rvArticles);
        llArticleEmpty=findViewById(R.id.activity_nutrition_article_ll_empty);
    }

    private void initialize(){
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            title = bundle.getString(EXTRA_TITLE);
            articleList =bundle.getParcelableArrayList(EXTRA_ARTICLE);

            if(articleList !=null && !articleList.isEmpty()){
                rvArticles.setVisibility(View.VISIBLE);
                llArticleEmpty.setVisibility(View.GONE);
            }else{
                rvArticles.setVisibility(View.GONE);
                llArticleEmpty.setVisibility(View.VISIBLE);
            }
        }

        detailClicked=new SparseBooleanArray();

        kpiDetailCollectHelper =new KpiDetailCollectHelper(this);

        analyticsHelper=new AnalyticsHelper(this);

        //e-kpi detail collection
        kpiDetailCollectHelper.collectDetailKpi("NutritionArticle","Screen_View","NutritionArticle","");
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");

            tvToolbarTitle.setMyanmarText(title);
        }
    }

    private void setupArticlesRV(){
        rvArticles.setLayoutManager(new LinearLayoutManager(this));
        if(articleList !=null){
            for(NutritionArticleModel model : articleList){
                // append is tuned for rising keys but still inserts correctly when ids arrive out
                // of order. Articles that share an id collapse into one entry.
                detailClicked.append(model.getId(),false);
            }
        }

        NutritionArticleRVAdapter articleAdapter=new NutritionArticleRVAdapter(articleList, this, new NutritionArticleRVAdapter.NutritionArticleAdapterListener() {
            @Override
            public void onItemClicked(NutritionArticleModel model) {
                // Marks the article as read before opening it, so leaving this screen afterwards
                // counts it.
                detailClicked.put(model.getId(),true);
                //e-KPI App Use Detail Collect KPI
                kpiDetailCollectHelper.collectDetailKpi("NutritionArticle","Event","NutritionArticle.ArticleId", String.valueOf(model.getId()));
                //Firebase event KPI
                analyticsHelper.sendEvent("NutritionArticleScreen","NutritionArticle.ArticleId",String.valueOf(model.getId()),"view_item");

                Intent intent=new Intent(NutritionArticleActivity.this,NutritionArticleDetailActivity.class);
                // The detail activity's extra key is written out as a literal here and has to
                // match the key that activity reads.
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionArticleDetailActivity.nutrition_article",model);
                startActivity(intent);
            }
        });

        rvArticles.setAdapter(articleAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            doHomeAndBackAction();

            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        doHomeAndBackAction();
    }

    /**
     * Returns false at the first unopened article. With no tracked articles the loop never runs
     * and the result is true. Example: ids 4 and 9 with only 4 opened gives false.
     */
    private boolean areAllRead(){
        boolean allRead=true;

        for(int i=0;i<detailClicked.size();i++){
            boolean isClicked= detailClicked.valueAt(i);
            if(!isClicked){
                allRead=false;
                break;
            }
        }

        return allRead;
    }

    private void doHomeAndBackAction(){
        if(areAllRead()) {
            // Otherwise the result keeps its default, so the caller sees RESULT_OK only when every
            // article was opened or none were listed.
            setResult(RESULT_OK);
        }

        finish();
    }
}
