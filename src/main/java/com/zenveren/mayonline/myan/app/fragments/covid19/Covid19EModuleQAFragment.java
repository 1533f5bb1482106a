/*
 * Shows one quiz question with its answer choices inside the quiz activity, lets the user pick an
 * answer and submit it once, then shows a result dialog and adds the score to the host.
 * newInstance packs the question, answers and page numbers into the arguments, onCreate reads them
 * back, and onCreateView builds the screen from them. A tap on an answer row stores the choice and
 * enables the button, and pressing the button scores the choice, logs it and opens the dialog,
 * whose continue action moves to the next page or opens the completion screen. The host must be
 * Covid19EModuleQuizActivity, because the fragment casts requireActivity() to it.
 */
package com.zenveren.mayonline.myan.app.fragments.covid19;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleQuizActivity;
import com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleQuizCompleteActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19EModuleQuizAnswerRVAdapter;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.dialog.Covid19EModuleQuizResultDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterQuestionModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class Covid19EModuleQAFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys for the four arguments written by newInstance and read back in onCreate; the
     * fully qualified prefix keeps them apart from other keys in the same Bundle.
     */
    private static final String ARG_QUESTION = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19EModuleQAFragment.QUESTION";
    private static final String ARG_ANSWERS = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19EModuleQAFragment.ANSWERS";
    private static final String ARG_CURRENT_PAGE = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19EModuleQAFragment.CURRENT_PAGE";
    private static final String ARG_TOTAL_PAGE = "com.zenveren.mayonline.myan.app.fragments.covid19.Covid19EModuleQAFragment.TOTAL_PAGE";

    private Covid19ChapterQuestionModel mQuestion;
    private ArrayList<Covid19ChapterAnswerModel> mAnswers;
    private Covid19EModuleQuizAnswerRVAdapter mAnswerRVAdapter;
    private Covid19ChapterAnswerModel mSelectedAnswer;
    /**
     * mCurrentPage is incremented on submit and then compared with mTotalPage to pick the next
     * step.
     */
    private int mCurrentPage, mTotalPage;
    /**
     * Set on the first accepted submit and never cleared, so a question can be scored only once
     * per fragment instance.
     */
    private boolean mAnswered;
    private Animation mBounceAnim;

    private MMTextView tvQuestion;
    private RecyclerView rvAnswers;
    private MMButtonView btnAnswer;

    private KpiDetailCollectHelper kpiDetailCollectHelper;

    private AnalyticsHelper analyticsHelper;

    public Covid19EModuleQAFragment() {
    }

    /**
     * Data goes through arguments rather than fields so it is restored when the system recreates
     * the fragment; the question and answers must be Parcelable.
     */
    public static Covid19EModuleQAFragment newInstance(Covid19ChapterQuestionModel question, ArrayList<Covid19ChapterAnswerModel> answers, int currentPage, int totalPage) {
        Covid19EModuleQAFragment fragment = new Covid19EModuleQAFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_QUESTION, question);
        args.putParcelableArrayList(ARG_ANSWERS, answers);
        args.putInt(ARG_CURRENT_PAGE, currentPage);
        args.putInt(ARG_TOTAL_PAGE, totalPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their defaults: null models and zero pages.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mQuestion = bundle.getParcelable(ARG_QUESTION);
            mAnswers = bundle.getParcelableArrayList(ARG_ANSWERS);
            mCurrentPage = bundle.getInt(ARG_CURRENT_PAGE);
            mTotalPage = bundle.getInt(ARG_TOTAL_PAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_covid19_e_module_q_a, container, false);

        // Order matters: views must be bound before the adapter listener can use btnAnswer, and
        // the adapter must exist before setupData hands it the answers.
        bindViews(view);
        init();
        setupBounceAnimation();
        setupAnswersRV();
        setupData();

        return view;
    }

    private void bindViews(View view) {
        tvQuestion = view.findViewById(R.id.tvQuestion);
        rvAnswers = view.findViewById(R.id.rvAnswers);
        btnAnswer = view.findViewById(R.id.btnAnswer);
        // Clicks on the submit button are routed to onClick below.
        btnAnswer.setOnClickListener(this);
    }

    private void init() {
        kpiDetailCollectHelper = new KpiDetailCollectHelper(requireActivity());
        analyticsHelper = new AnalyticsHelper(requireActivity());
    }

    private void setupBounceAnimation() {
        mBounceAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.button_bounce);
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        // The custom interpolator replaces the one loaded with the animation resource.
        mBounceAnim.setInterpolator(interpolator);
    }

    private void setupAnswersRV() {
        // Removing the item animator stops the default change animation when rows are refreshed
        // after a selection.
        rvAnswers.setItemAnimator(null);
        mAnswerRVAdapter = new Covid19EModuleQuizAnswerRVAdapter(requireActivity());
        mAnswerRVAdapter.setListener(new Covid19EModuleQuizAnswerRVAdapter.OnCovid19EModuleAnswerListener() {
            @Override
            public void onAnswerClicked(int pos) {
                // pos indexes mAnswers, the same list passed to the adapter in setupData, so
                // adapter positions match. A later tap replaces the earlier choice.
                mSelectedAnswer = mAnswers.get(pos);
                btnAnswer.setEnabled(true);
                btnAnswer.startAnimation(mBounceAnim);
            }
        });
        rvAnswers.setAdapter(mAnswerRVAdapter);
    }

    private void setupData() {
        // A null or empty question shows as an empty string; otherwise surrounding whitespace is
        // trimmed.
        tvQuestion.setMyanmarText(TextUtils.isEmpty(mQuestion.getQuestion()) ? "" : mQuestion.getQuestion().trim());
        mAnswerRVAdapter.setAnswers(mAnswers);
    }

    private void showCovid19EModuleQuizResultDialog(boolean correct, String point, String tips) {
        Covid19EModuleQuizResultDialog dialog = Covid19EModuleQuizResultDialog.newInstance(correct, point, tips);
        dialog.setListener(new Covid19EModuleQuizResultDialog.OnDialogClickActionsListener() {
            @Override
            public void onContinueBtnWasClicked() {
                // mCurrentPage has already been incremented here. With 5 pages, a fragment created
                // with page 2 reaches 3, so moveNextQA(3) is called; one created with page 4
                // reaches 5 and opens the completion screen. Progress is increased in every case.
                if (mCurrentPage < mTotalPage) {
                    ((Covid19EModuleQuizActivity) requireActivity()).moveNextQA(mCurrentPage);
                } else if (mCurrentPage == mTotalPage) {
                    startActivity(Covid19EModuleQuizCompleteActivity.getNewIntent(requireActivity(), ((Covid19EModuleQuizActivity) requireActivity()).getTotalPoint(), ((Covid19EModuleQuizActivity) requireActivity()).getModuleId()));
                    // Finishing the quiz activity keeps Back from returning to the finished quiz.
                    requireActivity().finish();
                }

                ((Covid19EModuleQuizActivity) requireActivity()).increaseProgress();
            }
        });
        dialog.show(requireFragmentManager(), "Covid19EModuleQuizResultDialog");
    }

    @Override
    public void onClick(View view) {
        // Only the submit button is handled; other ids fall through with no effect.
        switch (view.getId()) {
            case R.id.btnAnswer:
                if (mSelectedAnswer != null && !mAnswered) {
                    mAnswered = true;
                    // The increment must happen before the dialog's continue callback reads
                    // mCurrentPage. Only the first press with a selection advances the count.
                    mCurrentPage++;
                    // Stays 0 for a wrong answer, so only a correct answer's point is added to the
                    // activity's total.
                    int point = 0;
                    if (mSelectedAnswer.isRight()) {
                        showCovid19EModuleQuizResultDialog(true,
                                getString(R.string.lbl_got_mark, NumConvertHelper.getMyanmarNum(mSelectedAnswer.getPoint())),
                                mSelectedAnswer.getTip());
                        point = mSelectedAnswer.getPoint();
                    } else {
                        showCovid19EModuleQuizResultDialog(false,
                                getString(R.string.txt_zero_point),
                                mSelectedAnswer.getTip());
                    }

                    ((Covid19EModuleQuizActivity) requireActivity()).addTotalPoint(point);
                    // The label joins both ids, for example question 7 and answer 3 give
                    // "QuestionId=7.AnswerId=3"; the same label is sent to analytics below.
                    kpiDetailCollectHelper.collectDetailKpi("Covid19EModuleQuizzes", "Event", "Covid19EModuleQuizzes.Answer", "QuestionId=" + mQuestion.getQuestionId() + ".AnswerId=" + mSelectedAnswer.getAnswerId());
                    analyticsHelper.sendEvent("Covid19EModuleQuizzesScreen", "Covid19EModuleQuizzes.Answer", "QuestionId=" + mQuestion.getQuestionId() + ".AnswerId=" + mSelectedAnswer.getAnswerId(), "select_content");
                    // Stops any running bounce so the button is still once the answer is
                    // submitted.
                    btnAnswer.clearAnimation();
                }
                break;
        }
    }
}
