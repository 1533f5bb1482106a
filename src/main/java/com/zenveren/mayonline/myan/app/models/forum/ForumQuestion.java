package com.zenveren.mayonline.myan.app.models.forum;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

import java.util.ArrayList;

/**
 * A community chat question with its answers, one of the Results of Communicationchat/getall. It
 * travels to the detail screen and back as a Parcel, so answers added or removed there come back
 * with it.
 */
public class ForumQuestion implements Pageable, Parcelable {

    @Expose
    @SerializedName("QuestionId")
    private int questionId;

    @Expose
    @SerializedName("Question")
    private String question;

    @Expose
    @SerializedName("MemberName")
    private String memberName;

    /**
     * Optional photo of the question; null or empty means none.
     */
    @Expose
    @SerializedName("PhotoUrl")
    private String photoUrl;

    /**
     * Answers, newest first; the list screen expects it non-null.
     */
    @Expose
    @SerializedName("AnswerList")
    private ArrayList<ForumAnswer> answerList;

    /**
     * Sent with a new question (AddNewForumActivity), under the key ForumAnswer uses for the phone.
     */
    @Expose
    @SerializedName("Userphono")
    private String userPhoneNo;

    /**
     * Client-side state with no JSON key: true while a new answer is being posted.
     */
    private boolean isUploadingAnswer;

    /**
     * For a new question to post (AddNewForumActivity).
     */
    public ForumQuestion() {
    }

    /**
     * Reads in the order writeToParcel writes: id, question, member name, photo, answers, then the
     * uploading flag byte.
     */
    protected ForumQuestion(Parcel in) {
        questionId = in.readInt();
        question = in.readString();
        memberName = in.readString();
        photoUrl = in.readString();
        answerList = in.createTypedArrayList(ForumAnswer.CREATOR);
        isUploadingAnswer = in.readByte() != 0;
    }

    public static final Creator<ForumQuestion> CREATOR = new Creator<ForumQuestion>() {
        @Override
        public ForumQuestion createFromParcel(Parcel in) {
            return new ForumQuestion(in);
        }

        @Override
        public ForumQuestion[] newArray(int size) {
            return new ForumQuestion[size];
        }
    };

    public int getQuestionId() {
        return questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setUserPhoneNo(String userPhoneNo) {
        this.userPhoneNo = userPhoneNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public ArrayList<ForumAnswer> getAnswerList() {
        return answerList;
    }

    public boolean isUploadingAnswer() {
        return isUploadingAnswer;
    }

    public void setUploadingAnswer(boolean uploadingAnswer) {
        isUploadingAnswer = uploadingAnswer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(question);
        dest.writeString(memberName);
        dest.writeString(photoUrl);
        // Paired with createTypedArrayList in the Parcel constructor.
        dest.writeTypedList(answerList);
        dest.writeByte((byte) (isUploadingAnswer ? 1 : 0));
    }
}
