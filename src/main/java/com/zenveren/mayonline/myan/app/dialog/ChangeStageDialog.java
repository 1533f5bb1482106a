/*
 * Asks the shop owner to confirm a status change for one ordered product, showing its photo, name,
 * quantity, price and a status badge. A status of exactly "Pending" or "Confirm" picks the title,
 * badge text and background, and logs one analytics event and one KPI entry. Confirm hands the
 * model to the listener only when a connection is present, and closes the dialog either way.
 * Cancel only closes it. The listener is a plain field that the caller sets after creating the
 * dialog through newInstance.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.OrderProductModel;

import de.hdodenhof.circleimageview.CircleImageView;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class ChangeStageDialog extends DialogFragment {

    /**
     * Bundle key for the parcelled order item.
     */
    private static final String ARG_CART_PARAM = "cartParam";

    private OrderProductModel orderProductModel;

    private AppCompatTextView tvStatusTitle;
    private CircleImageView ivPhoto;
    private MMTextView tvTitle, tvQuantity, tvStatus, tvPrice;
    private MMButtonView btnConfirm, btnCancel;
    private StatusChangeClickListener listener;

    /**
     * The item is stored as a Parcelable argument, so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static ChangeStageDialog newInstance(OrderProductModel param) {
        ChangeStageDialog fragment = new ChangeStageDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CART_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be set before Confirm is tapped, because the click handler calls it without a null
     * check.
     */
    public void setListener(StatusChangeClickListener listener) {
        this.listener = listener;
    }

    public interface StatusChangeClickListener {
        void onClickConfirm(OrderProductModel orderProductModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.Dialog_Style);

        // Back press and outside touches cannot close the dialog; only Cancel or Confirm can.
        setCancelable(false);

        orderProductModel = getArguments().getParcelable(ARG_CART_PARAM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_stage, container, false);
        bindViews(view);
        init();
        return view;
    }

    private void bindViews(View view) {
        tvStatusTitle = view.findViewById(R.id.tv_dcStatusTitle);
        ivPhoto = view.findViewById(R.id.iv_dcPhoto);
        tvTitle = view.findViewById(R.id.tv_dcTitle);
        tvQuantity = view.findViewById(R.id.tv_dcQuantity);
        tvStatus = view.findViewById(R.id.tv_dcStatus);
        tvPrice = view.findViewById(R.id.tv_dcPrice);
        btnConfirm = view.findViewById(R.id.imgv_ok);
        btnCancel = view.findViewById(R.id.imgv_cancel);
    }

    private void init() {
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(requireActivity());
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(getActivity());

        // Exact, case-sensitive match. Any other status leaves the title and badge as the layout
        // defines them and logs nothing.
        if (orderProductModel.getStatus().equals("Pending")) {

            analyticsHelper.sendEvent(
                    "OwnerManageOrderScreen",
                    "Status : ",
                    "Pending",
                    "view_item"
            );

            kpiDetailCollectHelper.collectDetailKpi(
                    "Owner Manage Order",
                    "Event",
                    "Status : ", "Pending");

            tvStatusTitle.setText(getString(R.string.lbl_shop_title_pending));
            tvStatus.setMyanmarText(getString(R.string.lbl_shop_filter_pending));
            tvStatus.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_pending));
        } else if (orderProductModel.getStatus().equals("Confirm")) {
            analyticsHelper.sendEvent(
                    "OwnerManageOrderScreen",
                    "Status : ",
                    "Confirm",
                    "view_item"
            );

            kpiDetailCollectHelper.collectDetailKpi(
                    "Owner Manage Order",
                    "Event",
                    "Status : ", "Confirm");

            tvStatusTitle.setText(getString(R.string.lbl_shop_title_confirm));
            tvStatus.setMyanmarText(getString(R.string.lbl_shop_filter_confirm));
            tvStatus.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_confirm));
        }

        // Glide needs a live activity here; without one, the photo is not loaded.
        if (getActivity() != null) {
            // With a photo URL, it loads with placeholder and error images, and a tap opens a
            // larger preview. Without one, only the placeholder drawable is shown and no tap
            // handler is set.
            if (orderProductModel.getPhoto() != null) {
                GlideApp.with(getActivity())
                        .load(orderProductModel.getPhoto())
                        .placeholder(R.drawable.photo_placeholder)
                        .error(R.drawable.photo_error_placeholder)
                        .into(ivPhoto);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageDetailsDialog dialog = ImageDetailsDialog.newInstance(orderProductModel.getPhoto());
                        // The preview uses the activity's fragment manager, not this dialog's
                        // child manager, so it does not belong to this dialog.
                        dialog.show(requireActivity().getSupportFragmentManager(), dialog.getClass().getName());
                    }
                });
            } else {
                GlideApp.with(getActivity())
                        .load(R.drawable.photo_placeholder)
                        .placeholder(R.drawable.photo_placeholder)
                        .error(R.drawable.photo_error_placeholder)
                        .into(ivPhoto);
            }
        }
        tvTitle.setMyanmarText(orderProductModel.getProductName());
        // For example, a quantity of 3 shows as "Quantity : 3".
        tvQuantity.setMyanmarText("Quantity : " + orderProductModel.getQuantity());
        // A zero price is shown as a dash; any other price is shown followed by " MMK".
        if (orderProductModel.getPrice() == 0) {
            tvPrice.setMyanmarText("-");
        } else {
            tvPrice.setMyanmarText(orderProductModel.getPrice() + " MMK");
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, only a toast appears and the listener is not told.
                if (MyConnectionDetector.isConnectingToInternet(requireActivity())) {
                    listener.onClickConfirm(orderProductModel);
                } else {
                    Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
                // Runs in both branches, so an offline user must reopen the dialog to try again.
                dismiss();
            }
        });
    }
}
