/*
 * Lists settings entries in a RecyclerView and turns a tap on a row into an action chosen by that
 * entry's numeric id. Each holder keeps the model from its latest bind, and its click listener
 * passes that model's id to menuClick. menuClick records an analytics event and a KPI entry, then
 * opens a settings screen, resets the language flags or asks to confirm logout. Logout removes the
 * stored account type, stops the alarm helpers, deletes cached nutrition and child-list files and
 * database rows, clears login preferences and finishes the host activity. The context passed in
 * must be an Activity, because the constructor and logout both cast it to one.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.setting.HealthPortalAgentListActivity;
import com.zenveren.mayonline.myan.app.activities.setting.NotificationOnOffActivity;
import com.zenveren.mayonline.myan.app.activities.setting.ProfileActivity;
import com.zenveren.mayonline.myan.app.activities.setting.RequestLocationOnOffActivity;
import com.zenveren.mayonline.myan.app.activities.setting.SettingLanguageChooseActivity;
import com.zenveren.mayonline.myan.app.activities.setting.UserGuideActivity;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.NutritionQuizResultDbAccess;
import com.zenveren.mayonline.myan.app.db.ShweMayMayNutritionDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.CovidAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.DetailDescriptionHelper;
import com.zenveren.mayonline.myan.app.helper.MessageAlertAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.PushNotiAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.ShweMayMayAlarmHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.SettingModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterModel;

import java.io.IOException;
import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class SettingMenuAdapter extends RecyclerView.Adapter<SettingMenuAdapter.SettingMenuHolder> {

    /**
     * Rows in display order; the adapter reads this list by position and never adds to or removes
     * from it.
     */
    private final ArrayList<SettingModel> itemList;
    private final Context mContext;

    /**
     * Helpers and database accessors are built once per adapter from the same context. Every row's
     * click handling and the logout sequence share them.
     */
    private final KpiDetailCollectHelper kpiDetailCollectHelper;
    private final ConfirmDialogHelper confirmDialogHelper;
    private final SharePreferenceHelper sharePreferenceHelper;
    private final SharePreferenceManager sharePreferenceManager;
    private final AnalyticsHelper analyticsHelper;
    private final AccountTypeDbAccess accountTypeDbAccess;
    private final MessageAlertAlarmHelper messageAlertAlarmHelper;
    private final CovidAlarmHelper covidAlarmHelper;
    private final PushNotiAlarmHelper pushNotiAlarmHelper;
    private final ShweMayMayAlarmHelper shweMayMayAlarmHelper;
    private final ShweMayMayNutritionDbAccess shweMayMayNutritionDbAccess;
    private final NutritionQuizResultDbAccess nutritionQuizResultDbAccess;

    /**
     * Building the adapter also shows the settings description card straight away, so constructing
     * it has a visible effect. AnalyticsHelper and DetailDescriptionHelper both receive the
     * context cast to Activity, which throws ClassCastException for any other kind of context.
     */
    public SettingMenuAdapter(ArrayList<SettingModel> itemList, Context mContext) {
        this.itemList = itemList;
        this.mContext = mContext;

        kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);
        confirmDialogHelper = new ConfirmDialogHelper(mContext);
        sharePreferenceHelper = new SharePreferenceHelper(mContext);
        sharePreferenceManager = new SharePreferenceManager(mContext);
        analyticsHelper = new AnalyticsHelper((Activity) mContext);
        accountTypeDbAccess = new AccountTypeDbAccess(mContext);
        messageAlertAlarmHelper = new MessageAlertAlarmHelper(mContext);
        covidAlarmHelper = new CovidAlarmHelper(mContext);
        pushNotiAlarmHelper = new PushNotiAlarmHelper(mContext);
        shweMayMayAlarmHelper = new ShweMayMayAlarmHelper(mContext);
        shweMayMayNutritionDbAccess = new ShweMayMayNutritionDbAccess(mContext);
        nutritionQuizResultDbAccess = new NutritionQuizResultDbAccess(mContext);

        DetailDescriptionHelper detailDescriptionHelper = new DetailDescriptionHelper((Activity) mContext);
        detailDescriptionHelper.showDescription(R.drawable.setting_card, null, mContext.getResources().getString(R.string.title_setting), mContext.getResources().getString(R.string.title_cardview_msg2), null);
    }

    /**
     * Every row inflates the same layout, and viewType is not consulted.
     */
    @Override
    public SettingMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.setting_item_layout, parent, false);
        return new SettingMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(SettingMenuHolder holder, int position) {
        holder.bindSettingItem(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    /**
     * settingmodel is replaced on each bind, so a recycled holder dispatches the id of the row it
     * shows now, not the one it was first bound to.
     */
    class SettingMenuHolder extends RecyclerView.ViewHolder {

        private ImageView imgv_icon;
        private MMTextView tv_title;

        private SettingModel settingmodel;

        SettingMenuHolder(View v) {
            super(v);
            imgv_icon = v.findViewById(R.id.imgv_icon);
            tv_title = v.findViewById(R.id.tv_title);
            // One listener is attached per holder when it is created, not per bind. It reads
            // settingmodel only at tap time.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuClick(settingmodel.getId());
                }
            });
        }

        void bindSettingItem(SettingModel settingmodel) {
            this.settingmodel = settingmodel;
            imgv_icon.setImageResource(settingmodel.getIcon());
            tv_title.setMyanmarText(settingmodel.getTitle());
        }
    }

    /**
     * Only ids 1, 3, 4, 7, 8, 9 and 10 have actions; any other id, such as 2 or 5, reaches default
     * and the tap does nothing. Each handled case sends the analytics event first, then the KPI
     * record, then acts.
     */
    private void menuClick(int id) {
        switch (id) {
            case 1:

                analyticsHelper.sendEvent("SettingsScreen", "Settings.Profile", "", "view_item");
                kpiDetailCollectHelper.collectDetailKpi("Settings", "Event", "Settings.Profile", "");

                Intent profileIntent = new Intent(mContext, ProfileActivity.class);
                mContext.startActivity(profileIntent);

                break;

            case 3:

                analyticsHelper.sendEvent("SettingsScreen", "Settings.Notifications", "", "view_item");
                kpiDetailCollectHelper.collectDetailKpi("Settings", "Event", "Settings.Notifications", "");

                Intent notificationIntent = new Intent(mContext, NotificationOnOffActivity.class);
                mContext.startActivity(notificationIntent);

                break;

            case 4:

                analyticsHelper.sendEvent("SettingsScreen", "Settings.Logout", "", "view_item");
                kpiDetailCollectHelper.collectDetailKpi("Settings", "Event", "Settings.Logout", "");

                // Here the logout case only shows the dialog. The clearing runs later from the
                // positive button, so dismissing or cancelling the dialog leaves the session as it
                // was.
                confirmDialogHelper.showDialog(R.drawable.baby, mContext.getResources().getString(R.string.txt_are_you_sure), null, mContext.getString(R.string.lbl_confirm_ok), mContext.getString(R.string.lbl_confirm_cancel), true, true);

                // The positive button is fetched after showDialog and given a listener. That
                // listener dismisses the dialog before calling logout, which ends by finishing the
                // activity.
                confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialogHelper.dismissDialog();
                        logout();
                    }
                });

                break;

            case 7:

                analyticsHelper.sendEvent("SettingsScreen", "Settings.PortalDialog", "", "view_item");
                kpiDetailCollectHelper.collectDetailKpi("Settings", "Event", "Settings.PortalDialog", "");

                Intent agentAppIntent = new Intent(mContext, HealthPortalAgentListActivity.class);
                mContext.startActivity(agentAppIntent);

                break;

            case 8:

                analyticsHelper.sendEvent("SettingsScreen", "Settings.RequestLocation", "", "view_item");
                kpiDetailCollectHelper.collectDetailKpi("Settings", "Event", "Settings.RequestLocation", "");

                Intent requestLocationIntent = new Intent(mContext, RequestLocationOnOffActivity.class);
                mContext.startActivity(requestLocationIntent);

                break;

            case 9:

                analyticsHelper.sendEvent("SettingsScreen", "Settings.LanguageChoose", "", "view_item");
                kpiDetailCollectHelper.collectDetailKpi("Settings", "Event", "Settings.LanguageChoose", "");

                // All language availability flags are reset to false before the language chooser
                // opens.
                settingUpLanguageAvailable();

                Intent langIntent = new Intent(mContext, SettingLanguageChooseActivity.class);
                mContext.startActivity(langIntent);

                break;

            case 10:

                analyticsHelper.sendEvent("SettingsScreen", "Settings.UserGuide", "", "view_item");
                kpiDetailCollectHelper.collectDetailKpi("Settings", "Event", "Settings.UserGuide", "");

                Intent userGuideIntent = new Intent(mContext, UserGuideActivity.class);
                mContext.startActivity(userGuideIntent);

                break;

            default:
                break;
        }
    }

    /**
     * Sets the availability flag of each of the ten languages to false, one preference call per
     * language.
     */
    private void settingUpLanguageAvailable(){
        sharePreferenceManager.setMyanmarLanguageAvailable(false);
        sharePreferenceManager.setPoeLanguageAvailable(false);
        sharePreferenceManager.setSakawLanguageAvailable(false);
        sharePreferenceManager.setMonLanguageAvailable(false);
        sharePreferenceManager.setShanLanguageAvailable(false);
        sharePreferenceManager.setRakhineLanguageAvailable(false);
        sharePreferenceManager.setKachinLanguageAvailable(false);
        sharePreferenceManager.setChinLanguageAvailable(false);
        sharePreferenceManager.setKayahLanguageAvailable(false);
        sharePreferenceManager.setTaaungLanguageAvailable(false);
    }

    private void logout() {
        // The account type is looked up by the logged-in member id and deleted only when one is
        // set up for that member.
        if (accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())) {
            accountTypeDbAccess.deleteAccountType(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()));
        }

        // The four alarms are stopped only when the notification preference reports setup.
        if (sharePreferenceHelper.isNotificationSetup()) {
            messageAlertAlarmHelper.stopAlarm();
            covidAlarmHelper.stopAlarm();
            pushNotiAlarmHelper.stopAlarm();
            shweMayMayAlarmHelper.stopAlarm();
        }

        ArrayList<NutritionChapterModel> nutritionChapterModelList = null;

        try {

            // The saved chapter list is read first because each chapter's detail file name is
            // built from its id; for example, chapter id 3 gives NutritionDetail_3.json. The list
            // file itself is deleted only afterwards. Reading goes through the Facebook SDK
            // application context, while deletion goes through mContext.
            nutritionChapterModelList = CacheHelper.getInstance(FacebookSdk.getApplicationContext()).objectFromFile("NutritionChapterSaved.json", new TypeToken<ArrayList<NutritionChapterModel>>() {
            });

            if (nutritionChapterModelList != null && !nutritionChapterModelList.isEmpty()) {
                for (NutritionChapterModel nutritionChapterModel : nutritionChapterModelList) {
                    CacheHelper.getInstance(mContext).deleteFile("NutritionDetail_" + nutritionChapterModel.getChapterId() + ".json");
                }
            }

        } catch (IOException io) {
            // When the list cannot be read, no detail files are removed, but logout continues with
            // the steps below.
            Log.e("SettingMenuAdapter", "init: unable to read catch file", io);
        }

        // These deletions and resets run whether or not the read above succeeded. The last opened
        // chapter id is set back to 0, and all nutrition rows and quiz results are deleted.
        CacheHelper.getInstance(mContext).deleteFile("NutritionChapterSaved.json");
        CacheHelper.getInstance(mContext).deleteFile("CommitmentSaved.json");
        sharePreferenceManager.setOpenLatestChapterId(0);
        shweMayMayNutritionDbAccess.deleteAllShweMayMayNutrition();
        nutritionQuizResultDbAccess.deleteAllQuizResults();

        // The two child and caregiver cache files are removed as part of the same logout.
        CacheHelper.getInstance(mContext).deleteFile("STCCaregivers.json");
        CacheHelper.getInstance(mContext).deleteFile("STCChildList.json");

        // Login preferences are cleared only after every earlier step that reads the login member
        // id has run; then the host activity is finished.
        sharePreferenceHelper.logoutSharePreference();

        ((Activity) mContext).finish();
    }
}
