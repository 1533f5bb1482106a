/*
 * Binds FAQ items from a BaseAdapter list into cards showing a question and an answer. Tapping a
 * card opens FaqDetailActivity with the item and the caller's activity tag, then logs a KPI record
 * and an analytics event. When the tag is "NRCFAQActivity", the saved language preference picks
 * which translated text to show. Otherwise the default question and answer are used. Text goes
 * through mmtext.prepareView, except Shan, which gets a custom typeface instead. The header hooks
 * supply nothing: the create hook returns null and the bind hook is empty.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.faq.FaqDetailActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.faq.FaqModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class FaqAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Tag naming the screen that created the adapter. It is compared with "NRCFAQActivity" on
     * every bind and forwarded to the detail screen, so it must not be null.
     */
    private String activity;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private SharePreferenceManager sharePreferenceManager;

    public FaqAdapter(ArrayList<Pageable> list, Context mContext, String activity) {
        super(list);
        this.mContext = mContext;
        this.activity = activity;
        // The context must be an Activity for this cast to succeed.
        this.analyticsHelper = new AnalyticsHelper((Activity) mContext);
        this.sharePreferenceManager = new SharePreferenceManager(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_item_layout, parent, false);
        return new FaqHolder(v);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FaqHolder) holder).bindFaq((FaqModel) this.getItemsList().get(position));
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        // Returns null for the header view holder, and the header bind hook below is empty.
        return null;
    }

    private class FaqHolder extends RecyclerView.ViewHolder {
        private CardView cvFaq;
        private MMTextView tv_question, tv_answer;
        FaqModel faqModel;

        FaqHolder(View v) {
            super(v);
            cvFaq = v.findViewById(R.id.cv_faq);
            tv_question = v.findViewById(R.id.tv_question);
            tv_answer = v.findViewById(R.id.tv_answer);

            // Each new holder replaces the adapter-wide helper with a fresh instance, so clicks
            // from any holder use whichever instance was created last.
            kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);

            cvFaq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail activity starts before the KPI and analytics calls. Both calls
                    // use the faqModel bound at tap time.
                    Intent intent = new Intent(mContext, FaqDetailActivity.class);
                    intent.putExtra("obj", faqModel);
                    intent.putExtra("activity", activity);
                    mContext.startActivity(intent);
                    kpiDetailCollectHelper.collectDetailKpi("FAQ", "Event", "FAQ.Select", String.valueOf(faqModel.getFaqId()));
                    analyticsHelper.sendEvent("FAQScreen", "FAQ.Select", String.valueOf(faqModel.getFaqId()), "view_item");
                }
            });
        }

        void bindFaq(FaqModel faqModel) {
            this.faqModel = faqModel;

            // Only the NRC FAQ screen honours the language preference. Every other caller always
            // shows the default question and answer.
            if (activity.equals("NRCFAQActivity")) {
                // The language comes from shared preferences on each bind, so a changed setting
                // shows up on the next rebind.
                switch (sharePreferenceManager.getLanguage()) {
                    case "TaAung":
                        tv_question.setText(faqModel.getQuestionInTaAung());
                        mmtext.prepareView(mContext, tv_question, 1, true, true);
                        tv_answer.setText(faqModel.getAnswerInTaAung());
                        mmtext.prepareView(mContext, tv_answer, 1, true, true);
                        break;
                    case "Kachin":
                        tv_question.setText(faqModel.getQuestionInKaChin());
                        mmtext.prepareView(mContext, tv_question, 1, true, true);
                        tv_answer.setText(faqModel.getAnswerInKaChin());
                        mmtext.prepareView(mContext, tv_answer, 1, true, true);
                        break;
                    // Shan text skips mmtext.prepareView and only sets the custom typeface.
                    case "Shan":
                        tv_question.setText(faqModel.getQuestionInShan());
                        tv_question.setTypeface(CustomFontsHelper.shanFonts(mContext));
                        tv_answer.setText(faqModel.getAnswerInShan());
                        tv_answer.setTypeface(CustomFontsHelper.shanFonts(mContext));
                        break;
                    // Any unrecognised language value falls back to the default text, as the
                    // non-NRC branch does.
                    default:
                        tv_question.setText(faqModel.getQuestion());
                        mmtext.prepareView(mContext, tv_question, 1, true, true);
                        tv_answer.setText(faqModel.getAnswer());
                        mmtext.prepareView(mContext, tv_answer, 1, true, true);
                        break;
                }
            } else {
                tv_question.setText(faqModel.getQuestion());
                mmtext.prepareView(mContext, tv_question, 1, true, true);
                tv_answer.setText(faqModel.getAnswer());
                mmtext.prepareView(mContext, tv_answer, 1, true, true);
            }
        }
    }
}
