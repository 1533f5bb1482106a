/*
 * Lists the sub-categories of one portal category, using the "type" and "category" intent extras.
 * init maps both labels to integer keys that name an "SC_" cache file. Two fixed type and category
 * pairs get a list built from string resources, which skips both the cache and the server. Every
 * other pair loads from the cache, or from getPortalSubCategoryList when the cache is empty or
 * unreadable, and the server's answer is written back. onRefresh refetches only the lists that
 * came from the server. The adapter also gets category and type.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.PortalSubCategoryAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.PortalSubCategory;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PortalSubCategoryActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "PortalSubCategoryAct";
    private ServiceHelper.ApiService service;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvPortalSubCategory;
    private LinearLayout llConnection, llEmpty;
    private PortalSubCategoryAdapter portalSubCategoryAdapter;
    private ArrayList<PortalSubCategory> portalSubCategoryList;
    private ProgressBar progressBar;
    /**
     * These start as "" but init can replace them with null when the extras lack a key.
     */
    private String category = "", type = "";
    /**
     * Used only in the "SC_" cache file name. Either stays 0 when its label matches no branch.
     */
    private int typeKey, categoryKey;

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
        helper.sendScreenName("PortalSubCategoryScreen");
    }

    private void bindViews() {
        swipeRefreshLayout = findViewById(R.id.psc_swipeRefresh);
        rvPortalSubCategory = findViewById(R.id.rvSubCategory);
        llConnection = findViewById(R.id.ll_psc_connection);
        llEmpty = findViewById(R.id.ll_psc_empty);
        progressBar = findViewById(R.id.psc_progressBar);
    }

    private void init() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            type = args.getString("type");
            category = args.getString("category");
            setupToolbarText(category);
        }

        // Same label-to-key values as the category list screen, so one type label gives the same
        // typeKey in both caches.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals(getString(R.string.lbl_chsp))) {
                typeKey = 1;
            } else if (type.equals(getString(R.string.lbl_wwa))) {
                typeKey = 2;
            } else if (type.equals(getString(R.string.lbl_sgp))) {
                typeKey = 3;
            } else if (type.equals(getString(R.string.lbl_wv))) {
                typeKey = 4;
            } else if (type.equals(getString(R.string.lbl_save_the_children))) {
                typeKey = 5;
            }
        }

        // This mapping has more labels than the category screen, for example lbl_wv_one_type gives
        // 7. The keys are not in branch order: lbl_chsp_three_type gives 4 and lbl_chsp_four_type
        // gives 3.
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
            } else if (category.equals(getString(R.string.lbl_wv_one_type))) {
                categoryKey = 7;
            } else if (category.equals(getString(R.string.lbl_wv_two))) {
                categoryKey = 8;
            } else if (category.equals(getString(R.string.lbl_wv_three_type))) {
                categoryKey = 9;
            } else if (category.equals(getString(R.string.lbl_wv_four))) {
                categoryKey = 10;
            } else if (category.equals(getString(R.string.lbl_wv_five_type))) {
                categoryKey = 12;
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
        kpiHelper.collectDetailKpi("Portal_Sub_Category", "Screen_View", "Portal_Sub_Category", "");

        service = ServiceHelper.getClient(this);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
            swipeRefreshLayout.setOnRefreshListener(this);
        }
        portalSubCategoryList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);

        if (rvPortalSubCategory != null) {
            rvPortalSubCategory.setLayoutManager(manager);
            // The adapter gets this same list object, so later changes are made in place and
            // followed by notifyDataSetChanged.
            portalSubCategoryAdapter = new PortalSubCategoryAdapter(this, portalSubCategoryList, category, type);
            rvPortalSubCategory.setAdapter(portalSubCategoryAdapter);
        }

        // Only the exact pairs lbl_chsp with txt_nrc_quizzes_title and lbl_wv with lbl_wv_seven
        // take the fixed lists. For them nothing is read from or written to the cache, and the
        // empty and connection views are never shown.
        if (type.equals(getString(R.string.lbl_chsp)) && category.equals(getString(R.string.txt_nrc_quizzes_title))) {
            setUpChspLessonList();
        } else if (type.equals(getString(R.string.lbl_wv)) && category.equals(getString(R.string.lbl_wv_seven))) {
            setUpWorldVisionLessonList();
        } else {
            // get from cache files
            CacheHelper helper = CacheHelper.getInstance(this);
            // Example: type lbl_sgp with category lbl_sc_four gives "SC_3_18.json". Unlike the
            // category screen's "C_" files, no sub-category name is part of the path.
            String path = "SC_" + typeKey + "_" + categoryKey + ".json";

            try {
                ArrayList<PortalSubCategory> temp = (ArrayList<PortalSubCategory>) helper.objectFromFile(path,
                        new TypeToken<ArrayList<PortalSubCategory>>() {
                        });

                // An empty or missing cache is treated like a read failure, and the list is
                // fetched from the server.
                if (temp != null && !temp.isEmpty()) {
                    portalSubCategoryList.addAll(temp);
                    portalSubCategoryAdapter.notifyDataSetChanged();
                } else {
                    // get from server DB
                    getPortalSubCategoryList(type, category);
                }
            } catch (IOException e) {
                Log.e(TAG, "init: unable to read catch file", e);
                getPortalSubCategoryList(type, category);
            }
        }
    }

    /**
     * Adds four fixed entries with ids 1 to 4 and an empty third argument. Their names come from
     * existing category labels plus lbl_chsp_seven.
     */
    private void setUpChspLessonList() {
        portalSubCategoryList.add(new PortalSubCategory(1, getString(R.string.lbl_chsp_one), ""));
        portalSubCategoryList.add(new PortalSubCategory(2, getString(R.string.lbl_chsp_five), ""));
        portalSubCategoryList.add(new PortalSubCategory(3, getString(R.string.lbl_chsp_four_type), ""));
        portalSubCategoryList.add(new PortalSubCategory(4, getString(R.string.lbl_chsp_seven), ""));
        portalSubCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Adds two fixed entries with ids 5 and 6, so their ids do not overlap the other fixed list.
     */
    private void setUpWorldVisionLessonList() {
        portalSubCategoryList.add(new PortalSubCategory(5, getString(R.string.lbl_wv_seven_type_one), ""));
        portalSubCategoryList.add(new PortalSubCategory(6, getString(R.string.lbl_wv_seven_type_two), ""));
        portalSubCategoryAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to portalSubCategoryList without clearing it, so onRefresh clears first. init calls
     * it only while the list is still empty.
     */
    private void getPortalSubCategoryList(String type, String category) {
        // Loading is shown by progressBar. llEmpty keeps its last state until the response
        // arrives.
        swipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.VISIBLE);
        llConnection.setVisibility(View.GONE);
        Call<ArrayList<PortalSubCategory>> call = service.getByCategory(category, type);
        Log.i(TAG, "getPortalSubCategoryList: " + category + "::" + type);
        call.enqueue(new Callback<ArrayList<PortalSubCategory>>() {
            @Override
            public void onResponse(Call<ArrayList<PortalSubCategory>> call, Response<ArrayList<PortalSubCategory>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    ArrayList<PortalSubCategory> list = response.body();
                    if (list != null) {
                        if (list.isEmpty()) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            // Unlike the category screen, all items are added at once and the
                            // adapter is notified a single time.
                            portalSubCategoryList.addAll(list);
                            portalSubCategoryAdapter.notifyDataSetChanged();
                        }

                        // save in cache files
                        CacheHelper helper = CacheHelper.getInstance(PortalSubCategoryActivity.this);
                        // typeKey and categoryKey are read from fields, so this path matches
                        // init's only while they are unchanged.
                        String path = "SC_" + typeKey + "_" + categoryKey + ".json";

                        // The file is deleted and then the whole list is rewritten, so an empty
                        // answer is stored as an empty list, and init treats that as a miss next
                        // time. A failed write is only logged.
                        helper.deleteFile(path);
                        try {
                            helper.objectToFile(path, portalSubCategoryList);
                        } catch (IOException e) {
                            Log.e(TAG, "onResponse: unable to save cache files", e);
                        }
                    }
                } else {
                    // An HTTP error shows the connection view and keeps any items already listed.
                    llConnection.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PortalSubCategory>> call, Throwable t) {
                // On a network or conversion failure the current list and the cache stay as they
                // are.
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                llConnection.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The refresh is skipped when the type is lbl_chsp or lbl_wv and the category is
        // txt_nrc_quizzes_title or lbl_wv_seven, in any of the four pairings. For example, type
        // lbl_wv with category txt_nrc_quizzes_title is skipped, even though init loaded that pair
        // from the cache or the server.
        if (type.equals(getString(R.string.lbl_chsp)) || type.equals(getString(R.string.lbl_wv))) {
            if (category.equals(getString(R.string.txt_nrc_quizzes_title)) || category.equals(getString(R.string.lbl_wv_seven))) {
                // the built-in lesson lists are not loaded from the server
            } else {
                portalSubCategoryList.clear();
                portalSubCategoryAdapter.notifyDataSetChanged();
                getPortalSubCategoryList(type, category);
            }
        } else {
            portalSubCategoryList.clear();
            portalSubCategoryAdapter.notifyDataSetChanged();
            getPortalSubCategoryList(type, category);
        }

        // The swipe spinner is stopped in every branch, because progressBar shows the fetch
        // instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow finishes the activity.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_portal_sub_category;
    }
}
