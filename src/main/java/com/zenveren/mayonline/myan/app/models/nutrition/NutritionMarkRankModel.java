/*
 * Carries a grade, a total mark and a same-chapter-count flag, which Gson reads from the JSON keys
 * Grade, TotalMark and isSameChapterCount. It is not Parcelable and has only the implicit
 * no-argument constructor.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NutritionMarkRankModel {

    @Expose
    @SerializedName("Grade")
    private int grade;
    @Expose
    @SerializedName("TotalMark")
    private int totalMark;
    /**
     * This key starts in lowercase, unlike the other two. If the key is missing, the flag stays
     * false after parsing.
     */
    @Expose
    @SerializedName("isSameChapterCount")
    private boolean isSameChapterCount;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getTotalMark() {
        return totalMark;
    }

    public void setTotalMark(int totalMark) {
        this.totalMark = totalMark;
    }

    public boolean isSameChapterCount() {
        return isSameChapterCount;
    }

    public void setSameChapterCount(boolean sameChapterCount) {
        isSameChapterCount = sameChapterCount;
    }

    @Override
    public String toString() {
        return "NutritionMarkRankModel{" +
                "grade=" + grade +
                ", totalMark=" + totalMark +
                ", isSameChapterCount=" + isSameChapterCount +
                '}';
    }
}
