/*
 * Lists ordered products for either a user view or an admin view, using BaseAdapter, which holds
 * the items as Pageable. onCreateCustomViewHolder inflates item_shop_portal into a CartHolder.
 * onBindCustomViewHolder casts the item at each position to OrderProductModel and calls bindCart,
 * which sets the code, name, quantity, price, status badge and photo, then uses the type string
 * and the order status to decide which buttons show. Taps on the row, delete, phone and scan are
 * forwarded to a ShoppingCartClickListener given through setListener. The header hooks do no work.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.OrderProductModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class CartRVAdapter extends BaseAdapter {

    private Context context;
    /**
     * Compared against USER_TYPE "1" and ADMIN_TYPE "2". For any other value, the row click and
     * the phone and scan visibility are left as the layout or an earlier bind set them. It must
     * not be null, since equals is called on it.
     */
    public String type;
    public static final String USER_TYPE = "1";
    public static final String ADMIN_TYPE = "2";
    /**
     * Every tap handler calls this directly, so it has to be set before the user can tap a bound
     * row.
     */
    private ShoppingCartClickListener listener;

    public CartRVAdapter(Context context, ArrayList<Pageable> categoryList, String type) {
        super(categoryList);
        this.context = context;
        this.type = type;
    }

    /**
     * Can be called after binding, because the handlers look up the listener when tapped, not when
     * bound.
     */
    public void setListener(ShoppingCartClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_portal, parent, false);
        RecyclerView.ViewHolder holder = new CartHolder(view);

        return holder;
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        CartHolder cartHolder = (CartHolder) holder;
        // Every item in the list must be an OrderProductModel; any other Pageable here throws
        // ClassCastException.
        OrderProductModel orderProductModel = (OrderProductModel) getItemsList().get(position);
        cartHolder.bindCart(orderProductModel);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }


    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        // Returning null means this adapter supplies no header view of its own.
        return null;
    }


    /**
     * Not static, so it can read the adapter's context, type and listener.
     */
    private class CartHolder extends RecyclerView.ViewHolder {
        private LinearLayout llOrderContainer;
        private CircleImageView civProduct;
        private MMTextView tvOrderCode, tvName, tvOrderCount, tvPrice, tvStage, btnPhone, btnScan;
        private AppCompatImageView imgDelete;

        CartHolder(@NonNull View itemView) {
            super(itemView);
            llOrderContainer = itemView.findViewById(R.id.item_sp_orderContainer);
            civProduct = itemView.findViewById(R.id.item_sp_img);
            tvOrderCode = itemView.findViewById(R.id.item_sp_code);
            tvName = itemView.findViewById(R.id.item_sp_name);
            tvOrderCount = itemView.findViewById(R.id.item_sp_category);
            tvPrice = itemView.findViewById(R.id.item_sp_price);
            tvStage = itemView.findViewById(R.id.item_sp_stage);
            btnPhone = itemView.findViewById(R.id.item_sp_phone);
            btnScan = itemView.findViewById(R.id.item_sp_scan);
            imgDelete = itemView.findViewById(R.id.item_sp_delete);
        }

        /**
         * Sets every text field first, then wiring and visibility by type and status, then the
         * photo and the delete handler.
         */
        void bindCart(final OrderProductModel orderProductModel) {
            //bind data
            tvOrderCode.setMyanmarText("Product Code - #" + orderProductModel.getProductId());
            tvName.setMyanmarText(orderProductModel.getProductName());
            tvOrderCount.setMyanmarText("Quantity : " + orderProductModel.getQuantity());

            // A price of zero shows "-". Any other price is followed by "MMK" with no space, so
            // 1500 shows "1500MMK".
            if (orderProductModel.getPrice() == 0) {
                tvPrice.setMyanmarText("-");
            } else {
                tvPrice.setMyanmarText(orderProductModel.getPrice() + "MMK");
            }

            tvStage.setMyanmarText(orderProductModel.getStatus());

            // Admin rows get all three handlers (phone, scan and row click). The status switch
            // below then decides which of the buttons stay visible.
            if (type.equals(ADMIN_TYPE)) {
                // Made visible here first; the Confirm and Deliver cases then hide it again.
                btnPhone.setVisibility(View.VISIBLE);
                btnPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPhoneCallBtnClicked(orderProductModel.getUserPhonenumber());
                    }
                });

                btnScan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onQRCodeScanBtnClicked(orderProductModel);
                    }
                });

                llOrderContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCartItemClicked(orderProductModel);
                    }
                });

                //stage
                switch (orderProductModel.getStatus()) {
                    // Status strings must match exactly. For any other status, the delete icon,
                    // the scan button and the stage background keep whatever an earlier bind of
                    // this recycled holder left. A null status throws NullPointerException when it
                    // is switched on.
                    case "Confirm":
                        imgDelete.setVisibility(View.GONE);
                        btnPhone.setVisibility(View.GONE);
                        btnScan.setVisibility(View.VISIBLE);
                        tvStage.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_confirm));
                        break;
                    case "Deliver":
                        imgDelete.setVisibility(View.GONE);
                        btnPhone.setVisibility(View.GONE);
                        btnScan.setVisibility(View.GONE);
                        tvStage.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_deliver));
                        break;
                    // Pending is the only admin state that offers delete and a phone call; Confirm
                    // is the only one that offers scan.
                    case "Pending":
                        imgDelete.setVisibility(View.VISIBLE);
                        btnPhone.setVisibility(View.VISIBLE);
                        btnScan.setVisibility(View.GONE);
                        tvStage.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_pending));
                        break;
                }

            } else if (type.equals(USER_TYPE)) {
                // User rows get only the row click; the phone and scan handlers are not attached
                // in this branch.
                llOrderContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onCartItemClicked(orderProductModel);
                    }
                });

                // Users never see the phone or scan buttons, whatever the status.
                btnPhone.setVisibility(View.GONE);
                btnScan.setVisibility(View.GONE);

                //stage
                switch (orderProductModel.getStatus()) {
                    case "Confirm":
                        imgDelete.setVisibility(View.GONE);
                        tvStage.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_confirm));
                        break;
                    case "Deliver":
                        imgDelete.setVisibility(View.GONE);
                        tvStage.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_deliver));
                        break;
                    case "Pending":
                        // As for admins, users can delete only a Pending order.
                        imgDelete.setVisibility(View.VISIBLE);
                        tvStage.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_pending));
                        break;
                }
            }

            // A null photo loads the placeholder drawable itself, so the image view is always
            // refreshed and never keeps an earlier row's picture.
            if (orderProductModel.getPhoto() != null) {
                GlideApp.with(context)
                        .load(orderProductModel.getPhoto())
                        .placeholder(R.drawable.photo_placeholder)
                        .error(R.drawable.photo_error_placeholder)
                        .into(civProduct);
            } else {
                GlideApp.with(context)
                        .load(R.drawable.photo_placeholder)
                        .placeholder(R.drawable.photo_placeholder)
                        .error(R.drawable.photo_error_placeholder)
                        .into(civProduct);
            }

            //delete
            imgDelete.setOnClickListener(new View.OnClickListener() {
                // Attached for every type, even when the icon is hidden; it only receives taps
                // while the status makes the icon visible.
                @Override
                public void onClick(View v) {
                    listener.onDeleteItemClicked(orderProductModel);
                }
            });
        }
    }

    /**
     * Callbacks for the row's taps; the phone callback receives the order's phone number, and the
     * others receive the whole order model.
     */
    public interface ShoppingCartClickListener {
        void onCartItemClicked(OrderProductModel orderProductModel);

        void onDeleteItemClicked(OrderProductModel orderProductModel);

        void onPhoneCallBtnClicked(String phone);

        void onQRCodeScanBtnClicked(OrderProductModel orderProductModel);
    }
}
