/*
 * Adapts a list of Pageable items into product cards, with an optional shop header row, for a
 * RecyclerView built on BaseAdapter. The base class receives the item list and calls the create
 * and bind hooks below. Item rows are cast to ProductModel, and header rows are cast to
 * RecyclerHeader carrying a ShopModel. Tapping a product card opens the product detail screen, and
 * tapping its about-shop text opens the shop detail screen; both record the same KPI and analytics
 * event first. The type string passed in decides whether the about-shop text is shown on each
 * card.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.productShop.ProductDetailActivity;
import com.zenveren.mayonline.myan.app.activities.productShop.ShopDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.ProductModel;
import com.zenveren.mayonline.myan.app.models.ShopModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class ProductListRVAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Screen tag checked in bindProduct: "shop_detail" hides the about-shop link and any other
     * value shows it. It must not be null, because equals is called on it for every bound card.
     */
    private String type;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public ProductListRVAdapter(Context mContext, ArrayList<Pageable> itemList, String type) {
        super(itemList);
        this.mContext = mContext;
        this.type = type;
        // The context is cast to Activity here, so passing any other kind of Context throws
        // ClassCastException when the adapter is built.
        analyticsHelper = new AnalyticsHelper((Activity)mContext);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_list_item_layout, parent, false);
        return new ProductViewHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProductViewHolder productViewHolder = (ProductViewHolder) holder;
        // The entry at this position must be a ProductModel; any other Pageable in an item slot
        // fails this cast.
        final ProductModel product = (ProductModel) getItemsList().get(position);
        productViewHolder.bindProduct(product);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_product_list_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header positions must hold a RecyclerHeader whose getHeaderData() is a ShopModel, or one
        // of the two casts throws.
        RecyclerHeader headerItem = (RecyclerHeader) getItemsList().get(position);
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        final ShopModel shopModel = (ShopModel) headerItem.getHeaderData();
        headerViewHolder.bindHeader(shopModel);
    }

    private class ProductViewHolder extends RecyclerView.ViewHolder {

        private CardView cv_product;
        private CircleImageView img_product;
        private MMTextView txt_product_name;
        private MMTextView txt_category;
        private MMTextView txt_productCode;
        private MMTextView txt_AboutShop;


        private ProductViewHolder(View itemView) {
            super(itemView);
            cv_product = itemView.findViewById(R.id.cv_product);
            img_product = itemView.findViewById(R.id.item_img_product);
            txt_product_name = itemView.findViewById(R.id.txt_product_name);
            txt_category = itemView.findViewById(R.id.txt_category);
            txt_productCode = itemView.findViewById(R.id.txt_productCode);
            txt_AboutShop = itemView.findViewById(R.id.txt_about_shop);
            size = (int) Math.ceil(Math.sqrt((512*1024)+(256*1024)));
        }

        private int size;
        void bindProduct(final ProductModel product) {



            // Glide shows the placeholder while loading and the same drawable on failure, so a
            // recycled card shows the placeholder instead of the previous product's photo until
            // the new one arrives.
            GlideApp.with(mContext).load(product.getPhoto())
                    .placeholder(R.drawable.photo_placeholder)
                    .error(R.drawable.photo_placeholder)
                    .into(img_product);


            // A null name is shown as "-" rather than skipped, so a recycled view never keeps the
            // previous row's name.
            if (product.getProductName() != null) {
                txt_product_name.setMyanmarText(product.getProductName());
            }else {
                txt_product_name.setMyanmarText("-");
            }

            // The category view is collapsed when the category is missing. Only null is checked,
            // so an empty string still leaves the view visible and blank.
            if (product.getCategory() != null ) {
                txt_category.setVisibility(View.VISIBLE);
                txt_category.setMyanmarText(product.getCategory());
            }else {
                txt_category.setVisibility(View.GONE);
            }

            // The code is prefixed with "#", so "A12" is shown as "#A12"; a null code is shown as
            // "-".
            if (product.getProductCode() != null ) {
                txt_productCode.setMyanmarText("#"+product.getProductCode());
            }else {
                txt_productCode.setMyanmarText("-");
            }


            // On the shop detail screen the shop is already on display, so the link back to it is
            // hidden there.
            if (type.equals("shop_detail")){
                txt_AboutShop.setVisibility(View.GONE);
            }else {
                txt_AboutShop.setVisibility(View.VISIBLE);
            }

            // Listeners are set again on every bind, which replaces the one from the view's
            // earlier use, so a tap always acts on the product bound last.
            cv_product.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both handlers log this same KPI and analytics pair with the product id, so
                    // the logs do not tell a card tap from an about-shop tap.
                    kpiDetailCollectHelper.collectDetailKpi("ProductItemList","Event", "ProductItem", String.valueOf(product.getProductId()));
                    analyticsHelper.sendEvent("ProductItemListScreen", "ProductItem : ", String.valueOf(product.getProductId()), "view_item");
                    Intent intent = new Intent(mContext, ProductDetailActivity.class);
                    // The detail screen receives the id, phone, name and product type under these
                    // four keys.
                    intent.putExtra("product_id", product.getProductId());
                    intent.putExtra("phone", product.getPhoneNumber());
                    intent.putExtra("product_name",product.getProductName());
                    intent.putExtra("type",product.getType());
                    mContext.startActivity(intent);
                }
            });

            txt_AboutShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    kpiDetailCollectHelper.collectDetailKpi("ProductItemList","Event", "ProductItem", String.valueOf(product.getProductId()));
                    analyticsHelper.sendEvent("ProductItemListScreen", "ProductItem : ", String.valueOf(product.getProductId()), "view_item");
                    Intent intent = new Intent(mContext, ShopDetailActivity.class);
                    // The whole ProductModel is sent as an extra, which needs it to be
                    // Serializable or Parcelable for putExtra to accept it. The "in_app" extra
                    // marks a launch from inside the app.
                    intent.putExtra("productModel", product);
                    intent.putExtra("in_app", "in_app");
                    mContext.startActivity(intent);
                }
            });
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout headerLayout;
        private LinearLayout layoutBusinessType;
        private LinearLayout layoutAddress;
        private LinearLayout layoutPhone;
        private CircleImageView imgShopLogo;
        private MMTextView tv_shop_name;
        private MMTextView tv_address;
        private MMTextView tv_desp;
        private MMTextView tv_phoneNo;

        HeaderViewHolder(View view) {
            super(view);
            headerLayout = (LinearLayout) view.findViewById(R.id.linear_shopList_header);
            layoutBusinessType = (LinearLayout) view.findViewById(R.id.shop_product_list_header_layout_business_type);
            layoutAddress = (LinearLayout) view.findViewById(R.id.shop_product_list_header_layout_address);
            layoutPhone = (LinearLayout) view.findViewById(R.id.shop_product_list_header_layout_phone);
            imgShopLogo = (CircleImageView) view.findViewById(R.id.imgHeaderShopLogo);
            tv_shop_name = view.findViewById(R.id.tv_shop_name);
            tv_address = view.findViewById(R.id.tv_address);
            tv_desp = view.findViewById(R.id.tv_desp);
            tv_phoneNo = view.findViewById(R.id.tv_phoneNo);
        }

        /**
         * Each optional section is shown only when its text is non-null and not blank after
         * trimming; otherwise its whole layout row is collapsed.
         */
        void bindHeader(ShopModel shopModel) {

            // The header container is made visible every time a header is bound.
            headerLayout.setVisibility(View.VISIBLE);
            if (shopModel.getName() != null) {
                tv_shop_name.setMyanmarText(shopModel.getName());
            }

            if (shopModel.getAddressMyanmar() != null && !TextUtils.isEmpty(shopModel.getAddressMyanmar().trim())) {
                layoutAddress.setVisibility(View.VISIBLE);
                tv_address.setMyanmarText(shopModel.getAddressMyanmar());
            }
            else
                layoutAddress.setVisibility(View.GONE);

            // The description fills the business-type row, so that row's visibility follows the
            // description value.
            if (shopModel.getDescription() != null && !TextUtils.isEmpty(shopModel.getDescription().trim())) {
                layoutBusinessType.setVisibility(View.VISIBLE);
                tv_desp.setMyanmarText(shopModel.getDescription());
            }
            else
                layoutBusinessType.setVisibility(View.GONE);

            if (shopModel.getPhNo() != null && !TextUtils.isEmpty(shopModel.getPhNo().trim())) {
                layoutPhone.setVisibility(View.VISIBLE);
                tv_phoneNo.setMyanmarText(shopModel.getPhNo());
            }
            else
                layoutPhone.setVisibility(View.GONE);

            // The logo request is made only when a logo value exists.
            if (shopModel.getLogo() != null) {

                GlideApp.with(mContext).load(shopModel.getLogo())
                        .placeholder(R.drawable.photo_placeholder)
                        .error(R.drawable.photo_placeholder)
                        .into(imgShopLogo);

            }

        }
    }

}
