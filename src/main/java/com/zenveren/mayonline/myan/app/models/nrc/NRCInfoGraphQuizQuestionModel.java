/*
 * Describes one quiz question by id, with its text, its Shan, Kachin and Taaung variants, and
 * quizType and infoType strings. It is carried between Android components as a Parcel. It has the
 * same quizType and infoType string fields as NRCInfoGraphQuizAnswerModel and, like it, implements
 * Pageable.
 */
package com.zenveren.mayonline.myan.app.models.nrc;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenveren.mayonline.myan.app.helper.Pageable;

public class NRCInfoGraphQuizQuestionModel implements Parcelable, Pageable {

    /**
     * Stays 0 when the object is built through the no-argument constructor and never set.
     */
    private int questionId;
    private String question;
    private String questionInShan;
    private String questionInKachin;
    private String questionInTaaung;
    private String quizType;
    private String infoType;

    public NRCInfoGraphQuizQuestionModel() {
    }

    /**
     * Reads one int and then six strings, in the order writeToParcel writes them. A field added to
     * only one of the two methods would shift every later string by one.
     */
    protected NRCInfoGraphQuizQuestionModel(Parcel in) {
        questionId = in.readInt();
        question = in.readString();
        questionInShan = in.readString();
        questionInKachin = in.readString();
        questionInTaaung = in.readString();
        quizType = in.readString();
        infoType = in.readString();
    }

    /**
     * writeString also carries null, so any variant left null is restored as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(questionId);
        dest.writeString(question);
        dest.writeString(questionInShan);
        dest.writeString(questionInKachin);
        dest.writeString(questionInTaaung);
        dest.writeString(quizType);
        dest.writeString(infoType);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Quotes each string field, so a null one prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "NRCInfoGraphQuizQuestionModel{" +
                "questionId=" + questionId +
                ", question='" + question + '\'' +
                ", questionInShan='" + questionInShan + '\'' +
                ", questionInKachin='" + questionInKachin + '\'' +
                ", questionInTaaung='" + questionInTaaung + '\'' +
                ", quizType='" + quizType + '\'' +
                ", infoType='" + infoType + '\'' +
                '}';
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestionInShan() {
        return questionInShan;
    }

    public void setQuestionInShan(String questionInShan) {
        this.questionInShan = questionInShan;
    }

    public String getQuestionInKachin() {
        return questionInKachin;
    }

    public void setQuestionInKachin(String questionInKachin) {
        this.questionInKachin = questionInKachin;
    }

    public String getQuestionInTaaung() {
        return questionInTaaung;
    }

    public void setQuestionInTaaung(String questionInTaaung) {
        this.questionInTaaung = questionInTaaung;
    }

    public String getQuizType() {
        return quizType;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    /**
     * Parcel finds this field by name to rebuild questions. newArray only allocates an empty array
     * of the given size.
     */
    public static final Creator<NRCInfoGraphQuizQuestionModel> CREATOR = new Creator<NRCInfoGraphQuizQuestionModel>() {
        @Override
        public NRCInfoGraphQuizQuestionModel createFromParcel(Parcel in) {
            return new NRCInfoGraphQuizQuestionModel(in);
        }

        @Override
        public NRCInfoGraphQuizQuestionModel[] newArray(int size) {
            return new NRCInfoGraphQuizQuestionModel[size];
        }
    };
}
