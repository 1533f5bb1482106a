/*
 * Supplies a pager with one FinancialQAFragment per question. Each fragment gets everything it
 * needs through its arguments Bundle: the question's own fields, its page position, the total page
 * count, and the quiz type, chapter id and section ids passed to the constructor.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.FinancialQAFragment;
import com.zenveren.mayonline.myan.app.models.financial.FinancialQuestionModel;

import java.util.ArrayList;

public class FinancialQAPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<FinancialQuestionModel> itemList;
    /**
     * These four values are the same for every page; only the question fields and the position
     * differ between fragments.
     */
    private int quizzesType, chapterId, nowSectionId, nextSectionId;

    public FinancialQAPagerAdapter(FragmentManager fm, ArrayList<FinancialQuestionModel> itemList, int quizzesType, int chapterId, int nowSectionId, int nextSectionId) {
        super(fm);
        this.itemList = itemList;
        this.quizzesType = quizzesType;
        this.chapterId = chapterId;
        this.nowSectionId = nowSectionId;
        this.nextSectionId = nextSectionId;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The data goes in as arguments rather than constructor parameters, so it survives when
        // the framework recreates the fragment.
        Fragment fragment = new FinancialQAFragment();
        bundle.putString("question_type",itemList.get(position).getAnswerType());
        bundle.putInt("question_id",itemList.get(position).getQuestionId());
        bundle.putString("question_photo",itemList.get(position).getPhotoUrl());
        bundle.putString("question_title",itemList.get(position).getQuestion());
        // The position is zero-based, so the third of five questions gets current_page 2 and
        // total_page 5.
        bundle.putInt("current_page",position);
        bundle.putInt("total_page",itemList.size());
        bundle.putInt("quizzes_type",quizzesType);
        bundle.putInt("chapter_id",chapterId);
        bundle.putInt("now_section_id",nowSectionId);
        bundle.putInt("next_section_id",nextSectionId);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // Unlike the RecyclerView adapters, this adapter has no null check, so itemList must be
        // non-null when the pager asks for the count.
        return itemList.size();
    }
}
