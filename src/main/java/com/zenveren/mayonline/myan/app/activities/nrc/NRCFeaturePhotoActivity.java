/*
 * Shows a two-column grid of photo strings for one phone book entry passed in the "featureObj"
 * extra, with the entry's title as the toolbar text. init reads the stored language, creates the
 * analytics and KPI helpers, sizes each cell to half the screen width, and fills
 * nrcFeaturePhotoList from string resources chosen by entry id and language. onResume relies on
 * init having already created analyticsHelper. Tapping a cell reaches clickPhotoDetail, which logs
 * the position and opens a slideshow starting at that cell.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NRCFeaturePhotoAdapter;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCFeatureModel;

import java.util.ArrayList;

/**
 * Registers itself with the adapter in init, so cell taps arrive at clickPhotoDetail with the
 * cell's position.
 */
public class NRCFeaturePhotoActivity extends BaseActivity implements NRCFeaturePhotoAdapter.OnClickDetailListener {

    private RecyclerView rvNRCFeaturePhoto;

    private NRCFeatureModel nrcFeatureModel;
    /**
     * The two photo methods fill this list in place after the adapter is built over it. Its order
     * is the order of the cells in the grid and of the pages in the slideshow.
     */
    private ArrayList<String> nrcFeaturePhotoList;

    /**
     * Created in init and used by onResume and clickPhotoDetail. onCreate runs init before any
     * onResume, so the field is set by the time onResume reads it.
     */
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    @Override
    protected int getLayoutResource() { return R.layout.activity_nrc_feature_photo; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);

        bindViews();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("NRC_PhotoListScreen");
    }

    private void bindViews() {
        rvNRCFeaturePhoto = (RecyclerView) findViewById(R.id.rv_nrc_feature_photo);
    }

    private void init() {

        SharePreferenceManager shareManager = new SharePreferenceManager(this);
        String language = shareManager.getLanguage();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // Needs the entry sent under "featureObj". Without extras or that key, nrcFeatureModel
            // stays null and the getId() switch below throws NullPointerException.
            nrcFeatureModel = extras.getParcelable("featureObj");
            if (nrcFeatureModel != null) {

                // Only "Shan" changes the toolbar method; every other language, Kachin included,
                // uses setupToolbarText.
                if (language.equals("Shan")) {
                    setupToolbarTextForShan(nrcFeatureModel.getTitle());
                } else {
                    setupToolbarText(nrcFeatureModel.getTitle());
                }

            }

        }

        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("NRC_Photo_List", "Screen_View", "NRC Photo List", "");

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Half the screen width in pixels, by integer division, to match the two grid columns. A
        // 1080 px wide display gives 540 per cell, and so does a 1081 px one.
        int itemWidth = size.x / 2;

        nrcFeaturePhotoList = new ArrayList<>();
        rvNRCFeaturePhoto.setLayoutManager(new GridLayoutManager(this, 2));
        NRCFeaturePhotoAdapter nrcFeaturePhotoAdapter = new NRCFeaturePhotoAdapter(nrcFeaturePhotoList, itemWidth);
        rvNRCFeaturePhoto.setAdapter(nrcFeaturePhotoAdapter);

        nrcFeaturePhotoAdapter.setListener(this);

        // Only ids 1001 and 1002 load photos; any other id leaves the grid empty.
        switch (nrcFeatureModel.getId()) {
            case 1001:
                lawPhonePhotoByLanguage(language);
                break;

            case 1002:
                otherOrgPhonePhotoByLanguage(language);
                break;
        }

        // The entries were added straight to the list after the adapter was set, so a full refresh
        // is what makes the grid show them.
        nrcFeaturePhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Adds two photo strings in each branch; the default branch covers every language other than
     * Kachin and Shan.
     */
    private void lawPhonePhotoByLanguage(String language) {

        switch (language){
            default:
                nrcFeaturePhotoList.add(this.getString(R.string.url_ph_1_p_1));
                nrcFeaturePhotoList.add(this.getString(R.string.url_ph_1_p_2));
                break;

            case "Kachin":
                nrcFeaturePhotoList.add(this.getString(R.string.url_ph_1_p_1_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_ph_1_p_2_kc));
                break;

            case "Shan":
                nrcFeaturePhotoList.add(this.getString(R.string.url_ph_1_p_1_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_ph_1_p_2_shan));
                break;

        }

    }

    /**
     * Adds eleven strings for default and for Shan, but twelve for Kachin, which has an extra
     * url_mon_p_4_kc after the third mon entry. From index 9 onward, the same position therefore
     * names a different resource in Kachin than in the other languages.
     */
    private void otherOrgPhonePhotoByLanguage(String language) {

        switch (language){
            default:
                nrcFeaturePhotoList.add(this.getString(R.string.url_namati));
                nrcFeaturePhotoList.add(this.getString(R.string.url_norwegian_p_1));
                nrcFeaturePhotoList.add(this.getString(R.string.url_norwegian_p_2));
                nrcFeaturePhotoList.add(this.getString(R.string.url_kachin));
                nrcFeaturePhotoList.add(this.getString(R.string.url_kayin));
                nrcFeaturePhotoList.add(this.getString(R.string.url_rakhine));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_1));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_2));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_3));
                nrcFeaturePhotoList.add(this.getString(R.string.url_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_woman_org));
                break;

            case "Kachin":
                nrcFeaturePhotoList.add(this.getString(R.string.url_namati_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_norwegian_p_1_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_norwegian_p_2_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_kachin_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_kayin_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_rakhine_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_1_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_2_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_3_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_4_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_shan_kc));
                nrcFeaturePhotoList.add(this.getString(R.string.url_woman_org_kc));
                break;

            case "Shan":
                nrcFeaturePhotoList.add(this.getString(R.string.url_namati_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_norwegian_p_1_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_norwegian_p_2_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_kachin_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_kayin_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_rakhine_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_1_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_2_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_mon_p_3_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_shan_shan));
                nrcFeaturePhotoList.add(this.getString(R.string.url_woman_org_shan));
                break;

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * position is the tapped cell's index in nrcFeaturePhotoList. It is logged to both KPI and
     * analytics, then used as the slideshow's starting index.
     */
    @Override
    public void clickPhotoDetail(int position) {

        kpiDetailCollectHelper.collectDetailKpi("NRC_Photo_List", "Event", "NRC_Photo_List", "Photo Position : " + position);
        analyticsHelper.sendEvent("NRC_FeatureListScreen", "NRC Photo List", "Photo Position : " + position, "view_item");

        // The dialog gets a copy of the whole list, not only the tapped photo, so later changes to
        // nrcFeaturePhotoList do not reach it.
        ArrayList<String> photoList = new ArrayList<>(nrcFeaturePhotoList);

        if (!photoList.isEmpty()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(photoList, position, false, false, null);
            newFragment.show(ft, "slideshow");
        }
    }

}
