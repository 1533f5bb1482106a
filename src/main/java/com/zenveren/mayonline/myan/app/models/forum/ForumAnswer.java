/*
 * Represents one reply in a forum thread, filled either by Gson from keys such as "Id", "ChatText"
 * and "ChatTime" or through the setters. Besides the six server fields it carries status,
 * isInProcess and isFail. Those three have no @Expose or SerializedName, so a Gson built to honour
 * @Expose neither reads nor writes them. Parcelling covers all nine fields in one fixed order,
 * shared by writeToParcel and the Parcel constructor.
 */
package com.zenveren.mayonline.myan.app.models.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class ForumAnswer implements Pageable,Parcelable {

    @Expose
    @SerializedName("Id")
    private int answerId;

    @Expose
    @SerializedName("QuestionId")
    private int questionId;

    @Expose
    @SerializedName("Username")
    private String userName;

    @Expose
    @SerializedName("Userphono")
    private String userPhoneNo;

    @Expose
    @SerializedName("ChatText")
    private String answer;

    @Expose
    @SerializedName("ChatTime")
    private String dateTime;

    private String status;
    private boolean isInProcess, isFail;


    /**
     * Lets callers create an empty answer and fill it with setters; Gson also uses a no-arg
     * constructor like this one when parsing.
     */
    public ForumAnswer() {
    }

    protected ForumAnswer(Parcel in) {
        answerId = in.readInt();
        questionId = in.readInt();
        userName = in.readString();
        userPhoneNo = in.readString();
        answer = in.readString();
        dateTime = in.readString();
        status = in.readString();
        // Booleans travel as single bytes. writeToParcel stores 1 for true and 0 for false, and
        // any non-zero byte reads back as true.
        isInProcess = in.readByte() != 0;
        isFail = in.readByte() != 0;
    }

    public static final Creator<ForumAnswer> CREATOR = new Creator<ForumAnswer>() {
        @Override
        public ForumAnswer createFromParcel(Parcel in) {
            return new ForumAnswer(in);
        }

        @Override
        public ForumAnswer[] newArray(int size) {
            return new ForumAnswer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must mirror the Parcel constructor: two ints, five strings (writeString accepts null), then
     * two bytes. A new field has to be added at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(answerId);
        dest.writeInt(questionId);
        dest.writeString(userName);
        dest.writeString(userPhoneNo);
        dest.writeString(answer);
        dest.writeString(dateTime);
        dest.writeString(status);
        dest.writeByte((byte) (isInProcess ? 1 : 0));
        dest.writeByte((byte) (isFail ? 1 : 0));
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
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

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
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

    /**
     * Lists all nine fields, including the local status and flags, so a logged answer shows both
     * its server data and its local values.
     */
    @Override
    public String toString() {
        return "ForumAnswer{" +
                "answerId=" + answerId +
                ", questionId=" + questionId +
                ", userName='" + userName + '\'' +
                ", userPhoneNo='" + userPhoneNo + '\'' +
                ", answer='" + answer + '\'' +
                ", dateTime='" + dateTime + '\'' +
                ", status='" + status + '\'' +
                ", isInProcess=" + isInProcess +
                ", isFail=" + isFail +
                '}';
    }
}
