/*
 * Shows shops as cards with a logo, a name and optional address and phone rows, and passes a card
 * tap to a listener set by the caller. Items are cast to ShopModel, and this adapter builds no
 * header view. After the data-based visibility check, the type string given to the constructor
 * sets the final visibility of the address and phone rows.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.ShopModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class ProductShopListRVAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Compared with "product_owner" on every bind, so it must not be null.
     */
    private String type;
    /**
     * Set through setListener. It must be set before any card is tapped, because onClick calls it
     * directly.
     */
    private OnProductShopListener listener;

    public ProductShopListRVAdapter(Context mContext, ArrayList<Pageable> itemList, String type) {
        super(itemList);
        this.mContext = mContext;
        this.type = type;
    }



    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_item_layout, parent, false);
        return new ProductShopHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ProductShopHolder productShopHolder = (ProductShopHolder) holder;
        // Every item position must hold a ShopModel for this cast to succeed.
        final ShopModel shopModel = (ShopModel) getItemsList().get(position);
        productShopHolder.bindProductShop(shopModel);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        // No header holder is built, and the matching header bind hook below does nothing.
        return null;
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    public void setListener(OnProductShopListener listener){
        this.listener = listener;
    }



    private class ProductShopHolder extends RecyclerView.ViewHolder {

        private CardView cv_shop;
        private MMTextView tv_shop_name;
        private MMTextView tv_address;
        private MMTextView tv_phoneNo;
        private LinearLayout layout_address;
        private LinearLayout layout_phone;
        private CircleImageView imgShopLogo;


        private ProductShopHolder(View itemView) {
            super(itemView);

            cv_shop = itemView.findViewById(R.id.cv_shop);
            layout_address = itemView.findViewById(R.id.shop_item_layout_address);
            layout_phone = itemView.findViewById(R.id.shop_item_layout_phone);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_phoneNo = itemView.findViewById(R.id.tv_phoneNo);
            imgShopLogo = itemView.findViewById(R.id.imgShopLogo);

        }

        void bindProductShop(final ShopModel shopModel) {

            // The logo is loaded unconditionally; a failed load shows the placeholder drawable.
            GlideApp.with(mContext).load(shopModel.getLogo())
                    .placeholder(R.drawable.photo_placeholder)
                    .error(R.drawable.photo_placeholder)
                    .into(imgShopLogo);


            tv_shop_name.setMyanmarText(shopModel.getName());

            // A blank address hides the row and also clears the text, so a recycled card never
            // holds an old address.
            if (shopModel.getAddressMyanmar() != null && !TextUtils.isEmpty(shopModel.getAddressMyanmar().trim()) ) {
                layout_address.setVisibility(View.VISIBLE);
                tv_address.setMyanmarText(shopModel.getAddressMyanmar());
            }
            else {
                layout_address.setVisibility(View.GONE);
                tv_address.setMyanmarText("");
            }

            if (shopModel.getPhNo() != null  && !TextUtils.isEmpty(shopModel.getPhNo().trim()) ) {
                layout_phone.setVisibility(View.VISIBLE);
                tv_phoneNo.setMyanmarText(shopModel.getPhNo());
            }
            else {
                layout_phone.setVisibility(View.GONE);
                tv_phoneNo.setMyanmarText("");
            }


            // This check runs last, so it sets the final visibility. "product_owner" hides both
            // rows even when data exists, and any other type shows both rows, even rows the checks
            // above collapsed and cleared.
            if(type.equals("product_owner")){
                layout_address.setVisibility(View.GONE);
                layout_phone.setVisibility(View.GONE);
            }else {
                layout_address.setVisibility(View.VISIBLE);
                layout_phone.setVisibility(View.VISIBLE);
            }

            // The tap passes the bound shop to the listener, and the caller decides what happens
            // next.
            cv_shop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onShopClicked(shopModel);
                }
            });
        }
    }

    /**
     * Callback for a tapped shop card, receiving that card's ShopModel.
     */
    public interface OnProductShopListener{
        void onShopClicked(ShopModel shopModel);
    }
}
