/*
 * Tracks one member's progress through a chapter: which of four parts (key message, article,
 * video, quiz) are complete, plus a commit flag and a server-sync flag. It has no Gson
 * annotations, so it is filled through its setters and moved between Android components as a
 * Parcelable. The parcel layout is two ints, a string, and then six booleans, each stored as a
 * single byte. The Parcel constructor must read them back in exactly that order.
 */
package com.zenveren.mayonline.myan.app.models.nutrition;

import android.os.Parcel;
import android.os.Parcelable;

public class NutritionProgressModel implements Parcelable {

    private int id;
    private int chapterId;
    private String memberPhone;
    /**
     * The four isComplete flags are independent of each other and of isCommit; nothing in this
     * class derives one flag from another, so callers set each one.
     */
    private boolean isCompleteKeyMessage;
    private boolean isCompleteArticle;
    private boolean isCompleteVideo;
    private boolean isCompleteQuiz;
    private boolean isCommit;
    private boolean isSyncToServer;

    public NutritionProgressModel() {
    }

    /**
     * Each boolean comes back from a byte, and any nonzero value counts as true, so the 1 written
     * by writeToParcel gives true and 0 gives false.
     */
    protected NutritionProgressModel(Parcel in) {
        id = in.readInt();
        chapterId = in.readInt();
        memberPhone = in.readString();
        isCompleteKeyMessage = in.readByte() != 0;
        isCompleteArticle = in.readByte() != 0;
        isCompleteVideo = in.readByte() != 0;
        isCompleteQuiz = in.readByte() != 0;
        isCommit = in.readByte() != 0;
        isSyncToServer = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate a typed array
     * of the given size whose slots start as null.
     */
    public static final Creator<NutritionProgressModel> CREATOR = new Creator<NutritionProgressModel>() {
        @Override
        public NutritionProgressModel createFromParcel(Parcel in) {
            return new NutritionProgressModel(in);
        }

        @Override
        public NutritionProgressModel[] newArray(int size) {
            return new NutritionProgressModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 for true and 0 for false; for example,
     * isCompleteVideo true and isCompleteQuiz false produce the bytes 1 then 0. Adding a field
     * means adding it at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(chapterId);
        dest.writeString(memberPhone);
        dest.writeByte((byte) (isCompleteKeyMessage ? 1 : 0));
        dest.writeByte((byte) (isCompleteArticle ? 1 : 0));
        dest.writeByte((byte) (isCompleteVideo ? 1 : 0));
        dest.writeByte((byte) (isCompleteQuiz ? 1 : 0));
        dest.writeByte((byte) (isCommit ? 1 : 0));
        dest.writeByte((byte) (isSyncToServer ? 1 : 0));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public boolean isCompleteKeyMessage() {
        return isCompleteKeyMessage;
    }

    /**
     * The setter names drop the "is" prefix, as in setCompleteKeyMessage for isCompleteKeyMessage,
     * while the getters keep the field name.
     */
    public void setCompleteKeyMessage(boolean completeKeyMessage) {
        isCompleteKeyMessage = completeKeyMessage;
    }

    public boolean isCompleteArticle() {
        return isCompleteArticle;
    }

    public void setCompleteArticle(boolean completeArticle) {
        isCompleteArticle = completeArticle;
    }

    public boolean isCompleteVideo() {
        return isCompleteVideo;
    }

    public void setCompleteVideo(boolean completeVideo) {
        isCompleteVideo = completeVideo;
    }

    public boolean isCompleteQuiz() {
        return isCompleteQuiz;
    }

    public void setCompleteQuiz(boolean completeQuiz) {
        isCompleteQuiz = completeQuiz;
    }

    public boolean isCommit() {
        return isCommit;
    }

    public void setCommit(boolean commit) {
        isCommit = commit;
    }

    public boolean isSyncToServer() {
        return isSyncToServer;
    }

    public void setSyncToServer(boolean syncToServer) {
        isSyncToServer = syncToServer;
    }

    /**
     * Prints every field, including memberPhone as stored, so a null phone shows as 'null' inside
     * the quotes.
     */
    @Override
    public String toString() {
        return "NutritionProgressModel{" +
                "id=" + id +
                ", chapterId=" + chapterId +
                ", memberPhone='" + memberPhone + '\'' +
                ", isCompleteKeyMessage=" + isCompleteKeyMessage +
                ", isCompleteArticle=" + isCompleteArticle +
                ", isCompleteVideo=" + isCompleteVideo +
                ", isCompleteQuiz=" + isCompleteQuiz +
                ", isCommit=" + isCommit +
                ", isSyncToServer=" + isSyncToServer +
                '}';
    }
}
