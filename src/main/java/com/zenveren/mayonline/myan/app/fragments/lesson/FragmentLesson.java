/*
 * Shows a lesson timeline for the logged-in member as a descending list of week or month rows,
 * chosen by the stored account type. onCreateView inflates the layout, wires a RecyclerView to an
 * adapter that shares the items list, and logs a screen view. onResume then fills or refreshes
 * that list through prepareLessons and getList. The fields type and mCurrentWeeksOrMonths remember
 * what the list was last built for, so a later resume rebuilds it only when the account type or
 * the current count has changed. Weeks are counted from the stored last-period date and months
 * from the baby's birthday, both measured against today.
 */
package com.zenveren.mayonline.myan.app.fragments.lesson;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.LessonTimeLineRecyclerAdapter;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.UpdateCounterDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.LessonTimelineModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class FragmentLesson extends Fragment {

    private ImageView iv_lesson;

    private KpiDetailCollectHelper kpiDetailCollectHelper;

    private LessonTimeLineRecyclerAdapter adapter;

    private ArrayList<Pageable> items;
    private AccountTypeDbAccess accountTypeDbAccess;
    private SharePreferenceHelper sharePreferenceHelper;
    private MyDateHelper myDateHelper;
    private MyDateFormat myDateFormat;
    private UpdateCounterDbAccess updateCounterDbAccess;
    private AnalyticsHelper analyticsHelper;

    /**
     * Week or month count the current list was built for. getList writes it and onResume compares
     * it with a freshly computed count. It stays 0 for the single timeline, which matches what
     * getCurrentWeeksOrMonths returns when no account type is set.
     */
    private int mCurrentWeeksOrMonths = 0;
    /**
     * Account type the list was last built for: "pregnant", "babyborn" or the empty string,
     * exactly as getAccountType returns it.
     */
    private String type = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lesson, container, false);
        init(view);

        // analytics detail
        type = getAccountType();
        // An empty type means no account type is set up. Any set-up type other than pregnant
        // arrives here as babyborn, so the else branch reports baby months.
        if (TextUtils.isEmpty(type)) {
            analyticsHelper.sendScreenName("LessonScreenQuizNone");
            kpiDetailCollectHelper.collectDetailKpi("LessonTimeLine", "Screen_View", "Quiz", "None");
        } else {
            if (type.equals("pregnant")) {
                analyticsHelper.sendScreenName("LessonScreenQuizWeek=" + getPregnancyWeeks());
                kpiDetailCollectHelper.collectDetailKpi("LessonTimeLine", "Screen_View", "Quiz", "Week=" + getPregnancyWeeks());
            }else {
                analyticsHelper.sendScreenName("LessonScreenQuizMonth=" + getBabyMonths());
                kpiDetailCollectHelper.collectDetailKpi("LessonTimeLine", "Screen_View", "Quiz", "Month=" + getBabyMonths());
            }
        }

        return view;
    }

    private void init(View view) {
        kpiDetailCollectHelper = new KpiDetailCollectHelper(view.getContext());
        sharePreferenceHelper = new SharePreferenceHelper(requireActivity());
        analyticsHelper = new AnalyticsHelper(requireActivity());
        myDateHelper = new MyDateHelper();
        myDateFormat = new MyDateFormat();
        updateCounterDbAccess = new UpdateCounterDbAccess(requireActivity());
        accountTypeDbAccess = new AccountTypeDbAccess(requireActivity());
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        iv_lesson = view.findViewById(R.id.imgv_lesson);
        RecyclerView rv_lesson_time_line = view.findViewById(R.id.rv_lesson_timeline);
        items = new ArrayList<>();
        // The adapter holds the same items list that getList appends to, so getList only has to
        // notify it of each insertion.
        adapter = new LessonTimeLineRecyclerAdapter(items, getContext(),getAccountType());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        rv_lesson_time_line.setLayoutManager(linearLayoutManager);
        rv_lesson_time_line.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume items is still empty, so the else branch runs and builds the list.
        // Later resumes with the same type and count only refresh the existing rows. Both
        // getAccountType and getCurrentWeeksOrMonths re-read the database on each call.
        if (type.equals(getAccountType()) && mCurrentWeeksOrMonths == getCurrentWeeksOrMonths()
                && !items.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            // The old rows are cleared before prepareLessons appends new ones; otherwise the new
            // timeline would be added after the stale one.
            if (items != null && !items.isEmpty()) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
            prepareLessons();
        }
    }

    private void prepareLessons() {
        type = getAccountType();
        switch (type) {
            case "pregnant":
                adapter.setType("pregnant");
                iv_lesson.setImageResource(R.drawable.img_lesson_pregnant);
                // Below week 40 the list starts one week ahead of the current week. For example,
                // at week 12 it holds weeks 13 down to 5, which is nine rows. From week 40 on, the
                // list starts at the current week. Below week 4 the start is under 5, so getList
                // adds no rows.
                if (getPregnancyWeeks() < 40) {
                    getList((getPregnancyWeeks() + 1), 5, "pregnant_woman", getResources().getString(R.string.txt_week_timeline), "pregnant",
                            getPregnancyWeeks());
                } else {
                    getList((getPregnancyWeeks()), 5, "pregnant_woman", getResources().getString(R.string.txt_week_timeline), "pregnant",
                            getPregnancyWeeks());
                }
                break;
            case "babyborn":
                adapter.setType("babyborn");
                iv_lesson.setImageResource(R.drawable.img_lesson_mother);
                // Babies use the same scheme, with the lower bound 0 and the cut-off at month 36.
                // At month 3 the rows run 4, 3, 2, 1, 0.
                if (getBabyMonths() < 36) {
                    getList((getBabyMonths() + 1), 0, "baby", getResources().getString(R.string.txt_month_timeline), "babyborn",
                            getBabyMonths());
                } else {
                    getList((getBabyMonths()), 0, "baby", getResources().getString(R.string.txt_month_timeline), "babyborn",
                            getBabyMonths());
                }
                break;
            default:
                // The default case covers the empty account type. It builds a single fixed row
                // numbered 1 and stores 0 as the remembered count.
                adapter.setType("single");
                iv_lesson.setImageResource(R.drawable.img_lesson_other);
                getList(1, 1, "single_lady", "သာမန်အမျိုးသမီး", "single", 0);
                break;
        }
    }

    /**
     * The int parameter named type is the lowest number to list, not the account type, and it
     * shadows the field. Rows are appended from size down to that bound, so the highest number
     * comes first. Each insertion is announced at the end position. currentWeeksOrMonths is
     * recorded first, so onResume has a value to compare even when the loop adds nothing.
     */
    private void getList(int size, int type, String picture, String weekOrMonthText, String lessonType, int currentWeeksOrMonths) {
        mCurrentWeeksOrMonths = currentWeeksOrMonths;
        for (int i = size; i >= type; i--) {
            LessonTimelineModel lessonTimeLineModel = new LessonTimelineModel();
            lessonTimeLineModel.setWeekOrMonthText(weekOrMonthText);
            lessonTimeLineModel.setWeeksOrMonthNum(i);
            lessonTimeLineModel.setWeeksMonthDisplay(NumConvertHelper.getMyanmarNum(i));
            lessonTimeLineModel.setPicture(picture);
            lessonTimeLineModel.setType(lessonType);
            items.add(lessonTimeLineModel);
            adapter.notifyItemInserted(items.size() - 1);
        }
    }


    private int getPregnancyWeeks() {
        int weeks = 0;
        try {
            //Dates to compare
            String LMPDate = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate();

            Date date1;
            Date date2;

            // The last-period date is stored as text and parsed in day-month-year form. The day
            // span from that date to today is then converted to whole weeks by the helper.
            date1 = myDateFormat.DATE_FORMAT_DMY.parse(LMPDate);
            date2 = Calendar.getInstance().getTime();
            weeks = myDateHelper.getNumOfWeeks(myDateHelper.getNumOfDays(date1, date2));

        } catch (ParseException e) {
            analyticsHelper.sendException(e);
            Log.e("LessonTimeLineActivity", "getPregnancyWeeksError: " + e.getMessage());
        }
        return weeks;
    }


    private int getBabyMonths() {
        double age = 0.0;
        int month;


        try {
            Date date1, date2;
            date1 = Calendar.getInstance().getTime();
            String birthDate = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getBabyBirthday();
            date2 = myDateFormat.DATE_FORMAT_DMY.parse(birthDate);
            // Age is measured between today and the birthday. If parsing fails, age stays 0.0 and
            // still goes through the year and month helpers below.
            age = myDateHelper.getAge(date1, date2);


        } catch (ParseException e) {
            analyticsHelper.sendException(e);
            Log.e("LessonTimeLineActivity", "getBabyMonthsError: " + e.getMessage());
        }

        // The fractional age is split into whole years and remaining months, then the two are
        // combined into the single month count the timeline uses.
        int years = myDateHelper.getYearOfAge(age);
        int months = myDateHelper.getMonthOfAge(age, years);

        month = myDateHelper.getNumberOfMonth(years, months);
        return month;
    }


    private String getAccountType() {
        // Any stored type other than pregnant is reported as babyborn. Every call for a set-up
        // account also deletes the lesson update counter. This method is called from several
        // places, so the deletion repeats on each view creation, resume and rebuild.
        if (accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())) {
            String type = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType();
            if (type.equals("pregnant")) {
                updateCounterDbAccess.deleteUpdateCounterByFeature("lesson");
                return "pregnant";
            } else {
                updateCounterDbAccess.deleteUpdateCounterByFeature("lesson");
                return "babyborn";
            }
        }
        return "";
    }

    private int getCurrentWeeksOrMonths() {
        int currentWeeksOrMonths = 0;
        // The empty type has no case and falls through to 0, the same value prepareLessons stores
        // for the single timeline.
        switch (getAccountType()) {
            case "pregnant":
                currentWeeksOrMonths = getPregnancyWeeks();
                break;
            case "babyborn":
                currentWeeksOrMonths = getBabyMonths();
                break;
        }

        return currentWeeksOrMonths;
    }

}
