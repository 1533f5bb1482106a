/*
 * Shows a vertical list of NRC feature entries. The "featureType" intent extra picks which set of
 * entries is shown, and the stored language picks their titles and the toolbar text. onCreate sets
 * up the toolbar, binds the RecyclerView and runs init. init wires an adapter over the shared
 * nrcFeatureList and then calls one of three setup methods, or none if the type is unknown. Each
 * setup method empties the list, builds fixed entries with ids and titles, appends them and tells
 * the adapter which range was inserted. The adapter calls back into clickPhotoDetail, which opens
 * a slideshow dialog over a copy of the photo list it is given.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NRCFeatureListAdapter;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCFeatureModel;

import java.util.ArrayList;

/**
 * Registers itself as the adapter's OnClickDetailListener in init, so taps forwarded by
 * NRCFeatureListAdapter arrive at clickPhotoDetail.
 */
public class NRCFeatureListActivity extends BaseActivity implements NRCFeatureListAdapter.OnClickDetailListener {

    private RecyclerView rvHlpFeature;

    /**
     * The setup methods change this list in place and then send notify calls to the adapter that
     * init built over it.
     */
    private ArrayList<NRCFeatureModel> nrcFeatureList;
    /**
     * Created in init over nrcFeatureList; every change notice from the setup methods goes through
     * it.
     */
    private NRCFeatureListAdapter nrcFeatureListAdapter;

    /**
     * Accepted values of the "featureType" extra. init compares the extra with these strings
     * exactly, so a caller must pass the constant's own value, for example "lcd_from" for the
     * first one.
     */
    public static final String TYPE_LCD_FORM = "lcd_from";
    public static final String TYPE_HLP_FORM = "hlp_form";
    public static final String TYPE_HLP_PHONE = "hlp_phone";

    /**
     * Read once from the intent in init; it stays null when there are no extras or no
     * "featureType" key.
     */
    private String featureType;
    /**
     * Language name from SharePreferenceManager. "Kachin" and "Shan" get their own strings, and
     * any other value falls to the default branch of each switch.
     */
    private String language;

    @Override
    protected int getLayoutResource() { return R.layout.activity_nrc_feature_list; }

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
        // Runs on every resume, not just the first, so the screen name is sent again whenever the
        // user returns here; a new AnalyticsHelper is made each time.
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("NRC_FaqScreen");
    }

    private void bindViews() {
        rvHlpFeature = (RecyclerView) findViewById(R.id.rv_nrc_features);
    }

    private void init() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) { featureType = extras.getString("featureType");
        }

        SharePreferenceManager shareManager = new SharePreferenceManager(this);
        language = shareManager.getLanguage();

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // Recorded in init, so once per creation of the activity, unlike the screen name sent in
        // onResume.
        kpiDetailCollectHelper.collectDetailKpi("NRC_Feature_List", "Screen_View", "NRC Feature List", "");

        nrcFeatureList = new ArrayList<>();
        // The adapter is attached over the still-empty list first; the setup method chosen below
        // fills the list and reports the insertion.
        rvHlpFeature.setLayoutManager(new LinearLayoutManager(this));
        nrcFeatureListAdapter = new NRCFeatureListAdapter(this, nrcFeatureList);
        rvHlpFeature.setAdapter(nrcFeatureListAdapter);

        nrcFeatureListAdapter.setListener(this);

        // A switch on a String throws NullPointerException when featureType is null. A value that
        // matches none of the three constants leaves the list empty and the toolbar text unset by
        // this class.
        switch (featureType) {
            case TYPE_LCD_FORM:
                setupLcdFromData();
                break;

            case TYPE_HLP_FORM:
                setupHlpFormData();
                break;

            case TYPE_HLP_PHONE:
                setupHlpPhoneBookData();
                break;
        }

    }

    /**
     * Builds seven entries with ids 201 to 207, each with its own icon and a title from the
     * language branch. The same branch also sets the toolbar text.
     */
    private void setupLcdFromData() {

        // Removes earlier entries and tells the adapter before the new ones go in, so the insert
        // notice at the end counts only fresh items. On the first call from init the list is empty
        // and this step is skipped.
        if (!nrcFeatureList.isEmpty()) {
            nrcFeatureList.clear();
            nrcFeatureListAdapter.notifyDataSetChanged();
        }

        NRCFeatureModel lcdFormOne = new NRCFeatureModel();
        lcdFormOne.setId(201);
        lcdFormOne.setIcon(R.drawable.ic_nrc_pink);

        NRCFeatureModel lcdFormTwo = new NRCFeatureModel();
        lcdFormTwo.setId(202);
        lcdFormTwo.setIcon(R.drawable.ic_nrc_green);

        NRCFeatureModel lcdFormThree = new NRCFeatureModel();
        lcdFormThree.setId(203);
        lcdFormThree.setIcon(R.drawable.ic_nrc_blue);

        NRCFeatureModel lcdFormFour = new NRCFeatureModel();
        lcdFormFour.setId(204);
        lcdFormFour.setIcon(R.drawable.ic_paperwork);

        NRCFeatureModel lcdFormFive = new NRCFeatureModel();
        lcdFormFive.setId(205);
        lcdFormFive.setIcon(R.drawable.ic_birth_report);

        NRCFeatureModel lcdFormSix = new NRCFeatureModel();
        lcdFormSix.setId(206);
        lcdFormSix.setIcon(R.drawable.ic_family_tree);

        NRCFeatureModel lcdFormSeven = new NRCFeatureModel();
        lcdFormSeven.setId(207);
        lcdFormSeven.setIcon(R.drawable.ic_paperwork);

        // default is written first, but Java still tries the "Kachin" and "Shan" cases before it,
        // so default handles every other language value.
        switch (language) {
            default:
                setupToolbarText(getString(R.string.txt_nrc_form_title));

                lcdFormOne.setTitle(getString(R.string.lbl_lcd_form_feature_one));
                lcdFormTwo.setTitle(getString(R.string.lbl_lcd_form_feature_two));
                lcdFormThree.setTitle(getString(R.string.lbl_lcd_form_feature_three));
                lcdFormFour.setTitle(getString(R.string.lbl_lcd_form_feature_four));
                lcdFormFive.setTitle(getString(R.string.lbl_lcd_form_feature_five));
                lcdFormSix.setTitle(getString(R.string.lbl_lcd_form_feature_six));
                lcdFormSeven.setTitle(getString(R.string.lbl_lcd_form_feature_seven));
                break;

            case "Kachin":
                setupToolbarText(getString(R.string.txt_nrc_form_title_tbt_kc));

                lcdFormOne.setTitle(getString(R.string.lbl_lcd_form_feature_one_kc));
                lcdFormTwo.setTitle(getString(R.string.lbl_lcd_form_feature_two_kc));
                lcdFormThree.setTitle(getString(R.string.lbl_lcd_form_feature_three_kc));
                lcdFormFour.setTitle(getString(R.string.lbl_lcd_form_feature_four_kc));
                lcdFormFive.setTitle(getString(R.string.lbl_lcd_form_feature_five_kc));
                lcdFormSix.setTitle(getString(R.string.lbl_lcd_form_feature_six_kc));
                lcdFormSeven.setTitle(getString(R.string.lbl_lcd_form_feature_seven_kc));
                break;

            case "Shan":
                // Shan text goes through setupToolbarTextForShan instead of setupToolbarText, here
                // and in the other two setup methods.
                setupToolbarTextForShan(getString(R.string.txt_nrc_form_title_shan));

                lcdFormOne.setTitle(getString(R.string.lbl_lcd_form_feature_one_shan));
                lcdFormTwo.setTitle(getString(R.string.lbl_lcd_form_feature_two_shan));
                lcdFormThree.setTitle(getString(R.string.lbl_lcd_form_feature_three_shan));
                lcdFormFour.setTitle(getString(R.string.lbl_lcd_form_feature_four_shan));
                lcdFormFive.setTitle(getString(R.string.lbl_lcd_form_feature_five_shan));
                lcdFormSix.setTitle(getString(R.string.lbl_lcd_form_feature_six_shan));
                lcdFormSeven.setTitle(getString(R.string.lbl_lcd_form_feature_seven_shan));
                break;
        }

        nrcFeatureList.add(lcdFormOne);
        nrcFeatureList.add(lcdFormTwo);
        nrcFeatureList.add(lcdFormThree);
        nrcFeatureList.add(lcdFormFour);
        nrcFeatureList.add(lcdFormFive);
        nrcFeatureList.add(lcdFormSix);
        nrcFeatureList.add(lcdFormSeven);

        // The list holds only the new entries at this point, so the range starts at 0 and covers
        // the whole list, e.g. notifyItemRangeInserted(0, 7) for this set.
        nrcFeatureListAdapter.notifyItemRangeInserted(0, nrcFeatureList.size());

    }

    /**
     * Same steps as setupLcdFromData, but with ids 1 to 7 and one shared icon for all seven; only
     * the title strings change with the language.
     */
    private void setupHlpFormData() {

        if (!nrcFeatureList.isEmpty()) {
            nrcFeatureList.clear();
            nrcFeatureListAdapter.notifyDataSetChanged();
        }

        NRCFeatureModel formOne = new NRCFeatureModel();
        formOne.setId(1);
        formOne.setIcon(R.drawable.ic_paperwork);

        NRCFeatureModel formTwo = new NRCFeatureModel();
        formTwo.setId(2);
        formTwo.setIcon(R.drawable.ic_paperwork);

        NRCFeatureModel formThree = new NRCFeatureModel();
        formThree.setId(3);
        formThree.setIcon(R.drawable.ic_paperwork);

        NRCFeatureModel formFour = new NRCFeatureModel();
        formFour.setId(4);
        formFour.setIcon(R.drawable.ic_paperwork);

        NRCFeatureModel formFive = new NRCFeatureModel();
        formFive.setId(5);
        formFive.setIcon(R.drawable.ic_paperwork);

        NRCFeatureModel formSix = new NRCFeatureModel();
        formSix.setId(6);
        formSix.setIcon(R.drawable.ic_paperwork);

        NRCFeatureModel formSeven = new NRCFeatureModel();
        formSeven.setId(7);
        formSeven.setIcon(R.drawable.ic_paperwork);

        switch (language) {
            default:
                setupToolbarText(getString(R.string.txt_nrc_form_title));

                formOne.setTitle(getString(R.string.lbl_hlp_form_feature_one));
                formTwo.setTitle(getString(R.string.lbl_hlp_form_feature_two));
                formThree.setTitle(getString(R.string.lbl_hlp_form_feature_three));
                formFour.setTitle(getString(R.string.lbl_hlp_form_feature_four));
                formFive.setTitle(getString(R.string.lbl_hlp_form_feature_five));
                formSix.setTitle(getString(R.string.lbl_hlp_form_feature_six));
                formSeven.setTitle(getString(R.string.lbl_hlp_form_feature_seven));
                break;

            case "Kachin":
                setupToolbarText(getString(R.string.txt_nrc_form_title_tbt_kc));

                formOne.setTitle(getString(R.string.lbl_hlp_form_feature_one_kc));
                formTwo.setTitle(getString(R.string.lbl_hlp_form_feature_two_kc));
                formThree.setTitle(getString(R.string.lbl_hlp_form_feature_three_kc));
                formFour.setTitle(getString(R.string.lbl_hlp_form_feature_four_kc));
                formFive.setTitle(getString(R.string.lbl_hlp_form_feature_five_kc));
                formSix.setTitle(getString(R.string.lbl_hlp_form_feature_six_kc));
                formSeven.setTitle(getString(R.string.lbl_hlp_form_feature_seven_kc));
                break;

            case "Shan":
                setupToolbarTextForShan(getString(R.string.txt_nrc_form_title_shan));

                formOne.setTitle(getString(R.string.lbl_hlp_form_feature_one_shan));
                formTwo.setTitle(getString(R.string.lbl_hlp_form_feature_two_shan));
                formThree.setTitle(getString(R.string.lbl_hlp_form_feature_three_shan));
                formFour.setTitle(getString(R.string.lbl_hlp_form_feature_four_shan));
                formFive.setTitle(getString(R.string.lbl_hlp_form_feature_five_shan));
                formSix.setTitle(getString(R.string.lbl_hlp_form_feature_six_shan));
                formSeven.setTitle(getString(R.string.lbl_hlp_form_feature_seven_shan));
                break;
        }

        nrcFeatureList.add(formOne);
        nrcFeatureList.add(formTwo);
        nrcFeatureList.add(formThree);
        nrcFeatureList.add(formFour);
        nrcFeatureList.add(formFive);
        nrcFeatureList.add(formSix);
        nrcFeatureList.add(formSeven);

        nrcFeatureListAdapter.notifyItemRangeInserted(0, nrcFeatureList.size());

    }

    /**
     * Builds two entries with ids 1001 and 1002 and sets no icon on either.
     * NRCFeaturePhotoActivity switches on these same two ids to choose its photo set.
     */
    private void setupHlpPhoneBookData() {

        if (!nrcFeatureList.isEmpty()) {
            nrcFeatureList.clear();
            nrcFeatureListAdapter.notifyDataSetChanged();
        }

        NRCFeatureModel lawEnforcePhoneBook = new NRCFeatureModel();
        lawEnforcePhoneBook.setId(1001);

        NRCFeatureModel otherOrgPhoneBook = new NRCFeatureModel();
        otherOrgPhoneBook.setId(1002);

        switch (language) {
            default:
                setupToolbarText(getString(R.string.txt_nrc_phone_title2));

                lawEnforcePhoneBook.setTitle(getString(R.string.lbl_hlp_phone_book_one));
                otherOrgPhoneBook.setTitle(getString(R.string.lbl_hlp_phone_book_two));
                break;

            case "Kachin":
                setupToolbarText(getString(R.string.txt_nrc_phone_title2_kc));
                
                lawEnforcePhoneBook.setTitle(getString(R.string.lbl_hlp_phone_book_one_kc));
                otherOrgPhoneBook.setTitle(getString(R.string.lbl_hlp_phone_book_two_kc));
                break;

            case "Shan":
                setupToolbarTextForShan(getString(R.string.txt_nrc_phone_title2_shan));

                lawEnforcePhoneBook.setTitle(getString(R.string.lbl_hlp_phone_book_one_shan));
                otherOrgPhoneBook.setTitle(getString(R.string.lbl_hlp_phone_book_two_shan));
                break;
        }

        nrcFeatureList.add(lawEnforcePhoneBook);
        nrcFeatureList.add(otherOrgPhoneBook);

        // Notifies positions 0 and 1, the two entries just added.
        nrcFeatureListAdapter.notifyItemRangeInserted(0, nrcFeatureList.size());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home button closes this activity; every other item is passed to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by the adapter with an entry's photo list; an empty list opens nothing.
     */
    @Override
    public void clickPhotoDetail(ArrayList<String> nrcFeaturePhotoList) {

        // The dialog gets its own copy, so later changes to the caller's list do not reach it.
        ArrayList<String> photoList = new ArrayList<>(nrcFeaturePhotoList);

        if (!photoList.isEmpty()) {

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Only the third argument of newInstance depends on the size: true for two or more
            // photos, false for one. Both calls start at index 0 and use the tag "slideshow".
            if (photoList.size() > 1) {
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(photoList, 0, true, false, null);
                newFragment.show(ft, "slideshow");
            } else {
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(photoList, 0, false, false, null);
                newFragment.show(ft, "slideshow");
            }

        }

    }

}
