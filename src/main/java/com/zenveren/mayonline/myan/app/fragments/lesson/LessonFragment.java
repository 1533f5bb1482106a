/*
 * Shows the intro card for one lesson: its heading, a start prompt and any points already earned,
 * with text and fonts picked by the app language. onCreate reads the lesson title, id, break point
 * and type from the fragment arguments. onResume fills the texts and sets lessonLanguage, which
 * the start button handler later uses to build the quiz title. Pressing start, when questions for
 * the lesson exist, removes the member's earlier activity record for it and opens
 * QuestionAnswerMainActivity with the lesson details. The week or month number comes from the host
 * activity's intent, not from the arguments.
 */
package com.zenveren.mayonline.myan.app.fragments.lesson;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.lesson.QuestionAnswerMainActivity;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.AchievementDbAccess;
import com.zenveren.mayonline.myan.app.db.ActivityDbAccess;
import com.zenveren.mayonline.myan.app.db.QuizDbAccess;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AchievementModel;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class LessonFragment extends Fragment {


    /**
     * tv shows the lesson heading, tv_message the start prompt, tv_point the earned points and
     * btn_tv the label inside the start button.
     */
    private MMTextView tv,tv_message,tv_point,btn_tv;
    private String title,type;
    /**
     * Read from the arguments and only forwarded to the quiz screen as break_point.
     */
    private int breakPoint;
    /**
     * Keys the question check, the activity record deletion and the achievement lookup, and is
     * passed on to the quiz screen.
     */
    private int lessonId;
    private LinearLayout btn_start;
    private QuizDbAccess quizDbAccess;
    private ActivityDbAccess activityDbAccess;
    private SharePreferenceHelper sharePreferenceHelper;
    private AchievementDbAccess achievementDbAccess;
    private AlertDialogHelper alertDialogHelper;

    private AnalyticsHelper analyticsHelper;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private SharePreferenceManager sharePreferenceManager;
    /**
     * Localized word for lesson. It is set in onResume and placed before the title sent to the
     * quiz screen, and it is null until the first resume.
     */
    private String lessonLanguage;

    /**
     * The framework recreates fragments through a public no-argument constructor, so lesson data
     * arrives in the arguments bundle instead.
     */
    public LessonFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The creator must supply arguments; without a bundle the reads below throw. Missing int
        // keys read as 0 and a missing string reads as null. A null type would throw in the click
        // handler's switch.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        breakPoint = bundle.getInt("break_point");
        lessonId = bundle.getInt("lesson_id");
        type = bundle.getString("type");
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment

         View view = inflater.inflate(R.layout.lesson_fragment, container, false);
         init(view);
         btn_start.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // A click does nothing unless the quiz store already holds questions for this
                 // lesson.
                 if(quizDbAccess.isQuestionAlreadyExist(lessonId)){
                     // Any earlier activity record for this lesson and member is deleted before
                     // the quiz opens, so none is left over from a previous visit.
                     if(activityDbAccess.getActivityByLessonId(lessonId,sharePreferenceHelper.getLoginMemberId())!=null){
                         activityDbAccess.deleteActivity(lessonId,sharePreferenceHelper.getLoginMemberId());
                     }
                     Intent loadQuiz = new Intent(requireActivity(), QuestionAnswerMainActivity.class);

                     loadQuiz.putExtra("lesson_id",lessonId);
                     loadQuiz.putExtra("break_point",breakPoint);
                     loadQuiz.putExtra("quizzesType",type);
                     // weekOrMonth is read from the host activity's intent with 0 as the default.
                     // It is read again for each title and event below.
                     loadQuiz.putExtra("weekOrMonth",requireActivity().getIntent().getIntExtra("weekOrMonth",0));
                     Log.i("Dev", "onClick: "+lessonId+"::"+breakPoint+"::"+type);

                     // Each case builds the title extra from a type label, the localized lesson
                     // word and the lesson title. Only the pregnant, babyborn and single cases
                     // also send an analytics event. A type matching no case gets no title extra.
                     switch (type){
                         case "pregnant":
                             loadQuiz.putExtra("title",getString(R.string.txt_pregnant)+" "+NumConvertHelper.getMyanmarNum(requireActivity().getIntent().getIntExtra("weekOrMonth",0))+" "+getResources().getString(R.string.txt_week) +" / "+lessonLanguage+" "+title);
                             analyticsHelper.sendEvent("LessonsByWeek","StartLessonClick-week:"+requireActivity().getIntent().getIntExtra("weekOrMonth",0),"LessonID:"+lessonId,"view_item");
                             break;
                         case "babyborn":
                             // Month 0 is labelled with the newborn text instead of a numbered
                             // baby month.
                             if(requireActivity().getIntent().getIntExtra("weekOrMonth",0) == 0){
                                 loadQuiz.putExtra("title", getString(R.string.txt_new_born) +" / "+lessonLanguage+" " +title );
                             }else {
                                 loadQuiz.putExtra("title", getString(R.string.txt_baby) + " "+ NumConvertHelper.getMyanmarNum(requireActivity().getIntent().getIntExtra("weekOrMonth",0)) + " "+getResources().getString(R.string.txt_month) +" / "+lessonLanguage+" " +title );
                             }
                             analyticsHelper.sendEvent("LessonsByMonth","StartLessonClick-month:"+requireActivity().getIntent().getIntExtra("weekOrMonth",0),"LessonID:"+lessonId,"view_item");
                             break;
                         case "single":
                             loadQuiz.putExtra("title", getString(R.string.txt_single_woman) + " / "+lessonLanguage+" "+ title);
                             analyticsHelper.sendEvent("LessonsForSingle","StartLessonClick-Single","LessonID:"+lessonId,"view_item");
                             break;
                         case "Nutrition":
                             loadQuiz.putExtra("title",getString(R.string.lbl_chsp_seven) + " / "+lessonLanguage+" "+ title);
                             break;
                         case "Diarrhea and Infectious":
                             loadQuiz.putExtra("title", getString(R.string.lbl_chsp_four_type) + " / "+lessonLanguage+" " + title);
                             break;
                         case "LCD":
                             loadQuiz.putExtra("title",getString(R.string.txt_lcd) + " / "+lessonLanguage+" "+ title);
                             break;
                         case "HLP":
                             loadQuiz.putExtra("title", getString(R.string.txt_hlp) + " / "+lessonLanguage+" "+ title);
                             break;
                         case "TB":
                             loadQuiz.putExtra("title",getString(R.string.lbl_chsp_five) + " / "+lessonLanguage+" "+ title);
                             break;
                         case "Malaria":
                             loadQuiz.putExtra("title", getString(R.string.lbl_chsp_one)+" / "+lessonLanguage+" " + title);
                             break;
                         case "MCHN":
                             loadQuiz.putExtra("title",getString(R.string.lbl_wv_seven_type_one)+"/"+lessonLanguage+" " + title);
                             break;
                         case "ChildProtection":
                             loadQuiz.putExtra("title",getString(R.string.lbl_wv_seven_type_two)+"/"+lessonLanguage+" " + title);
                             break;

                     }

                     //for kpi
                     kpiDetailCollectHelper.collectDetailKpi("LessonChoose","Event","LessonChoose.Select","LessonId="+lessonId);

                     // The launch happens only inside the questions-exist branch, after the KPI
                     // detail for the chosen lesson has been collected, whatever the type.
                     startActivity(loadQuiz);
                 }
             }
         });


         // The close button of the helper's dialog only dismisses that dialog.
         alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 alertDialogHelper.dismissDialog();
             }
         });
        return view;
    }

    /**
     * Creates the helpers and views and starts the bounce animation on the start button. The
     * database accessors are made here, so the click handler and onResume rely on init having run
     * from onCreateView.
     */
    private void init(View view) {

        sharePreferenceManager = new SharePreferenceManager(requireContext());

        kpiDetailCollectHelper = new KpiDetailCollectHelper(requireActivity());
        analyticsHelper = new AnalyticsHelper(requireActivity());
        alertDialogHelper = new AlertDialogHelper(requireActivity());
        ProgressDialog progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading ....");



        tv = view.findViewById(R.id.tv_lesson);
        tv_message = view.findViewById(R.id.tv_message);
        tv_point = view.findViewById(R.id.tv_point);
        btn_start = view.findViewById(R.id.btn_start);
        btn_tv = view.findViewById(R.id.btn_tv);

        Animation myAnim = AnimationUtils.loadAnimation(requireActivity(), R.anim.lesson_bounce);

        // The custom interpolator replaces the animation's default easing, so the start button
        // moves with the bounce effect.
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);

        myAnim.setInterpolator(interpolator);

        btn_start.startAnimation(myAnim);

        sharePreferenceHelper = new SharePreferenceHelper(requireActivity());
        quizDbAccess = new QuizDbAccess(requireActivity());
        achievementDbAccess = new AchievementDbAccess(requireActivity());
        activityDbAccess = new ActivityDbAccess(requireActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Points are looked up for this lesson and member on each resume, so the text follows the
        // achievement store as it stands when the fragment returns to view. Without a record the
        // point line is hidden.
        AchievementModel achievementModel = achievementDbAccess.getAchievementByLessonId(lessonId,sharePreferenceHelper.getLoginMemberId());
        if(achievementModel!=null){
            tv_point.setVisibility(View.VISIBLE);
            // Kachin and the default language are rendered through mmtext.prepareView, while Shan
            // uses a Shan typeface instead.
            switch (sharePreferenceManager.getLanguage()){
                case "Kachin":
                    tv_point.setText(getString(R.string.txt_you_got_kc)+" "+NumConvertHelper.getMyanmarNum(achievementModel.getPoint())+" "+getString(R.string.txt_you_got_point_kc));
                    mmtext.prepareView(requireActivity(), tv_point,1,true,true);
                    break;
                case "Shan":
                    tv_point.setText(getString(R.string.txt_you_got_shan)+" "+NumConvertHelper.getMyanmarNum(achievementModel.getPoint())+" "+getString(R.string.txt_you_got_point_shan));
                    tv_point.setTypeface(CustomFontsHelper.shanFonts(requireContext()));
                    break;
                default:
                    tv_point.setText(getString(R.string.txt_you_got)+" "+NumConvertHelper.getMyanmarNum(achievementModel.getPoint())+" "+getString(R.string.txt_you_got_point));
                    mmtext.prepareView(requireActivity(), tv_point,1,true,true);
                    break;
            }

        }else {
            tv_point.setVisibility(View.GONE);
        }

        // The heading is cleared, then refilled for the current language. lessonLanguage is
        // reassigned on every resume, so a language change also changes the next quiz title.
        tv.setText("");
        switch (sharePreferenceManager.getLanguage()){
            case "Kachin":
                lessonLanguage = getString(R.string.txt_lessons_lesson_fragment_kc);
                tv.setText(getString(R.string.txt_lessons_lesson_fragment_kc)+" "+title);
                mmtext.prepareView(requireActivity(), tv,1,true,true);
                tv_message.setText(getString(R.string.txt_start_journey_kc));
                mmtext.prepareView(requireActivity(), tv_message,1,true,true);
                btn_tv.setText(getString(R.string.txt_btn_start_lesson_kc));
                mmtext.prepareView(requireActivity(), btn_tv,1,true,true);
                break;
            case "Shan":
                lessonLanguage = getString(R.string.txt_lessons_lesson_fragment_shan);
                tv.setText(getString(R.string.txt_lessons_lesson_fragment_shan)+" "+title);
                tv.setTypeface(CustomFontsHelper.shanFonts(requireContext()));
                tv_message.setText(R.string.txt_start_journey_shan);
                tv_message.setTypeface(CustomFontsHelper.shanFonts(requireContext()));
                btn_tv.setText(getString(R.string.txt_btn_start_lesson_shan));
                btn_tv.setTypeface(CustomFontsHelper.shanFonts(requireContext()));
                break;
            default:
                lessonLanguage =  getString(R.string.txt_lessons_lesson_fragment);
                tv.setText(getString(R.string.txt_lessons_lesson_fragment)+" "+title);
                mmtext.prepareView(requireActivity(), tv,1,true,true);
                tv_message.setText(getString(R.string.txt_start_journey));
                mmtext.prepareView(requireActivity(), tv_message,1,true,true);
                btn_tv.setText(getString(R.string.txt_btn_start_lesson));
                mmtext.prepareView(requireActivity(), btn_tv,1,true,true);
                break;
        }

    }
}
