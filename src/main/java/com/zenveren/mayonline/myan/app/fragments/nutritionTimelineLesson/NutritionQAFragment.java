/*
 * Shows one question of a nutrition quiz lesson, lets the user answer it and reports the score to
 * the host NutritionQuizActivity. The question, its type and the whole lesson's answer list come
 * in through the arguments; only answers whose question id matches are shown. "MATCH" questions
 * pair left and right items in a two-column grid and score automatically once every item is
 * picked. Other types use a vertical list and are scored when the answer button is tapped. Either
 * path bumps currentPage, shows a result dialog and adds points to the activity, and the dialog's
 * continue callback then moves to the next page or to the completion screen.
 */
package com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionQuizActivity;
import com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionQuizCompleteActivity;
import com.zenveren.mayonline.myan.app.adapter.NutritionAnswerAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.customui.CustomNestedScrollView;
import com.zenveren.mayonline.myan.app.dialog.NutritionMatchResultDialog;
import com.zenveren.mayonline.myan.app.dialog.NutritionQuizResultDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class NutritionQAFragment extends Fragment implements NutritionAnswerAdapter.NutritionAnswerClick,
        NutritionQuizResultDialog.DialogContinueBtnClick, NutritionMatchResultDialog.DialogMatchContinueBtnClick {

    /**
     * Argument keys read in onCreate; the creator of this fragment must put each under these exact
     * names.
     */
    public static final String EXTRA_CHAPTER_ID = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.chapterId";
    public static final String EXTRA_LESSON_ID = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.lessonId";
    public static final String EXTRA_QUESTION_ID = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.questionId";
    public static final String EXTRA_QUESTION_TITLE = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.questionTitle";
    public static final String EXTRA_QUESTION_PHOTO = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.questionPhoto";
    public static final String EXTRA_CURRENT_PAGE = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.currentPage";
    public static final String EXTRA_TOTAL_PAGE = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.totalPage";
    public static final String EXTRA_QUESTION_TYPE = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.questionType";
    public static final String EXTRA_ANSWER = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.answer";
    private MMTextView tvQuestion;
    private AppCompatImageView ivQuestionPhoto;
    private RecyclerView rvAnswer;
    private FrameLayout flAnswer;
    private MMButtonView btnAnswer;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    /**
     * Ids of the chosen answers, for the KPI and analytics events: "id," per choice for MCQ, a
     * single id for radio answers, and "leftId:rightId," per pair for MATCH.
     */
    private StringBuilder answerId;
    private int questionId;
    private int chapterId;
    private int lessonId;
    private String question, questionPhoto;
    private int currentPage;
    private int totalPage;
    /**
     * Points for this question; match pairs add to it one by one, and a wrong non-match answer
     * sets it to 0 before it is reported.
     */
    private int result;
    private String tip = "";
    /**
     * Set by the radio callback or by the MCQ total; it decides which result text and dialog flag
     * are used.
     */
    private boolean rightAnswer = false;
    /**
     * Guards the answer button so one question can be submitted and scored only once.
     */
    private boolean answered = false;
    private NutritionAnswerAdapter nutritionAnswerAdapter;
    /**
     * Answers actually shown, in adapter order; match handlers index into it by the adapter
     * positions they receive.
     */
    private ArrayList<NutritionAnswerModel> nutritionAnswerList = new ArrayList<>();
    /**
     * Answers for every question of the lesson, filtered by questionId in setupRecyclerView.
     */
    private ArrayList<NutritionAnswerModel> nutritionAllAnswerList;
    private String questionType;
    private CustomNestedScrollView customNestedScrollView;

    //Animation
    private Animation bounceAnim;

    private SharePreferenceManager sharePreferenceManager;
    private String answerText, resultMarkText1, resultMarkText2, resultNoMarkText;


    /**
     * Pending match selection; -1 means no item chosen yet on that side. leftId holds the left
     * item's isMatch value and rightId the right item's answer id, so equal values mean a correct
     * pair.
     */
    private int rightClickedPosition = -1, leftClickedPosition = -1, rightId = -1, leftId = -1;
    /**
     * Width of the default display in pixels, used for the photo height and passed to the adapter.
     */
    private int screenWidth;

    /*****************
     * setup arguments
     *****************/
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default, for example 0 for the ids and pages.
        Bundle bundle = getArguments();
        if (bundle != null) {
            questionId = bundle.getInt(EXTRA_QUESTION_ID);
            chapterId = bundle.getInt(EXTRA_CHAPTER_ID);
            lessonId = bundle.getInt(EXTRA_LESSON_ID);
            question = bundle.getString(EXTRA_QUESTION_TITLE);
            questionPhoto = bundle.getString(EXTRA_QUESTION_PHOTO);
            currentPage = bundle.getInt(EXTRA_CURRENT_PAGE);
            totalPage = bundle.getInt(EXTRA_TOTAL_PAGE);
            questionType = bundle.getString(EXTRA_QUESTION_TYPE);
            nutritionAllAnswerList = bundle.getParcelableArrayList(EXTRA_ANSWER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: views must be bound before the texts and the button are set, and init
        // needs the bound views.
        View view = inflater.inflate(R.layout.fragment_nutrition_qa, container, false);
        bindViews(view);
        setLocalTextWithLanguage();
        init();
        return view;
    }

    private void bindViews(View view) {
        customNestedScrollView = view.findViewById(R.id.fnqa_mainScroll);
        tvQuestion = view.findViewById(R.id.tv_nqaQuestion);
        ivQuestionPhoto = view.findViewById(R.id.iv_nqaQuestionPhoto);
        rvAnswer = view.findViewById(R.id.rv_nqa);
        flAnswer = view.findViewById(R.id.fl_nqaAnswer);
        btnAnswer = view.findViewById(R.id.btn_nqaAnswer);
        sharePreferenceManager = new SharePreferenceManager(view.getContext());
    }

    private void setLocalTextWithLanguage() {
        // Picks the button and result texts from the saved language; any value not listed falls to
        // the default branch. The result text for a score is built later as resultMarkText1, the
        // number and resultMarkText2.
        switch (sharePreferenceManager.getLanguage()) {
            case "Kachin": {
                answerText = "Yu na";
                resultMarkText1 = "Nang";
                resultMarkText2 = "masat lu ai ";
                resultNoMarkText = "Nang masat nlu ai";
                break;
            }
            case "Shan": {
                answerText = "\u1010\u103d\u1015\u103a\u1087";
                resultMarkText1 = "\u101e\u1030";
                resultMarkText2 = "\u101c\u1086\u1088\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
                resultNoMarkText = "\u1022\u1019\u103a\u1087\u101c\u1086\u1088\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
                break;
            }
            case "Chin": {
                answerText = "Phit kaduh ";
                resultMarkText1 = "Nangmah";
                resultMarkText2 = "Hmak na hmu";
                resultNoMarkText = "Hmak na hmu lo";
                break;
            }
            case "Kayah": {
                answerText = "\ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922, ";
                resultMarkText1 = "\ua914\ua91f\ua922\ua927\ua92c";
                resultMarkText2 = "\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua919\ua922\ua91b\ua922\ua929\ua92d\ua92f";
                resultNoMarkText = "\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua912\ua925\ua92c\ua92f";
                break;
            }
            case "Rakhine": {
                answerText = "\u1016\u103c\u1031\u1019\u1031";
                resultMarkText1 = "\u101e\u1004\u103a";
                resultMarkText2 = "\u1019\u103e\u1010\u103a \u101b\u101f\u102d\u101e\u100a\u103a";
                resultNoMarkText = "\u101e\u1004\u103a\u1021\u1019\u103e\u1010\u103a\u1019\u101b\u101f\u102d\u1015\u102b";
                break;
            }
            case "Mon": {
                answerText = "\u1012\u1038\u101e\u103d\u101f\u103a";
                resultMarkText1 = "\u1019\u105e\u1038";
                resultMarkText2 = "\u1002\u103d\u1036\u1005\u105f\u1010\u103a\u101b";
                resultNoMarkText = "\u1019\u105e\u1038\u101f\u103d\u1036\u1002\u103d\u1036\u1005\u105f\u1010\u103a\u101b";
                break;
            }
            case "SakawKayin": {
                answerText = "\u1015\u1000\u1005\u1036\u1038\u1006\u1062\u1021\u102e\u1064";
                resultMarkText1 = "\u1014\u1064";
                resultMarkText2 = "\u1019\u1064\u1014\u1036\u1063\u103a (-----) \u1019\u1038";
                resultNoMarkText = "\u1014\u1010\u1019\u1064\u1014\u1037\u1063\u103a \u1021\u1019\u1038";
                break;
            }
            case "PoeKayin": {
                answerText = "\u1019\u103a\u102f\u1010\u1004\u103a";
                resultMarkText1 = "\u100f\u103a\u102f ";
                resultMarkText2 = "\u100f\u102c\u1004\u103a\u1038 \u100f\u1031\u101d\u103a\u1021\u103e\u103a\u101c\u103e\u103a";
                resultNoMarkText = "\u100f\u103a\u102f\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u101c\u103a\u102f\u1021\u103e\u103a\u105c\u1038";
                break;
            }
            default: {
                answerText = "\u1016\u103c\u1031\u1019\u100a\u103a";
                resultMarkText1 = "\u101e\u1004\u103a";
                resultMarkText2 = "\u1019\u103e\u1010\u103a \u101b\u101b\u103e\u102d\u101e\u100a\u103a";
                resultNoMarkText = "\u101e\u1004\u103a\u1021\u1019\u103e\u1010\u103a\u1019\u101b\u101b\u103e\u102d\u1015\u102b";
            }
        }
        //set default text
        btnAnswer.setMyanmarText(answerText);
    }

    /**
     * Display size here is the default display's width; for example 1080 px gives the photo a
     * height of 1080 * 3 / 4 = 810 px.
     */
    private void init() {
        kpiDetailCollectHelper = new KpiDetailCollectHelper(getContext());
        analyticsHelper = new AnalyticsHelper(requireActivity());
        answerId = new StringBuilder();
        Display display = requireActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        //set image view height to 3/4 of screen width
        ivQuestionPhoto.getLayoutParams().height = (screenWidth * 3) / 4;
        // Needed so the changed height in the existing layout params is applied.
        ivQuestionPhoto.requestLayout();

        // No photo URL, empty or null, removes the image from the layout entirely instead of
        // showing the placeholder.
        if (TextUtils.isEmpty(questionPhoto)) {
            ivQuestionPhoto.setVisibility(View.GONE);
        } else {
            ivQuestionPhoto.setVisibility(View.VISIBLE);
            if (getContext() != null) {
                GlideApp.with(getContext()).load(questionPhoto).placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed).into(ivQuestionPhoto);
            }
        }
        // Without an item animator, the notifyItemChanged calls from match taps redraw items
        // without a change animation.
        rvAnswer.setItemAnimator(null);

        // Blocks focus for every view inside the scroll view, so none of them can take focus.
        customNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        //Set Nutrition question with myanmar font
        tvQuestion.setMyanmarText(question);
        // The recycler must be set up before clickActions, which reads the adapter when the button
        // is tapped.
        setupRecyclerView();
        setupAnimations();
        clickActions();
    }

    private void setupAnimations() {
        // The bounce animation is attached to the answer button whenever an answer tap enables it.
        bounceAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.button_bounce);
        double amplitude = 0.2;
        double frequency = 20;
        BounceInterpolator bounceInterpolator = new BounceInterpolator(amplitude, frequency);
        bounceAnim.setInterpolator(bounceInterpolator);
    }

    private void setupRecyclerView() {
        ArrayList<NutritionAnswerModel> answerModelList = new ArrayList<>();
        // Only answers of this question are kept; for example question 7 keeps every model whose
        // getQuestionId() is 7.
        for (NutritionAnswerModel model : nutritionAllAnswerList) {
            if (model.getQuestionId() == questionId) {
                answerModelList.add(model);
            }
        }
        // Match answers are reordered into left/right pairs; all other types keep the argument
        // order.
        if (TextUtils.equals(questionType, "MATCH")) {
            nutritionAnswerList.addAll(getArrangeMatchList(answerModelList));
        } else {
            nutritionAnswerList.addAll(answerModelList);
        }

        // Lets the outer nested scroll view do the scrolling instead of the recycler.
        rvAnswer.setNestedScrollingEnabled(false);
        // Two columns for MATCH so interleaved left and right items fall into a left and a right
        // column.
        rvAnswer.setLayoutManager(questionType.equals("MATCH") ? new GridLayoutManager(requireActivity(), 2) :
                new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        nutritionAnswerAdapter = new NutritionAnswerAdapter(nutritionAnswerList, questionType, screenWidth);
        nutritionAnswerAdapter.setListener(this);
        rvAnswer.setAdapter(nutritionAnswerAdapter);

    }

    /**
     * Splits the answers by side and interleaves them; anything whose side is not "Left" counts as
     * right. If the two sides differ in size the result is empty, so nothing is shown.
     */
    private ArrayList<NutritionAnswerModel> getArrangeMatchList(List<NutritionAnswerModel> list) {
        ArrayList<NutritionAnswerModel> leftAnswerList = new ArrayList<>();
        ArrayList<NutritionAnswerModel> rightAnswerList = new ArrayList<>();
        ArrayList<NutritionAnswerModel> matchAnswerList = new ArrayList<>();
        for (NutritionAnswerModel answerModel : list) {
            if (answerModel.getSide().equals("Left")) {
                leftAnswerList.add(answerModel);
            } else {
                rightAnswerList.add(answerModel);
            }
        }

        //shuffle right and left and add into result list
        if (leftAnswerList.size() == rightAnswerList.size()) {
            // Each side is shuffled on its own, so the right item beside a left item is usually
            // not its match.
            Collections.shuffle(leftAnswerList);
            Collections.shuffle(rightAnswerList);

            // Builds left, right, left, right: with two pairs the list holds positions 0 and 2 for
            // left items and 1 and 3 for right items.
            for (int i = 0; i < leftAnswerList.size(); i++) {
                matchAnswerList.add(leftAnswerList.get(i));
                matchAnswerList.add(rightAnswerList.get(i));
            }
        }
        return matchAnswerList;
    }

    private void clickActions() {
        // Match questions have no answer area; they are scored by the match taps instead of the
        // button.
        if (questionType.equals("MATCH")) {
            flAnswer.setVisibility(View.GONE);
        } else {
            flAnswer.setVisibility(View.VISIBLE);
        }
        btnAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap after submission does nothing, so points are never added twice.
                if (answered) {
                    return;
                }
                answered = true;
                // The page counter moves to the next question now; progressQuizzes compares it
                // with the total later.
                currentPage++;
                customNestedScrollView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                // For MCQ the score is the sum of the points of all selected answers. For example,
                // picks worth 2 and 0 give result 2 and answerId "id1,id2,".
                if (questionType.equals("MCQ")) {
                    ArrayList<NutritionAnswerModel> answerModels = nutritionAnswerAdapter.getSelectedAnswerList();
                    answerId = new StringBuilder();
                    int resultTotal = 0;
                    for (NutritionAnswerModel data : answerModels) {
                        answerId.append(data.getAnswerId());
                        answerId.append(",");
                        resultTotal += data.getPoint();
                        // When several answers are picked, the tip of the last one in the
                        // adapter's list is the one shown.
                        tip = data.getTips();
                    }
                    result = resultTotal;
                    // Any positive total counts as right; a total of 0 takes the no-mark branch.
                    rightAnswer = result > 0;
                }

                if (rightAnswer) {
                    callNutritionQuizDialog(true,
                            resultMarkText1 + " "
                                    + NumConvertHelper.getMyanmarNum(result) + " "
                                    + resultMarkText2, questionType, tip);
                } else {
                    // A wrong answer is always reported as 0 points, whatever result held from the
                    // last radio tap.
                    result = 0;
                    callNutritionQuizDialog(false, resultNoMarkText, questionType, tip);
                }
                ((NutritionQuizActivity) requireActivity()).addTotalPoint(result);
                // Points go to the host activity before these events are logged; the cast requires
                // the host to be NutritionQuizActivity. The event label reads like
                // "QuestionId=7.AnswerId=12,15,".
                kpiDetailCollectHelper.collectDetailKpi("NutritionQuiz", "Event", "NutritionQuiz.Answer", "QuestionId=" + questionId + ".AnswerId=" + answerId.toString());
                analyticsHelper.sendEvent("NutritionQuizScreen", "NutritionQuizScreen.Answer", "QuestionId=" + questionId + ".AnswerId=" + answerId.toString(), "view_item");
            }
        });
    }

    /**
     * This fragment is the dialog's listener through its continue interface, so the next step runs
     * from onClickBtnContinue.
     */
    private void callNutritionQuizDialog(boolean isRightQuiz, String resultText, String questionType, String tips) {
        NutritionQuizResultDialog nutritionQuizResultDialog = NutritionQuizResultDialog.newInstance(isRightQuiz, resultText, questionType, tips);
        nutritionQuizResultDialog.setListener(NutritionQAFragment.this);
        nutritionQuizResultDialog.show(requireFragmentManager(), "NutritionQuizResultDialog");
    }

    @Override
    public void onClickRadioAnswerView(NutritionAnswerModel nutritionAnswerModel) {
        // Single choice: each tap replaces the stored id, points, correctness and tip, so the last
        // tapped answer is what gets submitted.
        answerId = new StringBuilder();
        answerId.append(nutritionAnswerModel.getAnswerId());
        result = nutritionAnswerModel.getPoint();
        rightAnswer = nutritionAnswerModel.isRight();
        tip = nutritionAnswerModel.getTips();
        btnAnswer.setEnabled(true);
        btnAnswer.setAnimation(bounceAnim);
    }

    @Override
    public void onClickMultipleAnswerView(boolean isVisible) {
        // The adapter reports whether any answer is still chosen, and the button is enabled only
        // then.
        btnAnswer.setEnabled(isVisible);
        btnAnswer.setAnimation(bounceAnim);
    }

    @Override
    public void onClickMatchLeftAnswerView(int position, NutritionAnswerModel nutritionAnswerModel) {
        // A tap on another left item is ignored while a left item is already pending; it takes
        // effect only after a right item completes the pair.
        if (leftId == -1) {
            leftId = nutritionAnswerModel.getIsMatch();
            leftClickedPosition = position;

            // A right item is already pending, so the pair is scored at once: for example, left
            // isMatch 12 and right id 12 mark both CORRECT and add the right item's points.
            if (rightId != -1) {
                if (leftId == rightId) {
                    nutritionAnswerList.get(rightClickedPosition).setCorrectStatus("CORRECT");
                    nutritionAnswerModel.setCorrectStatus("CORRECT");
                    result += nutritionAnswerList.get(rightClickedPosition).getPoint();
                } else {
                    nutritionAnswerList.get(rightClickedPosition).setCorrectStatus("INCORRECT");
                    nutritionAnswerModel.setCorrectStatus("INCORRECT");
                }
                // The pair is logged as "leftAnswerId:rightAnswerId," whether or not it matched.
                answerId.append(nutritionAnswerList.get(leftClickedPosition).getAnswerId());
                answerId.append(":");
                answerId.append(nutritionAnswerList.get(rightClickedPosition).getAnswerId());
                answerId.append(",");
                nutritionAnswerAdapter.notifyItemChanged(rightClickedPosition);
                // Clearing the pending state lets the next tap start a new pair. It happens before
                // the tapped item is marked, so this item is still flagged as selected below.
                resetPosition();
            }

            // Every tapped item is marked selected, paired or not, and checkAnswerMatch counts
            // these marks.
            nutritionAnswerModel.setSelected(true);
            checkAnswerMatch();
            nutritionAnswerAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onClickMatchRightAnswerView(int position, NutritionAnswerModel nutritionAnswerModel) {
        // Mirrors the left handler: a second right tap is ignored until a left item closes the
        // pair.
        if (rightId == -1) {
            // The right side is keyed by its own answer id, which a correct left item's isMatch
            // value equals.
            rightId = nutritionAnswerModel.getAnswerId();
            rightClickedPosition = position;

            // Here the tapped model is the right item, so its points are added on a correct match.
            if (leftId != -1) {
                if (rightId == leftId) {
                    nutritionAnswerList.get(leftClickedPosition).setCorrectStatus("CORRECT");
                    nutritionAnswerModel.setCorrectStatus("CORRECT");
                    result += nutritionAnswerModel.getPoint();
                } else {
                    nutritionAnswerList.get(leftClickedPosition).setCorrectStatus("INCORRECT");
                    nutritionAnswerModel.setCorrectStatus("INCORRECT");
                }
                answerId.append(nutritionAnswerList.get(leftClickedPosition).getAnswerId());
                answerId.append(":");
                answerId.append(nutritionAnswerList.get(rightClickedPosition).getAnswerId());
                answerId.append(",");
                nutritionAnswerAdapter.notifyItemChanged(leftClickedPosition);
                resetPosition();
            }

            nutritionAnswerModel.setSelected(true);
            checkAnswerMatch();
            nutritionAnswerAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Returns all four pending fields to -1, the "nothing chosen" value the tap handlers test.
     */
    private void resetPosition() {
        leftId = -1;
        rightId = -1;
        leftClickedPosition = -1;
        rightClickedPosition = -1;
    }

    /**
     * Counts selected items; only when all of them are selected is the question finished and
     * scored.
     */
    private void checkAnswerMatch() {
        int size = nutritionAnswerList.size();
        ArrayList<NutritionAnswerModel> tempList = new ArrayList<>();
        for (NutritionAnswerModel answerModel : nutritionAnswerList) {
            if (answerModel.isSelected()) {
                tempList.add(answerModel);
            }
        }


        //if user select all left and right, callback match dialog
        if (size == tempList.size()) {
            // Finishing the last pair acts like the answer button for other types: move the page,
            // show the dialog, report points and log.
            currentPage++;
            // The dialog gets the correct pairing, not the user's choices.
            NutritionMatchResultDialog matchDialog = new NutritionMatchResultDialog(getCorrectMatchAnswerList());
            matchDialog.setListener(NutritionQAFragment.this);
            matchDialog.show(requireFragmentManager(), "NutritionMatchResultDialog");
            ((NutritionQuizActivity) requireActivity()).addTotalPoint(result);
            kpiDetailCollectHelper.collectDetailKpi("NutritionQuiz", "Event", "NutritionQuiz.Answer", "QuestionId=" + questionId + ".AnswerId=" + answerId.toString());
            analyticsHelper.sendEvent("NutritionQuizScreen", "NutritionQuizScreen.Answer", "QuestionId=" + questionId + ".AnswerId=" + answerId.toString(), "view_item");
        }
    }

    /**
     * Lists each left item followed by every right item whose answer id equals its isMatch value,
     * in the current left order. Unequal side counts give an empty list.
     */
    private ArrayList<NutritionAnswerModel> getCorrectMatchAnswerList() {
        ArrayList<NutritionAnswerModel> leftAnswerList = new ArrayList<>();
        ArrayList<NutritionAnswerModel> rightAnswerList = new ArrayList<>();
        ArrayList<NutritionAnswerModel> answerList = new ArrayList<>();
        for (NutritionAnswerModel answerModel : nutritionAnswerList) {
            if (answerModel.getSide().equals("Left")) {
                leftAnswerList.add(answerModel);
            } else {
                rightAnswerList.add(answerModel);
            }
        }

        if (leftAnswerList.size() == rightAnswerList.size()) {
            for (NutritionAnswerModel answerModel : leftAnswerList) {
                answerList.add(answerModel);
                for (NutritionAnswerModel nutritionAnswerModel : rightAnswerList) {
                    if (answerModel.getIsMatch() == nutritionAnswerModel.getAnswerId()) {
                        answerList.add(nutritionAnswerModel);

                    }
                }
            }
        }

        return answerList;
    }

    @Override
    public void onClickBtnContinue() {
        // Both result dialogs continue the quiz the same way.
        progressQuizzes();
    }

    @Override
    public void onClickBtnContinueMatch() {
        progressQuizzes();
    }

    /**
     * Chooses the next step from the advanced currentPage; for example with 5 questions, page 4
     * moves on to page 4 in the activity and page 5 opens the completion screen. A larger page
     * takes neither branch.
     */
    private void progressQuizzes() {
        // The total is re-read from the activity's static question list, not taken from the
        // argument.
        totalPage = NutritionQuizActivity.nutritionQuestionByLessonId.size();
        //if not enough totalPage, continue next page
        if (currentPage < totalPage) {
            ((NutritionQuizActivity) requireActivity()).moveNextQAPage(currentPage);
            //end of quiz
        } else if (currentPage == totalPage) {
            // Passes the activity's accumulated total, which already includes this question's
            // points, with the lesson and chapter ids.
            Intent intent = new Intent(requireActivity(), NutritionQuizCompleteActivity.class);
            intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionQuizCompleteActivity.totalMarks", ((NutritionQuizActivity) requireActivity()).getTotalPoint());
            intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionQuizCompleteActivity.lessonId", lessonId);
            intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionQuizCompleteActivity.chapterId", chapterId);
            startActivity(intent);
            // Finishing the quiz activity removes it from the back stack. increaseProgress below
            // still runs on every path.
            requireActivity().finish();
        }
        ((NutritionQuizActivity) requireActivity()).increaseProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Match questions show the string resource on the button; all other types show the
        // language-specific answer text.
        if (questionType.equals("MATCH")) {
            btnAnswer.setMyanmarText(getString(R.string.txt_answer_continue));
        } else {
            btnAnswer.setMyanmarText(answerText);
        }
    }


}
