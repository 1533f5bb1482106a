/*
 * Runs the second screen of the learning-options flow. It receives the caregiver, the child and
 * the option tapped on step one. For age range 3 it lists the games matching that option's id. For
 * other age ranges it lists the skills matching that id, followed by one Myanmar sentence in which
 * the option's title is shown in the main color. Tapping a menu item opens STCPlayingListActivity
 * with all four models. As in step one, onCreate must run initView, init and setupUI in that
 * order, because setupUI and the list builders read the fields that init fills.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCMenuRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConstant;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class STCLearningOptionsStepTwoActivity extends BaseActivity {

    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningOptionsStepTwoActivity.caregiver";
    private static final String EXTRA_CHILD = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningOptionsStepTwoActivity.child";
    /**
     * Carries the step-one choice; its id (201–204 for age range 3, 101–108 otherwise) picks the
     * list and its title feeds the heading or the highlighted sentence.
     */
    private static final String EXTRA_SELECTED_OPTION_ONE = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningOptionsStepTwoActivity.selectedOptionOne";

    private MMTextView tvHeading;
    private RecyclerView rvOptions;

    private STCCaregiverModel caregiver;
    private STCChildModel child;
    private STCMenuModel selectedOptionOne;

    private AnalyticsHelper analyticsHelper;

    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver, STCChildModel child, STCMenuModel selectedOptionOne) {
        Intent intent = new Intent(context, STCLearningOptionsStepTwoActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        intent.putExtra(EXTRA_CHILD, child);
        intent.putExtra(EXTRA_SELECTED_OPTION_ONE, selectedOptionOne);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
        setupUI();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_learning_options_step_two;
    }

    private void initView() {
        tvHeading = (MMTextView) findViewById(R.id.activity_stc_learning_options_step_two_tv_heading);
        rvOptions = (RecyclerView) findViewById(R.id.activity_stc_learning_options_step_two_rv);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            caregiver = bundle.getParcelable(EXTRA_CAREGIVER);
            child = bundle.getParcelable(EXTRA_CHILD);
            // setupUI, getOptionList and getSkillsMenuList all read selectedOptionOne, so it has
            // to be loaded here, before setupUI runs.
            selectedOptionOne = bundle.getParcelable(EXTRA_SELECTED_OPTION_ONE);
        }

        analyticsHelper = new AnalyticsHelper(this);

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // The KPI detail records only the caregiver and child ids, not which step-one option led
        // here.
        kpiDetailCollectHelper.collectDetailKpi("STCLearningOptionsStepTwo", "Screen_View", "STCLearningOptionsStepTwo",
                "CgId:" + caregiver.getId() + "ChildId:" + child.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCLearningOptionsStepTwoScreen");
    }

    private void setupUI() {
        // For age range 3 the heading repeats the step-one option's title; every other age range
        // gets one fixed string.
        if (child.getAgeRange() == 3) {
            tvHeading.setMyanmarText(selectedOptionOne.getTitle());
        } else {
            tvHeading.setMyanmarText(getResources().getString(R.string.lbl_learning_options_step_two_under_3_years_heading));
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvOptions.setLayoutManager(layoutManager);
        STCMenuRVAdapter rvAdapter = new STCMenuRVAdapter(getOptionList());
        rvAdapter.setListener(this::goToScreen);
        rvOptions.setAdapter(rvAdapter);
    }

    /**
     * The list mixes STCMenuModel items with, for ages other than 3, one trailing SpannableString,
     * which is why its element type is Object.
     */
    private List<Object> getOptionList() {
        List<Object> list = new ArrayList<>();
        if (child.getAgeRange() == 3) {
            // Ids 201 to 204 each select one game list; any other id matches no case and leaves
            // the list empty.
            switch (selectedOptionOne.getId()) {
                case 201:
                    list.addAll(MyConstant.gamesHand);
                    break;
                case 202:
                    list.addAll(MyConstant.gamesAboutWorld);
                    break;
                case 203:
                    list.addAll(MyConstant.gamesThinking);
                    break;
                case 204:
                    list.addAll(MyConstant.gamesEmotion);
                    break;
            }
        } else {
            // Skills go in first and the sentence is added last, so it appears as the final row of
            // the vertical list.
            list.addAll(getSkillsMenuList());
            // Each piece goes through processText on its own before joining. That way the span
            // offsets below are measured on the processed text. For example, a processed header of
            // 40 chars and a title of 12 colors positions 40 to 52, and the footer stays plain.
            String header = mmtext.processText("\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1011\u102c\u1038\u101e\u1031\u102c \u101e\u1004\u103a\u101a\u1030\u101c\u1031\u1037\u101c\u102c\u1019\u103e\u102f \u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1019\u103e\u102c ", 1, true, true);
            String typeString = mmtext.processText(selectedOptionOne.getTitle(), 1, true, true);
            String footer = mmtext.processText(" \u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a", 1, true, true);
            SpannableString spannableString = new SpannableString(header + typeString + footer);
            // Highlight the selected option's title inside the sentence
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_main));
            // The span runs from the end of the header to the end of the title;
            // SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from taking the color.
            spannableString.setSpan(colorSpan, header.length(), header.length() + typeString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            list.add(spannableString);
        }
        return list;
    }

    /**
     * This method is only reached when the age range is not 3. Age range 1 picks from the
     * zeroToOne lists, and every other value, such as 2, picks from the oneToThree lists. An id
     * outside 101–108 adds nothing, so only the sentence row is shown.
     */
    private ArrayList<STCMenuModel> getSkillsMenuList() {
        ArrayList<STCMenuModel> list = new ArrayList<>();
        if (child.getAgeRange() == 1) {
            switch (selectedOptionOne.getId()) {
                case 101:
                    list.addAll(MyConstant.zeroToOne101Skills);
                    break;
                case 102:
                    list.addAll(MyConstant.zeroToOne102Skills);
                    break;
                case 103:
                    list.addAll(MyConstant.zeroToOne103Skills);
                    break;
                case 104:
                    list.addAll(MyConstant.zeroToOne104Skills);
                    break;
                case 105:
                    list.addAll(MyConstant.zeroToOne105Skills);
                    break;
                case 106:
                    list.addAll(MyConstant.zeroToOne106Skills);
                    break;
                case 107:
                    list.addAll(MyConstant.zeroToOne107Skills);
                    break;
                case 108:
                    list.addAll(MyConstant.zeroToOne108Skills);
                    break;
            }
        } else {
            switch (selectedOptionOne.getId()) {
                case 101:
                    list.addAll(MyConstant.oneToThree101Skills);
                    break;
                case 102:
                    list.addAll(MyConstant.oneToThree102Skills);
                    break;
                case 103:
                    list.addAll(MyConstant.oneToThree103Skills);
                    break;
                case 104:
                    list.addAll(MyConstant.oneToThree104Skills);
                    break;
                case 105:
                    list.addAll(MyConstant.oneToThree105Skills);
                    break;
                case 106:
                    list.addAll(MyConstant.oneToThree106Skills);
                    break;
                case 107:
                    list.addAll(MyConstant.oneToThree107Skills);
                    break;
                case 108:
                    list.addAll(MyConstant.oneToThree108Skills);
                    break;
            }
        }
        return list;
    }

    private void goToScreen(STCMenuModel menuModel) {
        // Both the step-one option and the tapped skill or game go forward, so the next screen
        // knows the full path chosen.
        startActivity(STCPlayingListActivity.getNewIntent(this, caregiver, child, selectedOptionOne, menuModel));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes this screen and returns to step one, where onResume reports that
        // screen again.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
