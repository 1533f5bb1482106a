/*
 * Shows a grid dashboard of HLP menu entries whose titles and count depend on the language stored
 * in preferences. onCreate binds the RecyclerView, then init creates one empty backing list and
 * gives it to the adapter. setupMainMenu later clears and refills that same list and then notifies
 * the adapter. setupMainMenu runs in onCreate and again in every onResume, so the menu is rebuilt
 * from the current language setting each time the screen returns to the foreground.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.NRCDetailMenuAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

public class HLPActivity extends BaseActivity {
    private RecyclerView rvHLPDashboardMenu;
    private NRCDetailMenuAdapter adapter;
    /**
     * Created once in init and handed to the adapter. setupMainMenu only clears and refills this
     * object, and never reassigns it, before notifying the adapter.
     */
    private ArrayList<MainMenuModel> menuList;
    private SharePreferenceManager sharePreferenceManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_hlp;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters. init needs the bound RecyclerView to attach the layout manager and
        // adapter, and setupMainMenu needs the list, adapter and preference manager that init
        // creates.
        bindViews();
        init();
        setupMainMenu();
    }

    private void bindViews() {
        rvHLPDashboardMenu = findViewById(R.id.rv_hlp_dashboard_menu);
    }

    private void init() {
        sharePreferenceManager = new SharePreferenceManager(this);
        setupToolbar(true);
        KpiDetailCollectHelper kpiHelper = new KpiDetailCollectHelper(this);
        // Records a screen-view KPI once per activity creation, whereas the analytics screen name
        // in onResume is sent on every resume.
        kpiHelper.collectDetailKpi("HLP", "Screen_View", "HLP", "");
        menuList = new ArrayList<>();

        // The column count is computed by the helper from the window manager and fixed here for
        // the lifetime of this activity instance.
        int spanCount = RVSpanCountHelper.getSpanCount(getWindowManager());
        rvHLPDashboardMenu.setLayoutManager(new GridLayoutManager(this, spanCount));

        adapter = new NRCDetailMenuAdapter(menuList, this, "HLP");
        rvHLPDashboardMenu.setAdapter(adapter);
    }

    private void setupMainMenu() {
        // The list is empty on the call from onCreate, so this is skipped. On the call from
        // onResume, including the one right after onCreate, it still holds the previous entries.
        // They are removed here so the rebuild does not add duplicates.
        if (!menuList.isEmpty()) {
            menuList.clear();
            adapter.notifyDataSetChanged();
        }
        MainMenuModel quizzesModel = new MainMenuModel();
        // Ids 1 to 5 are assigned in the same order the entries are added, so in every language
        // branch an entry's id is its list position plus one.
        quizzesModel.setId(1);
        quizzesModel.setIcon(R.drawable.img_quizzes);
        MainMenuModel hlpfaqModel = new MainMenuModel();
        hlpfaqModel.setId(2);
        hlpfaqModel.setIcon(R.drawable.img_hlp_faq);
        MainMenuModel formModel = new MainMenuModel();
        formModel.setId(3);
        formModel.setIcon(R.drawable.img_forms);
        MainMenuModel hlpPhonebookModel = new MainMenuModel();
        hlpPhonebookModel.setId(4);
        hlpPhonebookModel.setIcon(R.drawable.img_hlp_phonebook);

        // The more-learning entry gets a title and is added only in the default branch. The Kachin
        // and Shan menus therefore show four entries, and the default shows five.
        MainMenuModel moreLearningModel = new MainMenuModel();
        moreLearningModel.setId(5);
        moreLearningModel.setIcon(R.drawable.img_more_learning);

        // Toolbar text and menu titles follow the selected language
        switch (sharePreferenceManager.getLanguage()) {
            case "Kachin": {
                setupToolbarText("Dum Nta, Lamu Ga Hting But Hting Ra Hte Sut Gan A Rung A Rai A Hkaw A Hkang Ni Hte Seng Ang Ai A Hkyek Madung Laika Mai Sau Ni(HLP)");
                quizzesModel.setTitle(getResources().getString(R.string.txt_nrc_quizzes_title_kc));
                hlpfaqModel.setTitle(getResources().getString(R.string.txt_nrc_faq_title_kc));
                formModel.setTitle(getResources().getString(R.string.txt_nrc_form_title_kc));
                hlpPhonebookModel.setTitle(getResources().getString(R.string.txt_nrc_phone_title_kc));
                menuList.add(quizzesModel);
                menuList.add(hlpfaqModel);
                menuList.add(formModel);
                menuList.add(hlpPhonebookModel);
                break;
            }
            // Shan sets its toolbar through setupToolbarTextForShan rather than setupToolbarText,
            // but adds the same four entries in the same order as Kachin.
            case "Shan": {
                setupToolbarTextForShan("\u1031\u1076\u1083\u1088\u1019\u102f\u107c\u103a\u1038 \u1075\u1035\u101d\u103a\u1087\u101c\u1030\u107a\u103a\u1088 \u101e\u102f\u107c\u103a\u1087\u101c\u1086\u1088\u101e\u102f\u107c\u103a\u1087\u1015\u1035\u107c\u103a \u1010\u102e\u1088\u101c\u102d\u107c\u103a\u104a \u1081\u1086\u108a\u104a \u107c\u1083\u1038 \u1084\u101c\u1088 \u1078\u1062\u1019\u103a\u1087\u1078\u1083\u1038\u1076\u1030\u101d\u103a\u1038\u1076\u103d\u1004\u103a (HLP)");
                quizzesModel.setTitle(getResources().getString(R.string.txt_nrc_quizzes_title_shan));
                hlpfaqModel.setTitle(getResources().getString(R.string.txt_nrc_faq_title_shan));
                formModel.setTitle(getResources().getString(R.string.txt_nrc_form_title_shan));
                hlpPhonebookModel.setTitle(getResources().getString(R.string.txt_nrc_phone_title_shan));
                menuList.add(quizzesModel);
                menuList.add(hlpfaqModel);
                menuList.add(formModel);
                menuList.add(hlpPhonebookModel);
                break;

            }
            // Any language value not matched above lands here and gets the five-entry list.
            default: {
                setupToolbarText("\u1021\u102d\u102f\u1038\u1021\u102d\u1019\u103a\u104a \u1019\u103c\u1031\u101a\u102c \u1014\u103e\u1004\u1037\u103a \u1015\u1005\u1039\u1005\u100a\u103a\u1038\u1025\u1005\u1039\u1005\u102c \u1021\u1001\u103d\u1004\u1037\u103a\u1021\u101b\u1031\u1038\u1019\u103b\u102c\u1038\u1014\u103e\u1004\u1037\u103a \u101e\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u101e\u1010\u1004\u103a\u1038\u1021\u1001\u103b\u1000\u103a\u1021\u101c\u1000\u103a\u1019\u103b\u102c\u1038 (HLP)");
                quizzesModel.setTitle(getResources().getString(R.string.txt_nrc_quizzes_title));
                hlpfaqModel.setTitle(getResources().getString(R.string.txt_nrc_faq_title));
                formModel.setTitle(getResources().getString(R.string.txt_nrc_form_title));
                hlpPhonebookModel.setTitle(getResources().getString(R.string.txt_nrc_phone_title));
                moreLearningModel.setTitle(getResources().getString(R.string.txt_nrc_more_learning_title));
                menuList.add(quizzesModel);
                menuList.add(hlpfaqModel);
                menuList.add(formModel);
                menuList.add(hlpPhonebookModel);
                menuList.add(moreLearningModel);

            }
        }
        // Reports every entry as inserted starting at position 0: five for the default language,
        // four for Kachin or Shan. Starting at 0 is consistent because the adapter was already
        // told about the cleared list.
        adapter.notifyItemRangeInserted(0, menuList.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home/up item closes this screen; every other item is passed on to the base class.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new analytics helper sends the screen name on each resume, and the menu is then
        // rebuilt so a language change made elsewhere shows up.
        AnalyticsHelper Analytics = new AnalyticsHelper(this);
        Analytics.sendScreenName("HLP_Screen");
        setupMainMenu();
    }


}
