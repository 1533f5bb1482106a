/*
 * Holds the article part of one news feed item as Gson parses it from JSON through the Expose and
 * SerializedName keys, and carries it between screens as a Parcel. The Parcel constructor and
 * writeToParcel share one fixed field order, so any field added or moved must change in both at
 * the same position. After parsing, only the like and comment counts can change, through their
 * setters, and every other field is read-only.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The article part of a feed item (NewsFeedContent "Article"). articleType is "Content" or "Video";
 * the four counts are changed locally when the user reacts or comments, so the list shows the new
 * numbers before the next refresh.
 */
public class Article implements Parcelable {
    @SerializedName("UniqueKey")
    @Expose
    private String uniqueKey;
    @SerializedName("CategoryName")
    @Expose
    private String categoryName;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Content")
    @Expose
    private String content;
    @SerializedName("Photo")
    @Expose
    private String photo;
    /**
     * Kept as the server sends it; it is copied unchanged into NewsFeedContentSaveModel.
     */
    @SerializedName("CreateDate")
    @Expose
    private String createDate;
    @SerializedName("LikeCount")
    @Expose
    private int likeCount;
    @SerializedName("UsefulCount")
    @Expose
    private int usefulCount;
    @SerializedName("ThankCount")
    @Expose
    private int thankCount;
    @SerializedName("CommentCount")
    @Expose
    private int commentCount;
    @SerializedName("ArticleType")
    @Expose
    private String articleType;
    @SerializedName("Thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("VideoUrl")
    @Expose
    private String videoUrl;

    /**
     * Empty constructor, so Gson can create an instance before filling fields by key; any key
     * missing from the JSON leaves its string null and its count 0.
     */
    public Article() {
    }

    /**
     * Reads in the order writeToParcel writes: six strings, four ints, three strings.
     */
    protected Article(Parcel in) {
        // Parcel values carry no keys, so these reads must follow writeToParcel exactly; swapping
        // two string reads would silently put one field's text into another.
        uniqueKey = in.readString();
        categoryName = in.readString();
        title = in.readString();
        content = in.readString();
        photo = in.readString();
        createDate = in.readString();
        // The counts start at the seventh value: after the six strings come the like, useful,
        // thank and comment counts, then the last three strings.
        likeCount = in.readInt();
        usefulCount = in.readInt();
        thankCount = in.readInt();
        commentCount = in.readInt();
        articleType = in.readString();
        thumbnail = in.readString();
        videoUrl = in.readString();
    }

    /**
     * Required by Parcelable: Android calls createFromParcel to rebuild an Article from an intent
     * extra or saved state, and newArray for typed arrays.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    public String getUniqueKey() {
        return uniqueKey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * One of only two count setters; the useful and thank counts keep the values they were parsed
     * or unparceled with.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getUsefulCount() {
        return usefulCount;
    }

    public int getThankCount() {
        return thankCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String toString() {
        // Lists every field for logging, including the full content text; null strings print as
        // null.
        return "Article{" +
                "uniqueKey='" + uniqueKey + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", photo='" + photo + '\'' +
                ", createDate='" + createDate + '\'' +
                ", likeCount=" + likeCount +
                ", usefulCount=" + usefulCount +
                ", thankCount=" + thankCount +
                ", commentCount=" + commentCount +
                ", articleType='" + articleType + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null: writeString and readString carry null through, so an article
        // without a photo or video URL survives the round trip.
        dest.writeString(uniqueKey);
        dest.writeString(categoryName);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(photo);
        dest.writeString(createDate);
        dest.writeInt(likeCount);
        dest.writeInt(usefulCount);
        dest.writeInt(thankCount);
        dest.writeInt(commentCount);
        dest.writeString(articleType);
        dest.writeString(thumbnail);
        dest.writeString(videoUrl);
    }
}
