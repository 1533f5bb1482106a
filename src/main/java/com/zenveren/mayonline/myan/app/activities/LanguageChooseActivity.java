package com.zenveren.mayonline.myan.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.auth.LoginActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

/**
 * First-run language choice, opened by SplashActivity while no language is stored. It offers the
 * ten languages of SettingLanguageChooseActivity on the same layout; a tap stores the language
 * and moves on to the login screen.
 */
public class LanguageChooseActivity extends BaseActivity {

    private SharePreferenceManager sharePreferenceManager;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting_language_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(false);
        setupToolbarText(getResources().getString(R.string.chooseLanguage));
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("LanguageChooseScreen");
    }

    private void init() {
        sharePreferenceManager = new SharePreferenceManager(this);
        analyticsHelper = new AnalyticsHelper(this);
        new KpiDetailCollectHelper(this).collectDetailKpi("LanguageChoose", "Screen_View", "LanguageChoose", "");

        // No language is marked as available on the first run.
        findViewById(R.id.language_available_text).setVisibility(View.GONE);

        RadioGroup radioGroup = findViewById(R.id.radioText);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // The names are the ones SettingLanguageChooseActivity stores.
            switch (checkedId) {
                case R.id.radioKayinPoe:
                    chooseLanguage("PoeKayin");
                    break;
                case R.id.radioKayinSaKaw:
                    chooseLanguage("SakawKayin");
                    break;
                case R.id.radioMon:
                    chooseLanguage("Mon");
                    break;
                case R.id.radioShan:
                    chooseLanguage("Shan");
                    break;
                case R.id.radioRakhine:
                    chooseLanguage("Rakhine");
                    break;
                case R.id.radioKachin:
                    chooseLanguage("Kachin");
                    break;
                case R.id.radioChin:
                    chooseLanguage("Chin");
                    break;
                case R.id.radioKayah:
                    chooseLanguage("Kayah");
                    break;
                case R.id.radioTaAung:
                    chooseLanguage("TaAung");
                    break;
                default:
                    chooseLanguage("Myanmar");
                    break;
            }
        });
    }

    private void chooseLanguage(String language) {
        sharePreferenceManager.setLanguageChoose(language);
        analyticsHelper.sendEvent("LanguageChooseScreen", "LanguageChoose.Select", language, "select_content");
        // The same flags as the Splash route to the login screen: Back does not come back here.
        startActivity(new Intent(getApplicationContext(), LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
