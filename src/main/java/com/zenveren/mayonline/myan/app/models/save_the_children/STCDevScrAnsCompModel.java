/*
 * Carries one answer record for Gson to serialize or deserialize. It links a question id, an
 * activity id, a caregiver (by phone and id), a child and a transaction to the answer text. It has
 * no logic beyond getters, setters and a toString that prints every field.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class STCDevScrAnsCompModel {

    /**
     * Each Java name here differs from its JSON key; for example, questionId maps to
     * "LearningRecordQuestionID" and childId maps to "KidID". The annotations, not the field
     * names, decide the JSON shape.
     */
    @Expose
    @SerializedName("LearningRecordQuestionID")
    private int questionId;

    @Expose
    @SerializedName("C4cdID")
    private int activityId;

    @Expose
    @SerializedName("MainGiverPhNumber")
    private String caregiverPhone;

    @Expose
    @SerializedName("CareGiverID")
    private int caregiverId;

    @Expose
    @SerializedName("KidID")
    private int childId;

    /**
     * Primitive int, so a missing key gives 0 instead of null, and that 0 looks the same as a real
     * id of 0.
     */
    @Expose
    @SerializedName("TransactionID")
    private int transactionId;

    /**
     * Stays null when the JSON has no "Answer" key.
     */
    @Expose
    @SerializedName("Answer")
    private String answerText;


    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getCaregiverPhone() {
        return caregiverPhone;
    }

    public void setCaregiverPhone(String caregiverPhone) {
        this.caregiverPhone = caregiverPhone;
    }

    public int getCaregiverId() {
        return caregiverId;
    }

    public void setCaregiverId(int caregiverId) {
        this.caregiverId = caregiverId;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    @Override
    public String toString() {
        return "STCDevScrAnsCompModel{" +
                "questionId=" + questionId +
                ", activityId=" + activityId +
                ", caregiverPhone='" + caregiverPhone + '\'' +
                ", caregiverId=" + caregiverId +
                ", childId=" + childId +
                ", transactionId=" + transactionId +
                ", answerText='" + answerText + '\'' +
                '}';
    }
}
