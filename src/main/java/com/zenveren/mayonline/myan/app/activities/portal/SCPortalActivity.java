/*
 * Shows a grid of sub-categories for one portal category label passed in the launching intent, and
 * opens an image slideshow or a stories viewer when a sub-category is tapped. init maps the label
 * to a numeric categoryKey. Sub-categories are read first from a JSON cache file named from
 * typeKey and categoryKey, falling back to a network request whose result rewrites that file. A
 * tap stores the sub-category name in a field and loads its entries the same way, cache first and
 * then network, into portalCategoryArrayList, which showStories or showSlider then reads.
 * Pull-to-refresh skips the cache, reloads sub-categories and deletes each sub-category's cached
 * entries so the next tap fetches them again.
 */
package com.zenveren.mayonline.myan.app.activities.portal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.SCPortalRVAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.dialog.ScEmailDialog;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.dialog.StoriesDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.PortalCategory;
import com.zenveren.mayonline.myan.app.models.PortalSubCategory;
import com.zenveren.mayonline.myan.app.models.Video;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the SwipeRefreshLayout listener in setupSwipeRefreshLayout, so the swipe gesture
 * calls onRefresh.
 */
public class SCPortalActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "SCPortalActivity";
    /**
     * Key shared by getNewIntent, which writes the category label, and init, which reads it back.
     */
    private static final String EXTRA_CATEGORY =
            "com.zenveren.mayonline.myan.app.activities.portal.SCPortalActivity.category";

    /**
     * Sent as the type parameter of both API requests and used as the first part of every
     * analytics and KPI label built on item taps.
     */
    private String type = "Save the children";
    private String category = "";
    private String subCategory = "";
    /**
     * Set in init from the category label; if the label matches none of the eight strings it stays
     * 0, and cache file names are then built with 0.
     */
    private int categoryKey;
    /**
     * Fixed part of every cache file name, e.g. categoryKey 15 gives "SCSC_5_15.json" for the
     * sub-category list.
     */
    private int typeKey = 5;

    /**
     * The same instance is handed to the adapter, so it is only changed in place (addAll, clear)
     * followed by notifyDataSetChanged.
     */
    private ArrayList<PortalSubCategory> portalSubCategoryList;
    /**
     * Entries of the currently selected sub-category; cleared and refilled on each load and read
     * by showStories and showSlider.
     */
    private ArrayList<PortalCategory> portalCategoryArrayList;

    private AppProgressDialog appProgressDialog;
    private AlertDialogHelper alertDialogHelper;

    private ServiceHelper.ApiService service;

    private RecyclerView rvPortalSubCategory;
    private LinearLayout llConnection;
    private LinearLayout llEmpty;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    private SCPortalRVAdapter adapter;

    private AnalyticsHelper analyticsHelper;

    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public static Intent getNewIntent(Context context, String category) {
        Intent intent = new Intent(context, SCPortalActivity.class);
        intent.putExtra(EXTRA_CATEGORY, category);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_sc_portal;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        init();
        setupSwipeRefreshLayout();
        setupRecyclerView();
        getPortalSubCategoryData();
        // Event KPI
        kpiDetailCollectHelper.collectDetailKpi("Portal_Sub_Category", "Screen_View",
                "Portal_Sub_Category", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("PortalSubCategoryScreen");
    }

    private void bindViews() {
        swipeRefreshLayout = findViewById(R.id.psc_swipeRefresh);
        rvPortalSubCategory = findViewById(R.id.rvSubCategory);
        llConnection = findViewById(R.id.ll_psc_connection);
        llEmpty = findViewById(R.id.ll_psc_empty);
        progressBar = findViewById(R.id.psc_progressBar);
    }

    private void init() {
        // With no extras the category keeps its empty default, so the equals checks below still
        // run.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            category = bundle.getString(EXTRA_CATEGORY);
        }
        setupToolbar(true);
        // Label three gets a fixed, longer toolbar title; every other label is shown as it is.
        if (category.equals(getString(R.string.lbl_sc_three))) {
            setupToolbarText("Breast Milk Substitute Code (BMS Code)");
        } else {
            setupToolbarText(category);
        }
        // Maps labels to server-side keys, e.g. label six gives 20 and label seven gives 23, so
        // keys are not consecutive.
        if (category.equals(getString(R.string.lbl_sc_one))) {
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
        } else if (category.equals(getString(R.string.lbl_sc_seven))) {
            categoryKey = 23;
        } else if (category.equals(getString(R.string.lbl_sc_eight))) {
            categoryKey = 24;
        }
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        alertDialogHelper = new AlertDialogHelper(this);
        // The alert is only shown when the category request fails; its close button just dismisses
        // it.
        alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogHelper.dismissDialog();
            }
        });
        portalSubCategoryList = new ArrayList<>();
        portalCategoryArrayList = new ArrayList<>();
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
    }

    private void setupSwipeRefreshLayout() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(
                    ContextCompat.getColor(this, R.color.color_main_press));
            swipeRefreshLayout.setOnRefreshListener(this);
        }
    }

    private void setupRecyclerView() {
        // Column count comes from RVSpanCountHelper using the window manager, so the grid adapts
        // to the screen.
        int spanCount = RVSpanCountHelper.getSpanCount(getWindowManager());
        rvPortalSubCategory.setLayoutManager(new GridLayoutManager(this, spanCount));
        rvPortalSubCategory.setHasFixedSize(true);
        // Item taps drive the second load step; the email callback opens a per-article send
        // dialog.
        adapter = new SCPortalRVAdapter(this, portalSubCategoryList, new SCPortalRVAdapter.OnSCPortalListener() {
            @Override
            public void onItemClicked(String subCategoryName) {
                // Event Track
                analyticsHelper.sendEvent("PortalSubCategoryScreen", "Portal Sub Category",
                        type + ":" + category + ":" + subCategoryName, "view_item");
                // Event KPI
                kpiDetailCollectHelper.collectDetailKpi("Portal_Sub_Category", "Event",
                        "Portal Sub Category", type + ":" + category + ":" + subCategoryName);
                // Must be set before getPortalCategoryData, which builds both the cache file name
                // and the request from this field.
                subCategory = subCategoryName;
                getPortalCategoryData();
            }

            @Override
            public void onEmailSendClicked(String articleName) {
                // A null or empty article name shows a toast instead of opening the email dialog.
                if (!TextUtils.isEmpty(articleName)) {
                    ScEmailDialog scEmailDialog =
                            ScEmailDialog.newInstance(articleName, false);
                    scEmailDialog.show(getSupportFragmentManager(),
                            scEmailDialog.getClass().getName());
                } else {
                    Toast.makeText(SCPortalActivity.this, "ArticleName is nil",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        rvPortalSubCategory.setAdapter(adapter);
    }

    /**
     * Cache-first load of the sub-category grid; a null or empty cached list counts as a miss and
     * goes to the network.
     */
    private void getPortalSubCategoryData() {
        ArrayList<PortalSubCategory> portalSubCategoryArrayList;

        try {
            // For example categoryKey 16 reads "SCSC_5_16.json".
            String fileName = "SCSC_" + typeKey + "_" + categoryKey + ".json";
            portalSubCategoryArrayList = CacheHelper.getInstance(this).objectFromFile(fileName,
                    new TypeToken<ArrayList<PortalSubCategory>>() {
                    });
            if (portalSubCategoryArrayList != null && !portalSubCategoryArrayList.isEmpty()) {
                portalSubCategoryList.addAll(portalSubCategoryArrayList);
                adapter.notifyDataSetChanged();
            } else {
                getPortalSubCategoryList(category, false);
            }
        } catch (IOException e) {
            // A read error is treated like a cache miss.
            Log.e(TAG, "init: unable to read catch file", e);
            getPortalSubCategoryList(category, false);
        }
    }

    /**
     * isRefresh is true only when called from onRefresh; it also enables deleting the
     * per-sub-category caches.
     */
    private void getPortalSubCategoryList(String category, boolean isRefresh) {
        // The swipe spinner is stopped at once; the progress bar indicates the running request
        // instead.
        swipeRefreshLayout.setRefreshing(false);

        progressBar.setVisibility(View.VISIBLE);
        llConnection.setVisibility(View.GONE);

        // The request uses the category label and type string, not the numeric keys, which are
        // only used for cache names.
        Call<ArrayList<PortalSubCategory>> call = service.getByCategory(category, type);
        call.enqueue(new Callback<ArrayList<PortalSubCategory>>() {
            @Override
            public void onResponse(Call<ArrayList<PortalSubCategory>> call,
                                   Response<ArrayList<PortalSubCategory>> response) {
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    ArrayList<PortalSubCategory> portalSubCategoryArrayList = response.body();
                    if (portalSubCategoryArrayList != null) {
                        // An empty answer shows the empty view and leaves any existing cache file
                        // untouched.
                        if (portalSubCategoryArrayList.isEmpty()) {
                            llEmpty.setVisibility(View.VISIBLE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            // Appends rather than replaces; this is safe because the list is empty
                            // on a cache miss and onRefresh clears it before calling here.
                            portalSubCategoryList.addAll(portalSubCategoryArrayList);
                            adapter.notifyDataSetChanged();
                            // The old file is removed before the new list is written.
                            CacheHelper.getInstance(SCPortalActivity.this)
                                    .deleteFile("SCSC_" + typeKey + "_" + categoryKey + ".json");
                            // Delete related subCategory cache data (Only Refresh)
                            if (isRefresh) {
                                // Only names in the freshly loaded list are used to build the
                                // "SCC_" entry cache file names to delete.
                                if (!portalSubCategoryList.isEmpty()) {
                                    for (PortalSubCategory portalSubCategory : portalSubCategoryList) {
                                        CacheHelper.getInstance(SCPortalActivity.this).deleteFile(
                                                "SCC_" + typeKey + "_" + categoryKey + "_"
                                                        + portalSubCategory.getSubCategoryName()
                                                        + ".json");
                                    }
                                }
                            }
                            // Set cache data
                            try {
                                // A write failure is only logged; the grid still shows the loaded
                                // data.
                                CacheHelper.getInstance(SCPortalActivity.this)
                                        .objectToFile("SCSC_" + typeKey + "_" + categoryKey + ".json",
                                                portalSubCategoryList);
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save cache files", e);
                            }
                        }
                    } else {
                        // A null body is handled like a failed request and shows the connection
                        // view.
                        llConnection.setVisibility(View.VISIBLE);
                    }
                } else {
                    llConnection.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PortalSubCategory>> call, Throwable t) {
                // Network failure hides the progress bar and shows the connection view; the grid
                // keeps whatever it had.
                t.printStackTrace();
                progressBar.setVisibility(View.GONE);
                llConnection.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Cache-first load of the entries for the tapped sub-category, using the subCategory field.
     */
    private void getPortalCategoryData() {
        ArrayList<PortalCategory> portalCategoryList;
        try {
            String fileName =
                    "SCC_" + typeKey + "_" + categoryKey + "_" + subCategory + ".json";
            portalCategoryList = CacheHelper.getInstance(this).objectFromFile(
                    fileName, new TypeToken<ArrayList<PortalCategory>>() {
                    });
            if (portalCategoryList != null && !portalCategoryList.isEmpty()) {
                portalCategoryArrayList.clear();
                portalCategoryArrayList.addAll(portalCategoryList);
                // Because && binds tighter than ||, this reads as three pairs: label five with a
                // name containing either of two texts, or label eight with a name containing the
                // third; contains also matches longer names.
                if (category.equals(getString(R.string.lbl_sc_five)) && subCategory.contains("SUN CSA Flyer")
                        || category.equals(getString(R.string.lbl_sc_five)) && subCategory.contains("SUN CSA Organogram")
                        || category.equals(getString(R.string.lbl_sc_eight)) && subCategory.contains("MSC stories")) {
                    // On a cache hit no progress dialog is shown beforehand; showStories opens its
                    // own while images preload.
                    showStories();
                } else {
                    showSlider();
                }
            } else {
                // Both a miss and a read error fall through to the network request with the
                // current field values.
                getPortalCategoryList(type, category, subCategory);
            }
        } catch (IOException e) {
            Log.e(TAG, "init: unable to read catch file", e);
            getPortalCategoryList(type, category, subCategory);
        }
    }

    private void getPortalCategoryList(String type, String category, String subCategory) {
        // The dialog covers the request and, on the stories path, also the image preloading that
        // follows.
        appProgressDialog.setMessage(getString(R.string.txt_loading));
        appProgressDialog.show();

        Call<ArrayList<PortalCategory>> call = service.getCategoryList(category, subCategory, type);
        call.enqueue(new Callback<ArrayList<PortalCategory>>() {
            @Override
            public void onResponse(Call<ArrayList<PortalCategory>> call,
                                   Response<ArrayList<PortalCategory>> response) {
                if (response.isSuccessful()) {
                    ArrayList<PortalCategory> portalCategoryList = response.body();
                    if (portalCategoryList != null) {
                        if (!portalCategoryList.isEmpty()) {
                            // The old entries are replaced only when the server returns a
                            // non-empty list.
                            portalCategoryArrayList.clear();
                            portalCategoryArrayList.addAll(portalCategoryList);
                            // Set cache data
                            CacheHelper.getInstance(SCPortalActivity.this).deleteFile(
                                    "SCC_" + typeKey + "_" + categoryKey + "_" + subCategory + ".json");
                            try {
                                CacheHelper.getInstance(SCPortalActivity.this).objectToFile(
                                        "SCC_" + typeKey + "_" + categoryKey + "_" + subCategory
                                                + ".json", portalCategoryArrayList);
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save cache files", e);
                            }
                            if (category.equals(getString(R.string.lbl_sc_five)) && subCategory.contains("SUN CSA Flyer")
                                    || category.equals(getString(R.string.lbl_sc_five)) && subCategory.contains("SUN CSA Organogram")
                                    || category.equals(getString(R.string.lbl_sc_eight)) && subCategory.contains("MSC stories")) {
                                // The dialog is left open here because showStories reuses it and
                                // dismisses it after the images load or fail.
                                showStories();
                            } else {
                                appProgressDialog.dismiss();
                                showSlider();
                            }
                        } else {
                            // An empty list just closes the dialog; nothing is opened and no
                            // message is shown.
                            appProgressDialog.dismiss();
                        }
                    } else {
                        appProgressDialog.dismiss();
                    }
                } else {
                    // An unsuccessful response closes the dialog silently, unlike onFailure which
                    // shows an alert.
                    appProgressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<PortalCategory>> call, Throwable t) {
                Log.e(TAG, "onFailure: Portal Category Fail!", t);
                appProgressDialog.dismiss();
                // Shows the connection alert whose close button was wired in init.
                alertDialogHelper.showDialog(R.drawable.connection_error,
                        getString(R.string.txt_connection_problem));
            }
        });
    }

    /**
     * Collects one photo URL per entry, preloads each with Glide, and opens the stories dialog
     * from the callback of the last one.
     */
    private void showStories() {
        final ArrayList<String> imageURLs = new ArrayList<>();
        for (int i = 0; i < portalCategoryArrayList.size(); i++) {
            imageURLs.add(portalCategoryArrayList.get(i).getPhoto());
        }

        if (!imageURLs.isEmpty()) {
            appProgressDialog.setMessage(getString(R.string.txt_loading));
            appProgressDialog.show();

            for (int i = 0; i < imageURLs.size(); i++) {
                final int index = i;
                // All preloads start in the same loop and run concurrently, so they can finish in
                // any order.
                GlideApp.with(this).load(imageURLs.get(i)).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                // Any single failure closes the dialog; other loads continue, and
                                // the stories dialog is still opened if the last one succeeds.
                                appProgressDialog.dismiss();
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // Only the last index opens the dialog, e.g. with 3 URLs when
                                // index 2 is ready, even if earlier images are still loading; if
                                // the last one fails nothing opens.
                                if (index == imageURLs.size() - 1) {
                                    appProgressDialog.dismiss();

                                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

                                    StoriesDialogFragment fragment =
                                            StoriesDialogFragment.newInstance(imageURLs);
                                    fragment.show(ft, "stories");
                                }
                                // Returning false leaves Glide's normal handling of the result in
                                // place.
                                return false;
                            }
                        }).preload();
            }
        }
    }

    /**
     * Every entry adds its photo, so imageURLs has one slide per entry; video entries also produce
     * a Video whose position is that same index.
     */
    private void showSlider() {
        final ArrayList<String> imageURLs = new ArrayList<>();
        final ArrayList<Video> videoList = new ArrayList<>();
        for (int i = 0; i < portalCategoryArrayList.size(); i++) {
            imageURLs.add(portalCategoryArrayList.get(i).getPhoto());
            if (portalCategoryArrayList.get(i).getContentType().equals("video")) {
                Video video = new Video();
                // Position i ties the video to slide i in imageURLs, e.g. a video as the third
                // entry gets position 2.
                video.setPosition(i);
                video.setVideoURL(portalCategoryArrayList.get(i).getVideoUrl());
                video.setVideoTitle(portalCategoryArrayList.get(i).getTitle());
                videoList.add(video);
            }
        }

        // With no entries nothing is shown.
        if (!imageURLs.isEmpty()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            SlideshowDialogFragment newFragment =
                    SlideshowDialogFragment.newInstance(imageURLs, 0, true, false, videoList);
            newFragment.show(ft, "slideshow");
        }
    }

    @Override
    public void onRefresh() {
        // Clearing first keeps the addAll in the response from duplicating items; the cache is not
        // read on refresh.
        portalSubCategoryList.clear();
        adapter.notifyDataSetChanged();
        // Get Subcategory list
        getPortalSubCategoryList(category, true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sc_portal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up button closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        // Send-all opens the email dialog for the whole category label, with the flag set to true,
        // unlike the per-article dialog which passes false.
        if (id == R.id.action_send_all) {
            ScEmailDialog scEmailDialog =
                    ScEmailDialog.newInstance(category, true);
            scEmailDialog.show(getSupportFragmentManager(),
                    scEmailDialog.getClass().getName());
            return true;
        }
        // Other menu items are left to the base class.
        return super.onOptionsItemSelected(item);
    }

}
