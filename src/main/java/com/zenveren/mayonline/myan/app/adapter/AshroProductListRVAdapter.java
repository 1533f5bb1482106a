/*
 * Shows a list of medical products from one AshroModelWrapper as cards, each with a detail button
 * and an order button. The adapter takes both the product list and the company info from the
 * wrapper. Each ProductItemHolder keeps the model it was last bound to, so its click handlers,
 * attached once when the holder is created, act on whichever product the recycled row shows now. A
 * click logs a KPI event and an analytics event with the product id, then opens the detail or
 * order screen with the product, company info and menuID. menuID also decides, at bind time, the
 * text colours, button backgrounds, placeholder image and order button visibility.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.productShop.AshroOrderActivity;
import com.zenveren.mayonline.myan.app.activities.productShop.AshroProductDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.ashro.AshroModelWrapper;
import com.zenveren.mayonline.myan.app.models.ashro.MedicalProductModel;

import mm.technomation.mmtext.MMTextView;

public class AshroProductListRVAdapter extends RecyclerView.Adapter<AshroProductListRVAdapter.ProductItemHolder> {

    private final Context mContext;
    private final AshroModelWrapper ashroModelWrapper;
    /**
     * Given by the caller and passed unchanged to both launched screens; of its values only 5 and
     * 6 change how a row is drawn.
     */
    private final int menuID;
    private final KpiDetailCollectHelper kpiDetailCollectHelper;
    private final AnalyticsHelper analyticsHelper;

    public AshroProductListRVAdapter(Context context, AshroModelWrapper wrapper, int menuFlag) {
        this.mContext = context;
        this.ashroModelWrapper = wrapper;
        this.menuID = menuFlag;
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        // The context must be an Activity because it is cast here; any other Context makes the
        // constructor throw ClassCastException.
        this.analyticsHelper = new AnalyticsHelper((Activity) context);
    }

    @NonNull
    @Override
    public ProductItemHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ashro_product, viewGroup, false);
        return new ProductItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductItemHolder viewHolder, int i) {
        // No null check is needed here: getItemCount returns 0 when the product list is null, so
        // no row is ever bound in that case.
        viewHolder.bindProductItem(ashroModelWrapper.getMedicalProduct().get(i));
    }

    @Override
    public int getItemCount() {
        return ashroModelWrapper.getMedicalProduct() != null ? ashroModelWrapper.getMedicalProduct().size() : 0;
    }


    /*
    * ViewHolder Class*/
    class ProductItemHolder extends RecyclerView.ViewHolder {
        private final FrameLayout flDetail, flOrder;
        private final AppCompatImageView ivPhoto;
        private final MMTextView tvName, tvTitle, tvDesc
                , tvDetailBtn, tvOrderBtn;

        /**
         * Replaced on every bind and read by both click handlers, so a click always uses the
         * product shown now, not the one the holder was first bound to.
         */
        private MedicalProductModel medicalProductModel;

        ProductItemHolder(View itemView) {
            super(itemView);
            flDetail = itemView.findViewById(R.id.iap_btn_detail);
            flOrder = itemView.findViewById(R.id.iap_btn_order);
            ivPhoto = itemView.findViewById(R.id.iap_iv);
            tvName = itemView.findViewById(R.id.iap_tv_name);
            tvTitle = itemView.findViewById(R.id.iap_tv_title);
            tvDesc = itemView.findViewById(R.id.iap_tv_desc);
            tvDetailBtn = itemView.findViewById(R.id.btn_detail_tv);
            tvOrderBtn = itemView.findViewById(R.id.btn_order_tv);

            // Before the screen opens, the click is logged twice: the KPI helper records it under
            // "AshroProductList" and the analytics helper under "AshroProductListScreen", both
            // with the product id as a string.
            flDetail.setOnClickListener(view -> {
                // kpi detail collect start
                kpiDetailCollectHelper.collectDetailKpi("AshroProductList", "Event",
                        "Ashro.ProductDetail", String.valueOf(medicalProductModel.getId()));
                // required analytics code start
                analyticsHelper.sendEvent("AshroProductListScreen", "Ashro.ProductDetail",
                        String.valueOf(medicalProductModel.getId()), "view_item");

                // The detail screen gets the same three extras as the order screen below; only the
                // target activity and the event name differ.
                Intent intent = new Intent(mContext, AshroProductDetailActivity.class);
                intent.putExtra("productObj", medicalProductModel);
                intent.putExtra("businessInfo", ashroModelWrapper.getCompanyInfo());
                intent.putExtra("menuID", menuID);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            });

            flOrder.setOnClickListener(view -> {
                // kpi detail collect start
                kpiDetailCollectHelper.collectDetailKpi("AshroProductList", "Event",
                        "Ashro.ProductOrder", String.valueOf(medicalProductModel.getId()));
                // Same logging as the detail button, but with the event name "Ashro.ProductOrder";
                // the analytics action is still "view_item".
                analyticsHelper.sendEvent("AshroProductListScreen", "Ashro.ProductOrder",
                        String.valueOf(medicalProductModel.getId()), "view_item");
                Intent intent = new Intent(mContext, AshroOrderActivity.class);

                intent.putExtra("productObj", medicalProductModel);
                intent.putExtra("businessInfo", ashroModelWrapper.getCompanyInfo());
                intent.putExtra("menuID", menuID);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            });
        }

        //Bind items
        @SuppressLint("SetTextI18n")
        void bindProductItem(MedicalProductModel model) {
            // Only menuID 6 and 5 show the order button and load a photo. For 6, every text view
            // gets one fixed colour and both buttons get the btn_hillway background; for 5, only
            // the placeholder image differs.
            this.medicalProductModel = model;
            //Change Color With Producer
            if (menuID == 6) {
                flOrder.setVisibility(View.VISIBLE);
                tvName.setTextColor(Color.parseColor("#ffbf80"));
                tvTitle.setTextColor(Color.parseColor("#ffbf80"));
                tvDesc.setTextColor(Color.parseColor("#ffbf80"));
                tvDetailBtn.setTextColor(Color.parseColor("#ffbf80"));
                tvOrderBtn.setTextColor(Color.parseColor("#ffbf80"));

                flDetail.setBackgroundResource(R.drawable.btn_hillway);
                flOrder.setBackgroundResource(R.drawable.btn_hillway);

                // The photo address is a fixed base path with the model's photo name appended; the
                // hillway logo is shown while the image loads and again if loading fails.
                GlideApp.with(mContext).load("https://media.example/newsfeed/" + model.getPhotoUrl())
                        .placeholder(R.drawable.img_hillway_logo).error(R.drawable.img_hillway_logo)
                        .into(ivPhoto);
            } else if (menuID == 5) {
                flOrder.setVisibility(View.VISIBLE);
                // Same address rule as above, but the ashro logo is the placeholder and error
                // image.
                GlideApp.with(mContext).load("https://media.example/newsfeed/" + model.getPhotoUrl())
                        .placeholder(R.drawable.img_ashro_logo).error(R.drawable.img_ashro_logo)
                        .into(ivPhoto);
            }

            // The type fills both the name and the title. TextUtils.isEmpty treats null and ""
            // alike, so a missing type shows "-" in both fields.
            if (!TextUtils.isEmpty(model.getType())) {
                tvName.setMyanmarText(model.getType());
                tvTitle.setMyanmarText(model.getType());
            } else {
                tvName.setMyanmarText("-");
                tvTitle.setMyanmarText("-");
            }

            // Same "-" fallback for a null or empty short description.
            if (!TextUtils.isEmpty(model.getShortDescription())) {
                tvDesc.setMyanmarText(model.getShortDescription());
            } else {
                tvDesc.setMyanmarText("-");
            }
        }
    }
}
