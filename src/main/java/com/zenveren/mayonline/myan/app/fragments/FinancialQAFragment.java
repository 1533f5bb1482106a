/*
 * Shows one quiz question with its image and answer choices, and handles the button that moves the
 * quiz on. onCreate reads the question, its page position, the quiz type and section ids from the
 * arguments. onCreateView binds the views and fills the adapter with this question's answers from
 * the host activity's shared list. Adapter callbacks record the choice and enable the button. When
 * the button is pressed, quiz type 2 scores the answer, adds the points to the host's total and
 * shows a result dialog whose continue callback moves on; other types log the answer and move on
 * at once.
 */
package com.zenveren.mayonline.myan.app.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.financial.FinancialQuizCompleteActivity;
import com.zenveren.mayonline.myan.app.activities.financial.FinancialQuizzesActivity;
import com.zenveren.mayonline.myan.app.adapter.FinancialAnswerAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.customui.CustomNestedScrollView;
import com.zenveren.mayonline.myan.app.dialog.FinancialQuizResultDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.financial.FinancialAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class FinancialQAFragment extends Fragment implements FinancialAnswerAdapter.FinancialAnswerClick, FinancialQuizResultDialog.DialogContinueBtnClick {
    /**
     * Callers must store each argument under these keys with the type onCreate reads: ints for
     * ids, pages and quiz type, Strings for title, photo and answer type. A missing int reads as
     * 0.
     */
    public static final String EXTRA_QUESTION_ID = "question_id";
    public static final String EXTRA_QUESTION_TITLE = "question_title";
    public static final String EXTRA_QUESTION_PHOTO = "question_photo";
    public static final String EXTRA_ANSWER_TYPE = "question_type";
    public static final String EXTRA_CURRENT_PAGE = "current_page";
    public static final String EXTRA_TOTAL_PAGE = "total_page";
    public static final String EXTRA_QUIZZES_TYPE = "quizzes_type";
    public static final String EXTRA_CHAPTER_ID = "chapter_id";
    public static final String EXTRA_NOW_SECTION_ID = "now_section_id";
    public static final String EXTRA_NEXT_SECTION_ID = "next_section_id";

    private AppCompatImageView ivQuestionPhoto;
    private MMTextView tvQuestion;
    private CustomNestedScrollView customNestedScrollView;
    private RecyclerView rvAnswer;
    private MMButtonView btnAnswer;

    private FinancialAnswerAdapter financialAnswerAdapter;
    /**
     * Holds only this question's answers. The adapter is built on this same list, so clearing and
     * refilling it and then notifying the adapter updates the rows.
     */
    private ArrayList<FinancialAnswerModel> financialAnswerList;

    private int questionId;
    private String questionTitle;
    private String questionPhoto;
    private String answerType;
    /**
     * The button press increments this value and compares it with the question count. With 3
     * questions, a value of 2 becomes 3 and equals the count, so the completion screen opens; a
     * value of 1 becomes 2 and moves to page 2.
     */
    private int currentPage;
    private int totalPage;
    private int quizzesType;
    private int chapterId;
    private int nowSectionId;
    private int nextSectionId;

    /**
     * Set only by a single-choice pick, and logged only by the branch for quiz types other than 2.
     */
    private int answerId;

    // bounce animation
    private Animation bounceAnim;

    private boolean rightAnswer;
    /**
     * Set on the first press and not reset in this class, so later presses on this page return at
     * once.
     */
    private boolean answered;
    /**
     * Points for this question: taken from a radio pick or summed over the MCQ picks, set to 0
     * when the answer is wrong, and then added to the host's total.
     */
    private int result;

    /**
     * The list starts empty so the adapter can be built on it before any answers are added.
     */
    public FinancialQAFragment() {
        financialAnswerList = new ArrayList<>();
        rightAnswer = false;
        result = 0;
    }

    @Nullable
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    @Nullable
    private AnalyticsHelper analyticsHelper;
    /**
     * Passed to the result dialog. For MCQ it holds the tip of the last selected answer the loop
     * visits.
     */
    private String tip = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default, 0 or null.
        if (bundle != null) {
            answerType = bundle.getString(EXTRA_ANSWER_TYPE);
            questionId = bundle.getInt(EXTRA_QUESTION_ID);
            questionTitle = bundle.getString(EXTRA_QUESTION_TITLE);
            questionPhoto = bundle.getString(EXTRA_QUESTION_PHOTO);
            currentPage = bundle.getInt(EXTRA_CURRENT_PAGE);
            totalPage = bundle.getInt(EXTRA_TOTAL_PAGE);
            quizzesType = bundle.getInt(EXTRA_QUIZZES_TYPE);
            chapterId = bundle.getInt(EXTRA_CHAPTER_ID);
            nowSectionId = bundle.getInt(EXTRA_NOW_SECTION_ID);
            nextSectionId = bundle.getInt(EXTRA_NEXT_SECTION_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_financial_qa, container, false);
        // bindViews must run first because init uses each bound view.
        bindViews(view);
        init();
        return view;
    }

    private void bindViews(View view) {
        ivQuestionPhoto = view.findViewById(R.id.iv_fqaQuestionPhoto);
        tvQuestion = view.findViewById(R.id.tv_fqaQuestion);
        customNestedScrollView = view.findViewById(R.id.fqa_mainScroll);
        rvAnswer = view.findViewById(R.id.rv_fqa);
        btnAnswer = view.findViewById(R.id.btn_fqaAnswer);
    }

    private void init() {

        // The helpers are created only when an activity is attached.
        if (getActivity() != null) {
            this.kpiDetailCollectHelper = new KpiDetailCollectHelper(getActivity());
            this.analyticsHelper = new AnalyticsHelper(getActivity());
        }

        // With no item animator, rows redraw without change animations when a selection updates
        // them.
        rvAnswer.setItemAnimator(null);
        // Stops the scroll view's children from taking focus, so a focus change does not scroll
        // the page to a child.
        customNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        tvQuestion.setMyanmarText(questionTitle);
        // A photo URL is trimmed before loading, and the placeholder shows while it loads and if
        // it fails. A null or empty URL loads the placeholder itself.
        if (!TextUtils.isEmpty(questionPhoto)) {
            GlideApp.with(getActivity()).load(questionPhoto.trim())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivQuestionPhoto);
        } else {
            GlideApp.with(getActivity())
                    .load(R.drawable.placeholder_newsfeed)
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivQuestionPhoto);
        }
        // The adapter must exist before the list is filled because getFinancialAnswerList notifies
        // it.
        setupRecyclerView();
        getFinancialAnswerList();
        setupAnimations();
        clickActions();
    }

    private void setupRecyclerView() {
        rvAnswer.setNestedScrollingEnabled(false);
        rvAnswer.setLayoutManager(new LinearLayoutManager(getActivity()));
        financialAnswerAdapter = new FinancialAnswerAdapter(financialAnswerList, answerType);
        financialAnswerAdapter.setListener(this);
        rvAnswer.setAdapter(financialAnswerAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void getFinancialAnswerList() {
        financialAnswerList.clear();

        // Keeps every answer whose question id matches, in the order of the host's list.
        for (FinancialAnswerModel answerModel : FinancialQuizzesActivity.answerList) {
            if (answerModel.getQuestionId() == questionId) {
                financialAnswerList.add(answerModel);
            }
        }
        financialAnswerAdapter.notifyDataSetChanged();
    }

    private void setupAnimations() {
        // setup the animation
        bounceAnim = AnimationUtils
                .loadAnimation(requireActivity(), R.anim.button_bounce);
        // Replaces the interpolator that came with the loaded animation resource.
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        bounceAnim.setInterpolator(interpolator);
    }

    private void clickActions() {
        btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answered) {
                    return;
                }
                answered = true;
                currentPage++;
                customNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // quizzes type 2: quizzes after the lesson
                if (quizzesType == 2) {
                    // MCQ adds up the points of every selected answer and logs each one. Picks
                    // worth 1 and 2 give 3, which counts as right; a total of 0 or less counts as
                    // wrong. Other answer types keep the result and correctness from the last
                    // radio pick.
                    if (answerType.equals("MCQ")) {
                        int score = 0;
                        for (FinancialAnswerModel answerModel : financialAnswerAdapter.getSelectedAnswerList()) {
                            kpiDetailCollectHelper.collectDetailKpi("FinancialQuizzes",
                                    "Event",
                                    "FinancialQuizzes",
                                    "Quizzes Type : AfterLessonQuizzes" + " ::Answer Id : " + answerModel.getAnswerId()
                            );
                            analyticsHelper.sendEvent("FinancialQuizzesScreen", "FinancialQuizzesScreen",
                                    "Quizzes Type : AfterLessonQuizzes" + " ::Answer Id : " + answerModel.getAnswerId(),
                                    "view_item");
                            score += answerModel.getPoint();
                            tip = answerModel.getTip();
                        }
                        result = score;
                        rightAnswer = result > 0;
                    }
                    // A wrong answer scores 0 even if the pick carried points, so only right
                    // answers add to the total. The dialog's continue callback then moves the quiz
                    // on.
                    if (rightAnswer) {
                        callNutritionQuizDialog(true, getString(R.string.txt_you_got) + ' ' +
                                NumConvertHelper.getMyanmarNum(result) + ' ' + getString(R.string.txt_you_got_point), answerType, tip);
                    } else {
                        result = 0;
                        callNutritionQuizDialog(false, getString(R.string.txt_zero_point), answerType, tip);
                    }

                    ((FinancialQuizzesActivity) requireActivity()).addTotalPoint(result);

                } else {
                    // Quiz types other than 2 show no score and no dialog. They log the chosen
                    // answer id and move on at once.
                    kpiDetailCollectHelper.collectDetailKpi("FinancialQuizzes", "Event",
                            "FinancialQuizzes",
                            "Quizzes Type : BeforeLessonQuizzes" + " ::Answer Id : " + answerId
                    );
                    analyticsHelper.sendEvent("FinancialQuizzesScreen", "FinancialQuizzesScreen",
                            "Quizzes Type : BeforeLessonQuizzes" + " ::Answer Id : " + answerId,
                            "view_item");

                    // The page count comes from the host's current question list, not from the
                    // argument.
                    totalPage = FinancialQuizzesActivity.questionList.size();
                    if (currentPage < totalPage) {
                        ((FinancialQuizzesActivity) requireActivity()).moveNextQAPage(currentPage);
                    } else if (currentPage == totalPage) {
                        // After the last question, the completion screen receives the host's
                        // running total, the quiz type and the chapter and section ids. The host
                        // activity then finishes.
                        Intent intent = new Intent(requireActivity(), FinancialQuizCompleteActivity.class);
                        intent.putExtra("total_marks", ((FinancialQuizzesActivity) requireActivity()).getTotalPoint());
                        intent.putExtra("quizzes_type", quizzesType);
                        intent.putExtra("chapter_id", chapterId);
                        intent.putExtra("now_section_id", nowSectionId);
                        intent.putExtra("next_section_id", nextSectionId);
                        startActivity(intent);
                        requireActivity().finish();
                    }
                    ((FinancialQuizzesActivity) requireActivity()).increaseProgress();
                }
            }
        });
    }

    /**
     * Registers this fragment as the listener, so the dialog's continue button calls
     * onClickBtnContinue.
     */
    private void callNutritionQuizDialog(boolean isShowAnswerOption, String coinResult, String answerType, String tip) {
        FinancialQuizResultDialog dialog = FinancialQuizResultDialog.newInstance(isShowAnswerOption, coinResult, answerType, tip);
        dialog.setListener(this);
        dialog.show(requireFragmentManager(), "FinancialQuizResultDialog");
    }

    @Override
    public void onClickRadioAnswerView(FinancialAnswerModel financialAnswerModel) {
        // Each radio pick overwrites the previous id, points, correctness and tip, so the last tap
        // counts.
        answerId = financialAnswerModel.getAnswerId();
        result = financialAnswerModel.getPoint();
        rightAnswer = financialAnswerModel.isRight();
        tip = financialAnswerModel.getTip();
        btnAnswer.setEnabled(true);
        // Attaches the bounce animation to the newly enabled button.
        btnAnswer.setAnimation(bounceAnim);
    }

    @Override
    public void onClickMultipleAnswerView(boolean isSelect) {
        // Multiple-choice taps only toggle the button. Points are read from the adapter's selected
        // list when the button is pressed.
        btnAnswer.setEnabled(isSelect);
        btnAnswer.setAnimation(bounceAnim);
    }

    @Override
    public void onClickBtnContinue() {
        // Moves on the same way as the unscored branch, but runs when the result dialog reports
        // its continue button. currentPage was already incremented when the answer button was
        // pressed.
        totalPage = FinancialQuizzesActivity.questionList.size();
        if (currentPage < totalPage) {
            ((FinancialQuizzesActivity) requireActivity()).moveNextQAPage(currentPage);
        } else if (currentPage == totalPage) {
            Intent intent = new Intent(requireActivity(), FinancialQuizCompleteActivity.class);
            intent.putExtra("total_marks", ((FinancialQuizzesActivity) requireActivity()).getTotalPoint());
            intent.putExtra("quizzes_type", quizzesType);
            intent.putExtra("chapter_id", chapterId);
            intent.putExtra("now_section_id", nowSectionId);
            intent.putExtra("next_section_id", nextSectionId);
            startActivity(intent);
            requireActivity().finish();
        }
        ((FinancialQuizzesActivity) requireActivity()).increaseProgress();
    }
}
