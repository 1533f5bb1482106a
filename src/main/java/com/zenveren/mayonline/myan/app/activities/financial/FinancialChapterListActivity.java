/*
 * Shows the logged-in member's name, gender picture and total marks above a list of financial
 * chapters fetched from the server. onCreate binds views, installs the toolbar, then init loads
 * the member from the local database, wires the adapter to chapterList and starts
 * getAllFinancialData. A successful chapter fetch seeds local section rows for each chapter not
 * yet stored, appends every chapter to the shared list and, through updateUI, fetches the total
 * marks, which also set the suggestion panel. onResume fetches the marks again each time the
 * screen comes to the front.
 */
package com.zenveren.mayonline.myan.app.activities.financial;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.FinancialChapterRVAdapter;
import com.zenveren.mayonline.myan.app.db.FinancialGameDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialChapterModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialGameModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialTotalMarksModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialChapterListActivity extends AppCompatActivity {

    private AppProgressDialog appProgressDialog;
    private SharePreferenceHelper sharePreferenceHelper;
    private FinancialGameDbAccess financialGameDbAccess;

    private MMTextView tvName;
    private MMTextView tvTotalMarks;
    private AppCompatImageView ivProfile;
    private LinearLayout retryLayout;
    private RecyclerView rvFinancialChapter;
    /**
     * The adapter is built over this same list, so chapters appended in the fetch callback appear
     * once notifyDataSetChanged is called.
     */
    private ArrayList<FinancialChapterModel> chapterList;
    private FinancialChapterRVAdapter adapter;
    private Toolbar toolbar;

    private ServiceHelper.ApiService service;

    private LinearLayout llSuggestionMain;
    private MMTextView tvSuggestionMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financial_chapter_list);
        // getSupportActionBar can still be null here because the layout's toolbar is not installed
        // until setupToolbar, so the null check guards this early call.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
        bindViews();
        setupToolbar();
        init();
    }

    private void setupToolbar() {
        // Installs the toolbar found in bindViews as the action bar, so bindViews must run first
        // or toolbar is still null; the up arrow and empty title are then applied to this toolbar.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        rvFinancialChapter = findViewById(R.id.financial_rv);
        tvName = findViewById(R.id.fcl_tvName);
        tvTotalMarks = findViewById(R.id.financial_tvMarks);
        ivProfile = findViewById(R.id.financial_ivProfile);
        retryLayout = findViewById(R.id.retry_layout);
        llSuggestionMain = findViewById(R.id.financial_llSuggestionMain);
        tvSuggestionMessage = findViewById(R.id.financial_tvSuggestionMessage);
    }

    private void init() {
        sharePreferenceHelper = new SharePreferenceHelper(this);
        MemberDbAccess memberDbAccess = new MemberDbAccess(this);
        financialGameDbAccess = new FinancialGameDbAccess(this);

        // The member is looked up by the id saved at login; a null result skips the name and
        // picture setup below, leaving the layout defaults.
        MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());

        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        service = ServiceHelper.getClient(this);
        chapterList = new ArrayList<>();

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        // Logs one screen-view KPI event per creation of the screen.
        kpiDetailCollectHelper.collectDetailKpi("FinancialChapterList", "Screen_View", "FinancialChapterList", "");

        if (memberModel != null) {

            // An empty or null name shows "-" instead.
            if (!TextUtils.isEmpty(memberModel.getMemberName()))
                tvName.setMyanmarText(memberModel.getMemberName());
            else
                tvName.setMyanmarText("-");

            String memberGender = memberModel.getMemberGender();
            if (!TextUtils.isEmpty(memberGender)) {
                // "1" selects the boy picture and "2" the girl picture; any other value leaves the
                // layout's default image.
                switch (memberGender) {
                    case "1":
                        ivProfile.setImageResource(R.drawable.img_boy_green);
                        break;
                    case "2":
                        ivProfile.setImageResource(R.drawable.img_girl_green);
                        break;
                }
            }
        }
        // The request is enqueued before the adapter is created, but Retrofit delivers its
        // callback on the main thread after onCreate returns, so adapter is already set when
        // onResponse uses it.
        getAllFinancialData();
        rvFinancialChapter.setNestedScrollingEnabled(false);
        rvFinancialChapter.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FinancialChapterRVAdapter(chapterList);
        rvFinancialChapter.setAdapter(adapter);

        // Tapping the retry area, shown only after a failed or unsuccessful fetch, repeats the
        // whole chapter request.
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAllFinancialData();
            }
        });
    }

    /**
     * Fetches the chapter headers; the progress dialog is shown and the retry area hidden until
     * the response or failure arrives.
     */
    private void getAllFinancialData() {
        updateUI(false, true, false);
        service.getFinancialHeader().enqueue(new Callback<ArrayList<FinancialChapterModel>>() {
            @Override
            public void onResponse(Call<ArrayList<FinancialChapterModel>> call, Response<ArrayList<FinancialChapterModel>> response) {
                if (response.isSuccessful()) {
                    // A successful response dismisses the progress dialog and starts the
                    // total-marks request before the body is read, so a null body still counts as
                    // loaded and leaves the list unchanged.
                    updateUI(false, false, true);
                    ArrayList<FinancialChapterModel> list = response.body();
                    if (list != null) {
                        for (FinancialChapterModel obj : list) {
                            // A chapter id already present in the local database is not seeded
                            // again, so repeat visits do not duplicate its rows.
                            boolean isInsert = financialGameDbAccess.checkExistData(obj.getChapterId());
                            if (!isInsert) {
                                // Each new chapter gets four rows numbered 1 to 4 in the second
                                // argument; the third argument is 2 for the first row and 1 for
                                // the other three.
                                FinancialGameModel financialGameModel1 = new FinancialGameModel(obj.getChapterId(), 1, 2);
                                FinancialGameModel financialGameModel2 = new FinancialGameModel(obj.getChapterId(), 2, 1);
                                FinancialGameModel financialGameModel3 = new FinancialGameModel(obj.getChapterId(), 3, 1);
                                FinancialGameModel financialGameModel4 = new FinancialGameModel(obj.getChapterId(), 4, 1);

                                financialGameDbAccess.addSectionByChapter(financialGameModel1);
                                financialGameDbAccess.addSectionByChapter(financialGameModel2);
                                financialGameDbAccess.addSectionByChapter(financialGameModel3);
                                financialGameDbAccess.addSectionByChapter(financialGameModel4);
                            }
                            // Every returned chapter is appended, whether or not it was just
                            // seeded.
                            chapterList.add(obj);
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-success HTTP status shows the retry area and dismisses the progress
                    // dialog.
                    updateUI(true, false, false);
                }
            }

            @Override
            public void onFailure(Call<ArrayList<FinancialChapterModel>> call, Throwable t) {
                // A network or parsing failure takes the same path as an unsuccessful status.
                updateUI(true, false, false);
                t.printStackTrace();
            }
        });
    }

    /**
     * Requests the member's total points by the phone number saved at login. A body shows the
     * points in Myanmar digits with a suffix and updates the suggestion panel; a null body shows
     * "-"; an unsuccessful status or a failure leaves both untouched. It runs from onResume and
     * after each successful chapter fetch, so opening the screen can issue it twice.
     */
    private void getTotalMarks() {

        service.getSumMarks(sharePreferenceHelper.getLoginMemberPhone()).enqueue(new Callback<FinancialTotalMarksModel>() {
            @Override
            public void onResponse(Call<FinancialTotalMarksModel> call, Response<FinancialTotalMarksModel> response) {
                if (response.isSuccessful()) {
                    FinancialTotalMarksModel responseModel = response.body();
                    if (responseModel != null) {
                        tvTotalMarks.setMyanmarText(NumConvertHelper.getMyanmarNum(responseModel.getTotalPoint()) + " မှတ်");
                        financialSuggestion(responseModel.getTotalPoint());
                    } else
                        tvTotalMarks.setMyanmarText("-");
                }
            }

            @Override
            public void onFailure(Call<FinancialTotalMarksModel> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Picks a suggestion message by point band: below 1000 hides the panel, then bands of 500 from
     * 1000 up to 3500 map to messages one to five, 3500 to 6999 to six, and 7000 or more to seven.
     * For example, 2750 fails the tests for 1000–1499, 1500–1999 and 2000–2499, then matches
     * 2500–2999 and shows message four.
     */
    private void financialSuggestion(int point) {

        if (point < 1000) {
            llSuggestionMain.setVisibility(View.GONE);
        } else if (point >= 1000 && point < 1500) {
            llSuggestionMain.setVisibility(View.VISIBLE);
            tvSuggestionMessage.setMyanmarText(getString(R.string.lbl_chapter_suggestion_one));
        } else if (point >= 1500 && point < 2000) {
            llSuggestionMain.setVisibility(View.VISIBLE);
            tvSuggestionMessage.setMyanmarText(getString(R.string.lbl_chapter_suggestion_two));
        } else if (point >= 2000 && point < 2500) {
            llSuggestionMain.setVisibility(View.VISIBLE);
            tvSuggestionMessage.setMyanmarText(getString(R.string.lbl_chapter_suggestion_three));
        } else if (point >= 2500 && point < 3000) {
            llSuggestionMain.setVisibility(View.VISIBLE);
            tvSuggestionMessage.setMyanmarText(getString(R.string.lbl_chapter_suggestion_four));
        } else if (point >= 3000 && point < 3500) {
            llSuggestionMain.setVisibility(View.VISIBLE);
            tvSuggestionMessage.setMyanmarText(getString(R.string.lbl_chapter_suggestion_five));
        } else if (point >= 3500 && point < 7000) {
            llSuggestionMain.setVisibility(View.VISIBLE);
            tvSuggestionMessage.setMyanmarText(getString(R.string.lbl_chapter_suggestion_six));
        } else if (point >= 7000) {
            llSuggestionMain.setVisibility(View.VISIBLE);
            tvSuggestionMessage.setMyanmarText(getString(R.string.lbl_chapter_suggestion_seven));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("FinancialChapterListScreen");
        // Refreshes the marks on every resume, so the total and the suggestion reflect points
        // earned while another screen was in front.
        getTotalMarks();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen; returning false here does not stop the finish.
                finish();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The three flags drive the states: (false, true, false) while loading, (false, false, true)
     * after success, (true, false, false) on error. The last flag triggers a total-marks fetch.
     */
    private void updateUI(boolean showError, boolean showProgress, boolean histroyMarks) {

        retryLayout.setVisibility(showError ? View.VISIBLE : View.GONE);
        if (showProgress)
            appProgressDialog.show();
        else
            appProgressDialog.dismiss();
        if (histroyMarks)
            getTotalMarks();
    }
}
