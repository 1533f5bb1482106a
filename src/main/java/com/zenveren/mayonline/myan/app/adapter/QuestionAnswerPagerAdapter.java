/*
 * Builds one SingleChoiceFragment page per question and packs its id, text, zero-based page
 * position, total count, lesson id and quiz type into the fragment's arguments. For "MCQ"
 * questions the text follows the language stored in SharePreferenceManager and falls back to the
 * Unicode text. "TOF" questions use the Unicode text whatever the language. The page count is read
 * from the list each time it is asked for.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.lesson.SingleChoiceFragment;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.QuestionModel;

import java.util.ArrayList;

public class QuestionAnswerPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<QuestionModel> itemList;
    private SharePreferenceManager sharePreferenceManager;
    /**
     * Quiz type given to every page under "quizzesType".
     */
    private String type;

    public QuestionAnswerPagerAdapter(FragmentManager fm, ArrayList<QuestionModel> itemList, Context context,String type) {
        super(fm);
        this.itemList = itemList;
        this.type = type;
        sharePreferenceManager = new SharePreferenceManager(context);
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        Bundle bundle = new Bundle();

        // The question type is compared with equals, so getQuestionType() must not return null.
        if (itemList.get(position).getQuestionType().equals("MCQ")){

            fragment = new SingleChoiceFragment();
            bundle.putInt("id", itemList.get(position).getQuestionId());

            // Each listed language picks its translated field, and any other value falls to the
            // Unicode text. A null language would throw NullPointerException in this String
            // switch.
            switch (sharePreferenceManager.getLanguage()){
                case "PoeKayin":
                    bundle.putString("question", itemList.get(position).getQuestionInPoeKaren());
                    break;
                case "SakawKayin":
                    bundle.putString("question", itemList.get(position).getQuestionInSagawKaren());
                    break;
                case "Mon":
                    bundle.putString("question", itemList.get(position).getQuestionInMon());
                    break;
                case "Shan":
                    bundle.putString("question", itemList.get(position).getQuestionInShan());
                    break;
                case "Kachin":
                    bundle.putString("question", itemList.get(position).getQuestionInKaChin());
                    break;
                default:
                    bundle.putString("question", itemList.get(position).getQuestionInUnicode());
                    break;
            }

            // current_page is the zero-based position and total_page is the list size; for the
            // third of five questions they are 2 and 5.
            bundle.putInt("current_page", position);
            bundle.putInt("total_page", itemList.size());
            bundle.putInt("lesson_id", itemList.get(position).getLessonId());

            bundle.putString("quizzesType", type);

        }else if (itemList.get(position).getQuestionType().equals("TOF")){

            // True/false questions reuse the same fragment and keys; only the question text
            // differs from the MCQ case.
            fragment = new SingleChoiceFragment();
            bundle.putInt("id", itemList.get(position).getQuestionId());
            bundle.putString("question", itemList.get(position).getQuestionInUnicode());
            bundle.putInt("current_page", position);
            bundle.putInt("total_page", itemList.size());
            bundle.putInt("lesson_id", itemList.get(position).getLessonId());
            bundle.putString("quizzesType", type);

        }


        // Arguments are attached before returning so the fragment can read them once it is
        // created.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getCount() {
        // Read from the list on each call, so it matches the list's current length.
        return itemList.size();
    }
}
