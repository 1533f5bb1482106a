/*
 * One answer option of an in-app survey question: an id, the answer text, a photo string and a
 * NextQuestion id. Gson parses it, and it can pass through Android parcels. isSelected is UI state
 * with no annotated key, carried in the parcel alongside the JSON fields.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InAppSurveyAns implements Parcelable {
    @SerializedName("AnswerID")
    @Expose
    private int answerId;
    @SerializedName("Answer")
    @Expose
    private String answer;
    /**
     * Stored as an int, so a missing NextQuestion key in the JSON leaves it at 0.
     */
    @SerializedName("NextQuestion")
    @Expose
    private int nextQuestionId;
    @SerializedName("Photo")
    @Expose
    private String photo;

    private boolean isSelected;

    public InAppSurveyAns(){}

    /**
     * Reads int, string, int, string, then the selection byte, mirroring writeToParcel; the two
     * orders must change together.
     */
    protected InAppSurveyAns(Parcel in) {
        answerId = in.readInt();
        answer = in.readString();
        nextQuestionId = in.readInt();
        photo = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<InAppSurveyAns> CREATOR = new Creator<InAppSurveyAns>() {
        @Override
        public InAppSurveyAns createFromParcel(Parcel in) {
            return new InAppSurveyAns(in);
        }

        @Override
        public InAppSurveyAns[] newArray(int size) {
            return new InAppSurveyAns[size];
        }
    };

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getNextQuestionId() {
        return nextQuestionId;
    }

    public void setNextQuestionId(int nextQuestionId) {
        this.nextQuestionId = nextQuestionId;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        return "InAppSurveyAns{" +
                "answerId=" + answerId +
                ", answer='" + answer + '\'' +
                ", nextQuestionId=" + nextQuestionId +
                ", photo='" + photo + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(answerId);
        dest.writeString(answer);
        dest.writeInt(nextQuestionId);
        dest.writeString(photo);
        // Boolean packed as 1 or 0; the reader turns any nonzero byte back into true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
