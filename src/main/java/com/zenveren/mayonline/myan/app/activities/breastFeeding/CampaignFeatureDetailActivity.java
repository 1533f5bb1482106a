/*
 * Displays one CampaignContent received as a Parcelable extra: its title, its body text and,
 * depending on its content type, a drawable image and a play button. getNewIntent builds the
 * launching intent. onCreate binds the views, then init reads the extra, sets the toolbar title
 * and click listeners, and creates the analytics and KPI helpers, and then setupData fills the
 * views. onResume and onClick read featureContentObj and both helpers, which are set in init. A
 * tap logs a KPI record and an analytics event, then opens PlayerActivity with the video URL and
 * title, or shows the photo in CampaignImageDialog.
 */
package com.zenveren.mayonline.myan.app.activities.breastFeeding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.dialog.CampaignImageDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.CampaignContent;

import mm.technomation.mmtext.MMTextView;

public class CampaignFeatureDetailActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * Extra key that getNewIntent writes and init reads back.
	 */
	private static final String EXTRA_CAMPAIGN_FEATURE_OBJ = "com.zenveren.mayonline.myan.app.activities.breastFeeding.CampaignFeatureDetailActivity.extra_campaign_feature_obj";

    //UI
    private ImageView ivPhoto;
    private ImageView ivPlayBtn;
    private MMTextView tvTitle;
    private MMTextView tvDesc;

    //Vars
    private CampaignContent featureContentObj;
	private AnalyticsHelper analyticsHelper;
	private KpiDetailCollectHelper kpiDetailCollectHelper;

	public static Intent getNewIntent(final Context context, CampaignContent campaignContent)
	{
		Intent intent = new Intent(context, CampaignFeatureDetailActivity.class);
		// init reads this value back with getParcelable, so the content object is passed as a
		// Parcelable extra.
		intent.putExtra(EXTRA_CAMPAIGN_FEATURE_OBJ, campaignContent);
		return intent;
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The order matters: init attaches listeners to views found by bindViews, and setupData
		// needs the featureContentObj that init loads.
		bindViews();
		init();
		setupData();
    }

    @Override
	protected void onResume()
	{
		super.onResume();
		// The screen name joins the feature type and the item id; for example, type "FAQ_BF" with
		// id 3 gives "CampaignFeature.FAQ_BF.3".
		analyticsHelper.sendScreenName("CampaignFeature." + featureContentObj.getFeatureType() + "." + featureContentObj.getId());
	}

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_campaign_feature_detail;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindViews()
	{
        ivPhoto = findViewById(R.id.activity_covid19_e_module_content_details_ivPhoto);
		ivPlayBtn = findViewById(R.id.activity_covid19_e_module_content_details_ivPlayBtn);
		tvTitle = findViewById(R.id.activity_covid19_e_module_content_details_tvTitle);
		tvDesc = findViewById(R.id.activity_covid19_e_module_content_details_tvDesc);
    }

    private void init()
	{
        setupToolbar(true);
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras; in that case featureContentObj is
        // left unset.
        if(bundle!=null)
		{
			featureContentObj =  bundle.getParcelable(EXTRA_CAMPAIGN_FEATURE_OBJ);
        }
        // If there is no content or its title is empty, the toolbar falls back to a fixed Burmese
        // heading.
        if (featureContentObj!=null && !TextUtils.isEmpty(featureContentObj.getTitle())){
            setupToolbarText(featureContentObj.getTitle());
        }else {
            setupToolbarText("အကြောင်းအရာ အသေးစိတ်");
        }

		ivPhoto.setOnClickListener(this);
		ivPlayBtn.setOnClickListener(this);

		this.analyticsHelper = new AnalyticsHelper(this);
		this.kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
		// Records one screen-view KPI per creation, with a label built from the feature type and
		// the id as a string. The screen name, by contrast, is sent on every resume.
		this.kpiDetailCollectHelper.collectDetailKpi("CampaignFeature", "Screen_View", "CampaignFeature." + featureContentObj.getFeatureType(), String.valueOf(featureContentObj.getId()));
    }

    private void setupData(){
        // With no content object, the layout is left exactly as inflated.
        if (this.featureContentObj == null){
            return;
        }

		if (!TextUtils.isEmpty(featureContentObj.getContentType()))
		{
			// The value is trimmed before matching, so " Video " still selects the Video case. A
			// null or empty content type skips the switch completely and leaves both image views
			// at their layout visibility.
			String contentType = featureContentObj.getContentType().trim();
			switch (contentType)
			{
				case "Content":
					//hide video button
					ivPlayBtn.setVisibility(View.GONE);
					//if no photo
					if(TextUtils.isEmpty(featureContentObj.getPhotoUrl()))
					{
						ivPhoto.setVisibility(View.GONE);
					}
					else
					{
						ivPhoto.setVisibility(View.VISIBLE);
						// The photo value is used as a drawable resource name in this app's
						// package, not as a web address. For example, a value of "bf_tip" resolves
						// to the id of R.drawable.bf_tip.
						int resId = getResources().getIdentifier(featureContentObj.getPhotoUrl() , "drawable", getPackageName());
						ivPhoto.setImageResource(resId);
					}
					break;
				case "Video":
					//show video button
					ivPlayBtn.setVisibility(View.VISIBLE);
					// For videos the thumbnail name sets the image in the same way, and the play
					// button is shown over it.
					if(TextUtils.isEmpty(featureContentObj.getThumbnail()))
					{
						ivPhoto.setVisibility(View.GONE);
					}
					else
					{
						ivPhoto.setVisibility(View.VISIBLE);
						int resId = getResources().getIdentifier(featureContentObj.getThumbnail() , "drawable", getPackageName());
						ivPhoto.setImageResource(resId);
					}
					break;
				// Any other content type hides both the image and the play button, so only the
				// text remains.
				default:
					ivPhoto.setVisibility(View.GONE);
					ivPlayBtn.setVisibility(View.GONE);
					break;
			}

		}
		// An empty title or body hides its view, so no blank text rows appear. MMTextView's
		// setMyanmarText puts in the non-empty text.
		if(TextUtils.isEmpty(featureContentObj.getTitle())){
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setMyanmarText(featureContentObj.getTitle());
        }
        if(TextUtils.isEmpty(featureContentObj.getContent())){
            tvDesc.setVisibility(View.GONE);
        }else{
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setMyanmarText(featureContentObj.getContent());
        }
    }

	@Override
	public void onClick(View view)
	{
		// Each click is identified by comparing the view's identity with the bound fields.
		if(view == ivPlayBtn)
		{
			String videUrl = featureContentObj.getVideoUrl();
			String title = featureContentObj.getTitle();
			// Without a video URL the tap does nothing at all; no KPI or analytics event is
			// recorded.
			if(!TextUtils.isEmpty(videUrl))
			{
				this.kpiDetailCollectHelper.collectDetailKpi("CampaignFeature", "Event", "CampaignFeature." + this.featureContentObj.getFeatureType() + ".Video", String.valueOf(this.featureContentObj.getId()));
				this.analyticsHelper.sendEvent("CampaignFeature", "CampaignFeature." + this.featureContentObj.getFeatureType() + ".Video", String.valueOf(this.featureContentObj.getId()), "view_item");
				Intent intent = new Intent(this, PlayerActivity.class);
				intent.putExtra("video_url", videUrl);
				intent.putExtra("video_title", title);
				startActivity(intent);
			}
		}
		else if (view == ivPhoto)
		{
			// Tapping the image works as a second play button for Video items and opens the full
			// photo for Content items. A null content type, or any other value, does nothing.
			String contentType = featureContentObj.getContentType();
			if(contentType!=null)
			{
				switch(contentType)
				{
					case "Video":
						String videUrl = featureContentObj.getVideoUrl();
						String title = featureContentObj.getTitle();
						if(!TextUtils.isEmpty(videUrl))
						{
							this.kpiDetailCollectHelper.collectDetailKpi("CampaignFeature", "Event", "CampaignFeature." + this.featureContentObj.getFeatureType() + ".Video", String.valueOf(this.featureContentObj.getId()));
							this.analyticsHelper.sendEvent("CampaignFeature", "CampaignFeature." + this.featureContentObj.getFeatureType() + ".Video", String.valueOf(this.featureContentObj.getId()), "view_item");
							Intent intent = new Intent(this, PlayerActivity.class);
							intent.putExtra("video_url", videUrl);
							intent.putExtra("video_title", title);
							startActivity(intent);
						}
						break;
					case "Content":
						String photoUrl = featureContentObj.getPhotoUrl();
						if(!TextUtils.isEmpty(photoUrl))
						{
							// Photo taps are logged with a ".Photo" suffix, for example
							// "CampaignFeature.FAQ_BF.Photo", so they can be told apart from
							// ".Video" taps.
							this.kpiDetailCollectHelper.collectDetailKpi("CampaignFeature", "Event", "CampaignFeature." + this.featureContentObj.getFeatureType() + ".Photo", String.valueOf(this.featureContentObj.getId()));
							this.analyticsHelper.sendEvent("CampaignFeature", "CampaignFeature." + this.featureContentObj.getFeatureType() + ".Photo", String.valueOf(this.featureContentObj.getId()), "view_item");
							// The dialog receives the raw photo resource name, and the dialog's
							// class name is used as its fragment tag.
							CampaignImageDialog dialog = CampaignImageDialog.newInstance(photoUrl);
							dialog.show(this.getSupportFragmentManager(), dialog.getClass().getName());
						}
						break;
				}
			}
		}
	}
}
