/*
 * Shows a single shop: a header built from the shop's details, followed by that shop's products
 * loaded page by page. The screen also offers pull-to-refresh, a cart shortcut and a chat button.
 * The shop id and type come from the launching intent, either inside a parcelled product or as
 * separate extras. Loading is chained: getShopDetailInfoById fetches the shop and adds the header,
 * then calls getProductListInfoByShopId for the first product page. Scrolling fetches later pages,
 * using page_count, isLoading and isEnd, which it shares with refresh. Both requests send the
 * logged-in phone number and the current timestamp, and the product request also sends type. type
 * also chooses the analytics and KPI names sent on resume and when the chat button is tapped.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.ProductListRVAdapter;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.ProductListModel;
import com.zenveren.mayonline.myan.app.models.ProductModel;
import com.zenveren.mayonline.myan.app.models.ShopModel;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays empty when neither a productModel nor a type extra is passed. Neither switch then
     * matches, so no screen or event tracking is sent.
     */
    private String type = "";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rv_productList;
    private LinearLayoutManager linearLayoutManager;
    private ArrayList<Pageable> productList;
    private ProductListRVAdapter adapter;
    private FloatingActionButton fabMessenger;
    /**
     * shopId stays 0 when no extras are passed. page_count starts at 1, is advanced only by
     * successful product pages, and is reset to 1 by onRefresh. The shop detail request never
     * changes it.
     */
    private int shopId, page_count = 1;
    /**
     * isLoading is set by both requests, so scroll and refresh wait while either is running. isEnd
     * is set only from product pages.
     */
    private boolean  isEnd, isLoading;

    ServiceHelper.ApiService service;
    private MyDateFormat myDateFormat;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    private AppCompatTextView tvProductCount;
    private SharePreferenceManager sharePreferenceManager;

    /**
     * Set from each successful shop detail response. Used by the chat button's tracking and by the
     * chat links.
     */
    private String messengerID;

    private SharePreferenceHelper sharePreferenceHelper;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        // With no extras, type keeps its initial value and shopId keeps 0.
        if (null != bundle) {
            ProductModel productModel = bundle.getParcelable("productModel");
            if (productModel != null) {
                type = productModel.getType();
                shopId = productModel.getShopId();
            } else {
                // The shop-update notification (MQTTIntentService) sends the shop's id and type.
                type = bundle.getString("type", "");
                // getInt returns 0 when the key is missing.
                shopId = bundle.getInt("shop_id");
            }
        }

        setupToolbar(true);
        setupToolbarText("\u1021\u101e\u1031\u1038\u1005\u102d\u1010\u103a\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a");

        init();

        // Only the shop detail is requested here. Products follow from its success callback, so
        // the header is added before any product.
        getShopDetailInfoById(shopId, sharePreferenceHelper.getLoginMemberPhone());

        // Scrolling loads only further product pages. While a request of either kind is running,
        // isLoading blocks this.
        rv_productList.addOnScrollListener(new EndlessRecyclerViewScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {

                if (!isLoading && !isEnd) {
                    getProductListInfoByShopId(shopId,sharePreferenceHelper.getLoginMemberPhone());
                } else {
                    if (isEnd) {
                        Log.d("WPA", "No More Data");
                    }
                }
            }
        });

    }

    /**
     * Must run before any request. It creates the service, date format, helpers, list and adapter
     * that both request methods use.
     */
    public void init() {

        service = ServiceHelper.getClient(this);
        myDateFormat = new MyDateFormat();
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);

        sharePreferenceHelper = new SharePreferenceHelper(this);
        sharePreferenceManager = new SharePreferenceManager(this);

        swipeRefreshLayout = findViewById(R.id.srl_productList);
        rv_productList = findViewById(R.id.rv_productlist);
        fabMessenger = findViewById(R.id.messenger_fab);
        FrameLayout frameLayout = findViewById(R.id.ts_cart);

        tvProductCount = findViewById(R.id.ts_count);
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);

        productList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        rv_productList.setLayoutManager(linearLayoutManager);

        adapter = new ProductListRVAdapter(this,
                productList,
                "shop_detail");
        rv_productList.setAdapter(adapter);

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sharePreferenceManager.setProductCount(0);
                Intent intent = new Intent(getApplicationContext(), ShoppingCartActivity.class);
                startActivity(intent);

            }
        });

        // Starts the bounce animation on the chat button once, when the screen is set up.
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_bounce);
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        fabMessenger.startAnimation(myAnim);

        fabMessenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only "pregnant" and "babyborn" send tracking. Any other type still opens the
                // chat.
                switch (type) {

                    case "pregnant":
                        analyticsHelper.sendEvent("Woman_ProductDetailItemScreen",
                                "MessengerLink",
                                messengerID,
                                "view_item");

                        kpiDetailCollectHelper.collectDetailKpi(
                                "Woman_ProductDetail",
                                "Event",
                                "MessengerLink",
                                messengerID);
                        break;

                    case "babyborn":
                        analyticsHelper.sendEvent("Baby_ProductDetailScreen",
                                "MessengerLink",
                                messengerID,
                                "view_item");

                        kpiDetailCollectHelper.collectDetailKpi(
                                "Baby_ProductDetail",
                                "Event",
                                "MessengerLink",
                                messengerID);
                        break;
                }
                callFacebookChat(messengerID);
            }
        });

    }

    private void callFacebookChat(String ID) {

        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/" + ID));
            this.startActivity(sendIntent);
            Log.d("WPA", "FacebookChat");
        } catch (ActivityNotFoundException e) {
            callFacebookMessenger(ID);
        }
    }

    private void callFacebookMessenger(String ID) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("fb-messenger://user/" + ID)));
            Log.d("WPA", "FacebookMessenger");
        } catch (ActivityNotFoundException e) {
            Log.e("ShopDetailActivity", "Error opening messenger", e);
            Toast.makeText(this, "Install Facebook Messenger to use this option", Toast.LENGTH_SHORT).show();
        }
    }

    Call<ShopModel> callShopDetail;

    /**
     * Requests the shop by id with the phone number and a timestamp. The timestamp is formatted
     * with DATE_FORMAT_YMD_HMS, and every space in the result is replaced by 'T'. On success it
     * shows or hides the chat button, adds the header and starts loading the first product page.
     * On failure it shows a retry footer.
     */
    public void getShopDetailInfoById(int shopId, String loginPhoneNumber) {

        Log.d("WPA", "getShopDetailInfoById: "+shopId+":::"+loginPhoneNumber+":::"+type
                +":::"+myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T")
                +":::"+page_count);

        isLoading = true;
        // Stops the swipe spinner and shows the in-list progress footer in its place.
        swipeRefreshLayout.setRefreshing(false);
        adapter.clearFooter();

        productList.add(new BaseAdapter.ProgressFooter());
        adapter.notifyItemInserted(productList.size() - 1);

        Log.i("Hein", "getShopDetailInfoById: " + shopId + "::" + loginPhoneNumber + "::" +
                myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));

        callShopDetail = service.getShopDetailById(shopId,
                loginPhoneNumber,
                myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));

        callShopDetail.enqueue(new Callback<ShopModel>() {
            @Override
            public void onResponse(Call<ShopModel> call, Response<ShopModel> response) {

                isLoading = false;
                adapter.clearFooter();

                if (response.isSuccessful()) {
                    ShopModel shopModel = response.body();
                    if (shopModel != null) {

                        messengerID = shopModel.getMessengerLink();

                        // A missing or empty link hides the chat button. Any other value shows it.
                        if (messengerID == null || TextUtils.isEmpty(messengerID)) {
                            fabMessenger.hide();
                        } else {
                            fabMessenger.show();
                        }

                        // The progress footer was just removed. On a first load or after a refresh
                        // the list is then empty, so the header lands at index 0.
                        productList.add(new BaseAdapter.RecyclerHeader(shopModel));
                        adapter.notifyItemInserted(productList.size() - 1);

                        // Keeps the chain going: this product request sets isLoading to true
                        // again. A null body ends the chain with no header, no products and no
                        // retry.
                        getProductListInfoByShopId(shopId,sharePreferenceHelper.getLoginMemberPhone());
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<ShopModel> call, Throwable t) {
                isLoading = false;
                handleFailure();
            }

            // Retry repeats the shop detail request rather than the product request, so the header
            // is still added before the products.
            private void handleFailure() {
                adapter.clearFooter();
                productList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getShopDetailInfoById(shopId,sharePreferenceHelper.getLoginMemberPhone());
                    }
                }));
                adapter.notifyItemInserted(productList.size() - 1);
            }
        });

    }

    Call<ProductListModel> callProductList;

    /**
     * Leaves the swipe spinner alone and shows a progress footer. It then requests page page_count
     * for this shop and type, and appends the returned products after the header. A failure shows
     * a retry footer that requests the same page again.
     */
    public void getProductListInfoByShopId(int shopId, String loginPhoneNumber) {

        Log.d("WPA", "getProductListInfoByShopId: "+shopId+":::"+loginPhoneNumber+":::"+type
                +":::"+myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T")
                +":::"+page_count);

        isLoading = true;

        adapter.clearFooter();

        productList.add(new BaseAdapter.ProgressFooter());
        adapter.notifyItemInserted(productList.size() - 1);

        callProductList = service.getProductListByShopId(shopId,
                loginPhoneNumber,
                type,
                myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"),
                page_count);

        callProductList.enqueue(new Callback<ProductListModel>() {
            @Override
            public void onResponse(Call<ProductListModel> call, Response<ProductListModel> response) {

                isLoading = false;
                adapter.clearFooter();

                if (response.isSuccessful()) {
                    ProductListModel productListModel = response.body();
                    if (productListModel != null) {

                        ProductModel[] productModelArray = productListModel.getProductList();
                        // Example: if page 3 returns no products, isEnd becomes true and
                        // page_count becomes 4. After that, scrolling only logs.
                        isEnd = productModelArray.length == 0;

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
                        getProductListInfoByShopId(shopId,sharePreferenceHelper.getLoginMemberPhone());
                    }
                }));
                adapter.notifyItemInserted(productList.size() - 1);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from the cart, so the screen view is tracked
        // each time.
        switch (type) {

            case "pregnant":

                analyticsHelper.sendScreenName("Woman_ProductDetailItemScreen");
                kpiDetailCollectHelper.collectDetailKpi(
                        "Woman_ProductDetail",
                        "Screen_View",
                        "Woman_WearDetail",
                        "");
                break;

            case "babyborn":

                analyticsHelper.sendScreenName("Baby_ProductDetailScreen");
                kpiDetailCollectHelper.collectDetailKpi(
                        "Baby_ProductDetail",
                        "Screen_View",
                        "Baby_ProdcutDetail",
                        "");
                break;

        }


        // Shows the stored cart count on the badge. A stored 3 shows "3", and 0 hides the badge.
        int count = sharePreferenceManager.getProductCount();

        if (count == 0) {

            tvProductCount.setVisibility(View.GONE);

        } else {

            tvProductCount.setVisibility(View.VISIBLE);
            tvProductCount.setText(String.valueOf(count));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            // The "in_app" extra decides what "up" does. If it is present, the screen just
            // finishes. If it is absent, the main activity starts as the root of a new task,
            // replacing the existing task, and then this screen finishes.
            if (getIntent().getStringExtra("in_app") != null) {
                finish();
            } else {
                Intent openMainActivity = new Intent(getApplicationContext(), MainAppActivity.class);
                openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(openMainActivity);
                finish();

            }

            return true;

        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Makes the same choice on the "in_app" extra as up navigation does.
        if (getIntent().getStringExtra("in_app") != null) {

            finish();

        } else {
            Intent openMainActivity = new Intent(getApplicationContext(), MainAppActivity.class);
            openMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(openMainActivity);
            finish();
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resets the page and clears the header, products and footer. It then reloads from
        // the shop detail request, so the header and messenger link are rebuilt before the
        // products.
        if (!isLoading) {
            page_count = 1;
            productList.clear();
            adapter.notifyDataSetChanged();

            getShopDetailInfoById(shopId,sharePreferenceHelper.getLoginMemberPhone());
        } else {
            swipeRefreshLayout.setRefreshing(false);
        }
    }
}
