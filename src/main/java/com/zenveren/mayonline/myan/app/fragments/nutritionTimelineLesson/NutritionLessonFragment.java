/*
 * Shows one nutrition lesson card and starts its quiz. onCreate copies the lesson id, chapter id,
 * title, logo, total marks and the question and answer lists from the fragment arguments.
 * onCreateView then binds the views, wires the start row's click handler, picks the per-language
 * label strings and draws the score. Tapping the start row records analytics and opens
 * NutritionQuizActivity with those values. onResume redraws the score each time the fragment comes
 * back, and onPause sets a flag so that later redraws skip the bounce animation.
 */
package com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionQuizActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.NutritionQuizResultDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuestionModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuizResultModel;

import java.util.ArrayList;
import java.util.Objects;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class NutritionLessonFragment extends Fragment {

    /**
     * Argument keys a caller must use when building this fragment's Bundle. The lesson id, chapter
     * id and total mark are read as ints, the title and logo as strings, and the question and
     * answer lists as parcelable array lists.
     */
    public static final String EXTRA_LESSON_ID = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.lessonId";
    public static final String EXTRA_LESSON_TITLE = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.lessonTitle";
    public static final String EXTRA_CHAPTER_ID = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.chapterId";
    public static final String EXTRA_LOGO = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.logo";
    public static final String EXTRA_TOTAL_MARK = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.totalMark";
    public static final String EXTRA_QUESTION = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.question";
    public static final String EXTRA_ANSWER = "com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.answer";
    /**
     * Loaded in init with a custom bounce interpolator and played on the start row only while
     * isAlreadyCreated is still false.
     */
    private Animation buttonBounce;

    private MMTextView tvTitle, tvTotalMarks, tvEnter;
    private LinearLayout llStart;
    private AppCompatImageView ivLogo;
    private int totalMarks, lessonId, chapterId;
    /**
     * markText holds the per-language suffix written after "score / total". setTextWithLanguage
     * sets it, so it must run before updatePointUI, or the suffix would be concatenated as "null".
     */
    private String logoName, markText, title;
    /**
     * Stays false until the first onPause, so only draws before the fragment has first paused play
     * the bounce.
     */
    private boolean isAlreadyCreated;

    private NutritionQuizResultDbAccess nutritionQuizResultDbAccess;

    private String phone;

    /**
     * Both lists are passed unchanged into the quiz screen's intent; this fragment never reads
     * their contents.
     */
    private ArrayList<NutritionQuestionModel> nutritionQuestionList;
    private ArrayList<NutritionAnswerModel> nutritionAnswerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default: ids and total marks are 0, and the
        // strings and lists are null.
        if (bundle != null) {
            lessonId = bundle.getInt(EXTRA_LESSON_ID);
            chapterId = bundle.getInt(EXTRA_CHAPTER_ID);
            totalMarks = bundle.getInt(EXTRA_TOTAL_MARK);
            title = bundle.getString(EXTRA_LESSON_TITLE);
            logoName = bundle.getString(EXTRA_LOGO);
            nutritionQuestionList = bundle.getParcelableArrayList(EXTRA_QUESTION);
            nutritionAnswerList = bundle.getParcelableArrayList(EXTRA_ANSWER);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_nutrition_lesson, container, false);
        bindViews(rootView);
        // init must follow bindViews because it attaches the click listener to llStart.
        init();
        setTextWithLanguage();
        // Runs after setTextWithLanguage so that markText is already set when the score text is
        // built.
        updatePointUI();
        return rootView;
    }

    private void bindViews(View view) {
        tvTitle = view.findViewById(R.id.fnl_tv_title);
        tvTotalMarks = view.findViewById(R.id.fnl_tv_marks);
        llStart = view.findViewById(R.id.fnl_ll_start);
        ivLogo = view.findViewById(R.id.fnl_iv_logo);
        tvEnter = view.findViewById(R.id.fnl_tv_enter);
    }

    private void init() {
        buttonBounce = AnimationUtils.loadAnimation(requireActivity(), R.anim.button_bounce);
        buttonBounce.setInterpolator(new BounceInterpolator(0.2, 20));
        // The database helper and the logged-in phone are kept in fields because updatePointUI
        // needs both for its result lookup on every resume.
        nutritionQuizResultDbAccess = new NutritionQuizResultDbAccess(getContext());
        phone = new SharePreferenceHelper(requireActivity()).getLoginMemberPhone();

        // Both helpers are locals captured by the click listener, so every tap reuses the
        // instances created here.
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(getActivity());
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(requireActivity());

        llStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empties the static question list shared through NutritionQuizActivity before the
                // quiz activity is launched for this lesson.
                NutritionQuizActivity.nutritionQuestionByLessonId.clear();

                // Both events send the lesson id as text; for example, lesson 7 is sent as "7".
                kpiDetailCollectHelper.collectDetailKpi("NutritionLesson", "Event", "NutritionQuiz.LessonId", String.valueOf(lessonId));
                analyticsHelper.sendEvent("NutritionLessonScreen", "NutritionQuiz.LessonId", String.valueOf(lessonId), "view_item");

                Intent intent = new Intent(getContext(), NutritionQuizActivity.class);
                // These extra keys use the NutritionLessonActivity prefix rather than this
                // fragment's EXTRA_ constants, so the quiz activity must read them under exactly
                // these strings.
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.chapterId", chapterId);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.lessonId", lessonId);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.lessonTitle", title);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.question", nutritionQuestionList);
                intent.putExtra("com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionLessonActivity.answer", nutritionAnswerList);
                startActivity(intent);
            }
        });
    }

    private void setTextWithLanguage() {
        // Default labels, kept when the saved language matches none of the cases below. The start
        // string begins with a space because it is appended right after the total marks.
        String startString = " \u1019\u103e\u1010\u103a";
        String enterString = "\u101d\u1004\u103a\u1019\u100a\u103a";
        // requireNonNull throws if the fragment has no context at this point.
        Context context = Objects.requireNonNull(getContext());
        String language = new SharePreferenceManager(context).getLanguage();
        // Each case replaces both strings together.
        switch (language) {
            case "Chin":
                startString = " Hmak ";
                enterString = "ka lut lai";
                break;
            case "Kayah":
                startString = " \ua912\ua925\ua92d\ua914\ua91f\ua924";
                enterString = "\ua90a\ua922\ua92c\ua914\ua91f\ua90c\ua923\ua92d\ua917\ua91b\ua922";
                break;
            case "Shan":
                startString = " \u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
                enterString = "\u1010\u1031\u1076\u101d\u103a\u1088";
                break;
            case "Kachin":
                startString = " masat  ";
                enterString = "shang na";
                break;
            case "Rakhine":
                startString = " \u1019\u103e\u1010\u103a";
                enterString = "\u1040\u1004\u103a\u1019\u1031";
                break;
            case "Mon":
                startString = " \u1005\u105f\u1010\u103a";
                enterString = "\u101c\u102f\u1015\u103a\u101b\u1031\u102c\u105a\u103a\u104b";
                break;
            case "SakawKayin":
                startString = " \u1019\u1038";
                enterString = "\u1014\u102f\u102c\u103a\u101c\u102e\u1064";
                break;
            case "PoeKayin":
                startString = " \u100f\u102c\u1004\u103a\u1038 ";
                enterString = "\u1019\u103a\u102f\u1014\u102f\u1000\u103a\u101c\u1004\u103a";
                break;
        }

        // The enter label goes onto its view at once and is prepared with mmtext. The start string
        // is only stored, for updatePointUI to append.
        tvEnter.setMyanmarText(enterString);
        mmtext.prepareView(getContext(), tvEnter, 1, true, true);
        markText = startString;

    }

    private void updatePointUI() {

        // Looks up the saved quiz result for this lesson and the logged-in phone; null means no
        // stored attempt.
        NutritionQuizResultModel nutritionQuizResultModel = nutritionQuizResultDbAccess.getResultByLessonId(lessonId, phone);
        tvTitle.setMyanmarText(title);

        // With a stored result, the logo becomes the gold achievement image and the earned marks
        // are shown. For example, 8 of 10 shows 8 in Myanmar digits, then " / ", then 10, then
        // markText.
        if (nutritionQuizResultModel != null) {
            ivLogo.setImageResource(R.drawable.achievement_gold);
            tvTotalMarks.setMyanmarText(NumConvertHelper.getMyanmarNum(nutritionQuizResultModel.getTotalMarks()) + " / " + NumConvertHelper.getMyanmarNum(totalMarks) + markText);

        } else {
            // Glide needs a context, so when the fragment is detached the logo is left unchanged
            // and only the text is updated.
            if (getContext() != null) {
                GlideApp.with(getContext())
                        .load(logoName)
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivLogo);
            }
            // Without a stored result the score shows zero against the total, and the logo is
            // loaded from logoName, with the placeholder image shown while it loads or if it
            // fails.
            tvTotalMarks.setMyanmarText(NumConvertHelper.getMyanmarNum(0) + " / " + NumConvertHelper.getMyanmarNum(totalMarks) + markText);
        }

        if (!isAlreadyCreated) {
            llStart.startAnimation(buttonBounce);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isAlreadyCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on every resume, so a result saved while the quiz activity was in front appears
        // without rebuilding the view.
        updatePointUI();
    }

}
