/*
 * Represents one nutrition article as Gson parses it from JSON, with English, MyanmarZawgyi and
 * MyanmarUnicode versions of the title and body, plus picture, credit, poster and access-time
 * strings. Because it implements Parcelable, the same object can also be passed between Android
 * components: writeToParcel flattens the fields into a Parcel, and CREATOR rebuilds an instance
 * through the protected Parcel constructor. Those two must list the fields in the same order. It
 * is the element type of NutritionResultModel's Results list.
 */
package com.zenveren.mayonline.myan.app.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class NutritionModel implements Parcelable, Pageable {

        @SerializedName("NutritionId")
        @Expose
        private int NutritionId;

        @SerializedName("TitleInEnglish")
        @Expose
        private String TitleInEnglish;

        @SerializedName("BodyInEnglish")
        @Expose
        private String BodyInEnglish;

        @SerializedName("TitleInMyanmarZawgyi")
        @Expose
        private String TitleInMyanmarZawgyi;

        @SerializedName("BodyInMyanmarZawgyi")
        @Expose
        private String BodyInMyanmarZawgyi;

        @SerializedName("TitleInMyanmarUnicode")
        @Expose
        private String TitleInMyanmarUnicode;

        @SerializedName("BodyInMyanmarUnicode")
        @Expose
        private String BodyInMyanmarUnicode;

        @SerializedName("Picture")
        @Expose
        private String Picture;

        @SerializedName("Credit")
        @Expose
        private String Credit;

        @SerializedName("PostedUser")
        @Expose
        private String PostedUser;

        @SerializedName("Accesstime")
        @Expose
        private String Accesstime;

        @SerializedName("Active")
        @Expose
        private boolean Active;

        @SerializedName("IsDeleted")
        @Expose
        private boolean IsDeleted;

        /**
         * Gson uses this no-argument constructor to create instances before filling fields. Every
         * field therefore starts at null, 0 or false, and keeps that value if its key is missing
         * from the JSON.
         */
        public NutritionModel() {

        }

        /**
         * Reads the fields in alphabetical order by name, not declaration order, exactly matching
         * writeToParcel. A field added to one method must go at the same position in the other, or
         * every later read shifts and values land in the wrong fields.
         */
        protected NutritionModel(Parcel in) {
                Accesstime = in.readString();
                // Booleans travel as one byte: true is written as 1 and read back as 1 != 0, which
                // gives true, while false round-trips as 0.
                Active = in.readByte() != 0;
                BodyInEnglish = in.readString();
                BodyInMyanmarUnicode = in.readString();
                BodyInMyanmarZawgyi = in.readString();
                Credit = in.readString();
                IsDeleted = in.readByte() != 0;
                NutritionId = in.readInt();
                Picture = in.readString();
                PostedUser = in.readString();
                TitleInEnglish = in.readString();
                TitleInMyanmarUnicode = in.readString();
                TitleInMyanmarZawgyi = in.readString();
        }

        /**
         * Android looks up this public static field by the name CREATOR to unparcel instances, so
         * both its name and its visibility must stay as they are.
         */
        public static final Creator<NutritionModel> CREATOR = new Creator<NutritionModel>() {
                @Override
                public NutritionModel createFromParcel(Parcel in) {
                        return new NutritionModel(in);
                }

                // Returns an array of the requested size with every slot null, for the platform to
                // fill when it reads typed arrays.
                @Override
                public NutritionModel[] newArray(int size) {
                        return new NutritionModel[size];
                }
        };

        @Override
        public int describeContents() {
                return 0;
        }

        /**
         * flags are ignored, and every call writes all thirteen fields. Null Strings are encoded
         * by writeString so that readString returns null again on the other side.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(Accesstime);
                dest.writeByte((byte) (Active ? 1 : 0));
                dest.writeString(BodyInEnglish);
                dest.writeString(BodyInMyanmarUnicode);
                dest.writeString(BodyInMyanmarZawgyi);
                dest.writeString(Credit);
                dest.writeByte((byte) (IsDeleted ? 1 : 0));
                dest.writeInt(NutritionId);
                dest.writeString(Picture);
                dest.writeString(PostedUser);
                dest.writeString(TitleInEnglish);
                dest.writeString(TitleInMyanmarUnicode);
                dest.writeString(TitleInMyanmarZawgyi);
        }

        public String getAccesstime() {
                return Accesstime;
        }

        public void setAccesstime(String accesstime) {
                Accesstime = accesstime;
        }

        public boolean isActive() {
                return Active;
        }

        public void setActive(boolean active) {
                Active = active;
        }

        public String getBodyInEnglish() {
                return BodyInEnglish;
        }

        public void setBodyInEnglish(String bodyInEnglish) {
                BodyInEnglish = bodyInEnglish;
        }

        public String getBodyInMyanmarUnicode() {
                return BodyInMyanmarUnicode;
        }

        public void setBodyInMyanmarUnicode(String bodyInMyanmarUnicode) {
                BodyInMyanmarUnicode = bodyInMyanmarUnicode;
        }

        public String getBodyInMyanmarZawgyi() {
                return BodyInMyanmarZawgyi;
        }

        public void setBodyInMyanmarZawgyi(String bodyInMyanmarZawgyi) {
                BodyInMyanmarZawgyi = bodyInMyanmarZawgyi;
        }

        public String getCredit() {
                return Credit;
        }

        public void setCredit(String credit) {
                Credit = credit;
        }

        public boolean isDeleted() {
                return IsDeleted;
        }

        /**
         * setDeleted and isDeleted both map to IsDeleted, and Gson ignores accessor names, so
         * renaming them does not affect parsing.
         */
        public void setDeleted(boolean deleted) {
                IsDeleted = deleted;
        }

        public int getNutritionId() {
                return NutritionId;
        }

        public void setNutritionId(int nutritionId) {
                NutritionId = nutritionId;
        }

        public String getPicture() {
                return Picture;
        }

        public void setPicture(String picture) {
                Picture = picture;
        }

        public String getPostedUser() {
                return PostedUser;
        }

        public void setPostedUser(String postedUser) {
                PostedUser = postedUser;
        }

        public String getTitleInEnglish() {
                return TitleInEnglish;
        }

        public void setTitleInEnglish(String titleInEnglish) {
                TitleInEnglish = titleInEnglish;
        }

        public String getTitleInMyanmarUnicode() {
                return TitleInMyanmarUnicode;
        }

        public void setTitleInMyanmarUnicode(String titleInMyanmarUnicode) {
                TitleInMyanmarUnicode = titleInMyanmarUnicode;
        }

        public String getTitleInMyanmarZawgyi() {
                return TitleInMyanmarZawgyi;
        }

        public void setTitleInMyanmarZawgyi(String titleInMyanmarZawgyi) {
                TitleInMyanmarZawgyi = titleInMyanmarZawgyi;
        }

        /**
         * Prints the fields in the same alphabetical order as the parcel, with null Strings shown
         * as 'null' inside quotes.
         */
        @Override
        public String toString() {
                return "NutritionModel{" +
                        "Accesstime='" + Accesstime + '\'' +
                        ", Active=" + Active +
                        ", BodyInEnglish='" + BodyInEnglish + '\'' +
                        ", BodyInMyanmarUnicode='" + BodyInMyanmarUnicode + '\'' +
                        ", BodyInMyanmarZawgyi='" + BodyInMyanmarZawgyi + '\'' +
                        ", Credit='" + Credit + '\'' +
                        ", IsDeleted=" + IsDeleted +
                        ", NutritionId=" + NutritionId +
                        ", Picture='" + Picture + '\'' +
                        ", PostedUser='" + PostedUser + '\'' +
                        ", TitleInEnglish='" + TitleInEnglish + '\'' +
                        ", TitleInMyanmarUnicode='" + TitleInMyanmarUnicode + '\'' +
                        ", TitleInMyanmarZawgyi='" + TitleInMyanmarZawgyi + '\'' +
                        '}';
        }
}
