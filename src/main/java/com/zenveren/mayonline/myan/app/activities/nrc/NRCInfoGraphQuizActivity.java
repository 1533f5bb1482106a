/*
 * Loads the quiz questions and answers from bundled JSON assets, keeps only the questions whose
 * quiz type and info type match the two intent extras, and passes them with all answers to a
 * ViewPager adapter. onCreate runs bindViews, getLanguageProcess and init in that order: the pager
 * must be found before init sets its adapter, and the dialog texts must be ready before back or
 * home is pressed. The language stored in SharePreferenceManager picks the toolbar title and the
 * exit-dialog wording. Back and the toolbar home button both open a confirm dialog whose positive
 * button finishes the activity.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NRCInfoGraphQuizPagerAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCInfoGraphQuizAnswerModel;
import com.zenveren.mayonline.myan.app.models.nrc.NRCInfoGraphQuizQuestionModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NRCInfoGraphQuizActivity extends BaseActivity {

    /**
     * Intent extra keys. The quiz type is compared with "MCQ" and "TOF" to pick the toolbar title,
     * and both extras are matched against each question's QuizType and InfoType when the list is
     * filtered.
     */
    public static final String EXTRA_QUIZ_MENU_TYPE = "com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity.QuizType";
    public static final String EXTRA_INFO_TYPE = "com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity.infoType";

    /**
     * The three toolbar titles are set per language in init. The dialog texts are set in
     * getLanguageProcess and read later by doHomeAndBackAction.
     */
    private String quizType, infoType, tbTitle1, tbTitle2, tbTitle3, dialogDesc, dialogYes, dialogNo;
    /**
     * Filtered questions given to the adapter. setUpQuestionList clears and refills this same list
     * instance instead of replacing it.
     */
    private ArrayList<NRCInfoGraphQuizQuestionModel> questionArrayList = new ArrayList<>();
    /**
     * Every question parsed from the asset, before filtering. init replaces it with the loader's
     * result.
     */
    private ArrayList<NRCInfoGraphQuizQuestionModel> nrcInfoGraphQuizQuestionModelArrayList = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getLanguageProcess does not depend on the views. init does, because it calls
        // viewPager.setAdapter.
        bindViews();
        getLanguageProcess();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen reports the screen name again.
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("NRCInfoGraphQuizScreen");
    }

    private void init() {
        setupToolbar(true);
        // Either extra may be absent and give null. TextUtils.equals treats null as equal only to
        // null, so no title branch matches and only questions whose types are also null would be
        // kept.
        quizType = getIntent().getStringExtra(NRCInfoGraphQuizActivity.EXTRA_QUIZ_MENU_TYPE);
        infoType = getIntent().getStringExtra(NRCInfoGraphQuizActivity.EXTRA_INFO_TYPE);

        SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(this);
        String language = sharePreferenceManager.getLanguage();

        // Only the three named languages have their own branch. Any other stored value falls to
        // the default titles.
        switch (language) {
            case "Shan":
                tbTitle1 = "\u1010\u1083\u1087\u1031\u1010\u1015\u1035\u107c\u103a\u1075\u1030\u107c\u103a\u1038\u1019\u102d\u1030\u1004\u103a\u1088\u1031\u1075\u1083\u1089\u107c\u102d\u102f\u1004\u103a\u1088\u107c\u1086\u1089\u101c\u1030\u101d\u103a\u1087\u1022\u102e\u1088\u101e\u1004\u103a\u101c\u1062\u1086\u101c\u1062\u1086?";
                tbTitle2 = "\u1031\u1076\u1083\u1088\u1011\u1062\u1019\u103a\u1075\u1035\u101d\u103a\u1087\u101c\u1030\u107a\u103a\u1088\u107d\u1062\u1086\u1087\u1015\u1075\u103a\u1038\u1015\u102d\u1030\u1004\u103a\u1019\u1062\u1086\u1019\u102e\u1088\u101c\u103d\u1004\u103a\u1088\u1015\u1035\u107c\u103a\u1075\u1030\u107c\u103a\u1038\u1019\u102d\u1030\u1004\u103a\u1038";
                tbTitle3 = "\u101d\u1082\u103a\u1075\u102d\u1030\u1010\u103a\u1087\u1022\u107c\u103a\u101d\u1083\u1088\u107c\u1086\u1089\u1015\u1035\u107c\u103a\u1022\u102e\u1088\u101e\u1004\u103a";
                break;
            case "Kachin":
                tbTitle1 = "Mungdan masha langai byin na matu hpa ni ra nga ai kun?";
                tbTitle2 = "Upadi hte seng ai mungdan masha byin tai ai lam ga san";
                tbTitle3 = "Shangai jahpan ngu ai hpa rai";
                break;
            case "TaAung":
                tbTitle1 = "\u1019\u1031\u102c\u1019\u102d\u1018\u102d\u1030\u1014\u103a\u1012\u1031\u1015\u1032\u1014\u103a \u1000\u103d\u1036\u1014\u103a\u1010\u102e\u102f\u1004\u103a\u1000\u102f\u1004\u103a\u1021\u1030\u1000\u1030 . \u1006\u1031\u1019\u102d\u1030\u101d\u103a ; \u1015\u103a\u102f\u1014\u103a\u101c\u102d\u102f\u1019\u102e ?";
                tbTitle2 = "\u1004\u1032\u1006\u1019\u103d\u1036\u1010\u103a  . \u1025\u1015\u1012\u1031\u101c\u1036\u1015\u103a \u1019\u102d\u1030\u101d\u103a ; \u1000\u103d\u1036\u1014\u103a\u1010\u102e\u102f\u1004\u103a\u1000\u102f\u1004\u103a";
                tbTitle3 = "\u1006\u1031\u1038\u1019\u102d\u1030\u101d\u103a ; \u1015\u1039\u101c\u102b , \u1005\u1031\u1000\u102d\u1030\u1010\u103a\u1012\u102b , \u1021\u102e\u1012\u102e\u1014\u103a";
                break;
            default:
                tbTitle1 = "\u1014\u102d\u102f\u1004\u103a\u1004\u1036\u101e\u102c\u1038\u1010\u1005\u103a\u101a\u1031\u102c\u1000\u103a\u1016\u103c\u1005\u103a\u101b\u1014\u103a \u101e\u1004\u103a\u1018\u102c\u1010\u103d\u1031\u101c\u102d\u102f\u1021\u1015\u103a\u101c\u1032?";
                tbTitle2 = "\u1025\u1015\u1012\u1031\u1006\u102d\u102f\u1004\u103a\u101b\u102c \u1014\u102d\u102f\u1004\u103a\u1004\u1036\u101e\u102c\u1038\u1016\u103c\u1005\u103a\u1010\u100a\u103a\u1019\u103e\u102f \u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038";
                tbTitle3 = "\u1019\u103d\u1031\u1038\u1005\u102c\u101b\u1004\u103a\u1038\u1006\u102d\u102f\u101e\u100a\u103a\u1019\u103e";
                break;
        }

        // Toolbar title depends on quiz type and, for true/false quizzes, on info type
        if (TextUtils.equals(quizType, "MCQ")) {
            if (language.equals("Shan")) {
                setupToolbarTextForShan(tbTitle2);
            } else {
                setupToolbarText(tbTitle2);
            }
        } else if (TextUtils.equals(quizType, "TOF")) {
            if (TextUtils.equals(infoType, "Citizen")) {
                if (language.equals("Shan")) {
                    setupToolbarTextForShan(tbTitle1);
                } else {
                    setupToolbarText(tbTitle1);
                }
            } else if (language.equals("Shan")) {
                setupToolbarTextForShan(tbTitle3);
            } else {
                setupToolbarText(tbTitle3);
            }
        }

        //KPI Tracker
        KpiDetailCollectHelper detailCollectHelper = new KpiDetailCollectHelper(this);
        // Records one screen-view KPI each time init runs, which is once per onCreate.
        detailCollectHelper.collectDetailKpi("NRCInfoGraphQuiz", "Screen_View",
                "NRCInfoGraphQuiz", "");

        // Must run before setUpQuestionList, which filters this field.
        nrcInfoGraphQuizQuestionModelArrayList = loadNRCQuestionJson("NRCQuestion");
        // Answers are not filtered here. The adapter gets every answer from the asset, whatever
        // quiz type is shown.
        ArrayList<NRCInfoGraphQuizAnswerModel> nrcInfoGraphQuizAnswerModelArrayList = loadNRCAnswerJson("NRCAnswer");
        setUpQuestionList();
        // The adapter receives the fragment manager, the filtered questions, the full answer list
        // and the language string. It reads the language again instead of reusing the local
        // variable.
        NRCInfoGraphQuizPagerAdapter nrcInfoGraphQuizPagerAdapter = new NRCInfoGraphQuizPagerAdapter(getSupportFragmentManager(),
                questionArrayList,
                nrcInfoGraphQuizAnswerModelArrayList,
                sharePreferenceManager.getLanguage());
        viewPager.setAdapter(nrcInfoGraphQuizPagerAdapter);
    }

    /**
     * Rebuilds questionArrayList in asset order, keeping a question only when both its quiz type
     * and info type equal the extras. For example, with "TOF" and "Citizen", an entry tagged
     * "TOF"/"Citizen" is kept, while "MCQ"/"Citizen" or "TOF"/"Other" is dropped.
     */
    private void setUpQuestionList() {
        // Clearing first stops a repeated call from adding duplicate entries.
        if (questionArrayList.size() != 0) {
            questionArrayList.clear();
        }
        for (NRCInfoGraphQuizQuestionModel nrcInfoGraphQuizQuestionModel : nrcInfoGraphQuizQuestionModelArrayList) {
            if (TextUtils.equals(nrcInfoGraphQuizQuestionModel.getQuizType(), quizType) &&
                    TextUtils.equals(nrcInfoGraphQuizQuestionModel.getInfoType(), infoType)) {
                questionArrayList.add(nrcInfoGraphQuizQuestionModel);
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        // The layout id that BaseActivity uses to inflate this screen. It must contain the pager
        // id used in bindViews.
        return R.layout.activity_nrc_info_graph_quiz;
    }

    private void bindViews() {
        // Has to run before init, which calls setAdapter on this view.
        viewPager = findViewById(R.id.nrc_info_graph_quiz_viewpager);
    }

    /**
     * Reads the whole asset NRC/<jsonName>.json into memory, decodes it as UTF-8 and turns each
     * array element into a question model. An IOException returns null. A JSONException stops
     * parsing and returns whatever entries were built before it.
     */
    private ArrayList<NRCInfoGraphQuizQuestionModel> loadNRCQuestionJson(String jsonName) {
        ArrayList<NRCInfoGraphQuizQuestionModel> nrcInfoGraphQuizQuestionModelArrayList = new ArrayList<>();
        String json = null;
        try {
            InputStream is = null;
            // The asset is opened, and later decoded, only inside KITKAT version checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                is = getAssets().open("NRC/" + jsonName + ".json");
            }
            // The buffer is sized from available(), and a single read is used to fill it before
            // the stream is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                json = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            // Runs from index 0 through length - 1, so a three-element array produces three
            // models.
            for (int i = 0; i <= jsonArray.length() - 1; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                NRCInfoGraphQuizQuestionModel nrcInfoGraphQuizQuestionModel = new NRCInfoGraphQuizQuestionModel();
                // obj.get returns the raw JSON value, so the casts need an integer number for ids
                // and strings for text. A missing key throws JSONException and ends the loop. A
                // value of another type throws ClassCastException, which the catch block does not
                // handle.
                int QuestionId = (int) obj.get("QuestionId");
                String Question = (String) obj.get("Question");
                String QuestionInShan = (String) obj.get("QuestionInShan");
                String QuestionInKachin = (String) obj.get("QuestionInKachin");
                String QuestionInTaaung = (String) obj.get("QuestionInTaaung");
                String QuizType = (String) obj.get("QuizType");
                String InfoType = (String) obj.get("InfoType");

                nrcInfoGraphQuizQuestionModel.setQuestionId(QuestionId);
                nrcInfoGraphQuizQuestionModel.setQuestion(Question);
                nrcInfoGraphQuizQuestionModel.setQuestionInShan(QuestionInShan);
                nrcInfoGraphQuizQuestionModel.setQuestionInKachin(QuestionInKachin);
                nrcInfoGraphQuizQuestionModel.setQuestionInTaaung(QuestionInTaaung);
                nrcInfoGraphQuizQuestionModel.setQuizType(QuizType);
                nrcInfoGraphQuizQuestionModel.setInfoType(InfoType);

                nrcInfoGraphQuizQuestionModelArrayList.add(nrcInfoGraphQuizQuestionModel);
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return nrcInfoGraphQuizQuestionModelArrayList;
    }

    /**
     * Same read-and-parse steps as loadNRCQuestionJson, with the same results on failure: null on
     * IOException, a partial list on JSONException.
     */
    private ArrayList<NRCInfoGraphQuizAnswerModel> loadNRCAnswerJson(String jsonName) {
        ArrayList<NRCInfoGraphQuizAnswerModel> nrcInfoGraphQuizAnswerModelArrayList = new ArrayList<>();
        String json = null;
        try {
            InputStream is = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                is = getAssets().open("NRC/" + jsonName + ".json");
            }
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                json = new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i <= jsonArray.length() - 1; i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                NRCInfoGraphQuizAnswerModel nrcInfoGraphQuizAnswerModel = new NRCInfoGraphQuizAnswerModel();
                // Each answer carries a base value plus Shan, Kachin and Taaung variants for the
                // answer, its text and its tips, followed by the question links, result type and
                // selection flag.
                int AnswerId = (int) obj.get("AnswerId");
                String Answer = (String) obj.get("Answer");
                String AnswerInShan = (String) obj.get("AnswerInShan");
                String AnswerInKachin = (String) obj.get("AnswerInKachin");
                String AnswerInTaaung = (String) obj.get("AnswerInTaaung");
                String AnswerText = (String) obj.get("AnswerText");
                String AnswerTextInShan = (String) obj.get("AnswerTextInShan");
                String AnswerTextInKachin = (String) obj.get("AnswerTextInKachin");
                String AnswerTextInTaaung = (String) obj.get("AnswerTextInTaaung");
                String AnswerTips = (String) obj.get("AnswerTips");
                String AnswerTipsInShan = (String) obj.get("AnswerTipsInShan");
                String AnswerTipsInKachin = (String) obj.get("AnswerTipsInKachin");
                String AnswerTipsInTaaung = (String) obj.get("AnswerTipsInTaaung");
                String ResultType = (String) obj.get("ResultType");
                // QuestionId and NextQuestionId are copied as given. No check here that they point
                // to a question in the loaded list.
                int QuestionId = (int) obj.get("QuestionId");
                int NextQuestionId = (int) obj.get("NextQuestionId");
                // The cast needs a JSON boolean. A quoted "true" would be a String and fail the
                // cast.
                boolean IsSelected = (boolean) obj.get("IsSelected");
                String QuizType = (String) obj.get("QuizType");
                String InfoType = (String) obj.get("InfoType");

                nrcInfoGraphQuizAnswerModel.setAnswerId(AnswerId);
                nrcInfoGraphQuizAnswerModel.setAnswer(Answer);
                nrcInfoGraphQuizAnswerModel.setAnswerInShan(AnswerInShan);
                nrcInfoGraphQuizAnswerModel.setAnswerInKachin(AnswerInKachin);
                nrcInfoGraphQuizAnswerModel.setAnswerInTaaung(AnswerInTaaung);
                nrcInfoGraphQuizAnswerModel.setAnswerText(AnswerText);
                nrcInfoGraphQuizAnswerModel.setAnswerTextInShan(AnswerTextInShan);
                nrcInfoGraphQuizAnswerModel.setAnswerTextInKachin(AnswerTextInKachin);
                nrcInfoGraphQuizAnswerModel.setAnswerTextInTaaung(AnswerTextInTaaung);
                nrcInfoGraphQuizAnswerModel.setAnswerTips(AnswerTips);
                nrcInfoGraphQuizAnswerModel.setAnswerTipsInShan(AnswerTipsInShan);
                nrcInfoGraphQuizAnswerModel.setAnswerTipsInKachin(AnswerTipsInKachin);
                nrcInfoGraphQuizAnswerModel.setAnswerTipsInTaaung(AnswerTipsInTaaung);
                nrcInfoGraphQuizAnswerModel.setResultType(ResultType);
                nrcInfoGraphQuizAnswerModel.setQuestionId(QuestionId);
                nrcInfoGraphQuizAnswerModel.setNextQuestionId(NextQuestionId);
                // Stores the IsSelected value from the asset as the answer's starting selection
                // state.
                nrcInfoGraphQuizAnswerModel.setSelected(IsSelected);
                nrcInfoGraphQuizAnswerModel.setQuizType(QuizType);
                nrcInfoGraphQuizAnswerModel.setInfoType(InfoType);

                nrcInfoGraphQuizAnswerModelArrayList.add(nrcInfoGraphQuizAnswerModel);
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return nrcInfoGraphQuizAnswerModelArrayList;
    }

    /**
     * Animates the pager to the index one below the value passed in. For example, 3 shows page
     * index 2, and 0 asks for index -1.
     */
    public void moveNextQAPage(int currentItem) {
        viewPager.setCurrentItem(currentItem - 1, true);
    }

    /**
     * Reads the stored language again and fills the exit-dialog description and button labels. The
     * default branch covers any value other than the three named ones.
     */
    private void getLanguageProcess() {
        SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(this);
        switch (sharePreferenceManager.getLanguage()) {
            case "Shan":
                dialogDesc = "\u1031\u1010\u1022\u103d\u1075\u103a\u1087\u107c\u1086\u1089\u1084\u107c\u1089\u107c\u103d\u107c\u103a\u1038\u101a\u101d\u103a\u1089\u1076\u1083\u1088\u1081\u1083\u1089?\u101e\u1004\u103a\u1022\u103d\u1075\u103a\u1087\u101a\u1062\u1019\u103a\u1038\u101c\u1035\u101d\u103a\u107c\u1086 \u1031\u1010\u101c\u1086\u1088\u1076\u102d\u102f\u107c\u103a\u1038\u1010\u103d\u1015\u103a\u1087\u1084\u1010\u1087\u1004\u101d\u103a\u1088\u1019\u107c\u103a\u1038\u1076\u1083\u1088\u104b";
                dialogYes = "\u1022\u103d\u1075\u103a\u1087\u101a\u101d\u103a\u1089";
                dialogNo = "\u1022\u1019\u103a\u1087\u1015\u1086\u1087\u1022\u103d\u1075\u103a\u1087";
                break;
            case "Kachin":
                dialogDesc = "Pru na matu teng sai kun?  Nang ya pru mat yang nnan kaw na hpang let bai htai ra na re.";
                dialogYes = "le na ";
                dialogNo = "N le ai";
                break;
            case "TaAung":
                dialogDesc = "\u1006\u1031\u1001\u103b\u102c\u1000\u1031\u102c\u103a \u104a \u1019\u102e\u1012\u102e\u1012\u102b\u103a \u101b\u101c\u1030\u1019\u1036\u1004\u103a \u1021\u102d\u102f\u101d\u103a. \u1019\u102e\u1000\u103a\u102f\u1014\u103a \u1012\u102b\u103a \u101b\u101c\u1030\u1021\u1030\u1012\u102e\u1014\u103a\u1021\u102e\u102f\u101d\u103a \u1019\u102e\u1012\u102e\u1010\u1036\u1015\u103a \u1012\u1031\u1005\u102e\u101b\u103a \u1015\u1039\u101c\u102b\u1014\u103a \u1021\u102d\u102f\u101b\u103a\u101f\u102c \u1005\u1021\u103a\u102f\u1014\u103a\u1021\u1031\u1037\u104b";
                dialogYes = "\u1012\u102e\u101c\u1031\u1038 ; \u101a\u102c\u1037\u103a (\u1012\u102e\u1011\u103d\u101a\u102c\u1037\u103a)";
                dialogNo = "\u1000\u102c\u101c\u1031 ; \u1005\u102d (\u1000\u102c\u1011\u103d\u1005\u102d)";
                break;
            default:
                dialogDesc = "\u1011\u103d\u1000\u103a\u101b\u1014\u103a\u101e\u1031\u1001\u103b\u102c\u1015\u103c\u102e\u101c\u102c\u1038\u104b \u101e\u1004\u103a \u101a\u1001\u102f\u1011\u103d\u1000\u103a\u101c\u103b\u103e\u1004\u103a \u1021\u1005\u1000 \u1015\u103c\u1014\u103a\u1016\u103c\u1031\u101b\u1015\u102b\u1019\u100a\u103a\u104b";
                dialogYes = "\u1011\u103d\u1000\u103a\u1019\u100a\u103a";
                dialogNo = "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through the same confirm dialog as the system back button.
        if (item.getItemId() == android.R.id.home) {
            doHomeAndBackAction();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        doHomeAndBackAction();
    }

    public void doHomeAndBackAction() {
        // A new dialog helper is created on each press. Its colours and pink OK button are set
        // before showDialog.
        ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(this);
        dialogHelper.setHeaderBackgroundColor(R.color.colorTabSelected);
        dialogHelper.setOkButtonBackground(R.drawable.btn_pink);
        // Passes the game image, the localized description, an empty string, the yes and no
        // labels, and two flags. These all come from getLanguageProcess, so the texts are null if
        // that step has not run.
        dialogHelper.showDialog(R.drawable.game, dialogDesc, "", dialogYes, dialogNo, true, false);
        // Only the positive button gets a listener here. What the other button does is left to
        // ConfirmDialogHelper.
        dialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so it is not left attached to the closing
                // activity.
                dialogHelper.dismissDialog();
                finish();
            }
        });
    }
}
