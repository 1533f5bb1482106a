/*
 * Builds one NRCInfoGraphQuizFragment page per question and hands each page its data through the
 * fragment's argument Bundle. The Bundle carries the question id, the quiz type, the total page
 * count, the whole answer list and the question text in the chosen language. The page count equals
 * the size of the question list. The language string is fixed at construction, so changing it
 * needs a new adapter.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment;
import com.zenveren.mayonline.myan.app.models.nrc.NRCInfoGraphQuizAnswerModel;
import com.zenveren.mayonline.myan.app.models.nrc.NRCInfoGraphQuizQuestionModel;

import java.util.ArrayList;

public class NRCInfoGraphQuizPagerAdapter extends FragmentPagerAdapter {
    private String chooseLanguage;
    private ArrayList<NRCInfoGraphQuizQuestionModel> nrcInfoGraphQuizQuestionModelArrayList;
    private ArrayList<NRCInfoGraphQuizAnswerModel> nrcInfoGraphQuizAnswerModelArrayList;

    public NRCInfoGraphQuizPagerAdapter(FragmentManager fm, ArrayList<NRCInfoGraphQuizQuestionModel> nrcInfoGraphQuizQuestionModelArrayList, ArrayList<NRCInfoGraphQuizAnswerModel> nrcInfoGraphQuizAnswerModelArrayList, String chooseLanguage) {
        // With this behaviour only the visible page reaches the resumed state; pages kept beside
        // it stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.nrcInfoGraphQuizQuestionModelArrayList = nrcInfoGraphQuizQuestionModelArrayList;
        this.nrcInfoGraphQuizAnswerModelArrayList = nrcInfoGraphQuizAnswerModelArrayList;
        this.chooseLanguage = chooseLanguage;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        Fragment fragment = new NRCInfoGraphQuizFragment();
        bundle.putInt("com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.questionId", nrcInfoGraphQuizQuestionModelArrayList.get(position).getQuestionId());
        bundle.putString("com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.quizType", nrcInfoGraphQuizQuestionModelArrayList.get(position).getQuizType());
        bundle.putInt("com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.totalPage", nrcInfoGraphQuizQuestionModelArrayList.size());
        // Every page receives the full, unfiltered answer list together with its own question id.
        bundle.putParcelableArrayList("com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.answer", nrcInfoGraphQuizAnswerModelArrayList);
        // Any language other than Kachin, TaAung or Shan falls to the default getQuestion text. A
        // null chooseLanguage makes the string switch throw NullPointerException.
        switch (chooseLanguage) {
            default:
                bundle.putString("com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.question", nrcInfoGraphQuizQuestionModelArrayList.get(position).getQuestion());
                break;
            case "Kachin":
                bundle.putString("com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.question", nrcInfoGraphQuizQuestionModelArrayList.get(position).getQuestionInKachin());
                break;
            case "TaAung":
                bundle.putString("com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.question", nrcInfoGraphQuizQuestionModelArrayList.get(position).getQuestionInTaaung());
                break;
            case "Shan":
                bundle.putString("com.zenveren.mayonline.myan.app.fragments.NRC.NRCInfoGraphQuizFragment.question", nrcInfoGraphQuizQuestionModelArrayList.get(position).getQuestionInShan());
                break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return nrcInfoGraphQuizQuestionModelArrayList.size();
    }
}
