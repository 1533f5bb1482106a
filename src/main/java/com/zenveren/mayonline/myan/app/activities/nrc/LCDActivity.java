/*
 * Shows a grid dashboard of LCD menu entries whose titles, count and order depend on the language
 * stored in preferences. init creates one backing list and passes it to the adapter. setupMainMenu
 * clears that list, refills it and notifies the adapter, and it runs from onCreate and from every
 * onResume. Seven entry models are built on each call, but each language branch adds only a
 * subset, so the switch alone decides which entries appear.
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

public class LCDActivity extends BaseActivity {
    private RecyclerView rvLCDDashboardMenu;
    private NRCDetailMenuAdapter adapter;
    /**
     * Created once in init and given to the adapter. setupMainMenu clears and refills this same
     * object rather than replacing it.
     */
    private ArrayList<MainMenuModel> menuList;
    private SharePreferenceManager sharePreferenceManager;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_lcd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after bindViews so the RecyclerView exists. setupMainMenu must run after
        // init so the list, adapter and preference manager exist.
        bindViews();
        init();
        setupMainMenu();
    }

    private void bindViews() {
        rvLCDDashboardMenu = findViewById(R.id.rv_lcd_dashboard_menu);
    }

    private void init() {
        setupToolbar(true);
        sharePreferenceManager = new SharePreferenceManager(this);
        KpiDetailCollectHelper kpiHelper = new KpiDetailCollectHelper(this);
        // Logs a screen-view KPI once per activity creation, separately from the per-resume
        // analytics screen name.
        kpiHelper.collectDetailKpi("LCD", "Screen_View", "LCD", "");
        menuList = new ArrayList<>();

        // The column count comes from the helper using the window manager and is set once for this
        // activity instance.
        int spanCount = RVSpanCountHelper.getSpanCount(getWindowManager());
        rvLCDDashboardMenu.setLayoutManager(new GridLayoutManager(this, spanCount));

        adapter = new NRCDetailMenuAdapter(menuList, this, "LCD");
        rvLCDDashboardMenu.setAdapter(adapter);
    }

    private void setupMainMenu() {
        // This is skipped on the first call from onCreate. On each call from onResume, the entries
        // from the previous build are removed so they are not added twice.
        if (!menuList.isEmpty()) {
            menuList.clear();
            adapter.notifyDataSetChanged();
        }
        MainMenuModel quizzesModel = new MainMenuModel();
        // Ids stay fixed per entry while positions vary by language. For example, the video entry
        // has id 4 at position 3 by default, 2 in Kachin and Shan and 0 in TaAung.
        quizzesModel.setId(1);
        quizzesModel.setIcon(R.drawable.img_quizzes);

        MainMenuModel formModel = new MainMenuModel();
        formModel.setId(2);
        formModel.setIcon(R.drawable.img_forms);
        // The more-learning entry (id 3) is added only in the default branch. The quizzes (id 1)
        // and forms (id 2) entries are absent from TaAung.
        MainMenuModel moreLearningModel = new MainMenuModel();
        moreLearningModel.setId(3);
        moreLearningModel.setIcon(R.drawable.img_more_learning);

        MainMenuModel videoModel = new MainMenuModel();
        videoModel.setId(4);
        videoModel.setIcon(R.drawable.img_nrc_video);
        MainMenuModel articleModel = new MainMenuModel();
        articleModel.setId(5);
        articleModel.setIcon(R.drawable.nrc_article);

        // The Kachin and Shan titles for this id 6 entry are inline string literals, while the
        // other entries take their titles from string resources.
        MainMenuModel quizMenuModel = new MainMenuModel();
        quizMenuModel.setId(6);
        quizMenuModel.setIcon(R.drawable.nrc_quiz_menu_96);
        MainMenuModel lcdFAQModel = new MainMenuModel();
        lcdFAQModel.setId(7);
        lcdFAQModel.setIcon(R.drawable.img_hlp_faq);
        // Toolbar text and menu entries follow the selected language
        switch (sharePreferenceManager.getLanguage()) {
            case "Kachin": {
                setupToolbarText("Mung Chying Sha Hte Seng Ai U-Ba-De Mai Sau Laika Ni (LCD)");
                quizzesModel.setTitle(getResources().getString(R.string.txt_nrc_quizzes_title_kc));
                formModel.setTitle(getResources().getString(R.string.txt_nrc_form_title_kc));
                videoModel.setTitle(getResources().getString(R.string.txt_nrc_video_title_kachin));
                articleModel.setTitle(getResources().getString(R.string.txt_nrc_article_title_kachin));
                quizMenuModel.setTitle("Mungdan masha byin tai ai hte seng ai machye machyang gasan ni");
                lcdFAQModel.setTitle(getResources().getString(R.string.txt_nrc_faq_title_kc));
                menuList.add(quizzesModel);
                menuList.add(formModel);
                menuList.add(videoModel);
                menuList.add(articleModel);
                menuList.add(quizMenuModel);
                menuList.add(lcdFAQModel);
                break;
            }
            // TaAung shows four entries: video, article, quiz menu and FAQ. All of its text,
            // including the toolbar title, comes from resources.
            case "TaAung": {
                setupToolbarText(getResources().getString(R.string.txt_lcd_title_taaung));
                videoModel.setTitle(getResources().getString(R.string.txt_nrc_video_title_taaung));
                articleModel.setTitle(getResources().getString(R.string.txt_nrc_article_title_taaung));
                quizMenuModel.setTitle(getResources().getString(R.string.txt_nrc_quiz_menu_taaung));
                lcdFAQModel.setTitle(getResources().getString(R.string.txt_nrc_faq_title_taaung));
                menuList.add(videoModel);
                menuList.add(articleModel);
                menuList.add(quizMenuModel);
                menuList.add(lcdFAQModel);

                break;
            }
            // Shan sets its toolbar through setupToolbarTextForShan and adds the same six entries,
            // in the same order, as Kachin.
            case "Shan": {
                setupToolbarTextForShan("\u107d\u102d\u102f\u107c\u103a\u101c\u102d\u1075\u103a\u1088\u1022\u107c\u103a\u1075\u1035\u101d\u103a\u1087\u1076\u103d\u1004\u103a\u1089 \u1078\u103d\u1019\u103a\u1038 \u1019\u1062\u1086\u1019\u102e\u1088\u107e\u102d\u1004\u103a\u1038\u1019\u102d\u1030\u1004\u103a\u1038 \u1010\u1083\u1087\u1075\u1030\u107c\u103a\u1038\u1019\u102d\u1030\u1004\u103a\u1038 (LCD)");
                quizzesModel.setTitle(getResources().getString(R.string.txt_nrc_quizzes_title_shan));
                formModel.setTitle(getResources().getString(R.string.txt_nrc_form_title_shan));
                videoModel.setTitle(getResources().getString(R.string.txt_nrc_video_title_shan));
                articleModel.setTitle(getResources().getString(R.string.txt_nrc_article_title_shan));
                quizMenuModel.setTitle("\u1031\u1076\u1083\u1088\u1011\u1062\u1019\u103a\u1010\u1062\u1004\u103a\u1038\u1081\u1030\u1089\u1081\u107c\u103a\u1075\u1035\u101d\u103a\u1087\u101c\u1030\u107a\u103a\u1088\u101c\u103d\u1004\u103a\u1088\u1015\u1035\u107c\u103a\u1075\u1030\u107c\u103a\u1038\u1019\u102d\u1030\u1004\u103a\u1038");
                lcdFAQModel.setTitle(getResources().getString(R.string.txt_nrc_faq_title_shan));
                menuList.add(quizzesModel);
                menuList.add(formModel);
                menuList.add(videoModel);
                menuList.add(articleModel);
                menuList.add(quizMenuModel);
                menuList.add(lcdFAQModel);


                break;

            }
            // Any other language value, including one matched by no case, gets all seven entries
            // in id order 1 to 7.
            default: {
                setupToolbarText("\u1014\u102d\u102f\u1004\u103a\u1004\u1036\u101e\u102c\u1038\u1014\u103e\u1004\u1037\u103a\u101e\u1000\u103a\u1006\u102d\u102f\u1004\u103a\u101e\u1031\u102c \u1025\u1015\u1012\u1031\u1006\u102d\u102f\u1004\u103a\u101b\u102c \u1005\u102c\u101b\u103d\u1000\u103a\u1005\u102c\u1010\u1019\u103a\u1038\u1019\u103b\u102c\u1038 (LCD)");
                quizzesModel.setTitle(getResources().getString(R.string.txt_nrc_quizzes_title));
                formModel.setTitle(getResources().getString(R.string.txt_nrc_form_title));
                moreLearningModel.setTitle(getResources().getString(R.string.txt_nrc_more_learning_title));
                videoModel.setTitle(getResources().getString(R.string.txt_nrc_video_title));
                articleModel.setTitle(getResources().getString(R.string.txt_nrc_article_title));
                quizMenuModel.setTitle(getResources().getString(R.string.txt_nrc_quiz_menu));
                lcdFAQModel.setTitle(getResources().getString(R.string.txt_nrc_faq_title));
                menuList.add(quizzesModel);
                menuList.add(formModel);
                menuList.add(moreLearningModel);
                menuList.add(videoModel);
                menuList.add(articleModel);
                menuList.add(quizMenuModel);
                menuList.add(lcdFAQModel);
            }
        }
        // The inserted count is seven for the default language, six for Kachin or Shan, and four
        // for TaAung. The range always starts at 0 because the list was emptied, and the adapter
        // told, before refilling.
        adapter.notifyItemRangeInserted(0, menuList.size());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The home/up item finishes the activity; everything else goes to the base class.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is sent on every resume, and the menu is then rebuilt from the language
        // currently stored in preferences.
        AnalyticsHelper Analytics = new AnalyticsHelper(this);
        Analytics.sendScreenName("LCD_Screen");
        setupMainMenu();
    }


}
