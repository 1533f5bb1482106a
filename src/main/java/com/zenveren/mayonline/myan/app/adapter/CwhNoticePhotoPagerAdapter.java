/*
 * Pager adapter that builds one FragmentVaccinationDetail page per notice item, handing each page
 * the item's picture value under the "photo" argument.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.usefulSection.FragmentVaccinationDetail;
import com.zenveren.mayonline.myan.app.models.CwhNoticeModel;

import java.util.ArrayList;

public class CwhNoticePhotoPagerAdapter extends FragmentPagerAdapter{

    private int PAGE_COUNT;
    private Context context;

    private ArrayList<CwhNoticeModel> itemList;
    public CwhNoticePhotoPagerAdapter(FragmentManager fm,ArrayList<CwhNoticeModel> itemList,Context context) {
        super(fm);

        this.itemList = itemList;
        // The page count is fixed here, so later changes to the list do not change the number of
        // pages. A null list throws NullPointerException here.
        PAGE_COUNT = itemList.size();
        this.context = context;

    }
    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for that position; the
     * arguments are set before the fragment is returned so it can read them when created.
     */
    @Override
    public Fragment getItem(int position) {
        FragmentVaccinationDetail fragmentDetail = new FragmentVaccinationDetail();

        Bundle newssDetailBundle = new Bundle();
        // The picture is stored with putInt, so the fragment must read it with getInt("photo").
        newssDetailBundle.putInt("photo",itemList.get(position).getPicture());
        fragmentDetail.setArguments(newssDetailBundle);




        return fragmentDetail;
    }

    @Override
    public int getCount() {

        return PAGE_COUNT;
    }
}
