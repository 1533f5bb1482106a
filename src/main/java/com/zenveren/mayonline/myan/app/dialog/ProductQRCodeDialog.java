/*
 * Shows a cancelable dialog with a product's name, its product code and a QR code for the order
 * the product belongs to. newInstance stores the order product in the arguments, onCreate reads it
 * back, and onCreateView binds the views before init fills them. The QR payload joins the
 * logged-in member's phone, taken from shared preferences, to the order id with "@", and
 * QRCodeHelper renders it as a bitmap with a logo.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.QRCodeHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.OrderProductModel;

import java.util.HashMap;
import java.util.Map;

import mm.technomation.mmtext.MMTextView;

public class ProductQRCodeDialog extends DialogFragment {

    private static final String ARG_PRODUCT = "arg_product";
    private OrderProductModel orderProductModel;

    private MMTextView tvProductName;
    private MMTextView tvProductCode;
    private AppCompatImageView ivQRCode;

    public static ProductQRCodeDialog newInstance(OrderProductModel orderProductModel) {
        ProductQRCodeDialog productQRCodeDialog = new ProductQRCodeDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PRODUCT, orderProductModel);
        productQRCodeDialog.setArguments(bundle);
        return productQRCodeDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Style);
        // A missing parcelable leaves orderProductModel null, and init then skips filling the
        // views.
        orderProductModel = getArguments().getParcelable(ARG_PRODUCT);
        // Cancelable, so a back press or a touch outside closes the dialog.
        setCancelable(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_qrcode_dialog, container, false);

        bindViews(view);
        init();
        return view;
    }

    private void bindViews(View view) {
        tvProductName = view.findViewById(R.id.pd_product_name);
        tvProductCode = view.findViewById(R.id.pd_product_code);
        ivQRCode = view.findViewById(R.id.pd_product_qr_code);
    }

    private void init() {
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(getContext());
        // With no product, the name, code and QR views keep whatever the layout gives them.
        if(orderProductModel != null) {
            tvProductName.setMyanmarText(orderProductModel.getProductName());
            // The label shows the product id; for example, id 42 becomes "Product Code - #42".
            tvProductCode.setMyanmarText("Product Code - #" + orderProductModel.getProductId());

            // The QR code holds the order id, not the product id; for example, phone 09123 and
            // order id 7 give "09123@7".
            String qrCodeData = sharePreferenceHelper.getLoginMemberPhone() +"@" + orderProductModel.getOrderId();
            generateProductQRCode(qrCodeData);
        }
    }

    /**
     * Generate QR Code and show QR Code to UI.
     */
    private void generateProductQRCode(String qrCodeData) {
        try {
            Map<EncodeHintType, ErrorCorrectionLevel> hintMap = new HashMap<EncodeHintType, ErrorCorrectionLevel>();
            // H is the highest of ZXing's error-correction levels, so the most of the code can be
            // covered or damaged and still scan.
            hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            // Asks for a 300 by 300 code with a 50 by 50 logo taken from R.drawable.shop, encoding
            // the text as UTF-8.
            QRCodeHelper.QRCodeCreateParam qrCodeCreateParam = new QRCodeHelper.QRCodeCreateParam()
                    .setQrCodeData(qrCodeData)
                    .setQrCodeWidth(300)
                    .setQrCodeHeight(300)
                    .setCharset("UTF-8")
                    .setHintMap(hintMap)
                    .setLogoResId(R.drawable.shop)
                    .setLogoWidth(50)
                    .setLogoHeight(50)
                    .setContext(getContext());

            Bitmap qrCodeBitmap = QRCodeHelper.createQRCodeWithLogo(qrCodeCreateParam);
            ivQRCode.setImageBitmap(qrCodeBitmap);

        } catch (Exception ex){
            // Any failure is only logged, and the image view keeps whatever it showed before.
            Log.e("ProductQRCodeDialog", "generateProductQRCode: Fail!", ex);
        }
    }
}
