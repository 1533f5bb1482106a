/*
 * A survey delivered to the news feed, made of an id, a title, a description, a target-user code
 * and a list of questions. Gson parses it, and it is parcelable so it can be handed between
 * Android components. It implements the adapter's PageableInAppSurvey interface so it can be
 * passed where the feed adapter expects that type. The question list is parcelled as typed entries
 * read back with InAppSurveyQuestion.CREATOR, so every element must be an InAppSurveyQuestion.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.adapter.news_feed.NewsFeedRVAdapter;

import java.util.ArrayList;

public class InAppSurveyModel implements NewsFeedRVAdapter.PageableInAppSurvey,Parcelable {
    @SerializedName("SurveyID")
    @Expose
    private int surveyId;
    /**
     * Mapped from the JSON key Question even though it holds a list; the list reference is
     * returned and stored as is.
     */
    @SerializedName("Question")
    @Expose
    private ArrayList<InAppSurveyQuestion> inAppSurveyQuestionList;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("TargetUser")
    @Expose
    private int targetUser;
    public InAppSurveyModel() {
    }
    /**
     * Field order here must match writeToParcel: int, typed list, two strings, int.
     */
    protected InAppSurveyModel(Parcel in) {
        surveyId = in.readInt();
        // Pairs with writeTypedList; a null list was written as a count of -1 and comes back as
        // null, not as an empty list.
        inAppSurveyQuestionList = in.createTypedArrayList(InAppSurveyQuestion.CREATOR);
        title = in.readString();
        description = in.readString();
        targetUser = in.readInt();
    }
    public static final Creator<InAppSurveyModel> CREATOR = new Creator<InAppSurveyModel>() {
        @Override
        public InAppSurveyModel createFromParcel(Parcel in) {
            return new InAppSurveyModel(in);
        }

        @Override
        public InAppSurveyModel[] newArray(int size) {
            return new InAppSurveyModel[size];
        }
    };
    public int getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(int surveyId) {
        this.surveyId = surveyId;
    }

    public ArrayList<InAppSurveyQuestion> getInAppSurveyQuestionList() {
        return inAppSurveyQuestionList;
    }

    public void setInAppSurveyQuestionList(ArrayList<InAppSurveyQuestion> inAppSurveyQuestionList) {
        this.inAppSurveyQuestionList = inAppSurveyQuestionList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(int targetUser) {
        this.targetUser = targetUser;
    }

    @Override
    public String toString() {
        return "InAppSurveyModel{" +
                "surveyId=" + surveyId +
                ", inAppSurveyQuestionList=" + inAppSurveyQuestionList +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", targetUser=" + targetUser +
                '}';
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(surveyId);
        // Writes the size, then each question through its own writeToParcel without class names,
        // so the reader depends on InAppSurveyQuestion.CREATOR.
        dest.writeTypedList(inAppSurveyQuestionList);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeInt(targetUser);
    }
}
