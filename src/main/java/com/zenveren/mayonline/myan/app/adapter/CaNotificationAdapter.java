/*
 * Shows notifications in a paged list built on BaseAdapter, where every entry that is not a footer
 * is cast to CaNotificationModel. Each row shows a title and a description, with its date area
 * hidden. A click logs a KPI event and an analytics event with the notification id, then opens
 * CustomPushNotiMessageDetailActivity with the title and description as a "Push" message.
 * bindViews stores the model on the holder, so the click handler, set once, reads the row's
 * current notification.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.CustomPushNotiMessageDetailActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.christian_aid.CaNotificationModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class CaNotificationAdapter extends BaseAdapter {

    //Kpi detail collect helper
    private final KpiDetailCollectHelper kpiDetailCollectHelper;
    private final AnalyticsHelper analyticsHelper;

    /**
     * An Activity is required because AnalyticsHelper takes one. Both helpers are created once and
     * shared by all rows.
     */
    public CaNotificationAdapter(Activity activity, ArrayList<Pageable> pageables) {
        super(pageables);
        analyticsHelper = new AnalyticsHelper(activity);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(activity);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ipa_notification, parent, false);
        return new CaHolder(itemView);
    }

    @Override
    protected void onBindCustomViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CaHolder caHolder = (CaHolder) holder;
        // Assumes the list holds a CaNotificationModel at every item position; any other Pageable
        // reaching this branch throws ClassCastException.
        CaNotificationModel notificationModel = (CaNotificationModel) getItemsList().get(position);
        caHolder.bindViews(notificationModel);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    class CaHolder extends RecyclerView.ViewHolder {
        private final MMTextView itemTitle, itemDescription;
        /**
         * Replaced on each bind and read when the row is clicked.
         */
        private CaNotificationModel caNotificationModel;

        CaHolder(View itemView) {
            super(itemView);
            LinearLayout layout = itemView.findViewById(R.id.ipa_main_notification);
            itemTitle = itemView.findViewById(R.id.ipa_notification_title);
            itemDescription = itemView.findViewById(R.id.ipa_notification_description);

            LinearLayout llDate = itemView.findViewById(R.id.ipa_ll_date);
            // The date area is hidden once, when the holder is created, and bindViews never shows
            // it again.
            llDate.setVisibility(View.GONE);
            layout.setOnClickListener(v -> {

                //KPI Detail and Analytics Collect
                kpiDetailCollectHelper.collectDetailKpi("ChristianAidNotification"
                        , "Event", "ChristianAidNotification", String.valueOf(caNotificationModel.getId()));
                analyticsHelper.sendEvent("ChristianAidNotificationScreen"
                        , "ChristianAidNotificationScreen", String.valueOf(caNotificationModel.getId()), "view_item");

                // The detail screen receives an empty heading, the title, the description and the
                // type "Push"; the notification id is not passed on.
                Intent intent = new Intent(itemView.getContext(), CustomPushNotiMessageDetailActivity.class);
                intent.putExtra("heading", "");
                intent.putExtra("title", caNotificationModel.getTitle());
                intent.putExtra("message", caNotificationModel.getDescription());
                intent.putExtra("type", "Push");
                itemView.getContext().startActivity(intent);
            });
        }

        void bindViews(CaNotificationModel caNotificationModel) {
            this.caNotificationModel = caNotificationModel;
            if (!TextUtils.isEmpty(caNotificationModel.getTitle())) {
                // For language id 5, the text is set as is and the typeface is switched to the one
                // from CustomFontsHelper.shanFonts. Any other id goes through setMyanmarText.
                if (caNotificationModel.getLanguageId() == 5) {
                    itemTitle.setText(caNotificationModel.getTitle());
                    itemTitle.setTypeface(CustomFontsHelper.shanFonts(itemView.getContext()));
                } else {
                    itemTitle.setMyanmarText(caNotificationModel.getTitle());
                }
            } else {
                // The "-" placeholder always goes through setMyanmarText, whatever the language
                // id.
                itemTitle.setMyanmarText("-");
            }
            // Same language rule as the title, applied to the description.
            if (!TextUtils.isEmpty(caNotificationModel.getDescription())) {
                if (caNotificationModel.getLanguageId() == 5) {
                    itemDescription.setText(caNotificationModel.getDescription());
                    itemDescription.setTypeface(CustomFontsHelper.shanFonts(itemView.getContext()));
                } else {
                    itemDescription.setMyanmarText(caNotificationModel.getDescription());
                }
            } else {
                itemDescription.setMyanmarText("-");
            }
        }
    }
}
