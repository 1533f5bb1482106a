/*
 * Shows a pull-to-refresh list of COVID-19 e-module chapters, headed by a fixed info text.
 * onCreateView wires the views, puts the info string into mItemList, then loads chapters. When
 * online it loads them from the API and writes them to a cache file; when offline it reads that
 * cache file. mItemList is shared with the adapter and holds the info string, chapter models and
 * at most one trailing "LOADING" or "ERROR" footer string, which clearFooter drops before each new
 * footer or result. Tapping a chapter records KPI and analytics events and opens its category
 * screen; refresh and retry both rerun the load.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleCategoryActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19EModuleRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCovid19EModule extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "FragmentCovid19EModule";
    /**
     * Bundle key for the portal flag; newInstance writes it and onCreate reads it.
     */
    private static final String ARG_IS_FROM_PORTAL = "com.zenveren.mayonline.myan.app.fragments.mainTab.FragmentCovid19EModule.is_from_portal";

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;

    /**
     * Mixed rows for the adapter: the info String at index 0, then Covid19ChapterModel items, then
     * possibly a "LOADING" or "ERROR" String footer.
     */
    private List<Object> mItemList;
    private Covid19EModuleRVAdapter mRVAdapter;
    private ServiceHelper.ApiService mService;
    private boolean isFromPortal = false;

    /**
     * Set by showLoading and cleared by clearFooter, so it is true only while a network request is
     * pending; onRefresh ignores pulls while it is set.
     */
    private boolean isLoading;
    /**
     * True only when the rows shown came from the cache file; onRefresh uses it to decide whether
     * to delete that file.
     */
    private boolean isLoadFromCache;

    //KPI Collection
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    public FragmentCovid19EModule() {
        // Required empty public constructor
    }

    /**
     * Stores the portal flag in the arguments so it survives the fragment being recreated, and not
     * only in a field.
     */
    public static FragmentCovid19EModule newInstance(boolean isFromPortal) {
        FragmentCovid19EModule fragment = new FragmentCovid19EModule();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_FROM_PORTAL, isFromPortal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isFromPortal keeps its default of false.
        if (getArguments() != null) {
            isFromPortal = getArguments().getBoolean(ARG_IS_FROM_PORTAL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_covid19_e_module, container, false);
        // The order matters: views must be bound before setup, init must create mService before
        // getModuleList, and setupRecyclerView must create mRVAdapter before initializeInfoData
        // hands it the list.
        bindViews(view);
        init();
        setupSwipeRefreshLayout();
        setupRecyclerView();
        initializeInfoData();
        getModuleList();
        return view;
    }

    private void bindViews(@NonNull View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.srl_fragment_covid19_e_module);
        mRecyclerView = view.findViewById(R.id.rv_fragment_covid19_e_module);
    }

    private void init() {
        mService = ServiceHelper.getClient(requireActivity());
        kpiDetailCollectHelper = new KpiDetailCollectHelper(requireActivity());
        analyticsHelper = new AnalyticsHelper(requireActivity());
    }

    private void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.color_main_press));
    }

    private void setupRecyclerView() {
        mRVAdapter = new Covid19EModuleRVAdapter(requireActivity());
        mRVAdapter.setListener(new Covid19EModuleRVAdapter.OnCovid19EModuleListener() {
            @Override
            public void onItemClicked(int pos) {
                // Rows can be the info text or a footer string, so only chapter rows react to a
                // tap.
                if (mItemList.get(pos) instanceof Covid19ChapterModel) {
                    Covid19ChapterModel chapter = (Covid19ChapterModel) mItemList.get(pos);

                    // The portal flag picks separate KPI and analytics names, so taps from the
                    // portal are counted apart from the normal tab.
                    String tag = isFromPortal ? "Covid19EModuleListPortal" : "Covid19EModuleList";
                    kpiDetailCollectHelper.collectDetailKpi(tag, "Event", tag + ".Module", String.valueOf(chapter.getChapterId()));
                    String screen_name = isFromPortal ? "Covid19EModuleListPortalScreen" : "Covid19EModuleListScreen";
                    String action = isFromPortal ? "Covid19EModuleListPortal.Module" : "Covid19EModuleList.Module";
                    analyticsHelper.sendEvent(screen_name, action, String.valueOf(chapter.getChapterId()), "view_item");

                    startActivity(Covid19EModuleCategoryActivity.getNewIntent(requireActivity(), chapter));
                }
            }

            @Override
            public void onRetryClicked() {
                // getModuleList starts by adding a new footer, and clearFooter removes the
                // existing "ERROR" row first, so a retry never stacks two footers.
                getModuleList();
            }
        });

        mRecyclerView.setAdapter(mRVAdapter);
    }

    private void initializeInfoData() {
        // A new list is made on each call; onRefresh relies on this to rebuild from just the info
        // row.
        mItemList = new ArrayList<>();
        String info = "\u1024\u1000\u100f\u1039\u100d\u101b\u103e\u102d\u1021\u1000\u103c\u1031\u102c\u1004\u103a\u1038\u1021\u101b\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u1014\u103e\u1004\u1037\u103a \u1021\u102c\u1038\u1000\u1005\u102c\u1038\u101d\u1014\u103a\u1000\u103c\u102e\u1038\u100c\u102c\u1014 \u101d\u1000\u103a\u1018\u103a\u1006\u102d\u102f\u1012\u103a \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u101d\u1014\u103a\u1011\u1019\u103a\u1038\u1019\u103b\u102c\u1038\u1021\u1010\u103d\u1000\u103a \u101c\u102f\u1015\u103a\u1004\u1014\u103a\u1038\u101c\u1019\u103a\u1038\u100a\u103d\u103e\u1014\u103a\u1019\u103b\u102c\u1038\u1019\u103e \u1000\u1030\u1038\u101a\u1030\u1000\u1031\u102c\u1000\u103a\u1014\u102f\u1010\u103a\u1016\u1031\u102c\u103a\u1015\u103c\u1011\u102c\u1038\u1015\u103c\u102e\u1038 \u1019\u103c\u1014\u103a\u1019\u102c\u1014\u102d\u102f\u1004\u103a\u1004\u1036 \u101e\u1030\u1014\u102c\u1015\u103c\u102f\u104a \u101e\u102c\u1038\u1016\u103d\u102c\u1038\u1000\u1031\u102c\u1004\u103a\u1005\u102e \u1014\u103e\u1004\u1037\u103a \u1000\u102d\u102f\u1038\u1000\u102d\u102f\u1038\u1010\u1000\u103a\u1001\u103a\u1010\u102d\u102f\u1037 \u1015\u1030\u1038\u1015\u1031\u102b\u1004\u103a\u1038 \u1006\u1031\u102c\u1004\u103a\u101b\u103d\u1000\u103a\u104d \u101e\u1030\u1014\u102c\u1015\u103c\u102f\u1014\u103e\u1004\u1037\u103a \u101e\u102c\u1038\u1016\u103d\u102c\u1038\u1019\u103b\u102c\u1038\u1011\u1036\u101e\u102d\u102f\u1037 \u101e\u1004\u103a\u1010\u1014\u103a\u1038\u1015\u102d\u102f\u1037\u1001\u103b\u101e\u103d\u102c\u1038\u1019\u100a\u103a\u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
        // The info text is always item 0, ahead of any chapters or footer.
        mItemList.add(info);
        mRVAdapter.setItemList(mItemList);
    }

    private void getModuleList() {
        Call<ArrayList<Covid19ChapterModel>> call;

        // Connectivity picks the source: the network when connected, otherwise only the cache
        // file.
        if (MyConnectionDetector.isConnectingToInternet(requireActivity())) {
            showLoading();

            // Cleared before the request so that onRefresh does not later delete a cache file
            // written by this fresh load.
            isLoadFromCache = false;
            call = mService.getCovid19ChapterOrEModuleList(3,
                    "covid-19-Emodule");
            call.enqueue(new Callback<ArrayList<Covid19ChapterModel>>() {
                @Override
                public void onResponse(Call<ArrayList<Covid19ChapterModel>> call,
                                       Response<ArrayList<Covid19ChapterModel>> response) {
                    // The callback can arrive after the host activity is gone; returning early
                    // avoids touching the views and requireActivity, which would throw.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Removes the "LOADING" row so the chapters are appended straight after the
                    // info row.
                    clearFooter();

                    if (response.isSuccessful()) {
                        ArrayList<Covid19ChapterModel> chapterList = response.body();

                        if (chapterList != null) {
                            // save cache
                            try {
                                // A failed cache write is only logged; the chapters are still
                                // shown.
                                CacheHelper.getInstance(requireActivity()).objectToFile("Covid19EModuleSaved.json", chapterList);
                                Log.i(TAG, "onResponse: successfully saved E-Module cache file");
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save module list cache file", e);
                            }

                            mItemList.addAll(chapterList);
                            // Example: after the footer is removed the list is [info]; adding 5
                            // chapters gives size 6, so the insert range starts at 6 - 5 = 1 with
                            // count 5.
                            mRVAdapter.notifyItemRangeInserted(mItemList.size() - chapterList.size(), chapterList.size());
                        }

                    } else {
                        handleFailure();
                    }

                }

                @Override
                public void onFailure(Call<ArrayList<Covid19ChapterModel>> call, Throwable t) {
                    Log.e(TAG, "Covid-19 E-module List Failure", t);
                    handleFailure();
                }

                // Server errors and transport failures both end in the "ERROR" footer row, whose
                // retry callback reruns getModuleList.
                private void handleFailure() {
                    showErrorRetry();
                }
            });
        } else {
            try {
                ArrayList<Covid19ChapterModel> chapterList = CacheHelper.getInstance(requireActivity())
                        .objectFromFile("Covid19EModuleSaved.json", new TypeToken<ArrayList<Covid19ChapterModel>>() {
                        });

                // An empty cached list is treated like a missing one and shows the retry row
                // instead of a list with no chapters.
                if (chapterList != null && !chapterList.isEmpty()) {
                    Log.i(TAG, "getModuleList: loaded from cache file.");

                    // Marks the rows as cached so a later refresh while online drops the file and
                    // fetches fresh data.
                    isLoadFromCache = true;
                    mItemList.addAll(chapterList);
                    mRVAdapter.notifyItemRangeInserted(mItemList.size() - chapterList.size(), chapterList.size());
                } else {
                    Log.e(TAG, "getModuleList: cache file is null or empty");
                    showErrorRetry();
                }
            } catch (IOException e) {
                // On a read error the retry row is shown, and the flag stays false because nothing
                // came from the cache.
                Log.e(TAG, "getModuleList: unable to read cache file", e);
                showErrorRetry();
                isLoadFromCache = false;
            }
        }
    }

    private void showLoading() {
        // Removing any old footer first keeps at most one footer string at the end of the list.
        clearFooter();
        isLoading = true;
        mItemList.add("LOADING");

        // The adapter is notified in a posted Runnable, so the insert is reported on a later pass
        // of the UI thread using the list size at that time.
        mRecyclerView.post(new Runnable() {
            public void run() {
                mRVAdapter.notifyItemInserted(mItemList.size());
            }
        });
    }

    private void showErrorRetry() {
        clearFooter();
        mItemList.add("ERROR");
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mRVAdapter.notifyItemInserted(mItemList.size());
            }
        });
    }

    /**
     * Always clears isLoading, even when there is no footer, because each response path calls this
     * first.
     */
    private void clearFooter() {
        isLoading = false;

        if (mItemList != null && !mItemList.isEmpty()) {
            Object lastItem = mItemList.get(mItemList.size() - 1);

            // Only the two footer strings at the end are removed; the info string is also a String
            // but never equals either one, so it stays.
            if (lastItem instanceof String) {
                if (lastItem.equals("LOADING") ||
                        lastItem.equals("ERROR")) {
                    mItemList.remove(mItemList.size() - 1);
                    // After removal, size() is the old last index. Example: [info, "LOADING"]
                    // becomes [info], and index 1 is reported as removed.
                    mRVAdapter.notifyItemRemoved(mItemList.size());

                }
            }
        }

    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once because progress is shown by the "LOADING" row in the list
        // instead.
        mSwipeRefreshLayout.setRefreshing(false);

        if (isLoading) { //in multiple click prevention. Eg: network delay
            return; // this will avoid saving cache file multiple times when they press refresh on the same time.
        }

        // A cached list shown while offline is thrown away once a connection exists, so the next
        // load writes fresh data to the file.
        if (isLoadFromCache && MyConnectionDetector.isConnectingToInternet(requireActivity())) { // only cares when it is loading from cache and there is with internet access
            CacheHelper.getInstance(requireActivity()).deleteFile("Covid19EModuleSaved.json");
            Log.i(TAG, "onRefresh: Delete Module List cache file");
            isLoadFromCache = false;
        }

        // Clearing and then notifying a full data change drops every row before initializeInfoData
        // rebuilds the info row and getModuleList reloads the chapters.
        mItemList.clear();
        mRVAdapter.notifyDataSetChanged();
        initializeInfoData();
        getModuleList();
    }

}
