/*
 * Fills lesson timeline rows in a RecyclerView. Each row shows a picture, a label, a week or month
 * number, and a disabled seek bar of completed lessons out of available lessons. It also shows the
 * member's total achievement points, read from the quiz and achievement databases for the
 * logged-in member. Binding branches on each model's own type string ("pregnant", "babyborn" or
 * "single"), while a tap branches on the adapter-wide type field. For a matching type, a tap opens
 * LessonActivity when lessons exist, otherwise shows a toast, and records the choice through the
 * KPI and analytics helpers either way. Rows with no achievement are drawn in grayscale with plain
 * colors; rows with at least one are drawn in full color.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.db.AchievementDbAccess;
import com.zenveren.mayonline.myan.app.db.QuizDbAccess;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AchievementModel;
import com.zenveren.mayonline.myan.app.models.LessonTimelineModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

/**
 * Every item in the list given to the constructor must be a LessonTimelineModel, because binding
 * casts each item without checking.
 */
public class LessonTimeLineRecyclerAdapter extends BaseAdapter {

    private Context mContext;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private AlertDialogHelper alertDialogHelper;
    private QuizDbAccess quizDbAccess;
    private AchievementDbAccess achievementDbAccess;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Only the click handler reads this to choose the lesson set and intent extras; row drawing
     * uses each model's own type instead.
     */
    private String type;
    /**
     * Grayscale filter built once in the constructor and shared by every row holder, so binding
     * never allocates one per row.
     */
    private ColorMatrixColorFilter filter;

    /**
     * The context is cast to Activity for AnalyticsHelper, so passing a Context that is not an
     * Activity throws ClassCastException here. Every helper is created once and shared by all
     * holders.
     */
    public LessonTimeLineRecyclerAdapter(ArrayList<Pageable> mDataList, Context context, String type) {
        super(mDataList);
        mContext = context;
        this.type = type;
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        analyticsHelper = new AnalyticsHelper((Activity) context);
        alertDialogHelper = new AlertDialogHelper(context);
        quizDbAccess = new QuizDbAccess(context);
        achievementDbAccess = new AchievementDbAccess(context);
        sharePreferenceHelper = new SharePreferenceHelper(context);
        ProgressDialog progressDoalog = new ProgressDialog(mContext);
        progressDoalog.setCancelable(false);
        progressDoalog.setMessage("Loading ....");
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 strips all color, so any image drawn through the resulting filter
        // shows only in shades of gray.
        colorMatrix.setSaturation(0);
        filter = new ColorMatrixColorFilter(colorMatrix);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself; attaching it here as well would add it to the parent twice.
        View view = inflater.inflate(R.layout.lesson_timeline_item, parent, false);

        return new TimeLineHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position is used directly as an index into the items list.
        LessonTimelineModel lessonTimelineModel = (LessonTimelineModel) getItemsList().get(position);
        ((TimeLineHolder) holder).bindTimeLine(lessonTimelineModel);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * A new type only affects taps made afterwards; rows already on screen are not redrawn, since
     * nothing here notifies the adapter of a change.
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Views are looked up once per holder and reused across bindings, so each bind must set every
     * view state it relies on, including colors, filters and visibility.
     */
    private class TimeLineHolder extends RecyclerView.ViewHolder {

        private ImageView iv_pic;
        private ImageView iv_badge;
        private LinearLayout linear_click;
        private MMTextView tv_week_or_month_text;
        private MMTextView tv_week_or_month_num;
        private MMTextView tv_type;
        private MMTextView tv_lesson_timeline;
        private SeekBar sb_achievement;
        /**
         * The model from the most recent bind; the click listener reads it at tap time, so a
         * recycled holder acts on the row it currently shows.
         */
        private LessonTimelineModel lessonTimelineModel;

        TimeLineHolder(View itemView) {
            super(itemView);
            iv_pic = itemView.findViewById(R.id.imgv_pic);
            iv_badge = itemView.findViewById(R.id.imgv_badge);
            linear_click = itemView.findViewById(R.id.linear_click);
            sb_achievement = itemView.findViewById(R.id.sb_achievement);
            tv_week_or_month_text = itemView.findViewById(R.id.tv_week_or_month_text);
            tv_week_or_month_num = itemView.findViewById(R.id.tv_week_or_month_num);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_lesson_timeline = itemView.findViewById(R.id.tv_lesson_timeline);
            // Disabled so the seek bar only displays progress and cannot be dragged by the user.
            sb_achievement.setEnabled(false);
            // Registered once per holder, not on each bind. This works because linearClickPerform
            // reads the current lessonTimelineModel field rather than a captured model.
            linear_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    linearClickPerform();
                }
            });
            // Every holder sets a listener on the same shared dialog helper's close button, so
            // each new holder replaces the previous listener. Each of these listeners dismisses
            // the same dialog.
            alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialogHelper.dismissDialog();
                }
            });

        }

        /**
         * Any type string other than the three cases below matches nothing, and the recycled row
         * keeps whatever it showed last.
         */
        void bindTimeLine(LessonTimelineModel model) {
            lessonTimelineModel = model;
            tv_week_or_month_text.setMyanmarText(model.getWeekOrMonthText());
            // The number shown comes from getWeeksMonthDisplay, while the database queries below
            // use getWeeksOrMonthNum.
            tv_week_or_month_num.setMyanmarText(String.valueOf(model.getWeeksMonthDisplay()));

            switch (model.getType()) {
                case "pregnant":
                    GlideApp.with(mContext)
                            .load(R.drawable.pregnant_woman)
                            .into(iv_pic);
                    // The maximum is the number of lessons for that pregnancy week. Progress is
                    // later set to the number of achievement rows, so 5 lessons with 3
                    // achievements shows 3/5.
                    sb_achievement.setMax(quizDbAccess.getAllLessonByPregnancyWeek(model.getWeeksOrMonthNum()).size());
                    tv_type.setMyanmarText(mContext.getString(R.string.txt_pregnant));
                    // Visibility is set explicitly because a recycled view may have hidden these
                    // views for a newborn or single row.
                    tv_week_or_month_num.setVisibility(View.VISIBLE);
                    tv_week_or_month_text.setVisibility(View.VISIBLE);
                    int totalPoint = 0;
                    // The achievements are filtered by week, type and the logged-in member id. A
                    // non-empty result means at least one lesson was done, so the row is drawn in
                    // color.
                    if (achievementDbAccess.getAchievementByWeek(model.getWeeksOrMonthNum(), model.getType(), sharePreferenceHelper.getLoginMemberId()).size() != 0) {
                        // Clearing the filter undoes any grayscale left on the image by an earlier
                        // binding of this recycled view.
                        iv_pic.setColorFilter(null);
                        updateUI(0);
                        List<AchievementModel> achievementModelList_week = achievementDbAccess.getAchievementByWeek(model.getWeeksOrMonthNum(), model.getType(), sharePreferenceHelper.getLoginMemberId());
                        // Sums the points of each achievement row; points 10, 20 and 5 give a
                        // total of 35.
                        for (int w = 0; w < achievementModelList_week.size(); w++) {
                            int point = achievementModelList_week.get(w).getPoint();
                            totalPoint += point;
                        }
                        // SeekBar clamps progress to its maximum. With 4 lessons and 6 achievement
                        // rows, getProgress returns 4.
                        sb_achievement.setProgress(achievementDbAccess.getAchievementByWeek(model.getWeeksOrMonthNum(), model.getType(), sharePreferenceHelper.getLoginMemberId()).size());
                    } else {
                        iv_pic.setColorFilter(filter);
                        updateUI(1);
                        sb_achievement.setProgress(0);
                    }
                    // Progress and maximum are read back from the seek bar, so the text shows the
                    // clamped values. Each number is passed through NumConvertHelper.getMyanmarNum
                    // before it is joined to the label strings.
                    tv_lesson_timeline.setMyanmarText(mContext.getString(R.string.txt_lessons_timeline) + " " +
                            NumConvertHelper.getMyanmarNum(sb_achievement.getProgress()) + "/" + NumConvertHelper.getMyanmarNum(sb_achievement.getMax()) + "\n" + mContext.getString(R.string.txt_total_points) + " " + NumConvertHelper.getMyanmarNum(totalPoint));
                    break;
                case "babyborn":
                    GlideApp.with(mContext)
                            .load(R.drawable.lesson_mother)
                            .into(iv_pic);
                    // The maximum is the number of lessons for that baby month.
                    sb_achievement.setMax(quizDbAccess.getAllLessonByBabyMonth(model.getWeeksOrMonthNum()).size());
                    // Month 0 shows the newborn label and hides the number views; any other month
                    // shows the baby label with the number. Both branches set visibility because
                    // views are recycled.
                    if (model.getWeeksOrMonthNum() == 0) {
                        tv_type.setMyanmarText(mContext.getString(R.string.txt_new_born));
                        tv_week_or_month_num.setVisibility(View.GONE);
                        tv_week_or_month_text.setVisibility(View.GONE);
                    } else {
                        tv_type.setMyanmarText(mContext.getString(R.string.txt_baby));
                        tv_week_or_month_num.setVisibility(View.VISIBLE);
                        tv_week_or_month_text.setVisibility(View.VISIBLE);
                    }

                    int totalPoint_ = 0;
                    // Same pattern as the pregnancy case, but achievements are matched by month
                    // instead of week.
                    if (achievementDbAccess.getAchievementByMonth(model.getWeeksOrMonthNum(), model.getType(), sharePreferenceHelper.getLoginMemberId()).size() != 0) {
                        iv_pic.setColorFilter(null);
                        updateUI(0);
                        List<AchievementModel> achievementModelList = achievementDbAccess.getAchievementByMonth(model.getWeeksOrMonthNum(), model.getType(), sharePreferenceHelper.getLoginMemberId());
                        for (int w = 0; w < achievementModelList.size(); w++) {
                            int point = achievementModelList.get(w).getPoint();
                            totalPoint_ += point;
                        }
                        // Progress is the count of achievement rows for the month, clamped by the
                        // seek bar to the month's lesson count.
                        sb_achievement.setProgress(achievementDbAccess.getAchievementByMonth(model.getWeeksOrMonthNum(), model.getType(), sharePreferenceHelper.getLoginMemberId()).size());
                    } else {
                        iv_pic.setColorFilter(filter);
                        updateUI(1);
                        sb_achievement.setProgress(0);
                    }
                    tv_lesson_timeline.setMyanmarText(mContext.getString(R.string.txt_lessons_timeline) + " " +
                            NumConvertHelper.getMyanmarNum(sb_achievement.getProgress()) + "/" + NumConvertHelper.getMyanmarNum(sb_achievement.getMax()) + "\n" + mContext.getString(R.string.txt_total_points) + " " + NumConvertHelper.getMyanmarNum(totalPoint_));
                    break;
                case "single":
                    GlideApp.with(mContext)
                            .load(R.drawable.other)
                            .into(iv_pic);
                    // Single-woman lessons have no week or month, so the maximum counts every
                    // lesson in that set.
                    sb_achievement.setMax(quizDbAccess.getAllLessonBySingleWomen().size());
                    tv_type.setMyanmarText(mContext.getString(R.string.txt_single_woman));
                    // There is no week or month to show, so both number views are hidden.
                    tv_week_or_month_num.setVisibility(View.GONE);
                    tv_week_or_month_text.setVisibility(View.GONE);
                    int totalPoint__ = 0;
                    // Achievements here are filtered only by type and member id, with no week or
                    // month argument.
                    if (achievementDbAccess.getAchievementBySingleWoman(model.getType(), sharePreferenceHelper.getLoginMemberId()).size() != 0) {
                        iv_pic.setColorFilter(null);
                        updateUI(0);
                        List<AchievementModel> achievementModelList = achievementDbAccess.getAchievementBySingleWoman(model.getType(), sharePreferenceHelper.getLoginMemberId());
                        for (int w = 0; w < achievementModelList.size(); w++) {
                            int point = achievementModelList.get(w).getPoint();
                            totalPoint__ += point;
                        }
                        // Progress is the count of achievement rows, capped by the seek bar at the
                        // total number of single-woman lessons.
                        sb_achievement.setProgress(achievementDbAccess.getAchievementBySingleWoman(model.getType(), sharePreferenceHelper.getLoginMemberId()).size());
                    } else {
                        iv_pic.setColorFilter(filter);
                        updateUI(1);
                        sb_achievement.setProgress(0);
                    }
                    tv_lesson_timeline.setMyanmarText(mContext.getString(R.string.txt_lessons_timeline) + " " +
                            NumConvertHelper.getMyanmarNum(sb_achievement.getProgress()) + "/" + NumConvertHelper.getMyanmarNum(sb_achievement.getMax()) + "\n" + mContext.getString(R.string.txt_total_points) + " " + NumConvertHelper.getMyanmarNum(totalPoint__));
                    break;
            }
        }

        /**
         * Branches on the adapter's type field, not on the bound model's type, so the lesson
         * opened follows whatever the adapter was last given.
         */
        private void linearClickPerform() {
            switch (type) {
                case "pregnant":
                    // The activity is launched only if lessons exist for the bound week; otherwise
                    // a toast names the week.
                    if (quizDbAccess.isPregnancyLessonAlreadyExist(lessonTimelineModel.getWeeksOrMonthNum())) {
                        Intent intent = new Intent(mContext, LessonActivity.class);
                        // The extras carry a fixed "in_app" marker, the adapter type and the bound
                        // week or month number.
                        intent.putExtra("in_app", "in_app");
                        intent.putExtra("type", type);
                        intent.putExtra("weekOrMonth", lessonTimelineModel.getWeeksOrMonthNum());
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Sorry lesson not found. Pregnancy " + lessonTimelineModel.getWeeksOrMonthNum() + " weeks lessons will be available soon.", Toast.LENGTH_SHORT).show();
                    }
                    // The KPI record and analytics event are sent after the if/else, so a tap is
                    // recorded whether or not the lesson opened.
                    kpiDetailCollectHelper.collectDetailKpi("LessonTimeLine", "Event", "LessonTimeLine.Choose", "Week=" + lessonTimelineModel.getWeeksOrMonthNum());
                    analyticsHelper.sendEvent("LessonTimelineScreen", "LessonTimelineScreen.Choose.Pregnant",
                            String.valueOf(lessonTimelineModel.getWeeksOrMonthNum()), "view_item");
                    break;
                case "babyborn":
                    // Lesson existence is checked for the bound baby month before launching.
                    if (quizDbAccess.isBabyLessonAlreadyExist(lessonTimelineModel.getWeeksOrMonthNum())) {
                        Intent intent = new Intent(mContext, LessonActivity.class);
                        intent.putExtra("in_app", "in_app");
                        intent.putExtra("type", type);
                        intent.putExtra("weekOrMonth", lessonTimelineModel.getWeeksOrMonthNum());
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Sorry lesson not found. Baby " + lessonTimelineModel.getWeeksOrMonthNum() + " months lessons will be available soon.", Toast.LENGTH_SHORT).show();
                    }
                    // The KPI detail uses a "Month=" prefix here, where the pregnancy branch uses
                    // "Week=".
                    kpiDetailCollectHelper.collectDetailKpi("LessonTimeLine", "Event", "LessonTimeLine.Choose", "Month=" + lessonTimelineModel.getWeeksOrMonthNum());
                    analyticsHelper.sendEvent("LessonTimelineScreen", "LessonTimelineScreen.Choose.Mother",
                            String.valueOf(lessonTimelineModel.getWeeksOrMonthNum()), "view_item");
                    break;
                case "single":
                    // The existence check takes no argument, yet the intent still carries the
                    // model's week or month number as the "weekOrMonth" extra.
                    if (quizDbAccess.isSingleWomanLessonAlreadyExist()) {
                        Intent intent = new Intent(mContext, LessonActivity.class);
                        intent.putExtra("in_app", "in_app");
                        intent.putExtra("type", type);
                        intent.putExtra("weekOrMonth", lessonTimelineModel.getWeeksOrMonthNum());
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Sorry lesson not found. Lessons for single woman will be available soon.", Toast.LENGTH_SHORT).show();
                    }
                    // There is no week or month for single-woman lessons, so a fixed detail label
                    // is recorded.
                    kpiDetailCollectHelper.collectDetailKpi("LessonTimeLine", "Event", "LessonTimeLine.Choose", "SingleWoman");
                    analyticsHelper.sendEvent("LessonTimelineScreen", "LessonTimelineScreen.Choose.SingleWoman",
                            "", "view_item");
                    break;
            }
        }

        /**
         * A value of 0, passed when achievements exist, applies the main color, the gold badge and
         * the colored seek bar style. A value of 1 applies the primary text color, the gray badge
         * and the gray seek bar style. Any other value changes nothing.
         */
        private void updateUI(int value) {
            // All four text views, the badge and the seek bar drawable are set in each branch, so
            // a recycled row carries over no state from its last bind.
            if (value == 0) {
                tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                tv_week_or_month_num.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                tv_week_or_month_text.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                tv_lesson_timeline.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
                iv_badge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.achievement_gold));
                sb_achievement.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.seek_bar_style));
            } else if (value == 1) {
                tv_type.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                tv_week_or_month_num.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                tv_week_or_month_text.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                tv_lesson_timeline.setTextColor(ContextCompat.getColor(mContext, R.color.primary_text));
                iv_badge.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.achievement_gray));
                sb_achievement.setProgressDrawable(ContextCompat.getDrawable(mContext, R.drawable.seek_bar_style_gray));
            }
        }
    }

}
