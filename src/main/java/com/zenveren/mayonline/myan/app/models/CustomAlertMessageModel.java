package com.zenveren.mayonline.myan.app.models;

import com.zenveren.mayonline.myan.app.helper.Pageable;

/**
 * Wraps one alert message together with an advertisement, plus two UI state flags. It implements
 * Pageable, so it can be passed wherever a Pageable is expected. Either reference may be null
 * until it is set.
 */
public class CustomAlertMessageModel implements Pageable {
    private AlertMessageModel message;
    private AdsModel advertisement;
    /**
     * Both flags start as false and change only through their setters. They are never read from
     * the message or the advertisement.
     */
    private boolean isExpand;
    private boolean isPlaying;

    public AlertMessageModel getMessage() {
        return message;
    }

    public void setMessage(AlertMessageModel message) {
        this.message = message;
    }

    public AdsModel getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(AdsModel advertisement) {
        this.advertisement = advertisement;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
