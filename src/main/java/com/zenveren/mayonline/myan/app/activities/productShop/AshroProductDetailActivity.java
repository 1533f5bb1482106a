/*
 * Shows the details of one product passed in the launching intent, with optional seller contact
 * details, and opens the order screen for that product. onCreate binds the views and then runs
 * init. init sizes the photo, fills the text views from the product parcel and attaches the order
 * button only when a product is present. Tapping the order button logs a KPI and an analytics
 * event, then starts AshroOrderActivity with the same product parcel.
 */
package com.zenveren.mayonline.myan.app.activities.productShop;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.ashro.CompanyInfoModel;
import com.zenveren.mayonline.myan.app.models.ashro.MedicalProductModel;

import mm.technomation.mmtext.MMTextView;

public class AshroProductDetailActivity extends BaseActivity {
    private AppCompatImageView ivPhoto;
    private MMTextView tvTitle, tvType, tvPrice, tvDescription, tvGuide, tvForm, tvOwner;
    private LinearLayout btnOrder;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);

        // bindViews must run first, because init sizes and fills these views.
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String screenName = "AshroProductDetailScreen";
        analyticsHelper.sendScreenName(screenName);
    }

    private void bindViews() {
        ivPhoto = findViewById(R.id.aspd_iv);
        tvTitle = findViewById(R.id.aspd_tv_title);
        tvType = findViewById(R.id.aspd_tv_type);
        tvPrice = findViewById(R.id.aspd_tv_price);
        tvDescription = findViewById(R.id.aspd_tv_desc);
        tvGuide = findViewById(R.id.aspd_tv_guide);
        tvForm = findViewById(R.id.aspd_tv_form);
        tvOwner = findViewById(R.id.aspd_tv_owner);
        btnOrder = findViewById(R.id.aspd_btn_order);
    }

    private void init() {
        analyticsHelper = new AnalyticsHelper(this);

        kpiDetailCollectHelper = new KpiDetailCollectHelper(AshroProductDetailActivity.this);
        kpiDetailCollectHelper.collectDetailKpi("AshroProductDetail", "Screen_View", "AshroProductDetail", "");

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int mWidth = size.x;
        // The photo height is set to a 16:9 ratio of the screen width using integer division; a
        // 1080-pixel-wide screen gives 1080*9/16 = 607.
        ivPhoto.getLayoutParams().height = (mWidth * 9) / 16;
        // requestLayout makes the new height take effect, since only the layout params object was
        // edited.
        ivPhoto.requestLayout();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            final MedicalProductModel medicalProduct = extras.getParcelable("productObj");
            CompanyInfoModel companyInfo = extras.getParcelable("businessInfo");

            if (medicalProduct != null) {

                // The toolbar title is set only when a product is present; otherwise no title text
                // is set here.
                setupToolbarText(medicalProduct.getType());

                String url = "https://media.example/newsfeed/" + medicalProduct.getPhotoUrl();

                GlideApp.with(getApplicationContext())
                        .load(url)
                        .placeholder(R.drawable.img_ashro_logo)
                        .error(R.drawable.img_ashro_logo)
                        .into(ivPhoto);

                tvTitle.setMyanmarText(medicalProduct.getType());
                tvType.setMyanmarText(medicalProduct.getBrandName());
                tvPrice.setMyanmarText("Ks " + medicalProduct.getPrice());
                tvDescription.setMyanmarText(medicalProduct.getDescription());
                tvGuide.setMyanmarText(medicalProduct.getPrescription());
                tvForm.setMyanmarText(medicalProduct.getPackingType());

                // The seller block is three lines: contact name, address, then contact number.
                // Without business info the owner view keeps whatever text the layout gives it.
                if (companyInfo != null) {
                    String desc = companyInfo.getContactName() +
                            "\n" + companyInfo.getAddress() +
                            "\n" + companyInfo.getContactNo();
                    tvOwner.setMyanmarText(desc);
                }

                btnOrder.setVisibility(View.VISIBLE);
                btnOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        kpiDetailCollectHelper.collectDetailKpi("AshroProductDetail", "Event", "Ashro.ProductOrder",
                                String.valueOf(medicalProduct.getId()));

                        analyticsHelper.sendEvent("AshroProductDetailScreen",
                                "Ashro.ProductOrder", String.valueOf(medicalProduct.getId()), "view_item");

                        Intent intent = new Intent(getApplicationContext(), AshroOrderActivity.class);
                        // The product is forwarded under the same productObj key that
                        // AshroOrderActivity reads its product from.
                        intent.putExtra("productObj", medicalProduct);
                        startActivity(intent);
                    }
                });


            } else {
                // Without a product there is nothing to order, so the button is hidden.
                btnOrder.setVisibility(View.GONE);
            }

            // The color is applied whenever extras exist, even without a product; with no extras
            // the toolbar keeps its default color.
            setupToolbarBgColor("#2E3482");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ashro_product_detail;
    }
}
