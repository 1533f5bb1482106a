/*
 * Supplies one lesson page per NutritionLessonModel to a ViewPager, each page a new
 * NutritionLessonFragment. Its arguments carry that lesson's id, title and break point, plus the
 * chapter id, the logo name and the shared question and answer lists. The page count follows the
 * lesson list's size, and getItem reads the lesson at the same index. The list therefore must not
 * shrink while the pager is showing it.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionLessonModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionQuestionModel;

import java.util.ArrayList;
import java.util.List;

public class NutritionLessonPagerAdapter extends FragmentPagerAdapter {

	private List<NutritionLessonModel> itemList;
	private String logoName;
	private int chapterId;
	private ArrayList<NutritionQuestionModel> questionList;
	private ArrayList<NutritionAnswerModel> answerList;

	public NutritionLessonPagerAdapter(FragmentManager fm, List<NutritionLessonModel> itemList, String logoName, int chapterId,
									   ArrayList<NutritionQuestionModel> questionList, ArrayList<NutritionAnswerModel> answerList) {
		// With this behaviour flag only the page on screen is moved to RESUMED; neighbouring pages
		// the pager keeps alive are held at STARTED.
		super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.itemList = itemList;
		this.logoName = logoName;
		this.chapterId = chapterId;
		this.questionList = questionList;
		this.answerList = answerList;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new NutritionLessonFragment();
		Bundle args = new Bundle();
		// Bundle lookups match on the exact string, so each key here has to equal the one the
		// fragment reads back.
		args.putInt("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.lessonId", itemList.get(position).getLessonId());
		args.putInt("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.chapterId", chapterId);
		// The lesson's break point travels under the totalMark key.
		args.putInt("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.totalMark", itemList.get(position).getBreakPoint());
		args.putString("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.lessonTitle", itemList.get(position).getTitle());
		args.putString("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.logo", logoName);
		// Every page gets the same full question and answer lists; nothing here filters them by
		// lesson.
		args.putParcelableArrayList("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.question", questionList);
		args.putParcelableArrayList("com.zenveren.mayonline.myan.app.fragments.nutritionTimelineLesson.NutritionLessonFragment.answer", answerList);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

}
