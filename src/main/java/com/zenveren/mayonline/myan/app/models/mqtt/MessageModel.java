/*
 * Wraps one incoming message as a type code plus three payload slots and a survey slot, any of
 * which may be null. It implements Pageable so it can sit in paged lists. Nothing here links type
 * to the slot that is filled, so a reader has to check type and then call the matching getter.
 */
package com.zenveren.mayonline.myan.app.models.mqtt;

import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.survey.SurveyModel;

public class MessageModel implements Pageable {
    /**
     * Plain int with no constants defined here; its meaning comes from whoever sets it.
     */
    private int type;
    private Message1Model message1;
    private Message2Model message2;
    private Message3Model message3;
    /**
     * Reached through getSurveyMessage and setSurveyMessage rather than accessors named after the
     * field.
     */
    private SurveyModel surveyModel;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Message1Model getMessage1() {
        return message1;
    }

    public void setMessage1(Message1Model message1) {
        this.message1 = message1;
    }

    public Message2Model getMessage2() {
        return message2;
    }

    public void setMessage2(Message2Model message2) {
        this.message2 = message2;
    }

    public Message3Model getMessage3() {
        return message3;
    }

    public void setMessage3(Message3Model message3) {
        this.message3 = message3;
    }

    public SurveyModel getSurveyMessage() {
        return surveyModel;
    }

    public void setSurveyMessage(SurveyModel surveyModel) {
        this.surveyModel = surveyModel;
    }

    @Override
    public String toString() {
        return "MessageModel{" +
                "type=" + type +
                ", message1=" + message1 +
                ", message2=" + message2 +
                ", message3=" + message3 +
                ", surveyModel=" + surveyModel +
                '}';
    }
}
