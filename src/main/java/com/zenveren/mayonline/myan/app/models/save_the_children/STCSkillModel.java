/*
 * Describes a skill with a list of integer tags, a title and a description, filled from JSON by
 * Gson and passed between Android components as a Parcelable. Equality and hashing look only at
 * tags and title, so the description never affects whether two skills match.
 */
package com.zenveren.mayonline.myan.app.models.save_the_children;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class STCSkillModel implements Parcelable {

    public static final Creator<STCSkillModel> CREATOR = new Creator<STCSkillModel>() {
        @Override
        public STCSkillModel createFromParcel(Parcel source) {
            return new STCSkillModel(source);
        }

        @Override
        public STCSkillModel[] newArray(int size) {
            return new STCSkillModel[size];
        }
    };

    @SerializedName("tag")
    @Expose
    private List<Integer> tags;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("description")
    @Expose
    private String description;

    public STCSkillModel() {
    }

    /**
     * Reads tags, title and description in the same order writeToParcel writes them. tags always
     * comes back as a new ArrayList, whatever List type was set before.
     */
    protected STCSkillModel(Parcel source) {
        this.tags = new ArrayList<>();
        source.readList(this.tags, Integer.class.getClassLoader());
        this.title = source.readString();
        this.description = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.tags);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Two skills with equal tag lists (the same ints in the same order) and equal titles are equal
     * even when their descriptions differ, so a HashSet or List.contains treats them as one entry.
     * hashCode uses the same two fields to keep that contract.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        STCSkillModel that = (STCSkillModel) o;
        return Objects.equals(getTags(), that.getTags()) &&
                Objects.equals(getTitle(), that.getTitle());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getTags(), getTitle());
    }

    @Override
    public String toString() {
        return "STCSkillModel{" +
                "tags=" + tags +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
