/*
 * Shows a list of Save the Children articles of one kind (type 1 parenting, 2 well-being or 3
 * discussion) for a caregiver and child passed in through the launching intent. onCreate binds the
 * views, reads the extras and derives the age-range and language query parameters, sets up the
 * heading and list, then loads the articles. When online, a load fetches from the API and writes
 * the result to a cache file; when offline, it reads that file instead. The cache file name is
 * built from the same three values as the request, so each combination is cached separately. A
 * failed load opens a dialog whose button retries it, and tapping a row opens either the article's
 * external link or the details screen, logging KPI and analytics events along the way.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCArticlesRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.DividerItemDecoration;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.SnackbarHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCArticleModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;

import java.io.IOException;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCArticleListActivity extends BaseActivity
{
    private static final String TAG="STCArticleListAct";

    /**
     * Extra keys carry the full class name as a prefix so they cannot clash with other extras in
     * the same intent; getNewIntent writes them and init reads them back.
     */
    private static final String EXTRA_CAREGIVER="com.zenveren.mayonline.myan.app.activities.save_the_children.STCArticleListActivity.caregiver";
    private static final String EXTRA_CHILD="com.zenveren.mayonline.myan.app.activities.save_the_children.STCArticleListActivity.child";
    private static final String EXTRA_TYPE="com.zenveren.mayonline.myan.app.activities.save_the_children.STCArticleListActivity.type";

    private CoordinatorLayout mainLayout;
    private MMTextView tvHeading;
    private SwipeRefreshLayout srlArticles;
    private RecyclerView rvArticles;
    private STCArticlesRVAdapter articlesRVAdapter;
    private MMTextView tvEmptyData;

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    /**
     * Screen type taken from the extras: 1 parenting, 2 well-being, 3 discussion, as the screen
     * names in onResume show. It is sent to the API unchanged and is part of the cache file name.
     */
    private int type;
    /**
     * Age range sent to the API: 0 for type 2, otherwise the child's own age range.
     */
    private int ageRangeParam;
    /**
     * Numeric language id derived in init from the saved language: 1, 2 or 3.
     */
    private int languageIdParam;

    private AppProgressDialog appProgressDialog;
    private ServiceHelper.ApiService service;
    /**
     * True from just before a request is enqueued until onResponse runs or showErrorDialog is
     * called. onSwipedRefresh checks it so a swipe cannot start a second request while one is
     * running.
     */
    private boolean isLoading;
    private AnalyticsHelper analyticsHelper;

    private KpiDetailCollectHelper kpiDetailCollectHelper;

    /**
     * Builds the intent this screen expects, using the same keys that init reads. The caregiver
     * and child go in through the Parcelable putExtra overload, and init reads them back with
     * getParcelable.
     */
    public static Intent getNewIntent(Context context, STCCaregiverModel caregiverModel, STCChildModel childModel, int type)
    {
        Intent intent=new Intent(context, STCArticleListActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiverModel);
        intent.putExtra(EXTRA_CHILD, childModel);
        intent.putExtra(EXTRA_TYPE, type);
        return intent;
    }

    @Override
    protected int getLayoutResource()
    {
        return R.layout.activity_stc_article_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // region init
        initView();
        // Order matters here. init attaches the refresh listener, so initView must have found the
        // SwipeRefreshLayout first. setupUI reads type, caregiver, child and the KPI helper, which
        // init sets. The load comes last because it needs the adapter that setupUI creates.
        init();
        setupUI();
        // endregion

        getArticleList();
    }

    // region Init
    private void initView()
    {
        mainLayout=findViewById(R.id.activity_stc_article_list_main_layout);
        tvHeading=findViewById(R.id.activity_stc_article_list_tv_heading);
        srlArticles=findViewById(R.id.activity_stc_article_list_srl);
        rvArticles=findViewById(R.id.activity_stc_article_list_rv);
        tvEmptyData=findViewById(R.id.activity_stc_article_list_tv_empty);
    }

    private void init()
    {
        setupToolbar(true);
        setupToolbarText("");

        Bundle extras=getIntent().getExtras();
        // Without extras the fields keep their defaults: null models and type 0.
        if (extras!=null)
        {
            caregiver=extras.getParcelable(EXTRA_CAREGIVER);
            child=extras.getParcelable(EXTRA_CHILD);
            type=extras.getInt(EXTRA_TYPE);
        }

        SharePreferenceManager sharePreferenceManager=new SharePreferenceManager(this);

        analyticsHelper=new AnalyticsHelper(this);

        kpiDetailCollectHelper=new KpiDetailCollectHelper(this);

        service=ServiceHelper.getClient(this);
        appProgressDialog=new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");

        // well-being articles (type 2) are not filtered by the child's age range
        ageRangeParam=(type==2 ? 0 : child.getAgeRange());

        // Maps the saved language name to the API's id. "SakawKayin" gives 1 and "PoeKayin" gives
        // 2; every other value falls to the default, 3.
        switch (sharePreferenceManager.getLanguage())
        {
            case "SakawKayin":
                languageIdParam=1;
                break;
            case "PoeKayin":
                languageIdParam=2;
                break;
            default:
                languageIdParam=3;
        }

        srlArticles.setOnRefreshListener(this::onSwipedRefresh);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Runs on every resume, so each return to this screen reports the screen name again. Types
        // outside 1 to 3 send nothing.
        switch (type)
        {
            case 1:
                analyticsHelper.sendScreenName("STCParentingArticleListScreen");
                break;

            case 2:
                analyticsHelper.sendScreenName("STCWellBeingArticleListScreen");
                break;

            case 3:
                analyticsHelper.sendScreenName("STCDiscussionArticleListScreen");
                break;
        }
    }

    private void setupUI()
    {
        // Each type gets its own heading and its own screen-view KPI. The detail text joins the
        // ids without a separator, so caregiver 5 and child 7 give "CgId:5ChildId:7".
        switch (type)
        {
            case 1:
                tvHeading.setMyanmarText(getResources().getString(R.string.lbl_caring_title));

                kpiDetailCollectHelper.collectDetailKpi("STCParentingArticleList",
                        "Screen_View",
                        "STCParentingArticleList",
                        "CgId:"+caregiver.getId()+"ChildId:"+child.getId());
                break;

            case 2:
                tvHeading.setMyanmarText(getResources().getString(R.string.lbl_well_being_title));

                kpiDetailCollectHelper.collectDetailKpi("STCWellBeingArticleList",
                        "Screen_View",
                        "STCWellBeingArticleList",
                        "CgId:"+caregiver.getId()+"ChildId:"+child.getId());
                break;

            case 3:
                tvHeading.setMyanmarText(getResources().getString(R.string.lbl_discussion_title));

                kpiDetailCollectHelper.collectDetailKpi("STCDiscussionArticleList",
                        "Screen_View",
                        "STCDiscussionArticleList",
                        "CgId:"+caregiver.getId()+"ChildId:"+child.getId());
                break;
        }

        srlArticles.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));

        rvArticles.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        articlesRVAdapter=new STCArticlesRVAdapter(this);
        // The adapter reports a tapped row by its index, and goToArticleDetails looks the article
        // up from that index.
        articlesRVAdapter.setListener(this::goToArticleDetails);
        rvArticles.setAdapter(articlesRVAdapter);
        rvArticles.addItemDecoration(new DividerItemDecoration(this, 1));
    }
    // endregion

    private void getArticleList()
    {
        // The list is cleared before either path runs, so a retry or refresh never adds rows after
        // old ones. If the load fails, the list stays empty.
        articlesRVAdapter.removeAllArticles();
        if (MyConnectionDetector.isConnectingToInternet(this))
        {
            appProgressDialog.show();
            isLoading=true;
            // Retrofit runs the call asynchronously and delivers these callbacks on the Android
            // main thread, so they can touch views directly.
            service.getAllArticles(type,ageRangeParam,languageIdParam).enqueue(new Callback<List<STCArticleModel>>()
            {
                @Override
                public void onResponse(Call<List<STCArticleModel>> call, Response<List<STCArticleModel>> response)
                {
                    appProgressDialog.dismiss();
                    isLoading=false;

                    if (response.isSuccessful())
                    {
                        List<STCArticleModel> articleListFromApi=response.body();
                        if (articleListFromApi!=null)
                        {
                            try
                            {
                                // A failed cache write is only logged. The fresh list is still
                                // shown, and a later offline load just gets older data or none.
                                CacheHelper.getInstance(STCArticleListActivity.this).objectToFile(getCacheFileName(),articleListFromApi);
                                Log.i(TAG, "onResponse: successfully saved STC Article List "+type+" cache file");
                            }
                            catch (IOException e)
                            {
                                Log.e(TAG, "onResponse: unable to save STC Article List "+type+" cache file",e);
                            }

                            prepareData(articleListFromApi);
                        }
                        else
                        {
                            // A successful status with no body is treated as an error, so the user
                            // gets the retry dialog rather than an empty list.
                            showErrorDialog("\n[API response body is null!]");
                        }
                    }
                    else
                    {
                        showErrorDialog("\n[API response Fail!]");
                    }
                }

                @Override
                public void onFailure(Call<List<STCArticleModel>> call, Throwable t)
                {
                    // isLoading is not reset here; showErrorDialog resets it.
                    appProgressDialog.dismiss();
                    Log.e(TAG, "onFailure: getArticleList Fail! ["+t.getMessage()+"]" );

                    showErrorDialog("");
                }
            });
        }
        else
        {
            try
            {
                // Offline path: reads the file whose name getCacheFileName builds from the current
                // parameters. The anonymous TypeToken subclass keeps the generic List type so Gson
                // can rebuild the elements. A null result is treated as no cached list for this
                // combination.
                List<STCArticleModel> articleListFromCache=CacheHelper.getInstance(this).objectFromFile(getCacheFileName(),new TypeToken<List<STCArticleModel>>() { });
                if (articleListFromCache!=null)
                {
                    Log.i(TAG, "getArticleList: loaded from cache file.");
                    prepareData(articleListFromCache);
                }
                else
                {
                    Log.e(TAG, "getArticleList: cache file is null");
                    showErrorDialog("\n(\u1015\u1011\u1019\u1025\u102e\u1038\u1006\u102f\u1036\u1038\u1021\u1000\u103c\u102d\u1019\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u103a\u1037\u1015\u1031\u1038\u101b\u1014\u103a \u101c\u102d\u102f\u1021\u1015\u103a\u101e\u100a\u103a\u104b)");
                }
            }
            catch (IOException e)
            {
                Log.e(TAG, "getArticleList: unable to read cache file",e);
                showErrorDialog("\n[Read Cache data fail!]");
            }
        }
    }

    private void prepareData(List<STCArticleModel> list)
    {
        // An empty list shows the empty-data message and adds nothing to the adapter. Since
        // getArticleList cleared the adapter first, the rows always match this one load only.
        if (list.isEmpty())
        {
            tvEmptyData.setVisibility(View.VISIBLE);
        }
        else
        {
            tvEmptyData.setVisibility(View.GONE);
            articlesRVAdapter.addAllArticles(list);
        }
    }

    private String getCacheFileName()
    {
        // For example, type 1, age range 4 and language 2 give "STCArticles_1_4_2.json". Type 2
        // always uses age range 0, so all children share one well-being file per language.
        return "STCArticles_"+type+"_"+ageRangeParam+"_"+languageIdParam+".json";
    }

    private void showErrorDialog(String error)
    {
        // Reset here so that swipe-refresh can start a new load after any failure path, including
        // onFailure.
        isLoading=false;

        ConfirmDialogHelper errorDialog=new ConfirmDialogHelper(this);
        // Not cancellable, so the dialog can only be closed through its button, which retries. The
        // caller's error text, which may be empty, is added after the fixed message.
        errorDialog.setCancelable(false);

        String message="\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + error;

        errorDialog.showDialog(R.drawable.img_warning,null, message, "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a", null, false, false);
        // Retry closes the dialog and runs the whole load again: the adapter is cleared and the
        // online or offline path is chosen afresh.
        errorDialog.getPositiveButton().setOnClickListener(v->
        {
            errorDialog.dismissDialog();
            getArticleList();
        });
    }

    private void onSwipedRefresh()
    {
        // The swipe spinner is stopped at once because the progress dialog shows loading instead.
        // A swipe made while a load is running is ignored.
        srlArticles.setRefreshing(false);

        if (!isLoading)
        {
            getArticleList();
        }
    }

    private void goToArticleDetails(int index)
    {
        // The branch below depends on the article's own type, not on the screen's type.
        STCArticleModel article=articlesRVAdapter.getArticle(index);

        // discussion articles open their external link instead of the details screen
        if (article.getType()==3)
        {
            if (MyConnectionDetector.isConnectingToInternet(this))
            {
                // The link is trimmed first, so a link of only whitespace counts as empty and only
                // shows a toast.
                String link=article.getLink()!=null ? article.getLink().trim() : null;
                if (TextUtils.isEmpty(link))
                {
                    Toast.makeText(this, "Link is null or empty!", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    try
                    {
                        // ACTION_VIEW throws ActivityNotFoundException when no installed app can
                        // handle the URI. It is caught so the tap shows a toast instead of
                        // crashing.
                        startActivity(intent);
                    }
                    catch (ActivityNotFoundException e)
                    {
                        Log.e(TAG, "goToArticleDetails: no app can open the link", e);
                        Toast.makeText(this, "Unable to open the link!", Toast.LENGTH_SHORT).show();
                    }
                }

                // These events are logged whenever the device is online, even if the link was
                // empty or could not be opened.
                kpiDetailCollectHelper.collectDetailKpi("STCDiscussionArticleList",
                        "Event",
                        "DiscussionArticleDetail",
                        String.valueOf(article.getId()));
                analyticsHelper.sendEvent("STCDiscussionArticleListScreen",
                        "DiscussionArticleDetail",
                        String.valueOf(article.getId()),
                        "view_item");
            }
            else
            {
                // When offline, only a snackbar is shown and no KPI or analytics event is
                // recorded.
                SnackbarHelper.showSnack(mainLayout, R.string.txt_connection_problem, R.color.warning, R.color.color_white);
            }
        }
        else
        {
            // Type 1 logs parenting events; any other screen type is logged under the well-being
            // names, spelled as they stand.
            if (type==1)
            {
                kpiDetailCollectHelper.collectDetailKpi("STCParentingArticleList",
                        "Event",
                        "ParentingArticleDetail",
                        String.valueOf(article.getId()));
                analyticsHelper.sendEvent("STCParentingArticleListScreen",
                        "ParentingArticleDetail",
                        String.valueOf(article.getId()),
                        "view_item");
            }
            else
            {
                kpiDetailCollectHelper.collectDetailKpi("STCWellBeingArticleList",
                        "Event",
                        "WellBingArticleDetail",
                        String.valueOf(article.getId()));
                analyticsHelper.sendEvent("STCWellBeingArticleListScreen",
                        "WellBingArticleDetail",
                        String.valueOf(article.getId()),
                        "view_item");
            }

            // The details screen gets the same caregiver, child and screen type, plus the tapped
            // article.
            startActivity(STCArticleDetailsActivity.getNewIntent(this,caregiver,child,type,article));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's home/up button simply closes this screen.
        if (item.getItemId()==android.R.id.home)
        {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
