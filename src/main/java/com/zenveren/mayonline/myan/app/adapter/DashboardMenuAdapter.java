/*
 * Feeds a dashboard RecyclerView from one mixed list. String entries become section headers and
 * MainMenuModel entries become tappable menu tiles, with the view type chosen by each entry's
 * runtime class. onCreateViewHolder inflates a layout for that type, and onBindViewHolder casts
 * the same entry back to fill it, so both depend on getItemViewType agreeing with the list
 * contents. A tile shows an icon, a title and an optional count badge; tapping it sends its id to
 * a switch that records events, clears a stored update counter for some ids, and starts the
 * matching screen. The list, context and horizontal flag are fixed at construction and shared by
 * every holder.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.agriculture.AgricultureCategoryDashboardActivity;
import com.zenveren.mayonline.myan.app.activities.breastFeeding.BreastFeedingActivity;
import com.zenveren.mayonline.myan.app.activities.christian_aid.CaNotificationListActivity;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19CategoryActivity;
import com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorLocatorSearchActivity;
import com.zenveren.mayonline.myan.app.activities.faq.FaqActivity;
import com.zenveren.mayonline.myan.app.activities.financial.FinancialChapterListActivity;
import com.zenveren.mayonline.myan.app.activities.fortified_rice.FortifiedRiceActivity;
import com.zenveren.mayonline.myan.app.activities.forum.ForumActivity;
import com.zenveren.mayonline.myan.app.activities.gbv.GbvActivity;
import com.zenveren.mayonline.myan.app.activities.hospital.ClinicListActivity;
import com.zenveren.mayonline.myan.app.activities.ipa.IPANotificationListActivity;
import com.zenveren.mayonline.myan.app.activities.messageContent.GuestMessageContentActivity;
import com.zenveren.mayonline.myan.app.activities.messageContent.MessageContentActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.SavePostActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCActivity;
import com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionChapterActivity;
import com.zenveren.mayonline.myan.app.activities.preSchool.PreSchoolActivity;
import com.zenveren.mayonline.myan.app.activities.productShop.ProductItemListActivity;
import com.zenveren.mayonline.myan.app.activities.referral.ReferralActivity;
import com.zenveren.mayonline.myan.app.activities.save_the_children.STCCaregiverListActivity;
import com.zenveren.mayonline.myan.app.activities.save_the_children.STCIntroActivity;
import com.zenveren.mayonline.myan.app.activities.sympton.SymptonsActivity;
import com.zenveren.mayonline.myan.app.activities.teleMedicine.TelemedicineActivity;
import com.zenveren.mayonline.myan.app.activities.usefulSection.UsefulSectionCategoryActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.db.UpdateCounterDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class DashboardMenuAdapter extends RecyclerView.Adapter {

    /**
     * ITEM_CATEGORY and ITEM_MENU are the two view-type codes returned by getItemViewType and
     * switched on when creating and binding holders, so they must stay distinct.
     */
    private final int ITEM_CATEGORY = 0;
    private final int ITEM_MENU = 1;
    /**
     * Kept by reference rather than copied. Entries are expected to be Strings or MainMenuModel
     * objects, and later changes the caller makes to this list show up on the next size or
     * position lookup.
     */
    private final ArrayList<Object> items;
    /**
     * Every menu holder uses this to build its helpers and start activities. The holder casts it
     * to Activity, so the adapter must be given an Activity.
     */
    private final Context mContext;
    /**
     * When true, each menu tile's main layout is set to wrap its content in width, which suits a
     * horizontally scrolling row.
     */
    private final boolean isHorizontalList;

    /**
     * Stores its arguments without checks; a null list would fail at the first getItemCount call.
     */
    public DashboardMenuAdapter(ArrayList<Object> items, Context context,boolean isHorizontalList) {
        this.items = items;
        this.mContext = context;
        this.isHorizontalList=isHorizontalList;
    }

    /**
     * Classifies by an instanceof check on the entry at that position: a MainMenuModel gives
     * ITEM_MENU and a String gives ITEM_CATEGORY. For a list ["Services", menuA, menuB], position
     * 0 is a header and positions 1 and 2 are tiles. Any other type yields -1, which matches
     * neither code.
     */
    @Override
    public int getItemViewType(int position) {
        if(items.get(position) instanceof MainMenuModel){
            return ITEM_MENU;
        }
        else if(items.get(position) instanceof String){
            return ITEM_CATEGORY;
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType){
            case ITEM_CATEGORY:
                // Inflating against parent with attachToRoot false lets RecyclerView attach the
                // view itself, while the parent's layout params still apply to the inflated root.
                View header = inflater.inflate(R.layout.item_dashboard_category, parent, false);
                holder= new DashboardCategoryHolder(header);
                break;
            case ITEM_MENU:
                View view = inflater.inflate(R.layout.main_menu_item, parent, false);
                holder = new DashboardMenuHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which RecyclerView took from getItemViewType for
        // this position. That is why the cast of the holder and the cast of the entry match each
        // other.
        switch (holder.getItemViewType()){
            case ITEM_CATEGORY:
                DashboardCategoryHolder dashboardCategoryHolder =(DashboardCategoryHolder)holder;
                // The entry at this position must still be a String here, since the holder type
                // was chosen from it.
                dashboardCategoryHolder.bindCategory((String)items.get(position));
                break;
            case ITEM_MENU:
                DashboardMenuHolder dashboardMenuHolder =(DashboardMenuHolder)holder;
                dashboardMenuHolder.bindMenu((MainMenuModel)items.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count is read from the live list. The caller must still notify the adapter about
        // changes for RecyclerView to query it again.
        return items.size();
    }

    /**
     * Lets callers tell header positions from tile positions without knowing the view-type codes;
     * it repeats the instanceof check for that position.
     */
    public boolean isHeaderCategory(int position) {
        return getItemViewType(position)==ITEM_CATEGORY;
    }


    /**
     * One tile of the dashboard. It keeps the most recently bound model, so the click listener,
     * which is registered once, acts on whatever item the view currently shows.
     */
    private class DashboardMenuHolder extends RecyclerView.ViewHolder{

        private final MMTextView tv_title;
        private final ImageView img_item_photo;
        private final LinearLayout linear_badge;
        private final TextView tv_counter;
        private MainMenuModel mMainMenuModel;
        private final AnalyticsHelper analyticsHelper;
        private final KpiDetailCollectHelper kpiDetailCollectHelper;
        private final UpdateCounterDbAccess updateCounterDbAccess;
        private final SharePreferenceHelper sharePreferenceHelper;
        /**
         * Starts empty and is replaced only if a member record is found for the logged-in id.
         */
        private String userType = "";

        /**
         * Looks up its child views once, builds its own analytics, KPI, update-counter and
         * preference helpers from mContext, and wires the click listener. All of these stay with
         * the holder across rebinds.
         */
        DashboardMenuHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            img_item_photo = itemView.findViewById(R.id.img_icon);
            linear_badge = itemView.findViewById(R.id.linear_badge);
            tv_counter = itemView.findViewById(R.id.tv_counter);
            // The cast requires mContext to be an Activity; any other Context type throws
            // ClassCastException when the first tile holder is created.
            this.analyticsHelper = new AnalyticsHelper((Activity) mContext);
            this.kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);
            MemberDbAccess memberDbAccess = new MemberDbAccess(mContext);
            this.updateCounterDbAccess = new UpdateCounterDbAccess(mContext);
            this.sharePreferenceHelper =new SharePreferenceHelper(mContext);
            // The lambda reads mMainMenuModel at tap time, not when the listener is set, so after
            // recycling a tap goes to the id of the item bound last.
            itemView.setOnClickListener(v -> menuClick(mMainMenuModel.getId()));
            // Setting the width in the existing layout params and calling requestLayout makes the
            // tile size to its content instead of the width given in the inflated layout.
            if (isHorizontalList){
                LinearLayout main_menu_item_mainLayout = itemView.findViewById(R.id.main_menu_item_mainLayout);
                main_menu_item_mainLayout.getLayoutParams().width= ViewGroup.LayoutParams.WRAP_CONTENT;
                main_menu_item_mainLayout.requestLayout();
            }

            // Looks up the member stored under the saved login id once per holder creation, so a
            // holder keeps the user type seen at that moment. A missing member leaves it empty.
            MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
            if (memberModel != null) {
                userType = memberModel.getUserType();
            }
        }

        /**
         * Runs on every bind, including rebinds of recycled holders. It therefore sets the badge
         * state and both fields each time, so no values from an earlier item remain.
         */
        void bindMenu(MainMenuModel mainMenuModel) {
            this.mMainMenuModel =mainMenuModel;
            // A count of 0 hides the badge with GONE, so it takes no space. Any other count, such
            // as 3, shows the badge with the text "3"; negative counts are shown too.
            if(mainMenuModel.getCount() == 0){
                linear_badge.setVisibility(View.GONE);
            }else{
                linear_badge.setVisibility(View.VISIBLE);
                tv_counter.setText(String.valueOf(mainMenuModel.getCount()));
            }
            // getIcon is used as a drawable resource id, and the title goes through the Myanmar
            // text view's setMyanmarText.
            img_item_photo.setImageResource(mainMenuModel.getIcon());
            tv_title.setMyanmarText(mainMenuModel.getTitle());
        }

        /**
         * Dispatches on the menu id, and ids not listed, such as 3 or 13, do nothing. Every case
         * except 25 records a KPI detail under "Dashboard"/"Event" and a "DashboardScreen"
         * analytics event with action "view_item", and each case starts an activity through
         * mContext.
         */
        private void menuClick(int id) {
            switch(id) {
                case 1:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.WeeklyMessage", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.WeeklyMessage", "", "view_item");
                    // Removes the "message_content" update counter before opening the content
                    // screen. Case 17 clears the same counter and logs the same event name but
                    // opens the guest screen instead.
                    updateCounterDbAccess.deleteUpdateCounterByFeature("message_content");
                    Intent pregnancyContentIntent = new Intent(mContext, MessageContentActivity.class);
                    mContext.startActivity(pregnancyContentIntent);
                    break;
                case 2:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.DoctorLocator", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.DoctorLocator", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("doctor_locator");
                    Intent doctorLocatorIntent = new Intent(mContext, DoctorLocatorSearchActivity.class);
                    mContext.startActivity(doctorLocatorIntent);
                    break;
                case 7:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Symptoms", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Symptoms", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("symptom");

                    Intent sympton_Intent = new Intent(mContext, SymptonsActivity.class);
                    mContext.startActivity(sympton_Intent);
                    break;
                case 8:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Nutrition", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Nutrition", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("nutrition");

                    Intent nutritionChapter = new Intent(mContext, NutritionChapterActivity.class);
                    mContext.startActivity(nutritionChapter);
                    break;
                case 9:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Shopping", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Shopping", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("product_baby");
                    goToShopIntent();
                    // Cases 9 and 10 log the same Dashboard.Shopping event and reach the same
                    // screen through goToShopIntent. They differ only in which update counter they
                    // clear.
                    break;
                case 10:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Shopping", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Shopping", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("product_pregnant_women");
                    goToShopIntent();
                    break;
                case 11:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Hospitals", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Hospitals", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("clinic");
                    Intent clinicIntent = new Intent(mContext, ClinicListActivity.class);
                    mContext.startActivity(clinicIntent);
                    break;
                // This case does not touch any update counter; the same holds for ids 20, 22, 25
                // and every id from 26 on.
                case 12:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Referral", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Referral", "", "view_item");
                    Intent referralIntent = new Intent(mContext, ReferralActivity.class);
                    mContext.startActivity(referralIntent);
                    break;
                case 14:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Telemedicine", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Telemedicine", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("tele_medicine");
                    Intent telemedicineIntent = new Intent(mContext, TelemedicineActivity.class);
                    mContext.startActivity(telemedicineIntent);
                    break;
                case 15:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Emergency", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Emergency", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("useful_section");
                    Intent usefulIntent = new Intent(mContext, UsefulSectionCategoryActivity.class);
                    mContext.startActivity(usefulIntent);
                    break;
                case 17:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.WeeklyMessage", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.WeeklyMessage", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("message_content");
                    Intent guestPregnancyContentIntent = new Intent(mContext, GuestMessageContentActivity.class);
                    mContext.startActivity(guestPregnancyContentIntent);
                    break;
                case 19:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.FAQ", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.FAQ", "", "view_item");
                    updateCounterDbAccess.deleteUpdateCounterByFeature("faq");
                    Intent faqIntent = new Intent(mContext, FaqActivity.class);
                    mContext.startActivity(faqIntent);
                    break;
                case 20:
                        kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.GenderBasedViolence", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.GenderBasedViolence", "", "view_item");
                        Intent gbvIntent = new Intent(mContext, GbvActivity.class);
                        mContext.startActivity(gbvIntent);
                    break;
                case 22:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.SavePost", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.SavePost", "", "view_item");
                    Intent savePostIntent = new Intent(mContext, SavePostActivity.class);
                    mContext.startActivity(savePostIntent);
                    break;
                // Id 25 only starts its activity; no KPI detail or analytics event is recorded for
                // it.
                case 25:
                    Intent breastFeedingIntent = new Intent(mContext, BreastFeedingActivity.class);
                    mContext.startActivity(breastFeedingIntent);
                    break;
                case 26:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.CommunityChat", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.CommunityChat", "", "view_item");
                    mContext.startActivity(new Intent(mContext, ForumActivity.class));
                    break;
                case 32:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.NRC", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.NRC", "", "view_item");
                    mContext.startActivity(new Intent(mContext, NRCActivity.class));
                    break;
                case 33:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Preschool", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Preschool", "", "view_item");
                    mContext.startActivity(new Intent(mContext, PreSchoolActivity.class));
                    break;
                case 34:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.FortifiedRice", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.FortifiedRice", "", "view_item");
                    mContext.startActivity(new Intent(mContext, FortifiedRiceActivity.class));
                    break;
                case 35:
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Financial", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Financial",  "", "view_item");
                    mContext.startActivity(new Intent(mContext, FinancialChapterListActivity.class));
                    break;
                // From this case on, the activity is started first and the events are recorded
                // afterwards, still within the same tap.
                case 36:
                    mContext.startActivity(new Intent(mContext, AgricultureCategoryDashboardActivity.class));
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Agriculture", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Agriculture", "","view_item");
                    break;
                case 37:
                    mContext.startActivity(new Intent(mContext, Covid19CategoryActivity.class));
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.Covid19", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.Covid19", "", "view_item");
                    break;
                case 39:
                    mContext.startActivity(new Intent(mContext, IPANotificationListActivity.class));
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.IPA", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.IPA", "", "view_item");
                    break;
                // Chooses the screen from a saved preference flag. If the intro has already been
                // shown, the caregiver list opens directly; otherwise the intro screen opens. The
                // events are recorded the same way in both branches.
                case 40:
                    if (sharePreferenceHelper.isSTCIntroScreenShown()) {
                        mContext.startActivity(new Intent(mContext, STCCaregiverListActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, STCIntroActivity.class));
                    }
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.STC", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.STC", "", "view_item");
                    break;
                case 41:
                    mContext.startActivity(new Intent(mContext, CaNotificationListActivity.class));
                    kpiDetailCollectHelper.collectDetailKpi("Dashboard", "Event", "Dashboard.ChristianAid", "");
                    analyticsHelper.sendEvent("DashboardScreen", "Dashboard.ChristianAid", "", "view_item");
                    break;
            }
        }

        /**
         * Shared by ids 9 and 10, which both open the same product list: the in-app shop's
         * products, whose new "product_baby" / "product_pregnant_women" counters their badges show.
         */
        private void goToShopIntent() {
            Intent shopIntent = new Intent(mContext, ProductItemListActivity.class);
            mContext.startActivity(shopIntent);
        }
    }

    /**
     * Header row for a String entry, showing the text with a divider line.
     */
    private class DashboardCategoryHolder extends RecyclerView.ViewHolder{

        private final View dividerView;
        private final MMTextView tvHeader;

        /**
         * Both views are found once here and reused on every bind.
         */
        DashboardCategoryHolder(@NonNull View view) {
            super(view);
            dividerView = view.findViewById(R.id.item_dashboard_category_divider);
            tvHeader =view.findViewById(R.id.item_dashboard_category_tvHeader);
        }

        /**
         * The header text must not be null, since equals is called on it.
         */
        void bindCategory(String item){
            // Only a header exactly equal to this fixed string gets its divider set INVISIBLE,
            // which hides the line but keeps its layout space. Every other header, including one
            // that differs by a single character, shows the divider.
            if (item.equals("\u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u1017\u101f\u102f\u101e\u102f\u1010\u1000\u100f\u1039\u100d")){
                dividerView.setVisibility(View.INVISIBLE);
            }
            else {
                dividerView.setVisibility(View.VISIBLE);
            }
            // The header text is set on every bind, so a recycled header never keeps an earlier
            // title.
            tvHeader.setMyanmarText(item);
        }
    }

}
