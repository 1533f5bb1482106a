/*
 * Builds one list row per lesson timeline entry, showing either a pregnancy week or a baby month
 * with a progress bar and a point total. For each position, getView asks QuizDbAccess how many
 * lessons exist for that week or month, which sets the bar maximum. It asks AchievementDbAccess
 * for the logged-in member's achievements, which set the bar progress, the summed points and
 * whether the images are drawn in colour or grey. Tapping a row checks that lessons exist for that
 * week or month, then opens LessonActivity with the type and number as extras, or else shows a
 * toast. The Context passed in must be an Activity.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.lesson.LessonActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.db.AchievementDbAccess;
import com.zenveren.mayonline.myan.app.db.QuizDbAccess;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.AchievementModel;
import com.zenveren.mayonline.myan.app.models.LessonTimelineModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class LessonTimelineAdapter extends BaseAdapter {
    private ArrayList<LessonTimelineModel> items;
    private Context mContext;
    private LayoutInflater layoutInflater;
    private QuizDbAccess quizDbAccess;
    private SharePreferenceHelper sharePreferenceHelper;
    private AchievementDbAccess achievementDbAccess;
    private AlertDialogHelper alertDialogHelper;
    /**
     * Greyscale filter built once in the constructor and shared by every row whose week or month
     * has no achievements yet.
     */
    private ColorMatrixColorFilter filter;
    /**
     * Type for the whole screen, used only by the click handler to pick the pregnancy or baby
     * lesson lookup; row display uses each item's own type instead.
     */
    private String type;
    private AnalyticsHelper analyticsHelper;

    public LessonTimelineAdapter(ArrayList<LessonTimelineModel> items, Context mContext, String type) {
        alertDialogHelper = new AlertDialogHelper(mContext);
        // The cast throws ClassCastException if the adapter is given a non-Activity context such
        // as the application context.
        analyticsHelper = new AnalyticsHelper((Activity) mContext);
        this.items = items;
        this.mContext = mContext;
        this.type = type;

        layoutInflater = LayoutInflater.from(mContext);
        quizDbAccess = new QuizDbAccess(mContext);
        achievementDbAccess = new AchievementDbAccess(mContext);
        sharePreferenceHelper = new SharePreferenceHelper(this.mContext);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 makes the matrix a greyscale conversion, so filtered images lose all
        // colour.
        matrix.setSaturation(0);
        filter = new ColorMatrixColorFilter(matrix);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are not exposed through getItem; row data comes only from the list given to the
        // constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id matches the same entry only while the list order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so filters, visibility and progress start from the
        // layout defaults and need no resetting in the branches below.
        convertView = layoutInflater.inflate(R.layout.lesson_timeline_item, null);
        ImageView imgProfile = (ImageView) convertView.findViewById(R.id.imgv_pic);
        ImageView imgBadge = (ImageView) convertView.findViewById(R.id.imgv_badge);
        LinearLayout linear = (LinearLayout) convertView.findViewById(R.id.linear_click);
        SeekBar sbLevel = convertView.findViewById(R.id.sb_achievement);
        // The bar is display-only; disabling it stops the user from dragging the progress.
        sbLevel.setEnabled(false);
        MMTextView tvDay = (MMTextView) convertView.findViewById(R.id.tv_week_or_month_text);
        MMTextView tvDayNumber = (MMTextView) convertView.findViewById(R.id.tv_week_or_month_num);
        MMTextView tvType = (MMTextView) convertView.findViewById(R.id.tv_type);
        MMTextView tvTimeLine = (MMTextView) convertView.findViewById(R.id.tv_lesson_timeline);
        // Sum of points over the member's achievements for this row; stays 0 when there are none.
        int totalScore = 0;

        tvDay.setMyanmarText(items.get(position).getWeekOrMonthText());
        // The number shown comes from the display value, while the database lookups and the click
        // extras use getWeeksOrMonthNum.
        tvDayNumber.setMyanmarText(String.valueOf(items.get(position).getWeeksMonthDisplay()));


        // The row's own type picks the branch; any value other than "pregnant" is drawn as a baby
        // row.
        if (items.get(position).getType().equals("pregnant")) {
            GlideApp.with(mContext).load(R.drawable.pregnant_woman).into(imgProfile);

            // Maximum is the number of lessons stored for that pregnancy week, e.g. 4 lessons give
            // a maximum of 4.
            sbLevel.setMax(quizDbAccess.getAllLessonByPregnancyWeek(items.get(position).getWeeksOrMonthNum()).size());
            tvType.setMyanmarText(mContext.getString(R.string.txt_pregnant));

            // Achievements are matched by week number, item type and logged-in member id; any
            // match shows both images in full colour.
            if (achievementDbAccess.getAchievementByWeek(items.get(position).getWeeksOrMonthNum(), items.get(position).getType(), sharePreferenceHelper.getLoginMemberId()).size() != 0) {
                imgProfile.setColorFilter(null);
                imgBadge.setColorFilter(null);

                List<AchievementModel> modelList = achievementDbAccess.getAchievementByWeek(items.get(position).getWeeksOrMonthNum(), items.get(position).getType(), sharePreferenceHelper.getLoginMemberId());
                for (int i = 0; i < modelList.size(); i++) {
                    // E.g. achievements worth 10 and 20 points give totalScore 30.
                    totalScore += modelList.get(i).getPoint();
                }
                // Progress is the number of achievement records; with 2 records and 4 lessons the
                // bar reads 2 of 4, and SeekBar clamps any count above the maximum.
                sbLevel.setProgress(achievementDbAccess.getAchievementByWeek(items.get(position).getWeeksOrMonthNum(), items.get(position).getType(), sharePreferenceHelper.getLoginMemberId()).size());

            } else {
                // With no achievements both images are greyed and progress stays at its layout
                // default.
                imgProfile.setColorFilter(filter);
                imgBadge.setColorFilter(filter);
            }
            // Progress and maximum are read back from the bar, so the clamped values are shown,
            // e.g. "2/4" and total 30, each converted by NumConvertHelper.getMyanmarNum.
            tvTimeLine.setMyanmarText(mContext.getString(R.string.txt_lessons_timeline) + " " +
                    NumConvertHelper.getMyanmarNum(sbLevel.getProgress()) + "/"
                    + NumConvertHelper.getMyanmarNum(sbLevel.getMax()) + "\n"
                    + mContext.getString(R.string.txt_total_points) + " " + NumConvertHelper.getMyanmarNum(totalScore));
        } else {
            GlideApp.with(mContext).load(R.drawable.baby).into(imgProfile);

            // Baby rows take their maximum from the lessons stored for that month.
            sbLevel.setMax(quizDbAccess.getAllLessonByBabyMonth(items.get(position).getWeeksOrMonthNum()).size());

            // Month 0 is the newborn row, which hides the week-or-month label and number.
            if (items.get(position).getWeeksOrMonthNum() == 0) {
                tvType.setMyanmarText(mContext.getString(R.string.txt_new_born));
                tvDayNumber.setVisibility(View.GONE);
                tvDay.setVisibility(View.GONE);
            } else {
                tvType.setMyanmarText(mContext.getString(R.string.txt_baby));
            }

            // Same rule as the pregnancy branch, but achievements are looked up by month.
            if (achievementDbAccess.getAchievementByMonth(items.get(position).getWeeksOrMonthNum(), items.get(position).getType(), sharePreferenceHelper.getLoginMemberId()).size() != 0) {
                imgProfile.setColorFilter(null);
                imgBadge.setColorFilter(null);

                List<AchievementModel> modelList = achievementDbAccess.getAchievementByMonth(items.get(position).getWeeksOrMonthNum(), items.get(position).getType(), sharePreferenceHelper.getLoginMemberId());
                for (int i = 0; i < modelList.size(); i++) {
                    totalScore += modelList.get(i).getPoint();
                }

                sbLevel.setProgress(achievementDbAccess.getAchievementByMonth(items.get(position).getWeeksOrMonthNum(), items.get(position).getType(), sharePreferenceHelper.getLoginMemberId()).size());
            } else {
                imgProfile.setColorFilter(filter);
                imgBadge.setColorFilter(filter);
            }
            tvTimeLine.setMyanmarText(mContext.getString(R.string.txt_lessons_timeline) + " " +
                    NumConvertHelper.getMyanmarNum(sbLevel.getProgress()) + "/"
                    + NumConvertHelper.getMyanmarNum(sbLevel.getMax()) + "\n"
                    + mContext.getString(R.string.txt_total_points) + " " + NumConvertHelper.getMyanmarNum(totalScore));
        }

        // The listener reads items at click time through the final position captured from this
        // call.
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the adapter-wide type, not the clicked item's type.
                if (type.equals("pregnant")) {
                    // LessonActivity opens only when lessons are stored for that week; otherwise
                    // the toast tells the user they are not yet available.
                    if (quizDbAccess.isPregnancyLessonAlreadyExist(items.get(position).getWeeksOrMonthNum())) {
                        Intent intent = new Intent(mContext, LessonActivity.class);
                        intent.putExtra("in_app", "in_app");
                        intent.putExtra("type", type);
                        // LessonActivity receives the raw week number used in the database, not
                        // the display value.
                        intent.putExtra("weekOrMonth", items.get(position).getWeeksOrMonthNum());
                        analyticsHelper.sendEvent("select lessons by week button click in lesson timeline screen ", "Pregnant - Lesson type : " + type + ", week or month : " + items.get(position).getWeeksOrMonthNum() + " is click by" + sharePreferenceHelper.getLoginMemberPhone(),
                                "", "view_item");
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Sorry lesson not found. Pregnancy " + items.get(position).getWeeksOrMonthNum() + " weeks lessons will be available soon.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Baby lessons are checked by month number before opening LessonActivity.
                    if (quizDbAccess.isBabyLessonAlreadyExist(items.get(position).getWeeksOrMonthNum())) {
                        Intent intent = new Intent(mContext, LessonActivity.class);
                        intent.putExtra("in_app", "in_app");
                        intent.putExtra("type", type);
                        intent.putExtra("weekOrMonth", items.get(position).getWeeksOrMonthNum());
                        analyticsHelper.sendEvent("select lessons by week button click in lesson timeline screen ", "Baby - Lesson type : " + type + ", week or month : " + items.get(position).getWeeksOrMonthNum() + " is click by" + sharePreferenceHelper.getLoginMemberPhone(),
                                "", "view_item");
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "Sorry lesson not found. Baby " + items.get(position).getWeeksOrMonthNum() + " months lessons will be available soon.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Every getView call sets this listener again on the same shared dialog helper; it only
        // dismisses the dialog.
        alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogHelper.dismissDialog();
            }
        });
        return convertView;
    }
}
