/*
 * Lists the logged-in member's caregivers and sends each one to the next step. onResume reloads
 * the list every time it becomes visible: from the server when online, caching the reply, or from
 * the cache file when offline. showCaregivers copies the reply into caregiverList, the one list
 * that the adapter, the button label and the registration intent all read. A failed load shows a
 * retry prompt that runs the load again. A successful registration clears the cached HTTP reply,
 * so the reload that onResume triggers afterwards gets fresh data.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's Save the Children caregivers (after the intro). With none yet the button registers
 * the main caregiver, afterwards other caregivers. A caregiver without a learning frequency sets
 * it first, then goes on to the child list. The list is kept in STCCaregivers.json for offline
 * use, as the child list is.
 */
public class STCCaregiverListActivity extends BaseActivity {

    private static final String TAG = "STCCaregiverListAct";
    /**
     * Matched in onActivityResult to recognise the return from caregiver registration.
     */
    private static final int REQ_CODE_CAREGIVER_REGISTRATION = 202;

    /**
     * Filled only by showCaregivers. The adapter reads it directly, so every change must be
     * followed by a notify call.
     */
    private final ArrayList<STCCaregiverModel> caregiverList = new ArrayList<>();
    private RecyclerView.Adapter<CaregiverHolder> caregiverAdapter;
    private MMButtonView btnAddCaregiver;

    private ServiceHelper.ApiService service;
    private AppProgressDialog appProgressDialog;
    private SharePreferenceHelper sharePreferenceHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_caregiver_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText("");
        init();
    }

    /** Loaded each time the list is on screen, so a learning frequency or caregiver set meanwhile shows. */
    @Override
    protected void onResume() {
        super.onResume();
        getCaregiverList();
        analyticsHelper.sendScreenName("STCCareGiverListScreen");
    }

    private void init() {
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        sharePreferenceHelper = new SharePreferenceHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        new KpiDetailCollectHelper(this).collectDetailKpi("STCCareGiverList", "Screen_View", "STCCareGiverList", "");

        btnAddCaregiver = findViewById(R.id.activity_stc_caregiver_list_btn_add_caregiver);
        // Whether the list is empty is checked at click time. Empty tells the registration screen
        // that this caregiver is the main one.
        btnAddCaregiver.setOnClickListener(v -> startActivityForResult(
                STCCaregiverRegistrationActivity.getNewIntent(this, caregiverList.isEmpty()),
                REQ_CODE_CAREGIVER_REGISTRATION));

        RecyclerView rvCaregivers = findViewById(R.id.activity_stc_caregiver_list_rv_caregivers);
        rvCaregivers.setLayoutManager(new LinearLayoutManager(this));
        // A fresh adapter per activity. Its count and rows come straight from caregiverList rather
        // than from a copy.
        caregiverAdapter = new RecyclerView.Adapter<CaregiverHolder>() {
            @NonNull
            @Override
            public CaregiverHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new CaregiverHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_stc_caregiver, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull CaregiverHolder holder, int position) {
                holder.bind(caregiverList.get(position));
            }

            @Override
            public int getItemCount() {
                return caregiverList.size();
            }
        };
        rvCaregivers.setAdapter(caregiverAdapter);
    }

    /**
     * Online from the server, saved to the cache; offline from the cache. A failure offers a
     * retry.
     */
    private void getCaregiverList() {
        if (MyConnectionDetector.isConnectingToInternet(this)) {
            appProgressDialog.show();
            // The caregivers are looked up by the login member's phone number.
            service.getSTCCaregivers(sharePreferenceHelper.getLoginMemberPhone()).enqueue(new Callback<List<STCCaregiverModel>>() {
                @Override
                public void onResponse(@NonNull Call<List<STCCaregiverModel>> call, @NonNull Response<List<STCCaregiverModel>> response) {
                    // The dialog is dismissed first on every path, so the error prompt never shows
                    // under it.
                    appProgressDialog.dismiss();
                    List<STCCaregiverModel> caregivers = response.body();
                    // A non-2xx status or an empty body leads to the retry prompt. The cache is
                    // not used as a fallback when the server answers badly.
                    if (response.isSuccessful() && caregivers != null) {
                        try {
                            // A failed cache write is only logged; the fresh list is still shown.
                            CacheHelper.getInstance(STCCaregiverListActivity.this).objectToFile("STCCaregivers.json", caregivers);
                        } catch (IOException e) {
                            Log.e(TAG, "onResponse: unable to save STC Caregivers cache file", e);
                        }
                        showCaregivers(caregivers);
                    } else {
                        showErrorDialog();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<STCCaregiverModel>> call, @NonNull Throwable t) {
                    appProgressDialog.dismiss();
                    Log.e(TAG, "getCaregiverList: fail", t);
                    showErrorDialog();
                }
            });
        } else {
            try {
                // The anonymous TypeToken subclass keeps the List element type, so Gson can
                // rebuild STCCaregiverModel objects from the file.
                List<STCCaregiverModel> caregivers = CacheHelper.getInstance(this)
                        .objectFromFile("STCCaregivers.json", new TypeToken<List<STCCaregiverModel>>() {
                        });
                // A null result is handled like an unreadable cache.
                if (caregivers != null) {
                    showCaregivers(caregivers);
                } else {
                    showErrorDialog();
                }
            } catch (IOException e) {
                Log.e(TAG, "getCaregiverList: unable to read cache file", e);
                showErrorDialog();
            }
        }
    }

    private void showCaregivers(List<STCCaregiverModel> caregivers) {
        // The list object is cleared and refilled rather than replaced, because the adapter holds
        // a reference to this same list.
        caregiverList.clear();
        caregiverList.addAll(caregivers);
        caregiverAdapter.notifyDataSetChanged();
        // An empty list labels the button for the main caregiver, matching the flag the click
        // listener passes to registration.
        btnAddCaregiver.setMyanmarText(getString(caregiverList.isEmpty()
                ? R.string.lbl_main_caregiver_registration_title : R.string.lbl_other_caregiver_registration_title));
    }

    /**
     * The same not-cancellable retry prompt as the child list.
     */
    private void showErrorDialog() {
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        confirmDialogHelper.setCancelable(false);
        // The message and button text are given literally, not as string resources.
        confirmDialogHelper.showDialog(R.drawable.img_warning, null,
                "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b",
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a",
                null, false, false);
        // Retry dismisses the prompt before loading again. If the load fails again, a new prompt
        // appears.
        confirmDialogHelper.getPositiveButton().setOnClickListener(v -> {
            confirmDialogHelper.dismissDialog();
            getCaregiverList();
        });
    }

    /**
     * After a registration the list that onResume reloads comes from the server, not the HTTP
     * cache.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed registration leaves the HTTP cache alone.
        if (requestCode == REQ_CODE_CAREGIVER_REGISTRATION && resultCode == RESULT_OK) {
            // the list fetched before the registration is still in the HTTP cache
            ServiceHelper.removeFromCache("savetheChildren/getSTCMemberByPhoneNumber");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * An inner class, so the click listener can use the activity as the Context for the next
     * screen.
     */
    class CaregiverHolder extends RecyclerView.ViewHolder {

        private final MMTextView tvName;
        /**
         * Set by bind. The click listener reads it when tapped, so a recycled holder opens the
         * caregiver it currently shows.
         */
        private STCCaregiverModel caregiver;

        CaregiverHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_stc_caregiver_tv_name);
            // 0 means the learning frequency (1, 3 or 5) was never set.
            itemView.setOnClickListener(v -> startActivity(caregiver.getLearningFrequency() == 0
                    ? STCLearningFrequencyActivity.getNewIntent(STCCaregiverListActivity.this, caregiver)
                    : STCChildListActivity.getNewIntent(STCCaregiverListActivity.this, caregiver)));
        }

        /**
         * Must run before the row can be clicked; until then caregiver is null.
         */
        void bind(STCCaregiverModel caregiver) {
            this.caregiver = caregiver;
            tvName.setMyanmarText(caregiver.getName());
        }
    }
}
