/*
 * Shows a bottom-sheet comment thread for one article and lets the user post, edit, retry and
 * delete comments through the API service. Comments are fetched 10 per page into commentList,
 * which the adapter renders. That list is the shared state: it holds CommentModel rows plus a
 * progress or retry footer, and every change to it is followed by a matching adapter notification.
 * Unsent text is kept per article in a cache file, read in onCreate and written back in onDetach.
 * onCreateView must call initView before setupRV and showRequestNameDialog, because those two use
 * the views and helpers that initView creates. Confirmed creates and deletes are reported through
 * OnCommentCountListener.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.news_feed.CommentRVAdapter;
import com.zenveren.mayonline.myan.app.customui.EditTextTint;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CacheHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.news_feed.Comment;
import com.zenveren.mayonline.myan.app.models.news_feed.CommentModel;
import com.zenveren.mayonline.myan.app.models.news_feed.PostComment;
import com.zenveren.mayonline.myan.app.models.news_feed.SocialFeedCommentModel;
import com.zenveren.mayonline.myan.app.models.news_feed.TempSavedComment;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the adapter's edit, delete and retry listener and as the send button's click listener,
 * so every row action and the send tap land in this class.
 */
public class CommentDialog extends BottomSheetDialogFragment implements CommentRVAdapter.OnCommentListener, View.OnClickListener {

    /**
     * Bundle keys read back in onCreate; newInstance stores the values under them so they survive
     * fragment recreation.
     */
    private static final String ARG_ARTICLE_ID = "arg_article_id";
    private static final String ARG_IS_FROM_COUNT = "arg_is_from_count";
    private ServiceHelper.ApiService service;
    private String articleId;
    private RecyclerView rvComments;
    private EditText etComment;
    private ImageButton btnSend;
    private MemberDbAccess memberDbAccess;
    private SharePreferenceHelper sharePreferenceHelper;

    private CommentRVAdapter adapter;
    private ArrayList<Pageable> commentList;
    private ArrayList<TempSavedComment> tempSavedComments;

    private MyDateFormat myDateFormat;
    private OnCommentCountListener listener;

    /**
     * Next page to request, starting at 1. It advances only after a non-null successful page, so a
     * failed page is requested again with the same number.
     */
    private int page_count = 1;
    /**
     * isLoading blocks overlapping page loads from the scroll listener. isEnd is set once a page
     * returns fewer than 10 results.
     */
    private boolean isLoading, isEnd;
    /**
     * When true, the keyboard is not forced open on show.
     */
    private boolean isFromTVCount;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    public CommentDialog() {
    }

    public static CommentDialog newInstance(String articleId, boolean isFromTVCount) {
        CommentDialog dialog = new CommentDialog();

        Bundle bundle = new Bundle();
        bundle.putString(ARG_ARTICLE_ID, articleId);
        bundle.putBoolean(ARG_IS_FROM_COUNT, isFromTVCount);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects arguments set by newInstance; both keys are read without a fallback bundle.
        articleId = getArguments().getString(ARG_ARTICLE_ID);
        isFromTVCount = getArguments().getBoolean(ARG_IS_FROM_COUNT);

        // Read Temp Saved Comment from Local Cache
        try {
            // If the read throws IOException the field stays null, and both initView and onDetach
            // handle a null list.
            tempSavedComments = CacheHelper
                    .getInstance(getActivity())
                    .objectFromFile("CommentTempSaved.json", new TypeToken<ArrayList<TempSavedComment>>() {
                    });
        } catch (IOException e) {
            Log.e("WPA_COMMENT", "onCreate: unable to read temp saved comment catch file", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initView creates the service, date format, database access and
        // preference helper that setupRV and showRequestNameDialog rely on.
        View view = inflater.inflate(R.layout.dialog_comment, container, false);
        initView(view);
        setupRV();
        showRequestNameDialog();

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Finds the sheet by the Material library's design_bottom_sheet id. It opens fully
        // expanded, and skipCollapsed makes any hide go straight to hidden.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        View bottomSheet = dialog.findViewById(com.zenveren.mayonline.myan.app.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.setSkipCollapsed(true);
            //-- Back-button handler so the dialog will in hidden state instead of collapsed state
            etComment.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Consuming the back key here stops it from reaching the dialog's own back
                    // handling. Every other key returns false, so typing still reaches the
                    // EditText.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        return true;
                    } else return false;
                }
            });
        }
    }

    /**
     * Asks for a display name only when the logged-in member exists and has an empty name. The
     * entered name is saved with a modified date whose space is replaced by T, the same form used
     * for comment dates, and then a member sync is triggered.
     */
    private void showRequestNameDialog() {
        MemberDbAccess memberDbAccess = new MemberDbAccess(getActivity());
        final MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());

        if (memberModel != null && TextUtils.isEmpty(memberModel.getMemberName())) {
            RequestNameDialog requestNameDialog = RequestNameDialog.newInstance(false);
            requestNameDialog.setListener(new RequestNameDialog.OnRequestNameDialogListener() {
                @Override
                public void onEnterClicked(String name) {
                    memberModel.setMemberName(name);
                    String modifiedDate = myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T");
                    memberModel.setModifiedDate(modifiedDate);
                    memberDbAccess.updateMember(memberModel);
                    SyncUtils.TriggerMemberUpdateSync();
                }
            });
            requestNameDialog.show(getChildFragmentManager(), requestNameDialog.getClass().getName());
        }
    }

    private void initView(View view) {
        rvComments = (RecyclerView) view.findViewById(R.id.rv_comments);
        etComment = (EditText) view.findViewById(R.id.et_comment);
        btnSend = (ImageButton) view.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);

        // Restores a draft kept for this article. The loop does not break, so if several entries
        // match, the last one's text is shown.
        if (tempSavedComments != null && !tempSavedComments.isEmpty()) {
            for (TempSavedComment comment : tempSavedComments) {
                if (comment.getArticleId().equals(articleId)) {
                    etComment.setText(comment.getCommentText());
                }
            }
        }
        etComment.requestFocus();
        // Shows the keyboard on open unless the dialog came from the count view.
        if (getDialog().getWindow() != null && !isFromTVCount)
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        try {
            EditTextTint.applyColor(etComment, ContextCompat.getColor(getContext(), R.color.color_accent), getActivity());
        } catch (EditTextTint.EditTextTintError editTextTintError) {
            Log.e("WPA_COMMENT", "init(CommentDialog): unable to change cursor bubble color", editTextTintError);
        }

        // Comment EditText not scrolling issue
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_comment) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        // These helpers are created here rather than in onCreate, so any code that uses them must
        // run after initView.
        service = ServiceHelper.getClient(getActivity());
        myDateFormat = new MyDateFormat();
        memberDbAccess = new MemberDbAccess(getActivity());
        sharePreferenceHelper = new SharePreferenceHelper(getActivity());

        kpiDetailCollectHelper = new KpiDetailCollectHelper(getActivity());
        analyticsHelper = new AnalyticsHelper(getActivity());
        // Logs a screen view each time the view is created.
        kpiDetailCollectHelper.collectDetailKpi("Comment", "Screen_View", "Comment", "");
        analyticsHelper.sendScreenName("CommentScreen");
    }

    private void setupRV() {
        commentList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvComments.setLayoutManager(layoutManager);

        adapter = new CommentRVAdapter(getActivity(), commentList);
        rvComments.setAdapter(adapter);
        adapter.setListener(this);

        // Cached pages would hide comments posted, edited or deleted since they were fetched.
        ServiceHelper.removeFromCache("newsfeed/getcomment");
        getCommentList();

        // onLoadMore is ignored while a page is in flight or after the last page. The listener's
        // own page argument is unused, and page_count decides which page is fetched.
        rvComments.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (!isLoading && !isEnd) {
                    getCommentList();
                } else if (isEnd) {
                    Log.d("WPA", "No More Data");
                }
            }
        });
    }

    /**
     * Requests the next page, shows a progress footer while it loads, and appends the results or a
     * retry footer when the reply comes.
     */
    private void getCommentList() {
        isLoading = true;
        adapter.clearFooter();
        commentList.add(new BaseAdapter.ProgressFooter());
        // Posting defers the notification to the next pass of the UI loop, outside the scroll
        // callback that may have started this load.
        rvComments.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemInserted(commentList.size());
            }
        });

        // Page size 10, the same number the short-page test compares against.
        Call<SocialFeedCommentModel> call = service.getCommentsByArticleId(articleId, page_count, 10);
        call.enqueue(new Callback<SocialFeedCommentModel>() {
            @Override
            public void onResponse(@NonNull Call<SocialFeedCommentModel> call, @NonNull Response<SocialFeedCommentModel> response) {
                // Drops replies that arrive after the host activity is gone or finishing, so no
                // views or adapter are touched then.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                isLoading = false;
                adapter.clearFooter();

                if (response.isSuccessful()) {
                    SocialFeedCommentModel commentModel = response.body();
                    if (commentModel != null) {
                        List<CommentModel> results = commentModel.getResults();
                        // A short page means there is nothing more to load
                        isEnd = results.isEmpty() || results.size() < 10;

                        // Add comments to list
                        for (CommentModel item : results) {
                            // The server date carries a T between date and time. Replacing it with
                            // a space matches convertTimestamp's pattern, so the status becomes
                            // relative text such as "5 minutes ago", or "" if parsing fails.
                            if (item.getComment().getDate() != null) {
                                CharSequence timestamp = convertTimestamp(item.getComment().getDate().replace("T", " "));
                                item.setStatus(timestamp == null ? "" : timestamp.toString());
                            }

                            commentList.add(item);
                            adapter.notifyItemInserted(commentList.size() - 1);
                        }
                        // Increase page count
                        page_count++;
                    }
                } else {
                    handleFailure();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SocialFeedCommentModel> call, @NonNull Throwable t) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    Log.d("WPA", "onFailure: java.lang.IllegalStateException: Fragment CommentDialog{a154386} not attached to Activity");
                    return;
                }

                isLoading = false;
                handleFailure();
            }

            // Swaps the progress footer for a retry footer. A tap on it calls getCommentList again
            // with the unchanged page_count.
            private void handleFailure() {
                adapter.clearFooter();
                commentList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        getCommentList();
                    }
                }));
                adapter.notifyItemInserted(commentList.size() - 1);
            }
        });

    }

    /**
     * Keeps the field's trimmed text as this article's draft and writes the whole list back to the
     * cache file. Empty text is saved too, so a sent comment leaves an empty draft.
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Save Temp comment
        if (tempSavedComments == null) {
            tempSavedComments = new ArrayList<>();
        }

        // isEmpty becomes true when an entry for this article already exists and its text has been
        // overwritten. Only when none exists is a new entry appended, so each article keeps a
        // single entry.
        boolean isEmpty = false;
        for (TempSavedComment comment : tempSavedComments) {
            if (comment.getArticleId().equals(articleId)) {
                isEmpty = true;
                comment.setCommentText(etComment.getText().toString().trim());
            }
        }

        if (!isEmpty) {
            TempSavedComment comment = new TempSavedComment();
            comment.setArticleId(articleId);
            comment.setCommentText(etComment.getText().toString().trim());
            tempSavedComments.add(comment);
        }

        try {
            CacheHelper.getInstance(getActivity()).objectToFile("CommentTempSaved.json", tempSavedComments);
        } catch (IOException e) {
            Log.e("WPA_COMMENT", "onDetach: unable to save temp saved comment cache file", e);
        }
    }

    /**
     * Sends the typed comment as a new post.
     */
    @Override
    public void onClick(View v) {
        if (v == btnSend) {
            // Analytics are recorded before the empty check, so taps with blank text are still
            // counted.
            kpiDetailCollectHelper.collectDetailKpi("Comment", "Event",
                    "Comment.Create", articleId);
            analyticsHelper.sendEvent("CommentScreen", "Comment.Create", articleId, "view_item");
            String comment = etComment.getText().toString().trim();
            if (TextUtils.isEmpty(comment))
                return;

            // Zawgyi-encoded input is converted to Unicode before sending, and edits do the same,
            // so stored comments are in Unicode.
            if (MyanmarZawgyiConverter.isZawgyiEncoded(comment)) {
                comment = Rabbit.zg2uni(comment);
            }

            MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
            // Nothing is posted when no member row matches the logged-in id, and the typed text
            // then stays in the field.
            if (memberModel != null) {
                PostComment postComment = new PostComment();
                postComment.setArticleId(articleId);
                postComment.setText(comment);
                postComment.setUserName(memberModel.getMemberName());
                postComment.setUserPhoneNo(memberModel.getMemberPhoneNumber());
                // No guid is set on a new post. onRetryClicked relies on that empty guid to tell a
                // comment that was never created from a failed edit.
                postComment.setUserId("");
                // Local time in yyyy-MM-dd HH:mm:ss with T replacing the space. Locale.US keeps
                // the digits ASCII whatever the device locale.
                postComment.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .format(new Date()).replace(" ", "T"));
                createUpdateComment(postComment, -1, false);
                // The field is cleared at once, before the server replies. A failed post stays in
                // the list as a retry row, so the text is not lost.
                etComment.setText("");
            }
        }
    }

    @Override
    public void onEditClicked(final CommentModel commentModel, final int position) {
        CommentUpdateDialog updateDialog = CommentUpdateDialog.newInstance(commentModel.getComment());
        updateDialog.setListener(new CommentUpdateDialog.OnUpdateCommentListener() {
            @Override
            public void onUpdateClicked(String updatedComment) {
                kpiDetailCollectHelper.collectDetailKpi("Comment", "Event",
                        "Comment.Update", commentModel.getComment().getGuid());
                analyticsHelper.sendEvent("CommentScreen", "Comment.Update",
                        commentModel.getComment().getGuid(), "select_content");
                PostComment postComment = new PostComment();
                postComment.setGuid(commentModel.getComment().getGuid());
                postComment.setArticleId(commentModel.getArticleId());
                if (MyanmarZawgyiConverter.isZawgyiEncoded(updatedComment)) {
                    postComment.setText(Rabbit.zg2uni(updatedComment));
                } else {
                    postComment.setText(updatedComment);
                }
                postComment.setUserName(commentModel.getUserName());
                postComment.setUserPhoneNo(commentModel.getUserPhoneNo());
                postComment.setUserId(commentModel.getUserId());
                postComment.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .format(new Date()).replace(" ", "T"));
                // position is the row index captured at tap time, and createUpdateComment replaces
                // that index in place.
                createUpdateComment(postComment, position, false);
            }
        });
        updateDialog.show(getChildFragmentManager(), updateDialog.getClass().getName());
    }

    /**
     * Shows the comment at once as an in-process row, then sends it, and updates that same row
     * from the reply. position -1 means a new comment. Any other value is an index to overwrite.
     * isNewRetry marks a resend of a comment the server never created.
     */
    private void createUpdateComment(final PostComment postComment, final int position,
                                     final boolean isNewRetry) {
        final CommentModel commentModel = new CommentModel();
        final Comment comment = new Comment();
        comment.setGuid(postComment.getGuid());
        comment.setText(postComment.getText());
        comment.setDate(postComment.getDate());
        commentModel.setComment(comment);
        commentModel.setUserName(postComment.getUserName());
        commentModel.setUserPhoneNo(postComment.getUserPhoneNo());
        commentModel.setUserId(postComment.getUserId());
        commentModel.setArticleId(postComment.getArticleId());
        commentModel.setInProcess(true);
        commentModel.setFail(false);

        // New comment: it is inserted at index 0 and the list scrolls to it. With three comments
        // and a footer, the old rows shift to indices 1 to 4.
        if (position == -1) {
            commentModel.setStatus("Uploading comment...");
            commentList.add(0, commentModel);
            adapter.notifyItemInserted(0);
            rvComments.smoothScrollToPosition(0);
        } else {
            // A retry of a never-created comment reads as uploading. An edit, or a retry of a
            // failed edit, reads as updating.
            if (isNewRetry) commentModel.setStatus("Uploading comment...");
            else commentModel.setStatus("Updating comment...");
            commentList.set(position, commentModel);
            adapter.notifyItemChanged(position);
        }

        Log.d("WPA_COMMENT", "createUpdateComment: " + postComment.toString() + " ::: " + position);
        Call<PostComment> call = service.createUpdateComment(postComment);
        call.enqueue(new Callback<PostComment>() {
            @Override
            public void onResponse(@NonNull Call<PostComment> call, @NonNull Response<PostComment> response) {
                commentModel.setInProcess(false);
                commentModel.setFail(false);
                // Every reply that arrives clears the in-progress state. A successful one shows
                // "Just now", and an error status marks the row as failed.
                commentModel.setStatus("Just now");

                if (response.isSuccessful()) {
                    // The server's guid, text and date replace the optimistic ones, so later edits
                    // and deletes of this row send the server's guid.
                    PostComment pComment = response.body();
                    if (pComment != null) {
                        Comment comment = new Comment();
                        comment.setGuid(pComment.getGuid());
                        comment.setText(pComment.getText());
                        comment.setDate(pComment.getDate());
                        commentModel.setComment(comment);

                        // The row is looked up by object, since other rows may have been
                        // inserted above it before the reply arrives.
                        notifyCommentChanged(commentModel);
                        // A new comment, or the retry of one that was never created, adds to the
                        // count.
                        if ((position == -1 || isNewRetry) && listener != null) {
                            listener.increaseCommentCountBy1();
                        }
                    }
                } else {
                    // An error status goes through onFailure, which overwrites the "Just now"
                    // status with the failed, tap-to-retry state.
                    onFailure(call, new Exception("HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<PostComment> call, @NonNull Throwable t) {
                commentModel.setInProcess(false);
                commentModel.setFail(true);
                commentModel.setStatus("Something wrong! Tap to retry.");
                notifyCommentChanged(commentModel);
                Log.d("WPA_COMMENT", "onFailure: updating comment", t);
            }
        });
    }

    /**
     * Asks for confirmation before deleting the tapped row.
     */
    @Override
    public void onDeleteClicked(final CommentModel commentModel, final int position) {
        CommentDeleteDialog deleteDialog = new CommentDeleteDialog();
        deleteDialog.setListener(new CommentDeleteDialog.OnCommentDeleteDialogListener() {
            @Override
            public void onDeleteClicked() {
                String guid = commentModel.getComment().getGuid();
                // A row without a guid was never created on the server, so there is nothing to
                // delete. It returns without logging analytics.
                if (TextUtils.isEmpty(guid)) return;

                kpiDetailCollectHelper.collectDetailKpi("Comment", "Event",
                        "Comment.Delete", guid);
                analyticsHelper.sendEvent("CommentScreen", "Comment.Delete", guid, "select_content");

                deleteComment(guid, position);
            }
        });
        deleteDialog.show(getChildFragmentManager(), deleteDialog.getClass().getName());
    }

    /**
     * Matches by reference (==), not equals, so only the exact object built for a request is
     * refreshed. If that row has left the list, nothing is notified.
     */
    private void notifyCommentChanged(CommentModel commentModel) {
        for (int i = 0; i < commentList.size(); i++) {
            if (commentList.get(i) == commentModel) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Returns the index of the comment row with this guid, skipping footers and rows without a
     * Comment, or -1 if none matches. guid must not be null. The only caller passes a guid already
     * checked as non-empty.
     */
    private int indexOfComment(String guid) {
        for (int i = 0; i < commentList.size(); i++) {
            Pageable item = commentList.get(i);
            if (item instanceof CommentModel && ((CommentModel) item).getComment() != null
                    && guid.equals(((CommentModel) item).getComment().getGuid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Shows a progress dialog while the delete runs. The row is removed and the count lowered only
     * when the server answers with a successful status and a true body. A null body counts as
     * failure. position is only logged.
     */
    private void deleteComment(final String commentId, final int position) {
        Log.d("WPA_COMMENT", "deleteComment: " + commentId + " ::: " + position);
        final AppProgressDialog progressDialog = new AppProgressDialog(getActivity());
        progressDialog.setMessage("Deleting comment...");
        progressDialog.show();

        Call<Boolean> call = service.deleteComment(commentId, articleId);
        call.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(@NonNull Call<Boolean> call, @NonNull Response<Boolean> response) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                if (response.isSuccessful()) {
                    boolean isSuccess = response.body() != null && response.body();
                    Log.d("WPA_COMMENT", "onResponse: " + isSuccess);
                    if (isSuccess) {
                        // The row is looked up by guid once the server confirms, since rows may
                        // have moved since delete was tapped.
                        int index = indexOfComment(commentId);
                        if (index != -1) {
                            commentList.remove(index);
                            adapter.notifyItemRemoved(index);
                        }
                        // The count is lowered even when the row was no longer in the list.
                        if (listener != null) listener.decreaseCommentCountBy1();
                    } else {
                        Toast.makeText(getActivity(), "Unable to delete comment. Something wrong.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Unable to delete comment. Something wrong.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Boolean> call, @NonNull Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(getActivity(), "Unable to delete comment. Something wrong.", Toast.LENGTH_LONG).show();
                Log.d("WPA_COMMENT", "onFailure: deleting comment", t);
            }
        });
    }

    /**
     * Resends a failed row unchanged, keeping its original date. An empty guid means the failed
     * request was a create. For example, a new post that failed retries as "Uploading comment..."
     * and raises the count on success, while a failed edit keeps its guid, shows "Updating
     * comment..." and leaves the count alone.
     */
    @Override
    public void onRetryClicked(CommentModel model, int position) {
        kpiDetailCollectHelper.collectDetailKpi("Comment", "Event",
                "Comment.RetrySend", "");
        analyticsHelper.sendEvent("CommentScreen", "Comment.RetrySend", "", "select_content");
        PostComment postComment = new PostComment();
        postComment.setGuid(model.getComment().getGuid());
        postComment.setArticleId(model.getArticleId());
        postComment.setText(model.getComment().getText());
        postComment.setUserName(model.getUserName());
        postComment.setUserPhoneNo(model.getUserPhoneNo());
        postComment.setUserId(model.getUserId());
        postComment.setDate(model.getComment().getDate());
        createUpdateComment(postComment, position, TextUtils.isEmpty(postComment.getGuid()));
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss in the device's default time zone and returns a relative span
     * with one-second resolution, such as "3 minutes ago". It returns null when parsing fails. A
     * parsed value of exactly 0 ms is also treated as unparsed.
     */
    private CharSequence convertTimestamp(String dateStr) {
        long timeInMillis = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date date = sdf.parse(dateStr);
            if (date != null) {
                timeInMillis = date.getTime();
            }
        } catch (ParseException e) {
            Log.e("WPA_COMMENT", "convertTimestamp: unable to parse to date obj!", e);
        }

        if (timeInMillis != 0) {
            return DateUtils.getRelativeTimeSpanString(timeInMillis,
                    System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        }
        return null;
    }

    /**
     * Lets the host keep its visible comment count in step. increase is called once per confirmed
     * new comment, and decrease once per confirmed delete.
     */
    public interface OnCommentCountListener {
        void increaseCommentCountBy1();

        void decreaseCommentCountBy1();
    }

    /**
     * Optional. Every call site checks for null, so without a listener the count updates are
     * simply skipped.
     */
    public void setListener(OnCommentCountListener listener) {
        this.listener = listener;
    }

}
