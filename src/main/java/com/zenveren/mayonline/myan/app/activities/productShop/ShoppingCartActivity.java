/*
 * Shows the logged-in member's ordered products in a list, loaded from the order service with the
 * member's stored phone number as the only request value. While a load runs, a progress footer
 * sits at the end of the order list that this activity shares with the adapter. A successful load
 * replaces the list contents and toggles the empty view, while a failure leaves a retry footer
 * whose tap starts the load again. Deleting an item goes through a confirm dialog whose callback
 * sends the delete request, drops the cached order list and reloads; pull-to-refresh empties the
 * list and reloads the same way.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.CartRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.FragmentConfirmDialog;
import com.zenveren.mayonline.myan.app.dialog.MainLoadingDialog;
import com.zenveren.mayonline.myan.app.dialog.ProductQRCodeDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.OrderProductModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The activity is its own listener for adapter clicks, confirm-dialog confirmation and swipe
 * refresh; all three are wired to `this` in init and onDeleteItemClicked.
 */
public class ShoppingCartActivity extends BaseActivity
        implements
        CartRVAdapter.ShoppingCartClickListener,
        FragmentConfirmDialog.OrderDeleteClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rvOrder;
    private LinearLayout llEmptyView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private SharePreferenceHelper sharePreferenceHelper;
    private ServiceHelper.ApiService service;
    /**
     * This same list instance is handed to the adapter in init, so every add or clear here must be
     * followed by a notify call on cartRVAdapter or the list and the view fall out of step; it
     * holds order rows and footer items side by side.
     */
    private ArrayList<Pageable> orderList;
    private CartRVAdapter cartRVAdapter;
    private AnalyticsHelper analyticsHelper;
    /**
     * One dialog instance is reused for every delete request: it is shown before the call and
     * dismissed in each response and failure branch.
     */
    private MainLoadingDialog mainLoadingDialog;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: bindViews must run before init, which uses swipeRefreshLayout and
        // rvOrder, and init must run before the first load, which needs the adapter, the list and
        // the service.
        setupToolbar(true);
        bindViews();
        init();
        getOrderListForUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("ShoppingCartScreen");
    }

    /*--------------
     * binding
     ---------------*/
    private void bindViews() {
        rvOrder = findViewById(R.id.asc_rv);
        llEmptyView = findViewById(R.id.shoppingCartEmptyView);
        swipeRefreshLayout = findViewById(R.id.asc_srl);
    }

    /*---------
     * init
     ---------*/
    private void init() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);
        mainLoadingDialog = new MainLoadingDialog();
        sharePreferenceHelper = new SharePreferenceHelper(this);
        service = ServiceHelper.getClient(this);
        analyticsHelper = new AnalyticsHelper(this);

        kpiDetailCollectHelper=new KpiDetailCollectHelper(this);
        // The KPI screen view is recorded once per creation, while the analytics screen name is
        // sent on every onResume.
        kpiDetailCollectHelper.collectDetailKpi("Shopping Cart","Screen_View","Shopping Cart","");

        orderList = new ArrayList<>();
        // The adapter gets the application context and the very list that the load methods fill;
        // the "1" argument is passed as it stands.
        cartRVAdapter = new CartRVAdapter(getApplicationContext(), orderList, "1");
        cartRVAdapter.setListener(this);
        rvOrder.setAdapter(cartRVAdapter);
    }

    /*---------------------------------------
     * get order list for user
     * ---------------------------------------*/
    private void getOrderListForUser() {
        // clear exist footer
        cartRVAdapter.clearFooter();

        // add progress footer
        orderList.add(new BaseAdapter.ProgressFooter());
        // The insert notification is posted to the RecyclerView's message queue, so it runs after
        // the current pass instead of immediately.
        rvOrder.post(new Runnable() {
            public void run() {
                cartRVAdapter.notifyItemInserted(orderList.size());
            }
        });

        // The request is asynchronous; on Android, Retrofit delivers these callbacks on the main
        // thread, which is why they can touch the adapter and views directly.
        Call<ArrayList<OrderProductModel>> calRQ = service.getAllOrderProducts(sharePreferenceHelper.getLoginMemberPhone());
        calRQ.enqueue(new Callback<ArrayList<OrderProductModel>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<OrderProductModel>> call, @NonNull Response<ArrayList<OrderProductModel>> response) {
                // remove footer
                cartRVAdapter.clearFooter();
                // A non-2xx status takes the same retry path as a network failure. A 2xx response
                // with a null body only removes the progress footer and leaves the rows as they
                // were.
                if (response.isSuccessful()) {
                    ArrayList<OrderProductModel> orderData = response.body();
                    if (orderData != null) {
                        // Clearing before addAll replaces every previous row, so a reload after a
                        // delete shows only what the server now returns; an empty response list
                        // makes the empty view visible.
                        orderList.clear();
                        orderList.addAll(orderData);
                        cartRVAdapter.notifyDataSetChanged();
                        if (orderData.isEmpty()) {
                            llEmptyView.setVisibility(View.VISIBLE);
                        } else {
                            llEmptyView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<OrderProductModel>> call, @NonNull Throwable t) {
                handleFailure();
            }

            // Removes the progress footer and appends a retry footer whose onRetry calls
            // getOrderListForUser again, which first clears this footer. With 3 orders already in
            // the list, the footer lands at index 3 and size() - 1 = 3 is the position notified.
            private void handleFailure() {
                // remove footer
                cartRVAdapter.clearFooter();

                // add footer
                orderList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getOrderListForUser();
                    }
                }));

                cartRVAdapter.notifyItemInserted(orderList.size() - 1);
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen instead of falling through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCartItemClicked(OrderProductModel orderProductModel) {
        // Only items whose status is exactly "Confirm" open the QR code dialog. TextUtils.equals
        // is case-sensitive and tolerates a null status, so every other tap is ignored.
        if (TextUtils.equals(orderProductModel.getStatus(), "Confirm")) {
            ProductQRCodeDialog.newInstance(orderProductModel).show(getSupportFragmentManager(), "RefQRCodeExplainDialog");

        }
    }

    @Override
    public void onQRCodeScanBtnClicked(OrderProductModel orderProductModel) {
    }

    @Override
    public void onPhoneCallBtnClicked(String phone) {
    }

    @Override
    public void onDeleteItemClicked(OrderProductModel orderProductModel) {
        // The order id travels to the dialog as a string, and the dialog reports the chosen id
        // back through onClickConfirm once the listener below is set.
        FragmentConfirmDialog fragmentConfirmDialog = FragmentConfirmDialog.newInstance(
                getResources().getString(R.string.txt_shop_portal_dialog_title),
                getResources().getString(R.string.shop_portal_dialog_body),
                String.valueOf(orderProductModel.getOrderId()), "ShopPortal");

        fragmentConfirmDialog.setListener(this);
        fragmentConfirmDialog.show(getSupportFragmentManager(), null);

    }

    // On Confirm Delete Order Item
    @Override
    public void onClickConfirm(int orderId) {
        // Analytics and KPI are recorded before the request is sent, so a delete that later fails
        // is still counted.
        analyticsHelper.sendEvent("ShoppingCartScreen","OrderItem Delete Id : ",String.valueOf(orderId),"view_item");
        kpiDetailCollectHelper.collectDetailKpi("Shopping Cart", "Event", "OrderItem Delete Id : ", String.valueOf(orderId));
        callOrderDelete(orderId);

    }

    private void callOrderDelete(final int orderId) {

        mainLoadingDialog.show(getSupportFragmentManager(), null);

        Call<String> callOID = service.deleteOrderProduct(orderId);
        callOID.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {

                if (response.isSuccessful()) {
                    mainLoadingDialog.dismissAllowingStateLoss();
                    // The order list's cache entry is removed before the reload, so the list is
                    // fetched again after the item is gone.
                    ServiceHelper.removeFromCache("shop/OrderListForUser");
                    getOrderListForUser();
                    Log.i("Dev", "onResponse: Success" + orderId);
                } else {
                    mainLoadingDialog.dismissAllowingStateLoss();
                    // On a failed delete the list is left untouched and only a toast reports it.
                    Toast.makeText(ShoppingCartActivity.this, "Order item delete failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                mainLoadingDialog.dismissAllowingStateLoss();
                Toast.makeText(ShoppingCartActivity.this, "Order item delete failed!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /*--------------------------
     * SwipeRefreshLayout.OnRefreshListener method
     ---------------------------*/
    @Override
    public void onRefresh() {
        // Emptying the list and notifying first removes every old row and footer before
        // getOrderListForUser appends its progress footer.
        orderList.clear();
        cartRVAdapter.notifyDataSetChanged();
        getOrderListForUser();
        // The pull spinner is stopped at once; the progress footer in the list shows the running
        // load instead.
        swipeRefreshLayout.setRefreshing(false);
    }
}
