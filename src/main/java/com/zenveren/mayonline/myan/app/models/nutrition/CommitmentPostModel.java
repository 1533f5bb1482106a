/*
 * Carries one commitment choice for Gson to turn into or read from JSON with the keys
 * CommitmentId, IsSet, ChapterID and UserPhoneNumber. Unlike CommitmentModel it is not Parcelable
 * and has only the implicit no-argument constructor, so callers build it empty and fill it with
 * setters.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CommitmentPostModel {

    @Expose
    @SerializedName("CommitmentId")
    private String commitmentId;
    /**
     * The Java field isCommit maps to the JSON key IsSet, so a true flag appears as "IsSet": true.
     */
    @Expose
    @SerializedName("IsSet")
    private boolean isCommit;
    /**
     * The key here is ChapterID, which is spelled differently from the IntChapterID key that
     * CommitmentModel reads.
     */
    @Expose
    @SerializedName("ChapterID")
    private int chapterId;
    @Expose
    @SerializedName("UserPhoneNumber")
    private String userPhoneNumber;

    public String getCommitmentId() {
        return commitmentId;
    }

    public void setCommitmentId(String commitmentId) {
        this.commitmentId = commitmentId;
    }

    public boolean isCommit() {
        return isCommit;
    }

    public void setCommit(boolean commit) {
        isCommit = commit;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    @Override
    public String toString() {
        return "CommitmentPostModel{" +
                "commitmentId='" + commitmentId + '\'' +
                ", isCommit=" + isCommit +
                ", chapterId=" + chapterId +
                ", userPhoneNumber='" + userPhoneNumber + '\'' +
                '}';
    }
}
