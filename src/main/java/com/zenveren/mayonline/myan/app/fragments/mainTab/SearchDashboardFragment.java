/*
 * Builds a fixed set of dashboard menu entries and shows them through DashboardMenuAdapter in a
 * RecyclerView. onCreateView binds the list view, fills menuList and only then creates the adapter
 * over it, passing true as its third argument. Twenty entries are added: the weekly-message entry
 * first, whose id depends on whether the logged-in member's account type is set up, then nineteen
 * fixed entries in a set order.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.DashboardMenuAdapter;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

import java.util.ArrayList;

public class SearchDashboardFragment extends Fragment {

    private RecyclerView rvDashboard;
    /**
     * Typed as Object because the adapter takes a list of Object; created once in the constructor
     * and refilled on each view creation.
     */
    private ArrayList<Object> menuList;

    /**
     * The list belongs to the fragment instance, so it outlives any single view and must be
     * cleared before each refill.
     */
    public SearchDashboardFragment() {
        menuList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_dashboard, container, false);
        initView(view);
        setupMenuData();
        // The adapter is created after setupMenuData so it sees the full list from the start.
        DashboardMenuAdapter dashboardMenuAdapter = new DashboardMenuAdapter(menuList, requireActivity(), true);
        rvDashboard.setAdapter(dashboardMenuAdapter);
        return view;
    }

    /* ********************************************** METHODS ************************************************* */

    private void initView(View view) {
        rvDashboard = view.findViewById(R.id.rvDashboard);
    }

    private void setupMenuData() {
        // Without this clear, a recreated view would append another twenty entries to the entries
        // already in the list.
        menuList.clear();
        AccountTypeDbAccess db = new AccountTypeDbAccess(requireActivity());
        SharePreferenceHelper helper = new SharePreferenceHelper(requireActivity());
        // Title and icon are the same in both branches; only the id differs, 1 when the member's
        // account type is set up and 17 when it is not.
        if (db.isAccountTypeSetup(helper.getLoginMemberId())) {
            MainMenuModel model27 = new MainMenuModel();
            model27.setId(1);
            model27.setTitle(requireActivity().getResources().getString(R.string.txt_message_content_title));
            model27.setIcon(R.drawable.weekly_message);
            menuList.add(model27);
        } else {
            MainMenuModel model27 = new MainMenuModel();
            model27.setId(17);
            model27.setTitle(requireActivity().getResources().getString(R.string.txt_message_content_title));
            model27.setIcon(R.drawable.weekly_message);
            menuList.add(model27);
        }

        MainMenuModel model30 = new MainMenuModel();
        // Display order follows insertion order, not id value: id 37 appears second, while id 2
        // appears ninth.
        model30.setId(37);
        model30.setTitle(getResources().getString(R.string.txt_covid_title));
        model30.setIcon(R.drawable.ic_covid);
        menuList.add(model30);

        MainMenuModel model15 = new MainMenuModel();
        model15.setId(40);
        model15.setTitle(getResources().getString(R.string.txt_save_the_children_title));
        model15.setIcon(R.drawable.ic_save_the_children);
        menuList.add(model15);

        MainMenuModel model2 = new MainMenuModel();
        model2.setId(8);
        model2.setTitle(requireActivity().getResources().getString(R.string.txt_nutrions_title));
        model2.setIcon(R.drawable.nutrition);
        menuList.add(model2);

        MainMenuModel model = new MainMenuModel();
        model.setId(32);
        model.setTitle(getResources().getString(R.string.txt_nrc_title));
        model.setIcon(R.drawable.nrc);
        menuList.add(model);

        MainMenuModel model8 = new MainMenuModel();
        model8.setId(34);
        model8.setTitle(getResources().getString(R.string.txt_fortified_rice));
        model8.setIcon(R.drawable.fortified_rice);
        menuList.add(model8);

        MainMenuModel model13 = new MainMenuModel();
        model13.setId(35);
        model13.setTitle(getResources().getString(R.string.txt_financial_title));
        model13.setIcon(R.drawable.ic_financial);
        menuList.add(model13);

        MainMenuModel model14 = new MainMenuModel();
        model14.setId(36);
        model14.setTitle(getResources().getString(R.string.txt_agriculture_title));
        model14.setIcon(R.drawable.ic_meda);
        menuList.add(model14);

        MainMenuModel model1 = new MainMenuModel();
        model1.setId(2);
        model1.setTitle(requireActivity().getResources().getString(R.string.txt_doctor_locator_title));
        model1.setIcon(R.drawable.doctor);
        menuList.add(model1);

        MainMenuModel model3 = new MainMenuModel();
        model3.setId(26);
        model3.setTitle(getResources().getString(R.string.txt_forum));
        model3.setIcon(R.drawable.dicussion);
        menuList.add(model3);

        MainMenuModel model4 = new MainMenuModel();
        model4.setId(14);
        model4.setTitle(requireActivity().getResources().getString(R.string.txt_tele_medi_title));
        model4.setIcon(R.drawable.telemedicine);
        menuList.add(model4);

        MainMenuModel model5 = new MainMenuModel();
        model5.setId(15);
        model5.setTitle(requireActivity().getResources().getString(R.string.txt_useful_section_tittle));
        model5.setIcon(R.drawable.emergency);
        menuList.add(model5);

        MainMenuModel model6 = new MainMenuModel();
        model6.setId(7);
        model6.setTitle(requireActivity().getResources().getString(R.string.txt_symptoms_title));
        model6.setIcon(R.drawable.symptom);
        menuList.add(model6);

        MainMenuModel model3P = new MainMenuModel();
        model3P.setId(9);
        model3P.setTitle(requireActivity().getResources().getString(R.string.title_activity_item_list));
        model3P.setIcon(R.drawable.shop);
        menuList.add(model3P);

        MainMenuModel model7 = new MainMenuModel();
        model7.setId(11);
        model7.setTitle(requireActivity().getResources().getString(R.string.txt_hospital));
        model7.setIcon(R.drawable.hospital);
        menuList.add(model7);

        MainMenuModel model31 = new MainMenuModel();
        model31.setId(33);
        model31.setTitle(getResources().getString(R.string.lbl_pre_school));
        model31.setIcon(R.drawable.preschool);
        menuList.add(model31);

        MainMenuModel model11 = new MainMenuModel();
        model11.setId(20);
        model11.setTitle(requireActivity().getResources().getString(R.string.txt_gbv_title2));
        model11.setIcon(R.drawable.abuse);
        menuList.add(model11);

        MainMenuModel model9 = new MainMenuModel();
        model9.setId(12);
        model9.setTitle(requireActivity().getResources().getString(R.string.txt_referral_text));
        model9.setIcon(R.drawable.referal);
        menuList.add(model9);

        MainMenuModel model10 = new MainMenuModel();
        model10.setId(19);
        model10.setTitle(requireActivity().getResources().getString(R.string.txt_faq_text));
        model10.setIcon(R.drawable.qa);
        menuList.add(model10);

        MainMenuModel model26 = new MainMenuModel();
        model26.setId(22);
        model26.setTitle(requireActivity().getResources().getString(R.string.txt_save_post_title));
        model26.setIcon(R.drawable.save_post);
        menuList.add(model26);
    }
}
