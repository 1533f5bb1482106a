/*
 * Lists the CampaignContent items of one feature type, loaded from a JSON asset named after that
 * type, and lets the user open an item's detail screen or play its video. getNewIntent passes the
 * type in. onCreate binds the RecyclerView, init reads the type and picks the toolbar title, and
 * setupRecyclerView puts an adapter over featureContentList. getFeatureContentJsonData then starts
 * a background task that parses the asset and refills that same list in place. Each resume logs a
 * screen view for the five known types, and clicks log KPI and analytics events before starting
 * CampaignFeatureDetailActivity or PlayerActivity.
 */
package com.zenveren.mayonline.myan.app.activities.breastFeeding;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.adapter.CampaignFeatureRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.JsonStreamReader;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.CampaignContent;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CampaignFeatureListActivity extends BaseActivity
{
    /**
     * Extra key that getNewIntent writes and init reads.
     */
    private static final String EXTRA_FEATURE_TYPE = "com.zenveren.mayonline.myan.app.activities.breastFeeding.CampaignFeatureListActivity.extra_content_type";

    /**
     * These values serve three purposes: they name the JSON asset, they select the toolbar title,
     * and they build the analytics labels. For example, "FAQ_BF" loads "campaign/FAQ_BF.json".
     */
    public static final String FEATURE_TYPE_1_WEEK_BF = "1weekBF";
    public static final String FEATURE_TYPE_BENEFIT_OF_BF = "benefit_ofBF";
    public static final String FEATURE_TYPE_FAQ_BF = "FAQ_BF";
    public static final String FEATURE_TYPE_STORE_B_MILK = "StoreBmilk";
    public static final String FEATURE_TYPE_HELP_BF = "HelpingBF";


    private RecyclerView recyclerView;
	private CampaignFeatureRVAdapter adapter;
	private ArrayList<CampaignContent> featureContentList;
	private String featureType;

	private static final String TAG = "CampaignFeatureListAct";

	private AnalyticsHelper analyticsHelper;
	private KpiDetailCollectHelper kpiDetailCollectHelper;

	/**
	 * Creating the list here means the adapter always has a list to wrap before any data arrives.
	 * featureType starts as an empty string until init replaces it.
	 */
	public CampaignFeatureListActivity()
	{
		this.featureContentList = new ArrayList<>();
		this.featureType = "";
	}

	public static Intent getNewIntent(final Context context, String featureType)
	{
		Intent intent = new Intent(context, CampaignFeatureListActivity.class);
		intent.putExtra(EXTRA_FEATURE_TYPE, featureType);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		bindViews();
		// init must run before setupRecyclerView, because the click listeners use the helpers it
		// creates. The adapter must exist before the load task finishes, because the task's result
		// step calls notifyDataSetChanged on it.
		init();
		setupRecyclerView();
		getFeatureContentJsonData();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every resume, so returning from a detail screen logs the screen view again.
		collectScreenViewKPI();
	}

	private void bindViews()
	{
		this.recyclerView = this.findViewById(R.id.activity_campaign_feature_list_rv);
	}

	private void setupRecyclerView()
	{
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		this.recyclerView.setLayoutManager(layoutManager);
		// The adapter wraps featureContentList itself. The load task refills that list in place,
		// so the adapter sees the new items after it is notified.
		this.adapter = new CampaignFeatureRVAdapter(this.featureContentList, CampaignFeatureListActivity.this, new CampaignFeatureRVAdapter.OnCampaignFeatureAdapterListener()
		{
			@Override
			public void onItemClicked(CampaignContent content)
			{
				// An item click is logged with the label "CampaignFeature.<type>" and the item's
				// id, and then the item is opened in the detail screen.
				kpiDetailCollectHelper.collectDetailKpi("CampaignFeature", "Event", "CampaignFeature." + content.getFeatureType(), String.valueOf(content.getId()));
				analyticsHelper.sendEvent("CampaignFeature", "CampaignFeature." + content.getFeatureType(), String.valueOf(content.getId()), "view_item");

				CampaignFeatureListActivity.this.startActivity(CampaignFeatureDetailActivity.getNewIntent(CampaignFeatureListActivity.this, content));
			}

			@Override
			public void onPlayBtnClicked(CampaignContent content)
			{
				String videUrl = content.getVideoUrl();
				String title = content.getTitle();
				// If the item has no video URL, nothing is logged and the player is not opened.
				if(!TextUtils.isEmpty(videUrl))
				{
					kpiDetailCollectHelper.collectDetailKpi("CampaignFeature", "Event", "CampaignFeature." + content.getFeatureType() + ".Video", String.valueOf(content.getId()));
					analyticsHelper.sendEvent("CampaignFeature", "CampaignFeature." + content.getFeatureType() + ".Video", String.valueOf(content.getId()), "view_item");
					Intent intent = new Intent(CampaignFeatureListActivity.this, PlayerActivity.class);
					intent.putExtra("video_url", videUrl);
					intent.putExtra("video_title", title);
					startActivity(intent);
				}
			}
		});
		this.recyclerView.setAdapter(adapter);
	}



	private void init()
	{
		this.analyticsHelper = new AnalyticsHelper(this);
		this.kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

		Bundle bundle = this.getIntent().getExtras();
		if(bundle!=null)
		{
			// The passed feature type replaces the empty default.
			this.featureType = bundle.getString(EXTRA_FEATURE_TYPE);
		}
		setupToolbar(true);
		switch (featureType)
		{
			case FEATURE_TYPE_1_WEEK_BF:
				this.setupToolbarText(getString(R.string.title_first_week_breastfeeding));
				break;
			case FEATURE_TYPE_BENEFIT_OF_BF:
				this.setupToolbarText(getString(R.string.title_advantages_of_breastfeeding));
				break;
			case FEATURE_TYPE_HELP_BF:
				this.setupToolbarText(getString(R.string.title_help_breast_feeding));
				break;
			case FEATURE_TYPE_FAQ_BF:
				this.setupToolbarText(getString(R.string.title_breastfeeding_faq));
				break;
			case FEATURE_TYPE_STORE_B_MILK:
				this.setupToolbarText(getString(R.string.title_store_breast_milk));
				break;
			// Types outside the five constants get an empty toolbar title.
			default:
				this.setupToolbarText("");
				break;
		}
	}

	private void collectScreenViewKPI()
	{
		// Only the five known types log anything; any other type sends no KPI record and no screen
		// name.
		switch (this.featureType)
		{
			case FEATURE_TYPE_HELP_BF:
				// There is no single item on this screen, so the id argument is empty and the type
				// goes into both the category and the label.
				kpiDetailCollectHelper.collectDetailKpi("CampaignFeature.HelpingBF", "Screen_View", "CampaignFeature.HelpingBF", "");
				analyticsHelper.sendScreenName("CampaignFeature.HelpingBF Screen");
				break;
			case FEATURE_TYPE_STORE_B_MILK:
				kpiDetailCollectHelper.collectDetailKpi("CampaignFeature.StoreBmilk", "Screen_View", "CampaignFeature.StoreBmilk", "");
				analyticsHelper.sendScreenName("CampaignFeature.StoreBmilk Screen");
				break;
			case FEATURE_TYPE_FAQ_BF:
				kpiDetailCollectHelper.collectDetailKpi("CampaignFeature.FAQ_BF", "Screen_View", "CampaignFeature.FAQ_BF", "");
				analyticsHelper.sendScreenName("CampaignFeature.FAQ_BF Screen");
				break;
			case FEATURE_TYPE_1_WEEK_BF:
				kpiDetailCollectHelper.collectDetailKpi("CampaignFeature.1weekBF", "Screen_View", "CampaignFeature.1weekBF", "");
				analyticsHelper.sendScreenName("CampaignFeature.1weekBF Screen");
				break;
			case FEATURE_TYPE_BENEFIT_OF_BF:
				kpiDetailCollectHelper.collectDetailKpi("CampaignFeature.benefit_ofBF", "Screen_View", "CampaignFeature.benefit_ofBF", "");
				analyticsHelper.sendScreenName("CampaignFeature.benefit_ofBF Screen");
				break;
		}
	}

	private void getFeatureContentJsonData()
	{
		try
		{
			InputStream is;
			is = getAssets().open("campaign/" + this.featureType + ".json");
			new ReadJsonFileTask(this, is).execute();
		}
		catch (IOException e)
		{
			// When the asset cannot be opened, the error is only logged, and the list stays empty.
			Log.e(TAG, "getFeatureContentJsonData: Fail!", e);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == android.R.id.home)
		{
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected int getLayoutResource()
	{
		return R.layout.activity_campaign_feature_list;
	}

	/**
	 * A static nested class with a weak reference, so a task that is still running does not hold
	 * on to the activity.
	 */
	private static class ReadJsonFileTask extends AsyncTask<Void, Void, ArrayList<CampaignContent>>
	{
		private WeakReference<CampaignFeatureListActivity> activityWeakReference;
		private InputStream inputStream;

		ReadJsonFileTask(CampaignFeatureListActivity activity, InputStream inputStream)
		{
			this.activityWeakReference = new WeakReference<>(activity);
			this.inputStream = inputStream;
		}

		@Override
		protected ArrayList<CampaignContent> doInBackground(Void... voids)
		{
			// JsonStreamReader passes each parsed object to onEachRead, and each one is appended
			// here to the result list.
			final ArrayList<CampaignContent> contents = new ArrayList<>();
			JsonStreamReader<CampaignContent> jsonStreamReader = new JsonStreamReader<CampaignContent>(this.inputStream, CampaignContent.class)
			{
				@Override
				public void onEachRead(CampaignContent content)
				{
					contents.add(content);
				}
			};
			jsonStreamReader.read();
			return contents;
		}

		@Override
		protected void onPostExecute(ArrayList<CampaignContent> campaignContents)
		{
			// An empty or null result leaves the current list and adapter unchanged.
			if(campaignContents != null && !campaignContents.isEmpty())
			{
				CampaignFeatureListActivity activity = this.activityWeakReference.get();
				// Skips the update if the activity has already been garbage collected or is
				// finishing.
				if(activity != null && !activity.isFinishing())
				{
					// Replaces the contents in place and then notifies a full refresh, because the
					// adapter holds this same list.
					activity.featureContentList.clear();
					activity.featureContentList.addAll(campaignContents);
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
