/*
 * Pairs one health article with an advertisement so that both can be used as one Pageable item.
 * The two-argument constructor fills both fields at once. The empty constructor leaves both null
 * until the setters are called.
 */
package com.zenveren.mayonline.myan.app.models;

import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.gbv.HealthArticleModel;

public class CustomHealthArticleModel implements Pageable{
    private HealthArticleModel articles;
    private AdsModel advertisement;

    public CustomHealthArticleModel() {
    }

    public CustomHealthArticleModel(HealthArticleModel articles, AdsModel advertisement) {
        this.articles = articles;
        this.advertisement = advertisement;
    }

    public HealthArticleModel getArticles() {
        return articles;
    }

    public void setArticles(HealthArticleModel articles) {
        this.articles = articles;
    }

    public AdsModel getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(AdsModel advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * Joins the toString results of the article and the advertisement. A null field prints as
     * null.
     */
    @Override
    public String toString() {
        return "CustomHealthArticleModel{" +
                "articles=" + articles +
                ", advertisement=" + advertisement +
                '}';
    }
}
