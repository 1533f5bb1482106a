/*
 * Shows one page of an infographic quiz inside NRCInfoGraphQuizActivity. onCreate reads the
 * question, its id, the full answer list, the quiz type and the page count from the arguments.
 * onCreateView binds the views, keeps only this question's answers and gives them to the adapter,
 * which reports each choice through quizRadioAnswerClick or quizMCQAnswerClick. Those callbacks
 * store the chosen answer's text in the language saved in preferences and enable the button. A
 * button press then moves to another page, shows a tips dialog first, or opens the completion
 * screen and finishes the activity; each press also logs a KPI and an analytics event.
 */
package com.zenveren.mayonline.myan.app.fragments.NRC;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCInfoGraphQuizCompleteActivity;
import com.zenveren.mayonline.myan.app.adapter.NRCInfoGraphQuizAnswerAdapter;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.customui.CustomNestedScrollView;
import com.zenveren.mayonline.myan.app.dialog.NRCInfoGraphQuizDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCInfoGraphQuizAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class NRCInfoGraphQuizFragment extends Fragment implements NRCInfoGraphQuizAnswerAdapter.NRCInfoGraphQuizAnswerClick, NRCInfoGraphQuizDialog.DialogContinueBtnClick {
    /**
     * Argument keys the creator of this fragment fills and onCreate reads back.
     */
    public static final String EXTRA_QUESTION_ID = "com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.questionId";
    public static final String EXTRA_QUESTION = "com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.question";
    public static final String EXTRA_ANSWER = "com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.answer";
    public static final String EXTRA_QUIZ_TYPE = "com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.quizType";
    public static final String EXTRA_TOTAL_PAGE = "com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.totalPage";
    /**
     * answerId and answerNextQuestionId stay 0 until a radio answer is chosen; a next-question id
     * of 0 means the true-or-false quiz ends on this answer.
     */
    private int questionId, answerId, answerNextQuestionId, totalPage;
    private String question, answer, answerTips, quizType, resultType, infoType;
    private CustomNestedScrollView customNestedScrollView;
    private MMTextView mmQuizQuestion;
    /**
     * Starts empty so setUpQAQuiz has a list to loop over when no arguments are set.
     */
    private ArrayList<NRCInfoGraphQuizAnswerModel> nrcInfoGraphQuizAnswerModelArrayList = new ArrayList<>();
    private ArrayList<NRCInfoGraphQuizAnswerModel> answerListByQuestionId = new ArrayList<>();
    private NRCInfoGraphQuizAnswerAdapter nrcInfoGraphQuizAnswerAdapter;
    private RecyclerView recyclerView;
    private MMButtonView quizButton;
    private Animation bounceAnim;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private SharePreferenceManager sharePreferenceManager;

    public NRCInfoGraphQuizFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            questionId = data.getInt(EXTRA_QUESTION_ID);
            question = data.getString(EXTRA_QUESTION);
            // The whole quiz's answer list arrives here; setUpQAQuiz filters it down to this
            // question.
            nrcInfoGraphQuizAnswerModelArrayList = data.getParcelableArrayList(EXTRA_ANSWER);
            quizType = data.getString(EXTRA_QUIZ_TYPE);
            totalPage = data.getInt(EXTRA_TOTAL_PAGE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nrc_info_graph_quiz, container, false);
        // The field must be set before init, because setUpQAQuiz and quizRadioAnswerClick read the
        // language from it.
        sharePreferenceManager = new SharePreferenceManager(view.getContext());
        bindViews(view);
        init();
        return view;
    }

    private void init() {
        // A fresh list on each view creation keeps answers from being added twice when the view is
        // rebuilt.
        answerListByQuestionId = new ArrayList<>();
        //to override top priority of descendant focus ability of scrollView
        customNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Turns off RecyclerView item animations when rows change.
        recyclerView.setItemAnimator(null);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(getContext());
        analyticsHelper = new AnalyticsHelper(requireActivity());
        // setUpQAQuiz must fill answerListByQuestionId before setupRecyclerView hands that list to
        // the adapter.
        setUpQAQuiz();
        setupRecyclerView();
        setupAnimations();
    }

    private void setUpQAQuiz() {
        // Shan text is set plainly with a Shan typeface; every other language goes through
        // setMyanmarText.
        if (sharePreferenceManager.getLanguage().equals("Shan")){
            mmQuizQuestion.setText(question);
            mmQuizQuestion.setTypeface(CustomFontsHelper.shanFonts(getContext()));
        }else {
            mmQuizQuestion.setMyanmarText(question);
        }
        // Keeps answers whose question id matches this page. Example: on question 3, only answers
        // with questionId 3 are shown.
        for (NRCInfoGraphQuizAnswerModel answerModel : nrcInfoGraphQuizAnswerModelArrayList) {
            if (answerModel.getQuestionId() == questionId) {
                answerListByQuestionId.add(answerModel);
            }
        }
    }

    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        nrcInfoGraphQuizAnswerAdapter = new NRCInfoGraphQuizAnswerAdapter(answerListByQuestionId);
        recyclerView.setAdapter(nrcInfoGraphQuizAnswerAdapter);
        nrcInfoGraphQuizAnswerAdapter.setListener(this);
    }

    private void bindViews(View view) {
        customNestedScrollView = view.findViewById(R.id.nrc_info_graph_quiz_mainScroll);
        recyclerView = view.findViewById(R.id.rv_nrc_info_graph_quiz);
        quizButton = view.findViewById(R.id.btn_nrc_info_graph_quiz_answer);
        mmQuizQuestion = view.findViewById(R.id.tv_nrc_info_graph_quiz_question);
        SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(view.getContext());
        // Picks the button label for the saved language; any other value uses the default label.
        switch (sharePreferenceManager.getLanguage()){
            case "Shan":
                quizButton.setMyanmarText("\u1010\u103d\u1015\u103a\u1087");
                break;
            case "TaAung":
                quizButton.setMyanmarText("\u1012\u102e\u1015\u1039\u101c\u102b\u1014\u103a");
                break;
            case "Kachin":
                quizButton.setMyanmarText("Yu na");
                break;
            default:
                quizButton.setMyanmarText("\u1016\u103c\u1031\u1019\u100a\u103a");
                break;
        }
        quizButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //to override top priority of descendant focus ability of scrollView
                customNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                if (quizType.equals("TOF")) {
                    // With no next question, the answer details go to the completion screen, and
                    // the host activity finishes so Back does not return to the quiz.
                    if (answerNextQuestionId == 0) {
                        Intent intent = new Intent(requireActivity(), NRCInfoGraphQuizCompleteActivity.class);
                        intent.putExtra("quiz_type", quizType);
                        intent.putExtra("answer", answer);
                        intent.putExtra("answerId", answerId);
                        intent.putExtra("answer_tip", answerTips);
                        intent.putExtra("result_type", resultType);
                        intent.putExtra("info_type", infoType);
                        startActivity(intent);
                        requireActivity().finish();
                    } else {
                        // Next-question ids above 12 are reduced by 12 before paging. Example: 15
                        // becomes 3. The field itself changes, so onClickBtnContinue later uses
                        // the reduced id.
                        if (answerNextQuestionId > 12) {
                            answerNextQuestionId = answerNextQuestionId - 12;
                        }

                        // Answer 32 shows its tips in a dialog first; the dialog's continue
                        // callback then moves to the next page.
                        if (answerId == 32) {
                            callNRCInfoGraphQuizDialog(answerTips);
                        } else {
                            moveToNextPage(answerNextQuestionId);
                        }
                    }
                } else if (quizType.equals("MCQ")) {
                    // Multiple-choice results go to the completion screen as the adapter's list of
                    // selected answers.
                    ArrayList<NRCInfoGraphQuizAnswerModel> answerList = nrcInfoGraphQuizAnswerAdapter.getSelectedAnswerList();
                    Intent intent = new Intent(requireActivity(), NRCInfoGraphQuizCompleteActivity.class);
                    intent.putExtra("quiz_type", quizType);
                    intent.putParcelableArrayListExtra("answer_list", answerList);
                    startActivity(intent);
                    requireActivity().finish();
                }

                //To collect Kpis
                kpiDetailCollectHelper.collectDetailKpi("NRCInfoGraphQuiz", "Event", "NRCInfoGraphQuiz.Answer", "QuestionId=" + questionId + ".AnswerId=" + answerId);
                // Both the KPI and the analytics label have the form "QuestionId=3.AnswerId=7" and
                // are sent after any navigation above.
                analyticsHelper.sendEvent("NRCInfoGraphQuizScreen", "NRCInfoGraphQuizScreen.Answer", "QuestionId=" + questionId + ".AnswerId=" + answerId
                        , "view_item");
            }
        });

    }

    /**
     * Ids beyond totalPage are ignored. The host must be NRCInfoGraphQuizActivity, or the cast
     * throws ClassCastException.
     */
    private void moveToNextPage(int answerNextQuestionId) {
        if (answerNextQuestionId <= totalPage) {
            ((NRCInfoGraphQuizActivity) requireActivity()).moveNextQAPage(answerNextQuestionId);
        }
    }

    /**
     * Loaded once here; the answer callbacks attach it to the button each time an answer is
     * chosen.
     */
    private void setupAnimations() {
        bounceAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.button_bounce);
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        bounceAnim.setInterpolator(interpolator);
    }

    /**
     * This fragment listens for the dialog's continue button, which resumes paging in
     * onClickBtnContinue.
     */
    private void callNRCInfoGraphQuizDialog(String answerTips) {
        NRCInfoGraphQuizDialog nrcInfoGraphQuizDialog = NRCInfoGraphQuizDialog.newInstance(answerTips);
        nrcInfoGraphQuizDialog.setListener(this);
        nrcInfoGraphQuizDialog.show(requireFragmentManager(), "NRCInfoGraphQuizDialog");
    }

    @Override
    public void onClickBtnContinue() {
        moveToNextPage(answerNextQuestionId);
    }

    @Override
    public void quizRadioAnswerClick(NRCInfoGraphQuizAnswerModel model) {
        // A Java switch matches cases whatever their order, so default covers every language other
        // than Shan, Kachin and TaAung.
        answerId = model.getAnswerId();
        switch (sharePreferenceManager.getLanguage()){
            default:
                answer = model.getAnswer();
                answerTips = model.getAnswerTips();
                break;
            case "Shan":
                answer = model.getAnswerInShan();
                answerTips = model.getAnswerTipsInShan();
                break;
            case "Kachin":
                answer = model.getAnswerInKachin();
                answerTips = model.getAnswerTipsInKachin();
                break;
            case "TaAung":
                answer = model.getAnswerInTaaung();
                answerTips = model.getAnswerTipsInTaaung();
                break;
        }
        resultType = model.getResultType();
        // Stored for the button handler, which decides between ending the quiz, showing tips or
        // paging.
        answerNextQuestionId = model.getNextQuestionId();
        infoType = model.getInfoType();
        quizButton.setEnabled(true);
        quizButton.setAnimation(bounceAnim);
    }

    @Override
    public void quizMCQAnswerClick(boolean isAnswerSelected) {
        quizButton.setEnabled(isAnswerSelected);
        quizButton.setAnimation(bounceAnim);
    }
}
