/*
 * Runs one page of a lesson quiz: it shows a single question, loads that question's answers from
 * the local quiz database, and lets the user pick exactly one of them. Tapping an answer stores
 * its point value, localized tip and correctness in fields, and the Answer button later reads them
 * to show a right or wrong card, write an activity row and notify the host activity. Continue
 * either asks the host for the next page or, on the last page, adds up the points in this lesson's
 * stored activity rows and shows a finish dialog. Finish saves or updates the lesson achievement,
 * deletes the activity rows, closes the activity and starts an achievement sync.
 */
package com.zenveren.mayonline.myan.app.fragments.lesson;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.lesson.QuestionAnswerMainActivity;
import com.zenveren.mayonline.myan.app.adapter.SingleChoiceAnswerAdapter;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.AchievementDbAccess;
import com.zenveren.mayonline.myan.app.db.ActivityDbAccess;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.db.QuizDbAccess;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.DialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AchievementModel;
import com.zenveren.mayonline.myan.app.models.ActivityAndAchievementModel;
import com.zenveren.mayonline.myan.app.models.ActivityModel;
import com.zenveren.mayonline.myan.app.models.AnswerModel;
import com.zenveren.mayonline.myan.app.models.dailyTodo.DailyTodo;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.Calendar;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

/**
 * One instance serves one question page; its arguments bundle supplies the question, page
 * counters, lesson id and quizzesType, and the host intent supplies weekOrMonth.
 */
public class SingleChoiceFragment extends Fragment {
    /**
     * Holds the AnswerModel rows for this question; the selection state lives on each model's
     * select flag, not on the ListView.
     */
    private SingleChoiceAnswerAdapter adapter;
    private ListView lv_answer;
    private MMButtonView btn_continue, btn_answer;
    private CardView cv_tips,cv_answers;
    /**
     * current_page goes up once per Answer press, and Continue compares it with the host's item
     * count; with 5 items, a page created with current_page 4 reaches 5 and opens the finish
     * dialog.
     */
    private int total_page,current_page;
    private TextView tv_tips,tv_question, tv_tip_desc;
    private SharePreferenceHelper sharePreferenceHelper;
    private AccountTypeDbAccess accountTypeDbAccess;
    private AchievementDbAccess achievementDbAccess;
    private ActivityDbAccess activityDbAccess;
    private DailyTodoDbAccess dailyTodoDbAccess;
    private QuizDbAccess quizDbAccess;
    private MyDateFormat myDateFormat;
    private MyDateHelper myDateHelper;
    private DialogHelper dialogHelper;
    private AlertDialogHelper alertDialogHelper;
    /**
     * total collects the points of the lesson's activity rows when Continue is pressed on the last
     * page; postActivityAchievement sets it back to 0.
     */
    private int question_id, lesson_id, total = 0, weekOrMonth = 0;
    private String question,quizzesType;
    /**
     * Set by the answer list click and read by the Answer button to choose the right or wrong
     * branch.
     */
    private boolean right_answer = false;
    /**
     * result and current_point both receive the chosen answer's getPoint(); result feeds the
     * on-screen text and the BREAK_POINT broadcast, while current_point is stored in a
     * right-answer activity row.
     */
    private int answer_id, current_point, result = 0;
    /**
     * The tip of the most recent selection in the current language; it stays empty until an answer
     * is tapped.
     */
    private String tip = "";
    private ImageView iv_correct;
    private MMTextView tv_correct, tv_point;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private RelativeLayout mainAnswerLayout,emptyMainLayout;
    private LinearLayout mainQuestionLayout,layoutAnswerStatus;
    private SharePreferenceManager sharePreferenceManager;

    /**
     * bounceAnim gets a custom BounceInterpolator in init and is reused for the Answer and
     * Continue buttons.
     */
    private Animation bounceAnim, fadeOut;
    private AnalyticsHelper analyticsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, the fields keep their defaults (0 and null); a null question
        // then leads onCreateView to show the empty layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            question_id = bundle.getInt("id");
            question = bundle.getString("question");
            current_page = bundle.getInt("current_page");
            total_page = bundle.getInt("total_page");
            lesson_id = bundle.getInt("lesson_id");
            quizzesType = bundle.getString("quizzesType");
        }
        // weekOrMonth is read from the host activity's intent, not from the fragment arguments,
        // and defaults to 0; Finish stores it as either the week or the month depending on the
        // account type.
        weekOrMonth = requireActivity().getIntent().getIntExtra("weekOrMonth",0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_single_choice, container, false);

        // init has to run first, because every view reference, helper and database accessor used
        // below is assigned there.
        init(root);

        // TextUtils.isEmpty is true for both null and "", so either case hides the question, the
        // answers and both buttons and shows only the empty layout.
        if (TextUtils.isEmpty(question)){
            mainQuestionLayout.setVisibility(View.GONE);
            mainAnswerLayout.setVisibility(View.GONE);
            btn_answer.setVisibility(View.GONE);
            btn_continue.setVisibility(View.GONE);
            emptyMainLayout.setVisibility(View.VISIBLE);
        }else {

            mainQuestionLayout.setVisibility(View.VISIBLE);
            mainAnswerLayout.setVisibility(View.VISIBLE);
            emptyMainLayout.setVisibility(View.GONE);
            tv_question.setText(question);

         // The language string is matched exactly. Only Kachin, Shan and the default case set
         // localized labels on the tip header and both buttons; the other languages change only
         // how the question text is rendered, and any unknown value falls through to default.
         switch (sharePreferenceManager.getLanguage()){
             case "Kachin":
                 tv_tip_desc.setText(R.string.txt_health_tip_kc);
                 mmtext.prepareView(requireActivity(), tv_tip_desc,
                         1, true, true);
                 btn_answer.setText(R.string.txt_answer_kc);
                 mmtext.prepareView(requireActivity(), btn_answer,
                         1, true, true);
                 btn_continue.setText(R.string.txt_continue_kc);
                 mmtext.prepareView(requireActivity(), btn_continue,
                         1, true, true);
                 mmtext.prepareView(requireActivity(), tv_question,
                         1, true, true);
                 break;
             case "PoeKayin":
                 tv_question.setTypeface(CustomFontsHelper.poeKayinFonts(getContext()));
                 break;
             case "SakawKayin":
                 tv_question.setTypeface(CustomFontsHelper.saKawFonts(getContext()));
                 break;
             case "Rakhine":
                 mmtext.prepareView(requireActivity(), tv_question,
                         1, true, true);
                 break;
             case "Mon":
                 tv_question.setTypeface(CustomFontsHelper.monFonts(getContext()));
                 break;
             case "Shan":
                 tv_tip_desc.setText(R.string.txt_health_tip_shan);
                 tv_tip_desc.setTypeface(CustomFontsHelper.shanFonts(getContext()));
                 btn_answer.setText(R.string.txt_answer_shan);
                 btn_answer.setTypeface(CustomFontsHelper.shanFonts(getContext()));
                 btn_continue.setText(R.string.txt_continue_shan);
                 btn_continue.setTypeface(CustomFontsHelper.shanFonts(getContext()));
                 tv_question.setTypeface(CustomFontsHelper.shanFonts(getContext()));
                 break;
             case "Myanmar":
                 mmtext.prepareView(requireActivity(), tv_question,
                         1, true, true);
                 break;
             default:
                 tv_tip_desc.setText(R.string.txt_health_tip);
                 mmtext.prepareView(requireActivity(), tv_tip_desc,
                         1, true, true);
                 btn_answer.setText(R.string.txt_answer);
                 mmtext.prepareView(requireActivity(), btn_answer,
                         1, true, true);
                 btn_continue.setText(R.string.txt_continue);
                 mmtext.prepareView(requireActivity(), btn_continue,
                         1, true, true);
                 mmtext.prepareView(requireActivity(), tv_question,
                         1, true, true);
                 break;
         }

    }
    // Answers are loaded and the listeners below are attached even when the question is empty and
    // its layouts are hidden.
    getAnswerListByQuestionId(question_id);

    // Answer tap: marks this answer as the only selected one and copies its point, tip,
    // correctness and id into fields for the Answer button.
    lv_answer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                AnswerModel answerModel = adapter.getItem(position);
                if (answerModel != null) {
                    //Cancel all selection
                    for (int i = 0; i < parent.getCount(); i++) {
                        AnswerModel model = adapter.getItem(i);
                        if (model != null)
                            model.setSelect(false);
                    }
                    //Check current item to selection
                    if (answerModel.isSelect() == false) {
                        answerModel.setSelect(true);
                        adapter.notifyDataSetChanged();
                    } else {
                        answerModel.setSelect(false);
                        adapter.notifyDataSetChanged();
                    }
                    // The point is copied whether the answer is right or wrong; a wrong answer
                    // still sends this value in the BREAK_POINT broadcast, but its activity row
                    // stores 0.
                    result = answerModel.getPoint();

                    // The tip is picked by language; Rakhine, Myanmar and any unknown language all
                    // use the Unicode tip.
                    switch (sharePreferenceManager.getLanguage()) {
                        case "Kachin":
                            tip = answerModel.getAnswerInKaChin();
                            break;
                        case "PoeKayin":
                            tip = answerModel.getTipsInPoeKaren();
                            break;
                        case "SakawKayin":
                            tip = answerModel.getTipsInSagawKaren();
                            break;
                        case "Rakhine":
                            tip = answerModel.getTipsInUnicode();
                            break;
                        case "Mon":
                            tip = answerModel.getTipsInMon();
                            break;
                        case "Shan":
                            tip = answerModel.getTipsInShan();
                            break;
                        case "Myanmar":
                            tip = answerModel.getTipsInUnicode();
                            break;
                        default:
                            tip = answerModel.getTipsInUnicode();
                            break;
                    }

                    // These fields are overwritten on every tap, so only the last answer tapped
                    // before pressing Answer counts.
                    right_answer = answerModel.isRight();
                    answer_id = answerModel.getAnswerId();
                    current_point = answerModel.getPoint();
                    // The Answer button is enabled and bounced only after a selection, which
                    // guarantees the fields above hold values from a real answer.
                    btn_answer.setEnabled(true);
                    btn_answer.startAnimation(bounceAnim);
                }
            }
        });

        // R.id.btn_answer is the same view as btn_answer, so this listener belongs to the button
        // enabled by the list click.
        root.findViewById(R.id.btn_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kpiDetailCollectHelper.collectDetailKpi("QuestionAnswer","Event","QuestionAnswer.Answer","QuestionID=" + question_id + ".AnswerID=" + answer_id);
                analyticsHelper.sendEvent("QuestionAnswerScreen","QuestionAnswerScreen.Answer.QueID=" + question_id,"AnswerID="+answer_id,"select_content");
                // Advancing the page here lets Continue know this page is done; because the button
                // is hidden further down, one page cannot advance the counter twice.
                current_page += 1;
                // INVISIBLE, rather than GONE, keeps the answers card's space in the layout while
                // the tips card replaces it.
                cv_tips.setVisibility(View.VISIBLE);
                cv_answers.setVisibility(View.INVISIBLE);
                if (right_answer) {

                    // quizzesType HLP and LCD use their own image; every other type uses the baby
                    // image.
                    if (quizzesType.equals("HLP") || quizzesType.equals("LCD")){
                        iv_correct.setImageResource(R.drawable.nrc);
                    }else {
                        iv_correct.setImageResource(R.drawable.baby_happy);
                    }

                    // These default Myanmar texts remain only for languages the switch below does
                    // not override; Kachin, Shan and the default case replace the correct and
                    // point texts.
                    tv_correct.setMyanmarText(getString(R.string.txt_correct));
                    tv_correct.setTextColor(getResources().getColor(R.color.color_main));
                    // The point message is "you got" + result as Myanmar digits from
                    // NumConvertHelper + the point label, each separated by a space.
                    tv_point.setMyanmarText(getString(R.string.txt_you_got) + " " + NumConvertHelper.getMyanmarNum(result) + " " + getString(R.string.txt_you_got_point));
                    tv_tips.setText(tip);

                    switch (sharePreferenceManager.getLanguage()) {
                        case "Kachin":
                            tv_correct.setText(getString(R.string.txt_correct_kc));
                            mmtext.prepareView(requireActivity(), tv_correct,
                                    1, true, true);
                            tv_point.setText(getString(R.string.txt_you_got_kc) + " " + NumConvertHelper.getMyanmarNum(result) + " " + getString(R.string.txt_you_got_point_kc));
                            mmtext.prepareView(requireActivity(), tv_point,
                                    1, true, true);
                            mmtext.prepareView(requireActivity(), tv_tips,
                                    1, true, true);
                            break;
                        case "PoeKayin":
                            tv_tips.setTypeface(CustomFontsHelper.poeKayinFonts(requireActivity()));
                            break;
                        case "SakawKayin":
                            tv_tips.setTypeface(CustomFontsHelper.saKawFonts(requireActivity()));
                            break;
                        case "Rakhine":
                            mmtext.prepareView(requireActivity(), tv_tips,
                                    1, true, true);
                            break;
                        case "Mon":
                            tv_tips.setTypeface(CustomFontsHelper.monFonts(requireActivity()));
                            break;
                        case "Shan":
                            tv_correct.setText(getString(R.string.txt_correct_shan));
                            tv_correct.setTypeface(CustomFontsHelper.shanFonts(requireActivity()));
                            tv_point.setText(getString(R.string.txt_you_got_shan) + " " + NumConvertHelper.getMyanmarNum(result) + " " + getString(R.string.txt_you_got_point_shan));
                            tv_point.setTypeface(CustomFontsHelper.shanFonts(requireActivity()));
                            tv_tips.setTypeface(CustomFontsHelper.shanFonts(requireActivity()));
                            break;
                        case "Myanmar":
                            mmtext.prepareView(requireActivity(), tv_tips,
                                    1, true, true);
                            break;
                        default:
                            tv_correct.setText(getString(R.string.txt_correct));
                            mmtext.prepareView(requireActivity(), tv_correct,
                                    1, true, true);
                            tv_point.setText(getString(R.string.txt_you_got) + " " + NumConvertHelper.getMyanmarNum(result) + " " + getString(R.string.txt_you_got_point));
                            mmtext.prepareView(requireActivity(), tv_point,
                                    1, true, true);
                            mmtext.prepareView(requireActivity(), tv_tips,
                                    1, true, true);
                            break;
                    }

                    //Insert To Activity
                    ActivityModel activityModel = new ActivityModel();
                    activityModel.setMemberId(sharePreferenceHelper.getLoginMemberId());
                    activityModel.setMemberPhoneNumber(sharePreferenceHelper.getLoginMemberPhone());
                    activityModel.setLessonId(lesson_id);
                    activityModel.setQuestionId(question_id);
                    activityModel.setAnswerId(answer_id);
                    activityModel.setIsRight(true);
                    activityModel.setPoint(current_point);
                    // The access time is the current device time, formatted with the helper's
                    // year-month-day hour-minute-second format.
                    activityModel.setAccessTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
                    activityDbAccess.addActivity(activityModel);

                } else {

                    // Wrong branch: it mirrors the right branch but uses the sad or alternate
                    // image and the zero-point texts.
                    if (quizzesType.equals("HLP") || quizzesType.equals("LCD")){
                        iv_correct.setImageResource(R.drawable.nrc_quizz_logo);
                    }else {
                        iv_correct.setImageResource(R.drawable.baby_sad);
                    }

                    tv_correct.setMyanmarText(getString(R.string.txt_answer_wrong));
                    tv_correct.setTextColor(getResources().getColor(R.color.color_main));
                    tv_point.setMyanmarText(getString(R.string.txt_zero_point));
                    tv_tips.setText(tip);

                    switch (sharePreferenceManager.getLanguage()) {
                        case "Kachin":
                            tv_correct.setText(getString(R.string.txt_answer_wrong_kc));
                            mmtext.prepareView(requireActivity(), tv_correct,
                                    1, true, true);
                            tv_point.setText(getString(R.string.txt_zero_point_kc));
                            mmtext.prepareView(requireActivity(), tv_point,
                                    1, true, true);
                            mmtext.prepareView(requireActivity(), tv_tips,
                                    1, true, true);
                            break;
                        case "PoeKayin":
                            tv_tips.setTypeface(CustomFontsHelper.poeKayinFonts(requireActivity()));
                            break;
                        case "SakawKayin":
                            tv_tips.setTypeface(CustomFontsHelper.saKawFonts(requireActivity()));
                            break;
                        case "Rakhine":
                            mmtext.prepareView(requireActivity(), tv_tips,
                                    1, true, true);
                            break;
                        case "Mon":
                            tv_tips.setTypeface(CustomFontsHelper.monFonts(requireActivity()));
                            break;
                        case "Shan":
                            tv_correct.setText(getString(R.string.txt_answer_wrong_shan));
                            tv_correct.setTypeface(CustomFontsHelper.shanFonts(requireActivity()));
                            tv_point.setText(getString(R.string.txt_zero_point_shan));
                            tv_point.setTypeface(CustomFontsHelper.shanFonts(requireActivity()));
                            tv_tips.setTypeface(CustomFontsHelper.shanFonts(requireActivity()));
                            break;
                        case "Myanmar":
                            mmtext.prepareView(requireActivity(), tv_tips,
                                    1, true, true);
                            break;
                        default:
                            tv_correct.setText(getString(R.string.txt_answer_wrong));
                            mmtext.prepareView(requireActivity(), tv_correct,
                                    1, true, true);
                            tv_point.setText(getString(R.string.txt_zero_point));
                            mmtext.prepareView(requireActivity(), tv_point,
                                    1, true, true);
                            mmtext.prepareView(requireActivity(), tv_tips,
                                    1, true, true);
                            break;
                    }

                    //Insert To Activity
                    ActivityModel activityModel = new ActivityModel();
                    activityModel.setMemberId(sharePreferenceHelper.getLoginMemberId());
                    activityModel.setMemberPhoneNumber(sharePreferenceHelper.getLoginMemberPhone());
                    activityModel.setLessonId(lesson_id);
                    activityModel.setQuestionId(question_id);
                    activityModel.setAnswerId(answer_id);
                    // A wrong answer stores 0 points, so in the final total only right answers add
                    // anything; with rows of 10, 0 and 10 the total is 20.
                    activityModel.setIsRight(false);
                    activityModel.setPoint(0);
                    activityModel.setAccessTime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
                    activityDbAccess.addActivity(activityModel);

                    // Every quizzesType except the six listed sends the failed question id to
                    // receivers; those six send nothing here.
                    switch (quizzesType) {
                        case "Malaria":
                        case "ChildProtection":
                        case "Diarrhea and Infectious":
                        case "TB":
                        case "MCHN":
                        case "Nutrition":
                            break;
                        default:
                            sendBroadcastFailQuestionId(question_id);
                            break;
                    }
                }

                // Single, pregnant, babyborn, HLP and LCD send the chosen point as a BREAK_POINT
                // broadcast, and the six listed health types instead advance the host's progress;
                // any other quizzesType does neither and leaves the status layout unchanged.
                switch (quizzesType){
                    case "single":
                        // For these six lesson ids of type single, the answer status area is
                        // hidden and only the tip remains visible.
                        if (lesson_id == 3350 || lesson_id == 3351 || lesson_id == 3352 || lesson_id == 3353 ||
                                lesson_id == 3354 || lesson_id == 3355){
                            layoutAnswerStatus.setVisibility(View.GONE);
                        }
                        sendBroadcastBreakPoint(result);
                        break;
                    case "pregnant":
                    case "babyborn":
                    case "HLP":
                    case "LCD":
                        layoutAnswerStatus.setVisibility(View.VISIBLE);
                        sendBroadcastBreakPoint(result);
                        break;
                    case "TB":
                    case "Malaria":
                    case "Diarrhea and Infectious":
                    case "ChildProtection":
                    case "MCHN":
                    case "Nutrition":
                        layoutAnswerStatus.setVisibility(View.VISIBLE);
                        ((QuestionAnswerMainActivity)requireActivity()).increaseChspProgress();
                        break;
                }

                // Hiding the Answer button stops a second press, which would add another activity
                // row and advance current_page again.
                btn_answer.setVisibility(View.GONE);
                btn_answer.startAnimation(fadeOut);
                btn_continue.setVisibility(View.VISIBLE);
                btn_continue.startAnimation(bounceAnim);

            }
        });

        // Continue: goes to the next page while pages remain, or shows the result dialog on the
        // last one.
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Continue button click
                total_page = QuestionAnswerMainActivity.itemList.size();
                if (current_page < total_page) {
                    ((QuestionAnswerMainActivity)requireActivity()).moveNextPage(current_page);
                    cv_tips.setVisibility(View.INVISIBLE);
                    cv_answers.setVisibility(View.VISIBLE);
                } else if (current_page == total_page) {
                    //result here.
                    for (int i = 0; i < activityDbAccess.getActivityByLessonId(lesson_id, sharePreferenceHelper.getLoginMemberId()).size(); i++) {
                        total += activityDbAccess.getActivityByLessonId(lesson_id,sharePreferenceHelper.getLoginMemberId()).get(i).getPoint();
                    }
                    // The finish dialog shows the summed score.
                    dialogHelper.showDialog(total);
                }
            }
        });

        // Finish: builds the achievement for this lesson with the summed total and current time,
        // then hands it to postActivityAchievement together with the activity rows as JSON.
        dialogHelper.getBtn_finish().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AchievementModel model = new AchievementModel();
                model.setMemberId(sharePreferenceHelper.getLoginMemberId());
                model.setMemberPhoneNumber(sharePreferenceHelper.getLoginMemberPhone());
                model.setLessonId(lesson_id);
                model.setPoint(total);
                model.setAccesstime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));

                // With an account type set up, pregnant stores weekOrMonth as the week and any
                // other type is stored as babyborn with weekOrMonth as the month; pregnant with
                // weekOrMonth 12 gives week 12, month 0.
                if (accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())) {
                    String accountType = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType();
                    if (accountType.equals("pregnant")){
                        model.setType("pregnant");
                        model.setWeek(weekOrMonth);
                        model.setMonth(0);
                    }else{
                        model.setType("babyborn");
                        model.setWeek(0);
                        model.setMonth(weekOrMonth);
                    }
                } else {
                    // Without an account type, the achievement is marked single with week and
                    // month both 0.
                    model.setType("single");
                    model.setWeek(0);
                    model.setMonth(0);
                }

                //Achievement and Activity Models
                ActivityAndAchievementModel activityAndAchievementModel = new ActivityAndAchievementModel();
                activityAndAchievementModel.setAchievement(model);
                activityAndAchievementModel.setActivity(activityDbAccess.composeActivityJsonFromSQLite(lesson_id,sharePreferenceHelper.getLoginMemberId()));
                postActivityAchievement(activityAndAchievementModel);

                //DailyTodo here
                if (!dailyTodoDbAccess.getOnlyTodayTodo("PlayLesson")){
                    DailyTodo todo = new DailyTodo();
                    todo.setTask("PlayLesson");
                    todo.setDate(myDateHelper.getNowDate());
                    dailyTodoDbAccess.addDailyTodo(todo);
                }

                // These logging calls still run after postActivityAchievement has called finish(),
                // because finish() does not stop the current handler.
                kpiDetailCollectHelper.collectDetailKpi("QuestionAnswer", "Event", "QuestionAnswer.Finish", "LessonID=" + lesson_id);
                analyticsHelper.sendEvent("QuestionAnswerScreen","QuestionAnswerScreen.Finish","LessonID=" + lesson_id,"select_content");
            }
        });

        // The alert dialog's close button only dismisses it and has no other effect.
        alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogHelper.dismissDialog();
            }
        });

        // Closing the result dialog asks for confirmation; confirming discards the lesson's
        // activity rows without saving an achievement.
        dialogHelper.getBtn_Close().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new confirm dialog is made on each press, so its positive button listener is
                // attached fresh each time.
                final ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(v.getContext());

                switch (sharePreferenceManager.getLanguage()) {
                    case "Kachin":
                        confirmDialogHelper.showDialog(R.drawable.game,
                                getString(R.string.txt_exit_without_save_kc),
                                null,
                                getString(R.string.lbl_confirm_ok_kc),
                                getString(R.string.lbl_confirm_cancel_kc),
                                true,
                                false);
                        break;
                    case "Shan":
                        confirmDialogHelper.showDialog(R.drawable.game,
                                getString(R.string.txt_exit_without_save_shan),
                                null,
                                getString(R.string.lbl_confirm_ok_shan),
                                getString(R.string.lbl_confirm_cancel_shan),
                                true,
                                false);
                        break;
                    default:
                        confirmDialogHelper.showDialog(R.drawable.game,
                                getString(R.string.txt_exit_without_save),
                                null,
                                getString(R.string.lbl_confirm_ok),
                                getString(R.string.lbl_confirm_cancel),
                                true,
                                false);
                        break;
                }

                // Only the positive button is set here; cancel is left to ConfirmDialogHelper's
                // own handling.
                confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activityDbAccess.deleteActivity(lesson_id, sharePreferenceHelper.getLoginMemberId());
                        confirmDialogHelper.dismissDialog();
                        requireActivity().finish();
                    }
                });
            }
        });

        return root;
    }

    /**
     * Creates the helpers and database accessors, finds every view, attaches an empty answer
     * adapter and loads the button animations; onCreateView calls it before any other setup.
     */
    private void init(View view){
        kpiDetailCollectHelper = new KpiDetailCollectHelper(view.getContext());
        analyticsHelper = new AnalyticsHelper(requireActivity());
        alertDialogHelper = new AlertDialogHelper(view.getContext());

        sharePreferenceManager = new SharePreferenceManager(requireActivity());

        final ProgressDialog loading = new ProgressDialog(view.getContext());
        loading.setCancelable(false);
        loading.setMessage("Loading ....");

        layoutAnswerStatus = view.findViewById(R.id.layout_answerStatus);
        iv_correct = view.findViewById(R.id.imgv_correct);
        tv_question = view.findViewById(R.id.tv_question);
        tv_correct = view.findViewById(R.id.tv_correct);
        tv_point = view.findViewById(R.id.tv_point);
        tv_tips = view.findViewById(R.id.tv_tips);
        tv_tip_desc = view.findViewById(R.id.tv_tip_desc);

        mainQuestionLayout = view.findViewById(R.id.main_question_layout);
        mainAnswerLayout = view.findViewById(R.id.main_answer_layout);
        emptyMainLayout = view.findViewById(R.id.empty_main_layout);

        btn_continue = view.findViewById(R.id.btn_continue);
        btn_answer = view.findViewById(R.id.btn_answer);
        sharePreferenceHelper = new SharePreferenceHelper(view.getContext());
        accountTypeDbAccess = new AccountTypeDbAccess(view.getContext());
        quizDbAccess = new QuizDbAccess(view.getContext());
        achievementDbAccess = new AchievementDbAccess(view.getContext());
        activityDbAccess = new ActivityDbAccess(view.getContext());
        dailyTodoDbAccess = new DailyTodoDbAccess(view.getContext());
        myDateFormat = new MyDateFormat();
        myDateHelper = new MyDateHelper();

        lv_answer = view.findViewById(R.id.lv_answer);
        // The adapter starts empty and is filled by getAnswerListByQuestionId after init returns.
        adapter = new SingleChoiceAnswerAdapter(view.getContext(), R.layout.single_choice_item);
        lv_answer.setAdapter(adapter);

        dialogHelper = new DialogHelper(view.getContext());

        cv_tips = view.findViewById(R.id.cv_tips);
        cv_answers = view.findViewById(R.id.cv_answer);

        bounceAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.button_bounce);
        fadeOut = AnimationUtils.loadAnimation(requireActivity(), R.anim.fade_out);
        // Setting the interpolator here affects every use of bounceAnim, on both the Answer and
        // Continue buttons.
        BounceInterpolator bounceInterpolator = new BounceInterpolator(0.2, 20);
        bounceAnim.setInterpolator(bounceInterpolator);
    }

    /**
     * Sends an implicit broadcast carrying the given point value as an int extra; the BREAK_POINT
     * receivers are registered elsewhere.
     */
    private void sendBroadcastBreakPoint(int result) {
        Intent i = new Intent();
        i.setAction("com.zenveren.mayonline.myan.app.BREAK_POINT");
        i.putExtra("com.zenveren.mayonline.myan.app.BREAK_POINT.MESSAGE", result);
        requireActivity().sendBroadcast(i);
    }

    /**
     * Sends an implicit FAIL_QUESTION broadcast with the failed question's id as an int extra.
     */
    private void sendBroadcastFailQuestionId(int id) {
        Intent i = new Intent();
        i.setAction("com.zenveren.mayonline.myan.app.FAIL_QUESTION");
        i.putExtra("com.zenveren.mayonline.myan.app.FAIL_QUESTION_ID", id);
        requireActivity().sendBroadcast(i);
    }

    /**
     * addAll appends to what the adapter already holds, so this relies on the new, empty adapter
     * created in init.
     */
    private void getAnswerListByQuestionId(int question_id) {
        Log.i("Tester","getAnswerListByQuestionId: " + question_id);
        adapter.addAll(quizDbAccess.getAnswerByQuestionId(question_id));
    }

    /**
     * Catches the hardware back key on the fragment's root view and asks for confirmation before
     * leaving the lesson.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // The root view has to be focusable in touch mode and hold focus, or its key listener
            // never receives key events.
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-up of back is consumed, and returning true stops the default
                    // back navigation; every other key event returns false and is passed on.
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        //Back button
                        final ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(v.getContext());

                        switch (sharePreferenceManager.getLanguage()) {
                            case "Kachin":
                                confirmDialogHelper.showDialog(R.drawable.game, getString(R.string.txt_lesson_exit_kc), getString(R.string.txt_lesson_exit_desc_kc), getString(R.string.lbl_confirm_ok_kc), getString(R.string.lbl_confirm_cancel_kc), true, false);
                                break;
                            case "Shan":
                                confirmDialogHelper.showDialog(R.drawable.game, getString(R.string.txt_lesson_exit_shan), getString(R.string.txt_lesson_exit_desc_shan), getString(R.string.lbl_confirm_ok_shan), getString(R.string.lbl_confirm_cancel_shan), true, false);
                                break;
                            default:
                                confirmDialogHelper.showDialog(R.drawable.game, getString(R.string.txt_lesson_exit), getString(R.string.txt_lesson_exit_desc), getString(R.string.lbl_confirm_ok), getString(R.string.lbl_confirm_cancel), true, false);
                                break;
                        }

                        // Confirming deletes this lesson's activity rows and closes the activity,
                        // so partial answers are not kept; the quit event is logged after finish()
                        // is called.
                        confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activityDbAccess.deleteActivity(lesson_id, sharePreferenceHelper.getLoginMemberId());
                                confirmDialogHelper.dismissDialog();
                                requireActivity().finish();
                                kpiDetailCollectHelper.collectDetailKpi("QuestionAnswer", "Event", "QuestionAnswer.Quit", "LessonID=" + lesson_id);
                                analyticsHelper.sendEvent("QuestionAnswerScreen","QuestionAnswerScreen.Quit","LessonID=" + lesson_id, "select_content");
                            }
                        });

                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    /**
     * Saves the lesson achievement: an existing record for this lesson and member gets the new
     * total and time, otherwise a new record is inserted. Both paths then delete the activity
     * rows, reset total, close the dialog and activity, and start the sync.
     */
    private void postActivityAchievement(final ActivityAndAchievementModel activityAndAchievementModel) {
        // An existing record keeps its stored phone, type, week and month; the type and week or
        // month built in the Finish handler apply only to a new record.
        if (achievementDbAccess.getAchievementByLessonId(lesson_id,sharePreferenceHelper.getLoginMemberId()) != null) {
            AchievementModel achievementModel = achievementDbAccess.getAchievementByLessonId(lesson_id,sharePreferenceHelper.getLoginMemberId());
            achievementModel.setMemberId(sharePreferenceHelper.getLoginMemberId());
            achievementModel.setMemberPhoneNumber(achievementModel.getMemberPhoneNumber());
            achievementModel.setLessonId(lesson_id);
            achievementModel.setPoint(total);
            achievementModel.setType(achievementModel.getType());
            achievementModel.setWeek(achievementModel.getWeek());
            achievementModel.setMonth(achievementModel.getMonth());
            achievementModel.setAccesstime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
            achievementDbAccess.updateAchievement(achievementModel);
        } else {
            AchievementModel model = new AchievementModel();
            model.setMemberId(sharePreferenceHelper.getLoginMemberId());
            model.setMemberPhoneNumber(activityAndAchievementModel.getAchievement().getMemberPhoneNumber());
            model.setLessonId(lesson_id);
            model.setPoint(total);
            // The new record copies its type and its week or month from the achievement built in
            // the Finish handler.
            switch (activityAndAchievementModel.getAchievement().getType()){
                case "pregnant":
                    model.setType("pregnant");
                    model.setWeek(activityAndAchievementModel.getAchievement().getWeek());
                    model.setMonth(0);
                    break;
                case "babyborn":
                    model.setType("babyborn");
                    model.setWeek(0);
                    model.setMonth(activityAndAchievementModel.getAchievement().getMonth());
                    break;
                default:
                    model.setType("single");
                    model.setWeek(0);
                    model.setMonth(0);
                    break;
            }
            // These checks run after the type switch and overwrite week and month with fixed
            // negative values per quizzesType group (-1, -2 or -3); a pregnant week 12 record with
            // quizzesType TB is saved as week -2, month -2.
            if (quizzesType.equals("HLP") || quizzesType.equals("LCD")){
                model.setWeek(-1);
                model.setMonth(-1);
            }
            if (quizzesType.equals("Malaria") || quizzesType.equals("TB") || quizzesType.equals("Diarrhea and Infectious") || quizzesType.equals("Nutrition")){
                model.setWeek(-2);
                model.setMonth(-2);
            }
            if (quizzesType.equals("MCHN") || quizzesType.equals("ChildProtection")){
                model.setWeek(-3);
                model.setMonth(-3);
            }
            model.setAccesstime(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()));
            achievementDbAccess.addAchievement(model);
        }

        // The activity rows are deleted only after the achievement has been stored, and total is
        // reset so a later sum starts from 0.
        activityDbAccess.deleteActivity(lesson_id, sharePreferenceHelper.getLoginMemberId());
        total = 0;

        dialogHelper.dismissDialog();
        requireActivity().finish();

        // The sync is started with the lesson id after finish() is requested; finish() does not
        // interrupt this method.
        SyncUtils.TriggerAchievementSync(lesson_id);
    }
}
