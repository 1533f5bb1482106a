/*
 * Supplies four fixed, ordered lists of picture models, one per section, built fresh on every call
 * so each caller owns the returned list and its items. Every model gets only a section number and
 * a drawable resource id; nothing else is set on it. Item order follows the order of the add
 * calls, which is the order of the numeric suffix on each drawable name. The methods share no
 * state and can be called in any order, any number of times.
 */
package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.FeedingPictureModel;

import java.util.ArrayList;

/**
 * Holds only static factories, and the count per section is fixed in code: five, sixteen, nine and
 * eight pictures for sections one to four.
 */
public class FeedingDataHelper {
    /**
     * Returns section one as five models; the section value given to each setter is the literal 1,
     * matching the method's number, so a caller filtering by section 1 gets all five.
     */
    public static ArrayList<FeedingPictureModel> getFeeding1() {
        // A new list on each call, so adding to or removing from it does not change what the next
        // call returns.
        ArrayList<FeedingPictureModel> feedingPictureModelList = new ArrayList<>();
        // Each block creates a model, fills section and picture, then appends it; since the list
        // stores the object reference, the setters would still show in the list if they came after
        // the add.
        FeedingPictureModel feedingPictureModel1 = new FeedingPictureModel();
        // Nothing ties the section value to the drawable's name; both are written by hand in every
        // block, so a copied block must have both edited.
        feedingPictureModel1.setSection(1);
        // Stores an integer resource id, not a loaded image; no drawable is decoded in this class.
        feedingPictureModel1.setPicture(R.drawable.feeding_1_1);
        feedingPictureModelList.add(feedingPictureModel1);

        FeedingPictureModel feedingPictureModel2 = new FeedingPictureModel();
        feedingPictureModel2.setSection(1);
        feedingPictureModel2.setPicture(R.drawable.feeding_1_2);
        feedingPictureModelList.add(feedingPictureModel2);

        FeedingPictureModel feedingPictureModel3 = new FeedingPictureModel();
        feedingPictureModel3.setSection(1);
        feedingPictureModel3.setPicture(R.drawable.feeding_1_3);
        feedingPictureModelList.add(feedingPictureModel3);

        FeedingPictureModel feedingPictureModel4 = new FeedingPictureModel();
        feedingPictureModel4.setSection(1);
        feedingPictureModel4.setPicture(R.drawable.feeding_1_4);
        feedingPictureModelList.add(feedingPictureModel4);

        FeedingPictureModel feedingPictureModel5 = new FeedingPictureModel();
        feedingPictureModel5.setSection(1);
        feedingPictureModel5.setPicture(R.drawable.feeding_1_5);
        feedingPictureModelList.add(feedingPictureModel5);

        // Position 0 holds the picture with suffix 1 and position 4 the one with suffix 5, so
        // index plus one gives the suffix here and in the other three methods.
        return feedingPictureModelList;
    }

    /**
     * Returns section two, the largest group, as sixteen models, each with section 2 and suffixes
     * 1 to 16 in order.
     */
    public static ArrayList<FeedingPictureModel> getFeeding2() {
        ArrayList<FeedingPictureModel> feedingPictureModelList = new ArrayList<>();
        // Same three-step pattern as section one, with the literal 2 in every block.
        FeedingPictureModel feedingPictureModel1 = new FeedingPictureModel();
        feedingPictureModel1.setSection(2);
        feedingPictureModel1.setPicture(R.drawable.feeding_2_1);
        feedingPictureModelList.add(feedingPictureModel1);

        FeedingPictureModel feedingPictureModel2 = new FeedingPictureModel();
        feedingPictureModel2.setSection(2);
        feedingPictureModel2.setPicture(R.drawable.feeding_2_2);
        feedingPictureModelList.add(feedingPictureModel2);

        FeedingPictureModel feedingPictureModel3 = new FeedingPictureModel();
        feedingPictureModel3.setSection(2);
        feedingPictureModel3.setPicture(R.drawable.feeding_2_3);
        feedingPictureModelList.add(feedingPictureModel3);

        FeedingPictureModel feedingPictureModel4 = new FeedingPictureModel();
        feedingPictureModel4.setSection(2);
        feedingPictureModel4.setPicture(R.drawable.feeding_2_4);
        feedingPictureModelList.add(feedingPictureModel4);

        FeedingPictureModel feedingPictureModel5 = new FeedingPictureModel();
        feedingPictureModel5.setSection(2);
        feedingPictureModel5.setPicture(R.drawable.feeding_2_5);
        feedingPictureModelList.add(feedingPictureModel5);

        // Adding a picture to this section means repeating the block with the next suffix and
        // section 2; the returned list grows by one.
        FeedingPictureModel feedingPictureModel6 = new FeedingPictureModel();
        feedingPictureModel6.setSection(2);
        feedingPictureModel6.setPicture(R.drawable.feeding_2_6);
        feedingPictureModelList.add(feedingPictureModel6);

        FeedingPictureModel feedingPictureModel7 = new FeedingPictureModel();
        feedingPictureModel7.setSection(2);
        feedingPictureModel7.setPicture(R.drawable.feeding_2_7);
        feedingPictureModelList.add(feedingPictureModel7);

        FeedingPictureModel feedingPictureModel8 = new FeedingPictureModel();
        feedingPictureModel8.setSection(2);
        feedingPictureModel8.setPicture(R.drawable.feeding_2_8);
        feedingPictureModelList.add(feedingPictureModel8);

        FeedingPictureModel feedingPictureModel9 = new FeedingPictureModel();
        feedingPictureModel9.setSection(2);
        feedingPictureModel9.setPicture(R.drawable.feeding_2_9);
        feedingPictureModelList.add(feedingPictureModel9);

        FeedingPictureModel feedingPictureModel10 = new FeedingPictureModel();
        feedingPictureModel10.setSection(2);
        feedingPictureModel10.setPicture(R.drawable.feeding_2_10);
        feedingPictureModelList.add(feedingPictureModel10);

        FeedingPictureModel feedingPictureModel11 = new FeedingPictureModel();
        feedingPictureModel11.setSection(2);
        feedingPictureModel11.setPicture(R.drawable.feeding_2_11);
        feedingPictureModelList.add(feedingPictureModel11);

        FeedingPictureModel feedingPictureModel12 = new FeedingPictureModel();
        feedingPictureModel12.setSection(2);
        feedingPictureModel12.setPicture(R.drawable.feeding_2_12);
        feedingPictureModelList.add(feedingPictureModel12);

        FeedingPictureModel feedingPictureModel13 = new FeedingPictureModel();
        feedingPictureModel13.setSection(2);
        feedingPictureModel13.setPicture(R.drawable.feeding_2_13);
        feedingPictureModelList.add(feedingPictureModel13);

        FeedingPictureModel feedingPictureModel14 = new FeedingPictureModel();
        feedingPictureModel14.setSection(2);
        feedingPictureModel14.setPicture(R.drawable.feeding_2_14);
        feedingPictureModelList.add(feedingPictureModel14);

        FeedingPictureModel feedingPictureModel15 = new FeedingPictureModel();
        feedingPictureModel15.setSection(2);
        feedingPictureModel15.setPicture(R.drawable.feeding_2_15);
        feedingPictureModelList.add(feedingPictureModel15);

        // Sixteenth and last entry, which ends up at index 15.
        FeedingPictureModel feedingPictureModel16 = new FeedingPictureModel();
        feedingPictureModel16.setSection(2);
        feedingPictureModel16.setPicture(R.drawable.feeding_2_16);
        feedingPictureModelList.add(feedingPictureModel16);

        // Size is 16 here, with indexes 0 to 15.
        return feedingPictureModelList;
    }

    /**
     * Returns section three as nine models, each with section 3 and pictures running through
     * suffixes 1 to 9 in order.
     */
    public static ArrayList<FeedingPictureModel> getFeeding3() {
        ArrayList<FeedingPictureModel> feedingPictureModelList = new ArrayList<>();
        // A fresh model per entry; no instance is shared between sections or between calls.
        FeedingPictureModel feedingPictureModel1 = new FeedingPictureModel();
        feedingPictureModel1.setSection(3);
        feedingPictureModel1.setPicture(R.drawable.feeding_3_1);
        feedingPictureModelList.add(feedingPictureModel1);

        FeedingPictureModel feedingPictureModel2 = new FeedingPictureModel();
        feedingPictureModel2.setSection(3);
        feedingPictureModel2.setPicture(R.drawable.feeding_3_2);
        feedingPictureModelList.add(feedingPictureModel2);

        FeedingPictureModel feedingPictureModel3 = new FeedingPictureModel();
        feedingPictureModel3.setSection(3);
        feedingPictureModel3.setPicture(R.drawable.feeding_3_3);
        feedingPictureModelList.add(feedingPictureModel3);

        FeedingPictureModel feedingPictureModel4 = new FeedingPictureModel();
        feedingPictureModel4.setSection(3);
        feedingPictureModel4.setPicture(R.drawable.feeding_3_4);
        feedingPictureModelList.add(feedingPictureModel4);

        FeedingPictureModel feedingPictureModel5 = new FeedingPictureModel();
        feedingPictureModel5.setSection(3);
        feedingPictureModel5.setPicture(R.drawable.feeding_3_5);
        feedingPictureModelList.add(feedingPictureModel5);

        FeedingPictureModel feedingPictureModel6 = new FeedingPictureModel();
        feedingPictureModel6.setSection(3);
        feedingPictureModel6.setPicture(R.drawable.feeding_3_6);
        feedingPictureModelList.add(feedingPictureModel6);

        FeedingPictureModel feedingPictureModel7 = new FeedingPictureModel();
        feedingPictureModel7.setSection(3);
        feedingPictureModel7.setPicture(R.drawable.feeding_3_7);
        feedingPictureModelList.add(feedingPictureModel7);

        FeedingPictureModel feedingPictureModel8 = new FeedingPictureModel();
        feedingPictureModel8.setSection(3);
        feedingPictureModel8.setPicture(R.drawable.feeding_3_8);
        feedingPictureModelList.add(feedingPictureModel8);

        FeedingPictureModel feedingPictureModel9 = new FeedingPictureModel();
        feedingPictureModel9.setSection(3);
        feedingPictureModel9.setPicture(R.drawable.feeding_3_9);
        feedingPictureModelList.add(feedingPictureModel9);

        // Nine entries; index 8 is the last.
        return feedingPictureModelList;
    }

    /**
     * Returns section four as eight models, each set to section 4, with suffixes 1 to 8.
     */
    public static ArrayList<FeedingPictureModel> getFeeding4() {
        ArrayList<FeedingPictureModel> feedingPictureModelList = new ArrayList<>();
        // Section 4 is written literally in every block below, as in the other methods.
        FeedingPictureModel feedingPictureModel1 = new FeedingPictureModel();
        feedingPictureModel1.setSection(4);
        feedingPictureModel1.setPicture(R.drawable.feeding_4_1);
        feedingPictureModelList.add(feedingPictureModel1);

        FeedingPictureModel feedingPictureModel2 = new FeedingPictureModel();
        feedingPictureModel2.setSection(4);
        feedingPictureModel2.setPicture(R.drawable.feeding_4_2);
        feedingPictureModelList.add(feedingPictureModel2);

        FeedingPictureModel feedingPictureModel3 = new FeedingPictureModel();
        feedingPictureModel3.setSection(4);
        feedingPictureModel3.setPicture(R.drawable.feeding_4_3);
        feedingPictureModelList.add(feedingPictureModel3);

        FeedingPictureModel feedingPictureModel4 = new FeedingPictureModel();
        feedingPictureModel4.setSection(4);
        feedingPictureModel4.setPicture(R.drawable.feeding_4_4);
        feedingPictureModelList.add(feedingPictureModel4);

        FeedingPictureModel feedingPictureModel5 = new FeedingPictureModel();
        feedingPictureModel5.setSection(4);
        feedingPictureModel5.setPicture(R.drawable.feeding_4_5);
        feedingPictureModelList.add(feedingPictureModel5);

        FeedingPictureModel feedingPictureModel6 = new FeedingPictureModel();
        feedingPictureModel6.setSection(4);
        feedingPictureModel6.setPicture(R.drawable.feeding_4_6);
        feedingPictureModelList.add(feedingPictureModel6);

        FeedingPictureModel feedingPictureModel7 = new FeedingPictureModel();
        feedingPictureModel7.setSection(4);
        feedingPictureModel7.setPicture(R.drawable.feeding_4_7);
        feedingPictureModelList.add(feedingPictureModel7);

        FeedingPictureModel feedingPictureModel8 = new FeedingPictureModel();
        feedingPictureModel8.setSection(4);
        feedingPictureModel8.setPicture(R.drawable.feeding_4_8);
        feedingPictureModelList.add(feedingPictureModel8);

        // Eight entries, indexes 0 to 7; like the other methods, a new list on every call.
        return feedingPictureModelList;
    }
}
