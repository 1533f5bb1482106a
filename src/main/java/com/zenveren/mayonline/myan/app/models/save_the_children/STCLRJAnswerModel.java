/*
 * Builds the body of one learning journal answer. The caller fills it through the setters and Gson
 * writes each field under its JSON key, so there are no getters. A field left unset is sent as its
 * default, which is 0 for the three ids, and Gson by default leaves out strings that are null.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of LearningQuestionSTC/postAnswer: one learning reflection journal answer. The keys follow
 * STCDevScrAnsCompModel, the other answer the app posts.
 */
public class STCLRJAnswerModel {

    @Expose
    @SerializedName("LearningRecordQuestionID")
    private int questionId;

    @Expose
    @SerializedName("Answer")
    private String answerText;

    @Expose
    @SerializedName("CareGiverID")
    private int caregiverId;

    @Expose
    @SerializedName("KidID")
    private int childId;

    @Expose
    @SerializedName("MainGiverPhNumber")
    private String phoneNumber;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setCaregiverId(int caregiverId) {
        this.caregiverId = caregiverId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Quotes the two strings, so an empty answer or phone number shows as '' and a null one as
     * 'null'.
     */
    @Override
    public String toString() {
        return "STCLRJAnswerModel{" +
                "questionId=" + questionId +
                ", answerText='" + answerText + '\'' +
                ", caregiverId=" + caregiverId +
                ", childId=" + childId +
                ", phoneNumber='" + phoneNumber + '\'' +
                '}';
    }
}
