/*
 * Feeds a paged view one question fragment per entry of the question list, giving each page only
 * the answers whose question id matches that question, together with its zero-based index and the
 * total page count.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.covid19.Covid19EModuleQAFragment;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterQuestionModel;

import java.util.ArrayList;

public class Covid19EModuleQAPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Covid19ChapterQuestionModel> mQuestions;
    private ArrayList<Covid19ChapterAnswerModel> mAnswers;

    public Covid19EModuleQAPagerAdapter(@NonNull FragmentManager fm, ArrayList<Covid19ChapterQuestionModel> mQuestions, ArrayList<Covid19ChapterAnswerModel> mAnswers) {
        // Only the page on screen is moved to the resumed state; neighbouring pages the pager
        // keeps alive stop at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mQuestions = mQuestions;
        this.mAnswers = mAnswers;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Covid19ChapterQuestionModel question = mQuestions.get(position);
        // Scans every answer each time a page is built; e.g. with answers for question ids 7, 7
        // and 8, the page for question 7 gets the first two, in list order.
        ArrayList<Covid19ChapterAnswerModel> answers = new ArrayList<>();
        for (Covid19ChapterAnswerModel answer : mAnswers) {
            if (answer.getQuestionId() == question.getQuestionId()) {
                answers.add(answer);
            }
        }

        return Covid19EModuleQAFragment.newInstance(
                question,
                answers,
                position,
                mQuestions.size()
        );
    }

    @Override
    public int getCount() {
        return mQuestions.size();
    }
}
