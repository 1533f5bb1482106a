package com.zenveren.mayonline.myan.app.models.useful_section;

import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * One paragraph of a useful-section page. subTitle is null for paragraphs that continue the group
 * above; the adapter hides the heading then.
 */
public class UsefulSectionModel implements Pageable {
    private String subTitle;
    private String content;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
