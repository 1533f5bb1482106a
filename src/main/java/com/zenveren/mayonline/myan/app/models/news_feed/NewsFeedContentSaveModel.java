/*
 * Flat Parcelable record of one article. It carries an id, category, title, body text, photo,
 * creation date as a string, three reaction counts, provider details, reaction type, article type,
 * thumbnail, video URL and a follow flag. Unlike the Gson-mapped feed models it has no JSON
 * annotations, so values come in through setters or a Parcel. It also implements Pageable.
 * writeToParcel and the protected Parcel constructor, reached through CREATOR, move all seventeen
 * fields in one fixed order.
 */
package com.zenveren.mayonline.myan.app.models.news_feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenveren.mayonline.myan.app.helper.Pageable;

public class NewsFeedContentSaveModel implements Pageable, Parcelable {

    private String articleId;
    private String categoryName;
    private String title;
    private String content;
    private String photo;
    /**
     * The date is kept as text. Nothing here parses or checks its format, so it stays whatever
     * string was set.
     */
    private String createDate;
    /**
     * The three counts are plain ints that default to 0. No bound is enforced, so the setters
     * accept negative values too.
     */
    private int likeCount;
    private int usefulCount;
    private int thankCount;
    private String providerName;
    private String providerGUID;
    private String providerPhoto;
    private String reactType;
    private String articleType;
    private String thumbnail;
    private String videoUrl;
    private boolean isFollow;

    /**
     * Empty constructor: every String starts null, the counts start at 0 and isFollow starts false
     * until set.
     */
    public NewsFeedContentSaveModel() {
    }

    /**
     * Must read the same order and types that writeToParcel writes: six strings, three ints, seven
     * strings, then one byte. Reading an int where a string was written would misalign every
     * remaining field.
     */
    protected NewsFeedContentSaveModel(Parcel in) {
        articleId = in.readString();
        categoryName = in.readString();
        title = in.readString();
        content = in.readString();
        photo = in.readString();
        createDate = in.readString();
        likeCount = in.readInt();
        usefulCount = in.readInt();
        thankCount = in.readInt();
        providerName = in.readString();
        providerGUID = in.readString();
        providerPhoto = in.readString();
        reactType = in.readString();
        articleType = in.readString();
        thumbnail = in.readString();
        videoUrl = in.readString();
        // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0.
        isFollow = in.readByte() != 0;
    }

    /**
     * The platform calls this to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<NewsFeedContentSaveModel> CREATOR = new Creator<NewsFeedContentSaveModel>() {
        @Override
        public NewsFeedContentSaveModel createFromParcel(Parcel in) {
            return new NewsFeedContentSaveModel(in);
        }

        @Override
        public NewsFeedContentSaveModel[] newArray(int size) {
            return new NewsFeedContentSaveModel[size];
        }
    };

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getUsefulCount() {
        return usefulCount;
    }

    public void setUsefulCount(int usefulCount) {
        this.usefulCount = usefulCount;
    }

    public int getThankCount() {
        return thankCount;
    }

    public void setThankCount(int thankCount) {
        this.thankCount = thankCount;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderGUID() {
        return providerGUID;
    }

    public void setProviderGUID(String providerGUID) {
        this.providerGUID = providerGUID;
    }

    public String getProviderPhoto() {
        return providerPhoto;
    }

    public void setProviderPhoto(String providerPhoto) {
        this.providerPhoto = providerPhoto;
    }

    public String getReactType() {
        return reactType;
    }

    public void setReactType(String reactType) {
        this.reactType = reactType;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    /**
     * Prints every field, including the full content text, so the output grows with article
     * length.
     */
    @Override
    public String toString() {
        return "NewsFeedContentSaveModel{" +
                "articleId='" + articleId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", photo='" + photo + '\'' +
                ", createDate='" + createDate + '\'' +
                ", likeCount=" + likeCount +
                ", usefulCount=" + usefulCount +
                ", thankCount=" + thankCount +
                ", providerName='" + providerName + '\'' +
                ", providerGUID='" + providerGUID + '\'' +
                ", providerPhoto='" + providerPhoto + '\'' +
                ", reactType='" + reactType + '\'' +
                ", articleType='" + articleType + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", isFollow=" + isFollow +
                '}';
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format shared with the Parcel constructor, so a new field
        // must go in at the same position on both sides. Null strings survive the round trip as
        // null.
        dest.writeString(articleId);
        dest.writeString(categoryName);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(photo);
        dest.writeString(createDate);
        // The counts sit between the first six strings and the last seven, matching the reads in
        // the constructor.
        dest.writeInt(likeCount);
        dest.writeInt(usefulCount);
        dest.writeInt(thankCount);
        dest.writeString(providerName);
        dest.writeString(providerGUID);
        dest.writeString(providerPhoto);
        dest.writeString(reactType);
        dest.writeString(articleType);
        dest.writeString(thumbnail);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (isFollow ? 1 : 0));
    }
}
