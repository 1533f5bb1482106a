/*
 * Shows the details of one symptom, whose id comes from the "SymtomId" intent extra, using one
 * request that also sends the current time and the logged-in member id. Every row lives in
 * symptomsDetailList as a Pageable: a progress footer while loading, then a header for the symptom
 * master followed by one row per detail. On failure a retry footer is added instead, and its tap
 * repeats the request with a freshly computed time and member id. init must run before the
 * request, since it creates the service, the adapter and the list.
 */
package com.zenveren.mayonline.myan.app.activities.sympton;

import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.SymptomsDetailRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.sympton.Symptom;
import com.zenveren.mayonline.myan.app.models.sympton.SymptomDetail;

import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SymptonsDetailsActivity extends BaseActivity {

    Call<Symptom> callSymptomDetailList;
    ServiceHelper.ApiService service;
    private  AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * Defaults to 0 and is replaced by the intent extra; it also completes the analytics screen
     * name, so id 12 gives "SymptonsDetailScreen12".
     */
    private int symptomId = 0;
    private SharePreferenceHelper sharePreferenceHelper;
    private MyDateFormat myDateFormat;
    private SymptomsDetailRVAdapter adapter;
    private ArrayList<Pageable> symptomsDetailList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        init();

        symptomId = getIntent().getIntExtra("SymtomId", 0);
        // The space between the date and time parts of the formatted value is replaced by "T"
        // before the value is sent as the request time.
        String currentDate = myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime())
                .replace(" ", "T");
        int memberId = sharePreferenceHelper.getLoginMemberId();

        getSymptomsDetailList(symptomId, currentDate, memberId);
        kpiDetailCollectHelper.collectDetailKpi("Symptoms", "Screen_View", "SymptomsDetail", String.valueOf(symptomId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("SymptonsDetailScreen" + symptomId);
    }

    public void init() {
        RecyclerView rv = findViewById(R.id.activity_symptons_details_rv);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        myDateFormat = new MyDateFormat();

        symptomsDetailList = new ArrayList<>();

        rv.setLayoutManager(new LinearLayoutManager(this));

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Display width in pixels, less 20, is handed to the adapter.
        int deviceWidth = size.x - 20;
        adapter = new SymptomsDetailRVAdapter(this, symptomsDetailList, deviceWidth);
        rv.setAdapter(adapter);
    }

    private void getSymptomsDetailList(int symptomId, String time, int keyMemberid) {
        // The progress footer is appended after clearFooter, so it becomes the last row and is
        // announced at that index.
        adapter.clearFooter();
        symptomsDetailList.add(new BaseAdapter.ProgressFooter());
        adapter.notifyItemInserted(symptomsDetailList.size() - 1);

        callSymptomDetailList = service.getSymptomDetails(symptomId, time, keyMemberid);

        callSymptomDetailList.enqueue(new Callback<Symptom>() {
            @Override
            public void onResponse(Call<Symptom> call, Response<Symptom> response) {
                // The footer is removed before any outcome is handled, so content rows or a retry
                // footer replace the progress row.
                adapter.clearFooter();

                if (response.isSuccessful()) {
                    Symptom symptom = response.body();
                    if (symptom != null) {
                        // The header row comes first, then each detail is appended and announced
                        // at its new last index; for example, a header and two details end at
                        // positions 0, 1 and 2.
                        symptomsDetailList.add(new BaseAdapter.RecyclerHeader(symptom.getSymptomMaster()));
                        adapter.notifyItemInserted(symptomsDetailList.size() - 1);
                        for (SymptomDetail aSymptom : symptom.getSymptomDetail()) {
                            symptomsDetailList.add(aSymptom);
                            adapter.notifyItemInserted(symptomsDetailList.size() - 1);
                        }
                    }

                } else {
                    // An unsuccessful HTTP status is handled the same way as a network failure.
                    handleFailure();
                }
            }

            @Override
            public void onFailure(Call<Symptom> call, Throwable t) {
                handleFailure();
            }

            private void handleFailure() {
                adapter.clearFooter();
                symptomsDetailList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // The time and member id are computed again at retry time, while the
                        // symptom id passed to this call is reused.
                        String date = myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T");
                        int memberId = sharePreferenceHelper.getLoginMemberId();
                        getSymptomsDetailList(symptomId, date, memberId);
                    }
                }));
                adapter.notifyItemInserted(symptomsDetailList.size() - 1);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen; all other items go to the base class.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                return true;
                default:
                    return super.onOptionsItemSelected(item);

        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_symptons_details;
    }
}
