/*
 * Shows one list of COVID-19 e-module items and routes each tap to the right place. An intent
 * built by getNewIntent carries a content type and the item list. init reads both, picks the
 * toolbar text and analytics names for that type, and creates the two tracking helpers.
 * setupRecyclerView and setupData then give the list to the adapter. Its click callbacks look up
 * mContents by position and then open the detail screen, a photo slideshow or the video player,
 * logging an event through both helpers first.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.adapter.covid19.Covid19EModuleContentRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterArticleModel;

import java.util.ArrayList;

public class Covid19EModuleContentActivity extends BaseActivity {

    /**
     * Extra keys carry the class name as a prefix so they cannot clash with other extras; init
     * reads them back under the same keys.
     */
    private static final String EXTRA_E_MODULE_CONTENTS = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleContentActivity.extra_e_module_contents";
    private static final String EXTRA_E_MODULE_CONTENT_TYPE = "com.zenveren.mayonline.myan.app.activities.covid19.Covid19EModuleContentActivity.extra_e_module_content_type";

    private RecyclerView rvEModuleContents;

    private Covid19EModuleContentRVAdapter mEModuleContentRVAdapter;
    private ArrayList<Covid19ChapterArticleModel> mContents;
    private String mContentType;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private String screenNameAzure;
    private String contentTypeFA;
    private String screenNameFA;

    /**
     * contentType selects the toolbar text and analytics names in init. The contents become the
     * list rows in this order, and click positions later index into the same list.
     */
    public static Intent getNewIntent(Context context, String contentType, ArrayList<Covid19ChapterArticleModel> contents) {
        Intent intent = new Intent(context, Covid19EModuleContentActivity.class);
        intent.putExtra(EXTRA_E_MODULE_CONTENT_TYPE, contentType);
        intent.putParcelableArrayListExtra(EXTRA_E_MODULE_CONTENTS, contents);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: views are bound before the adapter is attached, init fills mContents
        // and the helpers before any click uses them, and the adapter exists before setupData
        // hands it the list.
        bindViews();
        init();
        setupRecyclerView();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the detail or player screen logs another
        // screen view.
        collectScreenViewKPI();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_covid19_e_module_content;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to whatever started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void bindViews() {
        rvEModuleContents = findViewById(R.id.rvEModuleContents);
    }

    private void init() {
        setupToolbar(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mContentType = extras.getString(EXTRA_E_MODULE_CONTENT_TYPE);
            mContents = extras.getParcelableArrayList(EXTRA_E_MODULE_CONTENTS);
        }

        // A String switch compares with equals. Only "tips", "video" and "content" get their own
        // names; any other value, for example "quiz", falls to the generic default names.
        switch (mContentType) {
            case "tips":
                setupToolbarText("မှတ်သားရန်များ");
                screenNameAzure = "Covid19EModuleTips";
                screenNameFA = "Covid19EModuleTipsScreen";
                contentTypeFA = "Covid19EModuleTips";
                break;
            case "video":
                setupToolbarText("ဗွီဒီယိုများ");
                screenNameAzure = "Covid19EModuleVideos";
                screenNameFA = "Covid19EModuleVideosScreen";
                contentTypeFA = "Covid19EModuleVideos";
                break;
            case "content":
                setupToolbarText("ဆောင်းပါးများ");
                screenNameAzure = "Covid19EModuleArticles";
                screenNameFA = "Covid19EModuleArticlesScreen";
                contentTypeFA = "Covid19EModuleArticles";
                break;
            default:
                setupToolbarText("Covid-19 E-module");
                screenNameAzure = "Covid19EModuleContents";
                screenNameFA = "Covid19EModuleContentsScreen";
                contentTypeFA = "Covid19EModuleContents";
                break;
        }
        // The helpers are created at the end of init, which runs before the first onResume calls
        // collectScreenViewKPI.
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
    }

    private void collectScreenViewKPI() {
        // For a screen view, screenNameAzure is passed as both the first and third argument with
        // an empty fourth. Events instead pass a suffixed third argument and the content id.
        kpiDetailCollectHelper.collectDetailKpi(
                screenNameAzure,
                "Screen_View",
                screenNameAzure,
                "");
        analyticsHelper.sendScreenName(screenNameFA);
    }

    private void setupRecyclerView() {
        mEModuleContentRVAdapter = new Covid19EModuleContentRVAdapter(this);
        mEModuleContentRVAdapter.setListener(new Covid19EModuleContentRVAdapter.OnCovid19EModuleContentListener() {
            @Override
            public void onItemClicked(int position) {
                // position indexes mContents directly, which relies on the adapter showing the
                // same list, in the same order, that setupData gave it.
                Covid19ChapterArticleModel content = mContents.get(position);
                // Only items with a description have a detail page; those log a Details event and
                // open it. An item with an empty description reacts only if it is a video, which
                // plays at once; a tip or article with no description does nothing.
                if (TextUtils.isEmpty(content.getDescription())) {
                    if (content.getContentType().equals("video")) {
                        playVideo(content.getVideoUrl(), content.getTitle(), content.getId());
                    }
                } else {
                    kpiDetailCollectHelper.collectDetailKpi(
                            screenNameAzure,
                            "Event",
                            screenNameAzure + ".Details",
                            String.valueOf(content.getId()));
                    analyticsHelper.sendEvent(screenNameFA,
                            contentTypeFA + ".Details",
                            String.valueOf(content.getId()),
                            "view_item");
                    startActivity(Covid19EModuleContentDetailsActivity.getNewIntent(Covid19EModuleContentActivity.this, content));
                }
            }

            @Override
            public void onPhotoClicked(int position) {
                Covid19ChapterArticleModel content = mContents.get(position);
                // A photo tap on a tip or article opens the slideshow only if its photo list is
                // non-empty. A video plays, and any other content type is ignored.
                switch (content.getContentType()) {
                    case "tips":
                    case "content":
                        if (content.getPhotoUrl() != null && !content.getPhotoUrl().isEmpty()) {
                            kpiDetailCollectHelper.collectDetailKpi(
                                    screenNameAzure,
                                    "Event",
                                    screenNameAzure + ".Photo",
                                    String.valueOf(content.getId()));
                            analyticsHelper.sendEvent(screenNameFA,
                                    contentTypeFA + ".Photo",
                                    String.valueOf(content.getId()),
                                    "view_item");
                            // The dialog is shown through a new fragment transaction under the tag
                            // "slideshow".
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            SlideshowDialogFragment newFragment = SlideshowDialogFragment.
                                    newInstance(content.getPhotoUrl(), 0, false, false, null);
                            newFragment.show(ft, "slideshow");
                        }
                        break;
                    case "video":
                        playVideo(content.getVideoUrl(), content.getTitle(), content.getId());
                        break;
                }
            }
        });
        rvEModuleContents.setAdapter(mEModuleContentRVAdapter);
    }

    private void setupData() {
        // The whole list is handed over once, from onCreate; nothing reloads it later.
        mEModuleContentRVAdapter.setContents(mContents);
    }

    private void playVideo(String videoUrl, String videoTitle, int contentId) {
        // Both events are logged before the URL check, so tapping a video whose URL is empty still
        // counts as a Play even though only a toast appears.
        kpiDetailCollectHelper.collectDetailKpi(
                screenNameAzure,
                "Event",
                screenNameAzure + ".Play",
                String.valueOf(contentId));
        analyticsHelper.sendEvent(screenNameFA,
                contentTypeFA + ".Play",
                String.valueOf(contentId),
                "view_item");
        if (!TextUtils.isEmpty(videoUrl)) {
            Intent intent = new Intent(Covid19EModuleContentActivity.this, PlayerActivity.class);
            // The URL is trimmed of surrounding whitespace before being passed under the
            // "video_url" key, with the title under "video_title".
            intent.putExtra("video_url", videoUrl.trim());
            intent.putExtra("video_title", videoTitle);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Video url is null!", Toast.LENGTH_SHORT).show();
        }
    }

}
