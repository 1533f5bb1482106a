package com.zenveren.mayonline.myan.app.models.useful_section;

import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * A tile of the useful-section menu. When subContain is true, subTitle is shown above the tile as
 * a group heading. icon is a drawable resource id.
 */
public class UsefulSectionCategoryModel implements Pageable {
    private String title;
    private String subTitle;
    private int icon;
    private boolean subContain;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isSubContain() {
        return subContain;
    }

    public void setSubContain(boolean subContain) {
        this.subContain = subContain;
    }
}
