/*
 * Builds a fresh three-item list of VaccinationPictureModel entries, each with section 1 and one
 * drawable, in the order they are added.
 */
package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.VaccinationPictureModel;

import java.util.ArrayList;

public class VaccinationDataHelper {
    /**
     * A new list is returned on each call, so changes made by one caller do not carry over to the
     * next.
     */
    public static ArrayList<VaccinationPictureModel> getVaccination1() {
        ArrayList<VaccinationPictureModel> guideData = new ArrayList<>();
        VaccinationPictureModel model1 = new VaccinationPictureModel();
        model1.setSection(1);
        model1.setPicture(R.drawable.useful_section_category_1);
        guideData.add(model1);

        VaccinationPictureModel model2 = new VaccinationPictureModel();
        model2.setSection(1);
        model2.setPicture(R.drawable.useful_section_category_22);
        guideData.add(model2);

        VaccinationPictureModel model3 = new VaccinationPictureModel();
        model3.setSection(1);
        model3.setPicture(R.drawable.useful_section_category_3);
        guideData.add(model3);

        return guideData;
    }
}
