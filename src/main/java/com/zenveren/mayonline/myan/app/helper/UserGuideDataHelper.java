/*
 * Builds the fixed list of user guide pages: seven FeedingPictureModel entries, each pointing at
 * one drawable and all with section 1. The order of the add calls is the order of the returned
 * list, from img_manual_one through img_manual_seven. A new list is built on every call, so a
 * caller can change it without affecting later calls.
 */
package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.FeedingPictureModel;

import java.util.ArrayList;

public class UserGuideDataHelper {
    public static ArrayList<FeedingPictureModel> getUserGuideData() {
        ArrayList<FeedingPictureModel> guideData = new ArrayList<>();
        FeedingPictureModel model1 = new FeedingPictureModel();
        // Every entry gets section 1, so all seven pages share one section value; adding a page
        // means adding a model at its position in this sequence.
        model1.setSection(1);
        model1.setPicture(R.drawable.img_manual_one);
        guideData.add(model1);

        FeedingPictureModel model2 = new FeedingPictureModel();
        model2.setSection(1);
        model2.setPicture(R.drawable.img_manual_two);
        guideData.add(model2);

        FeedingPictureModel model3 = new FeedingPictureModel();
        model3.setSection(1);
        model3.setPicture(R.drawable.img_manual_three);
        guideData.add(model3);

        FeedingPictureModel model4 = new FeedingPictureModel();
        model4.setSection(1);
        model4.setPicture(R.drawable.img_manual_four);
        guideData.add(model4);

        FeedingPictureModel model5 = new FeedingPictureModel();
        model5.setSection(1);
        model5.setPicture(R.drawable.img_manual_five);
        guideData.add(model5);

        FeedingPictureModel model6 = new FeedingPictureModel();
        model6.setSection(1);
        model6.setPicture(R.drawable.img_manual_six);
        guideData.add(model6);

        FeedingPictureModel model7 = new FeedingPictureModel();
        model7.setSection(1);
        model7.setPicture(R.drawable.img_manual_seven);
        guideData.add(model7);
        return guideData;
    }
}
