/*
 * Bundles three suggestion lists of SugProvider, SugArticle and SugKeyword items, parsed from JSON
 * by Gson and carried as a Parcelable. The lists are written and read in the order provider,
 * article, keyword, each through its element type's own CREATOR.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchSuggestionModel implements Parcelable {
    @SerializedName("provider")
    @Expose
    private ArrayList<SugProvider> providerList;
    /**
     * The JSON key is aritcle exactly as written. The annotation must match the payload's
     * spelling, not the field name.
     */
    @SerializedName("aritcle")
    @Expose
    private ArrayList<SugArticle> articleList;
    @SerializedName("keyword")
    @Expose
    private ArrayList<SugKeyword> keywordList;

    public SearchSuggestionModel() {
    }

    /**
     * Each list is rebuilt with its element CREATOR in write order. A list written as null comes
     * back null, and one written empty comes back as an empty ArrayList.
     */
    protected SearchSuggestionModel(Parcel in) {
        providerList = in.createTypedArrayList(SugProvider.CREATOR);
        articleList = in.createTypedArrayList(SugArticle.CREATOR);
        keywordList = in.createTypedArrayList(SugKeyword.CREATOR);
    }

    public static final Creator<SearchSuggestionModel> CREATOR = new Creator<SearchSuggestionModel>() {
        @Override
        public SearchSuggestionModel createFromParcel(Parcel in) {
            return new SearchSuggestionModel(in);
        }

        @Override
        public SearchSuggestionModel[] newArray(int size) {
            return new SearchSuggestionModel[size];
        }
    };

    public ArrayList<SugProvider> getProviderList() {
        return providerList;
    }

    public void setProviderList(ArrayList<SugProvider> providerList) {
        this.providerList = providerList;
    }

    public ArrayList<SugArticle> getArticleList() {
        return articleList;
    }

    public void setArticleList(ArrayList<SugArticle> articleList) {
        this.articleList = articleList;
    }

    public ArrayList<SugKeyword> getKeywordList() {
        return keywordList;
    }

    public void setKeywordList(ArrayList<SugKeyword> keywordList) {
        this.keywordList = keywordList;
    }

    @Override
    public String toString() {
        return "SearchSuggestionModel{" +
                "providerList=" + providerList +
                ", articleList=" + articleList +
                ", keywordList=" + keywordList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each element without its class name, so a subclass of a Sug type
        // is read back as that base type.
        dest.writeTypedList(providerList);
        dest.writeTypedList(articleList);
        dest.writeTypedList(keywordList);
    }
}
