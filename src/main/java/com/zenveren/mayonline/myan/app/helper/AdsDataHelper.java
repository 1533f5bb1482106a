/*
 * Reads ads from the advertisement database by placement. It returns a shuffled list for the
 * all_list placement and single ads for the splash, alert and banner spots used by the other ad
 * helpers in this package.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;

import com.zenveren.mayonline.myan.app.db.AdvertisementDbAccess;
import com.zenveren.mayonline.myan.app.models.AdsModel;

import java.util.ArrayList;
import java.util.Collections;

public class AdsDataHelper {
    private AdvertisementDbAccess advertisementDbAccess;

    public AdsDataHelper(Context context){
        this.advertisementDbAccess = new AdvertisementDbAccess(context);
    }

    public ArrayList<AdsModel> getAllAdsData(){
        ArrayList<AdsModel> models = new ArrayList<>();
        models.addAll(advertisementDbAccess.getAdsListByPlace("all_list"));
        // The copy is shuffled, so each call returns the ads in a new random order.
        Collections.shuffle(models);
        return models;
    }

    /**
     * Package-private, like the two methods below; each may return null, which the ad helpers
     * treat as no ad and hide their card.
     */
    AdsModel getAdsSplashData(){
        return advertisementDbAccess.getAdsObjectByPlace("splash");
    }

    AdsModel getAdsAlertData(){
        return advertisementDbAccess.getAdsObjectByPlace("alert");
    }

    AdsModel getAdsBannerData(){
        return advertisementDbAccess.getRandomBannerAds();
    }
}
