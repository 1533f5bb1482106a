/*
 * Builds a list of question rows followed by any other items, which render as a fixed info card.
 * getItemViewType picks the row kind from each item's runtime type, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills in only question rows. Tapping a question logs a
 * KPI record and an analytics event, then opens the detail screen with that question. Tapping the
 * info card's Facebook button logs the same pair of events and opens the page intent.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.fortified_rice.FRFAQDetailActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.FacebookPageHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.fortified_rice.FRFAQ;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class FRFAQsRVAdapter extends RecyclerView.Adapter {

    /**
     * View type for rows whose item is an FRFAQ; every other item gets -1.
     */
    private final int FRFAQ = 0;
    private Context context;
    private List<Object> itemList;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public FRFAQsRVAdapter(Context context, List<Object> itemList) {
        this.context = context;
        this.itemList = itemList;
        // The context is cast to Activity, so passing a non-Activity context throws
        // ClassCastException here.
        analyticsHelper = new AnalyticsHelper((Activity) this.context);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
    }

    @Override
    public int getItemViewType(int position) {
        // An instanceof check decides the row kind, so the list may mix types. For example,
        // [FRFAQ, FRFAQ, other] yields types 0, 0, -1.
        if (itemList.get(position) instanceof FRFAQ) {
            return FRFAQ;
        }
        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any type other than 0, including -1, falls through to the info layout.
        if (viewType == FRFAQ) {
            View view = inflater.inflate(R.layout.item_fortified_rice_faq, parent, false);
            viewHolder = new FRFAQViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_fortified_rice_faq_info, parent, false);
            viewHolder = new InfoViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Info rows need no binding because their content comes from the layout and their click
        // handler is set in the constructor.
        if (holder.getItemViewType() == FRFAQ) {
            ((FRFAQViewHolder) holder).bindFAQs((FRFAQ) itemList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return itemList != null ? itemList.size() : 0;
    }

    class FRFAQViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on every bind. The click handler reads this field when tapped, so a recycled holder
         * reports the item it currently shows.
         */
        private FRFAQ model;
        private MMTextView tvQuestion;
        private MMTextView tvAnswer;

        FRFAQViewHolder(View v) {
            super(v);

            View mainCard = v.findViewById(R.id.item_fortified_rice_faq_mainCard);
            tvQuestion = v.findViewById(R.id.item_fortified_rice_faq_tvQuestion);
            tvAnswer = v.findViewById(R.id.item_fortified_rice_faq_tvAnswer);

            // The listener is attached once per holder, not on each bind.
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logging runs before the detail activity starts. The id is sent as a string
                    // in both the KPI and the analytics call.
                    kpiDetailCollectHelper.collectDetailKpi("FR_FAQs", "Event", "FR_FAQs.Select", String.valueOf(model.getId()));
                    analyticsHelper.sendEvent("FR_FAQsScreen", "FR_FAQsScreen.Select", String.valueOf(model.getId()), "view_item");
                    // Open Detail Page
                    Intent frFAQDetailIntent = new Intent(context, FRFAQDetailActivity.class);
                    // The whole FRFAQ object travels in the intent under this fully qualified key.
                    // The receiving screen must read the same key.
                    frFAQDetailIntent.putExtra("com.zenveren.mayonline.myan.app.activities.fortified_rice.FRFAQDetailActivity.FRFAQ", model);
                    context.startActivity(frFAQDetailIntent);
                }
            });
        }

        void bindFAQs(FRFAQ model) {
            this.model = model;

            tvQuestion.setMyanmarText(model.getQuestion());
            // The row shows only the short answer.
            tvAnswer.setMyanmarText(model.getShortAnswer());
        }
    }

    class InfoViewHolder extends RecyclerView.ViewHolder {

        InfoViewHolder(View view) {
            super(view);

            View facebookButton = view.findViewById(R.id.item_fortified_rice_faq_info_ivFacebook);
            facebookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Facebook events carry an empty string as the item id because no model is
                    // involved.
                    kpiDetailCollectHelper.collectDetailKpi("FR_FAQs", "Event", "FR_FAQs.SelectFacebook", "");
                    analyticsHelper.sendEvent("FR_FAQsScreen", "FR_FAQsScreen.SelectFacebook", "", "view_item");
                    // The helper builds the intent from the package manager and the page address.
                    // The adapter's context starts it.
                    context.startActivity(FacebookPageHelper.getFacebookIntent(context.getPackageManager(), "https://www.facebook.com/examplepage/"));
                }
            });
        }
    }
}
