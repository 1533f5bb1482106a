/*
 * Builds one LessonFragment page per LessonModel for a FragmentPagerAdapter. It passes the lesson
 * id, the break point, the shared type string and a numbered title to each fragment as arguments.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.lesson.LessonFragment;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.models.LessonModel;

import java.util.ArrayList;

public class LessonPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    /**
     * Fixed from the list size once in the constructor. Later changes to itemList do not change
     * the page count.
     */
    private int PAGE_COUNT;
    private ArrayList<LessonModel> itemList;
    private String type;

    public LessonPagerAdapter(FragmentManager fm, ArrayList<LessonModel> itemList, Context context, String type) {
        super(fm);
        this.itemList = itemList;
        this.PAGE_COUNT = itemList.size();
        this.context = context;
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        LessonFragment fragment = new LessonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putInt("lesson_id", itemList.get(position).getLessonId());
        bundle.putInt("break_point", itemList.get(position).getBreakPoint());
        // Titles are numbered from one: position 0 gets NumConvertHelper.getMyanmarNum(1), and
        // position 4 gets getMyanmarNum(5).
        bundle.putString("title", NumConvertHelper.getMyanmarNum(position + 1));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
