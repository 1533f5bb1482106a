/*
 * Builds one NutritionQAFragment page per question for a ViewPager. Each page's arguments hold
 * that question's id, text, photo, type and lesson id, along with the chapter id, the page's
 * position and the total page count. The full answer list goes to every page unchanged. getCount
 * and getItem both read itemList, so its size decides how many pages exist.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuestionModel;

import java.util.ArrayList;

public class NutritionQAPagerAdapter extends FragmentPagerAdapter {

    private int chapterId;
    private ArrayList<NutritionQuestionModel> itemList;
    private ArrayList<NutritionAnswerModel> answerList;

    public NutritionQAPagerAdapter(FragmentManager fm, int chapterId,
                                   ArrayList<NutritionQuestionModel> itemList, ArrayList<NutritionAnswerModel> answerList) {
        // Only the visible page reaches RESUMED; other pages the pager keeps stop at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.chapterId = chapterId;
        this.itemList = itemList;
        this.answerList = answerList;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle mBundle = new Bundle();
        Fragment fragment = new NutritionQAFragment();
        mBundle.putInt("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.chapterId", chapterId);
        mBundle.putInt("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.questionId", itemList.get(position).getQuestionId());
        mBundle.putString("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.questionTitle", itemList.get(position).getQuestion());
        mBundle.putString("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.questionPhoto", itemList.get(position).getPhoto());
        // Position is zero-based while totalPage is the list size. With five questions the third
        // page gets currentPage 2 and totalPage 5, and the last page is the one where currentPage
        // equals totalPage minus one.
        mBundle.putInt("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.currentPage", position);
        mBundle.putInt("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.totalPage", itemList.size());
        mBundle.putInt("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.lessonId", itemList.get(position).getLessonId());
        mBundle.putString("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.questionType", itemList.get(position).getType());
        // The whole answer list is attached to each question page, not a per-question subset.
        mBundle.putParcelableArrayList("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionQAFragment.answer", answerList);
        fragment.setArguments(mBundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }
}
