/*
 * Shows campaign menu entries in a RecyclerView and sends each tap to a matching screen.
 * onCreateViewHolder inflates main_menu_item and builds a CampaignMenuHolder, which looks up the
 * logged-in member's user type once, when the holder is created. onBindViewHolder passes the entry
 * at each position to bindMenu, which fills the badge, icon and Myanmar title and keeps the model
 * for later clicks. A tap reads that kept model's id, and menuClick switches on it. Id 1 opens
 * BreastFeedingActivity directly. Ids 2 to 7 first record a KPI event and an analytics event
 * tagged with the user type, then open either a campaign list screen chosen by a string key or,
 * for id 3, a detail screen built from a fixed list of content blocks. Any other id does nothing.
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
import com.zenveren.mayonline.myan.app.activities.DynamicLayoutsDetailsActivity;
import com.zenveren.mayonline.myan.app.activities.breastFeeding.BreastFeedingActivity;
import com.zenveren.mayonline.myan.app.activities.breastFeeding.CampaignFeatureListActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.DynamicView;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

/**
 * Keeps the caller's list as given, so getItemCount and binding always read the list's current
 * contents.
 */
public class CampaignMenuAdapter extends RecyclerView.Adapter<CampaignMenuAdapter.CampaignMenuHolder> {
    private ArrayList<MainMenuModel> menuList;
    /**
     * Used for inflation, database and preference helpers, intents, and a cast to Activity in
     * every holder, so it must be an Activity context.
     */
    private Context mContext;

    public CampaignMenuAdapter(ArrayList<MainMenuModel> menuList, Context mContext) {
        this.menuList = menuList;
        this.mContext = mContext;
    }

    /**
     * Inner (non-static) class so it can use the adapter's mContext for helpers and navigation.
     */
    class CampaignMenuHolder extends RecyclerView.ViewHolder {
        /**
         * Set by bindMenu and read only when the view is tapped, so it always reflects the most
         * recently bound entry for this recycled holder.
         */
        private MainMenuModel mMainMenuModel;
        private MMTextView tv_title;
        private ImageView img_item_photo;
        private LinearLayout linear_badge;
        private TextView tv_counter;
        /**
         * Stays empty when no member matches the stored login id, and the KPI and analytics events
         * are then sent with an empty user type.
         */
        private String userType = "";
        private AnalyticsHelper analyticsHelper;
        private KpiDetailCollectHelper kpiDetailCollectHelper;

        CampaignMenuHolder(View view) {
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            img_item_photo = view.findViewById(R.id.img_icon);
            linear_badge = view.findViewById(R.id.linear_badge);
            linear_badge = view.findViewById(R.id.linear_badge);
            tv_counter = view.findViewById(R.id.tv_counter);
            // The cast throws ClassCastException if the adapter was built with a context that is
            // not an Activity.
            analyticsHelper = new AnalyticsHelper((Activity) mContext);
            kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);

            SharePreferenceHelper helper = new SharePreferenceHelper(mContext);
            MemberDbAccess access = new MemberDbAccess(mContext);

            // Installed once per holder rather than per bind; it reads mMainMenuModel when tapped,
            // so it routes by whichever entry is bound at that moment.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuClick(mMainMenuModel.getId());
                }
            });

            // This member lookup runs each time a holder is created, not on every bind, so a
            // change of logged-in member is seen only by holders created afterwards.
            MemberModel userProfile = access.getMemberById(helper.getLoginMemberId());
            if (userProfile != null) {
                userType = userProfile.getUserType();
            }
        }

        void bindMenu(final MainMenuModel mainMenuModel) {
            this.mMainMenuModel = mainMenuModel;

            // Only a count of exactly zero hides the badge. Any other value, negative values
            // included, shows it with the number as text; for example, a count of 3 shows "3".
            if (mMainMenuModel.getCount() == 0) {
                linear_badge.setVisibility(View.GONE);
            } else {
                linear_badge.setVisibility(View.VISIBLE);
                tv_counter.setText(String.valueOf(mMainMenuModel.getCount()));
            }

            // getIcon must return a drawable resource id, because it is passed straight to
            // setImageResource.
            img_item_photo.setImageResource(mMainMenuModel.getIcon());
            tv_title.setMyanmarText(mainMenuModel.getTitle());
        }

        /**
         * menuPos is the menu model's id, not the adapter position, so reordering the list does
         * not change where an entry leads.
         */
        private void menuClick(int menuPos) {

            switch (menuPos) {
                // Id 1 is the only entry that navigates without recording a KPI or analytics event
                // first.
                case 1:
                    Intent intent = new Intent(mContext, BreastFeedingActivity.class);
                    mContext.startActivity(intent);
                    break;

                case 2:
                    // For ids 2 to 7, the order is the same: record the KPI detail, send the
                    // analytics event, then navigate. The list key passed to
                    // CampaignFeatureListActivity is the part of the event name after
                    // "CampaignFeature."; for id 2 that is "1weekBF".
                    kpiDetailCollectHelper.collectDetailKpi("CampaignFeature",
                            "Event",
                            "CampaignFeature.1weekBF", userType);
                    analyticsHelper.sendEvent("CampaignFeature",
                            "CampaignFeature.1weekBF", userType,
                            "view_item");
                    mContext.startActivity(CampaignFeatureListActivity.getNewIntent(
                            mContext, "1weekBF"
                    ));
                    break;

                // Id 3 logs like the others but opens a locally built detail screen instead of the
                // list activity.
                case 3:
                    kpiDetailCollectHelper.collectDetailKpi("CampaignFeature",
                            "Event",
                            "CampaignFeature.howBF", userType);
                    analyticsHelper.sendEvent("CampaignFeature",
                            "CampaignFeature.howBF", userType,
                            "view_item");
                    // The event name here must match the one passed into the detail intent, so the
                    // screen's own tracking lines up with this click.
                    goToHowToBreastfeedDetail();
                    break;

                case 4:
                    kpiDetailCollectHelper.collectDetailKpi("CampaignFeature",
                            "Event",
                            "CampaignFeature.benefit_ofBF", userType);
                    analyticsHelper.sendEvent("CampaignFeature",
                            "CampaignFeature.benefit_ofBF", userType,
                            "view_item");
                    mContext.startActivity(CampaignFeatureListActivity.getNewIntent(
                            mContext, "benefit_ofBF"
                    ));
                    break;

                case 5:
                    kpiDetailCollectHelper.collectDetailKpi("CampaignFeature",
                            "Event",
                            "CampaignFeature.FAQ_BF", userType);
                    analyticsHelper.sendEvent("CampaignFeature",
                            "CampaignFeature.FAQ_BF", userType,
                            "view_item");
                    mContext.startActivity(CampaignFeatureListActivity.getNewIntent(
                            mContext, "FAQ_BF"
                    ));
                    break;

                case 6:
                    kpiDetailCollectHelper.collectDetailKpi("CampaignFeature",
                            "Event",
                            "CampaignFeature.StoreBmilk", userType);
                    analyticsHelper.sendEvent("CampaignFeature",
                            "CampaignFeature.StoreBmilk", userType,
                            "view_item");
                    mContext.startActivity(CampaignFeatureListActivity.getNewIntent(
                            mContext, "StoreBmilk"
                    ));
                    break;

                case 7:
                    kpiDetailCollectHelper.collectDetailKpi("CampaignFeature",
                            "Event",
                            "CampaignFeature.HelpingBF", userType);
                    analyticsHelper.sendEvent("CampaignFeature",
                            "CampaignFeature.HelpingBF", userType,
                            "view_item");
                    mContext.startActivity(CampaignFeatureListActivity.getNewIntent(
                            mContext, "HelpingBF"
                    ));
                    break;

            }
        }

        /**
         * Builds the content blocks for the how-to screen in display order, then opens
         * DynamicLayoutsDetailsActivity with them. Each image block uses layout type DV_IMAGE with
         * a drawable id and ratio IR_16_9. Each text block uses DV_TITLE_TEXT, DV_SUB_TITLE_TEXT
         * or DV_DESC_TEXT with a string resource id. Blocks are added one by one, so inserting,
         * moving or deleting a section means editing its place in this sequence.
         */
        private void goToHowToBreastfeedDetail() {
            ArrayList<DynamicView> models = new ArrayList<>();
            DynamicView img_how_to_intro = new DynamicView();
            img_how_to_intro.setLayoutType("DV_IMAGE");
            img_how_to_intro.setDrawableResId(R.drawable.img_how_to_intro);
            img_how_to_intro.setImageRatio("IR_16_9");
            models.add(img_how_to_intro);

            // The main title comes after the intro image, so the screen opens with a picture above
            // its heading.
            DynamicView title_how_to = new DynamicView();
            title_how_to.setLayoutType("DV_TITLE_TEXT");
            title_how_to.setStringResId(R.string.title_how_to);
            models.add(title_how_to);

            DynamicView desc_how_to_intro = new DynamicView();
            desc_how_to_intro.setLayoutType("DV_DESC_TEXT");
            desc_how_to_intro.setStringResId(R.string.desc_how_to_intro);
            models.add(desc_how_to_intro);

            // Steps one to six each follow the same pattern: an image block followed by its
            // description.
            DynamicView img_how_to_step_one = new DynamicView();
            img_how_to_step_one.setLayoutType("DV_IMAGE");
            img_how_to_step_one.setDrawableResId(R.drawable.img_how_to_step_one);
            img_how_to_step_one.setImageRatio("IR_16_9");
            models.add(img_how_to_step_one);

            DynamicView desc_how_to_step_one = new DynamicView();
            desc_how_to_step_one.setLayoutType("DV_DESC_TEXT");
            desc_how_to_step_one.setStringResId(R.string.desc_how_to_step_one);
            models.add(desc_how_to_step_one);

            DynamicView img_how_to_step_two = new DynamicView();
            img_how_to_step_two.setLayoutType("DV_IMAGE");
            img_how_to_step_two.setDrawableResId(R.drawable.img_how_to_step_two);
            img_how_to_step_two.setImageRatio("IR_16_9");
            models.add(img_how_to_step_two);

            DynamicView desc_how_to_step_two = new DynamicView();
            desc_how_to_step_two.setLayoutType("DV_DESC_TEXT");
            desc_how_to_step_two.setStringResId(R.string.desc_how_to_step_two);
            models.add(desc_how_to_step_two);

            DynamicView img_how_to_step_three = new DynamicView();
            img_how_to_step_three.setLayoutType("DV_IMAGE");
            img_how_to_step_three.setDrawableResId(R.drawable.img_how_to_step_three);
            img_how_to_step_three.setImageRatio("IR_16_9");
            models.add(img_how_to_step_three);

            DynamicView desc_how_to_step_three = new DynamicView();
            desc_how_to_step_three.setLayoutType("DV_DESC_TEXT");
            desc_how_to_step_three.setStringResId(R.string.desc_how_to_step_three);
            models.add(desc_how_to_step_three);

            DynamicView img_how_to_step_four = new DynamicView();
            img_how_to_step_four.setLayoutType("DV_IMAGE");
            img_how_to_step_four.setDrawableResId(R.drawable.img_how_to_step_four);
            img_how_to_step_four.setImageRatio("IR_16_9");
            models.add(img_how_to_step_four);

            DynamicView desc_how_to_step_four = new DynamicView();
            desc_how_to_step_four.setLayoutType("DV_DESC_TEXT");
            desc_how_to_step_four.setStringResId(R.string.desc_how_to_step_four);
            models.add(desc_how_to_step_four);

            DynamicView img_how_to_step_five = new DynamicView();
            img_how_to_step_five.setLayoutType("DV_IMAGE");
            img_how_to_step_five.setDrawableResId(R.drawable.img_how_to_step_five);
            img_how_to_step_five.setImageRatio("IR_16_9");
            models.add(img_how_to_step_five);

            DynamicView desc_how_to_step_five = new DynamicView();
            desc_how_to_step_five.setLayoutType("DV_DESC_TEXT");
            desc_how_to_step_five.setStringResId(R.string.desc_how_to_step_five);
            models.add(desc_how_to_step_five);

            DynamicView img_how_to_step_six = new DynamicView();
            img_how_to_step_six.setLayoutType("DV_IMAGE");
            img_how_to_step_six.setDrawableResId(R.drawable.img_how_to_step_six);
            img_how_to_step_six.setImageRatio("IR_16_9");
            models.add(img_how_to_step_six);

            DynamicView desc_how_to_step_six = new DynamicView();
            desc_how_to_step_six.setLayoutType("DV_DESC_TEXT");
            desc_how_to_step_six.setStringResId(R.string.desc_how_to_step_six);
            models.add(desc_how_to_step_six);

            // A subtitle and description with suggestions close the step section.
            DynamicView subtitle_how_to_suggestion = new DynamicView();
            subtitle_how_to_suggestion.setLayoutType("DV_SUB_TITLE_TEXT");
            subtitle_how_to_suggestion.setStringResId(R.string.subtitle_how_to_suggestion);
            models.add(subtitle_how_to_suggestion);

            DynamicView desc_how_to_suggestion = new DynamicView();
            desc_how_to_suggestion.setLayoutType("DV_DESC_TEXT");
            desc_how_to_suggestion.setStringResId(R.string.desc_how_to_suggestion);
            models.add(desc_how_to_suggestion);

            // The second titled section starts here: three holding positions, each given as a
            // subtitle, an image and a description.
            DynamicView title_how_to_hold = new DynamicView();
            title_how_to_hold.setLayoutType("DV_TITLE_TEXT");
            title_how_to_hold.setStringResId(R.string.title_how_to_hold);
            models.add(title_how_to_hold);

            DynamicView subtitle_how_to_hold_position_one = new DynamicView();
            subtitle_how_to_hold_position_one.setLayoutType("DV_SUB_TITLE_TEXT");
            subtitle_how_to_hold_position_one.setStringResId(R.string.subtitle_how_to_hold_position_one);
            models.add(subtitle_how_to_hold_position_one);

            DynamicView img_how_to_hold_one = new DynamicView();
            img_how_to_hold_one.setLayoutType("DV_IMAGE");
            img_how_to_hold_one.setDrawableResId(R.drawable.img_how_to_hold_one);
            img_how_to_hold_one.setImageRatio("IR_16_9");
            models.add(img_how_to_hold_one);

            DynamicView desc_how_to_hold_position_one = new DynamicView();
            desc_how_to_hold_position_one.setLayoutType("DV_DESC_TEXT");
            desc_how_to_hold_position_one.setStringResId(R.string.desc_how_to_hold_position_one);
            models.add(desc_how_to_hold_position_one);

            DynamicView subtitle_how_to_hold_position_two = new DynamicView();
            subtitle_how_to_hold_position_two.setLayoutType("DV_SUB_TITLE_TEXT");
            subtitle_how_to_hold_position_two.setStringResId(R.string.subtitle_how_to_hold_position_two);
            models.add(subtitle_how_to_hold_position_two);

            DynamicView img_how_to_hold_two = new DynamicView();
            img_how_to_hold_two.setLayoutType("DV_IMAGE");
            img_how_to_hold_two.setDrawableResId(R.drawable.img_how_to_hold_two);
            img_how_to_hold_two.setImageRatio("IR_16_9");
            models.add(img_how_to_hold_two);

            DynamicView desc_how_to_hold_position_two = new DynamicView();
            desc_how_to_hold_position_two.setLayoutType("DV_DESC_TEXT");
            desc_how_to_hold_position_two.setStringResId(R.string.desc_how_to_hold_position_two);
            models.add(desc_how_to_hold_position_two);

            DynamicView subtitle_how_to_hold_position_three = new DynamicView();
            subtitle_how_to_hold_position_three.setLayoutType("DV_SUB_TITLE_TEXT");
            subtitle_how_to_hold_position_three.setStringResId(R.string.subtitle_how_to_hold_position_three);
            models.add(subtitle_how_to_hold_position_three);

            DynamicView img_how_to_hold_three = new DynamicView();
            img_how_to_hold_three.setLayoutType("DV_IMAGE");
            img_how_to_hold_three.setDrawableResId(R.drawable.img_how_to_hold_three);
            img_how_to_hold_three.setImageRatio("IR_16_9");
            models.add(img_how_to_hold_three);

            DynamicView desc_how_to_hold_position_three = new DynamicView();
            desc_how_to_hold_position_three.setLayoutType("DV_DESC_TEXT");
            desc_how_to_hold_position_three.setStringResId(R.string.desc_how_to_hold_position_three);
            models.add(desc_how_to_hold_position_three);

            // Passes the screen title from resources, the block list, a screen name and an event
            // name matching case 3's analytics, and an empty final argument.
            Intent intent = DynamicLayoutsDetailsActivity.getNewIntent(
                    mContext, mContext.getString(R.string.title_how_to_breastfeed),
                    models, "CampaignFeature.howBF Screen",
                    "CampaignFeature.howBF", ""
            );
            mContext.startActivity(intent);
        }
    }

    @NonNull
    @Override
    public CampaignMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with parent but attachToRoot false, as RecyclerView requires, so the row gets
        // the parent's layout params without being added twice.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.main_menu_item, parent, false);
        return new CampaignMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CampaignMenuHolder holder, int position) {
        // Hands the entry at this adapter position to the holder; the click target is then decided
        // by that entry's id, not by the position.
        holder.bindMenu(menuList.get(position));
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }
}
