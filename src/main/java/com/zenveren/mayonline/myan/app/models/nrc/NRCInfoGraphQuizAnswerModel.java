/*
 * Describes one answer choice of a quiz question: its id, the question it belongs to, the question
 * that follows, and a result type. It also holds the answer label, longer text and tips, each with
 * a Shan, Kachin and Taaung variant. Instances move between Android components as a Parcel, and
 * because Parcel stores values by position, the reading constructor must follow writeToParcel
 * field for field. The nullable selection flag is packed into one byte so its unset state
 * survives.
 */
package com.zenveren.mayonline.myan.app.models.nrc;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenveren.mayonline.myan.app.helper.Pageable;

public class NRCInfoGraphQuizAnswerModel implements Parcelable, Pageable {
    private int answerId;
    private String answer;
    private String answerInShan;
    private String answerInKachin;
    private String answerInTaaung;
    private String answerText;
    private String answerTextInShan;
    private String answerTextInKachin;
    private String answerTextInTaaung;
    private String answerTips;
    private String answerTipsInShan;
    private String answerTipsInKachin;
    private String answerTipsInTaaung;
    private String resultType;
    /**
     * Both question ids are plain ints, so they are 0 on a freshly built object until set.
     */
    private int questionId;
    private int nextQuestionId;
    /**
     * A Boolean rather than a boolean, so null can stand for "never set" as distinct from false,
     * and the parcel code keeps that third state.
     */
    private Boolean isSelected;
    private String quizType;
    private String infoType;

    public NRCInfoGraphQuizAnswerModel() {
    }

    /**
     * Mirrors writeToParcel in this order: answerId, then the twelve strings from answer to
     * answerTipsInTaaung, then resultType, the two question ids, the selection byte, and finally
     * quizType and infoType.
     */
    protected NRCInfoGraphQuizAnswerModel(Parcel in) {
        answerId = in.readInt();
        answer = in.readString();
        answerInShan = in.readString();
        answerInKachin = in.readString();
        answerInTaaung = in.readString();
        answerText = in.readString();
        answerTextInShan = in.readString();
        answerTextInKachin = in.readString();
        answerTextInTaaung = in.readString();
        answerTips = in.readString();
        answerTipsInShan = in.readString();
        answerTipsInKachin = in.readString();
        answerTipsInTaaung = in.readString();
        resultType = in.readString();
        questionId = in.readInt();
        nextQuestionId = in.readInt();
        // Decodes the byte written below. 0 gives null, 1 gives true, and any other value,
        // including the 2 used for false, gives false.
        byte tmpIsSelected = in.readByte();
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
        quizType = in.readString();
        infoType = in.readString();
    }

    /**
     * Adding a field means writing it here and reading it in the Parcel constructor at the same
     * position, or every later value shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(answerId);
        dest.writeString(answer);
        dest.writeString(answerInShan);
        dest.writeString(answerInKachin);
        dest.writeString(answerInTaaung);
        dest.writeString(answerText);
        dest.writeString(answerTextInShan);
        dest.writeString(answerTextInKachin);
        dest.writeString(answerTextInTaaung);
        dest.writeString(answerTips);
        dest.writeString(answerTipsInShan);
        dest.writeString(answerTipsInKachin);
        dest.writeString(answerTipsInTaaung);
        dest.writeString(resultType);
        dest.writeInt(questionId);
        dest.writeInt(nextQuestionId);
        // Encodes three states in one byte: null as 0, true as 1, false as 2. For example, an
        // object whose flag was never set writes 0 and reads back as null, not false.
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
        dest.writeString(quizType);
        dest.writeString(infoType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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

    public String getAnswerInShan() {
        return answerInShan;
    }

    public void setAnswerInShan(String answerInShan) {
        this.answerInShan = answerInShan;
    }

    public String getAnswerInKachin() {
        return answerInKachin;
    }

    public void setAnswerInKachin(String answerInKachin) {
        this.answerInKachin = answerInKachin;
    }

    public String getAnswerInTaaung() {
        return answerInTaaung;
    }

    public void setAnswerInTaaung(String answerInTaaung) {
        this.answerInTaaung = answerInTaaung;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public String getAnswerTextInShan() {
        return answerTextInShan;
    }

    public void setAnswerTextInShan(String answerTextInShan) {
        this.answerTextInShan = answerTextInShan;
    }

    public String getAnswerTextInKachin() {
        return answerTextInKachin;
    }

    public void setAnswerTextInKachin(String answerTextInKachin) {
        this.answerTextInKachin = answerTextInKachin;
    }

    public String getAnswerTextInTaaung() {
        return answerTextInTaaung;
    }

    public void setAnswerTextInTaaung(String answerTextInTaaung) {
        this.answerTextInTaaung = answerTextInTaaung;
    }

    public String getAnswerTips() {
        return answerTips;
    }

    public void setAnswerTips(String answerTips) {
        this.answerTips = answerTips;
    }

    public String getAnswerTipsInShan() {
        return answerTipsInShan;
    }

    public void setAnswerTipsInShan(String answerTipsInShan) {
        this.answerTipsInShan = answerTipsInShan;
    }

    public String getAnswerTipsInKachin() {
        return answerTipsInKachin;
    }

    public void setAnswerTipsInKachin(String answerTipsInKachin) {
        this.answerTipsInKachin = answerTipsInKachin;
    }

    public String getAnswerTipsInTaaung() {
        return answerTipsInTaaung;
    }

    public void setAnswerTipsInTaaung(String answerTipsInTaaung) {
        this.answerTipsInTaaung = answerTipsInTaaung;
    }

    public String getResultType() {
        return resultType;
    }

    public void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getNextQuestionId() {
        return nextQuestionId;
    }

    public void setNextQuestionId(int nextQuestionId) {
        this.nextQuestionId = nextQuestionId;
    }

    /**
     * Returns the Boolean itself, so a caller that unboxes it, as in an if test, throws
     * NullPointerException while it is still null.
     */
    public Boolean getSelected() {
        return isSelected;
    }

    /**
     * Accepts null, which returns the flag to its unset state.
     */
    public void setSelected(Boolean selected) {
        isSelected = selected;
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
     * Lists answerTips after its three variants, so log output does not follow the field or Parcel
     * order.
     */
    @Override
    public String toString() {
        return "NRCInfoGraphQuizAnswerModel{" +
                "answerId=" + answerId +
                ", answer='" + answer + '\'' +
                ", answerInShan='" + answerInShan + '\'' +
                ", answerInKachin='" + answerInKachin + '\'' +
                ", answerInTaaung='" + answerInTaaung + '\'' +
                ", answerText='" + answerText + '\'' +
                ", answerTextInShan='" + answerTextInShan + '\'' +
                ", answerTextInKachin='" + answerTextInKachin + '\'' +
                ", answerTextInTaaung='" + answerTextInTaaung + '\'' +
                ", answerTipsInShan='" + answerTipsInShan + '\'' +
                ", answerTipsInKachin='" + answerTipsInKachin + '\'' +
                ", answerTipsInTaaung='" + answerTipsInTaaung + '\'' +
                ", answerTips='" + answerTips + '\'' +
                ", resultType='" + resultType + '\'' +
                ", questionId=" + questionId +
                ", nextQuestionId=" + nextQuestionId +
                ", isSelected=" + isSelected +
                ", quizType='" + quizType + '\'' +
                ", infoType='" + infoType + '\'' +
                '}';
    }

    /**
     * Parcel looks up this field by name to rebuild answers, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<NRCInfoGraphQuizAnswerModel> CREATOR = new Creator<NRCInfoGraphQuizAnswerModel>() {
        @Override
        public NRCInfoGraphQuizAnswerModel createFromParcel(Parcel in) {
            return new NRCInfoGraphQuizAnswerModel(in);
        }

        @Override
        public NRCInfoGraphQuizAnswerModel[] newArray(int size) {
            return new NRCInfoGraphQuizAnswerModel[size];
        }
    };
}
