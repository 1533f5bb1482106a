/*
 * Holds one news feed entry that Gson parses from JSON and that travels between Android components
 * as a Parcelable. An entry nests an Article, a NewsFeedAds and a NewsFeedSurvey alongside
 * provider details, a reaction type, a follow flag and a score. Which nested objects are filled
 * depends on the payload, and any of them may stay null. Parcel round trips go through
 * writeToParcel and the protected Parcel constructor, which is reached via CREATOR. Both must walk
 * the fields in the same order.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.adapter.news_feed.NewsFeedRVAdapter;

public class NewsFeedContent implements NewsFeedRVAdapter.PageableFeedContent, Parcelable {


    @SerializedName("Article")
    @Expose
    private Article article;
    @SerializedName("ads")
    @Expose
    private NewsFeedAds ads;
    @SerializedName("survey")
    @Expose
    private NewsFeedSurvey survey;
    @SerializedName("ProviderName")
    @Expose
    private String providerName;
    @SerializedName("ProviderGuid")
    @Expose
    private String providerGUID;
    @SerializedName("ProviderPhoto")
    @Expose
    private String providerPhoto;
    @SerializedName("reacttype")
    @Expose
    private String reactType;
    /**
     * isFollow stays false and score stays 0.0 when the JSON lacks their keys, because Gson leaves
     * unmatched fields at their defaults.
     */
    @SerializedName("isFollow")
    @Expose
    private boolean isFollow;
    @SerializedName("score")
    @Expose
    private double score;

    /**
     * Gson can use this no-argument constructor to create the instance before it fills the fields
     * from JSON.
     */
    public NewsFeedContent() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so reordering either side
     * shifts every later value. Each nested object is looked up with its own class's loader, and a
     * null written for it comes back as null.
     */
    protected NewsFeedContent(Parcel in) {
        article = in.readParcelable(Article.class.getClassLoader());
        ads = in.readParcelable(NewsFeedAds.class.getClassLoader());
        survey = in.readParcelable(NewsFeedSurvey.class.getClassLoader());
        providerName = in.readString();
        providerGUID = in.readString();
        providerPhoto = in.readString();
        reactType = in.readString();
        // A stored byte of 1 reads back as true and 0 as false.
        isFollow = in.readByte() != 0;
        score = in.readDouble();
    }

    /**
     * The platform uses this to rebuild single instances and arrays when the type is unparcelled.
     */
    public static final Creator<NewsFeedContent> CREATOR = new Creator<NewsFeedContent>() {
        @Override
        public NewsFeedContent createFromParcel(Parcel in) {
            return new NewsFeedContent(in);
        }

        @Override
        public NewsFeedContent[] newArray(int size) {
            return new NewsFeedContent[size];
        }
    };

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public NewsFeedAds getAds() {
        return ads;
    }

    public void setAds(NewsFeedAds ads) {
        this.ads = ads;
    }

    public NewsFeedSurvey getSurvey() {
        return survey;
    }

    public void setSurvey(NewsFeedSurvey survey) {
        this.survey = survey;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderGUID() {
        return providerGUID;
    }

    public void setProviderGUID(String providerGUID) {
        this.providerGUID = providerGUID;
    }

    public String getProviderPhoto() {
        return providerPhoto;
    }

    public void setProviderPhoto(String providerPhoto) {
        this.providerPhoto = providerPhoto;
    }

    public String getReactType() {
        return reactType;
    }

    public void setReactType(String reactType) {
        this.reactType = reactType;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public String toString() {
        return "NewsFeedContent{" +
                "article=" + article +
                ", ads=" + ads +
                ", survey=" + survey +
                ", providerName='" + providerName + '\'' +
                ", providerGUID='" + providerGUID + '\'' +
                ", providerPhoto='" + providerPhoto + '\'' +
                ", reactType='" + reactType + '\'' +
                ", isFollow=" + isFollow +
                ", score=" + score +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the concrete class name before each object, so article, ads and
        // survey may be subclasses or null.
        dest.writeParcelable(article, flags);
        dest.writeParcelable(ads, flags);
        dest.writeParcelable(survey, flags);
        dest.writeString(providerName);
        dest.writeString(providerGUID);
        dest.writeString(providerPhoto);
        dest.writeString(reactType);
        // The boolean goes out as one byte because the read side uses readByte.
        dest.writeByte((byte) (isFollow ? 1 : 0));
        dest.writeDouble(score);
    }
}
