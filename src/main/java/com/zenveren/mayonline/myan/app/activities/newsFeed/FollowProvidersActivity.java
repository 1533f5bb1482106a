/*
 * Shows the news feed providers that the logged-in member follows, fetched from the API service,
 * with swipe-to-refresh and a retry option. onCreate must run bindViews before init, because init
 * configures the views found there; getFollowProviderList must run after init, because it uses the
 * adapter and service built there. providerList is shared with the adapter and holds provider rows
 * plus a progress or retry footer while loading. Tapping a row logs KPI and analytics events and
 * opens the provider detail screen. If that screen reports a follow change, the list is reloaded.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.news_feed.FollowProvidersRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedProvider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowProvidersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "FollowProvidersActivity";
    /**
     * Request code that lets onActivityResult pick out the result coming back from the provider
     * detail screen.
     */
    private static final int REQ_NEWSFEED_PROVIDER_DETAILS = 8001;
    private FollowProvidersRVAdapter adapter;
    private RecyclerView rvProviders;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list handed to the adapter and changed in place, so each add or clear here needs a
     * matching adapter notify call; it mixes NewsFeedProvider rows with footer items.
     */
    private ArrayList<Pageable> providerList;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private SharePreferenceHelper sharePreferenceHelper;
    private ServiceHelper.ApiService service;
    private AnalyticsHelper analyticsHelper;
    private LinearLayout followProviderEmptyView;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_follow_providers;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        bindViews();
        init();
        getFollowProviderList();

        // The screen-view KPI is recorded once per creation, while onResume reports the analytics
        // screen name each time the screen returns to the front.
        kpiDetailCollectHelper.collectDetailKpi("FollowProviders", "Screen_View", "FollowProviders", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("FollowProvidersScreen");
    }

    private void bindViews() {
        swipeRefreshLayout = findViewById(R.id.activity_follow_providers_srl);
        rvProviders = findViewById(R.id.activity_follow_providers_rvProviders);
        followProviderEmptyView= findViewById(R.id.followProvidersEmptyView);
    }

    private void init() {
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        service = ServiceHelper.getClient(this);

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);
        rvProviders.setLayoutManager(new LinearLayoutManager(this));

        providerList = new ArrayList<>();
        // The click listener uses the helpers created just above, so those assignments must come
        // before any row can be tapped.
        adapter = new FollowProvidersRVAdapter(providerList, this,
                new FollowProvidersRVAdapter.OnFollowProvidersAdapterListener() {
                    @Override
                    public void onItemClicked(NewsFeedProvider provider) {
                        kpiDetailCollectHelper.collectDetailKpi("FollowProviders", "Event", "FollowProviders.Provider.Clicked", provider.getUniqueKey());
                        analyticsHelper.sendEvent(
                                "FollowProvidersScreen",
                                "FollowProviders.Provider.Clicked",
                                provider.getUniqueKey(),
                                "view_item"
                        );

                        Intent intent = new Intent(FollowProvidersActivity.this, NewsFeedProviderDetailActivity.class);
                        intent.putExtra("providerGUID", provider.getUniqueKey());
                        intent.putExtra("providerPhoto", provider.getProviderPhoto());
                        intent.putExtra("providerName", provider.getName());
                        // Passed as true for every row opened from this screen.
                        intent.putExtra("providerFollowOrNot", true);
                        startActivityForResult(intent, REQ_NEWSFEED_PROVIDER_DETAILS);
                    }
                });
        rvProviders.setAdapter(adapter);
    }

    private void getFollowProviderList() {
        // The swipe spinner is turned off at once, and the progress footer below shows the loading
        // state instead.
        swipeRefreshLayout.setRefreshing(false);
        // The old footer is cleared before the progress footer is added; a retry footer left from
        // a failed attempt is replaced this way.
        adapter.clearFooter();
        providerList.add(new BaseAdapter.ProgressFooter());
        // The insert notification is posted to the RecyclerView's message queue rather than sent
        // at once.
        rvProviders.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemInserted(providerList.size());
            }
        });

        // The request is keyed by the login member's phone number stored in shared preferences.
        service.getFollowProviderList(sharePreferenceHelper.getLoginMemberPhone())
                .enqueue(new Callback<List<NewsFeedProvider>>() {
                    @Override
                    public void onResponse(Call<List<NewsFeedProvider>> call, Response<List<NewsFeedProvider>> response) {
                        // The progress footer is cleared before provider rows are appended, so the
                        // rows are not placed after a loading item.
                        adapter.clearFooter();
                        if (response.isSuccessful()) {
                            List<NewsFeedProvider> list = response.body();
                            // A null body and an empty list are handled alike by showing the empty
                            // view. On failure the empty view's visibility is left as it was.
                            if (list != null && !list.isEmpty()){
                                followProviderEmptyView.setVisibility(View.GONE);
                                for (NewsFeedProvider newsFeed : list) {
                                    providerList.add(newsFeed);
                                    // Each added row is announced at its own index; from an empty
                                    // list, the first provider goes to index 0 and the second to
                                    // index 1.
                                    adapter.notifyItemInserted(providerList.size() - 1);
                                }
                            }else{
                                followProviderEmptyView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            handleFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<NewsFeedProvider>> call, Throwable t) {
                        Log.e(TAG, "onFailure: ", t);
                        handleFailure();
                    }

                    // Shared by the non-successful response path and the network failure path, so
                    // both end with the same retry footer.
                    private void handleFailure() {
                        adapter.clearFooter();
                        providerList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                            @Override
                            public void onRetry() {
                                // Retrying runs the whole load again, which swaps the retry footer
                                // for a progress footer before the new request is sent.
                                getFollowProviderList();
                            }
                        }));
                        adapter.notifyItemInserted(providerList.size() - 1);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // The list is cleared before reloading, so fresh results do not pile up after the old
        // rows. The cached reply is dropped so that a follow change shows at once.
        ServiceHelper.removeFromCache("newsfeed/followedproviderlist");
        // The adapter is told of the cleared list before the new load adds a progress footer.
        providerList.clear();
        adapter.notifyDataSetChanged();
        getFollowProviderList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen is checked, and a refresh happens only when it
        // sets the IsFollowChanged flag.
        if (requestCode == REQ_NEWSFEED_PROVIDER_DETAILS && resultCode == RESULT_OK) {
            if (data.getBooleanExtra("IsFollowChanged", false)) {
                onRefresh();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes this screen; any other menu item goes to the base
        // class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
