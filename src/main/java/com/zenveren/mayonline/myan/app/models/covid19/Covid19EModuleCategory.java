package com.zenveren.mayonline.myan.app.models.covid19;

/**
 * One tile of an e-module: articles (1), videos (2), quizzes (3) or tips (4), with its drawable
 * resource id and caption. Built in code by Covid19EModuleCategoryActivity.
 */
public class Covid19EModuleCategory {

    private int id;
    private int logoResId;
    private String title;

    public Covid19EModuleCategory(int id, int logoResId, String title) {
        this.id = id;
        this.logoResId = logoResId;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public String getTitle() {
        return title;
    }
}
