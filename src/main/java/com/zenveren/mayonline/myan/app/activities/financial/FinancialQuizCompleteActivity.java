/*
 * Shows the result screen after a financial quiz, using the marks, quiz type, chapter id and
 * section ids read from the launching Intent. Type 1 only shows a message and a close button; type
 * 2 shows the marks and a button that may post them to the server. getGameRecord first loads the
 * current and next section records and a list of records from the local game database. On each
 * click, the current record's mode decides whether callAddMarks posts the marks, and
 * processGameMode then moves the local modes forward. A successful post clears two cached
 * endpoints and then either shows a dialog or finishes.
 */
package com.zenveren.mayonline.myan.app.activities.financial;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.db.FinancialGameDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialAddMarksModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialGameModel;

import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialQuizCompleteActivity extends AppCompatActivity {

    /**
     * Missing extras read as 0, and init treats 0 as no value; the type, chapter and section keys
     * hold the same strings FinancialQuizzesActivity uses.
     */
    public static final String EXTRA_TOTAL_MARKS = "total_marks";
    public static final String EXTRA_QUIZZES_TYPE = "quizzes_type";
    public static final String EXTRA_CHAPTER_ID = "chapter_id";
    public static final String EXTRA_NOW_SECTION_ID = "now_section_id";
    public static final String EXTRA_NEXT_SECTION_ID = "next_section_id";

    private MMTextView tvTotalMarksLbl, tvTotalMarks, tvMessage;
    private AppCompatImageView ivLine, ivProfile;
    private MMButtonView btnClose;

    private AlertDialogHelper alertDialogHelper;

    /**
     * Filled from the Intent in init; quizzesType 1 means close-only and 2 means send-marks, as
     * the switch in init lays out the screen.
     */
    private int totalMarks, quizzesType, chapterId, nowSectionId, nextSectionId;
    private FinancialGameDbAccess financialGameDbAccess;
    /**
     * recordOne is the game record for the current section and recordTwo the one for the next
     * section; both are loaded only when all three ids are non-zero.
     */
    private FinancialGameModel recordOne, recordTwo;
    /**
     * Loaded by getGameRecord; the mode-3 branch of the close button scans it before sending
     * marks.
     */
    private List<FinancialGameModel> getAllRecordList;
    private AppProgressDialog appProgressDialog;
    private ServiceHelper.ApiService service;
    private SharePreferenceHelper sharePreferenceHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must run before init, because init writes text and visibility to the bound
        // views.
        setContentView(R.layout.activity_financial_quiz_complete);
        bindViews();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so returning to this screen reports it again.
        new AnalyticsHelper(this).sendScreenName("FinancialQuizzesCompleteScreen");
    }

    private void bindViews() {
        ivLine = findViewById(R.id.iv_fqcLine);
        btnClose = findViewById(R.id.btn_fqcClose);
        ivProfile = findViewById(R.id.iv_fqcProfile);
        tvTotalMarks = findViewById(R.id.tv_fqcTotalMarks);
        tvTotalMarksLbl = findViewById(R.id.tv_fqcTotalMarksLbl);
        tvMessage = findViewById(R.id.fqc_message);
    }

    private void init() {
        alertDialogHelper = new AlertDialogHelper(this);
        financialGameDbAccess = new FinancialGameDbAccess(this);
        appProgressDialog = new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        service = ServiceHelper.getClient(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);

        MemberDbAccess memberDbAccess = new MemberDbAccess(this);
        // Looked up by the stored login id; when no member is found, the profile image keeps its
        // layout default.
        MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());

        Intent intent = getIntent();
        if (intent != null) {
            totalMarks = intent.getIntExtra(EXTRA_TOTAL_MARKS, 0);
            quizzesType = intent.getIntExtra(EXTRA_QUIZZES_TYPE, 0);
            chapterId = intent.getIntExtra(EXTRA_CHAPTER_ID, 0);
            nowSectionId = intent.getIntExtra(EXTRA_NOW_SECTION_ID, 0);
            nextSectionId = intent.getIntExtra(EXTRA_NEXT_SECTION_ID, 0);
            // Zero marks shows "-"; otherwise the marks are converted by NumConvertHelper and the
            // lbl_nqc_four string is appended, so 15 marks shows the converted digits for 15
            // followed by that label.
            if (totalMarks == 0) {
                tvTotalMarks.setMyanmarText("-");
            } else {
                // The quizzesType switch below sets this visibility again for types 1 and 2.
                tvTotalMarks.setVisibility(View.VISIBLE);
                tvTotalMarks.setMyanmarText(NumConvertHelper.getMyanmarNum(totalMarks) + getString(R.string.lbl_nqc_four));
            }

            // Loads the section records that the button handler and processGameMode read.
            getGameRecord();
        }

        KpiDetailCollectHelper collectHelper = new KpiDetailCollectHelper(this);
        collectHelper.collectDetailKpi("FinancialQuizzesComplete", "Screen_View", "FinancialQuizzesComplete", "");

        if (memberModel != null) {
            String whoRU = memberModel.getWhoRU();
            if (!TextUtils.isEmpty(whoRU)) {
                // Values other than "man" and "woman" leave the profile image as it is.
                switch (whoRU) {
                    case "man":
                        ivProfile.setImageResource(R.drawable.img_boy_green);
                        break;

                    case "woman":
                        ivProfile.setImageResource(R.drawable.img_girl_green);
                        break;

                }
            }
        }

        // Type 1 hides the line, marks and marks label and labels the button as close; type 2
        // shows them and labels it as send-marks; any other value keeps the layout's defaults.
        switch (quizzesType) {
            case 1:
                tvMessage.setMyanmarText(getResources().getString(R.string.txt_fqc_message_one));
                btnClose.setMyanmarText(getResources().getString(R.string.txt_close));
                ivLine.setVisibility(View.GONE);
                tvTotalMarks.setVisibility(View.GONE);
                tvTotalMarksLbl.setVisibility(View.GONE);
                break;

            case 2:
                tvMessage.setMyanmarText(getResources().getString(R.string.txt_fqc_message_two));
                btnClose.setMyanmarText(getResources().getString(R.string.txt_send_marks));
                ivLine.setVisibility(View.VISIBLE);
                tvTotalMarks.setVisibility(View.VISIBLE);
                tvTotalMarksLbl.setVisibility(View.VISIBLE);
                break;
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only type 1 closes straight away; every other type goes through the marks path.
                if (quizzesType == 1) {
                    finish();
                } else {
                    // Mode 2 posts the marks at once, mode 3 posts them only after the scan below,
                    // and any other mode posts nothing.
                    if (recordOne.getModeId() == 2) {
                        FinancialAddMarksModel addMarks = new FinancialAddMarksModel(
                                chapterId,
                                sharePreferenceHelper.getLoginMemberPhone(),
                                totalMarks);

                        callAddMarks(addMarks);
                    } else if (recordOne.getModeId() == 3) {
                        // Marks are sent only when every record is already in mode 3
                        boolean isExist = false;
                        // isExist becomes true at each mode-3 record, and the first other mode
                        // sets it false and stops the loop; modes 3,3,2 give true, true, then
                        // false. An empty list leaves it false, so the dialog is shown.
                        for (FinancialGameModel model : getAllRecordList) {
                            if (model.getModeId() != 3) {
                                isExist = false;
                                break;
                            } else {
                                isExist = true;
                            }
                        }

                        if (isExist) {
                            FinancialAddMarksModel addMarks = new FinancialAddMarksModel(
                                    chapterId,
                                    sharePreferenceHelper.getLoginMemberPhone(),
                                    totalMarks);

                            callAddMarks(addMarks);
                        } else {
                            // The dialog's close button is replaced so that dismissing it also
                            // finishes this activity.
                            alertDialogHelper.showDialog(R.drawable.img_continue_answer,
                                    "\u1000\u103b\u1014\u103a\u101b\u103e\u102d\u101e\u1031\u102c\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f\n" +
                                            "\u1016\u103c\u1031\u101b\u1014\u103a\u101c\u102d\u102f\u1021\u1015\u103a\u101e\u100a\u103a");
                            alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialogHelper.dismissDialog();
                                    finish();
                                }
                            });
                        }
                    }
                }
                // Runs after whichever branch above ran, without waiting for the server response,
                // so the local modes change whether or not the post succeeds.
                processGameMode();
            }
        });
    }

    /**
     * Both section records are read only when chapter, current and next section ids are all
     * non-zero; the record list is loaded in every case.
     */
    private void getGameRecord() {
        if (chapterId != 0 && nowSectionId != 0 && nextSectionId != 0) {
            recordOne = financialGameDbAccess.getGameRecord(chapterId, nowSectionId);
            recordTwo = financialGameDbAccess.getGameRecord(chapterId, nextSectionId);
        }

        getAllRecordList = financialGameDbAccess.getRecordsBySectionId();
    }

    /**
     * Unless the next section's record is already mode 3, writes mode 3 to the current section and
     * mode 2 to the next; a current mode 2 and next mode 1 become 3 and 2. A next section already
     * at mode 3 is left alone and is never set back to 2.
     */
    private void processGameMode() {
        if (recordTwo.getModeId() != 3) {
            FinancialGameModel modelOne, modelTwo;
            // Copies id, chapter and section from the loaded records so that only the mode differs
            // in what is written.
            modelOne = new FinancialGameModel(recordOne.getId(), recordOne.getChapterId(), recordOne.getSectionId(), 3);
            modelTwo = new FinancialGameModel(recordTwo.getId(), recordTwo.getChapterId(), recordTwo.getSectionId(), 2);

            financialGameDbAccess.updateGameRecord(modelOne);
            financialGameDbAccess.updateGameRecord(modelTwo);
        }
    }

    private void callAddMarks(FinancialAddMarksModel addMarks) {
        // Shown before the request starts; each callback path below dismisses it.
        appProgressDialog.show();
        // Retrofit runs the request asynchronously and on Android delivers the callbacks on the
        // main thread, so they can touch views and dialogs directly.
        service.postMarks(addMarks).enqueue(new Callback<FinancialAddMarksModel>() {
            @Override
            public void onResponse(Call<FinancialAddMarksModel> call, Response<FinancialAddMarksModel> response) {
                // isSuccessful is true only for HTTP 2xx responses.
                if (response.isSuccessful()) {
                    appProgressDialog.dismiss();
                    // The chapter list's total and chapter marks are cached for a minute; its next
                    // load must fetch them again to show the marks just sent.
                    ServiceHelper.removeFromCache("Financial/GetMarksBymemPhNo");
                    ServiceHelper.removeFromCache("Financial/GetFinancialHeader");

                    // A null body leaves the activity open with the progress dialog already
                    // dismissed.
                    FinancialAddMarksModel addMarksModel = response.body();
                    if (addMarksModel != null) {
                        // A full mark shows a dialog whose close button finishes the activity; any
                        // other result finishes at once.
                        if (addMarksModel.isFullMark()) {
                            alertDialogHelper.showDialog(R.drawable.ic_usedful, "\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u1010\u101a\u103a\n" +
                                    "\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1021\u102c\u1038\u101c\u102f\u1036\u1038\n" +
                                    "\u1016\u103c\u1031\u1006\u102d\u102f\u1019\u103e\u102f\u1021\u1010\u103d\u1000\u103a\n" +
                                    "\u101e\u1004\u103a\u1021\u1019\u103e\u1010\u103a\u1015\u103c\u100a\u1037\u103a \u1041\u1045\u1040\u1040\u1040\n" +
                                    "\u101b\u101b\u103e\u102d\u1015\u102b\u1010\u101a\u103a\u104b");
                            alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialogHelper.dismissDialog();
                                    finish();
                                }
                            });
                        } else {
                            finish();
                        }
                    }
                } else {
                    // On a non-2xx response the screen stays open, so the button can be pressed
                    // again.
                    appProgressDialog.dismiss();
                    Toast.makeText(FinancialQuizCompleteActivity.this, "Failed to send marks to server.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FinancialAddMarksModel> call, Throwable t) {
                // Network or conversion failures show the same message as a non-2xx response.
                appProgressDialog.dismiss();
                Toast.makeText(FinancialQuizCompleteActivity.this, "Failed to send marks to server.", Toast.LENGTH_SHORT).show();
                t.printStackTrace();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In type 2 the back key asks for confirmation, and only the positive button closes the
        // screen.
        if (quizzesType == 2) {
            final ConfirmDialogHelper dialogHelper = new ConfirmDialogHelper(this);
            dialogHelper.showDialog(R.drawable.ic_financial, getString(R.string.txt_lesson_exit),
                    getString(R.string.txt_financial_exit_desc), getString(R.string.lbl_confirm_ok),
                    getString(R.string.lbl_confirm_cancel), true, false);
            dialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogHelper.dismissDialog();
                    finish();
                }
            });
        }
    }
}
