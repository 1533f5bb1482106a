/*
 * Pages through reading-sister pictures. Each page is a FragmentReadingSisterDetail that receives
 * the item's picture value under "photo".
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.usefulSection.FragmentReadingSisterDetail;
import com.zenveren.mayonline.myan.app.models.ReadingSisterModel;

import java.util.ArrayList;

public class ReadingSisterPhotoPagerAdapter extends FragmentPagerAdapter {


    private ArrayList<ReadingSisterModel> itemList = new ArrayList<>();

    private int PAGE_COUNT;
    private Context context;

    public ReadingSisterPhotoPagerAdapter(FragmentManager fm, ArrayList<ReadingSisterModel> itemList, Context context) {
        super(fm);
        this.itemList = itemList;
        // The page count is taken once here, so items added to or removed from the list later do
        // not change getCount.
        this.PAGE_COUNT = itemList.size();
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        FragmentReadingSisterDetail mFragmentReadingSisterDetail =   new FragmentReadingSisterDetail();

        Bundle mBundle = new Bundle();
        // The picture is passed as an int, so getPicture() must return a value that fits putInt.
        mBundle.putInt("photo", itemList.get(position).getPicture());
        mFragmentReadingSisterDetail.setArguments(mBundle);

        return mFragmentReadingSisterDetail;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

}
