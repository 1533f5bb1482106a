/*
 * Collects a delivery order for one product passed in the launching intent, lets the user pick a
 * quantity, and posts the order to the shop service. onCreate binds the views and then runs init.
 * init wires the plus, minus and buy buttons around a shared count field and reads saved delivery
 * details from preferences to prefill the form. Buy checks the form, then keeps or clears the
 * delivery details according to the stored save setting. It then hands an OrderModel to postOrder,
 * which shows a loading dialog and reports the result with a toast and, on success, a confirmation
 * dialog.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.MainLoadingDialog;
import com.zenveren.mayonline.myan.app.dialog.OrderSuccessfulDialog;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.AshroServiceHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.ashro.MedicalProductModel;
import com.zenveren.mayonline.myan.app.models.ashro.OrderModel;

import java.util.ArrayList;
import java.util.regex.Pattern;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AshroOrderActivity extends BaseActivity {
    private AnalyticsHelper analyticsHelper;
    private MainLoadingDialog mainLoadingDialog;
    private AshroServiceHelper.AshroApiService service;

    private MMTextView tvTitle, tvPrice, tvCount, tvLabelOne, tvLabelTwo;
    private MMButtonView btnPlus, btnMinus, btnBuy;
    private AppCompatImageView ivPhoto;
    private MMEditText etName, etPhone, etAddress;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private SharePreferenceManager sharePreferenceManager;
    /**
     * Quantity shared by the plus, minus and buy handlers; it starts at 1 and the minus handler
     * keeps it from going below 1.
     */
    private int count = 1;
    private AppCompatCheckBox cbSaveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        setupToolbarText(getString(R.string.lbl_order_title));

        // Views must be bound before init, because init attaches listeners and text to them.
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String screenName = "AshroProductOrderScreen";
        // analyticsHelper is created in init during onCreate, which runs before onResume, so it is
        // set by the time this line runs.
        analyticsHelper.sendScreenName(screenName);
    }

    private void bindViews() {
        tvTitle = findViewById(R.id.aso_tv_title);
        tvPrice = findViewById(R.id.aso_tv_price);
        tvCount = findViewById(R.id.aso_tv_count);
        tvLabelOne = findViewById(R.id.aso_title_one);
        tvLabelTwo = findViewById(R.id.aso_title_two);
        ivPhoto = findViewById(R.id.aso_iv);
        etName = findViewById(R.id.aso_edt_name);
        etPhone = findViewById(R.id.aso_edt_phone);
        etAddress = findViewById(R.id.aso_edt_address);
        btnPlus = findViewById(R.id.aso_btn_plus);
        btnMinus = findViewById(R.id.aso_btn_minus);
        btnBuy = findViewById(R.id.aso_btn_buy);
        cbSaveInfo = findViewById(R.id.aso_cb_save);
    }

    private void init() {
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(AshroOrderActivity.this);
        kpiDetailCollectHelper.collectDetailKpi("AshroProductOrder", "Screen_View", "AshroProductOrder", "");
        service = AshroServiceHelper.getApiService();
        mainLoadingDialog = new MainLoadingDialog();
        sharePreferenceManager = new SharePreferenceManager(this);

        // Without extras, or without a product parcel under the productObj key, the title, price,
        // image and the plus, minus and buy listeners are never set, so those buttons do nothing;
        // the save checkbox and the prefill below still run.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            final MedicalProductModel medicalProduct = extras.getParcelable("productObj");
            setupToolbarBgColor("#2E3482");

            if (medicalProduct != null) {

                tvTitle.setMyanmarText(medicalProduct.getType());
                // The first price shown is the single-unit price, which matches the starting count
                // of 1.
                String price = "Ks " + medicalProduct.getPrice();
                tvPrice.setMyanmarText(price);

                String url = "https://media.example/newsfeed/" + medicalProduct.getPhotoUrl();

                GlideApp.with(getApplicationContext())
                        .load(url)
                        .placeholder(R.drawable.img_ashro_logo)
                        .error(R.drawable.img_ashro_logo)
                        .into(ivPhoto);

                btnPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The total is recomputed as count times unit price rather than added to
                        // the shown text; with a unit price of 1500, tapping plus at count 2 gives
                        // count 3 and shows Ks 4500.
                        count += 1;
                        String price = "Ks " + (count * medicalProduct.getPrice());
                        tvPrice.setMyanmarText(price);
                        tvCount.setMyanmarText(String.valueOf(count));
                    }
                });

                btnMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // At count 1 the tap only shows a toast, so an order always carries at
                        // least one item.
                        if (count > 1) {
                            count -= 1;
                            String price = "Ks " + (count * medicalProduct.getPrice());
                            tvPrice.setMyanmarText(price);
                            tvCount.setMyanmarText(String.valueOf(count));
                        } else {
                            Toast.makeText(AshroOrderActivity.this, "Minimum item count", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // Connectivity is read again on each Buy tap.
                btnBuy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final boolean checkConnection = MyConnectionDetector.isConnectingToInternet(AshroOrderActivity.this);
                        if (checkConnection) {
                            String name = etName.getText().toString();
                            String phone = etPhone.getText().toString();
                            String address = etAddress.getText().toString();
                            // Name and address only need to be non-empty, while the phone must
                            // pass isValidMobile; if any check fails, nothing is saved or sent.
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(address) && isValidMobile(phone)) {
                                // The stored checkbox setting decides whether these details are
                                // kept for the next prefill or overwritten with empty strings,
                                // which the prefill in init treats as nothing saved.
                                if (sharePreferenceManager.isSaveInfo()) {
                                    sharePreferenceManager.setDeliverInfo(name, phone, address);
                                } else {
                                    sharePreferenceManager.setDeliverInfo("", "", "");
                                }
                                OrderModel orderModel = new OrderModel(name, phone, address,
                                        medicalProduct.getBizId(), medicalProduct.getId(),
                                        medicalProduct.getType(), count, getString(R.string.app_name));
                                // postOrder only enqueues the request, so the KPI and analytics
                                // events below are logged on every valid tap, whether or not the
                                // order later succeeds.
                                postOrder(orderModel);
                                kpiDetailCollectHelper.collectDetailKpi("AshroProductOrder", "Event", "Ashro.ProductBuy",
                                        String.valueOf(medicalProduct.getId()));

                                analyticsHelper.sendEvent("AshroProductOrderScreen",
                                        "Ashro.ProductBuy", String.valueOf(medicalProduct.getId()), "view_item");
                            } else {
                                Toast.makeText(AshroOrderActivity.this, "Please fill required field", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            new FragmentConnectionAlertDialog()
                                    .show(getSupportFragmentManager(), null);
                        }

                    }
                });
            }
        }

        // The checkbox shows the stored setting, and each click writes the new checked state back
        // at once rather than waiting for Buy.
        cbSaveInfo.setChecked(sharePreferenceManager.isSaveInfo());

        cbSaveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePreferenceManager.setSaveInfo(cbSaveInfo.isChecked());
            }
        });

        // Stored details are read by index as name, phone and address; the form is filled only
        // when all three are non-empty, otherwise all three fields are cleared.
        ArrayList<String> infos = sharePreferenceManager.getDeliverInfo();
        String name = infos.get(0);
        String phone = infos.get(1);
        String address = infos.get(2);

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
            etName.setText(name);
            etPhone.setText(phone);
            etAddress.setText(address);
        } else {
            etName.setText("");
            etPhone.setText("");
            etAddress.setText("");
        }
    }


    /**
     * Shows the loading dialog and sends the order asynchronously; every callback path dismisses
     * the dialog again.
     */
    private void postOrder(OrderModel orderModel) {
        mainLoadingDialog.show(getSupportFragmentManager(), null);
        service.postOrder(orderModel).enqueue(new Callback<OrderModel>() {
            @Override
            public void onResponse(Call<OrderModel> call, Response<OrderModel> response) {
                if (response.isSuccessful()) {
                    // dismissAllowingStateLoss lets the dialog close even if the activity state
                    // was already saved by the time the response arrives.
                    mainLoadingDialog.dismissAllowingStateLoss();
                    OrderModel model = response.body();
                    // A successful status with an empty body is still reported as a failed order,
                    // and no confirmation dialog is shown.
                    if (model != null) {
                        OrderSuccessfulDialog successfulDialog = new OrderSuccessfulDialog();
                        Toast.makeText(AshroOrderActivity.this, "Order Successful", Toast.LENGTH_SHORT).show();
                        successfulDialog.show(getSupportFragmentManager(), null);
                    } else {
                        Toast.makeText(AshroOrderActivity.this, "Order Failed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // An error status or a network failure dismisses the dialog and shows a
                    // failure message.
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<OrderModel> call, Throwable t) {
                t.printStackTrace();
                handleFailure();
            }

            private void handleFailure() {
                mainLoadingDialog.dismissAllowingStateLoss();
                Toast.makeText(AshroOrderActivity.this, "Order Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rejects a string made only of ASCII letters; any other string passes when its length is 7 to
     * 13. For example, 0912345 (7 characters) passes and 123456 (6) fails. An empty string fails
     * because the letter pattern needs at least one character and the length check then sees 0.
     */
    private boolean isValidMobile(String phone) {
        boolean check;
        if (Pattern.matches("[a-zA-Z]+", phone)) {
            check = false;
        } else {
            check = phone.length() > 6 && phone.length() <= 13;
        }
        return check;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow closes this screen and returns to whatever launched it.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ashro_order;
    }

}
