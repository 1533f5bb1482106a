/*
 * Builds the main dashboard tab: a grid of menu tiles split into groups by plain text entries,
 * with per-feature update counts, an app-icon badge, and checks that show a dialog once the
 * pregnancy week count or baby month count passes a limit. onCreateView runs init, which creates
 * the helpers and wires the RecyclerView, grid manager and adapter around the shared menuList, and
 * then fills that list; onResume refills it and runs the checks. Menu filling and the checks both
 * read the logged-in member's account type through accountTypeDbAccess and sharePreferenceHelper,
 * so init must run before either one.
 */
package com.zenveren.mayonline.myan.app.fragments.mainTab;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BabyBirthDayActivity;
import com.zenveren.mayonline.myan.app.adapter.DashboardMenuAdapter;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.UpdateCounterDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.RVSpanCountHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;
import com.zenveren.mayonline.myan.app.services.MQTTIntentService;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Dashboard fragment whose state lives in the helpers and adapter created by init; none of the
 * fields is usable before onCreateView has run.
 */
public class FragmentDashboard extends Fragment {

    private final static String TAG = "FragmentDashboard";
    /**
     * Mixed list behind the adapter, holding String entries and MainMenuModel tiles in display
     * order; setupMainMenu clears and refills this same instance and notifies the adapter, rather
     * than handing it a new list.
     */
    private ArrayList<Object> menuList;
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceHelper sharePreferenceHelper;
    private AccountTypeDbAccess accountTypeDbAccess;
    private MyDateHelper myDateHelper;
    private MyDateFormat myDateFormat;
    private ConfirmDialogHelper confirmDialogHelper;
    /**
     * Adapter over menuList; its isHeaderCategory result also drives the span lookup set up in
     * init.
     */
    private DashboardMenuAdapter adapter;
    /**
     * Source of update-counter rows; their total drives the launcher badge, and per-feature
     * subsets drive tile counts.
     */
    private UpdateCounterDbAccess updateCounterDbAccess;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is attached to the container by the
        // fragment manager, not here.
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        // init must come first, because setupMainMenu uses menuList, adapter and the DB access
        // objects that init creates.
        init(view);
        setupMainMenu();

        // The MQTT service is started only when online and when its static isConnecting flag is
        // false, so no start is sent while it reports a connection attempt in progress.
        if (MyConnectionDetector.isConnectingToInternet(requireActivity()) && !MQTTIntentService.isConnecting) {
            Intent mqtt = new Intent(requireActivity(), MQTTIntentService.class);
            requireActivity().startService(mqtt);
        }

        // The badge shows the total number of update-counter rows, for example 5 rows give
        // applyCount(5), while an empty table removes the badge instead of showing 0.
        if (updateCounterDbAccess.getAllUpdateCounter().size() == 0) {
            ShortcutBadger.removeCount(requireActivity());

        } else {
            ShortcutBadger.applyCount(requireActivity(), updateCounterDbAccess.getAllUpdateCounter().size());

        }

        return view;
    }

    private void init(View view) {
        analyticsHelper = new AnalyticsHelper(requireActivity());
        sharePreferenceHelper = new SharePreferenceHelper(requireActivity());
        accountTypeDbAccess = new AccountTypeDbAccess(requireActivity());
        myDateHelper = new MyDateHelper();
        myDateFormat = new MyDateFormat();
        confirmDialogHelper = new ConfirmDialogHelper(requireActivity());
        updateCounterDbAccess = new UpdateCounterDbAccess(requireActivity());

        RecyclerView menuRV = view.findViewById(R.id.rv_dashboard_menu);
        menuList = new ArrayList<>();
        // The column count is chosen by RVSpanCountHelper from the window manager, so the grid
        // width adapts to the screen.
        int spanCount = RVSpanCountHelper.getSpanCount(requireActivity().getWindowManager());

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), spanCount);
        menuRV.setLayoutManager(gridLayoutManager);
        adapter = new DashboardMenuAdapter(menuList, requireActivity(), false);
        menuRV.setAdapter(adapter);

        menuRV.setNestedScrollingEnabled(false);

        /*header rows take the full width of the grid*/
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example with a span count of 3: a position the adapter marks as a header returns
                // 3 and fills a whole row, while every tile returns 1 and sits three to a row.
                return (adapter.isHeaderCategory(position)) ? gridLayoutManager.getSpanCount() : 1;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // The list is rebuilt on every resume so tile counts reflect the current counter table;
        // right after onCreateView this rebuilds the list that was just filled.
        setupMainMenu();
        // Both checks need a stored account type for the logged-in member; with none set up, no
        // dialog is shown.
        if (accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())) {
            // Only the exact value "pregnant" takes the week check; any other account type value
            // falls to the baby month check.
            if (accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType().equals("pregnant")) {
                // The dialog appears from 41 weeks on; exactly 40 weeks shows nothing, and because
                // this runs on each resume, the dialog returns on every resume while the count
                // stays above 40.
                if (getPregnancyWeeksNum() > 40) {
                    /*show alert dialog*/
                    confirmDialogHelper.showDialog(R.drawable.baby,
                            null,
                            "\u1001\u103b\u1005\u103a\u1005\u101b\u102c \u101b\u1004\u103a\u101e\u103d\u1031\u1038\u101c\u1031\u1038 \u1000\u102d\u102f\u1019\u103d\u1031\u1038\u1016\u103d\u102c\u1038\u1015\u103c\u102e\u1038 \u101e\u100a\u1037\u103a \u1021\u1010\u103d\u1000\u103a \u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u101e\u100a\u103a\u104b \u1000\u101c\u1031\u1038\u1019\u103d\u1031\u1038\u1014\u1031\u1037\u1016\u103c\u100a\u1037\u103a\u1015\u103c\u102e\u1038 \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u1021\u1000\u103c\u1036\u1015\u1031\u1038\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038 \u1006\u1000\u103a\u101c\u1000\u103a\u101b\u101a\u1030\u101c\u102d\u102f\u1000\u103a\u1015\u102b\u104b",
                            "\u1000\u101c\u1031\u1038\u1019\u103d\u1031\u1038\u1014\u1031\u1037\u1016\u103c\u100a\u1037\u103a\u1019\u100a\u103a",
                            null, false, false);
                    // The positive button is wired after showDialog returns; tapping it dismisses
                    // the dialog and then opens BabyBirthDayActivity.
                    confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialogHelper.dismissDialog();
                            Intent intent = new Intent(requireActivity(), BabyBirthDayActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            } else {
                // The dialog appears from 37 months on; exactly 36 months shows nothing.
                if (getBabyMonthsNum() > 36) {
                    /*show alert dialog*/
                    confirmDialogHelper.showDialog(R.drawable.baby,
                            null,
                            "\u101c\u1000\u103a\u1010\u101c\u1031\u102c\u1010\u103d\u1004\u103a \u1000\u101c\u1031\u1038\u1021\u101e\u1000\u103a (\u1043) \u1014\u103e\u1005\u103a\u1021\u1011\u102d\u101e\u102c\u1021\u1000\u103c\u1036\u1015\u1031\u1038\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\u101b\u101b\u103e\u102d\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b\n(Setting \u1011\u1032\u1010\u103d\u1004\u103a Logout \u1011\u103d\u1000\u103a\u1015\u103c\u102e\u1038 \u1021\u1001\u103c\u102c\u1038\u1021\u1000\u1031\u102c\u1004\u103a\u1037\u1021\u1019\u103b\u102d\u102f\u1038\u1021\u1005\u102c\u1038\u1000\u102d\u102f \u1015\u103c\u1014\u103a\u101c\u100a\u103a\u101b\u103d\u1031\u1038\u1001\u103b\u101a\u103a\u1001\u103c\u1004\u103a\u1038\u1016\u103c\u1004\u103a\u1037 \u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u1017\u101f\u102f\u101e\u102f\u1010\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101c\u1031\u1037\u101c\u102c\u1014\u102d\u102f\u1004\u103a\u1015\u102b\u101e\u100a\u103a\u104b)",
                            "\u1015\u102d\u1010\u103a\u1019\u100a\u103a",
                            null, false, false);
                    // Here the positive button only dismisses the dialog, without opening any
                    // other screen.
                    confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialogHelper.dismissDialog();
                        }
                    });
                }
            }
        }
    }

    /**
     * Returns the number of weeks from the member's stored LMP date to now, or 0 when that date
     * cannot be parsed.
     */
    private int getPregnancyWeeksNum() {
        int numOfWeeks = 0;
        try {
            // The stored date string is parsed with the DMY format, getNumOfDays counts days from
            // it to the current time, and getNumOfWeeks turns that day count into weeks.
            numOfWeeks = myDateHelper.getNumOfWeeks(
                    myDateHelper.getNumOfDays(
                            myDateFormat.DATE_FORMAT_DMY.parse(
                                    accountTypeDbAccess.getAccountType(
                                            sharePreferenceHelper.getLoginMemberId()).getLmpDate()
                            ), Calendar.getInstance().getTime()
                    ));

        } catch (ParseException e) {
            // The parse error is reported and logged, and numOfWeeks stays 0, which keeps the week
            // check in onResume from showing its dialog.
            analyticsHelper.sendException(e);
            Log.e(TAG, "getPregnancyWeeksNumError: " + e.getMessage());
        }
        return numOfWeeks;
    }

    /**
     * Returns the baby's age in months from the stored birthday, converting getAge's numeric
     * result through year and month parts.
     */
    private int getBabyMonthsNum() {
        double ageNum = 0;
        int yearOfAge;
        int monthOfAge;
        int babyMonthsNum;

        try {
            // Argument order here is current time first and birthday second, the reverse of the
            // getNumOfDays call in getPregnancyWeeksNum, where the stored date comes first.
            ageNum = myDateHelper.getAge(Calendar.getInstance().getTime(),
                    myDateFormat.DATE_FORMAT_DMY.parse(
                            accountTypeDbAccess.getAccountType(
                                    sharePreferenceHelper.getLoginMemberId())
                                    .getBabyBirthday()
                    ));

        } catch (ParseException e) {
            analyticsHelper.sendException(e);
            Log.e(TAG, "getBabyMonthsNumError: " + e.getMessage());
            // On a parse failure the age falls back to 0 before the conversion steps below, so
            // they still run on a defined value.
            ageNum = 0;
        }

        // The age number is split into whole years, then the leftover months for those years, and
        // getNumberOfMonth combines the two into one month total.
        yearOfAge = myDateHelper.getYearOfAge(ageNum);
        monthOfAge = myDateHelper.getMonthOfAge(ageNum, yearOfAge);
        babyMonthsNum = myDateHelper.getNumberOfMonth(yearOfAge, monthOfAge);
        return babyMonthsNum;
    }

    /**
     * Rebuilds menuList from scratch in a fixed order: a String entry opens each group, followed
     * by its tiles, and only some tiles carry a count.
     */
    private void setupMainMenu() {

        // On a refill the old entries are removed and the adapter told, so it sees an empty list
        // before the single range insert at the end; on the first call the list is already empty
        // and this is skipped.
        if (!menuList.isEmpty()) {
            menuList.clear();
            adapter.notifyDataSetChanged();
        }

        // First String entry, placed before any tile so the grid opens with a full-width row.
        menuList.add("\u1000\u103b\u1014\u103a\u1038\u1019\u102c\u101b\u1031\u1038\u1017\u101f\u102f\u101e\u102f\u1010\u1000\u100f\u1039\u100d");

        // Both branches add a tile with the same title, icon and "message_content" count, and
        // differ only in id: 1 when an account type is set up, otherwise 17.
        if (accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())) {
            MainMenuModel weeklyMessage = new MainMenuModel();
            weeklyMessage.setId(1);
            weeklyMessage.setTitle(getResources().getString(R.string.txt_message_content_title));
            weeklyMessage.setIcon(R.drawable.weekly_message);
            weeklyMessage.setCount(updateCounterDbAccess.getAllUpdateCounterByFeature("message_content").
                    size());
            menuList.add(weeklyMessage);

        } else {
            MainMenuModel generalHealthInfo = new MainMenuModel();
            generalHealthInfo.setId(17);
            generalHealthInfo.setTitle(getResources().getString(R.string.txt_message_content_title));
            generalHealthInfo.setIcon(R.drawable.weekly_message);
            generalHealthInfo.setCount(updateCounterDbAccess.getAllUpdateCounterByFeature("message_content").size());
            menuList.add(generalHealthInfo);
        }

        // Each counted tile takes the number of counter rows stored under its own feature key,
        // such as "nutrition" here.
        MainMenuModel nutritionMod = new MainMenuModel();
        nutritionMod.setId(8);
        nutritionMod.setTitle(getResources().getString(R.string.txt_nutrions_title));
        nutritionMod.setIcon(R.drawable.nutrition);
        nutritionMod.setCount(updateCounterDbAccess.getAllUpdateCounterByFeature("nutrition").size());
        menuList.add(nutritionMod);

        MainMenuModel symptomMod = new MainMenuModel();
        symptomMod.setId(7);
        symptomMod.setTitle(getResources().getString(R.string.txt_symptoms_title));
        symptomMod.setIcon(R.drawable.symptom);
        symptomMod.setCount(updateCounterDbAccess.getAllUpdateCounterByFeature("symptom").size());
        menuList.add(symptomMod);

        // No setCount call is made for this tile or for the tiles after it that also skip
        // setCount, so their count is whatever MainMenuModel holds by default.
        MainMenuModel breastFeedingMod = new MainMenuModel();
        breastFeedingMod.setId(25);
        breastFeedingMod.setTitle(getResources().getString(R.string.lbl_breast_feeding));
        breastFeedingMod.setIcon(R.drawable.ic_breastfeedbaby);
        menuList.add(breastFeedingMod);

        MainMenuModel covidMod = new MainMenuModel();
        covidMod.setId(37);
        covidMod.setTitle(getResources().getString(R.string.txt_covid_title));
        covidMod.setIcon(R.drawable.ic_covid);
        menuList.add(covidMod);

        MainMenuModel saveTheChildrenMod = new MainMenuModel();
        saveTheChildrenMod.setId(40);
        saveTheChildrenMod.setTitle(getResources().getString(R.string.txt_save_the_children_title));
        saveTheChildrenMod.setIcon(R.drawable.ic_save_the_children);
        menuList.add(saveTheChildrenMod);

        // Second String entry, closing the first group of tiles and opening the next.
        menuList.add("\u1019\u1031\u1038\u1019\u103c\u1014\u103a\u1038\u1006\u1000\u103a\u101e\u103d\u101a\u103a\u1001\u103c\u1004\u103a\u1038\u1014\u103e\u1004\u103a\u1037\u1021\u1019\u1031\u1038\u1021\u1016\u103c\u1031\u1000\u100f\u1039\u100d");

        MainMenuModel teleMediMod = new MainMenuModel();
        teleMediMod.setId(14);
        teleMediMod.setTitle(getResources().getString(R.string.txt_tele_medi_title));
        teleMediMod.setIcon(R.drawable.telemedicine);
        teleMediMod.setCount(updateCounterDbAccess.getAllUpdateCounterByFeature("tele_medicine").size());
        menuList.add(teleMediMod);

        MainMenuModel faQMod = new MainMenuModel();
        faQMod.setId(19);
        faQMod.setTitle(getResources().getString(R.string.txt_faq_text));
        faQMod.setIcon(R.drawable.qa);
        menuList.add(faQMod);

        MainMenuModel forumMod = new MainMenuModel();
        forumMod.setId(26);
        forumMod.setTitle(getResources().getString(R.string.txt_forum));
        forumMod.setIcon(R.drawable.dicussion);
        menuList.add(forumMod);

        // Third String entry, starting the group that holds the doctor, shop, clinic and
        // pre-school tiles.
        menuList.add("\u1010\u100a\u103a\u1014\u1031\u101b\u102c\u101c\u1019\u103a\u1038\u100a\u103d\u103e\u1014\u103a\u1019\u103b\u102c\u1038");

        MainMenuModel doctorLocap = new MainMenuModel();
        doctorLocap.setId(2);
        doctorLocap.setTitle(getResources().getString(R.string.txt_doctor_locator_title));
        doctorLocap.setIcon(R.drawable.doctor);
        doctorLocap.setCount(updateCounterDbAccess.getAllUpdateCounterByFeature("doctor_locator").size());
        menuList.add(doctorLocap);

        MainMenuModel shopMod = new MainMenuModel();
        shopMod.setId(9);
        shopMod.setTitle(getResources().getString(R.string.title_activity_item_list));
        shopMod.setIcon(R.drawable.shop);
        shopMod.setCount(updateCounterDbAccess.getAllUpdateCounterByFeature("product_baby").size());
        menuList.add(shopMod);


        MainMenuModel healthCare = new MainMenuModel();
        healthCare.setId(11);
        healthCare.setTitle(getResources().getString(R.string.txt_hospital));
        healthCare.setIcon(R.drawable.hospital);
        healthCare.setCount(updateCounterDbAccess.getAllUpdateCounterByFeature("clinic").size());
        menuList.add(healthCare);

        MainMenuModel preSchool = new MainMenuModel();
        preSchool.setId(33);
        preSchool.setTitle(getResources().getString(R.string.lbl_pre_school));
        preSchool.setIcon(R.drawable.preschool);
        menuList.add(preSchool);

        // Last String entry, followed by the remaining tiles up to the end of the list.
        menuList.add("\u1019\u103e\u1010\u103a\u101e\u102c\u1038\u1005\u101b\u102c\u1019\u103b\u102c\u1038\u1000\u100f\u1039\u100d");

        MainMenuModel emergencyMod = new MainMenuModel();
        emergencyMod.setId(15);
        emergencyMod.setTitle(getResources().getString(R.string.txt_useful_section_tittle));
        emergencyMod.setIcon(R.drawable.emergency);
        emergencyMod.setCount(updateCounterDbAccess.getAllUpdateCounterByFeature("useful_section").size());
        menuList.add(emergencyMod);

        MainMenuModel nrcMod = new MainMenuModel();
        nrcMod.setId(32);
        nrcMod.setTitle(getResources().getString(R.string.txt_nrc_title));
        nrcMod.setIcon(R.drawable.nrc);
        menuList.add(nrcMod);

        MainMenuModel gbvMod = new MainMenuModel();
        gbvMod.setId(20);
        gbvMod.setTitle(getResources().getString(R.string.txt_gbv_title2));
        gbvMod.setIcon(R.drawable.abuse);
        menuList.add(gbvMod);

        MainMenuModel ipaMenu = new MainMenuModel();
        ipaMenu.setId(39);
        ipaMenu.setTitle(getResources().getString(R.string.txt_ipa_title));
        ipaMenu.setIcon(R.drawable.ic_ipa);
        menuList.add(ipaMenu);

        MainMenuModel fortifiedRiceMod = new MainMenuModel();
        fortifiedRiceMod.setId(34);
        fortifiedRiceMod.setTitle(getResources().getString(R.string.txt_fortified_rice));
        fortifiedRiceMod.setIcon(R.drawable.fortified_rice);
        menuList.add(fortifiedRiceMod);

        MainMenuModel financialMod = new MainMenuModel();
        financialMod.setId(35);
        financialMod.setTitle(getResources().getString(R.string.txt_financial_title));
        financialMod.setIcon(R.drawable.ic_financial);
        menuList.add(financialMod);

        MainMenuModel agrMod = new MainMenuModel();
        agrMod.setId(36);
        agrMod.setTitle(getResources().getString(R.string.txt_agriculture_title));
        agrMod.setIcon(R.drawable.ic_meda);
        menuList.add(agrMod);

        MainMenuModel caMod = new MainMenuModel();
        caMod.setId(41);
        caMod.setTitle(getResources().getString(R.string.txt_ca_title));
        caMod.setIcon(R.drawable.ic_ca);
        menuList.add(caMod);

        // A single range insert from position 0 covers every entry added above, which matches an
        // adapter that last saw either a new empty list or the cleared one.
        adapter.notifyItemRangeInserted(0, menuList.size());
    }


}
