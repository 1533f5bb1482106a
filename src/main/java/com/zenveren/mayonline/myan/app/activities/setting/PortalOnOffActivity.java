/*
 * Shows one on/off switch for a single portal, chosen by the id of a MainMenuModel passed in the
 * launching intent, or for the owner shop when no model arrives. onCreate reads the model, then
 * init sets the labels and description, loads the switch from the stored preference flag for that
 * portal, and registers the toggle listener. Turning on any listed portal other than the referral
 * portal sets its own flag and clears the other seven shared flags, so those flags end with only
 * that one on. After any toggle the task is cleared, MainAppActivity starts fresh and this screen
 * finishes.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.MainAppActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.DetailDescriptionHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

/**
 * The listener registered in init reads mainMenuModel and sharePreferenceHelper on every change,
 * so both must already be set when the user first touches the switch.
 */
public class PortalOnOffActivity extends BaseActivity {
    /**
     * Kept as a field because the change listener reads and sets it.
     */
    private SwitchCompat swPortal;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Null when the intent has no extras or no "PassCodeData" entry, and a null model selects the
     * owner shop branch in both init and the listener.
     */
    private MainMenuModel mainMenuModel;
    /**
     * Created in init rather than here, so it is usable only after onCreate has called init.
     */
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * Also used in onResume, which the activity lifecycle runs after onCreate, so init has already
     * assigned it by then.
     */
    private AnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getParcelable returns null when the key is absent, which leads to the owner shop
            // branch.
            mainMenuModel = bundle.getParcelable("PassCodeData");
        }

        // Must come after the model is read, because every labelling and preference choice in init
        // depends on it.
        init();


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sent on every resume, unlike the KPI screen view in init, which is recorded once per
        // creation.
        analyticsHelper.sendScreenName("PortalOnOffScreen");
    }

    private void init() {
        // Both helpers are created before the first KPI call below and before any clickEvent,
        // which needs both of them.
        kpiDetailCollectHelper = new KpiDetailCollectHelper(PortalOnOffActivity.this);
        analyticsHelper = new AnalyticsHelper(PortalOnOffActivity.this);

        // Records the screen view with an empty detail value. Toggle events later fill that slot
        // with the module name.
        kpiDetailCollectHelper.collectDetailKpi("Portal_On_Off", "Screen_View", "Portal_On_Off", "");
        MMTextView tvTitle = findViewById(R.id.toolbar_title);
        MMTextView tvPortalMessage = findViewById(R.id.tvPortalMessage);
        swPortal = findViewById(R.id.mySwitch);
        // The switch goes through the same mmtext library that provides the MMTextView labels
        // above.
        mmtext.prepareView(this, swPortal, 1, true, true);

        DetailDescriptionHelper detailDescriptionHelper = new DetailDescriptionHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(PortalOnOffActivity.this);
        if (mainMenuModel != null) {
            // An id that matches no case leaves the title, message and switch as the layout
            // defines them, yet toggling still restarts the main screen.
            switch (mainMenuModel.getId()) {
                case 2222:
                    tvTitle.setMyanmarText(getString(R.string.lbl_chsp));
                    tvPortalMessage.setMyanmarText(getString(R.string.chsp_on_off));
                    // The stored state is applied before the listener is registered below, so
                    // loading it does not fire the listener and trigger a restart.
                    swPortal.setChecked(sharePreferenceHelper.isChspOn());
                    // Ids 2222, 3333 and 4444 share this general description. The other ids and
                    // the owner shop each use their own description string.
                    detailDescriptionHelper.showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_general_on_off_desc), null, null);
                    break;
                case 1111:
                    tvTitle.setMyanmarText(getString(R.string.lbl_mnma));
                    tvPortalMessage.setMyanmarText(getString(R.string.mnma_on_off));
                    swPortal.setChecked(sharePreferenceHelper.isMNMAOn());
                    detailDescriptionHelper.showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_mnma_on_off_desc), null, null);
                    break;
                case 3333:
                    tvTitle.setMyanmarText(getString(R.string.lbl_wwa));
                    tvPortalMessage.setMyanmarText(getString(R.string.wwa_on_off));
                    swPortal.setChecked(sharePreferenceHelper.isWwaOn());
                    detailDescriptionHelper.showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_general_on_off_desc), null, null);
                    break;
                case 4444:
                    tvTitle.setMyanmarText(getString(R.string.lbl_sgp));
                    tvPortalMessage.setMyanmarText(getString(R.string.sgp_on_off));
                    swPortal.setChecked(sharePreferenceHelper.isSunGpOn());
                    detailDescriptionHelper.showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_general_on_off_desc), null, null);
                    break;
                case 5555:
                    tvTitle.setMyanmarText(getString(R.string.lbl_wv));
                    tvPortalMessage.setMyanmarText(getString(R.string.wv_on_off));
                    swPortal.setChecked(sharePreferenceHelper.isWvOn());
                    detailDescriptionHelper.showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_wv_on_off_desc), null, null);
                    break;
                case 6666:
                    tvTitle.setMyanmarText(getString(R.string.lbl_sun_csa));
                    tvPortalMessage.setMyanmarText(getString(R.string.sc_on_off));
                    swPortal.setChecked(sharePreferenceHelper.isScOn());
                    detailDescriptionHelper.showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_sc_on_off_desc), null, null);
                    break;
                case 8888:
                    tvTitle.setMyanmarText(getString(R.string.lbl_covid_19_e_module));
                    tvPortalMessage.setMyanmarText(getString(R.string.covid_19_e_module_on_off));
                    swPortal.setChecked(sharePreferenceHelper.isCovid19EModuleOn());
                    detailDescriptionHelper.showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_covid_19_e_module_on_off_desc), null, null);
                    break;
                case 9999:
                    tvTitle.setMyanmarText(getString(R.string.lbl_referral_portal));
                    tvPortalMessage.setMyanmarText(getString(R.string.lbl_referral_portal_on_off));
                    swPortal.setChecked(sharePreferenceHelper.isReferralPortalOn());
                    detailDescriptionHelper.showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_referral_portal_on_off_desc), null, null);
                    break;
            }
        } else {
            // null for Owner Shop
            tvTitle.setMyanmarText(getString(R.string.lbl_owner_shop_list));
            // The owner shop gets the same treatment as a portal: a title, a message, the stored
            // shop flag and its own description.
            tvPortalMessage.setMyanmarText(getString(R.string.shop_on_off));
            swPortal.setChecked(sharePreferenceHelper.isShopOn());
            detailDescriptionHelper.showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_shop_on_off_desc), null, null);
        }

        // Every path through this listener writes preferences first and only then restarts the
        // main screen, so the new screen reads the updated flags.
        swPortal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Setting the state the switch already has does not notify the listener again, so
                // this line does not cause recursion.
                swPortal.setChecked(b);
                if (mainMenuModel != null) {
                    switch (mainMenuModel.getId()) {
                        case 2222:
                            // Logs the model's title as the module before any flag is written.
                            clickEvent(mainMenuModel.getTitle());
                            // Worked case for the enable branches: with 1111 stored on, turning on
                            // 2222 writes MNMA false, Chsp true and the other six false, so only
                            // Chsp remains on.
                            if (b) {
                                sharePreferenceHelper.setMNMAOnOff(false);
                                sharePreferenceHelper.setChspOnOff(true);
                                sharePreferenceHelper.setWwaOnOff(false);
                                sharePreferenceHelper.setSunGpOnOff(false);
                                sharePreferenceHelper.setWvOnOff(false);
                                sharePreferenceHelper.setScOnOff(false);
                                sharePreferenceHelper.setShopOn(false);
                                sharePreferenceHelper.setCovid19EModuleOnOff(false);
                            } else {
                                // Turning a portal off clears only its own flag and leaves the
                                // other seven flags as they are.
                                sharePreferenceHelper.setChspOnOff(false);
                            }
                            break;
                        case 1111:
                            clickEvent(mainMenuModel.getTitle());
                            if (b) {
                                sharePreferenceHelper.setMNMAOnOff(true);
                                sharePreferenceHelper.setChspOnOff(false);
                                sharePreferenceHelper.setWwaOnOff(false);
                                sharePreferenceHelper.setSunGpOnOff(false);
                                sharePreferenceHelper.setWvOnOff(false);
                                sharePreferenceHelper.setScOnOff(false);
                                sharePreferenceHelper.setShopOn(false);
                                sharePreferenceHelper.setCovid19EModuleOnOff(false);
                            } else {
                                sharePreferenceHelper.setMNMAOnOff(false);
                            }
                            break;
                        case 3333:
                            clickEvent(mainMenuModel.getTitle());
                            if (b) {
                                sharePreferenceHelper.setMNMAOnOff(false);
                                sharePreferenceHelper.setChspOnOff(false);
                                sharePreferenceHelper.setWwaOnOff(true);
                                sharePreferenceHelper.setSunGpOnOff(false);
                                sharePreferenceHelper.setWvOnOff(false);
                                sharePreferenceHelper.setScOnOff(false);
                                sharePreferenceHelper.setShopOn(false);
                                sharePreferenceHelper.setCovid19EModuleOnOff(false);
                            } else {
                                sharePreferenceHelper.setWwaOnOff(false);
                            }
                            break;
                        case 4444:
                            clickEvent(mainMenuModel.getTitle());
                            if (b) {
                                sharePreferenceHelper.setMNMAOnOff(false);
                                sharePreferenceHelper.setChspOnOff(false);
                                sharePreferenceHelper.setWwaOnOff(false);
                                sharePreferenceHelper.setSunGpOnOff(true);
                                sharePreferenceHelper.setWvOnOff(false);
                                sharePreferenceHelper.setScOnOff(false);
                                sharePreferenceHelper.setShopOn(false);
                                sharePreferenceHelper.setCovid19EModuleOnOff(false);
                            } else {
                                sharePreferenceHelper.setSunGpOnOff(false);
                            }
                            break;
                        case 5555:
                            clickEvent(mainMenuModel.getTitle());
                            if (b) {
                                sharePreferenceHelper.setMNMAOnOff(false);
                                sharePreferenceHelper.setChspOnOff(false);
                                sharePreferenceHelper.setWwaOnOff(false);
                                sharePreferenceHelper.setSunGpOnOff(false);
                                sharePreferenceHelper.setWvOnOff(true);
                                sharePreferenceHelper.setScOnOff(false);
                                sharePreferenceHelper.setShopOn(false);
                                sharePreferenceHelper.setCovid19EModuleOnOff(false);
                            } else {
                                sharePreferenceHelper.setWvOnOff(false);
                            }
                            break;
                        case 6666:
                            clickEvent(mainMenuModel.getTitle());
                            if (b) {
                                sharePreferenceHelper.setMNMAOnOff(false);
                                sharePreferenceHelper.setChspOnOff(false);
                                sharePreferenceHelper.setWwaOnOff(false);
                                sharePreferenceHelper.setSunGpOnOff(false);
                                sharePreferenceHelper.setWvOnOff(false);
                                sharePreferenceHelper.setScOnOff(true);
                                sharePreferenceHelper.setShopOn(false);
                                sharePreferenceHelper.setCovid19EModuleOnOff(false);
                            } else {
                                sharePreferenceHelper.setScOnOff(false);
                            }
                            break;
                        case 8888:
                            clickEvent(mainMenuModel.getTitle());
                            if (b) {
                                sharePreferenceHelper.setMNMAOnOff(false);
                                sharePreferenceHelper.setChspOnOff(false);
                                sharePreferenceHelper.setWwaOnOff(false);
                                sharePreferenceHelper.setSunGpOnOff(false);
                                sharePreferenceHelper.setWvOnOff(false);
                                sharePreferenceHelper.setScOnOff(false);
                                sharePreferenceHelper.setShopOn(false);
                                sharePreferenceHelper.setCovid19EModuleOnOff(true);
                            } else {
                                sharePreferenceHelper.setCovid19EModuleOnOff(false);
                            }
                            break;
                        case 9999:
                            clickEvent(mainMenuModel.getTitle());
                            // The referral portal flag is stored directly from the switch and
                            // never touches the seven shared flags. The enable branches also never
                            // clear this flag, so it can be on together with one of them.
                            sharePreferenceHelper.setReferralPortalOnOff(b);
                            break;
                    }
                } else {
                    // null for Owner Shop
                    clickEvent("OwnerManageOrderScreen");
                    if (b) {
                        sharePreferenceHelper.setMNMAOnOff(false);
                        sharePreferenceHelper.setChspOnOff(false);
                        sharePreferenceHelper.setWwaOnOff(false);
                        sharePreferenceHelper.setSunGpOnOff(false);
                        sharePreferenceHelper.setWvOnOff(false);
                        sharePreferenceHelper.setScOnOff(false);
                        // The shop flag is part of the same shared set. Enabling it clears the
                        // seven portal flags, just as enabling a portal clears the shop flag.
                        sharePreferenceHelper.setShopOn(true);
                        sharePreferenceHelper.setCovid19EModuleOnOff(false);
                    } else {
                        sharePreferenceHelper.setShopOn(false);
                    }
                }
                // Reached after every branch, including ids that matched no case, so any toggle
                // leaves this screen.
                Intent i = new Intent(getApplicationContext(), MainAppActivity.class);
                // Clearing the existing task rebuilds the main screen from the new preferences,
                // and Back cannot return to an instance built from the old flags.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                // Closes this screen so it is not left behind the new task.
                finish();
            }
        });
    }

    /**
     * Sends the same module name to both analytics and the KPI collector, so the two records of a
     * toggle stay matched.
     */
    private void clickEvent(String module) {
        analyticsHelper.sendEvent("PortalOnOffScreen", "PortalOnOff ", module, "view_item");
        kpiDetailCollectHelper.collectDetailKpi("Portal_On_Off", "Event", "PortalOnOff ", module);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow closes the screen without a restart and writes no preference,
        // because flags are written only in the change listener.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaves the screen the same way as the home arrow, with no restart and no preference
        // write.
        finish();
    }

    @Override
    protected int getLayoutResource() {
        // init looks up toolbar_title, tvPortalMessage and mySwitch by id, so this layout,
        // returned to the base class, is where those views are expected.
        return R.layout.activity_portal_on_off;
    }
}
