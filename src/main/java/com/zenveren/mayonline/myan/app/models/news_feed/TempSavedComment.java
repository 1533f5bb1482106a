/*
 * Pairs an article id with the text of a comment typed for it, and carries that pair across
 * Android components as a Parcel. Both strings are written and read in the same order, article id
 * first, so reordering either side would swap them on the way back.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

public class TempSavedComment implements Parcelable {
    private String articleId;
    private String commentText;

    public TempSavedComment() {
    }

    /**
     * Either field may be null, since readString returns null wherever writeString stored null.
     */
    protected TempSavedComment(Parcel in) {
        articleId = in.readString();
        commentText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(commentText);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCommentText() {
        return commentText;
    }

    public void setCommentText(String commentText) {
        this.commentText = commentText;
    }

    @Override
    public String toString() {
        return "TempSavedComment{" +
                "articleId='" + articleId + '\'' +
                ", commentText='" + commentText + '\'' +
                '}';
    }

    /**
     * Rebuilds a saved comment from a Parcel through the protected constructor.
     */
    public static final Creator<TempSavedComment> CREATOR = new Creator<TempSavedComment>() {
        @Override
        public TempSavedComment createFromParcel(Parcel in) {
            return new TempSavedComment(in);
        }

        @Override
        public TempSavedComment[] newArray(int size) {
            return new TempSavedComment[size];
        }
    };
}
