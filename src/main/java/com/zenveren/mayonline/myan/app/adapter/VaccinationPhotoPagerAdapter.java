/*
 * Feeds a fragment pager with one FragmentVaccinationDetail per VaccinationPictureModel, each
 * built on demand. The picture's int value is passed in the "photo" argument. The page count is
 * fixed at construction time.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.usefulSection.FragmentVaccinationDetail;
import com.zenveren.mayonline.myan.app.models.VaccinationPictureModel;

import java.util.ArrayList;

public class VaccinationPhotoPagerAdapter extends FragmentPagerAdapter {

    private int PAGE_COUNT;
    private ArrayList<VaccinationPictureModel> itemList = new ArrayList<>();
    private Context context;

    public VaccinationPhotoPagerAdapter(FragmentManager fm, ArrayList<VaccinationPictureModel> itemList, Context context) {
        super(fm);
        this.itemList = itemList;
        // The count is taken once here. Items added to or removed from the list later are not
        // reflected by getCount(), so the list must not shrink while the pager uses it, or getItem
        // can run past its end.
        this.PAGE_COUNT = itemList.size();
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        FragmentVaccinationDetail fragmentVaccinationDetail = new FragmentVaccinationDetail();
        Bundle args = new Bundle();
        // putInt stores the picture as an int in the fragment arguments, and the fragment reads it
        // back from those arguments when it is recreated.
        args.putInt("photo", itemList.get(position).getPicture());
        fragmentVaccinationDetail.setArguments(args);

        return fragmentVaccinationDetail;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
