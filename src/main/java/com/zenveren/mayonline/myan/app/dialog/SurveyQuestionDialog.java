/*
 * Walks the user through a list of survey questions one at a time in a full-screen dialog.
 * Questions of type 3 show a calendar date picker. All other types show their answers in a
 * RecyclerView whose adapter shares surveyAnswerList and reports taps through onSingleAnswerChoose
 * or onMultipleAnswerChoose. The answer button checks that something was chosen, builds a
 * SurveyRes with the login phone number and hands it to SyncUtils. It then advances
 * surveyQuestionIndex, and the dialog closes itself once the index runs past the last question.
 * KPI events are recorded for each question shown and for each close or answer click.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.SurveyAnswerRVAdapter;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.survey.SurveyAns;
import com.zenveren.mayonline.myan.app.models.survey.SurveyModel;
import com.zenveren.mayonline.myan.app.models.survey.SurveyRes;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class SurveyQuestionDialog extends DialogFragment implements View.OnClickListener, SurveyAnswerRVAdapter.OnSurveyAnswerListener {

    private static final String ARG_SURVEY = "arg_survey";
    private static final String TAG = "SurveyQuestionDialog";

    private ImageButton btnClose;
    private LinearLayout btnAnswer;
    private MMTextView tvQuestion;
    private RecyclerView rvAnswers;
    private MaterialCalendarView mcvDatePicker;
    /**
     * Read from the arguments in onCreate; numberOfSurveyQuestion mirrors its size and stays 0 if
     * it is null.
     */
    private List<SurveyModel> surveyQuestionList;
    private SurveyAnswerRVAdapter adapter;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    /**
     * Position of the current question; setupSurveyQuestion and onClick both read it through
     * getSurveyQuestionData, and only a successful answer increments it.
     */
    private int surveyQuestionIndex = 0;
    private int numberOfSurveyQuestion = 0;
    /**
     * The adapter is built on this list object, so setupSurveyQuestion refills it in place instead
     * of replacing it.
     */
    private List<SurveyAns> surveyAnswerList = new ArrayList<>();
    private String userPhoneNo;
    /**
     * Set by the calendar listener and checked for emptiness before a date answer is sent.
     */
    private String resultDate;

    public static SurveyQuestionDialog newInstance(ArrayList<SurveyModel> surveyQuestions){
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_SURVEY, surveyQuestions);
        SurveyQuestionDialog fragment = new SurveyQuestionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        // Assumes the arguments exist, as newInstance always sets them.
        this.surveyQuestionList = getArguments().getParcelableArrayList(ARG_SURVEY);
        if (this.surveyQuestionList != null) {
            this.numberOfSurveyQuestion = this.surveyQuestionList.size();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_survey_question, container);
        init(view);
        setupAnswerRV();
        setupSurveyQuestion();
        setupDateChangeListener();
        return view;
    }

    private void init(View view) {
        btnClose = view.findViewById(R.id.dialog_survey_question_btn_close);
        LinearLayout linearLayout = view.findViewById(R.id.dialog_survey_question_main_layout_inside_scroll);
        tvQuestion = view.findViewById(R.id.dialog_survey_question_tv_question);
        rvAnswers = view.findViewById(R.id.dialog_survey_question_rv_answer);
        mcvDatePicker = view.findViewById(R.id.dialog_survey_question_mcv_date_picker);
        btnAnswer = view.findViewById(R.id.dialog_survey_question_btn_answer);

        // Stops the views inside the scroll layout from taking focus.
        linearLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        btnClose.setOnClickListener(this);
        btnAnswer.setOnClickListener(this);

        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.button_bounce);
        final double amplitude = 0.2;
        final double frequency = 20;
        // Gives the answer button a bouncing entrance with amplitude 0.2 and frequency 20.
        animation.setInterpolator(new BounceInterpolator(amplitude, frequency));
        btnAnswer.startAnimation(animation);

        kpiDetailCollectHelper = new KpiDetailCollectHelper(getActivity());

        SharePreferenceHelper helper = new SharePreferenceHelper(getActivity());
        // Read once when the view is created and attached to every response this dialog sends.
        this.userPhoneNo = helper.getLoginMemberPhone();
    }

    private void setupAnswerRV() {
        adapter = new SurveyAnswerRVAdapter(surveyAnswerList);
        adapter.setListener(this);
        rvAnswers.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAnswers.setAdapter(adapter);
        // With no item animator, the per-row refresh in onMultipleAnswerChoose redraws the row
        // without the default change animation.
        rvAnswers.setItemAnimator(null);
    }

    private void setupDateChangeListener() {
        mcvDatePicker.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // The month from CalendarDay is incremented, so a month index of 0 is written as
                // 1; parts are not zero-padded, giving a form such as year-1-5.
                resultDate = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
            }
        });
    }

    private void setupSurveyQuestion() {
        SurveyModel surveyQuestionData = getSurveyQuestionData();
        // A null result means every question has been answered or there were none, so the dialog
        // dismisses itself.
        if (surveyQuestionData != null){
            kpiDetailCollectHelper.collectDetailKpi("SurveyQuestion", "Screen_View", "SurveyQuestion", String.valueOf(surveyQuestionData.getQuestionID()));

            tvQuestion.setMyanmarText(surveyQuestionData.getQuestion());

            // Type 3 hides the answer list; its answers are not copied into surveyAnswerList.
            if (surveyQuestionData.getQuestionType() == 3 /** For Date Picker*/){
                mcvDatePicker.setVisibility(View.VISIBLE);
                rvAnswers.setVisibility(View.GONE);
            } else {
                rvAnswers.setVisibility(View.VISIBLE);
                mcvDatePicker.setVisibility(View.GONE);
                surveyAnswerList.clear();
                surveyAnswerList.addAll(surveyQuestionData.getSurveyAnsList());
                // The question type is passed on before the refresh so the adapter draws the rows
                // for that type and reports choices through the matching callback.
                adapter.setQuestionType(surveyQuestionData.getQuestionType());
                adapter.notifyDataSetChanged();
            }
        } else {
            SurveyQuestionDialog.this.dismiss();
        }
    }

    /**
     * Example with 3 questions: indexes 0, 1 and 2 return a question, and index 3 returns null. An
     * empty list returns null at index 0 without touching the list.
     */
    private SurveyModel getSurveyQuestionData(){
        if (surveyQuestionIndex == numberOfSurveyQuestion){
            return null;
        }
        return this.surveyQuestionList.get(surveyQuestionIndex);
    }

    @Override
    public void onClick(View v) {
        // Read before branching so both the close event and the answer event carry the current
        // question's ID.
        final SurveyModel surveyQuestionData = getSurveyQuestionData();
        final int questionID = surveyQuestionData.getQuestionID();
        if (v == btnClose){
            // KPI
            kpiDetailCollectHelper.collectDetailKpi("SurveyQuestion", "Event", "SurveyQuestion.Close", String.valueOf(questionID));

            SurveyQuestionDialog.this.dismiss();
        } else if (v == btnAnswer){
            kpiDetailCollectHelper.collectDetailKpi("SurveyQuestion", "Event", "SurveyQuestion.Answer", String.valueOf(questionID));

            if (surveyQuestionData.getQuestionType() == 3 /** QT_DATE */) {
                if (TextUtils.isEmpty(resultDate)) {
                    Toast.makeText(getActivity(), "Please select date to continue.", Toast.LENGTH_SHORT).show();
                    // Returning here leaves surveyQuestionIndex unchanged, so the same question
                    // stays on screen.
                    return;
                }
                SurveyRes surveyRes = new SurveyRes();
                surveyRes.setQuestionID(questionID);
                surveyRes.setResult(this.resultDate);
                surveyRes.setUserPhoneNo(this.userPhoneNo);

                Log.d(TAG, "onClick(QT_DATE): " + surveyRes.toString());

                SyncUtils.triggerSurveyRespondSync(surveyQuestionData, surveyRes);
            } else {
                List<Integer> selectedAnswerIds = new ArrayList<>();
                // Selection state lives on the SurveyAns objects, which the listener methods below
                // change through surveyAnswerList, so selected IDs are gathered in list order.
                for (SurveyAns surveyAns : surveyQuestionData.getSurveyAnsList()) {
                    if (surveyAns.isSelected()) {
                        selectedAnswerIds.add(surveyAns.getAnswerID());
                    }
                }

                if (selectedAnswerIds.isEmpty()) {
                    Toast.makeText(getActivity(), "Please select at least one choice to continue.", Toast.LENGTH_SHORT).show();
                    return;
                }

                SurveyRes surveyRes = new SurveyRes();
                surveyRes.setQuestionID(questionID);
                surveyRes.setAnswerIDs(selectedAnswerIds);
                surveyRes.setUserPhoneNo(this.userPhoneNo);

                Log.d(TAG, "onClick(Other QT): " + surveyRes.toString());
                SyncUtils.triggerSurveyRespondSync(surveyQuestionData, surveyRes);
            }

            // Advances only after a response was sent; setupSurveyQuestion then shows the next
            // question or dismisses at the end.
            surveyQuestionIndex++;
            setupSurveyQuestion();
        }
    }

    @Override
    public void onSingleAnswerChoose(int pos) {
        // Acts like radio buttons: the tapped row becomes selected and every other row is cleared,
        // so all rows are refreshed.
        for (int i = 0; i < surveyAnswerList.size(); i++) {
            if (i == pos)
                surveyAnswerList.get(i).setSelected(true);
            else
                surveyAnswerList.get(i).setSelected(false);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onMultipleAnswerChoose(int pos) {
        // Toggles only the tapped row and leaves the others alone, so only that row needs a
        // refresh.
        surveyAnswerList.get(pos).setSelected(!surveyAnswerList.get(pos).isSelected());
        this.adapter.notifyItemChanged(pos);
    }
}
