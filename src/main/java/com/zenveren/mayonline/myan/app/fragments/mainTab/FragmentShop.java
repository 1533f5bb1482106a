/*
 * Shows a shop owner's orders in a refreshable list with four toggle filters, and lets the owner
 * advance an order's status, delete it, phone the customer or verify it by QR scan. Loaded orders
 * go into orderList, and showOrderItems copies the part matching currentFilterType into
 * adapterOrderList, which is the list CartRVAdapter displays. Row callbacks open ChangeStageDialog
 * or FragmentConfirmDialog. Their confirm callbacks send a status change or delete request and
 * reload the whole list on success. Scanning first stores the tapped order in productModel, and
 * onActivityResult checks the scanned text against it.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.referral.BarcodeScannerActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.CartRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.ChangeStageDialog;
import com.zenveren.mayonline.myan.app.dialog.FragmentConfirmDialog;
import com.zenveren.mayonline.myan.app.dialog.MainLoadingDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MMFontHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.OrderProductModel;

import java.util.ArrayList;

import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own listener for swipe refresh, adapter row actions, the delete confirmation
 * and the status confirmation, so each of those callbacks lands in a method below.
 */
public class FragmentShop extends Fragment implements SwipeRefreshLayout.OnRefreshListener, CartRVAdapter.ShoppingCartClickListener, FragmentConfirmDialog.OrderDeleteClickListener, ChangeStageDialog.StatusChangeClickListener {

    /**
     * The three non-All values double as order status text: getFilterCartItems compares them with
     * getStatus(), so they must match the status strings the server returns exactly. "All" is
     * never compared with a status.
     */
    private static final String FILTER_ALL = "All";
    private static final String FILTER_PENDING = "Pending";
    private static final String FILTER_CONFIRM = "Confirm";
    private static final String FILTER_DELIVER = "Deliver";

    /**
     * Full, unfiltered data from the last load. adapterOrderList is the list the adapter actually
     * shows, rebuilt from this one by showOrderItems(), and holds any progress or retry footer.
     */
    private ArrayList<Pageable> orderList;
    /**
     * Handed to the adapter by reference in init, so every change to this list must be followed by
     * a notify call on cartRVAdapter.
     */
    private ArrayList<Pageable> adapterOrderList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvShopPortal;
    private CartRVAdapter cartRVAdapter;
    private ServiceHelper.ApiService service;
    private SharePreferenceManager sharePreferenceManager;
    private MainLoadingDialog mainLoadingDialog;
    private ToggleButton btnFilterAll, btnFilterPending, btnFilterDeliver, btnFilterConfirm;
    private LinearLayout llEmptyView;
    /**
     * Shared by the four click listeners, onRefresh and showOrderItems. It starts as All to match
     * btnFilterAll being checked at the end of setupFilterButtons.
     */
    private String currentFilterType = FILTER_ALL;
    /**
     * Set only by onQRCodeScanBtnClicked and read by onActivityResult, so a scan is always judged
     * against the row tapped before the scanner opened.
     */
    private OrderProductModel productModel;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private RelativeLayout rlMain;
    /**
     * Filled by init and read by showToastMyanmar to decide whether toast text needs converting.
     */
    private String deviceMMFont = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);

        // bindViews must run first because init uses rlMain, the refresh layout, the RecyclerView
        // and the buttons. init must run before the load, which needs service and cartRVAdapter.
        bindViews(view);
        init();
        getAllOrderListForShopOwner();

        return view;
    }

    private void bindViews(View view) {
        rlMain = view.findViewById(R.id.fs_main);
        swipeRefreshLayout = view.findViewById(R.id.fragment_shop_srl);
        rvShopPortal = view.findViewById(R.id.fragment_shop_rv);
        btnFilterAll = view.findViewById(R.id.fragment_shop_btnAll);
        btnFilterPending = view.findViewById(R.id.fragment_shop_btnPending);
        btnFilterConfirm = view.findViewById(R.id.fragment_shop_btnConfirm);
        btnFilterDeliver = view.findViewById(R.id.fragment_shop_btnDeliver);
        llEmptyView = view.findViewById(R.id.shopPortalEmptyView);
    }

    private void init() {
        // Needs rlMain, so it depends on bindViews having run.
        deviceMMFont = MMFontHelper.checkDeviceMMFont(requireActivity(), rlMain);
        mainLoadingDialog = new MainLoadingDialog();
        service = ServiceHelper.getClient(requireActivity());
        sharePreferenceManager = new SharePreferenceManager(requireActivity());
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.color_main));
        swipeRefreshLayout.setOnRefreshListener(this);

        analyticsHelper = new AnalyticsHelper(requireActivity());
        kpiDetailCollectHelper = new KpiDetailCollectHelper(requireActivity());
        analyticsHelper.sendScreenName("OwnerManageOrderScreen");
        kpiDetailCollectHelper.collectDetailKpi("Owner Manage Order", "Screen_View", "Owner Manage Order", "");

        orderList = new ArrayList<>();
        // The adapter gets adapterOrderList, not orderList, so filtering never touches the full
        // data.
        cartRVAdapter = new CartRVAdapter(requireActivity(), adapterOrderList, "2");
        cartRVAdapter.setListener(this);
        rvShopPortal.setAdapter(cartRVAdapter);

        // Listeners are attached before btnFilterAll is checked, so the check-change listener
        // colors that button from the start.
        setupFilterButtons();
    }

    @Override
    public void onRefresh() {
        // The spinner is hidden at once; the progress footer added by the reload shows loading
        // instead.
        swipeRefreshLayout.setRefreshing(false);
        // A refresh always returns to All. The setChecked calls fire FilterBtnCheckChangeListener,
        // which recolors each button.
        currentFilterType = FILTER_ALL;
        btnFilterAll.setChecked(true);
        btnFilterPending.setChecked(false);
        btnFilterConfirm.setChecked(false);
        btnFilterDeliver.setChecked(false);
        getAllOrderListForShopOwner();
    }

    private void setupFilterButtons() {
        btnFilterAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the filter already in use skips the rebuild. The setChecked(true) below
                // still runs, because a ToggleButton flips its own state on click and would
                // otherwise turn itself off.
                if (!TextUtils.equals(currentFilterType, FILTER_ALL)) {
                    currentFilterType = FILTER_ALL;
                    btnFilterPending.setChecked(false);
                    btnFilterConfirm.setChecked(false);
                    btnFilterDeliver.setChecked(false);

                    showOrderItems();
                }
                btnFilterAll.setChecked(true);
            }
        });
        // A new listener for each button. It only recolors text and does not change the filter.
        btnFilterAll.setOnCheckedChangeListener(new FilterBtnCheckChangeListener());

        btnFilterPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(currentFilterType, FILTER_PENDING)) {
                    currentFilterType = FILTER_PENDING;
                    btnFilterAll.setChecked(false);
                    btnFilterConfirm.setChecked(false);
                    btnFilterDeliver.setChecked(false);

                    showOrderItems();
                }
                btnFilterPending.setChecked(true);
            }
        });
        btnFilterPending.setOnCheckedChangeListener(new FilterBtnCheckChangeListener());

        btnFilterConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(currentFilterType, FILTER_CONFIRM)) {
                    currentFilterType = FILTER_CONFIRM;
                    btnFilterAll.setChecked(false);
                    btnFilterPending.setChecked(false);
                    btnFilterDeliver.setChecked(false);

                    showOrderItems();
                }
                btnFilterConfirm.setChecked(true);
            }
        });
        btnFilterConfirm.setOnCheckedChangeListener(new FilterBtnCheckChangeListener());

        btnFilterDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.equals(currentFilterType, FILTER_DELIVER)) {
                    currentFilterType = FILTER_DELIVER;
                    btnFilterAll.setChecked(false);
                    btnFilterPending.setChecked(false);
                    btnFilterConfirm.setChecked(false);

                    showOrderItems();
                }
                btnFilterDeliver.setChecked(true);
            }
        });
        btnFilterDeliver.setOnCheckedChangeListener(new FilterBtnCheckChangeListener());

        btnFilterAll.setChecked(true);
    }

    private void getAllOrderListForShopOwner() {
        // A cached list (kept a minute) would still show the order as it was before the change.
        ServiceHelper.removeFromCache("shop/OrderListForShop");
        // The footers go into the list the adapter shows; orderList keeps only orders.
        cartRVAdapter.clearFooter();
        // Adds a progress row at the end of the shown list. notifyItemInserted takes its new
        // index: with 4 rows before the add, size is 5 and position 4 is reported.
        adapterOrderList.add(new BaseAdapter.ProgressFooter());
        cartRVAdapter.notifyItemInserted(adapterOrderList.size() - 1);

        // The shop id is read from preferences on every load.
        service.getAllOrderListForShop(sharePreferenceManager.getShopId()).enqueue(new Callback<ArrayList<OrderProductModel>>() {
            @Override
            public void onResponse(Call<ArrayList<OrderProductModel>> call, Response<ArrayList<OrderProductModel>> response) {
                // The progress footer is removed before any orders are added.
                cartRVAdapter.clearFooter();
                if (response.isSuccessful()) {
                    ArrayList<OrderProductModel> orderProductModels = response.body();
                    // With a null body, neither list changes and no retry footer is added.
                    if (orderProductModels != null) {
                        // Replaced rather than merged, so deleted orders drop out of orderList.
                        orderList.clear();
                        orderList.addAll(orderProductModels);
                        // These rows are appended, but showOrderItems then clears adapterOrderList
                        // and refills it by filter. With filter Pending and 3 orders returned, 1
                        // of them Pending, the list briefly holds 3 and ends with 1.
                        adapterOrderList.addAll(orderList);
                        showOrderItems();
                    }
                } else {
                    // A non-success HTTP response is handled the same way as a network failure.
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<ArrayList<OrderProductModel>> call, Throwable t) {
                handleFailure();
            }

            // Shared by both failure paths of this callback. The retry footer's listener reruns
            // the whole load, which clears this footer and shows progress again.
            private void handleFailure() {
                cartRVAdapter.clearFooter();
                adapterOrderList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getAllOrderListForShopOwner();
                    }
                }));
                cartRVAdapter.notifyItemInserted(adapterOrderList.size() - 1);
            }
        });
    }

    /**
     * With the All filter, orderList is shown as it is. With any other filter,
     * only orders whose status equals the filter name are shown. The empty view appears whenever
     * the shown list ends up empty.
     */
    private void showOrderItems() {
        // Only the three named filters are filtered. Any other value, including All, takes the
        // else branch and shows every order.
        if (TextUtils.equals(currentFilterType, FILTER_PENDING) || TextUtils.equals(currentFilterType, FILTER_CONFIRM) || TextUtils.equals(currentFilterType, FILTER_DELIVER)) {
            ArrayList<Pageable> filterCartItems = getFilterCartItems();
            // Clearing adapterOrderList also drops any progress or retry footer, since footers
            // live in this same list.
            adapterOrderList.clear();
            adapterOrderList.addAll(filterCartItems);
            // notifyDataSetChanged is used because the whole shown list is replaced.
            cartRVAdapter.notifyDataSetChanged();
        } else {
            adapterOrderList.clear();
            adapterOrderList.addAll(orderList);
            cartRVAdapter.notifyDataSetChanged();
        }
        // The empty view reflects only the rebuilt list: a filter that matches nothing shows it
        // even when orderList has orders.
        if (adapterOrderList.isEmpty()) {
            llEmptyView.setVisibility(View.VISIBLE);
        } else {
            llEmptyView.setVisibility(View.GONE);
        }
    }

    private ArrayList<Pageable> getFilterCartItems() {
        ArrayList<Pageable> filterItems = new ArrayList<>();
        if (orderList != null) {
            for (Pageable model : orderList) {
                // Keeps only OrderProductModel entries before reading their status.
                if (model instanceof OrderProductModel) {
                    OrderProductModel orderProductModel = (OrderProductModel) model;
                    // TextUtils.equals accepts null, so an order with a null status never matches
                    // and is simply left out.
                    if (TextUtils.equals(currentFilterType, orderProductModel.getStatus())) {
                        filterItems.add(model);
                    }
                }
            }
        }
        return filterItems;
    }

    @Override
    public void onCartItemClicked(OrderProductModel orderProductModel) {
        // Only Pending and Confirm orders open the status dialog; others ignore the tap.
        // getStatus() must be non-null here, since equals is called on it.
        if (orderProductModel.getStatus().equals("Pending") || orderProductModel.getStatus().equals("Confirm")) {
            ChangeStageDialog changeStageDialog = ChangeStageDialog.newInstance(orderProductModel);
            changeStageDialog.setListener(this);
            changeStageDialog.show(requireActivity().getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onPhoneCallBtnClicked(String phoneNumber) {
        if (checkPermission()) {
            // Events are logged only when the call goes ahead.
            analyticsHelper.sendEvent("OwnerManageOrderScreen", "Phone Number : ", String.valueOf(phoneNumber), "view_item");
            kpiDetailCollectHelper.collectDetailKpi("Owner Manage Order", "Event", "Phone Number : ", String.valueOf(phoneNumber));
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);
        } else {
            // Without the permission, this tap only shows the permission prompt and places no
            // call.
            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.CALL_PHONE}, 112);
        }
    }

    @Override
    public void onQRCodeScanBtnClicked(OrderProductModel orderProductModel) {
        // Kept so onActivityResult can compare the scanned phone number and order id with this
        // order.
        productModel = orderProductModel;
        Intent intent = new Intent(requireActivity(), BarcodeScannerActivity.class);
        // 49374 is IntentIntegrator's request code, which parseActivityResult needs to recognize
        // the scanner's result.
        startActivityForResult(intent, 49374);
    }

    @Override
    public void onDeleteItemClicked(OrderProductModel orderProductModel) {
        // The order id is passed as text; the dialog reports back through onClickConfirm(int).
        FragmentConfirmDialog fragmentConfirmDialog = FragmentConfirmDialog.newInstance(
                getResources().getString(R.string.txt_shop_portal_dialog_title),
                getResources().getString(R.string.shop_portal_dialog_body),
                String.valueOf(orderProductModel.getOrderId()),
                "ShopPortal");
        fragmentConfirmDialog.setListener(this);
        fragmentConfirmDialog.show(requireActivity().getSupportFragmentManager(), null);
    }

    private boolean checkPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Two overloads: this int one comes from the delete dialog, and the model one below comes from
     * the status dialog.
     */
    @Override
    public void onClickConfirm(int orderId) {
        analyticsHelper.sendEvent("OwnerManageOrderScreen", "OrderItem Delete Id : ", String.valueOf(orderId), "view_item");
        kpiDetailCollectHelper.collectDetailKpi("Owner Manage Order", "Event", "OrderItem Delete Id : ", String.valueOf(orderId));
        callOrderDelete(orderId);
    }

    @Override
    public void onClickConfirm(OrderProductModel model) {
        // Sends the current status; callChangeStatusDialog works out the next one.
        callChangeStatusDialog(model.getOrderId(), model.getStatus());
    }

    private void callChangeStatusDialog(int orderId, String status) {
        // Pending becomes Confirm and Confirm becomes Deliver. Any other status is sent unchanged,
        // so "Deliver" is sent as "Deliver".
        if (status.equals("Pending")) {
            status = "Confirm";
        } else if (status.equals("Confirm")) {
            status = "Deliver";
        }

        // The loading dialog is dismissed in every branch that runs while the fragment is still
        // attached.
        mainLoadingDialog.show(requireActivity().getSupportFragmentManager(), null);
        service.changeStatusOrderProduct(orderId, status).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The owner may have left the screen while the request was sent.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    mainLoadingDialog.dismissAllowingStateLoss();
                    // Reloads from the server instead of editing the row locally.
                    // currentFilterType is kept, so a just-confirmed order leaves the Pending
                    // view.
                    getAllOrderListForShopOwner();
                } else {
                    mainLoadingDialog.dismissAllowingStateLoss();
                    Toast.makeText(requireActivity(), "Status confirm failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                mainLoadingDialog.dismissAllowingStateLoss();
                Toast.makeText(requireActivity(), "Status confirm failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void callOrderDelete(int orderId) {
        // Follows the same show-loading, request, dismiss-and-reload pattern as the status change.
        mainLoadingDialog.show(requireActivity().getSupportFragmentManager(), null);
        service.deleteOrderProduct(orderId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The owner may have left the screen while the request was sent.
                if (getActivity() == null) {
                    return;
                }
                if (response.isSuccessful()) {
                    mainLoadingDialog.dismissAllowingStateLoss();
                    getAllOrderListForShopOwner();
                } else {
                    mainLoadingDialog.dismissAllowingStateLoss();
                    Toast.makeText(requireActivity(), "Order item delete failed!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                mainLoadingDialog.dismissAllowingStateLoss();
                Toast.makeText(requireActivity(), "Order item delete failed!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns null for request codes that are not the scanner's, and those go to super below.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // Null contents means the scanner closed without reading a code.
            if (result.getContents() == null) {
                Toast.makeText(requireActivity(), "Cancelled", Toast.LENGTH_SHORT).show();
            } else {
                String contents = result.getContents();
                if (!TextUtils.isEmpty(contents)) {
                    // Scanned code has the form "<phone number>@<order id>"
                    String[] split = TextUtils.split(contents, "@");
                    // Only exactly two parts go on; any other shape is dropped with no message.
                    // For example, "555@77" splits into "555" and "77".
                    if (split.length == 2) {
                        String phNumber = split[0];
                        String orderNumber = split[1];
                        // The phone number is checked first, then the order id, and each mismatch
                        // has its own toast.
                        if (TextUtils.equals(phNumber, productModel.getUserPhonenumber())) {
                            if (TextUtils.equals(orderNumber, String.valueOf(productModel.getOrderId()))) {
                                // After both match, only a Confirm order opens the dialog, whose
                                // confirm then sends Deliver. A matching order in any other status
                                // does nothing.
                                if (productModel.getStatus().equals("Confirm")) {
                                    ChangeStageDialog changeStageDialog = ChangeStageDialog.newInstance(productModel);
                                    changeStageDialog.setListener(this);
                                    changeStageDialog.show(requireActivity().getSupportFragmentManager(), null);
                                }
                            } else {
                                showToastMyanmar(getString(R.string.lbl_toast_message_seven));
                            }
                        } else {
                            showToastMyanmar(getString(R.string.lbl_toast_message_six));
                        }
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showToastMyanmar(String message) {
        // On Zawgyi devices the Unicode string resource is converted with Rabbit.uni2zg so it
        // renders; other devices show it unchanged.
        if (deviceMMFont.equals("mm_zawgyi")) {
            message = Rabbit.uni2zg(message);
        }

        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Colors a button's text white when checked and the main color when unchecked, so the checked
     * state shows against the button background.
     */
    private class FilterBtnCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int colorResId = isChecked ? android.R.color.white : R.color.color_main;
            buttonView.setTextColor(ContextCompat.getColor(requireActivity(), colorResId));
        }
    }
}
