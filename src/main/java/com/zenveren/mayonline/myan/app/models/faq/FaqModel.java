/*
 * Holds one FAQ entry as Gson reads it from JSON, and passes it between Android components as a
 * Parcelable. Each field's @SerializedName gives the exact JSON key, and @Expose keeps the field
 * in use when Gson is set to skip unannotated fields. An entry carries a base question and answer,
 * three more question/answer pairs named Shan, KaChin and TaAung, posting metadata, and two flags.
 * The Parcel constructor and writeToParcel must walk the fields in the same order, because a
 * Parcel stores values by position and not by name.
 */
package com.zenveren.mayonline.myan.app.models.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class FaqModel implements Pageable, Parcelable {

    /**
     * The JSON key is "FAQId" with exactly this casing; Gson matches keys case-sensitively, so a
     * payload that spells it differently leaves faqId at 0.
     */
    @Expose
    @SerializedName("FAQId")
    private int faqId;

    @Expose
    @SerializedName("Category")
    private String category;

    @Expose
    @SerializedName("Question")
    private String question;

    @Expose
    @SerializedName("Answer")
    private String answer;

    @Expose
    @SerializedName("WhoPosted")
    private String whoPosted;

    /**
     * Kept as the raw string from the JSON; nothing here parses it as a date, so whatever format
     * arrives passes through unchanged.
     */
    @Expose
    @SerializedName("Accesstime")
    private String accesstime;

    /**
     * When "IsDeleted" or "Active" is missing from the JSON, the flag keeps its Java default of
     * false.
     */
    @Expose
    @SerializedName("IsDeleted")
    private boolean isDeleted;

    @Expose
    @SerializedName("Active")
    private boolean active;

    /**
     * The three language pairs below follow the same pattern as question and answer; any of them
     * stays null when its key is absent, and a null string comes back as null after the parcel
     * round trip.
     */
    @Expose
    @SerializedName("QuestionInShan")
    private String questionInShan;

    @Expose
    @SerializedName("AnswerInShan")
    private String answerInShan;

    @Expose
    @SerializedName("QuestionInKaChin")
    private String questionInKaChin;

    @Expose
    @SerializedName("AnswerInKaChin")
    private String answerInKaChin;

    @Expose
    @SerializedName("QuestionInTaAung")
    private String questionInTaAung;

    @Expose
    @SerializedName("AnswerInTaAung")
    private String answerInTaAung;

    /**
     * Rebuilds an entry by reading the fields in exactly the order writeToParcel wrote them: the
     * int id, five strings, two boolean bytes, then six language strings. If one read is moved or
     * added without the matching write, every later value shifts, for example a string read from
     * where a byte was written.
     */
    protected FaqModel(Parcel in) {
        faqId = in.readInt();
        category = in.readString();
        question = in.readString();
        answer = in.readString();
        whoPosted = in.readString();
        accesstime = in.readString();
        // Booleans travel as one byte each. writeToParcel stores 1 for true, so reading 1 gives 1
        // != 0 = true, and reading 0 gives false.
        isDeleted = in.readByte() != 0;
        active = in.readByte() != 0;
        questionInShan = in.readString();
        answerInShan = in.readString();
        questionInKaChin = in.readString();
        answerInKaChin = in.readString();
        questionInTaAung = in.readString();
        answerInTaAung = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds FaqModel objects from a
     * Parcel, so it must stay public, static and named exactly this.
     */
    public static final Creator<FaqModel> CREATOR = new Creator<FaqModel>() {
        @Override
        public FaqModel createFromParcel(Parcel in) {
            return new FaqModel(in);
        }

        @Override
        public FaqModel[] newArray(int size) {
            return new FaqModel[size];
        }
    };

    public int getFaqId() {
        return faqId;
    }

    public void setFaqId(int faqId) {
        this.faqId = faqId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getWhoPosted() {
        return whoPosted;
    }

    public void setWhoPosted(String whoPosted) {
        this.whoPosted = whoPosted;
    }

    public String getAccesstime() {
        return accesstime;
    }

    public void setAccesstime(String accesstime) {
        this.accesstime = accesstime;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getQuestionInShan() {
        return questionInShan;
    }

    public void setQuestionInShan(String questionInShan) {
        this.questionInShan = questionInShan;
    }

    public String getAnswerInShan() {
        return answerInShan;
    }

    public void setAnswerInShan(String answerInShan) {
        this.answerInShan = answerInShan;
    }

    public String getQuestionInKaChin() {
        return questionInKaChin;
    }

    public void setQuestionInKaChin(String questionInKaChin) {
        this.questionInKaChin = questionInKaChin;
    }

    public String getAnswerInKaChin() {
        return answerInKaChin;
    }

    public void setAnswerInKaChin(String answerInKaChin) {
        this.answerInKaChin = answerInKaChin;
    }

    public String getQuestionInTaAung() {
        return questionInTaAung;
    }

    public void setQuestionInTaAung(String questionInTaAung) {
        this.questionInTaAung = questionInTaAung;
    }

    public String getAnswerInTaAung() {
        return answerInTaAung;
    }

    public void setAnswerInTaAung(String answerInTaAung) {
        this.answerInTaAung = answerInTaAung;
    }

    /**
     * Includes every field; a null string appears as the word null inside its quotes.
     */
    @Override
    public String toString() {
        return "FaqModel{" +
                "faqId=" + faqId +
                ", category='" + category + '\'' +
                ", question='" + question + '\'' +
                ", answer='" + answer + '\'' +
                ", whoPosted='" + whoPosted + '\'' +
                ", accesstime='" + accesstime + '\'' +
                ", isDeleted=" + isDeleted +
                ", active=" + active +
                ", questionInShan='" + questionInShan + '\'' +
                ", answerInShan='" + answerInShan + '\'' +
                ", questionInKaChin='" + questionInKaChin + '\'' +
                ", answerInKaChin='" + answerInKaChin + '\'' +
                ", questionInTaAung='" + questionInTaAung + '\'' +
                ", answerInTaAung='" + answerInTaAung + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, and that is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; flags goes unused because
     * no field is a nested Parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(faqId);
        dest.writeString(category);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeString(whoPosted);
        dest.writeString(accesstime);
        // Encodes each boolean as byte 1 or 0, the form the constructor decodes with != 0.
        dest.writeByte((byte) (isDeleted ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(questionInShan);
        dest.writeString(answerInShan);
        dest.writeString(questionInKaChin);
        dest.writeString(answerInKaChin);
        dest.writeString(questionInTaAung);
        dest.writeString(answerInTaAung);
    }
}
