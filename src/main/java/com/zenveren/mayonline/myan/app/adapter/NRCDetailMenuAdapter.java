/*
 * Shows the sub-menu of one NRC section, either "HLP" or "LCD", chosen by the type string given to
 * the constructor. Each row keeps the entry it last bound. A click first logs the entry id,
 * labelled with the section, to both the KPI helper and the analytics helper. It then hands the id
 * to the section's dispatcher, which maps it to a screen and often adds an extra telling that
 * screen what to show. The quizzes, feature-list and FAQ screens are shared by both sections and
 * are told apart only by those extras.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCArticleActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCFAQActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCFeatureListActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCMoreLearningActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCQuizzesActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCVideoActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class NRCDetailMenuAdapter extends RecyclerView.Adapter<NRCDetailMenuAdapter.NRCDetailMenuHolder> {

    private ArrayList<MainMenuModel> menuList;
    private Context mContext;
    private SharePreferenceManager sharePreferenceManager;
    /**
     * Section name. It picks which dispatcher runs and is reused as the KPI category and the
     * analytics label. Clicks act only when it is "HLP" or "LCD".
     */
    private String type;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public NRCDetailMenuAdapter(ArrayList<MainMenuModel> menuList, Context mContext, String type) {
        this.menuList = menuList;
        this.mContext = mContext;
        this.type = type;
        // Requires an Activity context because of this cast.
        this.analyticsHelper = new AnalyticsHelper((Activity) mContext);
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);
        sharePreferenceManager = new SharePreferenceManager(mContext);
    }

    @Override
    public NRCDetailMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.nrc_detail_menu_item, parent, false);
        return new NRCDetailMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(NRCDetailMenuHolder holder, int position) {
        holder.bindMenu(menuList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null menu list yields zero items.
        return (menuList!=null) ? menuList.size() : 0;
    }

    class NRCDetailMenuHolder extends RecyclerView.ViewHolder{

        /**
         * Written by bindMenu and read at click time, so the click uses the entry currently bound
         * to this row.
         */
        private MainMenuModel mMainMenuModel;
        private MMTextView tv_title;
        private ImageView img_item_photo;

        NRCDetailMenuHolder(View view){
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            img_item_photo = view.findViewById(R.id.img_icon);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dispatch is chosen by the adapter's type, not by the entry, so every row
                    // in one list follows the same section's id mapping.
                    switch (type) {
                        case "HLP":
                            // The label carries the entry id; for example, id 3 gives "HLP ID :
                            // 3", and the same text goes to the analytics event.
                            kpiDetailCollectHelper.collectDetailKpi(
                                    type,
                                    "Event",
                                    type,
                                    "HLP ID : " + mMainMenuModel.getId());
                            analyticsHelper.sendEvent(
                                    "HLP_Screen",
                                    type,
                                    "HLP ID : " + mMainMenuModel.getId(),
                                    "view_item");

                            hlpMenuClicked(mMainMenuModel.getId());
                            break;

                        case "LCD":
                            // Same logging as the HLP case, with an "LCD ID : " label and the LCD
                            // screen name.
                            kpiDetailCollectHelper.collectDetailKpi(
                                    type,
                                    "Event",
                                    type,
                                    "LCD ID : " + mMainMenuModel.getId());
                            analyticsHelper.sendEvent(
                                    "LCD_Screen",
                                    type,
                                    "LCD ID : " + mMainMenuModel.getId(),
                                    "view_item");

                            lcdMenuClicked(mMainMenuModel.getId());
                            break;
                    }
                }
            });
        }

        /**
         * Same language handling as the dashboard adapter, but with no minimum-line adjustment, so
         * row height follows the title text.
         */
        void bindMenu(MainMenuModel mainMenuModel){
            mMainMenuModel = mainMenuModel;

            img_item_photo.setImageResource(mainMenuModel.getIcon());

            if (sharePreferenceManager.getLanguage().equals("Shan")) {
                tv_title.setText(mainMenuModel.getTitle());
                tv_title.setTypeface(CustomFontsHelper.shanFonts(mContext));
            } else {
                tv_title.setMyanmarText(mainMenuModel.getTitle());
                mmtext.prepareView(mContext, tv_title, 1, true, true);
            }
        }

        /**
         * LCD ids 1 to 7 each open one screen; any other id does nothing after the click has been
         * logged.
         */
        private void lcdMenuClicked(int id) {
            Intent intent;

            switch (id) {
                case 1:
                    // Passes the section type so the shared quizzes screen knows which section it
                    // serves.
                    mContext.startActivity(NRCQuizzesActivity.getNewIntent(mContext, type));
                    break;
                case 2:
                    intent = new Intent(mContext, NRCFeatureListActivity.class);
                    // NRCFeatureListActivity is shared with the HLP menu; the featureType value
                    // given here is "lcd_from", while the HLP entries give "hlp_form" and
                    // "hlp_phone".
                    intent.putExtra("featureType", "lcd_from");
                    mContext.startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(mContext, NRCMoreLearningActivity.class);
                    intent.putExtra("featureType", "lcd_more_learning");
                    mContext.startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(mContext, NRCVideoActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(mContext, NRCArticleActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(mContext, NRCInfoActivity.class);
                    mContext.startActivity(intent);
                    break;
                case 7:
                    intent = new Intent(mContext, NRCFAQActivity.class);
                    // The shared FAQ screen receives the section through the nrcType extra, here
                    // "LCD".
                    intent.putExtra("nrcType", "LCD");
                    mContext.startActivity(intent);
                    break;
            }
        }

        /**
         * HLP ids 1 to 5 each open one screen; other ids are ignored. The id numbers mean
         * different screens than in lcdMenuClicked, so the two mappings must be changed
         * separately.
         */
        private void hlpMenuClicked(int id) {
            Intent intent;

            switch (id) {
                case 1:
                    mContext.startActivity(NRCQuizzesActivity.getNewIntent(mContext, type));
                    break;
                case 2:
                    intent = new Intent(mContext, NRCFAQActivity.class);
                    intent.putExtra("nrcType", "HLP");
                    mContext.startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(mContext, NRCFeatureListActivity.class);
                    intent.putExtra("featureType", "hlp_form");
                    mContext.startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(mContext, NRCFeatureListActivity.class);
                    intent.putExtra("featureType", "hlp_phone");
                    mContext.startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(mContext, NRCMoreLearningActivity.class);
                    // Same more-learning screen as LCD id 3, told apart only by this featureType
                    // value.
                    intent.putExtra("featureType", "hlp_more_learning");
                    mContext.startActivity(intent);
                    break;
            }
        }
    }
}
