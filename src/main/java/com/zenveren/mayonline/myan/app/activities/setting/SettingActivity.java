package com.zenveren.mayonline.myan.app.activities.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.SettingMenuAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConstant;
import com.zenveren.mayonline.myan.app.helper.QRCodeHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.SettingModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Settings menu (SettingMenuAdapter routes by item id) under the member's own referral QR code,
 * the one RefQRCodeExplainDialog tells about and ReferralActivity scans.
 */
public class SettingActivity extends BaseActivity {

    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.title_setting));

        analyticsHelper = new AnalyticsHelper(this);
        new KpiDetailCollectHelper(this).collectDetailKpi("Settings", "Screen_View", "Settings", "");

        showReferralQRCode();
        setupMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("SettingsScreen");
    }

    /**
     * The code holds "<login phone>_<ANDROID_ID>" signed with the app key, in the form
     * ReferralActivity reads: "<phone>_<androidId>KKT<signature>". When it cannot be made (no
     * signing key) the code stays hidden.
     */
    private void showReferralQRCode() {
        String qrCodeData = new SharePreferenceHelper(this).getLoginMemberPhone() + "_"
                + MyConstant.getAndroidId(getContentResolver());

        Map<EncodeHintType, ErrorCorrectionLevel> hintMap = new HashMap<>();
        // The logo covers the middle of the code; level H still reads it.
        hintMap.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        QRCodeHelper.QRCodeCreateParam qrCodeCreateParam = new QRCodeHelper.QRCodeCreateParam()
                .setQrCodeData(qrCodeData)
                .setQrCodeWidth(300)
                .setQrCodeHeight(300)
                .setCharset("UTF-8")
                .setHintMap(hintMap)
                .setLogoResId(R.drawable.main_app_icon)
                .setLogoWidth(50)
                .setLogoHeight(50)
                .setContext(this);
        Bitmap qrCodeBitmap;
        try {
            qrCodeBitmap = QRCodeHelper.createQRCodeWithLogoAndDigitalSignature(qrCodeCreateParam, qrCodeData);
        } catch (LinkageError e) {
            // The key comes from the native library "keys"; a build without it cannot sign.
            Log.e("SettingActivity", "showReferralQRCode: no signing key", e);
            qrCodeBitmap = null;
        }

        if (qrCodeBitmap != null) {
            ImageView ivQRCode = findViewById(R.id.activity_setting_iv_qr_code);
            ivQRCode.setImageBitmap(qrCodeBitmap);
        } else {
            findViewById(R.id.activity_setting_layout_qr_code).setVisibility(View.GONE);
        }
    }

    /**
     * The ids are the ones SettingMenuAdapter.menuClick acts on; logout comes last.
     */
    private void setupMenu() {
        ArrayList<SettingModel> menuList = new ArrayList<>();
        menuList.add(newSettingModel(1, getString(R.string.lbl_profile), R.drawable.ic_profile));
        menuList.add(newSettingModel(3, getString(R.string.lbl_notification), R.drawable.ic_noti));
        menuList.add(newSettingModel(7, getString(R.string.txt_setting_portal_agents), R.drawable.ic_portal_profile));
        menuList.add(newSettingModel(8, getString(R.string.txt_setting_location), android.R.drawable.ic_menu_mylocation));
        menuList.add(newSettingModel(9, getString(R.string.chooseLanguage), android.R.drawable.ic_menu_sort_alphabetically));
        menuList.add(newSettingModel(10, getString(R.string.txt_setting_user_guide), android.R.drawable.ic_menu_help));
        menuList.add(newSettingModel(4, getString(R.string.txt_setting_logout), android.R.drawable.ic_lock_power_off));

        RecyclerView rvMenu = findViewById(R.id.activity_setting_rv_menu);
        rvMenu.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows the settings description panel of this layout when it is created.
        rvMenu.setAdapter(new SettingMenuAdapter(menuList, this));
    }

    private SettingModel newSettingModel(int id, String title, int icon) {
        SettingModel model = new SettingModel();
        model.setId(id);
        model.setTitle(title);
        model.setIcon(icon);
        return model;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
