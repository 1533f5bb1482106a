/*
 * Shows a nutrition screen with a list of videos and an optional photo slider, both passed in
 * through the launching intent's extras. onCreate runs a fixed sequence: it binds views, reads the
 * extras and creates the helpers, sets the localized section titles, then builds the toolbar, the
 * video list and the slider. The list and slider steps depend on the lists and helpers that
 * initialize fills. Each video tap marks its id in a shared SparseBooleanArray and opens
 * PlayerActivity, and each photo tap opens a slideshow dialog at that photo. Leaving through back
 * or the toolbar home button sets RESULT_OK only when every listed video was opened.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.adapter.NutritionVideoRVAdapter;
import com.zenveren.mayonline.myan.app.customui.NutritionSliderView;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionArticleModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionPictorialModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class NutritionVideoActivity extends AppCompatActivity {

    /**
     * Intent extra keys read in initialize: EXTRA_VIDEO and EXTRA_PICTORIAL carry parcelable array
     * lists, and EXTRA_TITLE carries the toolbar title string.
     */
    public static final String EXTRA_VIDEO = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionVideoActivity.video";
    public static final String EXTRA_PICTORIAL = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionVideoActivity.pictorial";
    public static final String EXTRA_TITLE = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionVideoActivity.title";

    private ArrayList<NutritionArticleModel> nutritionVideoList;
    private ArrayList<NutritionPictorialModel> pictorialList;
    /**
     * Keyed by video id, the value is whether that video was opened from this screen.
     * setupVideosRV seeds it with false, the item click sets true, and areAllViewed reads it.
     */
    private SparseBooleanArray detailClicked;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private Toolbar toolbar;
    private MMTextView tvToolbarTitle;
    private RecyclerView rvVideos;
    private MMTextView tvSliderTitle;
    private MMTextView tvVideoTitle;
    private SliderLayout photoSlider;
    private LinearLayout llMain;
    private LinearLayout llEmptyView;

    /**
     * Overwritten by the EXTRA_TITLE extra whenever extras exist, then shown in the custom toolbar
     * text view.
     */
    private String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_video);

        // Order matters: bindViews must run before initialize toggles visibilities. initialize
        // must run before the setup calls, which use the lists, detailClicked and both helpers it
        // creates.
        bindViews();
        initialize();
        setTextWithLanguage();
        setupToolbar();
        setupVideosRV();
        setupPhotoSlider();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Sent on every resume, so coming back from PlayerActivity reports the screen again.
        analyticsHelper.sendScreenName("NutritionVideoScreen");
    }

    private void bindViews(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvToolbarTitle = (MMTextView) findViewById(R.id.toolbar_title);
        rvVideos = (RecyclerView) findViewById(R.id.activity_nutrition_video_rvVideos);
        tvSliderTitle = (MMTextView) findViewById(R.id.activity_nutrition_video_slider_title);
        tvVideoTitle = (MMTextView) findViewById(R.id.activity_nutrition_video_title);
        photoSlider = (SliderLayout) findViewById(R.id.activity_nutrition_video_image_slider);
        llMain = (LinearLayout) findViewById(R.id.activity_nutrition_video_ll_main);
        llEmptyView = (LinearLayout) findViewById(R.id.activity_nutrition_video_ll_empty);
    }

    private void initialize(){
        Bundle bundle = getIntent().getExtras();
        // Without extras both lists stay null and the containers keep their layout visibility.
        // setupPhotoSlider then returns early, and setupVideosRV skips seeding detailClicked.
        if(bundle != null){
            title = bundle.getString(EXTRA_TITLE);
            nutritionVideoList = bundle.getParcelableArrayList(EXTRA_VIDEO);
            pictorialList = bundle.getParcelableArrayList(EXTRA_PICTORIAL);

            // The slider and its heading are hidden together when there are no pictorials.
            if(pictorialList == null || pictorialList.isEmpty()){
                tvSliderTitle.setVisibility(View.GONE);
                photoSlider.setVisibility(View.GONE);
            }else{
                tvSliderTitle.setVisibility(View.VISIBLE);
                photoSlider.setVisibility(View.VISIBLE);
            }

            // An absent or empty video list swaps the main container for the empty view.
            if(nutritionVideoList == null || nutritionVideoList.isEmpty()){
                llMain.setVisibility(View.GONE);
                llEmptyView.setVisibility(View.VISIBLE);
            }else{
                llMain.setVisibility(View.VISIBLE);
                llEmptyView.setVisibility(View.GONE);
            }
        }
        // These are created whether or not extras exist, because later setup steps, click
        // listeners and onResume call into them unconditionally.
        detailClicked = new SparseBooleanArray();
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);

        // Records one screen-view KPI each time the activity is created.
        kpiDetailCollectHelper.collectDetailKpi("NutritionVideo", "Screen_View", "NutritionVideo", "");
    }

    private void setTextWithLanguage(){
        String lang = new SharePreferenceManager(this).getLanguage();
        String videoTitle;
        String sliderTitle;

        // The stored language name picks both section titles at once. Any name not matched by a
        // case falls through to the default pair.
        switch (lang){
            case "Rakhine":
                videoTitle = "\u1017\u102e\u1012\u102e\u101a\u102d\u102f";
                sliderTitle = "\u101b\u102f\u1015\u103a\u1015\u103c\u1019\u103e\u1010\u103a\u1005\u102f\u1010\u102d";
                break;
            case "Kayah":
                videoTitle = "\ua920\ua924\ua92c\ua918\ua924\ua92c\ua91b\ua925\ua92c";
                sliderTitle = "\ua912\ua91f\ua922\ua927\ua92c\ua91a\ua922\ua92d\ua91c\ua91f\ua90c\ua923\ua92d \ua915\ua922\ua929\ua914\ua922 \ua910\ua91f\ua922\ua910\ua91f\ua925\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
                break;
            case "Chin":
                videoTitle = "Video";
                sliderTitle = "Muicuang konglam pawl ";
                break;
            case "Mon":
                videoTitle ="ရုပ်ဂမျိုၚ်";
                sliderTitle ="လိက်သမ္တီသီုဗီုရုပ်";
                break;
            case "SakawKayin":
                videoTitle = "\u1018\u1036\u1062\u103a\u1012\u1036\u1062\u103a\u1021\u102d\u1063\u103a (\u1010\u1062\u103a\u1002\u102e\u1064\u1019\u1030)";
                sliderTitle = "\u1010\u1062\u103a\u1019\u1064\u1014\u102e\u1063\u103a \u1015\u1062\u103a\u1016\u103b\u102b\u101c\u1062 \u1010\u1062\u103a\u1002\u102e\u1064";
                break;
            case "PoeKayin":
                videoTitle = "\u1017\u1031\u101d\u103a\u100d\u1031\u101d\u103a\u101a\u102d\u102f\u101d\u103a";
                sliderTitle = "\u100d\u102f\u1002\u103a\u100f\u1032\u101f\u103e\u1004\u103a \u1011\u1036\u1004\u103a\u100f\u102c\u1004\u103a\u1038\u1015\u1039\u1000\u102f\u1036\u101c\u103a\u102f\u1016\u1038";
                break;
            case "Kachin":
                videoTitle ="video";
                sliderTitle ="hkrang madun matsing hpa ni";
                break;
            case "Shan":
                videoTitle = "\u1076\u1085\u1015\u103a\u1038\u1081\u1062\u1004\u103a\u1088\u1010\u1030\u1004\u103a\u1089\u107c\u102d\u102f\u1004\u103a";
                sliderTitle = "\u1010\u1030\u101d\u103a\u1081\u1062\u1004\u103a\u1088\u1015\u1062\u1086\u1038\u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1010\u103d\u1004\u103a\u1038\u1075\u102d\u102f\u1019\u103a\u1038 ";
                break;
            default:
                videoTitle = "\u1017\u102e\u1012\u102e\u101a\u102d\u102f";
                sliderTitle = "\u101b\u102f\u1015\u103a\u1015\u103c\u1019\u103e\u1010\u103a\u1005\u102f\u1019\u103b\u102c\u1038";
                break;
        }

        // Each title is set and then passed to mmtext.prepareView with the same arguments, so both
        // headings are prepared the same way.
        tvVideoTitle.setMyanmarText(videoTitle);
        mmtext.prepareView(this, tvVideoTitle, 1, true, true);

        tvSliderTitle.setMyanmarText(sliderTitle);
        mmtext.prepareView(this, tvSliderTitle, 1, true, true);
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);

        // The title is blanked on the action bar so only the custom MMTextView shows it. If there
        // is no action bar, the custom title is not set either.
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");

            tvToolbarTitle.setMyanmarText(title);
        }
    }

    private void setupPhotoSlider(){
        // A null list stops here. An empty list passes through, sorts nothing and adds no slides.
        if(pictorialList == null){
            return;
        }

        // order pictorials by the leading number of the sixth path segment of the photo url
        Collections.sort(pictorialList, new Comparator<NutritionPictorialModel>() {
            @Override
            public int compare(NutritionPictorialModel o1, NutritionPictorialModel o2) {
                // Splitting on "/" makes index 5 the sixth segment. For a URL with a scheme, index
                // 1 is the empty piece between the two slashes.
                String[] temp1 = TextUtils.split(o1.getPhotoPes(), "/");
                String[] temp2 = TextUtils.split(o2.getPhotoPes(), "/");

                String[] finalTemp1 = TextUtils.split(temp1[5], "-");
                String[] finalTemp2 = TextUtils.split(temp2[5], "-");

                int res;
                try {
                    // Only the text before the first "-" is parsed, and it is compared as a
                    // number. For example, "12-a.jpg" against "3-b.jpg" gives 12 > 3, so the
                    // second photo sorts first, where string order would put "12" first.
                    int i1 = Integer.parseInt(finalTemp1[0]);
                    int i2 = Integer.parseInt(finalTemp2[0]);

                    if(i1 < i2){
                        res = -1;
                    }else if(i1 == i2){
                        res =0;
                    }else{
                        res =1;
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    res = 0;
                }

                return res;
            }
        });

        // Built after sorting, so each URL's index here equals the slide position stored in its
        // bundle. That lets the slideshow open on the tapped image.
        ArrayList<String> imageList = new ArrayList<>();
        for(NutritionPictorialModel fp: pictorialList) {
            imageList.add(fp.getPhotoPes());
        }

        for(int i =0; i< pictorialList.size(); i++){
            NutritionSliderView textSliderView = new NutritionSliderView(this);
            textSliderView
                    .image(pictorialList.get(i).getPhotoPes())
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .empty(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                        @Override
                        public void onSliderClick(BaseSliderView slider) {
                            // Reads back the index stored in the slide's bundle. The same index
                            // selects the pictorial for its id and the start image of the dialog.
                            int position = slider.getBundle().getInt("position",-1);

                            String pictorialId = String.valueOf(pictorialList.get(slider.getBundle().getInt("position",-1)).getId());

                            kpiDetailCollectHelper.collectDetailKpi("NutritionVideo", "Event", "NutritionVideo.PictorialId", pictorialId);
                            // Each tap reports the pictorial id to both the KPI helper and
                            // analytics before the dialog opens.
                            analyticsHelper.sendEvent("NutritionVideoScreen", "NutritionVideo.PictorialId", pictorialId, "view_item");

                            // launch dialog
                            if(!pictorialList.isEmpty()){
                                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                                SlideshowDialogFragment.newInstance(imageList, position, false, false, null).show(ft, "slideshow");
                            }
                        }
                    });

            // position is read back in the click listener
            textSliderView.bundle(new Bundle());
            // The index is stored per slide because the click callback receives only the
            // BaseSliderView, not its loop position.
            textSliderView.getBundle().putInt("position",i);

            photoSlider.addSlider(textSliderView);
        }

        // Applies to the whole slider after all slides are added: accordion page transition and
        // the description animation.
        photoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        photoSlider.setCustomAnimation(new DescriptionAnimation());
        photoSlider.setDuration(4000);
    }

    private void setupVideosRV(){
        rvVideos.setLayoutManager(new LinearLayoutManager(this));

        // Every id starts as unviewed. SparseBooleanArray.append with a repeated id overwrites the
        // earlier entry, so duplicate ids count once.
        if(nutritionVideoList != null){
            for(NutritionArticleModel av : nutritionVideoList){
                detailClicked.append(av.getId(), false);
            }
        }

        NutritionVideoRVAdapter adapter = new NutritionVideoRVAdapter(nutritionVideoList, this, new NutritionVideoRVAdapter.NutritionVideoAdapterListener() {
            @Override
            public void onItemClicked(NutritionArticleModel nutritionVideoModel) {
                // Marking happens before the player launches. For ids 3 and 7, tapping only 3
                // leaves 7 false, so areAllViewed still fails.
                detailClicked.put(nutritionVideoModel.getId(), true);

                kpiDetailCollectHelper.collectDetailKpi("NutritionVideo", "Event", "NutritionVideo.VideoId", String.valueOf(nutritionVideoModel.getId()));
                analyticsHelper.sendEvent("NutritionVideoScreen", "NutritionVideo.VideoId",String.valueOf(nutritionVideoModel.getId()), "view_item");

                Intent intent = new Intent(NutritionVideoActivity.this, PlayerActivity.class);
                // PlayerActivity receives the URL and title under plain string keys, not the
                // EXTRA_ constants above.
                intent.putExtra("video_url", nutritionVideoModel.getVideoUrl());
                intent.putExtra("video_title", nutritionVideoModel.getTitle());
                startActivity(intent);
            }
        });
        rvVideos.setAdapter(adapter);
        // Nested scrolling is turned off so the list scrolls with its surrounding layout instead
        // of on its own.
        rvVideos.setNestedScrollingEnabled(false);
    }

    /**
     * Scans the values in key order and stops at the first false. An empty map returns true, so a
     * screen with no videos counts as fully viewed.
     */
    private boolean areAllViewed(){
        for(int i = 0; i < detailClicked.size(); i++){
            boolean isClicked = detailClicked.valueAt(i);
            if(!isClicked){
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar up button takes the same path as the system back button.
            case android.R.id.home:
                doHomeAndBackAction();
                return false;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        doHomeAndBackAction();
    }

    private void doHomeAndBackAction(){
        // When some video is unopened no result is set, so the caller gets the default canceled
        // result. The screen closes either way.
        if(areAllViewed()){
            setResult(RESULT_OK);
        }
        finish();
    }
}
