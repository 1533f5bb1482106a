/*
 * Shows one portal category's items as a scrolling list, using the "type", "category" and
 * "subCategory" intent extras. init turns the type and category labels into integer keys, and
 * those keys name a JSON cache file. If that file holds items they are shown with no network call.
 * Otherwise getPortalCategoryList fetches the items through Retrofit, appends them to the shared
 * list and rewrites the cache. Pull-to-refresh clears the list and fetches again, and tapping a
 * photo opens a slideshow of every item's photo.
 */
package com.zenveren.mayonline.myan.app.activities.portal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.PortalCategoryAdapter;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.PortalCategory;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PortalCategoryListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, PortalCategoryAdapter.OnClickDetailListener {
    public static final String TAG = "PortalCategoryListAct";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvPortalCategory;
    private LinearLayout llConnection, llEmpty;
    private ArrayList<PortalCategory> portalCategoryArrayList;
    private PortalCategoryAdapter portalCategoryAdapter;
    private ProgressBar progressBar;
    /**
     * These stay "" only when the intent has no extras; Bundle.getString can replace them with
     * null when a key is absent.
     */
    private String category = "";
    private String subCategory = "";
    private String type = "";
    private ServiceHelper.ApiService service;
    /**
     * Both keys are used only to build the cache file name. Either stays 0 when its label matches
     * none of the branches in init.
     */
    private int typeKey;
    private int categoryKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper helper = new AnalyticsHelper(this);
        helper.sendScreenName("PortalCategoryScreen");
    }

    private void bindViews() {
        swipeRefreshLayout = findViewById(R.id.pcl_swipeRefresh);
        rvPortalCategory = findViewById(R.id.rvCategory);
        llConnection = findViewById(R.id.ll_pcl_connection);
        llEmpty = findViewById(R.id.ll_pcl_empty);
        progressBar = findViewById(R.id.pcl_progressBar);
    }

    private void init() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            type = args.getString("type");
            category = args.getString("category");
            subCategory = args.getString("subCategory");
            setupToolbarText(subCategory);
        }
        // Each label is compared with a localized string resource, so the keys depend on the same
        // resources that produced the extras. The lbl_save_the_children branch gives 5 and the
        // lbl_wv branch gives 4, so the keys do not follow branch order.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(getString(R.string.lbl_chsp))) {
                typeKey = 1;
            } else if (type.equals(getString(R.string.lbl_wwa))) {
                typeKey = 2;
            } else if (type.equals(getString(R.string.lbl_sgp))) {
                typeKey = 3;
            } else if (type.equals(getString(R.string.lbl_save_the_children))) {
                typeKey = 5;
            } else if (type.equals(getString(R.string.lbl_wv))) {
                typeKey = 4;
            }
        }

        // Labels with no branch here, for example a label that only the sub-category screen maps,
        // leave categoryKey at 0.
        if (!TextUtils.isEmpty(category)) {
            if (category.equals(getString(R.string.lbl_chsp_one))) {
                categoryKey = 1;
            } else if (category.equals(getString(R.string.lbl_chsp_two_type))) {
                categoryKey = 2;
            } else if (category.equals(getString(R.string.lbl_chsp_three_type))) {
                categoryKey = 4;
            } else if (category.equals(getString(R.string.lbl_chsp_four_type))) {
                categoryKey = 3;
            } else if (category.equals(getString(R.string.lbl_chsp_five))) {
                categoryKey = 5;
            } else if (category.equals(getString(R.string.lbl_chsp_six_type))) {
                categoryKey = 6;
            } else if (category.equals(getString(R.string.lbl_wv_six))) {
                categoryKey = 13;
            } else if (category.equals(getString(R.string.lbl_wv_eight))) {
                categoryKey = 14;
            } else if (category.equals(getString(R.string.lbl_wv_nine))) {
                categoryKey = 21;
            } else if (category.equals(getString(R.string.lbl_wv_ten))) {
                categoryKey = 22;
            } else if (category.equals(getString(R.string.lbl_sc_one))) {
                categoryKey = 15;
            } else if (category.equals(getString(R.string.lbl_sc_two))) {
                categoryKey = 16;
            } else if (category.equals(getString(R.string.lbl_sc_three))) {
                categoryKey = 17;
            } else if (category.equals(getString(R.string.lbl_sc_four))) {
                categoryKey = 18;
            } else if (category.equals(getString(R.string.lbl_sc_five))) {
                categoryKey = 19;
            } else if (category.equals(getString(R.string.lbl_sc_six))) {
                categoryKey = 20;
            }
        }

        KpiDetailCollectHelper kpiHelper = new KpiDetailCollectHelper(this);
        kpiHelper.collectDetailKpi("Portal_Category", "Screen_View", "Portal_Category", "");

        service = ServiceHelper.getClient(this);

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        // The adapter gets this same list object, so every later change is made in place and
        // followed by notifyDataSetChanged.
        portalCategoryArrayList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);

        if (rvPortalCategory != null) {
            rvPortalCategory.setLayoutManager(manager);
            portalCategoryAdapter = new PortalCategoryAdapter(this, portalCategoryArrayList);
            rvPortalCategory.setAdapter(portalCategoryAdapter);
            portalCategoryAdapter.setListener(this);
        }
        // get from cache files
        CacheHelper helper = CacheHelper.getInstance(this);
        // Example: type lbl_wwa, category lbl_sc_two and subCategory "Intro" give
        // "C_2_16_Intro.json". A missing subCategory extra is concatenated as "null".
        String path = "C_" + typeKey + "_" + categoryKey + "_" + subCategory + ".json";

        try {
            ArrayList<PortalCategory> temp = (ArrayList<PortalCategory>) helper.objectFromFile
                    (path, new TypeToken<ArrayList<PortalCategory>>() {
                    });

            // An empty cached list counts as a miss, so a cache saved from an empty server answer
            // leads to another fetch on the next visit.
            if (temp != null && !temp.isEmpty()) {
                portalCategoryArrayList.addAll(temp);
                portalCategoryAdapter.notifyDataSetChanged();
            } else {
                // getList from server DB
                getPortalCategoryList(type, category, subCategory);
            }
        } catch (IOException e) {
            // A read failure also falls back to the server.
            Log.e(TAG, "init: unable to read catch file", e);
            getPortalCategoryList(type, category, subCategory);
        }
    }

    /**
     * Appends the server's items to portalCategoryArrayList without clearing it, so callers must
     * clear first when they want a fresh list. init's list starts empty and onRefresh clears it.
     * The subCategory parameter is final because the callback reuses it in the cache path.
     */
    private void getPortalCategoryList(String type, String category, final String subCategory) {
        // Loading is shown by progressBar rather than the swipe spinner. llEmpty is not reset here
        // and is set only in the callback.
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.VISIBLE);
        llConnection.setVisibility(View.GONE);

        Call<ArrayList<PortalCategory>> call = service.getCategoryList(category, subCategory, type);
        call.enqueue(new Callback<ArrayList<PortalCategory>>() {
            @Override
            public void onResponse(Call<ArrayList<PortalCategory>> call, Response<ArrayList<PortalCategory>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    ArrayList<PortalCategory> list = response.body();
                    if (list != null) {
                        if (list.isEmpty()) {
                            // The empty view is shown, but the empty list is still written to the
                            // cache below.
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            // The adapter is notified once for each appended item rather than once
                            // after the loop.
                            for (PortalCategory item : list) {
                                portalCategoryArrayList.add(item);
                                portalCategoryAdapter.notifyDataSetChanged();
                            }
                        }
                        // save in cache files
                        CacheHelper helper = CacheHelper.getInstance(PortalCategoryListActivity.this);
                        // The path mixes typeKey and categoryKey, read from fields when the
                        // response arrives, with the captured subCategory. It matches init's path
                        // only while those fields keep their values.
                        String path = "C_" + typeKey + "_" + categoryKey + "_" + subCategory + ".json";

                        // The old file is deleted before the whole current list is written. If
                        // objectToFile then fails, the failure is logged and the next visit goes
                        // to the server.
                        helper.deleteFile(path);
                        try {
                            helper.objectToFile(path, portalCategoryArrayList);
                        } catch (IOException e) {
                            Log.e(TAG, "onResponse: unable to save cache files", e);
                        }
                    } else {
                        // A successful response with no body shows the empty view and leaves the
                        // cache as it was.
                        llEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An HTTP error status shows the connection view and keeps the items already
                    // listed.
                    llConnection.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PortalCategory>> call, Throwable t) {
                // Network or conversion failures end up here. The list and the cache are left as
                // they were.
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                llConnection.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        portalCategoryArrayList.clear();
        portalCategoryAdapter.notifyDataSetChanged();
        getPortalCategoryList(type, category, subCategory);

        // The spinner is stopped at once because progressBar shows the request's progress.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void clickPhotoDetail(int position) {
        ArrayList<String> imageList = new ArrayList<>();
        for (PortalCategory item : portalCategoryArrayList) {
            imageList.add(item.getPhoto());
        }

        // With no items there is nothing to show, and no dialog opens.
        if (!imageList.isEmpty()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(imageList, position, false, false, null);
            newFragment.show(ft, "slideshow");
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_portal_category_list;
    }
}
