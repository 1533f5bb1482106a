/*
 * Pages through FeedingPictureModel entries, creating one FragmentFeedingDetail per page. The page
 * count is taken from the list once, in the constructor. getItem wraps the chosen entry's picture
 * in a Bundle as the fragment's arguments.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zenveren.mayonline.myan.app.fragments.usefulSection.FragmentFeedingDetail;
import com.zenveren.mayonline.myan.app.models.FeedingPictureModel;

import java.util.ArrayList;

public class FeedingPhotoPagerAdapter extends FragmentPagerAdapter {

    private int PAGE_COUNT;
    private ArrayList<FeedingPictureModel> itemList;
    private Context context;

    public FeedingPhotoPagerAdapter(FragmentManager fm, ArrayList<FeedingPictureModel> itemList, Context context) {
        super(fm);
        this.itemList = itemList;
        // The count is captured once, so items added to or removed from the list later do not
        // change getCount. A null list throws here.
        this.PAGE_COUNT = itemList.size();
        this.context = context;
    }

    @Override
    public Fragment getItem(int page) {
        // A fresh fragment is created per call. Its only argument is the picture under the key
        // "photo", stored with putInt.
        FragmentFeedingDetail fragmentFeedingDetail = new FragmentFeedingDetail();
        Bundle bundle = new Bundle();
        bundle.putInt("photo", itemList.get(page).getPicture());
        fragmentFeedingDetail.setArguments(bundle);
        return fragmentFeedingDetail;
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
