/*
 * Carries one detail entry of a symptom: its own id, the SymptomId it belongs under, a title, a
 * body and an access-time string, each bound by Gson to a capitalized JSON key. Besides
 * implementing Pageable, it only stores and returns these values.
 */
package com.zenveren.mayonline.myan.app.models.sympton;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenveren.mayonline.myan.app.helper.Pageable;

public class SymptomDetail implements Pageable {

    @SerializedName("SymptomDetailId")
    @Expose
    private int symptomDetailId;

    /**
     * Uses the same "SymptomId" key name as SymptomMaster's id field, and defaults to 0 when the
     * key is absent.
     */
    @SerializedName("SymptomId")
    @Expose
    private int symptomId;

    @SerializedName("Title")
    @Expose
    private String title;

    @SerializedName("Body")
    @Expose
    private String body;

    @SerializedName("Accesstime")
    @Expose
    private String accessTime;

    public int getSymptomDetailId() {
        return symptomDetailId;
    }

    public void setSymptomDetailId(int symptomDetailId) {
        this.symptomDetailId = symptomDetailId;
    }

    public int getSymptomId() {
        return symptomId;
    }

    public void setSymptomId(int symptomId) {
        this.symptomId = symptomId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(String accessTime) {
        this.accessTime = accessTime;
    }

    /**
     * Quotes every string field even when it is null, so a missing title prints as title='null'.
     */
    @Override
    public String toString() {
        return "SymptomDetail{" +
                "symptomDetailId=" + symptomDetailId +
                ", symptomId=" + symptomId +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", accessTime='" + accessTime + '\'' +
                '}';
    }
}
