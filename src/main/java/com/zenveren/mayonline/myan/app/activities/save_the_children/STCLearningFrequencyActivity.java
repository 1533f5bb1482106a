/*
 * Lets a caregiver choose how often to learn, using three radio choices that map to 1, 3 or 5, and
 * sends the choice to the server on Continue. On a successful reply it drops the cached caregiver
 * lookup, writes the new frequency into the locally cached caregiver list, opens the child list,
 * and closes itself. A failed call, an unsuccessful status or an empty body shows a non-cancelable
 * dialog whose button repeats the same request.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;

import java.io.IOException;
import java.util.List;

import mm.technomation.mmtext.MMButtonView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCLearningFrequencyActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = "STCLearningFreqAct";
    /**
     * Read back in init with getParcelable, so getNewIntent must receive a Parcelable caregiver.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCLearningFrequencyActivity.caregiver";

    private RadioGroup rdogTimes;
    private MMButtonView btnContinue;

    private STCCaregiverModel caregiver;
    private ServiceHelper.ApiService service;
    private AppProgressDialog appProgressDialog;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Holds 1, 3 or 5 and is set only by onCheckedChanged; it stays 0 until a radio button is
     * checked.
     */
    private int selectedTime;

    private AnalyticsHelper analyticsHelper;

    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver){
        Intent intent = new Intent(context, STCLearningFrequencyActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_learning_frequency;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        init();
    }

    private void initView(){
        rdogTimes = findViewById(R.id.activity_stc_learning_freq_rdo_gp_times);;
        btnContinue = findViewById(R.id.activity_stc_learning_freq_btn_continue);
    }

    private void init(){
        setupToolbar(true);
        setupToolbarText("");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            caregiver = extras.getParcelable(EXTRA_CAREGIVER);
        }

        analyticsHelper = new AnalyticsHelper(this);
        // Kept local because it is used only for the single screen-view record below.
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        service =  ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        sharePreferenceHelper = new SharePreferenceHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("STCLearningFrequency","Screen_View", "STCLearningFrequency", "");
        // The listener must be attached before the default check on the next lines, so that check
        // sets selectedTime to 1 through onCheckedChanged.
        rdogTimes.setOnCheckedChangeListener(this);
        btnContinue.setOnClickListener(this);
        rdogTimes.check(R.id.activity_stc_learning_freq_rdo_btn_everyday);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCLearningFrequencyScreen");
    }

    private void sendLearningFrequency2Server(){
        // Both callbacks dismiss the dialog before handling the result, so it never stays on
        // screen after the call ends.
        appProgressDialog.show();
        // Sends the caregiver id, the logged-in member's phone and the current selectedTime; a
        // retry from the error dialog reads selectedTime again at that moment.
        service.updateLearningFrequency(
                caregiver.getId(),
                sharePreferenceHelper.getLoginMemberPhone(),
                selectedTime
        ).enqueue(new Callback<STCCaregiverModel>() {
            @Override
            public void onResponse(Call<STCCaregiverModel> call, Response<STCCaregiverModel> response) {
                appProgressDialog.dismiss();
                // A non-2xx status and a 2xx reply with no body both reach the error dialog, each
                // with its own bracketed suffix.
                if (response.isSuccessful()){
                    STCCaregiverModel caregiverModel = response.body();
                    if (caregiverModel != null){
                        // the caregiver list fetched before this update is still in the HTTP cache
                        ServiceHelper.removeFromCache("savetheChildren/getSTCMemberByPhoneNumber");
                        // The local cache is updated before navigating away, so the cached list
                        // already carries the new frequency when the next screen opens.
                        updateLocalCacheData(caregiverModel);
                        goToChildListScreen();
                    } else {
                        handleFailure("\n[API response body is null!]");
                    }
                } else {
                    handleFailure("\n[API response Fail!]");
                }
            }

            @Override
            public void onFailure(Call<STCCaregiverModel> call, Throwable t) {
                appProgressDialog.dismiss();
                // Only the log gets the exception message; the dialog gets an empty suffix.
                Log.e(TAG, "onFailure: sendLearningFrequency2Server Fail! ["+ t.getMessage() + "]");
                handleFailure("");
            }

            private void handleFailure(String messageBody){
                showErrorDialog(messageBody);
            }
        });
    }

    /**
     * Reads the cached caregiver list, copies the returned learning frequency onto every entry
     * with the same id, and writes the whole list back. A missing or empty list is only logged and
     * nothing is written. An IOException is logged and not rethrown, so the caller still moves on
     * to the child list.
     */
    private void updateLocalCacheData(STCCaregiverModel caregiverModel){
        try {
            CacheHelper cacheHelper = CacheHelper.getInstance(STCLearningFrequencyActivity.this);
            List<STCCaregiverModel> caregiverList = cacheHelper.objectFromFile("STCCaregivers.json", new TypeToken<List<STCCaregiverModel>>() {});
            if (caregiverList != null && !caregiverList.isEmpty()){
                for (STCCaregiverModel input : caregiverList){
                    if (input.getId() == caregiverModel.getId()){
                        input.setLearningFrequency(caregiverModel.getLearningFrequency());
                    }
                }
                CacheHelper.getInstance(this).objectToFile("STCCaregivers.json", caregiverList);
            } else {
                Log.e(TAG, "updateLocalCacheData: cache file is null or empty");
            }
        } catch (IOException e) {
            Log.e(TAG, "updateLocalCacheData: unable to update cache file", e);
        }
    }

    private void goToChildListScreen(){
        // finish removes this screen from the back stack, so Back from the child list does not
        // return here.
        startActivity(STCChildListActivity.getNewIntent(this, caregiver));
        finish();
    }

    private void showErrorDialog(String messageBody){
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        // Not cancelable, so the only way out of the dialog is its button, which retries the
        // request.
        confirmDialogHelper.setCancelable(false);
        confirmDialogHelper.showDialog(R.drawable.img_warning,
                null,
                "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + messageBody,
                "\u1015\u103c\u1014\u103a\u101c\u100a\u103a\u1000\u103c\u102d\u102f\u1038\u1005\u102c\u1038\u1019\u100a\u103a",
                null,
                false,
                false
        );
        confirmDialogHelper.getPositiveButton().setOnClickListener(view -> {
            confirmDialogHelper.dismissDialog();
            sendLearningFrequency2Server();
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio id to a count: everyday to 1, three times to 3, five times to 5; any
        // other id leaves selectedTime unchanged.
        if (checkedId == R.id.activity_stc_learning_freq_rdo_btn_everyday){
            selectedTime = 1;
        } else if (checkedId == R.id.activity_stc_learning_freq_rdo_btn_three_times){
            selectedTime = 3;
        } else if (checkedId == R.id.activity_stc_learning_freq_rdo_btn_five_times){
            selectedTime = 5;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the Continue button is registered with this listener, but the id check keeps other
        // views from sending a request.
        if (v.getId() == R.id.activity_stc_learning_freq_btn_continue){
            sendLearningFrequency2Server();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar's up arrow simply closes the screen without sending the selection.
        if (item.getItemId() == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
