/*
 * Shows the children registered under the logged-in member's phone. They come from the service
 * when online and from a JSON cache file when offline. onCreate binds views, reads the caregiver
 * extra, wires the adapter and then loads the list. Each load clears the adapter, refills it, and
 * reloadUI switches between the empty-state add button and the list with its add-more link. A
 * successful network fetch overwrites the cache file that the offline path reads. Failures open a
 * non-cancelable dialog whose positive button reruns the load, and an OK result from registration
 * reloads the list.
 */
package com.zenveren.mayonline.myan.app.activities.save_the_children;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.save_the_children.STCChildrenRVAdapter;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCCaregiverModel;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCChildModel;

import java.io.IOException;
import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class STCChildListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "STCChildListActivity";

    /**
     * Extra key for the Parcelable caregiver, which is read in init and passed on to the
     * registration and recommendations screens.
     */
    private static final String EXTRA_CAREGIVER = "com.zenveren.mayonline.myan.app.activities.save_the_children.STCChildListActivity.caregiver";

    /**
     * Matched in onActivityResult so that only a completed registration triggers a refresh.
     */
    private static final int REQ_CODE_CHILD_REGISTRATION = 201;

    private MMButtonView btnAddChild;
    private RecyclerView rvChildren;
    private LinearLayout layoutAddMoreChild;
    private MMTextView lblAddMoreChild;

    /**
     * Stays null if the activity starts without extras, and is then forwarded as null to the next
     * screens.
     */
    private STCCaregiverModel caregiver;

    private STCChildrenRVAdapter childrenRVAdapter;

    private ServiceHelper.ApiService service;
    private AppProgressDialog appProgressDialog;
    private SharePreferenceHelper sharePreferenceHelper;

    private AnalyticsHelper analyticsHelper;

    public static Intent getNewIntent(Context context, STCCaregiverModel caregiver) {
        Intent intent = new Intent(context, STCChildListActivity.class);
        intent.putExtra(EXTRA_CAREGIVER, caregiver);
        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_stc_child_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: init attaches listeners to views found by initViews, setupUI uses the
        // adapter created in init, and getChildList needs the service, dialog and preferences that
        // init creates.
        initViews();
        init();
        setupUI();
        getChildList();
    }

    private void initViews() {
        btnAddChild = findViewById(R.id.activity_stc_child_list_btn_add_child);
        rvChildren = findViewById(R.id.activity_stc_child_list_rv_children);
        layoutAddMoreChild = findViewById(R.id.activity_stc_child_list_layout_add_more_child);
        lblAddMoreChild = findViewById(R.id.activity_stc_child_list_lbl_add_more_child);
    }

    private void init() {
        setupToolbar(true);
        setupToolbarText("");

        Bundle data = getIntent().getExtras();
        if (data != null) {
            caregiver = data.getParcelable(EXTRA_CAREGIVER);
        }
        analyticsHelper = new AnalyticsHelper(this);

        KpiDetailCollectHelper detailCollectHelper = new KpiDetailCollectHelper(this);
        service = ServiceHelper.getClient(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        sharePreferenceHelper = new SharePreferenceHelper(this);
        childrenRVAdapter = new STCChildrenRVAdapter();

        // Records the screen view once per creation, while onResume sends the analytics screen
        // name on every return to the screen.
        detailCollectHelper.collectDetailKpi("STCChildList", "Screen_View",
                "STCChildList", "");

        btnAddChild.setOnClickListener(this);
        lblAddMoreChild.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("STCChildListScreen");
    }

    private void setupUI() {

        // OR-ing with the current flags adds the underline without dropping any flags already set
        // on the label.
        lblAddMoreChild.setPaintFlags(lblAddMoreChild.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        rvChildren.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The clicked position is resolved against the adapter's current list, and the
        // recommendations screen opens for that child together with the caregiver.
        childrenRVAdapter.setListener(pos -> {
           STCChildModel child = childrenRVAdapter.getChild(pos);
           startActivity(STCDIRecommendationsActivity.getNewIntent(this, caregiver, child));
        });
        rvChildren.setAdapter(childrenRVAdapter);
    }

    private void getChildList() {
        // Clearing first means a retry or a post-registration reload replaces the list instead of
        // appending duplicates; the list stays empty until the response or cache read fills it.
        childrenRVAdapter.removeAllChildren();

        if (MyConnectionDetector.isConnectingToInternet(this)) {
            appProgressDialog.show();
            // The request is keyed by the logged-in member's phone; Retrofit's enqueue runs the
            // call asynchronously and delivers the callback on Android's main thread, so the
            // adapter and views can be touched directly.
            service.getSTCChildList(sharePreferenceHelper.getLoginMemberPhone()).enqueue(new Callback<List<STCChildModel>>() {
                @Override
                public void onResponse(Call<List<STCChildModel>> call, Response<List<STCChildModel>> response) {
                    // The progress dialog is dismissed before any branch, so it never stays open
                    // over an error dialog.
                    appProgressDialog.dismiss();
                    if (response.isSuccessful()) {
                        List<STCChildModel> childList = response.body();
                        if (childList != null) {
                            try {
                                // The cache file is written before display, and an IOException
                                // here is only logged, so the fetched list is still shown even
                                // when saving fails.
                                CacheHelper.getInstance(STCChildListActivity.this).objectToFile("STCChildList.json", childList);
                                Log.i(TAG, "onResponse: successfully saved STC Child List cache file");
                            } catch (IOException e) {
                                Log.e(TAG, "onResponse: unable to save STC Child List cache file", e);
                            }
                            childrenRVAdapter.addAllChildren(childList);
                            reloadUI();
                        } else {
                            // A successful status with an empty body is reported like a failure;
                            // the bracketed note is appended under the fixed dialog message.
                            showErrorDialog("\n[API response body is null!]");
                        }
                    } else {
                        showErrorDialog("\n[API response Fail!]");
                    }
                }

                @Override
                public void onFailure(Call<List<STCChildModel>> call, Throwable t) {
                    appProgressDialog.dismiss();
                    Log.e(TAG, "onFailure: getChildList Fail! [" + t.getMessage() + "]");

                    // The empty extra shows only the base message; the throwable's message goes to
                    // the log only.
                    showErrorDialog("");
                }
            });
        } else {
            // The offline path reads the cache synchronously on the main thread, so no progress
            // dialog is shown.
            CacheHelper cacheHelper = CacheHelper.getInstance(this);

            try {
                // The TypeToken carries the generic element type, so the JSON is rebuilt as a List
                // of STCChildModel rather than raw maps.
                List<STCChildModel> childrenCacheList = cacheHelper.objectFromFile("STCChildList.json", new TypeToken<List<STCChildModel>>(){});
                if (childrenCacheList != null) {
                    Log.i(TAG, "getChildList: loaded from cache file.");
                    childrenRVAdapter.addAllChildren(childrenCacheList);
                    reloadUI();
                } else {
                    Log.e(TAG, "getChildList: cache file is null");
                    // When the cache read returns null, the error dialog shows this fixed text as
                    // its extra note.
                    showErrorDialog("\n(\u1015\u1011\u1019\u1025\u102e\u1038\u1006\u102f\u1036\u1038\u1021\u1000\u103c\u102d\u1019\u103a \u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1016\u103d\u1004\u103a\u1037\u1015\u1031\u1038\u101b\u1014\u103a \u101c\u102d\u102f\u1021\u1015\u103a\u101e\u100a\u103a\u104b)");
                }
            } catch (IOException e) {
                Log.e(TAG, "getChildList: unable to read cache file", e);
                showErrorDialog("\n[Read Cache data fail!]");
            }
        }
    }

    /**
     * The dialog is non-cancelable, so the only way out is the positive button, which reruns
     * getChildList; a repeated failure opens a fresh dialog.
     */
    private void showErrorDialog(String extraMsg) {
        ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
        confirmDialogHelper.setCancelable(false);

        confirmDialogHelper.showDialog(R.drawable.img_warning, null, "\u1006\u102c\u1017\u102c\u1014\u103e\u1004\u103a\u1037\u1001\u103b\u102d\u1010\u103a\u1006\u1000\u103a\u101b\u102c\u1010\u103d\u1004\u103a \u1015\u103c\u101e\u1014\u102c\u101b\u103e\u102d\u1014\u1031\u1015\u102b\u101e\u100a\u103a\u104b \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u103d\u1014\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a\u1000\u102d\u102f \u1005\u1005\u103a\u1006\u1031\u1038\u1015\u102b\u104b" + extraMsg, "ပြန်လည်ကြိုးစားမည်",
                null, false, false);

        // Dismissing before the reload keeps a second failure from stacking a new dialog on top of
        // this one.
        confirmDialogHelper.getPositiveButton().setOnClickListener(view -> {
            confirmDialogHelper.dismissDialog();
            getChildList();
        });
    }

    /**
     * Visibility follows the adapter's list: with zero children only the add button shows; with
     * three children the list and the add-more link show and the button is hidden.
     */
    private void reloadUI() {
        List<STCChildModel> childList = childrenRVAdapter.getChildren();

        btnAddChild.setVisibility(childList.isEmpty() ? View.VISIBLE : View.GONE);
        rvChildren.setVisibility(childList.isEmpty() ? View.GONE : View.VISIBLE);
        layoutAddMoreChild.setVisibility(childList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Both views open the same registration screen, and its result is awaited under the
        // request code.
        switch (view.getId()) {
            case R.id.activity_stc_child_list_btn_add_child:
            case R.id.activity_stc_child_list_lbl_add_more_child:
                startActivityForResult(STCChildRegistrationActivity.getNewIntent(this, caregiver), REQ_CODE_CHILD_REGISTRATION);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes this screen; any other item goes to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A canceled or unrelated result leaves the list unchanged.
        if (requestCode == REQ_CODE_CHILD_REGISTRATION && resultCode == RESULT_OK) {
            // successfully child registered; the list fetched before it is still in the HTTP cache
            ServiceHelper.removeFromCache("savetheChildren/getSTCChild");
            getChildList();
        }
    }
}
