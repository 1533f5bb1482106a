/*
 * Carries a comment in both directions of the comment call: Gson writes the seven fields as the
 * JSON keys guid, articleId, text, userId, username, userphoneno and date, and fills them back
 * from the reply. Every field has a getter and a setter, and the implicit constructor sets none of
 * them, so a caller must set what the request needs; any field it never sets stays null. Unlike
 * the other feed models it has no Parcel form, only the JSON one given by the annotations.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body and reply of newsfeed/postcomment. An empty guid creates a comment, a known guid updates
 * it; the reply carries the guid, text and date the server stored. The keys follow CommentModel.
 */
public class PostComment {
    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("articleId")
    @Expose
    private String articleId;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("userId")
    @Expose
    private String userId;
    /**
     * The JSON key is all lower case, unlike the camel-case field name, so renaming the field does
     * not change the key.
     */
    @SerializedName("username")
    @Expose
    private String userName;
    @SerializedName("userphoneno")
    @Expose
    private String userPhoneNo;
    /**
     * Sent as "yyyy-MM-dd HH:mm:ss" in the device time zone.
     */
    @SerializedName("date")
    @Expose
    private String date;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoneNo() {
        return userPhoneNo;
    }

    public void setUserPhoneNo(String userPhoneNo) {
        this.userPhoneNo = userPhoneNo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Prints every field, with null ones shown as the word null.
        return "PostComment{" +
                "guid='" + guid + '\'' +
                ", articleId='" + articleId + '\'' +
                ", text='" + text + '\'' +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", userPhoneNo='" + userPhoneNo + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
