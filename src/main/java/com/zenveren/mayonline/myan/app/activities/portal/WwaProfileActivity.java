/*
 * Lets the logged-in member register or edit a WwaAgent profile through a form of text fields and
 * four spinners. onCreate binds the views, fills the state and background spinners from string
 * arrays, fills the month spinner with 1–12 and the year spinner with the last ten years, and
 * then, if online, fetches the agent record for the stored login phone. A null body switches the
 * screen to register mode (checkCreateUpdate 0); a record switches it to update mode (1) and
 * pre-fills the form. The button validates the form and calls create or update. Success closes the
 * screen, and any failure hides the form and shows the connection layout.
 */
package com.zenveren.mayonline.myan.app.activities.portal;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.CustomSpinnerAdapter;
import com.zenveren.mayonline.myan.app.adapter.MonthsAdapter;
import com.zenveren.mayonline.myan.app.adapter.YearsAdapter;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.WwaAgent;

import java.util.Calendar;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WwaProfileActivity extends BaseActivity {
    public static final String TAG = WwaProfileActivity.class.getSimpleName();

    /**
     * Holds the record returned by the server. checkWwaAgent sets it, createWwaAgent replaces it,
     * and updateWwaAgent edits it in place, so update depends on it being non-null, which is the
     * case whenever checkCreateUpdate is 1.
     */
    private WwaAgent wwaAgent;
    private String phone;

    private ServiceHelper.ApiService serviceHelper;
    private SharePreferenceHelper sharePreferenceHelper;

    private CustomSpinnerAdapter stateAdapter;
    private CustomSpinnerAdapter backgroundAdapter;
    private MonthsAdapter monthsAdapter;
    private YearsAdapter yearsAdapter;

    private MMEditText etName;
    private MMEditText etNickName;
    private MMEditText etAbout;
    private AppCompatSpinner spState, spBackground, spMonth, spYear;
    private MMButtonView btnCreateUpdate;

    private LinearLayout llMain;
    private LinearLayout llConnection;
    private ProgressBar progressBar;

    private MMTextView toolbarTitle;

    /**
     * Snapshot of the form taken on each button click. The spinner listeners write state and
     * background, and an empty string means the placeholder row is selected.
     */
    private String name, nickName, state, background, monthYear, about;
    private int month, year;
    /**
     * 0 means register and 1 means update. It defaults to 0 and only checkWwaAgent changes it, so
     * it stays 0 while offline.
     */
    private int checkCreateUpdate;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_wwa_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);

        // bindViews must run before init, because init uses toolbarTitle and the spinners it looks
        // up.
        bindViews();
        init();

        // Read after init because init is where sharePreferenceHelper is created.
        phone = sharePreferenceHelper.getLoginMemberPhone();

        // When offline, no request is made and only the connection layout is shown.
        if (MyConnectionDetector.isConnectingToInternet(this)) {

            llConnection.setVisibility(View.GONE);
            llMain.setVisibility(View.VISIBLE);

            checkWwaAgent();

        } else {
            llMain.setVisibility(View.GONE);
            llConnection.setVisibility(View.VISIBLE);
        }

    }

    private void bindViews() {
        etName = (MMEditText) findViewById(R.id.edt_wwa_name);
        etNickName = (MMEditText) findViewById(R.id.edt_wwa_nick_name);
        etAbout = (MMEditText) findViewById(R.id.edt_wwa_about);
        spState = (AppCompatSpinner) findViewById(R.id.sp_wwa_location);
        spBackground = (AppCompatSpinner) findViewById(R.id.sp_wwa_background);
        spMonth = (AppCompatSpinner) findViewById(R.id.sp_wwa_month);
        spYear = (AppCompatSpinner) findViewById(R.id.sp_wwa_year);
        btnCreateUpdate = (MMButtonView) findViewById(R.id.btn_wwa_createUpdate);

        llMain = (LinearLayout) findViewById(R.id.ll_main);
        llConnection = (LinearLayout) findViewById(R.id.ll_wwa_connection);
        progressBar = (ProgressBar) findViewById(R.id.wwa_progressBar);

        toolbarTitle = (MMTextView) findViewById(R.id.toolbar_title);
    }

    private void init() {
        toolbarTitle.setMyanmarText(getString(R.string.lbl_wwa_profile));
        sharePreferenceHelper = new SharePreferenceHelper(this);
        serviceHelper = ServiceHelper.getClient(this);

        // Each spinner gets its adapter before being filled. Row 0 of each string array acts as a
        // placeholder, which the listeners below map to an empty string.
        stateAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item_layout);
        spState.setAdapter(stateAdapter);
        stateAdapter.addAll(getResources().getStringArray(R.array.wwa_state_arr));

        backgroundAdapter = new CustomSpinnerAdapter(this, R.layout.spinner_item_layout);
        spBackground.setAdapter(backgroundAdapter);
        backgroundAdapter.addAll(getResources().getStringArray(R.array.wwa_background_arr));

        monthsAdapter = new MonthsAdapter(this, R.layout.months_item_layout);
        spMonth.setAdapter(monthsAdapter);
        getMonths();

        yearsAdapter = new YearsAdapter(this, R.layout.years_item_layout);
        spYear.setAdapter(yearsAdapter);
        getYears();

        spState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder at position 0 becomes "", so the click check rejects a form with
                // no state chosen.
                if (i == 0) {
                    state = "";
                } else {
                    state = stateAdapter.getItem(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        spBackground.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i == 0) {
                    background = "";
                } else {
                    background = backgroundAdapter.getItem(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the month number held by the adapter item, not the spinner position. For
                // example, position 2 gives 3.
                month = monthsAdapter.getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                year = yearsAdapter.getItem(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        btnCreateUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                name = etName.getText().toString().trim();
                nickName = etNickName.getText().toString().trim();
                about = etAbout.getText().toString().trim();
                // For example, month 3 and year Y give "3-Y". The value always contains the dash,
                // so its isEmpty test passes and only name, state and background actually gate the
                // submit. Nick name and about are optional.
                monthYear = month + "-" + year;

                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(state) && !TextUtils.isEmpty(background)
                        && !TextUtils.isEmpty(monthYear)) {

                    // Only 0 and 1 are ever assigned, so one of the two branches runs.
                    if (checkCreateUpdate == 0) { // Register Wwa Agent
                        createWwaAgent(name, nickName, phone, state, background, monthYear, about);
                    } else if (checkCreateUpdate == 1) { // Update Wwa Agent
                        updateWwaAgent(name, nickName, phone, state, background, monthYear, about);
                    }

                } else {
                    Toast.makeText(WwaProfileActivity.this, "Please filled required field.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void checkWwaAgent() {
        llMain.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The form stays hidden behind the progress bar until the answer arrives, so the button
        // cannot be clicked before the mode is known.
        serviceHelper.getWwaAgentDetail(sharePreferenceHelper.getLoginMemberPhone()).enqueue(new Callback<WwaAgent>() {
            @Override
            public void onResponse(Call<WwaAgent> call, Response<WwaAgent> response) {
                progressBar.setVisibility(View.GONE);
                llMain.setVisibility(View.VISIBLE);

                if (response.isSuccessful()) {
                    wwaAgent = response.body();
                    // A successful response with an empty body means this phone has no agent yet,
                    // so the screen enters register mode.
                    if (wwaAgent == null) {
                        checkCreateUpdate = 0;
                        btnCreateUpdate.setMyanmarText(getString(R.string.btn_wwa_register));
                    } else {
                        checkCreateUpdate = 1;
                        btnCreateUpdate.setMyanmarText(getString(R.string.btn_wwa_update));

                        // Pre-fills every field from the fetched record so the member edits the
                        // current values.
                        processProfileData(wwaAgent.getName(), wwaAgent.getNickName(),
                                wwaAgent.getLocation(), wwaAgent.getBackground(), wwaAgent.getJoinDate(), wwaAgent.getText());
                    }
                } else { //unsuccessful occur error
                    handleFailure();
                }

            }

            @Override
            public void onFailure(Call<WwaAgent> call, Throwable t) {
                Log.e(TAG, "onFailure(get Detail WwaProfile): Fail!", t);
                handleFailure();
            }

            // Hides both the form and the progress bar and shows the connection layout. Each of
            // the three callbacks carries its own copy of this helper.
            private void handleFailure() {
                llMain.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                llConnection.setVisibility(View.VISIBLE);
            }
        });
    }


    private void createWwaAgent(String name, String nickName,
                                String phone, String location,
                                String background, String joinDate, String text) {

        // A fresh object built from the form. Phone comes from the login preference, not from a
        // field.
        wwaAgent = new WwaAgent();
        wwaAgent.setName(name);
        wwaAgent.setNickName(nickName);
        wwaAgent.setPhone(phone);
        wwaAgent.setLocation(location);
        wwaAgent.setBackground(background);
        wwaAgent.setJoinDate(joinDate);
        wwaAgent.setText(text);

        llMain.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        serviceHelper.createWwaAgent(wwaAgent).enqueue(new Callback<WwaAgent>() {
            @Override
            public void onResponse(Call<WwaAgent> call, Response<WwaAgent> response) {
                if (response.isSuccessful()) {
                    llMain.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    wwaAgent = response.body();
                    if (wwaAgent != null) {
                        // Refreshes the form from the server's copy just before the screen closes.
                        processProfileData(wwaAgent.getName(), wwaAgent.getNickName(),
                                wwaAgent.getLocation(), wwaAgent.getBackground(), wwaAgent.getJoinDate(), wwaAgent.getText());

                        WwaProfileActivity.this.finish();
                        Toast.makeText(WwaProfileActivity.this, "Create Agent Account Successfully", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<WwaAgent> call, Throwable t) {
                Log.e(TAG, "onFailure(create WwaProfile): Fail!", t);
                handleFailure();
            }

            private void handleFailure() {
                llMain.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                llConnection.setVisibility(View.VISIBLE);
            }
        });

    }

    private void updateWwaAgent(String name, String nickName,
                                String phone, String location,
                                String background, String joinDate, String text) {
        // Edits the fetched object rather than building a new one, so any other values it carries
        // are sent back as they were.
        wwaAgent.setName(name);
        wwaAgent.setNickName(nickName);
        wwaAgent.setPhone(phone);
        wwaAgent.setLocation(location);
        wwaAgent.setBackground(background);
        wwaAgent.setJoinDate(joinDate);
        wwaAgent.setText(text);

        llMain.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        serviceHelper.updateWwaAgent(wwaAgent).enqueue(new Callback<WwaAgent>() {
            @Override
            public void onResponse(Call<WwaAgent> call, Response<WwaAgent> response) {
                if (response.isSuccessful()) {
                    llMain.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    WwaAgent body = response.body();
                    if (body != null) {
                        // wwaAgent is replaced only when a body comes back. A null body leaves the
                        // locally edited object in place.
                        wwaAgent = body;
                        processProfileData(wwaAgent.getName(), wwaAgent.getNickName(),
                                wwaAgent.getLocation(), wwaAgent.getBackground(), wwaAgent.getJoinDate(), wwaAgent.getText());

                        // Runs only after an update that returned a body, and before the screen
                        // closes.
                        ServiceHelper.removeFromCache("WWAgent/Detail_memphno");
                        WwaProfileActivity.this.finish();
                        Toast.makeText(WwaProfileActivity.this, "Update Agent Account Successfully", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<WwaAgent> call, Throwable t) {
                Log.e(TAG, "onFailure(Update WwaProfile): Fail!", t);
                handleFailure();
            }

            private void handleFailure() {
                llMain.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                llConnection.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's home arrow, enabled by setupToolbar(true), closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    private void getMonths() {
        // The local month mirrors i, adding Integer items 1 through 12 in order, so month m sits
        // at position m−1.
        int month = 1;

        for (int i = 1; i <= 12; i++) {
            monthsAdapter.add(month);
            month++;
        }

    }

    private void getYears() {
        int beforeYear = 9;

        int year = Calendar.getInstance().get(Calendar.YEAR);

        // With current year Y, this adds Y−9 through Y in ascending order, ten entries, so
        // position 0 is the oldest year.
        for (int i = year - beforeYear; i <= year; i++) {
            yearsAdapter.add(i);
        }

    }

    private void processProfileData(String name, String nickName, String location,
                                    String background, String joinDate, String about) {

        etName.setText(name);

        // The null checks use the parameters, but the text is taken from wwaAgent. Every caller
        // passes wwaAgent's own getters, so both refer to the same values.
        if (nickName == null) {
            etNickName.setText("");
        } else {
            etNickName.setText(wwaAgent.getNickName());
        }

        if (about == null) {
            etAbout.setText("");
        } else {
            etAbout.setText(wwaAgent.getText());
        }

        // A fallback of 1 picks the first real option after the placeholder when the value is
        // empty or not in the list.
        selectValue(spState, location, 1);
        selectValue(spBackground, background, 1);

        if (!TextUtils.isEmpty(joinDate)) {
            // joinDate is stored as "month-year"
            String splitDas[] = joinDate.split("-");
            String selectMonth = splitDas[0];
            String selectYear = splitDas[1];

            // A stored year outside the ten-year list is inserted at position 0 so that
            // selectValue can find it. It is added only if it is all digits and not already
            // present.
            if (!TextUtils.isEmpty(selectYear) && TextUtils.isDigitsOnly(selectYear)
                    && yearsAdapter.getPosition(Integer.valueOf(selectYear)) < 0) {
                yearsAdapter.insert(Integer.valueOf(selectYear), 0);
            }

            // A fallback of 0 picks the oldest listed year or month 1 when the stored text matches
            // no item.
            selectValue(spYear, selectYear, 0);
            selectValue(spMonth, selectMonth, 0);
        } else {
            // With no join date, this selects "2018" if that year is in the list, otherwise the
            // oldest year. Month "1" is position 0 either way.
            selectValue(spYear, "2018", 0);
            selectValue(spMonth, "1", 0);
        }

    }

    /**
     * Selects the first item whose toString equals value, falling back to position i. A null or
     * empty value, or one that matches nothing, leaves the fallback selected.
     */
    private void selectValue(AppCompatSpinner appCompatSpinner, String value, int i) {
        Log.i(TAG, "selectValue: " + value);

        if (TextUtils.isEmpty(value)) {
            appCompatSpinner.setSelection(i);
        }

        for (int j = 0; j < appCompatSpinner.getCount(); j++) {
            // Integer items compare by their text, so "3" matches 3 but "03" would not. The first
            // match wins.
            if (appCompatSpinner.getItemAtPosition(j).toString().equals(value)) {
                i = j;
                break;
            }
        }

        appCompatSpinner.setSelection(i);
    }

}
