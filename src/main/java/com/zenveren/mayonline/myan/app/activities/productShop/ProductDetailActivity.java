/*
 * Loads one product by the "product_id" intent extra with a Retrofit call, fills the detail views,
 * and lets the user order it from a bouncing floating button. A cart badge shows a count kept in
 * SharePreferenceManager. onCreate must call init first, because init creates the service, helpers
 * and views that getProductById and the listeners use. The shared field result stays null until a
 * successful response has a body, and callProduct is kept so onDestroy can cancel a pending fetch.
 * Failed fetches show an alert and a retry button that sends the request again with a new
 * timestamp.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.dialog.MainLoadingDialog;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MMFontHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.ProductModel;

import java.util.Calendar;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailActivity extends BaseActivity {
    /**
     * Read from the "product_id" extra, defaulting to 0 when absent; the same id is used for both
     * the fetch and the order request.
     */
    private int productID;
    private MMTextView tv_product_name, tv_product_category, tv_phone, tv_product_des, tv_price,tv_remark;
    private ImageView img_product;
    /**
     * Null until a successful response has a body; the image click listener checks this before
     * opening the photo dialog.
     */
    private ProductModel result;
    private AppCompatTextView tvProductCount;
    private String phone;
    /**
     * Working count for the badge: onResume resets it to 0, and a successful order sets it to the
     * stored count plus one.
     */
    private int productCount = 0;
    private ServiceHelper.ApiService service;
    private AlertDialogHelper alertDialogHelper;
    private MyDateFormat myDateFormat;
    private ProgressBar pg_bar;
    private LinearLayout linearLayout,llProductPriceMain;
    private Button btnRetry;
    /**
     * Stays "" until init sets it from MMFontHelper; showToastMyanmar compares it with "mm_zawgyi"
     * to pick the toast encoding.
     */
    private String deviceMMFont = "";
    private LinearLayout layout_lbl_detail;
    private View priceDivider,divider;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Holds the latest fetch so onDestroy can cancel it; each retry replaces it.
     */
    private Call<ProductModel> callProduct;
    private SharePreferenceManager sharePreferenceManager;
    private MainLoadingDialog mainLoadingDialog;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);

        init();

        phone = getIntent().getStringExtra("phone");
        productID = getIntent().getIntExtra("product_id", 0);
        // The timestamp is the current time formatted with DATE_FORMAT_YMD_HMS, with every space
        // turned into "T". The retry buttons below build it the same way, so each attempt sends
        // the current time.
        getProductById(productID, sharePreferenceHelper.getLoginMemberPhone(),
                myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));

        setupToolbarText("အသေးစိတ်အချက်အလက်");

        // One close handler on the shared alert dialog covers both error paths in getProductById.
        alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogHelper.dismissDialog();
            }
        });

        // The "type" extra only picks the analytics and KPI labels. A null value or any value
        // other than "pregnant" or "babyborn" sends neither.
        String source = getIntent().getStringExtra("type");
        if (source != null) {
            switch (source) {
                case "pregnant":
                    analyticsHelper.sendScreenName("Woman_ProductDetailItem");

                    kpiDetailCollectHelper.collectDetailKpi("Woman_ProductDetailItem","Screen_View",
                            "Woman_WearDetailitem","");
                    break;
                case "babyborn":
                    analyticsHelper.sendScreenName("Baby_ProductDetailItem");

                    kpiDetailCollectHelper.collectDetailKpi("Baby_ProductDetailItem","Screen_View",
                            "Baby_ProdcutDetailItem","");
                    break;
            }
        }
    }

    private void init() {
        mainLoadingDialog = new MainLoadingDialog();

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        analyticsHelper = new AnalyticsHelper(this);

        llProductPriceMain = findViewById(R.id.llProductPrice);

        CoordinatorLayout mainLayout = findViewById(R.id.main_layout);
        tv_price = findViewById(R.id.tv_productPrice);
        priceDivider = findViewById(R.id.priceDivider);
        tv_remark = findViewById(R.id.tv_remark);
        tv_product_name = findViewById(R.id.tv_product_name);
        tv_product_category = findViewById(R.id.tv_product_category);
        tv_phone = findViewById(R.id.tv_phone);
        tv_product_des = findViewById(R.id.tv_product_des);
        img_product = findViewById(R.id.img_product);
        layout_lbl_detail = findViewById(R.id.activity_product_detail_layout_lbl_detail);
        divider = findViewById(R.id.divider);

        FrameLayout rl_action_cart = findViewById(R.id.ts_cart);
        tvProductCount = findViewById(R.id.ts_count);

        alertDialogHelper = new AlertDialogHelper(this);

        service = ServiceHelper.getClient(this);
        myDateFormat = new MyDateFormat();
        pg_bar = findViewById(R.id.pg_bar);
        linearLayout = findViewById(R.id.linerlayout);
        btnRetry = findViewById(R.id.btnRetry);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        sharePreferenceManager = new SharePreferenceManager(this);

        // Checks which Myanmar font the device renders, using mainLayout; the result later decides
        // whether toasts are converted.
        deviceMMFont = MMFontHelper.checkDeviceMMFont(getApplicationContext(), mainLayout);

        rl_action_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the cart clears the stored count, so when the user returns, onResume
                // reads 0 and hides the badge.
                sharePreferenceManager.setProductCount(0);
                Intent shoppingCart = new Intent(getApplicationContext(), ShoppingCartActivity.class);
                startActivity(shoppingCart);
            }
        });

        img_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // product not loaded yet
                if (result == null) {
                    return;
                }
                // Passes the loaded photo value straight to the dialog; the listener returns early
                // while result is still null.
                ImageDetailsDialog dialog = ImageDetailsDialog.newInstance(result.getPhoto());
                dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
            }
        });

        FloatingActionButton fab = findViewById(R.id.activity_product_detail_messenger_fab);
        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_bounce);

        // Use bounce interpolator with amplitude 0.2 and frequency 20
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20.0);
        myAnim.setInterpolator(interpolator);
        // The bounce animation runs once, when init sets up the views.
        fab.startAnimation(myAnim);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callOrderProduct();
            }
        });
    }

    private void callOrderProduct(){
        // The loading dialog is shown before the request, and every outcome dismisses it. The
        // success path and handleFailure both use dismissAllowingStateLoss, so a late callback
        // after the state is saved does not throw.
        mainLoadingDialog.show(getSupportFragmentManager(), null);
        service.customerOrder(sharePreferenceHelper.getLoginMemberPhone(),productID)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()){
                            mainLoadingDialog.dismissAllowingStateLoss();
                            // Counts up from the stored value, not from the field. With 2 stored,
                            // this gives 3, and setupBadge then saves 3 and shows "3".
                            productCount = sharePreferenceManager.getProductCount() + 1;
                            setupBadge();
                            showToastMyanmar(getString(R.string.lbl_toast_message_two));
                        }else {
                            handleFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        handleFailure();
                    }

                    // Shared by a non-success HTTP status and a transport failure, so both show
                    // the same toast and close the loader.
                    private void handleFailure(){
                        showToastMyanmar(getString(R.string.lbl_toast_message_five));
                        mainLoadingDialog.dismissAllowingStateLoss();
                    }
                });
    }
    private void setupBadge() {
        if (tvProductCount != null) {
            // A zero count only hides the badge and leaves preferences unchanged. A nonzero count
            // is written back, so the next onResume shows the same number.
            if (productCount == 0) {
                if (tvProductCount.getVisibility() != View.GONE) {
                    tvProductCount.setVisibility(View.GONE);
                }
            } else {
                sharePreferenceManager.setProductCount(productCount);
                tvProductCount.setText(String.valueOf(productCount));
                if (tvProductCount.getVisibility() != View.VISIBLE) {
                    tvProductCount.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the working count and shows the badge from the stored value: 0 hides it, and any
        // other number is shown as text.
        productCount = 0;
        int savedCount = sharePreferenceManager.getProductCount();
        if (savedCount == 0)
            tvProductCount.setVisibility(View.GONE);
        else {
            tvProductCount.setVisibility(View.VISIBLE);
            tvProductCount.setText(String.valueOf(savedCount));
        }
    }


    private void getProductById(int id, String user_phone, String date) {
        // The progress bar shows and the content hides until a response arrives; both callbacks
        // hide the progress bar, except a cancelled failure.
        pg_bar.setVisibility(View.VISIBLE);
        linearLayout.setVisibility(View.GONE);
        Log.i("Hein","getProductById: " + id + "::" + user_phone + "::" + date);
        callProduct = service.getProductByid(id, user_phone, date);
        callProduct.enqueue(new Callback<ProductModel>() {
            @Override
            public void onResponse(Call<ProductModel> call, Response<ProductModel> response) {
                pg_bar.setVisibility(View.GONE);
                // A successful status with a null body still shows the content layout, but the
                // product fields are left as they were.
                if (response.isSuccessful()) {
                    linearLayout.setVisibility(View.VISIBLE);
                    result = response.body();
                    if (result != null) {
                        tv_product_name.setMyanmarText(result.getProductName());
                        // A null category is shown as empty text so the view never keeps leftover
                        // text.
                        if (result.getCategory() != null)
                            tv_product_category.setMyanmarText(result.getCategory());
                        else
                            tv_product_category.setMyanmarText("");
                        // A description counts only if it is non-null and not just whitespace.
                        // Otherwise both the divider and the detail label block are hidden.
                        if ((result.getProductDescription() != null) && !TextUtils.isEmpty(result.getProductDescription().trim())) {
                            divider.setVisibility(View.VISIBLE);
                            layout_lbl_detail.setVisibility(View.VISIBLE);
                            tv_product_des.setMyanmarText(result.getProductDescription());
                        } else {
                            divider.setVisibility(View.GONE);
                            layout_lbl_detail.setVisibility(View.GONE);
                        }
                        // Any non-null remark is shown, including an empty one; only null hides
                        // the view.
                        if (result.getRemark()!=null){
                            tv_remark.setVisibility(View.VISIBLE);
                            tv_remark.setMyanmarText(result.getRemark());
                        }else {
                            tv_remark.setVisibility(View.GONE);
                        }
                        // A price of 0 or less hides the whole price row and its divider. A
                        // positive price, such as 5000, is shown as the number followed by the
                        // currency word.
                        if (result.getPrice() > 0) {
                            llProductPriceMain.setVisibility(View.VISIBLE);
                            tv_price.setVisibility(View.VISIBLE);
                            priceDivider.setVisibility(View.VISIBLE);
                            tv_price.setMyanmarText(result.getPrice() + " ကျပ်");
                        } else {
                            llProductPriceMain.setVisibility(View.GONE);
                            tv_price.setVisibility(View.GONE);
                            priceDivider.setVisibility(View.GONE);
                        }
                        // When a photo is given, the placeholder shows while it loads and again if
                        // loading fails. A null photo loads the placeholder drawable directly.
                        if (result.getPhoto() != null) {
                            //show photo
                            GlideApp.with(ProductDetailActivity.this)
                                    .load(result.getPhoto())
                                    .placeholder(R.drawable.photo_placeholder)
                                    .error(R.drawable.photo_placeholder)
                                    .into(img_product);
                        } else {
                            GlideApp.with(ProductDetailActivity.this)
                                    .load(R.drawable.photo_placeholder)
                                    .into(img_product);
                        }
                    }
                    // The phone shown comes from the intent extra, not from the response, and is
                    // set on any successful status.
                    if (phone != null)
                        tv_phone.setMyanmarText(phone);

                } else {
                    // On an error status the content is hidden and a retry button appears. Its
                    // listener calls getProductById again with a new timestamp and hides itself.
                    alertDialogHelper.showDialog(R.drawable.connection_error, getResources().getString(R.string.txt_connection_problem));
                    btnRetry.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.GONE);
                    btnRetry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getProductById(productID, sharePreferenceHelper.getLoginMemberPhone(),
                                    myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
                            btnRetry.setVisibility(View.GONE);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ProductModel> call, Throwable t) {
                // A call cancelled by onDestroy also lands here; returning early keeps the
                // callback from touching views or showing a dialog on a destroyed screen.
                if (call.isCanceled()) {
                    return;
                }
                pg_bar.setVisibility(View.GONE);
                alertDialogHelper.showDialog(R.drawable.connection_error, getResources().getString(R.string.txt_connection_problem));
                btnRetry.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                btnRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getProductById(productID, sharePreferenceHelper.getLoginMemberPhone(),
                                myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
                        btnRetry.setVisibility(View.GONE);
                    }
                });
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancelling sends the pending callback to onFailure with isCanceled() true, which that
        // method ignores.
        if (callProduct != null) {
            callProduct.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    private void showToastMyanmar(String message){
        // On devices that render Zawgyi, the Unicode string resource is converted with
        // Rabbit.uni2zg before it is shown; otherwise it is shown unchanged.
        if (deviceMMFont.equals("mm_zawgyi")) {
            Toast.makeText(this, Rabbit.uni2zg(message), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_product_detail;
    }

}
