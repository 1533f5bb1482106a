/*
 * Shows a vertical list of NRC video entries whose content depends on the stored language setting.
 * onCreate sets up the toolbar and binds the RecyclerView, then init records a screen-view KPI,
 * picks the toolbar title and one list builder by language, and passes the built list and the
 * screen width to NRCVideoAdapter. Each builder replaces nrcVideoList with a new list of
 * NRCVideoModel entries filled from string resources. The default builder gives seven entries,
 * while the Shan, Kachin and TaAung builders each give five entries with ids 3 to 7. A screen-name
 * analytics event is sent on every resume.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NRCVideoAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCVideoModel;

import java.util.ArrayList;

public class NRCVideoActivity extends BaseActivity {

    /**
     * Set in bindViews and configured in init, so bindViews has to run first or init throws a
     * NullPointerException.
     */
    private RecyclerView rvNRCVideo;
    /**
     * Entries handed to the adapter. Each setup method assigns a fresh ArrayList instead of
     * clearing this one, so the adapter receives whichever list existed when init constructed it.
     */
    private ArrayList<NRCVideoModel> nrcVideoList;

    /**
     * Supplies this screen's layout resource through BaseActivity's hook.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_nrc_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        // Order matters here: bindViews sets rvNRCVideo, and init then uses it, building the list
        // before it creates the adapter.
        bindViews();
        init();
        setupNRCVideo();
    }

    /**
     * Runs each time the screen returns to the foreground, so the screen name is reported again
     * every time, whereas the KPI in init is sent only once per creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // track analytics
        new AnalyticsHelper(this).sendScreenName("NRC_VideoScreen");
    }

    private void bindViews() {
        rvNRCVideo = findViewById(R.id.rv_nrc_video);
    }

    /**
     * Records the screen view and chooses the title and entries by the saved language. It then
     * attaches a LinearLayoutManager and an adapter built from the chosen list and the display
     * width.
     */
    private void init() {
        SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(this);

        // Send Kpi
        KpiDetailCollectHelper kpiHelper = new KpiDetailCollectHelper(this);
        // Logged once per onCreate, before any list exists; the detail value is passed as an empty
        // string.
        kpiHelper.collectDetailKpi("NRC_Video", "Screen_View", "NRC Video", "");

        // Matching is exact and case-sensitive, and any value not listed falls to the default
        // branch. A null value would make this String switch throw a NullPointerException, so
        // getLanguage() must return a non-null value.
        switch (sharePreferenceManager.getLanguage()){
            case "Shan":
                // Shan alone goes through setupToolbarTextForShan; the other branches share
                // setupToolbarText.
                setupToolbarTextForShan(getResources().getString(R.string.txt_nrc_video_title_shan));
                setupNRCVideoForShan();
                break;
            case "Kachin":
                setupToolbarText(getResources().getString(R.string.txt_nrc_video_title_kachin));
                setupNRCVideoForKachin();
                break;
            case "TaAung":
                setupToolbarText(getResources().getString(R.string.txt_nrc_video_title_taaung));
                setupNRCVideoForTaaung();
                break;
            default:
                setupToolbarText(getResources().getString(R.string.txt_nrc_video_title));
                setupNRCVideo();
                break;
        }


        // Reads the default display's size into a Point; only its x value, the width in pixels, is
        // passed on to the adapter.
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        int width = point.x;

        rvNRCVideo.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the list assigned by the switch above, so the language builder must
        // run before this line.
        NRCVideoAdapter nrcVideoAdapter = new NRCVideoAdapter(this, nrcVideoList, width);
        rvNRCVideo.setAdapter(nrcVideoAdapter);
    }

    /**
     * Builds the default list of seven entries with ids 1 to 7, each with a title, photo URL and
     * video URL from string resources. Only entries 1 to 4 get a description; entries 5 to 7 leave
     * it unset on the model.
     */
    private void setupNRCVideo() {
        nrcVideoList = new ArrayList<>();

        NRCVideoModel nrcVideoModel1 = new NRCVideoModel();
        nrcVideoModel1.setId(1);
        nrcVideoModel1.setTitle(getString(R.string.nrc_video_one_title));
        nrcVideoModel1.setDescription(getString(R.string.nrc_video_one_desc));
        nrcVideoModel1.setPhotoUrl(getString(R.string.nrc_video_one_img_url));
        nrcVideoModel1.setVideoUrl(getString(R.string.nrc_video_one_video_url));

        NRCVideoModel nrcVideoModel2 = new NRCVideoModel();
        nrcVideoModel2.setId(2);
        nrcVideoModel2.setTitle(getString(R.string.nrc_video_two_title));
        nrcVideoModel2.setDescription(getString(R.string.nrc_video_two_desc));
        nrcVideoModel2.setPhotoUrl(getString(R.string.nrc_video_two_img_url));
        nrcVideoModel2.setVideoUrl(getString(R.string.nrc_video_two_video_url));

        NRCVideoModel nrcVideoModel3 = new NRCVideoModel();
        nrcVideoModel3.setId(3);
        nrcVideoModel3.setTitle(getString(R.string.nrc_video_three_title));
        nrcVideoModel3.setDescription(getString(R.string.nrc_video_three_desc));
        nrcVideoModel3.setPhotoUrl(getString(R.string.nrc_video_three_img_url));
        nrcVideoModel3.setVideoUrl(getString(R.string.nrc_video_three_video_url));

        NRCVideoModel nrcVideoModel4 = new NRCVideoModel();
        nrcVideoModel4.setId(4);
        nrcVideoModel4.setTitle(getString(R.string.nrc_video_four_title));
        nrcVideoModel4.setDescription(getString(R.string.nrc_video_four_desc));
        nrcVideoModel4.setPhotoUrl(getString(R.string.nrc_video_four_img_url));
        nrcVideoModel4.setVideoUrl(getString(R.string.nrc_video_four_video_url));

        // From here on no description is set, unlike entries 1 to 4.
        NRCVideoModel nrcVideoModel5 = new NRCVideoModel();
        nrcVideoModel5.setId(5);
        nrcVideoModel5.setTitle(getString(R.string.nrc_video_five_title));
        nrcVideoModel5.setPhotoUrl(getString(R.string.nrc_video_five_img_url));
        nrcVideoModel5.setVideoUrl(getString(R.string.nrc_video_five_video_url));

        NRCVideoModel nrcVideoModel6 = new NRCVideoModel();
        nrcVideoModel6.setId(6);
        nrcVideoModel6.setTitle(getString(R.string.nrc_video_six_title));
        nrcVideoModel6.setPhotoUrl(getString(R.string.nrc_video_six_img_url));
        nrcVideoModel6.setVideoUrl(getString(R.string.nrc_video_six_video_url));

        NRCVideoModel nrcVideoModel7 = new NRCVideoModel();
        nrcVideoModel7.setId(7);
        nrcVideoModel7.setTitle(getString(R.string.nrc_video_seven_title));
        nrcVideoModel7.setPhotoUrl(getString(R.string.nrc_video_seven_img_url));
        nrcVideoModel7.setVideoUrl(getString(R.string.nrc_video_seven_video_url));


        // Insertion order is display order, so the list runs from id 1 through id 7.
        nrcVideoList.add(nrcVideoModel1);
        nrcVideoList.add(nrcVideoModel2);
        nrcVideoList.add(nrcVideoModel3);
        nrcVideoList.add(nrcVideoModel4);
        nrcVideoList.add(nrcVideoModel5);
        nrcVideoList.add(nrcVideoModel6);
        nrcVideoList.add(nrcVideoModel7);
    }

    /**
     * Builds the Shan list: five entries with ids 3 to 7 and no descriptions. Titles and video
     * URLs come from the _shan string resources, while photo URLs reuse the default entries' image
     * resources, so changing a default image also changes it here.
     */
    private void setupNRCVideoForShan() {
        nrcVideoList = new ArrayList<>();

        NRCVideoModel nrcVideoModel3 = new NRCVideoModel();
        nrcVideoModel3.setId(3);
        nrcVideoModel3.setTitle(getString(R.string.nrc_video_three_title_shan));
        nrcVideoModel3.setPhotoUrl(getString(R.string.nrc_video_three_img_url));
        nrcVideoModel3.setVideoUrl(getString(R.string.nrc_video_three_video_url_shan));

        NRCVideoModel nrcVideoModel4 = new NRCVideoModel();
        nrcVideoModel4.setId(4);
        nrcVideoModel4.setTitle(getString(R.string.nrc_video_four_title_shan));
        nrcVideoModel4.setPhotoUrl(getString(R.string.nrc_video_four_img_url));
        nrcVideoModel4.setVideoUrl(getString(R.string.nrc_video_four_video_url_shan));

        NRCVideoModel nrcVideoModel5 = new NRCVideoModel();
        nrcVideoModel5.setId(5);
        nrcVideoModel5.setTitle(getString(R.string.nrc_video_five_title_shan));
        nrcVideoModel5.setPhotoUrl(getString(R.string.nrc_video_five_img_url));
        nrcVideoModel5.setVideoUrl(getString(R.string.nrc_video_five_video_url_shan));

        NRCVideoModel nrcVideoModel6 = new NRCVideoModel();
        nrcVideoModel6.setId(6);
        nrcVideoModel6.setTitle(getString(R.string.nrc_video_six_title_shan));
        nrcVideoModel6.setPhotoUrl(getString(R.string.nrc_video_six_img_url));
        nrcVideoModel6.setVideoUrl(getString(R.string.nrc_video_six_video_url_shan));

        NRCVideoModel nrcVideoModel7 = new NRCVideoModel();
        nrcVideoModel7.setId(7);
        nrcVideoModel7.setTitle(getString(R.string.nrc_video_seven_title_shan));
        nrcVideoModel7.setPhotoUrl(getString(R.string.nrc_video_seven_img_url));
        nrcVideoModel7.setVideoUrl(getString(R.string.nrc_video_seven_video_url_shan));

        // Ids 3 through 7 in order; entries 1 and 2 of the default list have no counterpart in
        // this list.
        nrcVideoList.add(nrcVideoModel3);
        nrcVideoList.add(nrcVideoModel4);
        nrcVideoList.add(nrcVideoModel5);
        nrcVideoList.add(nrcVideoModel6);
        nrcVideoList.add(nrcVideoModel7);
    }

    /**
     * Same shape as the Shan builder: ids 3 to 7 with _kachin titles and video URLs, the shared
     * default image URLs, and no descriptions.
     */
    private void setupNRCVideoForKachin() {
        nrcVideoList = new ArrayList<>();

        NRCVideoModel nrcVideoModel3 = new NRCVideoModel();
        nrcVideoModel3.setId(3);
        nrcVideoModel3.setTitle(getString(R.string.nrc_video_three_title_kachin));
        nrcVideoModel3.setPhotoUrl(getString(R.string.nrc_video_three_img_url));
        nrcVideoModel3.setVideoUrl(getString(R.string.nrc_video_three_video_url_kachin));

        NRCVideoModel nrcVideoModel4 = new NRCVideoModel();
        nrcVideoModel4.setId(4);
        nrcVideoModel4.setTitle(getString(R.string.nrc_video_four_title_kachin));
        nrcVideoModel4.setPhotoUrl(getString(R.string.nrc_video_four_img_url));
        nrcVideoModel4.setVideoUrl(getString(R.string.nrc_video_four_video_url_kachin));

        NRCVideoModel nrcVideoModel5 = new NRCVideoModel();
        nrcVideoModel5.setId(5);
        nrcVideoModel5.setTitle(getString(R.string.nrc_video_five_title_kachin));
        nrcVideoModel5.setPhotoUrl(getString(R.string.nrc_video_five_img_url));
        nrcVideoModel5.setVideoUrl(getString(R.string.nrc_video_five_video_url_kachin));

        NRCVideoModel nrcVideoModel6 = new NRCVideoModel();
        nrcVideoModel6.setId(6);
        nrcVideoModel6.setTitle(getString(R.string.nrc_video_six_title_kachin));
        nrcVideoModel6.setPhotoUrl(getString(R.string.nrc_video_six_img_url));
        nrcVideoModel6.setVideoUrl(getString(R.string.nrc_video_six_video_url_kachin));

        NRCVideoModel nrcVideoModel7 = new NRCVideoModel();
        nrcVideoModel7.setId(7);
        nrcVideoModel7.setTitle(getString(R.string.nrc_video_seven_title_kachin));
        nrcVideoModel7.setPhotoUrl(getString(R.string.nrc_video_seven_img_url));
        nrcVideoModel7.setVideoUrl(getString(R.string.nrc_video_seven_video_url_kachin));

        nrcVideoList.add(nrcVideoModel3);
        nrcVideoList.add(nrcVideoModel4);
        nrcVideoList.add(nrcVideoModel5);
        nrcVideoList.add(nrcVideoModel6);
        nrcVideoList.add(nrcVideoModel7);
    }

    /**
     * Same shape again with _taaung resources. The language key matched in init is "TaAung", while
     * the resource suffix is lowercase.
     */
    private void setupNRCVideoForTaaung() {
        nrcVideoList = new ArrayList<>();

        NRCVideoModel nrcVideoModel3 = new NRCVideoModel();
        nrcVideoModel3.setId(3);
        nrcVideoModel3.setTitle(getString(R.string.nrc_video_three_title_taaung));
        nrcVideoModel3.setPhotoUrl(getString(R.string.nrc_video_three_img_url));
        nrcVideoModel3.setVideoUrl(getString(R.string.nrc_video_three_video_url_taaung));

        NRCVideoModel nrcVideoModel4 = new NRCVideoModel();
        nrcVideoModel4.setId(4);
        nrcVideoModel4.setTitle(getString(R.string.nrc_video_four_title_taaung));
        nrcVideoModel4.setPhotoUrl(getString(R.string.nrc_video_four_img_url));
        nrcVideoModel4.setVideoUrl(getString(R.string.nrc_video_four_video_url_taaung));

        NRCVideoModel nrcVideoModel5 = new NRCVideoModel();
        nrcVideoModel5.setId(5);
        nrcVideoModel5.setTitle(getString(R.string.nrc_video_five_title_taaung));
        nrcVideoModel5.setPhotoUrl(getString(R.string.nrc_video_five_img_url));
        nrcVideoModel5.setVideoUrl(getString(R.string.nrc_video_five_video_url_taaung));

        NRCVideoModel nrcVideoModel6 = new NRCVideoModel();
        nrcVideoModel6.setId(6);
        nrcVideoModel6.setTitle(getString(R.string.nrc_video_six_title_taaung));
        nrcVideoModel6.setPhotoUrl(getString(R.string.nrc_video_six_img_url));
        nrcVideoModel6.setVideoUrl(getString(R.string.nrc_video_six_video_url_taaung));

        NRCVideoModel nrcVideoModel7 = new NRCVideoModel();
        nrcVideoModel7.setId(7);
        nrcVideoModel7.setTitle(getString(R.string.nrc_video_seven_title_taaung));
        nrcVideoModel7.setPhotoUrl(getString(R.string.nrc_video_seven_img_url));
        nrcVideoModel7.setVideoUrl(getString(R.string.nrc_video_seven_video_url_taaung));

        nrcVideoList.add(nrcVideoModel3);
        nrcVideoList.add(nrcVideoModel4);
        nrcVideoList.add(nrcVideoModel5);
        nrcVideoList.add(nrcVideoModel6);
        nrcVideoList.add(nrcVideoModel7);
    }

    /**
     * The toolbar's home button closes this screen and consumes the event; every other item goes
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
