/*
 * Posts a community question typed by the member. The post button runs postQuestion, which drops
 * empty input, shows a connection dialog when offline and converts Zawgyi text to Unicode. It then
 * builds the question with the logged-in member's name and phone, logs the event and sends it
 * while a progress dialog is shown. On success it clears the cached list page and finishes with
 * RESULT_OK. A server error or network failure dismisses the dialog and shows a toast, and the
 * typed text stays in place for another try.
 */
package com.zenveren.mayonline.myan.app.activities.forum;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.forum.ForumQuestion;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks a new community question, opened for result by ForumActivity. A posted question returns
 * RESULT_OK, on which the forum list reloads.
 */
public class AddNewForumActivity extends BaseActivity {

    private static final String TAG = "AddNewForumActivity";

    private MMEditText edtQuestion;
    private AppProgressDialog appProgressDialog;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_add_new_forum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getString(R.string.txt_add_new_forum_title));

        edtQuestion = findViewById(R.id.activity_add_new_forum_edt_question);
        // One dialog serves every attempt; it is shown before the request and dismissed on both
        // callback paths.
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("AddNewCommunityChatQuestion", "Screen_View", "AddNewCommunityChatQuestion", "");

        findViewById(R.id.activity_add_new_forum_btn_post).setOnClickListener(v -> postQuestion());
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("AddNewCommunityChatQueScreen");
    }

    /**
     * The question goes out in Unicode under the member's name, as answers do in
     * ForumDetailActivity.
     */
    private void postQuestion() {
        // The text is trimmed, so input of only spaces counts as empty and is ignored without a
        // message.
        String question = edtQuestion.getText().toString().trim();
        if (TextUtils.isEmpty(question)) {
            return;
        }
        // The connection check comes before conversion and logging, so offline taps are not
        // counted as posts.
        if (!MyConnectionDetector.isConnectingToInternet(this)) {
            new FragmentConnectionAlertDialog().show(getSupportFragmentManager(), null);
            return;
        }
        // Only text detected as Zawgyi is converted; Unicode input is sent unchanged.
        if (MyanmarZawgyiConverter.isZawgyiEncoded(question)) {
            question = Rabbit.zg2uni(question);
        }

        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(this);
        // The member is looked up in the local database by the stored login id; if none is found,
        // the fallback name on the next lines is used.
        MemberModel memberModel = new MemberDbAccess(this).getMemberById(sharePreferenceHelper.getLoginMemberId());
        ForumQuestion forumQuestion = new ForumQuestion();
        forumQuestion.setQuestion(question);
        forumQuestion.setMemberName(memberModel != null ? memberModel.getMemberName() : "maymay User");
        forumQuestion.setUserPhoneNo(sharePreferenceHelper.getLoginMemberPhone());

        // The KPI and analytics events are sent before the request, so a post that then fails is
        // still counted.
        kpiDetailCollectHelper.collectDetailKpi("AddNewCommunityChatQuestion", "Event", "CommunityChat.PostQuestion", "");
        analyticsHelper.sendEvent("AddNewCommunityChatQueScreen", "CommunityChat.PostQuestion", "", "post_score");

        appProgressDialog.show();
        // The response body is not used; only the success status matters.
        ServiceHelper.getClient(this).postNewForumQuestion(forumQuestion).enqueue(new Callback<ForumQuestion>() {
            @Override
            public void onResponse(@NonNull Call<ForumQuestion> call, @NonNull Response<ForumQuestion> response) {
                appProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    // The list's first page is cached for a minute; the reload on RESULT_OK must
                    // fetch it again to show the new question.
                    ServiceHelper.removeFromCache("Communicationchat/getall");
                    // setResult must come before finish for ForumActivity to receive RESULT_OK and
                    // reload.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On a non-2xx response the screen stays open with the question still in the
                    // field.
                    Toast.makeText(AddNewForumActivity.this, getString(R.string.txt_add_new_forum_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ForumQuestion> call, @NonNull Throwable t) {
                Log.e(TAG, "postQuestion: fail", t);
                appProgressDialog.dismiss();
                Toast.makeText(AddNewForumActivity.this, getString(R.string.txt_add_new_forum_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing here sets no result, so the caller gets the default RESULT_CANCELED and does
        // not reload.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
