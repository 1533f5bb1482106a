/*
 * Shows one forum question with its answers and lets the user post, edit, retry and delete answers
 * through the API service. The question arrives as a Parcelable intent extra; init reads it, and
 * setupDataList puts it at index 0 of itemList as a header with each answer after it. The adapter
 * renders that same list. Posting, editing and deleting change a row first, enqueue a Retrofit
 * call, and on reply set the row's status and keep forumQuestion's own answer list in step.
 * Leaving through doBack returns the changed question to the caller as the activity result.
 */
package com.zenveren.mayonline.myan.app.activities.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.forum.ForumDetailRVAdapter;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.dialog.ForumAnswerDeleteDialog;
import com.zenveren.mayonline.myan.app.dialog.ForumAnswerUpdateDialog;
import com.zenveren.mayonline.myan.app.dialog.ImageDetailsDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.forum.ForumAnswer;
import com.zenveren.mayonline.myan.app.models.forum.ForumQuestion;

import java.text.ParseException;
import java.util.ArrayList;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's listener for photo, edit, delete and retry taps and as the click listener
 * for the send button, so all user actions on the screen arrive here.
 */
public class ForumDetailActivity extends BaseActivity implements View.OnClickListener,
        ForumDetailRVAdapter.OnForumDetailListener {

    private static final String TAG = "ForumDetailActivity";
    /**
     * Private key used only by getNewIntent and init, so callers must start this screen through
     * getNewIntent to pass the question.
     */
    private static final String EXTRA_FORUM_QUESTION = "com.zenveren.mayonline.myan.app.activities.forum.ForumDetailActivity.forum_question";
    /**
     * Public so the calling screen can read the question back from the result intent after doBack.
     */
    public static final String EXTRA_RETURN_FORUM_QUESTION = "com.zenveren.mayonline.myan.app.activities.forum.ForumDetailActivity.return_forum_question";
    private RecyclerView recyclerView;
    private MMEditText etAnswer;
    private ImageButton btnSend;
    private ForumDetailRVAdapter adapter;
    /**
     * Shared by reference with the adapter. Index 0 is always the header once a question exists,
     * and answers follow newest-first. Every change here must be followed by a matching notify
     * call on the adapter.
     */
    private ArrayList<Pageable> itemList;
    /**
     * Stays null when the intent has no extras, in which case the list stays empty and the
     * header-related updates below are skipped.
     */
    private ForumQuestion forumQuestion;
    private ServiceHelper.ApiService service;
    private MemberDbAccess memberDbAccess;
    private SharePreferenceHelper sharePreferenceHelper;
    private MyDateFormat dateFormat;
    private AnalyticsHelper analyticsHelper;

    private KpiDetailCollectHelper kpiDetailCollectHelper;

    /**
     * Builds the only intent shape that init understands; the question is stored as a Parcelable
     * and read back with getParcelable.
     */
    public static Intent getNewIntent(Context context, ForumQuestion forumQuestion) {
        Intent intent = new Intent(context, ForumDetailActivity.class);
        intent.putExtra(EXTRA_FORUM_QUESTION, forumQuestion);

        return intent;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forum_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(true);
        setupToolbarText("\u1021\u1019\u1031\u1038\u1021\u1016\u103c\u1031\u1019\u103b\u102c\u1038");

        // Order matters: init creates the views, adapter and service that setupRV and
        // setupDataList use, and setupDataList fills the list only after the adapter is attached.
        init();
        setupRV();
        setupDataList();


        kpiDetailCollectHelper.collectDetailKpi("CommunityChatDetail", "Screen_View","CommunityChatDetail",  "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("CommunityChatDetailScreen");
    }

    private void init() {
        recyclerView = (RecyclerView) findViewById(R.id.activity_forum_detail_rv);
        etAnswer = (MMEditText) findViewById(R.id.et_answer);
        btnSend = (ImageButton) findViewById(R.id.btn_send);

        Bundle extras = getIntent().getExtras();
        // Without extras the question remains null and the screen opens with no rows.
        if (extras != null)
            forumQuestion = extras.getParcelable(EXTRA_FORUM_QUESTION);

        itemList = new ArrayList<>();
        // The adapter keeps this exact list instance, so later set, add and remove calls on
        // itemList change what it shows.
        adapter = new ForumDetailRVAdapter(itemList, this);

        btnSend.setOnClickListener(this);

        memberDbAccess = new MemberDbAccess(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        dateFormat = new MyDateFormat();
        analyticsHelper = new AnalyticsHelper(this);

        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);

        // One Retrofit service reused by the create, update and delete calls.
        service = ServiceHelper.getClient(this);
    }

    private void setupRV() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Registers this activity for row callbacks such as onEditClicked and onRetryClicked.
        adapter.setListener(this);
    }

    private void setupDataList() {
        if (forumQuestion != null) {
            // The header wraps the question itself, which is why question-level changes are
            // announced with notifyItemChanged(0).
            itemList.add(new BaseAdapter.RecyclerHeader(forumQuestion));

            if (forumQuestion.getAnswerList() != null && !forumQuestion.getAnswerList().isEmpty()) {
                for (ForumAnswer forumAnswer : forumQuestion.getAnswerList()) {
                    try {
                        // The status field is reused to hold the display date. The server date
                        // string is passed through removeTFromServerDate, parsed with
                        // DATE_FORMAT_YMD_HMS and reformatted with DATE_FORMAT_YMD_HM_A_TEXT. On a
                        // parse failure the status is left as it was and the answer is still
                        // added.
                        forumAnswer.setStatus(dateFormat.DATE_FORMAT_YMD_HM_A_TEXT.format(
                                dateFormat.DATE_FORMAT_YMD_HMS.parse(
                                        dateFormat.removeTFromServerDate(forumAnswer.getDateTime()))));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    itemList.add(forumAnswer);
                }
            }

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnSend) {

            // Copied to a local before the null check, so the check and the use read the same
            // reference.
            ForumQuestion forumQuestion = this.forumQuestion;
            if (forumQuestion != null) {
                kpiDetailCollectHelper.collectDetailKpi("CommunityChatDetail", "Event", "CommunityChatDetail.SendAnswerClicked", String.valueOf(forumQuestion.getQuestionId()));
                analyticsHelper.sendEvent("CommunityChatDetailScreen", "CommunityChatDetail.SendAnswerClicked", String.valueOf(this.forumQuestion.getQuestionId()), "view_item");
            }

            // Whitespace-only input trims to empty and sends nothing.
            String answer = etAnswer.getText().toString().trim();
            if (!answer.isEmpty()) {
                // Text typed in Zawgyi encoding is converted to Unicode before it is sent, so
                // stored answers share one encoding; the same rule is applied on edit.
                if (MyanmarZawgyiConverter.isZawgyiEncoded(answer))
                    answer = Rabbit.zg2uni(answer);

                // The name comes from the local member table for the logged-in id, with a fixed
                // fallback name when no row is found.
                MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());

                ForumAnswer forumAnswer = new ForumAnswer();
                forumAnswer.setUserName(memberModel != null ? memberModel.getMemberName() : "maymay User");
                forumAnswer.setAnswer(answer);
                forumAnswer.setUserPhoneNo(sharePreferenceHelper.getLoginMemberPhone());
                forumAnswer.setQuestionId(forumQuestion.getQuestionId());

                // A new answer starts with answer id 0, which onRetryClicked later reads as never
                // stored on the server.
                createAnswer(forumAnswer, false, -1);
                // Cleared right after enqueueing; the text was already copied into forumAnswer, so
                // clearing cannot affect the request.
                etAnswer.setText("");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home in the toolbar takes the same path as the back key, so both return the question
            // as the result.
            doBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void doBack() {
        Intent returnIntent = new Intent();
        if (forumQuestion != null)
            returnIntent.putExtra(EXTRA_RETURN_FORUM_QUESTION, forumQuestion);
        // RESULT_OK is set even when the question is null, in which case the intent carries no
        // extra.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onPhotoClicked(ForumQuestion forumQuestion) {

        kpiDetailCollectHelper.collectDetailKpi("CommunityChatDetail", "Event", "CommunityChatDetail.Image", String.valueOf(forumQuestion.getQuestionId()));
        analyticsHelper.sendEvent("CommunityChatDetailScreen", "CommunityChatDetail.Image", String.valueOf(forumQuestion.getQuestionId()), "view_item");

        // Opens the question's photo URL in a full-screen dialog; the answer rows are not
        // involved.
        ImageDetailsDialog dialog = ImageDetailsDialog.newInstance(forumQuestion.getPhotoUrl());
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void onEditClicked(final ForumAnswer forumAnswer, final int position) {

        kpiDetailCollectHelper.collectDetailKpi("CommunityChatDetail", "Event", "CommunityChatDetail.UpdateAnswerClicked", String.valueOf(forumAnswer.getAnswerId()));
        analyticsHelper.sendEvent("CommunityChatDetailScreen", "CommunityChatDetail.UpdateAnswerClicked", String.valueOf(forumAnswer.getAnswerId()), "view_item");

        ForumAnswerUpdateDialog dialog = ForumAnswerUpdateDialog.newInstance(forumAnswer);
        // The answer object itself is edited in place once the user confirms, so the row and the
        // request share one instance.
        dialog.setListener(new ForumAnswerUpdateDialog.OnUpdateForumAnswerListener() {
            @Override
            public void onUpdateClicked(String answer) {
                if (MyanmarZawgyiConverter.isZawgyiEncoded(answer))
                    forumAnswer.setAnswer(Rabbit.zg2uni(answer));
                else forumAnswer.setAnswer(answer);

                updateAnswer(forumAnswer, position);
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void onDeleteClicked(final ForumAnswer forumAnswer, final int position) {

        kpiDetailCollectHelper.collectDetailKpi("CommunityChatDetail", "Event", "CommunityChatDetail.DeleteAnswerClicked", String.valueOf(forumAnswer.getAnswerId()));
        analyticsHelper.sendEvent("CommunityChatDetailScreen", "CommunityChatDetail.DeleteAnswerClicked", String.valueOf(forumAnswer.getAnswerId()), "view_item");

        ForumAnswerDeleteDialog dialog = new ForumAnswerDeleteDialog();
        dialog.setListener(new ForumAnswerDeleteDialog.OnForumAnswerDeleteDialogListener() {
            @Override
            public void onDeleteClicked() {
                int answerId = forumAnswer.getAnswerId();
                // An answer id of 0 means the answer was never stored on the server, so there is
                // nothing to delete and the row is left as it is.
                if (answerId != 0) deleteAnswer(answerId, position);
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void onRetryClicked(final ForumAnswer answer, final int position) {
        // An answer without an id was never stored on the server, so create it again
        if (answer.getAnswerId() == 0)
            createAnswer(answer, true, position);
        else updateAnswer(answer, position);
    }

    /**
     * position is read only when isRetry is true; new answers pass -1 and are always inserted at
     * index 1, just under the header.
     */
    private void createAnswer(final ForumAnswer answer, boolean isRetry, final int position) {
        ForumQuestion forumQuestion = this.forumQuestion;
        if (forumQuestion != null) {
            // Marks the header as busy while the post is in flight; each reply path below clears
            // it again.
            forumQuestion.setUploadingAnswer(true);
            adapter.notifyItemChanged(0);
        }

        answer.setInProcess(true);
        answer.setFail(false);
        answer.setStatus("Uploading...");
        if (isRetry) {
            // A retry reuses the failed row in place instead of adding a second copy.
            itemList.set(position, answer);
            adapter.notifyItemChanged(position);
        } else {
            itemList.add(1, answer);
            adapter.notifyItemInserted(1);
            // Scrolls to the new row so the user sees its "Uploading..." status.
            recyclerView.smoothScrollToPosition(1);
        }

        service.postForumAnswer(answer).enqueue(new Callback<ForumAnswer>() {
            @Override
            public void onResponse(Call<ForumAnswer> call, Response<ForumAnswer> response) {
                answer.setInProcess(false);
                answer.setFail(false);
                // A reply counts as success only with a 2xx code and a non-null body. Anything
                // else is sent to onFailure with a synthetic exception, so the row shows the retry
                // message.
                if (response.isSuccessful()) {
                    ForumAnswer forumAnswer = response.body();
                    if (forumAnswer != null) {
                        // Stores the server id on the local row; from now on a retry on this row
                        // takes the update path instead of creating it again.
                        answer.setAnswerId(forumAnswer.getAnswerId());
                        try {
                            answer.setStatus(dateFormat.DATE_FORMAT_YMD_HM_A_TEXT.format(
                                    dateFormat.DATE_FORMAT_YMD_HMS.parse(
                                            dateFormat.removeTFromServerDate(forumAnswer.getDateTime()))));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The row is found by identity rather than by the captured index, because
                        // other answers may have been inserted above it meanwhile.
                        notifyAnswerChanged(answer);

                        if (forumQuestion != null) {
                            forumQuestion.setUploadingAnswer(false);
                            // The server's copy, not the local row object, is added to the
                            // question's answer list at index 0, matching the newest-first order
                            // of the rows.
                            forumQuestion.getAnswerList().add(0, forumAnswer);
                            adapter.notifyItemChanged(0);
                        }
                        return;
                    }
                }
                onFailure(call, new Exception("HTTP " + response.code()));
            }

            @Override
            public void onFailure(Call<ForumAnswer> call, Throwable t) {
                answer.setInProcess(false);
                answer.setFail(true);
                // A failed row keeps its answer id, which decides whether a tap on it creates or
                // updates.
                answer.setStatus("Something wrong! Tap to retry.");
                notifyAnswerChanged(answer);
                if (forumQuestion != null) {
                    forumQuestion.setUploadingAnswer(false);
                    adapter.notifyItemChanged(0);
                }
                Log.d(TAG, "onFailure: creating answer Fail", t);
            }
        });
    }

    /**
     * The row is replaced at the adapter position captured when the edit or retry was started.
     * The reply finds the row by object, since a new answer may have been inserted above it.
     */
    private void updateAnswer(final ForumAnswer answer, final int position) {
        answer.setInProcess(true);
        answer.setFail(false);
        answer.setStatus("Updating...");

        // The row is replaced at the captured position even when the same object is already there,
        // so the adapter redraws it with the new status.
        itemList.set(position, answer);
        adapter.notifyItemChanged(position);

        service.postUpdatedForumAnswer(answer).enqueue(new Callback<ForumAnswer>() {
            @Override
            public void onResponse(Call<ForumAnswer> call, Response<ForumAnswer> response) {
                answer.setInProcess(false);
                answer.setFail(false);
                if (response.isSuccessful()) {
                    ForumAnswer forumAnswer = response.body();
                    if (forumAnswer != null) {
                        try {
                            answer.setStatus(dateFormat.DATE_FORMAT_YMD_HM_A_TEXT.format(
                                    dateFormat.DATE_FORMAT_YMD_HMS.parse(
                                            dateFormat.removeTFromServerDate(forumAnswer.getDateTime()))));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        notifyAnswerChanged(answer);

                        if (forumQuestion != null) {
                            // Copies the server's text and date onto every entry in the question's
                            // answer list with the same id, so the result returned by doBack
                            // carries the edit.
                            for (ForumAnswer item : forumQuestion.getAnswerList()) {
                                if (item.getAnswerId() == forumAnswer.getAnswerId()) {
                                    item.setAnswer(forumAnswer.getAnswer());
                                    item.setDateTime(forumAnswer.getDateTime());
                                }
                            }
                            adapter.notifyItemChanged(0);
                        }
                        return;
                    }
                }
                onFailure(call, new Exception("HTTP " + response.code()));
            }

            @Override
            public void onFailure(Call<ForumAnswer> call, Throwable t) {
                // The question header is not touched on update failure, since update never set the
                // uploading flag.
                answer.setInProcess(false);
                answer.setFail(true);
                answer.setStatus("Something wrong! Tap to retry.");
                notifyAnswerChanged(answer);
                Log.d(TAG, "onFailure: updating answer Fail", t);
            }
        });
    }

    /**
     * Compares with == so only the exact object is matched. If the row has been removed nothing is
     * notified, and only the first match is refreshed.
     */
    private void notifyAnswerChanged(ForumAnswer answer) {
        for (int i = 0; i < itemList.size(); i++) {
            if (itemList.get(i) == answer) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    private void deleteAnswer(int answerId, final int position) {
        // A modal progress dialog is shown for delete, unlike create and update, which show
        // progress in the row status.
        final AppProgressDialog progressDialog = new AppProgressDialog(this);
        progressDialog.setMessage("Deleting...");
        progressDialog.show();

        service.deleteForumAnswer(answerId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (response.isSuccessful()) {
                    String result = response.body();
                    Log.d(TAG, "onResponse: " + result);
                    // The server must answer with the exact body "Success"; any other body,
                    // including null, is treated as a failure and shows the toast.
                    if (result != null && result.equals("Success")) {
                        // Removes the row at the position captured when the delete dialog was
                        // opened.
                        itemList.remove(position);
                        adapter.notifyItemRemoved(position);

                        if (forumQuestion != null) {
                            int deleteIndex = -1;
                            // The scan does not stop at the first hit, so if the id appears more
                            // than once the last match is the one removed.
                            for (int i = 0; i < forumQuestion.getAnswerList().size(); i++) {
                                if (answerId == forumQuestion.getAnswerList().get(i).getAnswerId())
                                    deleteIndex = i;
                            }

                            if (deleteIndex != -1)
                                forumQuestion.getAnswerList().remove(deleteIndex);
                            // Refreshes the header even when no matching entry was found, so it
                            // redraws from the current answer list.
                            adapter.notifyItemChanged(0);
                        }
                    } else Toast.makeText(ForumDetailActivity.this, "Unable to delete. Something wrong.", Toast.LENGTH_LONG).show();
                } else Toast.makeText(ForumDetailActivity.this, "Unable to delete. Something wrong.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The dialog is dismissed on every reply path before the toast is shown.
                if (progressDialog.isShowing()) progressDialog.dismiss();
                Toast.makeText(ForumDetailActivity.this, "Unable to delete. Something wrong.", Toast.LENGTH_LONG).show();
                Log.d(TAG, "onFailure: deleting answer", t);
            }
        });
    }
}
