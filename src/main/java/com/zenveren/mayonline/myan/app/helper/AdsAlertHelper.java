/*
 * Fills an ad card inside a given view with the stored "alert" ad, or hides the card when there is
 * none. The constructor finds the card's views and builds the data, Firebase and KPI helpers.
 * showAlertAds then reads one ad, draws its Base64 picture and Myanmar text, and sets a click
 * handler. A click records the ad in both the KPI collector and Firebase, then passes the ad's
 * link to the OnClickAd listener, so the host screen decides how to open it.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AdsModel;

import mm.technomation.mmtext.MMTextView;

public class AdsAlertHelper {
    private MMTextView tv_ads_title,tv_ads_description;
    private ImageView imgv_ads_logo;
    private LinearLayout linear_ads_banner;
    /**
     * Set through setListener; it must be set before the card is clicked, because the click
     * handler calls it without a check.
     */
    private OnClickAd listener;
    private AdsDataHelper adsDataHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    /**
     * Receives the value of the ad's getWeborfblink when the card is clicked.
     */
    public interface OnClickAd {
        void adClickListener(String url);
    }

    public void setListener(OnClickAd listener) {
        this.listener = listener;
    }

    public AdsAlertHelper(View view , Context context){
        this.linear_ads_banner = view.findViewById(R.id.linear_ads_banner);
        this.imgv_ads_logo = view.findViewById(R.id.imgv_ads_logo);
        this.tv_ads_title = view.findViewById(R.id.tv_ads_title);
        this.tv_ads_description = view.findViewById(R.id.tv_ads_description);
        this.adsDataHelper = new AdsDataHelper(context);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(context);

    }

    /**
     * Can be called again; each call re-reads the ad and replaces the click handler on the card.
     */
    public void showAlertAds(){
        final AdsModel model = adsDataHelper.getAdsAlertData();
        if(model != null){
            linear_ads_banner.setVisibility(View.VISIBLE);
            imgv_ads_logo.setImageBitmap(Base64ImageHelper.getBitmapFromBase64(model.getPicture()));
            tv_ads_title.setMyanmarText(model.getTitle());
            tv_ads_description.setMyanmarText(model.getDescription());

            linear_ads_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ad id is used as the KPI detail and as the Firebase item_id, so both
                    // records can be matched to the same ad.
                    kpiDetailCollectHelper.collectDetailKpi("Notification", "Event", "Notification.Ad", String.valueOf(model.getId()));
                    Bundle bundle = new Bundle();
                    bundle.putString("item_name", "NotificationScreen");
                    bundle.putString("content_type", "Notification.Ad");

                    if (!TextUtils.isEmpty(String.valueOf(model.getId()))) {
                        bundle.putString("item_id", String.valueOf(model.getId()));
                    }
                    mFirebaseAnalytics.logEvent("select_content", bundle);
                    listener.adClickListener(model.getWeborfblink());
                }
            });

        }else{
            linear_ads_banner.setVisibility(View.GONE);
        }
    }
}
