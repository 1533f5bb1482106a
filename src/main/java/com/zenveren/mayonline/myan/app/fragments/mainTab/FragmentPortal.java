/*
 * Builds the portal tab's grid of menu tiles, choosing one set of tiles from whichever program
 * flag is switched on in shared preferences. When the view is created, init reads the flags once
 * to pick a label for the adapter and to log a screen view to both the KPI collector and
 * analytics. It then reads the flags again to call one menu builder. Each builder appends
 * MainMenuModel entries, each with an id, a title and an icon, to the list behind the adapter,
 * then notifies the adapter of the inserted range. An image is shown in place of the grid when no
 * builder adds anything.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.DashboardPortalMenuAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

public class FragmentPortal extends Fragment {

    /**
     * Backing list for the grid. init creates it before the adapter, and every builder below
     * assumes it is non-null.
     */
    private ArrayList<MainMenuModel> menuPortalList;
    private DashboardPortalMenuAdapter adapter;
    /**
     * Display label for the active program, set by the first flag chain in init. It stays null if
     * no flag is on, and it is passed to the adapter when the adapter is constructed.
     */
    private String type;
    /**
     * Both helpers are created at the start of init because sendScreenType uses them during the
     * flag checks.
     */
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_portal, container, false);

        // The whole menu is rebuilt on every view creation, because init allocates a new list and
        // a new adapter each time.
        init(rootView);
        return rootView;
    }


    /**
     * Fills the CHSP set of seven tiles. The clear and the full data-change notification run only
     * if the list already holds entries. After that the list is empty, which is why an insert
     * range starting at 0 with the full size is correct.
     */
    private void setupCHSP() {
        if (!menuPortalList.isEmpty()) {
            menuPortalList.clear();
            adapter.notifyDataSetChanged();
        }

        MainMenuModel model = new MainMenuModel();
        model.setId(7);
        model.setTitle(getString(R.string.lbl_chsp_one));
        model.setIcon(R.drawable.ic_malaria);
        menuPortalList.add(model);

        model = new MainMenuModel();
        model.setId(8);
        model.setTitle(getString(R.string.lbl_chsp_two));
        model.setIcon(R.drawable.ic_mnch);
        menuPortalList.add(model);


        model = new MainMenuModel();
        model.setId(9);
        model.setTitle(getString(R.string.lbl_chsp_three));
        model.setIcon(R.drawable.ic_disease_one);
        menuPortalList.add(model);


        model = new MainMenuModel();
        model.setId(10);
        model.setTitle(getString(R.string.lbl_chsp_four));
        model.setIcon(R.drawable.ic_disease_two);
        menuPortalList.add(model);

        model = new MainMenuModel();
        model.setId(11);
        model.setTitle(getString(R.string.lbl_chsp_five));
        model.setIcon(R.drawable.ic_tb);
        menuPortalList.add(model);

        model = new MainMenuModel();
        model.setId(12);
        model.setTitle(getString(R.string.lbl_chsp_six));
        model.setIcon(R.drawable.ic_pdf);
        menuPortalList.add(model);

        model = new MainMenuModel();
        // Id 18 breaks the run of 7 to 12. The ids 1 to 31 are each used once across all five
        // builders, and list order, not id, sets the tile order.
        model.setId(18);
        model.setTitle(getString(R.string.txt_nrc_quizzes_title));
        model.setIcon(R.drawable.img_quizzes);
        menuPortalList.add(model);

        // Covers all seven entries, positions 0 to 6.
        adapter.notifyItemRangeInserted(0, menuPortalList.size());
    }

    /**
     * Follows the same clear-then-insert pattern as setupCHSP, with four tiles whose ids run from
     * 3 to 6.
     */
    private void setupWWAMenu() {
        if (!menuPortalList.isEmpty()) {
            menuPortalList.clear();
            adapter.notifyDataSetChanged();
        }

        MainMenuModel model = new MainMenuModel();
        model.setId(3);
        model.setTitle(getString(R.string.lbl_wwa_profile));
        model.setIcon(R.drawable.ic_portal_profile);
        menuPortalList.add(model);

        model = new MainMenuModel();
        model.setId(4);
        model.setTitle(getString(R.string.lbl_wwa_mnch));
        model.setIcon(R.drawable.ic_mnch);
        menuPortalList.add(model);


        model = new MainMenuModel();
        model.setId(5);
        model.setTitle(getString(R.string.lbl_wwa_tb));
        model.setIcon(R.drawable.ic_tb);
        menuPortalList.add(model);


        model = new MainMenuModel();
        model.setId(6);
        model.setTitle(getString(R.string.lbl_wwa_malaria));
        model.setIcon(R.drawable.ic_malaria);
        menuPortalList.add(model);

        adapter.notifyItemRangeInserted(0, menuPortalList.size());
    }

    /**
     * Unlike the builders that clear first, this one only appends, so it relies on init having
     * just created an empty list.
     */
    private void setupWV() {

        MainMenuModel wvOne = new MainMenuModel();
        wvOne.setId(13);
        wvOne.setTitle(getString(R.string.lbl_wv_one));
        wvOne.setIcon(R.drawable.ic_wv_mch);
        menuPortalList.add(wvOne);


        MainMenuModel wvTwo = new MainMenuModel();
        wvTwo.setId(14);
        wvTwo.setTitle(getString(R.string.lbl_wv_two));
        wvTwo.setIcon(R.drawable.ic_wv_nutrition);
        menuPortalList.add(wvTwo);


        MainMenuModel wvThree = new MainMenuModel();
        wvThree.setId(15);
        wvThree.setTitle(getString(R.string.lbl_wv_three));
        wvThree.setIcon(R.drawable.ic_wv_whs);
        menuPortalList.add(wvThree);

        MainMenuModel wvSix = new MainMenuModel();
        wvSix.setId(19);
        wvSix.setTitle(getString(R.string.lbl_wv_six));
        wvSix.setIcon(R.drawable.wv_child_protection);
        menuPortalList.add(wvSix);

        MainMenuModel wvSeven = new MainMenuModel();
        wvSeven.setId(20);
        wvSeven.setTitle(getString(R.string.lbl_wv_seven));
        wvSeven.setIcon(R.drawable.ic_wv_lesson);
        menuPortalList.add(wvSeven);

        MainMenuModel wvEight = new MainMenuModel();
        wvEight.setId(21);
        wvEight.setTitle(getString(R.string.lbl_wv_eight));
        wvEight.setIcon(R.drawable.ic_wv_edu);
        menuPortalList.add(wvEight);

        MainMenuModel wvNine = new MainMenuModel();
        wvNine.setId(28);
        wvNine.setTitle(getString(R.string.lbl_wv_nine));
        wvNine.setIcon(R.drawable.ic_wv_agriculture);
        menuPortalList.add(wvNine);

        MainMenuModel wvTen = new MainMenuModel();
        wvTen.setId(29);
        wvTen.setTitle(getString(R.string.lbl_wv_ten));
        wvTen.setIcon(R.drawable.ic_wv_economic);
        menuPortalList.add(wvTen);

        // Ids 16 and 17 are added after 28 and 29, so they appear as the last two tiles.
        MainMenuModel wvFour = new MainMenuModel();
        wvFour.setId(16);
        wvFour.setTitle(getString(R.string.lbl_wv_four));
        wvFour.setIcon(R.drawable.ic_wv_about);
        menuPortalList.add(wvFour);

        MainMenuModel wvFive = new MainMenuModel();
        wvFive.setId(17);
        wvFive.setTitle(getString(R.string.lbl_wv_five));
        wvFive.setIcon(R.drawable.ic_wv_address);
        menuPortalList.add(wvFive);

        // The hard-coded 10 must equal the number of entries added above. On the fresh list the
        // size is 10, so the range is positions 0 to 9. Adding or removing a tile means updating
        // this count as well.
        adapter.notifyItemRangeInserted(menuPortalList.size() - 10, 10);
    }

    /**
     * Appends eight tiles without clearing, in the listed order rather than id order: 22, 25, 23,
     * 27, 30, 24, 26, 31.
     */
    private void setupSC() {
        MainMenuModel scOne = new MainMenuModel();
        scOne.setId(22);
        scOne.setTitle(getString(R.string.lbl_sc_one));
        scOne.setIcon(R.drawable.sc_community);
        menuPortalList.add(scOne);


        MainMenuModel scFour = new MainMenuModel();
        scFour.setId(25);
        scFour.setTitle(getString(R.string.lbl_sc_four));
        scFour.setIcon(R.drawable.sc_guidelines);
        menuPortalList.add(scFour);

        MainMenuModel scTwo = new MainMenuModel();
        scTwo.setId(23);
        scTwo.setTitle(getString(R.string.lbl_sc_two));
        scTwo.setIcon(R.drawable.sc_nutrition);
        menuPortalList.add(scTwo);


        MainMenuModel scSix = new MainMenuModel();
        scSix.setId(27);
        scSix.setTitle(getString(R.string.lbl_sc_six));
        scSix.setIcon(R.drawable.sc_statistics);
        menuPortalList.add(scSix);


        MainMenuModel sevenOne = new MainMenuModel();
        sevenOne.setId(30);
        sevenOne.setTitle(getString(R.string.lbl_sc_seven));
        sevenOne.setIcon(R.drawable.sc_bbf);
        menuPortalList.add(sevenOne);


        MainMenuModel scThree = new MainMenuModel();
        scThree.setId(24);
        scThree.setTitle(getString(R.string.lbl_sc_three));
        scThree.setIcon(R.drawable.sc_bms_code);
        menuPortalList.add(scThree);


        MainMenuModel scFive = new MainMenuModel();
        scFive.setId(26);
        scFive.setTitle(getString(R.string.lbl_sc_five));
        scFive.setIcon(R.drawable.sc_directory);
        menuPortalList.add(scFive);

        MainMenuModel scEight = new MainMenuModel();
        scEight.setId(31);
        scEight.setTitle(getString(R.string.lbl_sc_eight));
        scEight.setIcon(R.drawable.sc_other);
        menuPortalList.add(scEight);


        // As in setupWV, the 8 must match the number of appended entries. On the fresh list this
        // notifies positions 0 to 7.
        adapter.notifyItemRangeInserted(menuPortalList.size() - 8, 8);
    }


    /**
     * Clears any existing entries, then adds two tiles with ids 1 and 2 and notifies positions 0
     * and 1.
     */
    private void setupMMNAMenu() {
        if (!this.menuPortalList.isEmpty()) {
            this.menuPortalList.clear();
            this.adapter.notifyDataSetChanged();
        }

        MainMenuModel model = new MainMenuModel();
        model.setId(1);
        model.setTitle(getString(R.string.txt_organization));
        model.setIcon(R.drawable.mnma_organization_icon);
        this.menuPortalList.add(model);


        model = new MainMenuModel();
        model.setId(2);
        model.setTitle(getString(R.string.txt_announcement));
        model.setIcon(R.drawable.mnma_anoucement_icon);
        this.menuPortalList.add(model);

        this.adapter.notifyItemRangeInserted(0, this.menuPortalList.size());


    }

    private void init(View view) {

        // The helpers must exist before the flag checks below, since each branch calls
        // sendScreenType.
        kpiDetailCollectHelper = new KpiDetailCollectHelper(getActivity());
        analyticsHelper = new AnalyticsHelper(requireActivity());

        SharePreferenceHelper preferenceHelper = new SharePreferenceHelper(getActivity());

        // First pass: the first flag found on, in this order, sets the label and the screen name
        // to send. The SunGp flag reports as SC, and the isScOn flag reports as STC.
        if (preferenceHelper.isMNMAOn()) {
            type = getString(R.string.lbl_mnma);
            sendScreenType("MNMA");
        } else if (preferenceHelper.isChspOn()) {
            type = getString(R.string.lbl_chsp);
            sendScreenType("CHSP");
        } else if (preferenceHelper.isWwaOn()) {
            type = getString(R.string.lbl_wwa);
            sendScreenType("WWA");
        } else if (preferenceHelper.isSunGpOn()) {
            type = getString(R.string.lbl_sgp);
            sendScreenType("SC");
        } else if (preferenceHelper.isWvOn()) {
            type = getString(R.string.lbl_wv);
            sendScreenType("WV");
        } else if (preferenceHelper.isScOn()) {
            type = getString(R.string.lbl_save_the_children);
            sendScreenType("STC");
        }


        RecyclerView portalRV = view.findViewById(R.id.rv_mnma_menu);
        AppCompatImageView emptyImageView = view.findViewById(R.id.emptyImage);

        // Created before the adapter and before any builder runs; the label in type is already set
        // at this point.
        menuPortalList = new ArrayList<>();

        // The column count is computed by RVSpanCountHelper from the activity's window manager.
        int spanCount = RVSpanCountHelper.getSpanCount(getActivity().getWindowManager());
        portalRV.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        adapter = new DashboardPortalMenuAdapter(menuPortalList, getActivity(), type);
        portalRV.setAdapter(adapter);

        // Second pass: checks the flags in its own order and calls at most one builder. No builder
        // exists for the SunGp flag, so when only that flag is on, or none is, the list stays
        // empty.
        if (preferenceHelper.isMNMAOn()) {
            setupMMNAMenu();
        } else if (preferenceHelper.isWwaOn()) {
            setupWWAMenu();
        } else if (preferenceHelper.isChspOn()) {
            setupCHSP();
        } else if (preferenceHelper.isWvOn()) {
            setupWV();
        } else if (preferenceHelper.isScOn()) {
            setupSC();
        }


        // Evaluated once, after building. For example, with no flag on the list has zero entries,
        // so the empty image is made visible.
        if (menuPortalList.isEmpty()) {
            emptyImageView.setVisibility(View.VISIBLE);
        } else {
            emptyImageView.setVisibility(View.GONE);
        }


    }

    /**
     * Logs the screen under a per-program suffix. For example, type WWA gives the KPI detail
     * Portal_Fragment.WWA and the analytics screen name PortalFragmentScreen.WWA.
     */
    private void sendScreenType(String type) {
        kpiDetailCollectHelper.collectDetailKpi("Portal_Fragment", "Screen_View",
                "Portal_Fragment." + type, "");
        analyticsHelper.sendScreenName("PortalFragmentScreen." + type);
    }
}
