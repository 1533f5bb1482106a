/*
 * Searches doctors by location and specialty and lists them page by page. The location and
 * specialty rows start picker screens for result, and onActivityResult stores what they return.
 * search checks that a location is set, resets the list and page, and calls getDoctors. getDoctors
 * adds a progress footer, requests the current page, and on success swaps the footer for the
 * results, advances the page and updates isEnd. On failure it leaves a retry footer instead. The
 * shared isLoading and isEnd flags decide when scrolling may load another page and when a new
 * search is ignored.
 */
package com.zenveren.mayonline.myan.app.activities.doctorLocator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.PsiDoctorsRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.doctor.PsiDoctorCustomModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Doctor search (dashboard tile 2): the user picks a state with township (DoctorLocationActivity)
 * and specialties (DoctorSpecialityActivity), then the matching doctors are listed page by page;
 * a doctor opens DoctorDetailsActivity.
 */
public class DoctorLocatorSearchActivity extends BaseActivity {

    private static final String TAG = "DoctorLocatorSearchAct";
    /**
     * The two request codes tell the pickers' results apart in onActivityResult; they only need to
     * differ.
     */
    private static final int REQ_CODE_LOCATION = 3001;
    private static final int REQ_CODE_SPECIALTY = 3002;

    private MMTextView tvLocation, tvSpecialty, tvEmpty;
    /**
     * Holds the doctor rows followed by the footer rows the adapter shows at the end.
     */
    private ArrayList<Pageable> doctorList;
    private PsiDoctorsRVAdapter doctorsRVAdapter;

    private ServiceHelper.ApiService service;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * These stay empty until a picker returns a value; an empty specialty is sent to the server as
     * "".
     */
    private String selectedState = "", selectedTownship = "", selectedSpecialty = "";
    /**
     * This is the next page to request. It starts at 1 and goes up only after a successful
     * response.
     */
    private int page = 1;
    private boolean isLoading;
    /**
     * Starting as true means scrolling before the first search loads nothing.
     */
    private boolean isEnd = true;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_doctor_locator_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_doctor_locator_title));
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("DoctorLocatorScreen");
    }

    private void init() {
        service = ServiceHelper.getClient(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("DoctorLocator", "Screen_View", "DoctorLocator", "");

        tvLocation = findViewById(R.id.activity_doctor_locator_search_tv_location);
        tvSpecialty = findViewById(R.id.activity_doctor_locator_search_tv_specialty);
        tvEmpty = findViewById(R.id.activity_doctor_locator_search_tv_empty);

        tvLocation.setOnClickListener(v -> {
            Intent intent = new Intent(this, DoctorLocationActivity.class);
            // The location picker's result must carry the state_text and township_text extras that
            // onActivityResult reads.
            intent.putExtra("isFromDoctorLocatorSearch", true);
            startActivityForResult(intent, REQ_CODE_LOCATION);
        });
        tvSpecialty.setOnClickListener(v ->
                startActivityForResult(new Intent(this, DoctorSpecialityActivity.class), REQ_CODE_SPECIALTY));
        findViewById(R.id.activity_doctor_locator_search_btn_search).setOnClickListener(v -> search());

        doctorList = new ArrayList<>();
        RecyclerView rvDoctors = findViewById(R.id.activity_doctor_locator_search_rv_doctors);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvDoctors.setLayoutManager(layoutManager);
        doctorsRVAdapter = new PsiDoctorsRVAdapter(this, doctorList);
        rvDoctors.setAdapter(doctorsRVAdapter);
        // The listener's own page argument is ignored; the activity's page field decides what is
        // fetched.
        rvDoctors.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // This guard stops a second request while one is running and any request after the
                // last page.
                if (!isLoading && !isEnd) {
                    getDoctors();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker keeps the earlier selection, and data is only read when the result is
        // OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQ_CODE_LOCATION) {
            selectedState = data.getStringExtra("state_text");
            selectedTownship = data.getStringExtra("township_text");
            // State and township are shown joined by a single space.
            tvLocation.setMyanmarText(selectedState + " " + selectedTownship);
        } else if (requestCode == REQ_CODE_SPECIALTY) {
            // The comma-joined value is what the server receives, while the display text is shown
            // in the row.
            selectedSpecialty = data.getStringExtra(DoctorSpecialityActivity.EXTRA_SPECIALTY_VALUE);
            tvSpecialty.setMyanmarText(data.getStringExtra(DoctorSpecialityActivity.EXTRA_SPECIALTY_TEXT));
        }
    }

    /**
     * A search needs the location; the specialty may be left open. It starts again from page 1.
     */
    private void search() {
        if (TextUtils.isEmpty(selectedState) || TextUtils.isEmpty(selectedTownship)) {
            Toast.makeText(this, getString(R.string.hint_state_township), Toast.LENGTH_SHORT).show();
            return;
        }
        // A search during a running request is ignored, so the list is never cleared while a
        // response may still be appended to it.
        if (isLoading) {
            return;
        }
        kpiDetailCollectHelper.collectDetailKpi("DoctorLocator", "Event", "DoctorLocator.Search",
                selectedState + " " + selectedTownship + " " + selectedSpecialty);
        analyticsHelper.sendEvent("DoctorLocatorScreen", "DoctorLocator.Search",
                selectedState + " " + selectedTownship + " " + selectedSpecialty, "search");
        // The page, the list and the empty text are all reset before the request, so the page-1
        // response alone decides whether the empty text shows.
        page = 1;
        doctorList.clear();
        doctorsRVAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.GONE);
        getDoctors();
    }

    private void getDoctors() {
        // The flag is set before the request is queued and cleared only in the callback.
        isLoading = true;
        // The footer goes after the current rows, so the insert notice uses the last index.
        doctorList.add(new BaseAdapter.ProgressFooter());
        doctorsRVAdapter.notifyItemInserted(doctorList.size() - 1);

        service.getPsiDoctorsList(selectedState, selectedTownship, selectedSpecialty, page).enqueue(new Callback<PsiDoctorCustomModel>() {
            @Override
            public void onResponse(@NonNull Call<PsiDoctorCustomModel> call, @NonNull Response<PsiDoctorCustomModel> response) {
                PsiDoctorCustomModel model = response.body();
                // A successful response with a null body is treated as a failure.
                if (response.isSuccessful() && model != null) {
                    isLoading = false;
                    // The footer is removed before the new rows are added, so it never sits
                    // between two pages.
                    doctorsRVAdapter.clearFooter();
                    doctorList.addAll(model.getResults());
                    doctorsRVAdapter.notifyDataSetChanged();
                    if (page == 1) {
                        // Only the first page can show the empty text; an empty later page leaves
                        // it hidden.
                        tvEmpty.setVisibility(model.getResults().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                    // Worked example with 3 total pages: after page 1, isEnd is false and page
                    // becomes 2; after page 3, isEnd is true and page becomes 4. With 0 total
                    // pages, page 1 already ends the list.
                    isEnd = page >= model.getTotalPages();
                    page++;
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<PsiDoctorCustomModel> call, @NonNull Throwable t) {
                Log.e(TAG, "getDoctors: fail", t);
                handleFailure();
            }

            /**
             * The retry footer asks for the same page again.
             */
            private void handleFailure() {
                isLoading = false;
                doctorsRVAdapter.clearFooter();
                // The retry footer calls getDoctors with the page unchanged, so the failed page is
                // requested again.
                doctorList.add(new BaseAdapter.RetryFooter(DoctorLocatorSearchActivity.this::getDoctors));
                doctorsRVAdapter.notifyItemInserted(doctorList.size() - 1);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button finishes this screen and returns to the screen that started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
