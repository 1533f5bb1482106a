/*
 * Shows a vertical list of five learning options for one caregiver and child. Tapping an option
 * routes by its id to a screen, then records a KPI detail and an analytics event. The first option
 * picks a random activity for the child's age range. It prefers ids not yet recorded in
 * STCCheckPointPref under the key "childId_ageRange" and falls back to the whole range once every
 * id is recorded. The caregiver and child arrive as Parcelable extras built by getNewIntent, and
 * every KPI detail string reads their ids.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCMenuRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConstant;
import com.zenveren.mayonline.myan.app.helper.STCCheckPointPref;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import java.util.Collection;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class STCLearningActivity extends BaseActivity {

    /**
     * Extra keys carry the full class path so they cannot collide with extras used by other
     * screens.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningActivity.child";

    private RecyclerView rvMenu;

    /**
     * Both are filled in init from the launching intent and are read in every KPI detail string
     * and every forwarded intent.
     */
    private STCCaregiverModel caregiver;
    private STCChildModel child;

    /**
     * Kept as a field because goToScreen logs through it after init has created it.
     */
    private com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * Both models must be Parcelable, because init reads them back with getParcelable under the
     * same two keys.
     */
    public static Intent getNewIntent(Context context,
                                      STCCaregiverModel caregiver,
                                      STCChildModel child){
        Intent intent = new Intent(context, STCLearningActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_learning;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: initView must find the RecyclerView before setupUI uses it, and init
        // must create the helpers before any menu tap reaches goToScreen.
        super.onCreate(savedInstanceState);
        initView();
        init();
        setupUI();
    }

    private void initView() {
        rvMenu = findViewById(R.id.activity_stc_learning_menu_rv);;
    }

    private void init(){
        setupToolbar(true);
        setupToolbarText("");

        Bundle extras = getIntent().getExtras();
        // Without extras both models stay null.
        if (extras != null) {
            caregiver = extras.getParcelable(EXTRA_CAREGIVER);
            child = extras.getParcelable(EXTRA_CHILD);
        }

        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // The detail string has no separator between the two parts; caregiver id 7 and child id 12
        // give "CgId:7ChildId:12".
        kpiDetailCollectHelper.collectDetailKpi("STCLearning", "Screen_View", "STCLearning", "CgId:"+ caregiver.getId() + "ChildId:" + child.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including returns from the screens this one opens, not only on
        // first display.
        analyticsHelper.sendScreenName("STCLearningScreen");
    }

    private void setupUI(){
        rvMenu.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        STCMenuRVAdapter adapter = new STCMenuRVAdapter(getMenuList());
        // Each tap hands its STCMenuModel to goToScreen.
        adapter.setListener(this::goToScreen);
        rvMenu.setAdapter(adapter);
    }

    private List<Object> getMenuList(){
        // The ids 1 to 5 given here are the values goToScreen switches on, so the two must change
        // together.
        List<Object> menuList = new ArrayList<>();
        menuList.add(new STCMenuModel(1, "\u1000\u103b\u1015\u1014\u103a\u1038 \u1010\u1005\u103a\u1001\u102f\u1001\u102f\u1016\u103c\u1004\u103a\u1037\u101c\u1031\u1037\u101c\u102c\u1019\u100a\u103a", R.drawable.img_stc_random));
        menuList.add(new STCMenuModel(2, "\u1000\u102d\u102f\u101a\u103a\u1010\u102d\u102f\u1004\u103a\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u101c\u1031\u1037\u101c\u102c\u1019\u100a\u103a", R.drawable.img_stc_self_pick));
        menuList.add(new STCMenuModel(3, "\u101e\u102e\u1001\u103b\u1004\u103a\u1038\u1014\u102c\u1038\u1011\u1031\u102c\u1004\u103a\u1019\u100a\u103a", R.drawable.img_stc_music_listening));
        menuList.add(new STCMenuModel(4, "\u1015\u102f\u1036\u1015\u103c\u1004\u103a\u1016\u1010\u103a\u1019\u100a\u103a", R.drawable.img_stc_story_reading));
        menuList.add(new STCMenuModel(5, "\u1017\u102e\u1012\u102e\u101a\u102d\u102f\u1000\u103c\u100a\u1037\u103a\u1019\u100a\u103a", R.drawable.img_stc_build_brain));
        return menuList;
    }

    private void goToScreen(STCMenuModel menuModel) {
        // Each case first starts its screen and then logs, so the logging does not delay
        // navigation; an id outside 1 to 5 does nothing.
        switch (menuModel.getId()){
            case 1:
                goToPlayingListScreenWithRandomMaterialOrGame();
                kpiDetailCollectHelper.collectDetailKpi("STCLearning", "Event", "STCLearning.RandomMaterialOrGame", "CgId:"+ caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCLearningScreen", "STCLearning.RandomMaterialOrGame", "", "view_item");
                break;
            case 2:
                startActivity(STCLearningOptionsStepOneActivity.getNewIntent(this, caregiver, child));
                kpiDetailCollectHelper.collectDetailKpi("STCLearning", "Event", "STCLearning.LearningOptionsStepOne", "CgId:"+ caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCLearningScreen", "STCLearning.LearningOptionsStepOne", "", "view_item");
                break;
            case 3:
                startActivity(STCMusicListeningActivity.getNewIntent(this, caregiver, child));
                kpiDetailCollectHelper.collectDetailKpi("STCLearning", "Event", "STCLearning.MusicListening", "CgId:"+ caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCLearningScreen", "STCLearning.MusicListening", "", "view_item");
                break;
            case 4:
                startActivity(STCStoryReadingActivity.getNewIntent(this, caregiver, child));
                kpiDetailCollectHelper.collectDetailKpi("STCLearning", "Event", "STCLearning.StoryReading", "CgId:"+ caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCLearningScreen", "STCLearning.StoryReading", "", "view_item");
                break;
            case 5:
                String videoUrl = "https://media.example/videos/0005%20Steps%20For%20Brain-Building%20Serve%20And%20Return-1%2013%20Dec%2021-1.m4v";
                // PlayerActivity receives the video through the plain string extras "video_url"
                // and "video_title".
                Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                intent.putExtra("video_url", videoUrl);
                intent.putExtra("video_title", "\u1017\u103d\u102e\u1012\u102e\u101a\u102d\u102f\u1000\u103c\u100a\u103a\u1037\u1019\u100a\u103a");
                startActivity(intent);
                kpiDetailCollectHelper.collectDetailKpi("STCLearning", "Event", "STCLearning.BuildBrain", "CgId:"+ caregiver.getId() + "ChildId:" + child.getId());
                analyticsHelper.sendEvent("STCLearningScreen", "STCLearning.BuildBrain", "", "view_item");
                break;
        }
    }

    /**
     * Collects candidate ids for the child's age range, removes those already recorded as
     * complete, picks one at random, and opens STCPlayingListActivity with the matching model.
     */
    private void goToPlayingListScreenWithRandomMaterialOrGame(){
        List<Integer> materialOrGameList = new ArrayList<>();
        // Range 1 and range 2 each use one option list; range 3 joins the four game lists in
        // order. Only these three values fill the list.
        switch (child.getAgeRange()){
            case 1:
                materialOrGameList.addAll(MyConstant.zeroToOneYearOptions.stream().map(STCMenuModel::getId).collect(Collectors.toList()));
                break;
            case 2:
                materialOrGameList.addAll(MyConstant.oneToThreeYearsOptions.stream().map(STCMenuModel::getId).collect(Collectors.toList()));
                break;
            case 3:
                materialOrGameList.addAll(Stream.of(MyConstant.gamesHand,
                        MyConstant.gamesAboutWorld,
                        MyConstant.gamesThinking,
                        MyConstant.gamesEmotion)
                        .flatMap(Collection::stream)
                        .map(STCMenuModel::getId)
                        .collect(Collectors.toList()));
                break;
        }

        STCCheckPointPref checkPointPref = STCCheckPointPref.getInstance(this);
        // Child id 12 in age range 2 gives the key "12_2", so each child keeps separate progress
        // per age range.
        String checkPointKey = child.getId() + "_" + child.getAgeRange();
        List<Integer> completeMaterialOrGameList = new ArrayList<>();
        if (checkPointPref.contains(checkPointKey)){
            // The stored value is a JSON array of integer ids; when the key is absent the
            // completed list stays empty and every id is available.
            Type listType = new TypeToken<List<Integer>>(){}.getType();
            completeMaterialOrGameList.addAll(new Gson().fromJson(checkPointPref.getStringPrefs(checkPointKey, ""), listType));
        }

        // Prefer items not completed yet; once all are done, pick from the whole list
        List<Integer> availableMaterialOrGameList = materialOrGameList.stream().filter(input -> !completeMaterialOrGameList.contains(input)).collect(Collectors.toList());
        int randomIndex;
        if (availableMaterialOrGameList.isEmpty()){
            // randomIndex holds the chosen item's id, not a position. Worked case: ids [1,2,3]
            // with completed [1,3] leave only 2 to pick; with completed [1,2,3] nothing is left,
            // so the pick is drawn from all three again.
            randomIndex = materialOrGameList.get(new Random().nextInt(materialOrGameList.size()));
        }else {
            randomIndex = availableMaterialOrGameList.get(new Random().nextInt(availableMaterialOrGameList.size()));
        }

        // Maps the chosen id back to its model. If no entry matches, the first entry of the
        // range's list is used.
        switch (child.getAgeRange()){
            case 1:
                STCMenuModel menuModel0To1 = MyConstant.zeroToOneYearOptions.stream().filter(input -> input.getId() == randomIndex).findFirst().orElse(MyConstant.zeroToOneYearOptions.get(0));
                // Age ranges 1 and 2 pass the model as the fourth argument; range 3 passes it as
                // the fifth, with null in the other slot.
                startActivity(STCPlayingListActivity.getNewIntent(this, caregiver, child, menuModel0To1, null));
                break;
            case 2:
                STCMenuModel menuModel1to3 = MyConstant.oneToThreeYearsOptions.stream().filter(input -> input.getId() == randomIndex).findFirst().orElse(MyConstant.oneToThreeYearsOptions.get(0));
                startActivity(STCPlayingListActivity.getNewIntent(this, caregiver, child, menuModel1to3, null));
                break;
            case 3:
                STCMenuModel menuModelKid = Stream.of(MyConstant.gamesHand,
                        MyConstant.gamesAboutWorld,
                        MyConstant.gamesThinking,
                        MyConstant.gamesEmotion
                ).flatMap(Collection::stream)
                        .filter(input -> input.getId() == randomIndex)
                        .findFirst()
                        .orElse(MyConstant.gamesHand.get(0));
                startActivity(STCPlayingListActivity.getNewIntent(this, caregiver, child, null, menuModelKid));
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating through the parent
        // hierarchy.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
