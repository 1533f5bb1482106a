/*
 * Shows the logged-in member's IPA notifications, fetched from the server, in a RecyclerView and
 * handles taps on them. onCreate calls init first, which builds the helpers, progress dialog,
 * adapter and member record, and only then calls getNotificationList, whose callback fills the
 * shared ipaNotificationList that the adapter renders. The activity is the adapter's click
 * listener. A tap on a plain notification opens a detail screen, and any other type starts a
 * survey request by title that ends in a question dialog. A photo tap opens a full image dialog,
 * and both network calls share one progress dialog.
 */
package com.zenveren.mayonline.myan.app.activities.ipa;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.activities.CustomPushNotiMessageDetailActivity;
import com.zenveren.mayonline.myan.app.adapter.IPANotificationAdapter;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.dialog.InAppSurveyQuestionDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.IPANotification;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.news_feed.InAppSurveyModel;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IPANotificationListActivity extends BaseActivity implements IPANotificationAdapter.OnClickIPANotification {

    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private ServiceHelper.ApiService service;
    private LinearLayout emptyView;
    private RecyclerView rvIPANotification;

    private IPANotificationAdapter ipaNotificationAdapter;

    /**
     * Backing list handed to the adapter in init; the adapter shows additions to it only after
     * notifyDataSetChanged.
     */
    private ArrayList<IPANotification> ipaNotificationList;
    /**
     * Member looked up by the stored login phone; its phone number keys the notification request,
     * so it must be non-null by the time getNotificationList runs.
     */
    private MemberModel memberModel;

    private AppProgressDialog appProgressDialog;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_ipa_notification_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);

        init();
        getNotificationList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("IPANotificationScreen");
    }

    private void init() {
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(this);
        this.appProgressDialog = new AppProgressDialog(this);
        this.appProgressDialog.setMessage("Loading...");

        LinearLayout retry_layout = findViewById(R.id.ipa_retry_layout);
        emptyView = findViewById(R.id.ipa_notification_empty_view);
        rvIPANotification = findViewById(R.id.ipa_notification_rv);

        MemberDbAccess memberDbAccess = new MemberDbAccess(this);

        service = ServiceHelper.getClient(this);
        ipaNotificationList = new ArrayList<>();

        memberModel = memberDbAccess.getMemberByPhone(sharePreferenceHelper.getLoginMemberPhone());

        rvIPANotification.setLayoutManager(new LinearLayoutManager(this));

        ipaNotificationAdapter = new IPANotificationAdapter(ipaNotificationList);
        rvIPANotification.setAdapter(ipaNotificationAdapter);

        ipaNotificationAdapter.setListener(this);

        // Connectivity is checked once here and only chooses between list and retry layout; it
        // does not stop the request that onCreate sends right after init.
        if (MyConnectionDetector.isConnectingToInternet(getApplicationContext())) {
            rvIPANotification.setVisibility(View.VISIBLE);
            retry_layout.setVisibility(View.GONE);
        } else {
            rvIPANotification.setVisibility(View.GONE);
            retry_layout.setVisibility(View.VISIBLE);
        }

        kpiDetailCollectHelper.collectDetailKpi("IPANotification", "Screen_View", "IPANotification", "");
    }

    private void getNotificationList() {
        // The dialog is dismissed in onFailure or when any response arrives.
        appProgressDialog.show();
        // Asynchronous Retrofit call whose callbacks run later, so the screen stays usable while
        // the list loads.
        service.getIPANotificationList(memberModel.getMemberPhoneNumber()).enqueue(new Callback<ArrayList<IPANotification>>() {
            @Override
            public void onResponse(@NonNull Call<ArrayList<IPANotification>> call, @NonNull Response<ArrayList<IPANotification>> response) {
                appProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    ArrayList<IPANotification> notificationList = response.body();

                    // A null body or an empty list is handled the same way as an unsuccessful
                    // response: the empty view replaces the list.
                    if (notificationList != null && !notificationList.isEmpty()) {
                        emptyView.setVisibility(View.GONE);
                        rvIPANotification.setVisibility(View.VISIBLE);

                        // Appends to the list the adapter already holds; since this runs once per
                        // onCreate, the list starts empty and ends holding exactly the server's
                        // items.
                        ipaNotificationList.addAll(notificationList);
                        ipaNotificationAdapter.notifyDataSetChanged();

                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        rvIPANotification.setVisibility(View.GONE);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    rvIPANotification.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ArrayList<IPANotification>> call, @NonNull Throwable t) {
                t.printStackTrace();
                appProgressDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return false;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void clickIPANotification(IPANotification ipaNotification) {
        // TextUtils.equals accepts a null type, which falls into the survey branch like any value
        // other than "Notification".
        if (TextUtils.equals(ipaNotification.getType(), "Notification")) {
            // The detail screen gets the notification's title, description, photo and PDF link
            // under fixed keys, with an empty heading and fixed type and group values.
            Intent intent = new Intent(this, CustomPushNotiMessageDetailActivity.class);
            intent.putExtra("heading", "");
            intent.putExtra("title", ipaNotification.getTitle());
            intent.putExtra("message", ipaNotification.getDescription());
            intent.putExtra("photo", ipaNotification.getPhoto());
            intent.putExtra("link", ipaNotification.getPdfLink());
            intent.putExtra("type", "Push");
            intent.putExtra("group", "ipa");

            startActivity(intent);
        } else {
            getIPASurvey(ipaNotification.getTitle());
        }

        // Tracking runs after either branch starts, before any survey response arrives, and uses
        // the notification title as the item label.
        kpiDetailCollectHelper.collectDetailKpi("IPANotification", "Event", "IPANotification", ipaNotification.getTitle());
        analyticsHelper.sendEvent("IPANotificationScreen", "IPANotification", ipaNotification.getTitle(), "view_item");
    }

    @Override
    public void clickPhotoView(String photo) {
        ImageDetailsDialog imageDetailsDialog = ImageDetailsDialog.newInstance(photo);
        imageDetailsDialog.show(getSupportFragmentManager(), imageDetailsDialog.getClass().getName());
    }

    /**
     * Fetches the survey named by the notification title and shows its id and questions in a
     * question dialog; an unsuccessful response or a null body ends with only the progress dialog
     * closed.
     */
    private void getIPASurvey(String title) {
        appProgressDialog.show();
        service.getIPASurvey(title).enqueue(new Callback<InAppSurveyModel>() {
            @Override
            public void onResponse(@NonNull Call<InAppSurveyModel> call, @NonNull Response<InAppSurveyModel> response) {
                appProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    InAppSurveyModel inAppSurveyModel = response.body();
                    if (inAppSurveyModel != null) {
                        InAppSurveyQuestionDialog inAppSurveyQuestionDialog = InAppSurveyQuestionDialog.newInstance(inAppSurveyModel.getSurveyId(), inAppSurveyModel.getInAppSurveyQuestionList());
                        inAppSurveyQuestionDialog.show(getSupportFragmentManager(), inAppSurveyQuestionDialog.getClass().getName());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<InAppSurveyModel> call, @NonNull Throwable t) {
                t.printStackTrace();
                appProgressDialog.dismiss();
            }
        });
    }
}
