/*
 * Feeds a paged quiz one Covid19QuizFragment per question, passing that question's ids, text and
 * page position as fragment arguments. Every page receives the same chapter id and the full answer
 * list, not a subset filtered by question.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterQuestionModel;

import java.util.ArrayList;

public class Covid19QuizPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Covid19ChapterAnswerModel> answerList;
    private ArrayList<Covid19ChapterQuestionModel> questionList;
    private int chapterId;

    public Covid19QuizPagerAdapter(@NonNull FragmentManager fm, int chapterId, ArrayList<Covid19ChapterQuestionModel> questionList, ArrayList<Covid19ChapterAnswerModel> answerList) {
        // Only the visible page is resumed; other pages the pager keeps alive stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.chapterId = chapterId;
        this.questionList = questionList;
        this.answerList = answerList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The pager calls getItem only when it has no fragment for the position yet; arguments are
        // set before returning, so they are in place before the fragment is attached.
        Bundle bundle = new Bundle();
        Covid19QuizFragment fragment = new Covid19QuizFragment();
        // Keys are full literal strings; any change here must match the keys used wherever the
        // arguments are read.
        bundle.putInt("com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.chapterId", chapterId);
        bundle.putInt("com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.lessonId", questionList.get(position).getLessonId());
        bundle.putInt("com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.questionId", questionList.get(position).getQuestionId());
        bundle.putString("com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.question", questionList.get(position).getQuestion());
        // currentPage is zero-based and totalPage is the list size, e.g. five questions give pages
        // 0 to 4 with total 5.
        bundle.putInt("com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.currentPage", position);
        bundle.putInt("com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.totalPage", questionList.size());
        bundle.putParcelableArrayList("com.zenveren.mayonline.myan.app.fragments.covid19.Covid19QuizFragment.answer", answerList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return questionList.size();
    }
}
