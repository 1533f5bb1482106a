/*
 * Walks the user through an in-app survey one question at a time in a fullscreen dialog. Each
 * answer is sent for syncing, and the answer then chooses the next question. onCreateView wires
 * the views and shows the question whose order is 1. Each press of the answer button looks up the
 * current question by currentQuestionId, checks the input for that question type, builds a
 * SurveyRes, triggers the sync and calls setupSurveyQuestion with the next id. When a lookup finds
 * nothing, a thank-you dialog opens, and closing it dismisses this one. The choice adapter shares
 * inAppSurveyAnswerList with this class, and the selection callbacks change it in place.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.news_feed.InAppSurveyAnswerRVAdapter;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.customui.CustomNestedScrollView;
import com.zenveren.mayonline.myan.app.customui.EditTextTint;
import com.zenveren.mayonline.myan.app.helper.DividerItemDecoration;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.InAppSurveyAns;
import com.zenveren.mayonline.myan.app.models.news_feed.InAppSurveyQuestion;
import com.zenveren.mayonline.myan.app.models.survey.SurveyRes;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;

public class InAppSurveyQuestionDialog extends DialogFragment implements View.OnClickListener, InAppSurveyAnswerRVAdapter.OnInAppSurveyAnswerListener {

    private static final String TAG = "InAppSurveyQueDialog";
    private static final String ARG_IN_APP_SURVEY_ID = "arg_in_app_survey_id";
    private static final String ARG_IN_APP_SURVEY = "arg_in_app_survey";

    //region Member Variable
    private int surveyId;
    /**
     * Searched one item at a time, by order or by id, and the first match wins, so question ids
     * and the order value 1 are expected to be unique.
     */
    private List<InAppSurveyQuestion> inAppSurveyQuestionList;
    private InAppSurveyAnswerRVAdapter adapter;
    /**
     * The adapter gets this same list instance, so it is refilled in place with clear and addAll.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<InAppSurveyAns> inAppSurveyAnswerList = new ArrayList<>();
    private String userPhoneNo;
    /**
     * Id of the question on screen, set by getSurveyQuestionData; 0 means the survey has no
     * current question.
     */
    private int currentQuestionId = 0;
    //endregion

    //region View
    private MMTextView tvQuestion;
    private MaterialCalendarView mcvDatePicker;
    /**
     * Set by the date listener, cleared when a date question is shown, and sent as the result of
     * a date question.
     */
    private String resultDate;
    private MMEditText etAnswer;
    private RecyclerView rvAnswers;
    private ImageButton btnClose;
    private LinearLayout btnAnswer;
    private CustomNestedScrollView mainScrollLayout;
    private LinearLayout mainLayoutInsideScroll;
    //endregion

    public InAppSurveyQuestionDialog() {
    }

    /**
     * Values travel through the argument Bundle so onCreate can read them back when the framework
     * re-creates the fragment.
     */
    public static InAppSurveyQuestionDialog newInstance(int surveyId, ArrayList<InAppSurveyQuestion> resultList) {
        Bundle args = new Bundle();
        args.putInt(ARG_IN_APP_SURVEY_ID, surveyId);
        args.putParcelableArrayList(ARG_IN_APP_SURVEY, resultList);

        InAppSurveyQuestionDialog fragment = new InAppSurveyQuestionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    //region : Override Method
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

        // Assumes the fragment was built through newInstance, so getArguments is not null here.
        surveyId = getArguments().getInt(ARG_IN_APP_SURVEY_ID);
        inAppSurveyQuestionList = getArguments().getParcelableArrayList(ARG_IN_APP_SURVEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_survey_question, container);
        // init must run first because the setup calls below use the views it finds.
        init(view);
        setupAnswerRV();
        setupDateChangeListener();
        // -1 makes getSurveyQuestionData pick the question whose order is 1, not a question id.
        setupSurveyQuestion(-1);
        return view;
    }

    private void init(View view) {
        mainScrollLayout = view.findViewById(R.id.dialog_survey_question_main_scroll_layout);
        btnClose = view.findViewById(R.id.dialog_survey_question_btn_close);
        mainLayoutInsideScroll = view.findViewById(R.id.dialog_survey_question_main_layout_inside_scroll);
        tvQuestion = view.findViewById(R.id.dialog_survey_question_tv_question);
        rvAnswers = view.findViewById(R.id.dialog_survey_question_rv_answer);
        mcvDatePicker = view.findViewById(R.id.dialog_survey_question_mcv_date_picker);
        etAnswer = view.findViewById(R.id.dialog_survey_question_et_answer);
        btnAnswer = view.findViewById(R.id.dialog_survey_question_btn_answer);

        btnClose.setOnClickListener(this);
        btnAnswer.setOnClickListener(this);

        SharePreferenceHelper shareHelper = new SharePreferenceHelper(getActivity());
        // Read once and attached to every SurveyRes this dialog sends.
        userPhoneNo = shareHelper.getLoginMemberPhone();

        // A tint failure is only logged, and the dialog keeps working with the default cursor
        // colour.
        try {
            EditTextTint.applyColor(etAnswer, ContextCompat.getColor(getContext(), R.color.color_accent), getActivity());
        } catch (EditTextTint.EditTextTintError error) {
            Log.e("WPA", "init(UpdateComment): unable to change cursor bubble color", error);
        }


        // While a finger is on the answer field, the parent is asked not to intercept the touch,
        // so the moves reach the field instead of the outer scroll view. ACTION_UP gives
        // interception back. Returning false lets the field still handle the event itself.
        etAnswer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.dialog_survey_question_et_answer) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    private void setupAnswerRV() {
        adapter = new InAppSurveyAnswerRVAdapter(inAppSurveyAnswerList, getActivity());
        adapter.setListener(this);

        rvAnswers.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAnswers.setAdapter(adapter);
        // With no item animator, the per-row refreshes from the selection callbacks redraw without
        // a change animation.
        rvAnswers.setItemAnimator(null);
        rvAnswers.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
    }

    private void setupDateChangeListener() {
        mcvDatePicker.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                // The +1 treats the calendar month as zero-based, and no field is zero-padded. For
                // example, year 2020, month 0 and day 5 give "2020-1-5".
                resultDate = date.getYear() + "-" + (date.getMonth() + 1) + "-" + date.getDay();
            }
        });
    }

    /**
     * -1 shows the first question by order, 0 ends the survey, and any other value is a question
     * id. A null lookup opens the thank-you dialog instead.
     */
    private void setupSurveyQuestion(int questionId) {
        InAppSurveyQuestion surveyQuestionData = getSurveyQuestionData(questionId);

        if (surveyQuestionData != null) {
            tvQuestion.setMyanmarText(surveyQuestionData.getQuestion());

            // 1 and 2: choice questions, 3: date question, others: text question
            if (surveyQuestionData.getQuestionType() == 1
                    || surveyQuestionData.getQuestionType() == 2) {
                // Choice and date questions have no text input, so the keyboard is hidden. The
                // scroll area takes the remaining height, and its children cannot take focus.
                hideSoftKeyboard();
                toggleLayoutHeight(true);
                mainLayoutInsideScroll.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                // Show & Hide layout by question type
                rvAnswers.setVisibility(View.VISIBLE); // Show rvAnswers
                mcvDatePicker.setVisibility(View.GONE); // Hide mcvDatePicker
                etAnswer.setVisibility(View.GONE); // Hide etAnswer

                // Selection flags live on the question's own answer objects, so they are cleared
                // before reuse in case the same question was shown earlier.
                inAppSurveyAnswerList.clear();

                // Deselect all answers
                for (InAppSurveyAns ans : surveyQuestionData.getInAppSurveyAnsList()) {
                    ans.setSelected(false);
                }

                inAppSurveyAnswerList.addAll(surveyQuestionData.getInAppSurveyAnsList());
                // The type is set before the refresh so the rows bind with the new question's
                // type.
                adapter.setQuestionType(surveyQuestionData.getQuestionType());
                adapter.notifyDataSetChanged();

            } else if (surveyQuestionData.getQuestionType() == 3) {
                hideSoftKeyboard();
                toggleLayoutHeight(true);
                mainLayoutInsideScroll.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                // Show & Hide layout by question type
                rvAnswers.setVisibility(View.GONE); // Hide rvAnswers
                mcvDatePicker.setVisibility(View.VISIBLE); // Show mcvDatePicker
                etAnswer.setVisibility(View.GONE); // Hide etAnswer

                // Clearing both the calendar and resultDate means an answer needs a fresh pick;
                // onClick rejects an empty resultDate.
                mcvDatePicker.clearSelection();
                resultDate = null;

            } else {
                // Text questions let the scroll area wrap its content and let children take focus,
                // so the answer field can be focused and typed into.
                toggleLayoutHeight(false);
                mainLayoutInsideScroll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);

                // Show & Hide layout by question type
                rvAnswers.setVisibility(View.GONE); // Hide rvAnswers
                mcvDatePicker.setVisibility(View.GONE); // Hide mcvDatePicker
                etAnswer.setVisibility(View.VISIBLE); // Show etAnswer

                etAnswer.setText("");

                if (surveyQuestionData.getInAppSurveyAnsList() != null && !surveyQuestionData.getInAppSurveyAnsList().isEmpty()) {
                    // The hint is the first answer's text when it is not empty, otherwise the
                    // default hint string. With no answers at all, the hint from the previous
                    // question stays.
                    etAnswer.setMyanmarHint(TextUtils.isEmpty(surveyQuestionData.getInAppSurveyAnsList().get(0).getAnswer()) ? getString(R.string.hint_survey_answer) : surveyQuestionData.getInAppSurveyAnsList().get(0).getAnswer());
                }

            }

            // The answer button bounces each time a new question is shown.
            Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.button_bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
            myAnim.setInterpolator(interpolator);
            btnAnswer.startAnimation(myAnim);

        } else {
            // Shown as a child fragment, so this dialog's own fragment manager owns it. Its close
            // callback dismisses this dialog too.
            SurveyThankDialog surveyThankDialog = new SurveyThankDialog();
            surveyThankDialog.setListener(new SurveyThankDialog.OnSurveyThankDialogListener() {
                @Override
                public void onCloseClicked() {
                    dismiss();
                }
            });
            surveyThankDialog.show(getChildFragmentManager(), surveyThankDialog.getClass().getName());
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Uses etAnswer's window token, so it works whether or not the field is visible.
        imm.hideSoftInputFromWindow(etAnswer.getWindowToken(), 0);
    }

    /**
     * True gives zero height with weight 1, so the scroll area fills the space left in its
     * LinearLayout parent; false makes it wrap its content. These are LinearLayout.LayoutParams,
     * so the parent must be a LinearLayout.
     */
    private void toggleLayoutHeight(boolean isScroll) {
        if (isScroll) {
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    0, 1.0f);

            mainScrollLayout.setLayoutParams(param);
        } else {

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            mainScrollLayout.setLayoutParams(param);
        }
    }

    /**
     * -1 finds the question with order 1, 0 resets currentQuestionId to 0 and returns null, and
     * other values match by id. currentQuestionId changes only when a match is found, so an
     * unknown id returns null and keeps the old value.
     */
    private InAppSurveyQuestion getSurveyQuestionData(int questionId) {
        InAppSurveyQuestion resultData = null;

        if (questionId == -1) {
            for (InAppSurveyQuestion data : inAppSurveyQuestionList) {
                if (data.getQuestionOrder() == 1) {
                    resultData = data;
                    break;
                }
            }

            if (resultData != null) {
                currentQuestionId = resultData.getQuestionId();
            }

        } else if (questionId != 0) {
            for (InAppSurveyQuestion data : inAppSurveyQuestionList) {
                if (data.getQuestionId() == questionId) {
                    resultData = data;
                    break;
                }
            }
            if (resultData != null) {
                currentQuestionId = resultData.getQuestionId();
            }

        } else {
            currentQuestionId = 0;
        }

        return resultData;
    }

    @Override
    public void onClick(View v) {
        if (v == btnClose) {
            dismiss();
            return;
        }

        // The current question is looked up again by id before handling the answer button.
        InAppSurveyQuestion surveyQuestionData = getSurveyQuestionData(currentQuestionId);
        int surveyQuestionId = surveyQuestionData.getQuestionId();
        // Stays 0 unless an answer supplies a next id, and 0 leads to the thank-you dialog.
        int nextQuestionId = 0;

        if (v == btnClose) {
            dismiss();

        } else if (v == btnAnswer) {
            if (surveyQuestionData.getQuestionType() == 1
                    || surveyQuestionData.getQuestionType() == 2) {
                List<Integer> answerIds = new ArrayList<>();

                // With several selected answers, the last one in list order supplies the next id.
                // For example, if the selected answers carry next ids 7 and then 9, the survey
                // goes to 9.
                for (InAppSurveyAns data : surveyQuestionData.getInAppSurveyAnsList()) {
                    if (data.isSelected()) {
                        answerIds.add(data.getAnswerId());
                        nextQuestionId = data.getNextQuestionId();
                    }
                }

                // Returning here keeps the same question on screen, with nothing sent.
                if (answerIds.isEmpty()) {
                    Toast.makeText(getActivity(), "Please select at least one choice to continue.", Toast.LENGTH_SHORT).show();
                    return;
                }

                SurveyRes surveyRes = new SurveyRes();
                surveyRes.setSurveyID(surveyId);
                surveyRes.setQuestionID(surveyQuestionId);
                surveyRes.setAnswerIDs(answerIds);
                surveyRes.setUserPhoneNo(userPhoneNo);

                Log.d(TAG, "onClick(Other QT -> Single & Multiple Choice): " + surveyRes.toString());

                // Each answer is sent as soon as it is given, before the next question appears.
                SyncUtils.triggerInAppSurveyRespondSync(surveyRes);

            } else if (surveyQuestionData.getQuestionType() == 3) {
                // Date questions take their next id from the last answer in the list, since no
                // answer is selected.
                for (InAppSurveyAns data : surveyQuestionData.getInAppSurveyAnsList()) {
                    nextQuestionId = data.getNextQuestionId();
                }

                // resultDate stays null from setupSurveyQuestion until a date is picked.
                if (TextUtils.isEmpty(resultDate)) {
                    Toast.makeText(getActivity(), "Please select date to continue.", Toast.LENGTH_SHORT).show();
                    return;
                }

                SurveyRes surveyRes = new SurveyRes();
                surveyRes.setSurveyID(surveyId);
                surveyRes.setQuestionID(surveyQuestionId);
                surveyRes.setResult(resultDate);
                surveyRes.setUserPhoneNo(userPhoneNo);

                Log.d(TAG, "onClick(QT_DATE): " + surveyRes.toString());

                SyncUtils.triggerInAppSurveyRespondSync(surveyRes);

            } else {

                // Text questions route the same way, by the last answer's next id.
                for (InAppSurveyAns data : surveyQuestionData.getInAppSurveyAnsList()) {
                    nextQuestionId = data.getNextQuestionId();
                }

                // The text is trimmed, so an answer made only of spaces is rejected.
                if (TextUtils.isEmpty(etAnswer.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please answer to continue.", Toast.LENGTH_SHORT).show();
                    return;
                }

                SurveyRes surveyRes = new SurveyRes();
                surveyRes.setSurveyID(surveyId);
                surveyRes.setQuestionID(surveyQuestionId);

                surveyRes.setResult(etAnswer.getText().toString().trim());
                surveyRes.setUserPhoneNo(userPhoneNo);

                Log.d(TAG, "onClick(QT_Text) 4, 5: " + surveyRes.toString());
                SyncUtils.triggerInAppSurveyRespondSync(surveyRes);
            }

            // A next id of 0, or one matching no question, ends the survey with the thank-you
            // dialog.
            setupSurveyQuestion(nextQuestionId);

        }
    }
    //endregion

    //region : Interface Callback
    @Override
    public void onSingleAnswerChoose(int position) {
        // Single choice selects only the tapped row and clears every other row, so a full refresh
        // is needed to redraw them all.
        for (int i = 0; i < inAppSurveyAnswerList.size(); i++) {
            if (i == position) {
                inAppSurveyAnswerList.get(i).setSelected(true);
            } else {
                inAppSurveyAnswerList.get(i).setSelected(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onMultipleAnswerChoose(int position) {
        // Multiple choice flips only the tapped row, so only that row is refreshed.
        inAppSurveyAnswerList.get(position).setSelected(!inAppSurveyAnswerList.get(position).isSelected());
        adapter.notifyItemChanged(position);
    }
    //endregion
}
