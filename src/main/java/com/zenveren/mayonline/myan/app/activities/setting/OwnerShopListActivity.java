/*
 * Shows the owner's shops as a paged list that loads more as the user scrolls and reloads on
 * pull-to-refresh, and a tapped shop opens the pass code screen. onCreate binds the views, builds
 * the helpers and adapter, loads the first page and then attaches the scroll listener. Each load
 * puts a progress footer on the list it shares with the adapter and requests page page_count. A
 * usable reply swaps the footer for shop rows and advances the page, while any other outcome swaps
 * it for a retry footer. The flags isLoading and isEnd decide when a scroll or a refresh may start
 * a new load.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.ProductShopListRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.ShopCustomModel;
import com.zenveren.mayonline.myan.app.models.ShopModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own pull-to-refresh listener and its own shop-click listener, and init
 * registers both.
 */
public class OwnerShopListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ProductShopListRVAdapter.OnProductShopListener {
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvOwnerShopList;
    private ProductShopListRVAdapter adapter;
    private ServiceHelper.ApiService service;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    /**
     * This is the same list instance the adapter displays, so every add or clear here is followed
     * by a notify call to keep the RecyclerView in step.
     */
    private ArrayList<Pageable> productShopList;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Holds the next page to request. It starts at 1, moves up only after a reply with a non-null
     * result list, and onRefresh sets it back to 1.
     */
    private int page_count = 1;

    /**
     * isLoading is true from the start of a request until its callback runs. isEnd becomes true
     * once a page comes back empty, and both flags gate onLoadMore.
     */
    private boolean isEnd, isLoading;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        setupToolbarText("Shop Owner List");

        bindViews();

        // init must run before the first load because it creates the service, the list and the
        // adapter that getAllOwnerShopList uses.
        init();

        getAllOwnerShopList();

        // The page and count arguments of onLoadMore are ignored, because page_count alone decides
        // which page to fetch.
        rvOwnerShopList.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!isLoading && !isEnd) {
                    getAllOwnerShopList();
                } else {
                    Log.d("ShopList", "No More Data");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("OwnerShopListScreen");
    }

    private void bindViews() {
        swipeRefreshLayout = findViewById(R.id.srl_ownerShopList);
        rvOwnerShopList = findViewById(R.id.rv_ownerShopList);
    }

    private void init() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);

        service = ServiceHelper.getClient(getApplicationContext());

        analyticsHelper = new AnalyticsHelper(this);

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("Owner Shop List", "Screen_View", "Owner Shop List", "");

        productShopList = new ArrayList<>();

        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        rvOwnerShopList.setLayoutManager(linearLayoutManager);

        adapter = new ProductShopListRVAdapter(getApplicationContext(), productShopList, "product_owner");
        rvOwnerShopList.setAdapter(adapter);
        adapter.setListener(this);
    }

    private void getAllOwnerShopList() {
        // The flag is set before the request is sent, so a scroll or a refresh in the meantime
        // does not start a second load.
        isLoading = true;

        // The refresh spinner is switched off because the progress footer shows the loading state
        // instead.
        swipeRefreshLayout.setRefreshing(false);

        adapter.clearFooter();
        productShopList.add(new BaseAdapter.ProgressFooter());

        // The insert is reported on a later pass of the UI thread, so it is not raised while the
        // RecyclerView is still inside the scroll callback that started this load.
        rvOwnerShopList.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemInserted(productShopList.size());
            }
        });

        service.getAllOwnerShop(page_count).enqueue(new Callback<ShopCustomModel>() {
            @Override
            public void onResponse(Call<ShopCustomModel> call, Response<ShopCustomModel> response) {
                isLoading = false;
                // The footer is dropped on every response, so only an unusable response brings
                // back a retry footer.
                adapter.clearFooter();

                if (response.isSuccessful()) {
                    ShopCustomModel resultData = response.body();

                    if (resultData != null) {
                        ArrayList<ShopModel> shopModels = resultData.getResults();

                        if (shopModels != null) {
                            // An empty page means there is nothing more to load
                            isEnd = shopModels.isEmpty();

                            // Each shop is added and reported at its own index. For example, with
                            // 10 rows already shown and 5 new shops, inserts are reported at
                            // positions 10 to 14.
                            for (ShopModel shopModel : shopModels) {
                                productShopList.add(shopModel);
                                adapter.notifyItemInserted(productShopList.size() - 1);
                            }

                            // The page still advances after an empty page, but isEnd then stops
                            // further loads from scrolling.
                            page_count++;
                        } else {
                            // A reply body with no result list is handled like a failed call.
                            handleFailure();
                        }
                    } else {
                        handleFailure();
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<ShopCustomModel> call, Throwable t) {
                // isLoading is cleared first so that the retry footer or a refresh can start a new
                // load.
                isLoading = false;

                handleFailure();
            }

            // The retry footer reloads the same page_count, because page_count is only advanced on
            // success.
            private void handleFailure() {
                adapter.clearFooter();

                productShopList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getAllOwnerShopList();
                    }
                }));

                adapter.notifyItemInserted(productShopList.size() - 1);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // A refresh during a load is ignored and only its spinner is stopped. Otherwise the list
        // is emptied and loading starts again from page 1. isEnd is left as it is until the new
        // first page sets it.
        if (!isLoading) {
            page_count = 1;

            productShopList.clear();
            adapter.notifyDataSetChanged();

            getAllOwnerShopList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onShopClicked(ShopModel shopModel) {
        // The shop id is sent both to analytics and to the KPI collector before the next screen
        // opens.
        analyticsHelper.sendEvent("OwnerShopListScreen", "Shop Id : ", String.valueOf(shopModel.getShopId()), "view_item");
        kpiDetailCollectHelper.collectDetailKpi("Owner Shop List", "Event", "Shop Id : ", String.valueOf(shopModel.getShopId()));

        Intent intent = new Intent(getApplicationContext(), ShopPassCodeActivity.class);
        intent.putExtra("shopModel", shopModel);
        startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_owner_shop_list;
    }
}
