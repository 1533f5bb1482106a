/*
 * Shows a paged list of telemedicine entries. It first tries a cache file, and fetches page 1 from
 * the API through Retrofit when the cache is empty or unreadable. All rows, including a progress
 * or retry footer, share one Pageable list that the adapter reads directly, so each change to the
 * list is paired with an adapter notification. Scrolling near the end asks for the next page of
 * 10, and a pull-to-refresh starts again at page 1. onDestroy writes the loaded entries back to
 * the cache, and the isLoading, isEnd and isCacheExist flags together decide whether a new request
 * may start.
 */
package com.zenveren.mayonline.myan.app.activities.teleMedicine;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.TelemedicineAdapter;
import com.zenveren.mayonline.myan.app.dialog.HotLineCallDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.telemedicine.TeleMedicine;
import com.zenveren.mayonline.myan.app.models.telemedicine.TeleMedicineMainModel;
import com.zenveren.mayonline.myan.app.models.telemedicine.Telephone;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TelemedicineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rv_teleMed;
    private ServiceHelper.ApiService service;
    private TelemedicineAdapter adapter;
    /**
     * Backing list handed to the adapter. It holds TeleMedicine rows plus at most one footer at
     * the end, because each footer add comes right after adapter.clearFooter().
     */
    private ArrayList<Pageable> teleMedicineList;
    /**
     * True from the start of a request until its callback runs. While set, it stops both load-more
     * and pull-to-refresh from starting a second request.
     */
    private boolean isLoading;
    /**
     * Next page number to request. It starts at 1, advances after a response that carries a
     * results list, and is reset by onRefresh.
     */
    private int page = 1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set when a page returns fewer than 10 results. For example, 7 results sets it, while exactly
     * 10 leaves it false so scrolling asks for another page.
     */
    private boolean isEnd;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * True while the list shows cached rows, and load-more stays off in that state. Only onRefresh
     * clears it and replaces the rows with network pages.
     */
    private boolean isCacheExist;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_telemedicine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // init must run first, because the list, adapter and API client it creates are used by
        // both the cache path and the network path below.
        init();
        try {
            ArrayList<TeleMedicine> teleMedicineList = CacheHelper.getInstance(this).objectFromFile("TeleMedicineSaved.json",
                    new TypeToken<ArrayList<TeleMedicine>>() {
                    });
            // A null or empty cache falls through to a network fetch of page 1, the same as an
            // unreadable file in the catch below.
            if (teleMedicineList != null && !teleMedicineList.isEmpty()) {
                isCacheExist = true;
                this.teleMedicineList.addAll(teleMedicineList);
                adapter.notifyDataSetChanged();
            } else {
                isCacheExist = false;
                getAllTeleMedicineList();
            }
        } catch (IOException e) {
            Log.e("WPA_TELE", "onCreate: unable to read catch file", e);
            isCacheExist = false;
            getAllTeleMedicineList();
        }

        rv_teleMed.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener's own page argument is ignored; the field page decides which page
                // is fetched.
                if (!isLoading && !isEnd && !isCacheExist)
                    getAllTeleMedicineList();
            }
        });

        kpiDetailCollectHelper.collectDetailKpi("Telemedicine", "Screen_View", "Telemedicine", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("TeleMedicineScreen");
    }

    private void init() {
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_teleMed);
        rv_teleMed = (RecyclerView) findViewById(R.id.rv_teleMed);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);

        service = ServiceHelper.getClient(this);
        linearLayoutManager = new LinearLayoutManager(this);
        rv_teleMed.setLayoutManager(linearLayoutManager);
        teleMedicineList = new ArrayList<>();

        adapter = new TelemedicineAdapter(teleMedicineList, this, new TelemedicineAdapter.OnTelemedicineAdapterListener() {
            @Override
            public void onMessengerClicked(String messengerId) {
                // An empty messenger id does nothing, so no intent is started and no analytics are
                // sent.
                if (!TextUtils.isEmpty(messengerId)) {
                    callFacebookChat(messengerId);
                    analyticsHelper.sendEvent("TeleMedicineScreen", "TeleMedicine.FacebookChat", messengerId, "view_item");
                    kpiDetailCollectHelper.collectDetailKpi("Telemedicine", "Event", "Telemedicine.FacebookChat", messengerId);
                }
            }

            @Override
            public void onHotLineClicked(ArrayList<Telephone> telephone) {
                HotLineCallDialog hotLineCallDialog = HotLineCallDialog.newInstance(telephone);
                hotLineCallDialog.show(getSupportFragmentManager(), hotLineCallDialog.getClass().getName());
            }
        });
        rv_teleMed.setAdapter(adapter);
    }

    /**
     * Marks a load as running and replaces any footer with a progress footer. It then enqueues the
     * request for the current page with a page size of 10. The callback removes the footer and
     * either appends the results or shows a retry footer.
     */
    private void getAllTeleMedicineList() {
        isLoading = true;
        // Stops the pull-to-refresh spinner, since the progress footer now shows that loading is
        // under way.
        swipeRefreshLayout.setRefreshing(false);
        adapter.clearFooter();
        teleMedicineList.add(new BaseAdapter.ProgressFooter());
        // The notification is posted to the RecyclerView's queue rather than made directly. This
        // method is also called from the scroll listener, and RecyclerView does not accept adapter
        // changes during a scroll callback.
        rv_teleMed.post(new Runnable() {
            public void run() {
                adapter.notifyItemInserted(teleMedicineList.size());
            }
        });

        service.getAllTeleMedicines(page, 10).enqueue(new Callback<TeleMedicineMainModel>() {
            @Override
            public void onResponse(Call<TeleMedicineMainModel> call, Response<TeleMedicineMainModel> response) {
                isLoading = false;
                adapter.clearFooter();
                if (response.isSuccessful()) {
                    TeleMedicineMainModel teleMedicineMainModel = response.body();
                    if (null != teleMedicineMainModel) {
                        List<TeleMedicine> results = teleMedicineMainModel.getResults();
                        if (null != results) {
                            // A short or empty page marks the end, which stops further load-more
                            // requests until a refresh.
                            isEnd = results.isEmpty() || results.size() < 10;
                            for (int i = 0; i < results.size(); i++) {
                                TeleMedicine news = results.get(i);
                                teleMedicineList.add(news);
                                // Each row is announced at its own new index, which is the last
                                // position after the add.
                                adapter.notifyItemInserted(teleMedicineList.size() - 1);
                            }
                            // page advances only when a results list arrived. A null body or null
                            // results leaves it unchanged, so the next request asks for the same
                            // page.
                            page++;
                        }
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<TeleMedicineMainModel> call, Throwable t) {
                isLoading = false;
                Log.e("WPA", "onFailure: ", t);
                handleFailure();
            }

            // Swaps any footer for a retry footer. Its retry calls getAllTeleMedicineList again,
            // and since page was not advanced, it requests the same page.
            private void handleFailure() {
                adapter.clearFooter();
                teleMedicineList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getAllTeleMedicineList();
                    }
                }));
                adapter.notifyItemInserted(teleMedicineList.size() - 1);
            }
        });
    }

    @Override
    public void onRefresh() {
        // While a request is running, refresh is refused and only the spinner is stopped. This
        // keeps two responses from appending into the same list.
        if (!isLoading) {
            page = 1;
            isCacheExist = false;
            // Rows and footer are cleared here. isCacheExist is dropped so that load-more works
            // again once page 1 arrives.
            teleMedicineList.clear();
            adapter.notifyDataSetChanged();
            getAllTeleMedicineList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache file is rebuilt from whatever the list holds now, so the next launch starts
        // from these rows without a network call.
        CacheHelper.getInstance(this).deleteFile("TeleMedicineSaved.json");
        List<TeleMedicine> teleMedicines = new ArrayList<>();
        // Only TeleMedicine rows are kept, so progress and retry footers never reach the cache
        // file.
        for (Pageable object : teleMedicineList) {
            if (object instanceof TeleMedicine)
                teleMedicines.add((TeleMedicine) object);
        }
        Log.d("WPA_TELE", "onDestroy: " + teleMedicines.size());
        try {
            CacheHelper.getInstance(this).objectToFile("TeleMedicineSaved.json", teleMedicines);
        } catch (IOException e) {
            Log.e("WPA_TELE", "onResponse: unable to save cache files", e);
        }
    }

    /**
     * The toolbar back arrow finishes the activity; other items go to the base class.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void callFacebookChat(String id) {
        String url = "fb://messaging/" + id.trim();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            callFacebookMessenger(id);
        }
    }

    private void callFacebookMessenger(String id) {
        String url = "fb-messenger://user/" + id.trim();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            analyticsHelper.sendException(ex);
            Log.d("TelemedicineActivity", "Error : " + ex.getMessage());
            Toast.makeText(TelemedicineActivity.this, "Please install Messenger App to use this feature.", Toast.LENGTH_SHORT).show();
        }
    }
}
