/*
 * Shows a searchable, paged list of forum questions loaded from a remote API, and opens screens to
 * add a question or view one. onCreate must call init first, because the setup steps and the first
 * fetch use the views, helpers and adapter it creates. forumQuestionList is shared by the adapter,
 * the request callbacks and the refresh logic. It holds a header at index 0, then the loaded
 * questions, then at most one progress or retry footer. Pages are requested one at a time:
 * isLoading blocks overlapping requests, and a search typed during a load is saved in
 * searchPending and replayed when the load ends. Swiping to refresh, searching and adding a
 * question all restart paging from page 1.
 */
package com.zenveren.mayonline.myan.app.activities.forum;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.adapter.forum.ForumRVAdapter;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.EndlessRecyclerViewScrollListener;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.forum.ForumQuestion;
import com.zenveren.mayonline.myan.app.models.forum.ForumQuestionResponse;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForumActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ForumRVAdapter.OnForumListener {

    private static final String TAG = "ForumActivity";
    /**
     * Request code that onActivityResult uses to recognise a return from AddNewForumActivity.
     */
    private static final int REQ_CODE_ADD_NEW_FORUM = 7793;
    /**
     * Request code that onActivityResult uses to recognise a return from ForumDetailActivity.
     */
    private static final int REQ_CODE_FORUM_DETAIL = 1993;
    private FloatingActionButton fabAdd;
    private MMEditText etSearch;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvForum;
    private ForumRVAdapter adapter;
    private EndlessRecyclerViewScrollListener scrollListener;
    /**
     * Backing list for the adapter, in the order header, questions, optional footer; it is edited
     * here and then the adapter is notified.
     */
    private ArrayList<Pageable> forumQuestionList;

    /**
     * Next page to request, counting from 1; it goes up after each successful response body and
     * goes back to 1 in onRefresh.
     */
    private int page = 1;
    /**
     * True from the start of a request until its callback runs; onLoadMore and onRefresh check it
     * so that only one request runs at a time.
     */
    private boolean isLoading;
    /**
     * Set when a debounced search fires during a load, so runPendingSearch can run the refresh
     * that onRefresh skipped.
     */
    private boolean searchPending;
    /**
     * Becomes true once a page comes back empty, which stops further scroll-triggered loads until
     * the next response.
     */
    private boolean isEnd;
    /**
     * Current search text, trimmed and converted from Zawgyi to Unicode; it is sent with every
     * page request.
     */
    private String searchKeyword = "";
    /**
     * Replaced on every text change, because a Timer cannot schedule tasks again after it has been
     * cancelled.
     */
    private Timer searchTimer = new Timer();
    /**
     * Index in forumQuestionList of the question last opened, so the detail result can replace
     * that row; -1 until a question is clicked.
     */
    private int clickedPosition = -1;

    private ServiceHelper.ApiService service;
    private MemberModel memberModel;
    private LinearLayout noDataView;
    private MyDateFormat myDateFormat;

    // helper
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceHelper sharePreferenceHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    // db
    private MemberDbAccess memberDbAccess;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_forum;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getResources().getString(R.string.txt_forum));
        // The setup calls below read the views and adapter that init assigns, and setupForumRV
        // must run before any onRefresh because onRefresh uses scrollListener.
        init();
        checkUserName();
        setupAddFAB();
        setupForumSRL();
        setupForumRV();
        setupSearchListener();
        // The first load uses the empty keyword, so it asks for page 1 without a filter.
        getForumQuestionsFromServer(searchKeyword);

        kpiDetailCollectHelper.collectDetailKpi("CommunityChat","Screen_View","CommunityChat","");
    }

    /**
     * Reports the screen view to analytics
     */
    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("CommunityChatScreen");
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending debounced search, so it cannot run onRefresh against a
        // destroyed activity.
        searchTimer.cancel();
        super.onDestroy();
    }

    private void init() {
        fabAdd = findViewById(R.id.fab_add_forum);
        etSearch = findViewById(R.id.content_forum_etSearch);
        swipeRefreshLayout = findViewById(R.id.content_forum_srl);
        rvForum = findViewById(R.id.content_forum_rvForum);
        noDataView = findViewById(R.id.content_forum_no_data_view);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        memberDbAccess = new MemberDbAccess(this);
        myDateFormat = new MyDateFormat();
        analyticsHelper = new AnalyticsHelper(this);
        kpiDetailCollectHelper=new KpiDetailCollectHelper(this);

        forumQuestionList = new ArrayList<>();
        // The header takes index 0, so the first question sits at index 1, and every refresh puts
        // a new header back first.
        forumQuestionList.add(new BaseAdapter.RecyclerHeader(null));
        adapter = new ForumRVAdapter(forumQuestionList, this);
        adapter.setListener(this);
        service = ServiceHelper.getClient(this);
    }

    private void checkUserName() {
        // The member is looked up by the stored login id. The name prompt appears only when a
        // member exists and has an empty name; a null member skips it.
        memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
        if (memberModel != null && TextUtils.isEmpty(memberModel.getMemberName())) {
            showForumUsernameDialog();
        }
    }

    // Dialog box for change forum username
    private void showForumUsernameDialog() {
        final Dialog dialog = new Dialog(this);
        // The dialog cannot be cancelled, so the user must either save a name or press close, and
        // close also finishes the activity.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_nickname);

        MMTextView desc = dialog.findViewById(R.id.tv_desc);
        final EditText edt_nickname = dialog.findViewById(R.id.edt_nickname);
        Button btn_close = dialog.findViewById(R.id.btn_close);
        final LinearLayout btn_finish = dialog.findViewById(R.id.btn_finish);

        desc.setMyanmarText(getResources().getString(R.string.txt_forum) + " \u1011\u1032\u101e\u102d\u102f\u1037\u101d\u1004\u103a\u101b\u1014\u103a \u101e\u1004\u103a\u104f\u1021\u1019\u100a\u103a\u101b\u102d\u102f\u1000\u103a\u1011\u100a\u1037\u103a\u101b\u1014\u103a\u101c\u102d\u102f\u1021\u1015\u103a\u101e\u100a\u103a...");

        Animation myAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.button_bounce);

        // Bounce effect for the finish button
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);

        btn_finish.startAnimation(myAnim);

        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty nickname leaves the dialog open and shows a toast.
                if (!edt_nickname.getText().toString().isEmpty()) {

                    String typedName = edt_nickname.getText().toString();
                    String normalText;
                    // Text typed in Zawgyi is converted, so the stored name is always Unicode.
                    if (MyanmarZawgyiConverter.isZawgyiEncoded(typedName))
                        normalText = Rabbit.zg2uni(typedName);
                    else
                        normalText = typedName;

                    // update member name
                    memberModel.setMemberName(normalText);
                    // The formatted timestamp has its space replaced by "T", which joins the date
                    // and time parts with a T separator.
                    memberModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ","T"));
                    // The local record is saved before the sync is triggered, so the sync has the
                    // new name to send.
                    memberDbAccess.updateMember(memberModel);

                    // sync to server
                    SyncUtils.TriggerMemberUpdateSync();
                    dialog.dismiss();
                } else {
                    Toast.makeText(getApplicationContext(), "Please type your name", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing without a name leaves the forum screen, so the forum is never shown to a
                // member whose name is empty.
                finish();
            }
        });

        dialog.show();
    }

    private void setupAddFAB() {
        fabAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kpiDetailCollectHelper.collectDetailKpi("CommunityChat","Event","CommunityChat.AddNewQuestionClicked",sharePreferenceHelper.getLoginMemberPhone());
                analyticsHelper.sendEvent("CommunityChatScreen", "CommunityChat.AddNewQuestionClicked", sharePreferenceHelper.getLoginMemberPhone(), "view_item");
                searchKeyword = "";
                // Clearing the field fires afterTextChanged, which schedules a debounced refresh
                // with the empty keyword about 500 ms later.
                etSearch.setText("");
                startActivityForResult(new Intent(ForumActivity.this, AddNewForumActivity.class), REQ_CODE_ADD_NEW_FORUM);
            }
        });
        // The FAB bounces on setup, and it bounces again when the first page comes back empty.
        animateAddFAB();
    }

    private void animateAddFAB() {
        Animation myAnim = AnimationUtils.loadAnimation(ForumActivity.this, R.anim.add_fab_bounce);

        // Bounce effect for the add button
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);

        fabAdd.startAnimation(myAnim);
    }

    private void setupForumSRL() {
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.color_main_press));
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setupForumRV() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvForum.setLayoutManager(layoutManager);
        rvForum.setAdapter(adapter);
        scrollListener = new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int itemCount) {
                // No request is made while one is running or after an empty page.
                if (!isLoading && !isEnd) {
                    getForumQuestionsFromServer(searchKeyword);
                } else if (isEnd) {
                    Log.d(TAG, "No More Data");
                }
            }
        };
        rvForum.addOnScrollListener(scrollListener);
    }

    private void setupSearchListener() {
        // Search
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // A half-second delay for waiting the end of multiple character entry
                searchTimer.cancel();
                searchTimer = new Timer();
                searchTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // TimerTask runs on the timer's background thread, so the work is moved to
                        // the UI thread, where the views and shared fields are touched.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                searchKeyword = s.toString().trim();
                                if (!TextUtils.isEmpty(searchKeyword) && MyanmarZawgyiConverter.isZawgyiEncoded(searchKeyword))
                                    searchKeyword = Rabbit.zg2uni(searchKeyword);

                                // If a page is still loading, the refresh is deferred until that
                                // load ends.
                                searchPending = isLoading;
                                // If a load is running, this call only stops the spinner;
                                // runPendingSearch then repeats the refresh with the saved
                                // keyword.
                                onRefresh();
                            }
                        });
                    }
                }, 500);
            }
        });
    }

    /**
     * Shows a progress footer, requests the current page of 10 questions for the given keyword,
     * then appends the results or a retry footer.
     */
    private void getForumQuestionsFromServer(final String searchText) {
        Log.d(TAG, "getForumQuestionsFromServer() called with: searchText = [" + searchText + "]");
        rvForum.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        // The flag is set before the request is queued, so a refresh or scroll that arrives
        // meanwhile is skipped.
        isLoading = true;
        swipeRefreshLayout.setRefreshing(false);
        // Any earlier footer is removed before the progress footer is added, so the list ends with
        // at most one footer.
        adapter.clearFooter();
        forumQuestionList.add(new BaseAdapter.ProgressFooter());
        rvForum.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemInserted(forumQuestionList.size());
            }
        });

        service.getForumQuestions(page, 10, searchText).enqueue(new Callback<ForumQuestionResponse>() {
            @Override
            public void onResponse(Call<ForumQuestionResponse> call, Response<ForumQuestionResponse> response) {
                isLoading = false;
                adapter.clearFooter();
                if (response.isSuccessful()) {
                    ForumQuestionResponse apiResponse = response.body();
                    if (apiResponse != null) {
                        List<ForumQuestion> list = apiResponse.getResults();
                        // Only an empty page marks the end. For example, if page 3 returns 4
                        // items, isEnd stays false, and the next scroll asks for page 4; when that
                        // comes back empty, loading stops.
                        isEnd = list.isEmpty();
                        for (ForumQuestion item : list) {
                            forumQuestionList.add(item);
                            adapter.notifyItemInserted(forumQuestionList.size() - 1);
                        }
                        // An empty first page swaps the list for the no-data view.
                        if (page == 1 && isEnd) {
                            rvForum.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            animateAddFAB();
                        }
                        // A null body skips this step, so page stays the same and no footer is
                        // shown.
                        page++;
                    }
                } else {
                    // A non-successful HTTP status is handled like a network failure, by showing
                    // the retry footer.
                    handleFailure();
                }
                // This runs after both success and failure, so a deferred search is never lost.
                runPendingSearch();
            }

            @Override
            public void onFailure(Call<ForumQuestionResponse> call, Throwable t) {
                isLoading = false;
                handleFailure();
                runPendingSearch();
            }

            // Retry reuses the keyword captured when this request started, not the current
            // searchKeyword.
            private void handleFailure() {
                adapter.clearFooter();
                forumQuestionList.add(new BaseAdapter.RetryFooter(new BaseAdapter.OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry calls getForumQuestionsFromServer again, which clears this footer
                        // and asks for the same page again, because page only goes up on success.
                        getForumQuestionsFromServer(searchText);
                    }
                }));
                adapter.notifyItemInserted(forumQuestionList.size() - 1);
            }
        });
    }

    private void runPendingSearch() {
        if (searchPending) {
            // The flag is cleared before onRefresh, because onRefresh starts a new request whose
            // callback will call this method again.
            searchPending = false;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Because getForumQuestionsFromServer sets isLoading at once, a refresh during a load only
        // stops the spinner and does not start a second request.
        if (!isLoading) {
            page = 1;
            forumQuestionList.clear();
            // Starting again from page 1 with a new header keeps index 0 as the header for the
            // reloaded questions.
            forumQuestionList.add(new BaseAdapter.RecyclerHeader(null));
            adapter.notifyDataSetChanged();
            // The scroll listener is reset together with the list, so loading more works again
            // from the top.
            scrollListener.reset();
            getForumQuestionsFromServer(searchKeyword);
        } else {
            swipeRefreshLayout.setRefreshing(false);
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

    @Override
    public void onItemClicked(ForumQuestion item, int position) {
        kpiDetailCollectHelper.collectDetailKpi("CommunityChat","Event","CommunityChat.QuestionClicked",String.valueOf(item.getQuestionId()));
        analyticsHelper.sendEvent("CommunityChatScreen", "CommunityChat.QuestionClicked", String.valueOf(item.getQuestionId()), "view_item");
        // The position is stored so the detail result can be written back into that row.
        clickedPosition = position;
        startActivityForResult(ForumDetailActivity.getNewIntent(this, item), REQ_CODE_FORUM_DETAIL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so the list stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQ_CODE_ADD_NEW_FORUM) {
                // A newly added question leads to a full reload from page 1.
                onRefresh();
            } else if (requestCode == REQ_CODE_FORUM_DETAIL) {
                ForumQuestion returnedForumQuestion = data.getParcelableExtra("com.zenveren.mayonline.myan.app.activities.forum.ForumDetailActivity.return_forum_question");
                // If no question is returned, or no question was clicked, the whole list is
                // reloaded.
                if (returnedForumQuestion == null || clickedPosition == -1) {
                    onRefresh();
                } else {
                    // clickedPosition is used as an index into forumQuestionList, so the returned
                    // question replaces that row and the rest of the list and the scroll position
                    // stay in place.
                    forumQuestionList.set(clickedPosition, returnedForumQuestion);
                    adapter.notifyItemChanged(clickedPosition);
                }
            }
        }
    }
}
