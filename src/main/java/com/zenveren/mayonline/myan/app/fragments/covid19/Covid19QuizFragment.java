/*
 * Shows one quiz question with its answer choices, takes the user's pick, scores it and reports
 * the outcome in a result dialog. Arguments are read in onCreate. onCreateView then binds views,
 * sets language-specific labels and lists only the answers that belong to this question. An answer
 * tap through quizAnswerClick stores the selected id, points, correctness and tip, and the submit
 * button reads those fields to pick the dialog message and add points to the host activity. When
 * the dialog's continue button is pressed, the fragment either asks the host to show the next page
 * or opens the completion screen. The host activity must be a Covid19ChapterQuizActivity, because
 * it is cast to one in several places.
 */
package com.zenveren.mayonline.myan.app.fragments.covid19;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizActivity;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizCompleteActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19ChapterAnswerAdapter;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.customui.CustomNestedScrollView;
import com.zenveren.mayonline.myan.app.dialog.Covid19QuizResultDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

/**
 * Acts as the listener for two callbacks: answer taps from the answer adapter and the continue
 * button of the result dialog.
 */
public class Covid19QuizFragment extends Fragment implements Covid19ChapterAnswerAdapter.Covid19QuizAnswerClickListener, Covid19QuizResultDialog.DialogContinueBtnClick {

    /**
     * Argument keys the creator must fill in. EXTRA_ANSWER holds a parcelable list of answers that
     * may cover several questions, and setupRecyclerView filters it by EXTRA_QUESTION_ID.
     */
    public static final String EXTRA_CHAPTER_ID = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.chapterId";
    public static final String EXTRA_LESSON_ID = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.lessonId";
    public static final String EXTRA_QUESTION_ID = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.questionId";
    public static final String EXTRA_QUESTION = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.question";
    public static final String EXTRA_CURRENT_PAGE = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.currentPage";
    public static final String EXTRA_TOTAL_PAGE = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.totalPage";
    public static final String EXTRA_ANSWER = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.answer";

    private RecyclerView rvAnswer;
    private MMButtonView btnAnswer;

    private Animation bounceAnim;

    private MMTextView tvQuestion;
    private AppCompatImageView ivQuestionPhoto;
    private CustomNestedScrollView customNestedScrollView;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceManager sharePreferenceManager;

    /**
     * result holds the points of the last selected answer and is set to 0 when a wrong answer is
     * submitted. currentPage goes up by one on submit and is then compared with totalPage in
     * onClickBtnContinue.
     */
    private int chapterId, lessonId, questionId, result, currentPage, totalPage;
    /**
     * Rebuilt on every answer tap, so it holds only the latest selection's id. It stays empty
     * until an answer is tapped.
     */
    private StringBuilder answerId;
    private String question, tip;
    private String resultNoMarkText, resultMarkText1, resultMarkText2;

    private ArrayList<Covid19ChapterAnswerModel> covid19AllAnswerList;

    /**
     * rightAnswer mirrors the last tapped answer. answered becomes true on the first submit and is
     * not reset within this fragment instance.
     */
    private boolean rightAnswer = false;
    private boolean answered = false;


    public Covid19QuizFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read once here, before onCreateView and the setup methods use these
        // fields.
        Bundle bundle = getArguments();
        if(bundle != null) {
            chapterId = bundle.getInt(EXTRA_CHAPTER_ID);
            lessonId = bundle.getInt(EXTRA_LESSON_ID);
            questionId = bundle.getInt(EXTRA_QUESTION_ID);
            question = bundle.getString(EXTRA_QUESTION);
            currentPage = bundle.getInt(EXTRA_CURRENT_PAGE);
            totalPage = bundle.getInt(EXTRA_TOTAL_PAGE);
            covid19AllAnswerList = bundle.getParcelableArrayList(EXTRA_ANSWER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_covid19_quiz, container, false);
        // Order matters: bindViews creates the views and the preference manager that
        // setLocalTextWithLanguage reads, and init needs the bound views and the question text.
        bindViews(view);
        setLocalTextWithLanguage();
        init();
        return view;
    }

    private void bindViews(View view) {
        customNestedScrollView = view.findViewById(R.id.covid_quiz_mainScroll);
        tvQuestion = view.findViewById(R.id.tv_covid_quiz_Question);
        ivQuestionPhoto = view.findViewById(R.id.iv_covid_quiz_QuestionPhoto);
        rvAnswer = view.findViewById(R.id.rv_covid_quiz);
        btnAnswer = view.findViewById(R.id.btn_covid_quiz_Answer);
        // Created here because setLocalTextWithLanguage, called right after bindViews, reads the
        // stored language from it.
        sharePreferenceManager = new SharePreferenceManager(view.getContext());
    }

    private void setLocalTextWithLanguage() {
        // Chooses the submit-button label and three result-message fragments from the stored
        // language name. A right answer's message is resultMarkText1, a space, the points in
        // Myanmar digits, a space, then resultMarkText2. A wrong answer shows resultNoMarkText
        // alone.
        switch (sharePreferenceManager.getLanguage()) {
            case "Kachin":
                btnAnswer.setMyanmarText("Yu na");
                resultMarkText1 = "Nang";
                resultMarkText2 = "masat lu ai ";
                resultNoMarkText = "Nang masat nlu ai";
                break;
            case "Chin":
                btnAnswer.setMyanmarText("Phit kaduh ");
                resultMarkText1 = "Nangmah";
                resultMarkText2 = "Hmak na hmu";
                resultNoMarkText = "Hmak na hmu lo";
                break;
            case "Mon":
                btnAnswer.setMyanmarText("\u1012\u1038\u101e\u103d\u101f\u103a");
                resultMarkText1 = "\u1019\u105e\u1038";
                resultMarkText2 = "\u1002\u103d\u1036\u1005\u105f\u1010\u103a\u101b";
                resultNoMarkText = "\u1019\u105e\u1038\u101f\u103d\u1036\u1002\u103d\u1036\u1005\u105f\u1010\u103a\u101b";
                break;
            case "Rakhine":
                btnAnswer.setMyanmarText("\u1016\u103c\u1031\u1019\u1031");
                resultMarkText1 = "\u101e\u1004\u103a";
                resultMarkText2 = "\u1019\u103e\u1010\u103a \u101b\u101f\u102d\u101e\u100a\u103a";
                resultNoMarkText = "\u101e\u1004\u103a\u1021\u1019\u103e\u1010\u103a\u1019\u101b\u101f\u102d\u1015\u102b";
                break;
            case "PoeKayin":
                btnAnswer.setMyanmarText("\u1019\u103a\u102f\u1010\u1004\u103a");
                resultMarkText1 = "\u100f\u103a\u102f ";
                resultMarkText2 = "\u100f\u102c\u1004\u103a\u1038 \u100f\u1031\u101d\u103a\u1021\u103e\u103a\u101c\u103e\u103a";
                resultNoMarkText = "\u100f\u103a\u102f\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u101c\u103a\u102f\u1021\u103e\u103a\u105c\u1038";
                break;
            case "Shan":
                btnAnswer.setMyanmarText("\u1010\u103d\u1015\u103a\u1087");
                resultMarkText1 = "\u101e\u1030";
                resultMarkText2 = "\u101c\u1086\u1088\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
                resultNoMarkText = "\u1022\u1019\u103a\u1087\u101c\u1086\u1088\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
                break;
            case "Kayah":
                btnAnswer.setMyanmarText("\ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922, ");
                resultMarkText1 = "\ua914\ua91f\ua922\ua927\ua92c";
                resultMarkText2 = "\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua919\ua922\ua91b\ua922\ua929\ua92d\ua92f";
                resultNoMarkText = "\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua912\ua925\ua92c\ua92f";
                break;
            case "SakawKayin":
                btnAnswer.setMyanmarText("\u1015\u1000\u1005\u1036\u1038\u1006\u1062\u1021\u102e\u1064");
                resultMarkText1 = "\u1014\u1064";
                resultMarkText2 = "\u1019\u1064\u1014\u1036\u1063\u103a (-----) \u1019\u1038";
                resultNoMarkText = "\u1014\u1010\u1019\u1064\u1014\u1037\u1063\u103a \u1021\u1019\u1038";
                break;
            // Any language name not matched above, including an unexpected value, falls through to
            // these texts.
            default:
                btnAnswer.setMyanmarText("\u1016\u103c\u1031\u1019\u100a\u103a");
                resultMarkText1 = "\u101e\u1004\u103a";
                resultMarkText2 = "\u1019\u103e\u1010\u103a \u101b\u101b\u103e\u102d\u101e\u100a\u103a";
                resultNoMarkText = "\u101e\u1004\u103a\u1021\u1019\u103e\u1010\u103a\u1019\u101b\u101b\u103e\u102d\u1015\u102b";
                break;
        }
    }

    private void init() {
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Makes the question photo three quarters as tall as the display is wide, for example 810
        // pixels tall on a display 1080 pixels wide.
        ivQuestionPhoto.getLayoutParams().height = width * 3 / 4;
        ivQuestionPhoto.requestLayout();
        answerId = new StringBuilder();
        // With no item animator, changes to answer rows are drawn without the default RecyclerView
        // change animations.
        rvAnswer.setItemAnimator(null);
        // Blocks child views from taking focus, so a focused child cannot make the scroll view
        // jump to it.
        customNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tvQuestion.setMyanmarText(question);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(getContext());
        analyticsHelper = new AnalyticsHelper(requireActivity());
        setupRecyclerView();
        setupAnimations();
        clickActions();
    }

    private void setupAnimations() {
        bounceAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.button_bounce);
        // The bounce animation is attached to the submit button each time an answer is tapped in
        // quizAnswerClick.
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20.0);
        bounceAnim.setInterpolator(interpolator);
    }

    private void setupRecyclerView() {
        ArrayList<Covid19ChapterAnswerModel> rvDateList = new ArrayList<>();
        // Keeps only the answers whose question id equals this fragment's questionId. For example,
        // answers for question ids 3, 3 and 4 with questionId 3 give two rows.
        for (Covid19ChapterAnswerModel model : covid19AllAnswerList) {
            if (model.getQuestionId() == questionId) {
                rvDateList.add(model);
            }
        }

        // With nested scrolling off, the outer scroll view scrolls the whole page and the list
        // does not scroll on its own.
        rvAnswer.setNestedScrollingEnabled(false);
        rvAnswer.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        Covid19ChapterAnswerAdapter adapter = new Covid19ChapterAnswerAdapter(rvDateList);
        // The adapter reports taps back through quizAnswerClick, which fills in the selection
        // fields that the submit button reads.
        adapter.setListener(this);
        rvAnswer.setAdapter(adapter);
    }

    private void clickActions() {
        btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against repeat taps, so the dialog is shown, the points are added to the
                // host total and the events are logged once per fragment.
                if (answered) {
                    return;
                }
                answered = true;
                // Advanced before the dialog opens, so onClickBtnContinue sees the page count
                // after this answer.
                currentPage++;
                customNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // The same result value is then added to the host activity's total. It is the
                // tapped answer's points when the answer is right and 0 otherwise.
                if (rightAnswer) {
                    callCovid19QuizDialog(true,
                            resultMarkText1 + " " + NumConvertHelper.getMyanmarNum(result)
                                    + " " + resultMarkText2,
                            tip);
                } else {
                    // Zeroed so that a wrong answer adds nothing to the host's total, whatever
                    // points its model carries.
                    result = 0;
                    callCovid19QuizDialog(false, resultNoMarkText, tip);
                }

                ((Covid19ChapterQuizActivity) requireActivity()).addTotalPoint(result);

                /* collect for KPI analytic */
                kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterQuiz", "Event", "Covid19ChapterQuiz.Answer", "QuestionId=" + questionId + ".AnswerId=" + answerId.toString());

                /* analytics event */
                analyticsHelper.sendEvent("Covid19ChapterQuizScreen", "Covid19ChapterQuizScreen.Answer", "QuestionId=" + questionId + ".AnswerId=" + answerId.toString(), "view_item");
            }
        });
    }

    /**
     * The parameter result is the message text and hides the field of the same name. The dialog is
     * shown through the fragment manager with a fixed tag.
     */
    private void callCovid19QuizDialog(boolean isRight, String result, String tip) {
        Covid19QuizResultDialog covid19QuizResultDialog = Covid19QuizResultDialog.newInstance(isRight, result, "TOF", tip);
        covid19QuizResultDialog.setListener(this);
        covid19QuizResultDialog.show(requireFragmentManager(), "Covid19QuizResultDialog");
    }

    @Override
    public void quizAnswerClick(Covid19ChapterAnswerModel model) {
        // Each tap replaces all four selection fields, so the last tap before submit is the one
        // scored and logged.
        answerId = new StringBuilder();
        answerId.append(model.getAnswerId());
        result = model.getPoint();
        rightAnswer = model.isRight();
        tip = model.getTip();

        // Turns on the submit button and gives it the bounce animation to signal that an answer
        // can be submitted.
        btnAnswer.setEnabled(true);
        btnAnswer.setAnimation(bounceAnim);
    }

    @Override
    public void onClickBtnContinue() {
        // totalPage is read again from the activity's static question list, replacing the value
        // passed in the arguments.
        totalPage = Covid19ChapterQuizActivity.questionModels.size();
        // Example with five questions: after submitting, currentPage 3 is less than 5, so the host
        // moves to page 3. currentPage 5 equals 5 and leads to the completion screen.
        // increaseProgress on the host runs after either branch.
        if (currentPage < totalPage) {
            ((Covid19ChapterQuizActivity) requireActivity()).moveNextQAPage(currentPage);
        } else if (currentPage == totalPage) {
            // On the last page, opens the completion screen with the host's accumulated points and
            // the chapter and lesson ids, then finishes the quiz activity.
            Intent intent = new Intent(requireActivity(), Covid19ChapterQuizCompleteActivity.class);
            intent.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizCompleteActivity.totalMarks", ((Covid19ChapterQuizActivity) requireActivity()).getTotalPoint());
            intent.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizCompleteActivity.chapterId", chapterId);
            intent.putExtra("com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizCompleteActivity.lessonId", lessonId);
            startActivity(intent);
            requireActivity().finish();
        }
        ((Covid19ChapterQuizActivity) requireActivity()).increaseProgress();
    }

}
