/*
 * Shows every product from the API as a paged list with pull-to-refresh and a shortcut to the
 * cart. onCreate builds the views and the adapter, loads the first page, and then lets an
 * endless-scroll listener ask for later pages. productList feeds the adapter and holds the
 * products plus a progress or retry footer, which each load step swaps out. The flags isLoading
 * and isEnd and the counter page_count are shared by the scroll, refresh and response paths.
 * Together they decide whether a new request may start and which page it asks for.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.ProductListRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.ProductListModel;
import com.zenveren.mayonline.myan.app.models.ProductModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductItemListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvProductItem;
    /**
     * Next page to request. Starts at 1 and is advanced only after a successful response with a
     * body. onRefresh sets it back to 1. After pages 1 and 2 have loaded it holds 3.
     */
    private int page_count = 1;
    /**
     * isLoading is true from the start of a request until its response or failure callback runs.
     * isEnd is recomputed on each successful page, and a page with no products sets it to true.
     */
    private boolean isLoading, isEnd;

    private LinearLayoutManager linearLayoutManager;
    private ArrayList<Pageable> productList;
    private ProductListRVAdapter adapter;

    private ServiceHelper.ApiService service;
    private FrameLayout shoppingCart;
    private SharePreferenceManager sharePreferenceManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_item_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        bindViews();
        init();

        getAllProductList();

        // The listener's page argument is ignored. The page number always comes from page_count.
        rvProductItem.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                if (!isLoading && !isEnd) {
                    getAllProductList();
                } else {
                    if (isEnd) {
                        Log.d("Hein", "No More Data");
                    }
                }

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("ProductItemListScreen");
    }

    private void bindViews() {
        swipeRefreshLayout = findViewById(R.id.srl_productItemList);
        rvProductItem = findViewById(R.id.rv_productItemList);
        shoppingCart = findViewById(R.id.ts_cart);
    }

    private void init() {

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);

        service = ServiceHelper.getClient(getApplicationContext());
        sharePreferenceManager = new SharePreferenceManager(this);

        new KpiDetailCollectHelper(this).collectDetailKpi(
                "Product Item List",
                "Screen_View",
                "Product Item List",
                "");

        // The adapter is given this list. Every later add or clear on productList is followed by a
        // notify call on the adapter.
        productList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        rvProductItem.setLayoutManager(linearLayoutManager);

        adapter = new ProductListRVAdapter(this,
                productList,
                "product_item_list");
        rvProductItem.setAdapter(adapter);

        shoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sets the stored product count to 0 before opening the cart. ShopDetailActivity
                // hides its count badge when this value is 0.
                sharePreferenceManager.setProductCount(0);

                Intent intent = new Intent(getApplicationContext(), ShoppingCartActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Marks a load in progress and shows a progress footer, then requests page page_count. On
     * success it appends each product and advances the page. On an HTTP error or network failure
     * it shows a retry footer, whose retry calls this method again with the same page_count.
     */
    private void getAllProductList() {

        isLoading = true;
        // Stops the swipe spinner at once, so the in-list progress footer is the only loading
        // indicator.
        swipeRefreshLayout.setRefreshing(false);
        // Clearing before adding keeps one footer at the end. For example, a retry footer left by
        // a failed load is replaced by the progress footer.
        adapter.clearFooter();

        productList.add(new BaseAdapter.ProgressFooter());
        adapter.notifyItemInserted(productList.size() - 1);

        Call<ProductListModel> call = service.getAllProducts(page_count);

        call.enqueue(new Callback<ProductListModel>() {
            @Override
            public void onResponse(Call<ProductListModel> call, Response<ProductListModel> response) {

                isLoading = false;
                adapter.clearFooter();

                if (response.isSuccessful()) {
                    ProductListModel productListModel = response.body();
                    // A successful response with a null body leaves no footer, no retry and an
                    // unchanged page_count.
                    if (productListModel != null) {

                        ProductModel[] productModelArray = productListModel.getProductList();
                        // An empty page ends paging. If page 4 returns no products, isEnd becomes
                        // true and page_count still moves to 5.
                        isEnd = (productModelArray.length == 0);

                        for (ProductModel productModel : productModelArray) {
                            productList.add(productModel);
                            adapter.notifyItemInserted(productList.size() - 1);
                        }
                        page_count++;
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<ProductListModel> call, Throwable t) {
                isLoading = false;
                handleFailure();
            }

            private void handleFailure() {
                adapter.clearFooter();
                productList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getAllProductList();
                    }
                }));
                adapter.notifyItemInserted(productList.size() - 1);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh during a load is ignored apart from stopping the spinner, so two requests
        // never append to the same list.
        if (!isLoading) {
            page_count = 1;
            // Clearing also drops any footer, so the reload starts from an empty list at page 1.
            productList.clear();
            adapter.notifyDataSetChanged();
            getAllProductList();
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
