/*
 * Models one chapter of financial lessons: its id, title, marks, photo and type, a quiz object for
 * before the lesson, a list of posts, and a quiz object for after it. Gson builds the whole tree
 * from nested JSON. The Parcelable code flattens and rebuilds the tree in one fixed order, handing
 * the nested parts to FinancialQuizzesModel and FinancialPostModel. Each quiz field holds a single
 * FinancialQuizzesModel, which in turn holds the question and answer lists.
 */
package com.zenveren.mayonline.myan.app.models.financial;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FinancialChapterModel implements Parcelable {

    @Expose
    @SerializedName("Id")
    private int chapterId;

    @Expose
    @SerializedName("Title")
    private String name;

    /**
     * Uses the lowercase keys "marks" and "photourl" while the other keys are capitalised; Gson
     * fills a field only when the key matches the JSON exactly.
     */
    @Expose
    @SerializedName("marks")
    private int totalMarks;

    @Expose
    @SerializedName("photourl")
    private String photoUrl;

    @Expose
    @SerializedName("Type")
    private String type;

    /**
     * Despite the List suffix, this is one FinancialQuizzesModel object. A null value is parcelled
     * as null and comes back as null.
     */
    @Expose
    @SerializedName("beforeLessonQuizz")
    private FinancialQuizzesModel beforeLessonQuizzesList;

    @Expose
    @SerializedName("PostList")
    private ArrayList<FinancialPostModel> postList;

    @Expose
    @SerializedName("afterLessonQuizz")
    private FinancialQuizzesModel afterLessonQuizzesList;

    /**
     * Order matters here. The quiz objects use readParcelable, which first reads the class name
     * that writeParcelable stored and loads it with the given class loader. The posts use
     * createTypedArrayList, which reads a count and then each element, with no class name.
     */
    protected FinancialChapterModel(Parcel in) {
        chapterId = in.readInt();
        name = in.readString();
        totalMarks = in.readInt();
        photoUrl = in.readString();
        type = in.readString();
        beforeLessonQuizzesList = in.readParcelable(FinancialQuizzesModel.class.getClassLoader());
        // A post list written from null comes back as null, not as an empty list, so callers of
        // getPostList must handle null.
        postList = in.createTypedArrayList(FinancialPostModel.CREATOR);
        afterLessonQuizzesList = in.readParcelable(FinancialQuizzesModel.class.getClassLoader());
    }

    public static final Creator<FinancialChapterModel> CREATOR = new Creator<FinancialChapterModel>() {
        @Override
        public FinancialChapterModel createFromParcel(Parcel in) {
            return new FinancialChapterModel(in);
        }

        @Override
        public FinancialChapterModel[] newArray(int size) {
            return new FinancialChapterModel[size];
        }
    };

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTotalMarks() {
        return totalMarks;
    }

    public void setTotalMarks(int totalMarks) {
        this.totalMarks = totalMarks;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public FinancialQuizzesModel getBeforeLessonQuizzesList() {
        return beforeLessonQuizzesList;
    }

    public void setBeforeLessonQuizzesList(FinancialQuizzesModel beforeLessonQuizzesList) {
        this.beforeLessonQuizzesList = beforeLessonQuizzesList;
    }

    public ArrayList<FinancialPostModel> getPostList() {
        return postList;
    }

    public void setPostList(ArrayList<FinancialPostModel> postList) {
        this.postList = postList;
    }

    public FinancialQuizzesModel getAfterLessonQuizzesList() {
        return afterLessonQuizzesList;
    }

    public void setAfterLessonQuizzesList(FinancialQuizzesModel afterLessonQuizzesList) {
        this.afterLessonQuizzesList = afterLessonQuizzesList;
    }

    @Override
    public String toString() {
        return "FinancialChapterModel{" +
                "chapterId=" + chapterId +
                ", name='" + name + '\'' +
                ", totalMarks=" + totalMarks +
                ", photoUrl='" + photoUrl + '\'' +
                ", type='" + type + '\'' +
                ", beforeLessonQuizzesList=" + beforeLessonQuizzesList +
                ", postList=" + postList +
                ", afterLessonQuizzesList=" + afterLessonQuizzesList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor: quiz objects go through writeParcelable, which records their class,
     * and posts go through writeTypedList, which records only the size and each element's fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chapterId);
        dest.writeString(name);
        dest.writeInt(totalMarks);
        dest.writeString(photoUrl);
        dest.writeString(type);
        dest.writeParcelable(beforeLessonQuizzesList, flags);
        dest.writeTypedList(postList);
        dest.writeParcelable(afterLessonQuizzesList, flags);
    }
}
