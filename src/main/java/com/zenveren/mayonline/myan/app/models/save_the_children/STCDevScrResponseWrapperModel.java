/*
 * Bundles a server reply: a transaction id plus a question object, an activity object and a result
 * object, each mapped by Gson from its JSON key. It is Parcelable so the whole reply can travel
 * between Android components. writeToParcel and the parcel constructor both handle the id first,
 * then the three nested objects in the same order, each through its own Parcelable code.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class STCDevScrResponseWrapperModel implements Parcelable {

    @Expose
    @SerializedName("TransactionID")
    private int transactionId;

    @Expose
    @SerializedName("question")
    private STCDevScrQuestionModel question;

    @Expose
    @SerializedName("c4cd")
    private STCDevScrActivityModel activity;

    @Expose
    @SerializedName("result")
    private STCDevScrResultModel result;


    public STCDevScrResponseWrapperModel() {

    }

    /**
     * Each nested object is read with its own class's loader so that the class name stored in the
     * parcel can be resolved; a null that was written out comes back as null.
     */
    protected STCDevScrResponseWrapperModel(Parcel in) {
        transactionId = in.readInt();
        question = in.readParcelable(STCDevScrQuestionModel.class.getClassLoader());
        activity = in.readParcelable(STCDevScrActivityModel.class.getClassLoader());
        result = in.readParcelable(STCDevScrResultModel.class.getClassLoader());
    }

    public static final Creator<STCDevScrResponseWrapperModel> CREATOR = new Creator<STCDevScrResponseWrapperModel>() {
        @Override
        public STCDevScrResponseWrapperModel createFromParcel(Parcel in) {
            return new STCDevScrResponseWrapperModel(in);
        }

        @Override
        public STCDevScrResponseWrapperModel[] newArray(int size) {
            return new STCDevScrResponseWrapperModel[size];
        }
    };

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public STCDevScrQuestionModel getQuestion() {
        return question;
    }

    public void setQuestion(STCDevScrQuestionModel question) {
        this.question = question;
    }

    public STCDevScrActivityModel getActivity() {
        return activity;
    }

    public void setActivity(STCDevScrActivityModel activity) {
        this.activity = activity;
    }

    public STCDevScrResultModel getResult() {
        return result;
    }

    public void setResult(STCDevScrResultModel result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable stores each object's class name before its fields, so the reader does not
     * need to know the nested types in advance; the flags are passed on unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(transactionId);
        parcel.writeParcelable(question, i);
        parcel.writeParcelable(activity, i);
        parcel.writeParcelable(result, i);
    }

    /**
     * Labels itself "STCDevScrResWrapperModel" rather than the full class name, so look for that
     * shorter text in logs.
     */
    @Override
    public String toString() {
        return "STCDevScrResWrapperModel{" +
                "transactionId=" + transactionId +
                ", question=" + question +
                ", activity=" + activity +
                ", result=" + result +
                '}';
    }
}
