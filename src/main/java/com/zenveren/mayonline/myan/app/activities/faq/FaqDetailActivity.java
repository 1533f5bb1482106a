/*
 * Displays one FAQ question and answer passed in through the launching intent's extras. The
 * parcelable under "obj" supplies the texts, and the EXTRA_ACTIVITY string names the calling
 * screen. Only when that screen is "NRCFAQActivity" are the texts chosen by the language stored in
 * SharePreferenceManager, together with a matching toolbar title. Any other caller gets the
 * default question and answer. After display a detail KPI is recorded with the FAQ id, and
 * onResume reports a screen name built from the same id.
 */
package com.zenveren.mayonline.myan.app.activities.faq;

import android.os.Bundle;
import android.view.MenuItem;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.faq.FaqModel;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class FaqDetailActivity extends BaseActivity {
    /**
     * Intent extra key naming the calling screen; its value decides whether language-specific text
     * is used.
     */
    public static final String EXTRA_ACTIVITY = "activity";
    private MMTextView tv_question, tv_answer;
    private FaqModel model;
    /**
     * Caller name read from EXTRA_ACTIVITY; stays null when the extra is absent.
     */
    private String activity;
    private SharePreferenceManager sharePreferenceManager;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_faq_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // init must run first so the helpers and text views exist before the extras are applied.
        init();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            model = bundle.getParcelable("obj");
            activity = bundle.getString(EXTRA_ACTIVITY);
        }
        // Nothing is shown or tracked unless both extras are present.
        if (model != null && activity != null) {
            if (activity.equals("NRCFAQActivity")) {
                // Language name stored in preferences picks the text set; any unmatched value
                // falls to the default case.
                switch (sharePreferenceManager.getLanguage()) {
                    case "Kachin":
                        setupToolbarText("San law ai ga san ni");
                        tv_question.setText(model.getQuestionInKaChin());
                        // Each Myanmar-script view is passed through mmtext.prepareView after its
                        // text is set, so the call works on the final content.
                        mmtext.prepareView(getApplicationContext(), tv_question,1,true, true);
                        tv_answer.setText(model.getAnswerInKaChin());
                        mmtext.prepareView(getApplicationContext(), tv_answer,1,true, true);
                        break;
                    case "TaAung":
                        setupToolbarText("\u1004\u1032 \u1015\u103a\u102f\u1014\u103a \u1006\u1019\u103d\u1036\u1010\u103a\u1018\u1039\u101c\u1036\u1019\u103a");
                        tv_question.setText(model.getQuestionInTaAung());
                        mmtext.prepareView(getApplicationContext(), tv_question,1,true, true);
                        tv_answer.setText(model.getAnswerInTaAung());
                        mmtext.prepareView(getApplicationContext(), tv_answer,1,true, true);
                        break;
                    // Shan text gets the Shan typeface from CustomFontsHelper instead of going
                    // through mmtext.prepareView, and its title uses the Shan-specific toolbar
                    // setter.
                    case "Shan":
                        setupToolbarTextForShan("\u1076\u1031\u1083\u1088\u1011\u1062\u1019\u103a\u1022\u107c\u103a\u101c\u1086\u1088\u1011\u1062\u1019\u103a\u107c\u1019\u103a");
                        tv_question.setText(model.getQuestionInShan());
                        tv_question.setTypeface(CustomFontsHelper.shanFonts(getApplicationContext()));
                        tv_answer.setText(model.getAnswerInShan());
                        tv_answer.setTypeface(CustomFontsHelper.shanFonts(getApplicationContext()));
                        break;
                    default:
                        setupToolbarText("\u1021\u1019\u1031\u1038\u1019\u103b\u102c\u1038\u101e\u1031\u102c\u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1019\u103b\u102c\u1038");
                        tv_question.setText(model.getQuestion());
                        mmtext.prepareView(getApplicationContext(), tv_question,1,true, true);
                        tv_answer.setText(model.getAnswer());
                        mmtext.prepareView(getApplicationContext(), tv_answer,1,true, true);
                        break;
                }
            } else {
                // Callers other than the NRC screen get the default question and answer, and no
                // toolbar title is set here.
                tv_question.setText(model.getQuestion());
                mmtext.prepareView(getApplicationContext(), tv_question,1,true, true);
                tv_answer.setText(model.getAnswer());
                mmtext.prepareView(getApplicationContext(), tv_answer,1,true, true);
            }
            // The FAQ id is concatenated onto an empty string to pass it as the KPI detail text.
            kpiDetailCollectHelper.collectDetailKpi("FAQ_Detail","Screen_View","FAQ_Detail",""+model.getFaqId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen name is the fixed prefix followed directly by the FAQ id, e.g. id 12 gives
        // "FAQDetailScreen12"; it depends on model having been read in onCreate.
        analyticsHelper.sendScreenName("FAQDetailScreen"+model.getFaqId());
    }

    /**
     * Builds the preference, KPI and analytics helpers and looks up the two text views.
     */
    private void init() {
        sharePreferenceManager = new SharePreferenceManager(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        tv_question = findViewById(R.id.tv_question);
        tv_answer = findViewById(R.id.tv_answer);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
