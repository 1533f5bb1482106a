/*
 * Holds one question-and-answer entry (id, question, short answer, full answer) that is set once
 * by the constructor or rebuilt from a Parcel and exposed only through getters; it can be passed
 * between Android components because writeToParcel and the Parcel constructor use the same field
 * order.
 */
package com.zenveren.mayonline.myan.app.models.fortified_rice;

import android.os.Parcel;
import android.os.Parcelable;

public class FRFAQ implements Parcelable {
    private int id;
    private String question, shortAnswer, answer;


    public FRFAQ(int id, String question, String shortAnswer, String answer) {
        this.id = id;
        this.question = question;
        this.shortAnswer = shortAnswer;
        this.answer = answer;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: one int, then three
     * strings. Reordering either side shifts every later value.
     */
    protected FRFAQ(Parcel in) {
        id = in.readInt();
        question = in.readString();
        shortAnswer = in.readString();
        answer = in.readString();
    }

    public static final Creator<FRFAQ> CREATOR = new Creator<FRFAQ>() {
        @Override
        public FRFAQ createFromParcel(Parcel in) {
            return new FRFAQ(in);
        }

        @Override
        public FRFAQ[] newArray(int size) {
            return new FRFAQ[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getShortAnswer() {
        return shortAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(shortAnswer);
        dest.writeString(answer);
    }
}
