/*
 * Represents one comment on an article together with the author's phone, name and id. Gson
 * deserializes it, and it passes between Android components as a Parcelable. Besides the JSON
 * fields it keeps client-side status, in-process and failed flags that the parcel carries along
 * but that have no serialized key. The parcel constructor and writeToParcel must list fields in
 * exactly the same order, since a Parcel is a sequential stream with no field names.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class CommentModel implements Parcelable, Pageable {
    @SerializedName("comment")
    @Expose
    private Comment comment;

    @SerializedName("userphoneno")
    @Expose
    private String userPhoneNo;
    @SerializedName("username")
    @Expose
    private String userName;
    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("articleId")
    @Expose
    private String articleId;

    private String status;
    private boolean isInProcess;
    private boolean isFail;

    /**
     * No-arg constructor for direct creation and for Gson; fields start null or false.
     */
    public CommentModel() {
    }

    /**
     * Reads in the write order below: the nested comment, five strings, then the two flags as
     * bytes. Inserting a field on one side only shifts every later read.
     */
    protected CommentModel(Parcel in) {
        comment = in.readParcelable(Comment.class.getClassLoader());
        userPhoneNo = in.readString();
        userName = in.readString();
        userId = in.readString();
        articleId = in.readString();
        status = in.readString();
        // A byte of 1 becomes true and 0 becomes false; any nonzero value also reads as true.
        isInProcess = in.readByte() != 0;
        isFail = in.readByte() != 0;
    }

    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };

    public Comment getComment() {
        return comment;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }

    public String getUserPhoneNo() {
        return userPhoneNo;
    }

    public void setUserPhoneNo(String userPhoneNo) {
        this.userPhoneNo = userPhoneNo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isInProcess() {
        return isInProcess;
    }

    public void setInProcess(boolean inProcess) {
        isInProcess = inProcess;
    }

    public boolean isFail() {
        return isFail;
    }

    public void setFail(boolean fail) {
        isFail = fail;
    }

    @Override
    public String toString() {
        return "CommentModel{" +
                "comment=" + comment +
                ", userPhoneNo='" + userPhoneNo + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", articleId='" + articleId + '\'' +
                ", status='" + status + '\'' +
                ", isInProcess=" + isInProcess +
                ", isFail=" + isFail +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Comment must itself be Parcelable; its class is recorded so the reader can rebuild it
        // with Comment's class loader.
        dest.writeParcelable(comment, flags);
        dest.writeString(userPhoneNo);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(articleId);
        dest.writeString(status);
        dest.writeByte((byte) (isInProcess ? 1 : 0));
        dest.writeByte((byte) (isFail ? 1 : 0));
    }
}
