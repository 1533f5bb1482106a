/*
 * Supplies the fixed list of notice pages: three models, all in section 1, holding the notice1,
 * notice2 and notice3 drawables in that order.
 */
package com.zenveren.mayonline.myan.app.helper;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.CwhNoticeModel;

import java.util.ArrayList;

public class CwhNoticeDataHelper {

    public static ArrayList<CwhNoticeModel> getCwhNotice(){
        // A new list is built on every call, so a caller can change it without affecting later
        // calls.
        ArrayList<CwhNoticeModel> cwhNoticeList = new ArrayList<>();

        CwhNoticeModel section1 = new CwhNoticeModel();
        section1.setSection(1);
        section1.setPicture(R.drawable.notice1);
        cwhNoticeList.add(section1);

        CwhNoticeModel section2 = new CwhNoticeModel();
        section2.setSection(1);
        section2.setPicture(R.drawable.notice2);
        cwhNoticeList.add(section2);

        CwhNoticeModel section3 = new CwhNoticeModel();
        section3.setSection(1);
        section3.setPicture(R.drawable.notice3);
        cwhNoticeList.add(section3);


        return cwhNoticeList;
    }
}
