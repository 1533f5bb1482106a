/*
 * Builds a fixed, ordered list of twelve ReadingSisterModel entries, one for each drawable
 * readingsister1 through readingsister12, all placed in section 1. Each call creates new model
 * objects and a new list, so a caller can change what it gets back without affecting later calls.
 * The list order follows the drawable numbering, so index 0 holds readingsister1 and index 11
 * holds readingsister12.
 */
package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.ReadingSisterModel;

import java.util.ArrayList;

/**
 * Helper class for Reading Sister feature
 *
 */
public class ReadingSisterHelper {
    /**
     * Add all images resource into a list
     *
     * readingsister1 -> readingsister12
     *
     * @return ArrayList<ReadingSisterModel>
     */
    public static ArrayList<ReadingSisterModel> getReadingSisterAllImager() {
        // A new list is made on every call rather than cached.
        ArrayList<ReadingSisterModel> rsList = new ArrayList<>();
        ReadingSisterModel rs1 = new ReadingSisterModel();
        // Every entry gets section 1, so the picture resource is the only thing that differs from
        // one entry to the next.
        rs1.setSection(1);
        rs1.setPicture(R.drawable.readingsister1);
        rsList.add(rs1);

        ReadingSisterModel rs2 = new ReadingSisterModel();
        rs2.setSection(1);
        rs2.setPicture(R.drawable.readingsister2);
        rsList.add(rs2);

        ReadingSisterModel rs3 = new ReadingSisterModel();
        rs3.setSection(1);
        rs3.setPicture(R.drawable.readingsister3);
        rsList.add(rs3);

        ReadingSisterModel rs4 = new ReadingSisterModel();
        rs4.setSection(1);
        rs4.setPicture(R.drawable.readingsister4);
        rsList.add(rs4);

        ReadingSisterModel rs5 = new ReadingSisterModel();
        rs5.setSection(1);
        rs5.setPicture(R.drawable.readingsister5);
        rsList.add(rs5);

        ReadingSisterModel rs6 = new ReadingSisterModel();
        rs6.setSection(1);
        rs6.setPicture(R.drawable.readingsister6);
        rsList.add(rs6);

        ReadingSisterModel rs7 = new ReadingSisterModel();
        rs7.setSection(1);
        rs7.setPicture(R.drawable.readingsister7);
        rsList.add(rs7);

        ReadingSisterModel rs8 = new ReadingSisterModel();
        rs8.setSection(1);
        rs8.setPicture(R.drawable.readingsister8);
        rsList.add(rs8);

        ReadingSisterModel rs9 = new ReadingSisterModel();
        rs9.setSection(1);
        rs9.setPicture(R.drawable.readingsister9);
        rsList.add(rs9);

        ReadingSisterModel rs10 = new ReadingSisterModel();
        rs10.setSection(1);
        rs10.setPicture(R.drawable.readingsister10);
        rsList.add(rs10);

        ReadingSisterModel rs11 = new ReadingSisterModel();
        rs11.setSection(1);
        rs11.setPicture(R.drawable.readingsister11);
        rsList.add(rs11);

        // The last of twelve identical add blocks; to add an image, append another block of the
        // same shape before the return so the order still matches the numbering.
        ReadingSisterModel rs12 = new ReadingSisterModel();
        rs12.setSection(1);
        rs12.setPicture(R.drawable.readingsister12);
        rsList.add(rs12);

        // Always returns exactly twelve entries in drawable order.
        return rsList;
    }
}
