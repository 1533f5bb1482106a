/*
 * Shows one in-app notification from intent extras, in one of two layouts chosen by the "type"
 * extra. "Push" fills the image, header, title, message and an optional link, while "Alert" shows
 * a fixed alert logo and header with the title extra as the body. Both branches first log a KPI
 * detail and an analytics event, and a push carrying "dbId" is marked read through the
 * notification content provider. init must run before either branch, since it creates the helpers
 * and binds the views they write to.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.db.NotificationDbAccess;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

import mm.technomation.mmtext.MMTextView;

public class CustomPushNotiMessageDetailActivity extends BaseActivity {

    private ImageView messageDetailImageView;
    private LinearLayout llMainOne;
    private ImageView ivMainTwo;
    private MMTextView tv_detail_header;
    private MMTextView tv_detail_title;
    private MMTextView tv_detail_message;

    private MMTextView tvPdfTitle;
    private MMTextView tvPdfLink;

    /**
     * Kept from init for updateState's write to the notification provider.
     */
    private ContentResolver contentResolver;

    private SharePreferenceManager sharePreferenceManager;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_custom_push_noti_message_detail2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupToolbar(true) enables the up arrow handled in onOptionsItemSelected, and it must
        // come before any toolbar text change.
        setupToolbar(true);
        init();
        Intent intent = getIntent();
        // TextUtils.equals is null-safe, so a missing "type" extra matches neither branch and the
        // screen keeps the layout's defaults.
        if (intent != null && TextUtils.equals(intent.getStringExtra("type"), "Push")) {
            kpiDetailCollectHelper.collectDetailKpi("InAppNotificationDetail", "Event", "InAppNotificationDetail.PushNotification", "");
            analyticsHelper.sendEvent("InAppNotificationDetail",
                    "InAppNotificationDetail.PushNotification",
                    "",
                    "select_content");

            String group = intent.getStringExtra("group");
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("message");
            String photo = intent.getStringExtra("photo");
            String link = intent.getStringExtra("link");
            // Only the "ipa" group uses the two-part image area and the link rows; other groups
            // just get the generic notification logo.
            if (TextUtils.equals(group, "ipa")) {
                // Without a photo, the first area is shown with a fixed drawable. With one, the
                // second image view loads it through Glide, showing the placeholder while loading
                // and on failure, and a tap opens it full size in ImageDetailsDialog.
                if (TextUtils.isEmpty(photo)) {
                    llMainOne.setVisibility(View.VISIBLE);
                    ivMainTwo.setVisibility(View.GONE);
                    messageDetailImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_ipa_notification));
                } else {
                    llMainOne.setVisibility(View.GONE);
                    ivMainTwo.setVisibility(View.VISIBLE);
                    GlideApp
                            .with(getApplicationContext())
                            .load(photo)
                            .placeholder(R.drawable.placeholder_newsfeed)
                            .error(R.drawable.placeholder_newsfeed)
                            .into(ivMainTwo);

                    ivMainTwo.setOnClickListener(v -> {
                        ImageDetailsDialog imageDetailsDialog = ImageDetailsDialog.newInstance(photo);
                        imageDetailsDialog.show(getSupportFragmentManager(), imageDetailsDialog.getClass().getName());
                    });
                }
                // The link rows are only made visible here, so they keep the layout's own state
                // when no link is sent.
                if (!TextUtils.isEmpty(link)) {
                    tvPdfTitle.setVisibility(View.VISIBLE);
                    tvPdfLink.setVisibility(View.VISIBLE);
                    tvPdfLink.setText(link);
                }

            } else {
                messageDetailImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.notification_logo));
            }

            tv_detail_header.setMyanmarText(intent.getStringExtra("heading"));

            if (!TextUtils.isEmpty(title)) {
                // For the Shan language the text is set plainly with the Shan font instead of
                // going through setMyanmarText; an empty title or message shows "-".
                if (TextUtils.equals(sharePreferenceManager.getLanguage(), "Shan")) {
                    tv_detail_title.setText(title);
                    tv_detail_title.setTypeface(CustomFontsHelper.shanFonts(this));
                } else {
                    tv_detail_title.setMyanmarText(title);
                }
            }else{
                tv_detail_title.setMyanmarText("-");
            }
            if (!TextUtils.isEmpty(message)) {
                if (TextUtils.equals(sharePreferenceManager.getLanguage(), "Shan")) {
                    tv_detail_message.setText(message);
                    tv_detail_message.setTypeface(CustomFontsHelper.shanFonts(this));
                } else {
                    tv_detail_message.setMyanmarText(message);
                }
            }else{
                tv_detail_message.setMyanmarText("-");
            }

            // Only a push that carries its database row id gets marked read; alerts never do.
            String dbId = intent.getStringExtra("dbId");
            if (dbId != null) {
                updateState(dbId);
            }
        } else if (intent != null && TextUtils.equals(intent.getStringExtra("type"), "Alert")) {
            kpiDetailCollectHelper.collectDetailKpi("InAppNotificationDetail", "Event", "InAppNotificationDetail.AlertNotification", "");
            analyticsHelper.sendEvent("InAppNotificationDetail",
                    "InAppNotificationDetail.AlertNotification",
                    "",
                    "select_content");

            // The "category" extra only chooses between the covid logo and the general alert logo.
            if (TextUtils.equals(intent.getStringExtra("category"), "covid")) {
                messageDetailImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.covid_alert_logo));
            } else {
                messageDetailImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.alert_logo));
            }
            tv_detail_header.setMyanmarText(getResources().getString(R.string.txt_notification_alert_title));
            // Alerts hide the title row and show the "title" extra in the message view instead.
            tv_detail_title.setVisibility(View.GONE);
            tv_detail_message.setMyanmarText(intent.getStringExtra("title"));
        }
    }

    @Override
    protected void onResume() {
        // Sent on every resume, so returning to this screen reports the screen name again.
        super.onResume();
        analyticsHelper.sendScreenName("InAppNotificationDetail");
    }

    private void init() {
        contentResolver = getContentResolver();

        sharePreferenceManager = new SharePreferenceManager(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        messageDetailImageView = (ImageView) findViewById(R.id.iv_image);
        llMainOne = (LinearLayout) findViewById(R.id.ll_detail_main_one);
        ivMainTwo = (ImageView) findViewById(R.id.iv_detail_main_two);
        tv_detail_header = (MMTextView) findViewById(R.id.tv_detail_header);
        tv_detail_title = (MMTextView) findViewById(R.id.tv_detail_title);
        tv_detail_message = (MMTextView) findViewById(R.id.tv_detail_message);

        tvPdfTitle = (MMTextView) findViewById(R.id.tv_detail_pdf_title);
        tvPdfLink = (MMTextView) findViewById(R.id.tv_detail_pdf_link);
    }

    /**
     * Updates only the notification row whose id matches, passing the id as the argument for the
     * "id = ?" selection, with values built by NotificationDbAccess.updateNotification.
     */
    private void updateState(String id) {
        // mark the notification as read in the database
        contentResolver.update(
                Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"),
                NotificationDbAccess.updateNotification("read"),
                "id = ?",
                new String[]{id});
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the up arrow enabled by setupToolbar(true); it simply closes this
            // screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
