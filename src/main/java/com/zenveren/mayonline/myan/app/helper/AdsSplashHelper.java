/*
 * Shows the stored "splash" ad in the activity's ad card and opens its link externally when the
 * card is tapped. The card is hidden when no splash ad exists. The constructor finds the views in
 * the activity, so setContentView must have run first; showSplashAds does the reading and binding.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.AdsModel;

import mm.technomation.mmtext.MMTextView;

public class AdsSplashHelper {

    private MMTextView tv_ads_title,tv_ads_description;
    private ImageView imgv_ads_logo;
    private LinearLayout linear_ads_banner;
    private AdsDataHelper adsDataHelper;
    private Context context;

    public  AdsSplashHelper(Activity activity){
        context = activity.getApplicationContext();
        this.linear_ads_banner = (LinearLayout)activity.findViewById(R.id.linear_ads_banner);
        this.imgv_ads_logo = (ImageView)activity.findViewById(R.id.imgv_ads_logo);
        this.tv_ads_title = (MMTextView)activity.findViewById(R.id.tv_ads_title);
        this.tv_ads_description = (MMTextView)activity.findViewById(R.id.tv_ads_description);
        // Uses the application context, like the field above, so the data helper holds no
        // reference to the activity.
        adsDataHelper = new AdsDataHelper(activity.getApplicationContext());
    }

    public void showSplashAds(){
        final AdsModel model = adsDataHelper.getAdsSplashData();
        if(model != null){
            linear_ads_banner.setVisibility(View.VISIBLE);
            // The picture is stored as Base64 text and decoded on the calling thread each time the
            // ad is shown.
            imgv_ads_logo.setImageBitmap(Base64ImageHelper.getBitmapFromBase64(model.getPicture()));
            tv_ads_title.setMyanmarText(model.getTitle());
            tv_ads_description.setMyanmarText(model.getDescription());

            linear_ads_banner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(model.getWeborfblink()));
                    // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the
                    // application context, not from the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

        }else{
            linear_ads_banner.setVisibility(View.GONE);
        }
    }
}
