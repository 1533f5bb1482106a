/*
 * Shows one financial chapter as up to five cards: a pre-lesson quiz, lessons, a post-lesson quiz,
 * a summary and an optional chat card. onCreate binds the views and, when the intent carries a
 * non-zero chapter id, fetches the chapter through Retrofit; the response decides which cards are
 * visible and attaches their click listeners. onResume reads the chapter's local game records into
 * per-section id and mode fields and restyles the cards. The click listeners read those fields at
 * click time, so their lock and completion checks follow the last onResume. Opening the lessons or
 * the summary can write new modes back to the local table, and a post-list result of 3000 closes
 * this screen as well.
 */
package com.zenveren.mayonline.myan.app.activities.financial;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.db.FinancialGameDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.financial.FinancialChapterModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialGameModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialPostModel;
import com.zenveren.mayonline.myan.app.models.financial.FinancialQuizzesModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FinancialChapterDetailActivity extends BaseActivity {

  private CardView cvQuizzesOne;
  private CardView cvStudying;
  private CardView cvSummary;
  private CardView cvQuizzesTwo;
  private CardView cvOnow;
  private KpiDetailCollectHelper kpiDetailCollectHelper;
  private AnalyticsHelper analyticsHelper;

  public static final String EXTRA_TITLE = "title";
  public static final String EXTRA_CHAPTER = "chapter";
  public static final String EXTRA_RESULT = "result";
  /**
   * Request code that goToPostListActivity sends and onActivityResult matches; no other request
   * code is handled.
   */
  private static final int REQUEST_FINANCIAL_POST = 9999;
  private AppCompatImageView ivOne;
  private AppCompatImageView ivTwo;
  private AppCompatImageView ivThree;
  private AppCompatImageView ivFour;
  private CircleImageView ivPhotoOne;
  private CircleImageView ivPhotoTwo;
  private CircleImageView ivPhotoThree;
  private CircleImageView ivPhotoFour;
  private FinancialGameDbAccess financialGameDbAccess;
  /**
   * Mode of each section's local record, filled in onResume; 0 until a record for that section is
   * read. playModeAction styles 1 as locked, 2 as unlocked and 3 as complete, and the click
   * listeners gate on the same values.
   */
  private int sectionOneModeId;
  private int sectionTwoModeId;
  private int sectionThreeModeId;
  private int sectionFourModeId;
  /**
   * Row ids of the records for sections 2 to 4, kept so the click handlers can rebuild a
   * FinancialGameModel for the same row when they update its mode.
   */
  private int gameTwoId;
  private int gameThreeId;
  private int gameFourId;
  private int sectionOneId;
  private int sectionTwoId;
  private int sectionThreeId;
  private int sectionFourId;
  /**
   * Taken from EXTRA_CHAPTER (0 when absent), used for the network request and the local query,
   * and reassigned from each record onResume reads.
   */
  private int chapterId;
  private ServiceHelper.ApiService service;
  private AppProgressDialog appProgressDialog;
  private LinearLayout retryLayout;
  private LinearLayout fcdCardViewLayout;
  /**
   * Stays null until the first successful response; setOnClickForCard reads it, so the cards get
   * listeners only after a load succeeds.
   */
  private FinancialChapterModel financialChapterModel;

  @Override
  protected int getLayoutResource() {
    return R.layout.activity_financial_chapter_detail;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setupToolbar(true);
    bindViews();
    init();
  }

  private void bindViews() {
    cvQuizzesOne = findViewById(R.id.fcd_cvQuizzesOne);
    cvStudying = findViewById(R.id.fcd_cvStudying);
    cvQuizzesTwo = findViewById(R.id.fcd_cvQuizzesTwo);
    cvSummary = findViewById(R.id.fcd_cvSummary);
    cvOnow = findViewById(R.id.fcd_cvOnow);
    ivOne = findViewById(R.id.fcd_q1_iv);
    ivTwo = findViewById(R.id.fcd_q2_iv);
    ivThree = findViewById(R.id.fcd_q3_iv);
    ivFour = findViewById(R.id.fcd_q4_iv);
    ivPhotoOne = findViewById(R.id.fcd_iv_one);
    ivPhotoTwo = findViewById(R.id.fcd_iv_two);
    ivPhotoThree = findViewById(R.id.fcd_iv_three);
    ivPhotoFour = findViewById(R.id.fcd_iv_four);
    retryLayout = findViewById(R.id.retry_layout);
    fcdCardViewLayout = findViewById(R.id.fcd_card_view_layout);
  }

  private void init() {
    kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
    analyticsHelper = new AnalyticsHelper(this);
    financialGameDbAccess = new FinancialGameDbAccess(getApplicationContext());
    service = ServiceHelper.getClient(this);
    appProgressDialog = new AppProgressDialog(this);
    appProgressDialog.setMessage("Loading...");

    // With no extras, or a chapter id of 0, no request is made here; a later retry click sends the
    // request with whatever chapterId holds at that moment.
    Bundle mBundle = getIntent().getExtras();
    if (mBundle != null) {
      chapterId = mBundle.getInt(EXTRA_CHAPTER, 0);
      setupToolbarText(mBundle.getString(EXTRA_TITLE));
      if(chapterId != 0){
        getFinancialDetail(chapterId);
      }
    }


    retryLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getFinancialDetail(chapterId);
      }
    });

    // Logged once per creation, not on every resume.
    kpiDetailCollectHelper.collectDetailKpi(
        "FinancialChapterDetail",
        "Screen_View",
        "FinancialChapterDetail",
        ""
    );

  }

  /**
   * A null list hides its card, while an empty but non-null list still shows it. The lesson and
   * summary cards both depend on the post list. For example, a chapter with posts but null quiz
   * lists shows only those two cards. The chat card appears only when the type is exactly "ONOW".
   */
  private void setDataFromDetailApi() {
    int isVisibleOne = financialChapterModel.getPostList() != null ? View.VISIBLE : View.GONE;
    int isVisibleTwo = financialChapterModel.getBeforeLessonQuizzesList() != null ? View.VISIBLE : View.GONE;
    int isVisibleThree = financialChapterModel.getAfterLessonQuizzesList() != null ? View.VISIBLE : View.GONE;
    cvStudying.setVisibility(isVisibleOne);
    cvSummary.setVisibility(isVisibleOne);
    cvQuizzesOne.setVisibility(isVisibleTwo);
    cvQuizzesTwo.setVisibility(isVisibleThree);
    if (!TextUtils.isEmpty(financialChapterModel.getType()) && TextUtils.equals(financialChapterModel.getType(), "ONOW")) {
      cvOnow.setVisibility(View.VISIBLE);
    } else {
      cvOnow.setVisibility(View.GONE);
    }

    // Runs after every successful load, so a retry replaces the listeners set by the previous
    // load.
    setOnClickForCard();
  }

  /**
   * Splits the chapter's posts by post type into a "lesson" list and a "summary" list. Posts of
   * any other type go to neither list. The lists are built once per load and captured by the
   * listeners below, and a single dialog helper is shared by the listeners.
   */
  private void setOnClickForCard() {
    final AlertDialogHelper alertDialogHelper = new AlertDialogHelper(this);
    final ArrayList<FinancialPostModel> financialPostModelList;
    final ArrayList<FinancialPostModel> financialSummaryList;
    financialPostModelList = new ArrayList<>();
    financialSummaryList = new ArrayList<>();
    if (financialChapterModel.getPostList() != null) {
      for (FinancialPostModel financialPostModel : financialChapterModel.getPostList()) {
        if (TextUtils.equals("lesson", financialPostModel.getPostType())) {
          financialPostModelList.add(financialPostModel);
        } else if (TextUtils.equals("summary", financialPostModel.getPostType())) {
          financialSummaryList.add(financialPostModel);
        }
      }
    }
    cvQuizzesOne.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        kpiDetailCollectHelper.collectDetailKpi(
            "FinancialChapterDetail",
            "Event",
            "FinancialChapterDetail",
            "Chapter Detail Id : 1"
        );
        analyticsHelper.sendEvent(
            "FinancialChapterDetailScreen",
            "FinancialChapterDetailScreen",
            "Chapter Detail Id : 1",
            "view_item"
        );

        // Mode 3 shows the completion dialog instead of reopening the quiz. Every other value,
        // including 1 and 0, opens it with section one as the current section and section two as
        // the next.
        if (sectionOneModeId == 3) {
          alertDialogHelper.showDialog(
              R.drawable.img_finished,
              getString(R.string.lbl_chapter_detail_quizzes_one_complete)
          );
          // The close listener is attached again each time the dialog is shown.
          alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              alertDialogHelper.dismissDialog();
            }
          });
        } else {
          goToQuizzesActivity(
              getResources().getString(R.string.lbl_chapter_detail_quizzes_one),
              financialChapterModel.getBeforeLessonQuizzesList(),
              1,
              financialChapterModel.getChapterId(),
              sectionOneId,
              sectionTwoId
          );
        }
      }
    });
    cvStudying.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        kpiDetailCollectHelper.collectDetailKpi(
            "FinancialChapterDetail",
            "Event",
            "FinancialChapterDetail",
            "Chapter Detail Id : 2"
        );
        analyticsHelper.sendEvent(
            "FinancialChapterDetailScreen",
            "FinancialChapterDetailScreen",
            "Chapter Detail Id : 2",
            "view_item"
        );
        // A locked lesson card (mode 1) ignores the click. Otherwise, unless the post-lesson quiz
        // is already complete, the lessons are marked 3 and section three is set to 2 before the
        // list opens. For example, modes 2,2,1,1 become 2,3,2,1, and the next onResume restyles
        // the cards. If section three is already 3, nothing is written, so a finished quiz is not
        // set back to 2.
        if (sectionTwoModeId == 1) {
          // do Nothing
        } else {
          if (sectionThreeModeId != 3) {
            FinancialGameModel financialGameModel = new FinancialGameModel(gameTwoId, chapterId, sectionTwoId, 3);
            FinancialGameModel financialGameModelTwo = new FinancialGameModel(gameThreeId, chapterId, sectionThreeId, 2);
            financialGameDbAccess.updateGameRecord(financialGameModel);
            financialGameDbAccess.updateGameRecord(financialGameModelTwo);
          }
          goToPostListActivity(getResources().getString(R.string.lbl_chapter_detail_studying), financialPostModelList);
        }
      }
    });
    cvQuizzesTwo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        kpiDetailCollectHelper.collectDetailKpi(
            "FinancialChapterDetail",
            "Event",
            "FinancialChapterDetail",
            "Chapter Detail Id : 3"
        );
        analyticsHelper.sendEvent(
            "FinancialChapterDetailScreen",
            "FinancialChapterDetailScreen",
            "Chapter Detail Id : 3",
            "view_item"
        );
        // A locked post-lesson quiz does nothing; otherwise it opens with section three as the
        // current section and section four as the next, and this screen writes no mode itself.
        if (sectionThreeModeId == 1) {
          // do Nothing
        } else {
          goToQuizzesActivity(
              getResources().getString(R.string.lbl_chapter_detail_quizzes_two),
              financialChapterModel.getAfterLessonQuizzesList(),
              2,
              financialChapterModel.getChapterId(),
              sectionThreeId,
              sectionFourId
          );
        }
      }
    });
    cvSummary.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        kpiDetailCollectHelper.collectDetailKpi(
            "FinancialChapterDetail",
            "Event",
            "FinancialChapterDetail",
            "Chapter Detail Id : 4"
        );
        analyticsHelper.sendEvent(
            "FinancialChapterDetailScreen",
            "FinancialChapterDetailScreen",
            "Chapter Detail Id : 4",
            "view_item"
        );
        // A locked summary ignores the click. Mode 2 is written as 3 before the list opens, and
        // mode 3 opens the list without a write. Sections two and three are never changed from
        // this card.
        if (sectionFourModeId == 1) {
          // do nothing
        } else {
          if (sectionFourModeId != 3) {
            FinancialGameModel financialGameModel = new FinancialGameModel(gameFourId, chapterId, sectionFourId, 3);
            financialGameDbAccess.updateGameRecord(financialGameModel);
          }
          goToPostListActivity(getResources().getString(R.string.lbl_chapter_detail_summary), financialSummaryList);
        }
      }
    });

    // The chat card is not gated by any mode; it only logs the event and opens the chat.
    cvOnow.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        kpiDetailCollectHelper.collectDetailKpi(
                "FinancialChapterDetail",
                "Event",
                "FinancialChapterDetail",
                "Chapter Detail Id : 5"
        );
        analyticsHelper.sendEvent(
                "FinancialChapterDetailScreen",
                "FinancialChapterDetailScreen",
                "Chapter Detail Id : 5",
                "view_item"
        );
        callFacebookChat();
      }
    });
  }

  private void callFacebookChat() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/" + "000000000000000"));
    try {
      startActivity(intent);
      Log.d("Alex", "FacebookChat");
    } catch (ActivityNotFoundException e) {
      callFacebookMessenger();
    }

  }

  /**
   * Second and last attempt; if this scheme is also unhandled, the user only gets a toast and the
   * screen stays open.
   */
  private void callFacebookMessenger() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/" + "000000000000000"));
    try {
      startActivity(intent);
      Log.d("Alex", "FacebookMessenger");
    } catch (ActivityNotFoundException e) {
      Log.e("ShopDetailActivity", "Error opening messenger", e);
      Toast.makeText(this, "Install Facebook Messenger to use this option", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Passes the quiz data and both section ids under fixed extra keys that the quiz screen must
   * read by the same names. The screen is started without a result, so this screen picks up any
   * progress only when onResume re-reads the records.
   */
  private void goToQuizzesActivity(String title,
                                   FinancialQuizzesModel quizzes,
                                   int quizzesType,
                                   int chapterId,
                                   int nowSectionId,
                                   int nextSectionId) {
    Intent intent = new Intent(getApplicationContext(), FinancialQuizzesActivity.class);
    intent.putExtra("quizzes", quizzes);
    intent.putExtra("quizzes_title", title);
    intent.putExtra("quizzes_type", quizzesType);
    intent.putExtra("chapter_id", chapterId);
    intent.putExtra("now_section_id", nowSectionId);
    intent.putExtra("next_section_id", nextSectionId);
    startActivity(intent);
  }

  /**
   * Started for a result so that onActivityResult can close this screen when the post list reports
   * 3000.
   */
  private void goToPostListActivity(String title, ArrayList<FinancialPostModel> financialPostModelList) {
    Intent intent = new Intent(getApplicationContext(), FinancialPostListActivity.class);
    intent.putExtra("post", financialPostModelList);
    intent.putExtra("post_title", title);
    startActivityForResult(intent, REQUEST_FINANCIAL_POST);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only RESULT_OK with EXTRA_RESULT equal to 3000 finishes this screen. Any other value, or a
    // missing extra (read as 0), keeps it open.
    switch (requestCode) {
      case REQUEST_FINANCIAL_POST:
        if (resultCode == RESULT_OK) {
          int isResult = data.getIntExtra(EXTRA_RESULT, 0);
          if (isResult == 3000) {
            finish();
          }
        }
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The toolbar home button closes the screen; other menu items go to the superclass.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return false;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onResume() {
    super.onResume();
    analyticsHelper.sendScreenName("FinancialChapterDetailScreen");
    // Runs after onCreate and again after returning from the quiz or post screens, so the card
    // styling reflects any mode written in the meantime. Records are matched by section id 1 to 4
    // and others are ignored. If a section has several records, the last one read sets its fields.
    for (FinancialGameModel financialGameModel : financialGameDbAccess.getRecordsByChapterId(chapterId)) {
      chapterId = financialGameModel.getChapterId();

      // Section one's picture is in colour only at mode 2 and grey otherwise, including when
      // complete. Sections two to four are grey only at mode 1.
      if (financialGameModel.getSectionId() == 1) {
        sectionOneId = financialGameModel.getSectionId();
        sectionOneModeId = financialGameModel.getModeId();

        if (financialGameModel.getModeId() == 2) {
          ivPhotoOne.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_financial_quiz));
        } else {
          ivPhotoOne.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_financial_quiz_grey));
        }

        playModeAction(sectionOneId, financialGameModel.getModeId(), ivOne, cvQuizzesOne);
      } else if (financialGameModel.getSectionId() == 2) {

        gameTwoId = financialGameModel.getId();
        sectionTwoId = financialGameModel.getSectionId();
        sectionTwoModeId = financialGameModel.getModeId();

        if (financialGameModel.getModeId() == 1) {
          ivPhotoTwo.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_financial_lessons_grey));
        } else {
          ivPhotoTwo.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_financial_lessons));
        }
        playModeAction(sectionTwoId, financialGameModel.getModeId(), ivTwo, cvStudying);
      } else if (financialGameModel.getSectionId() == 3) {

        gameThreeId = financialGameModel.getId();
        sectionThreeId = financialGameModel.getSectionId();
        sectionThreeModeId = financialGameModel.getModeId();


        if (financialGameModel.getModeId() == 1) {
          ivPhotoThree.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_financial_quizzes_grey));
        } else {
          ivPhotoThree.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_financial_quizzes));
        }

        playModeAction(sectionThreeId, financialGameModel.getModeId(), ivThree, cvQuizzesTwo);
      } else if (financialGameModel.getSectionId() == 4) {

        gameFourId = financialGameModel.getId();
        sectionFourId = financialGameModel.getSectionId();
        sectionFourModeId = financialGameModel.getModeId();

        if (financialGameModel.getModeId() == 1) {
          ivPhotoFour.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_financial_summary_grey));
        } else {
          ivPhotoFour.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.img_financial_summary));
        }
        playModeAction(sectionFourId, financialGameModel.getModeId(), ivFour, cvSummary);
      }
    }

  }

  /**
   * Mode 1 shows the lock icon on the lock background, mode 2 the unlock icon on white, and mode 3
   * the complete icon. At mode 3 section 1 keeps the lock background while other sections turn
   * white. Any other mode leaves the icon and background unchanged.
   */
  private void playModeAction(int sectionId,
                              int modeId,
                              AppCompatImageView appCompatImageView,
                              CardView cardView) {
    if (modeId == 1) {
      appCompatImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.lock));
      cardView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_lock_bg));
    } else if (modeId == 2) {
      appCompatImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.unlock));
      cardView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
    } else if (modeId == 3) {
      if (sectionId == 1) {
        appCompatImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_complete));
        cardView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_lock_bg));

      } else {
        appCompatImageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.todo_complete));
        cardView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.color_white));
      }
    }
  }


  /**
   * Shows the progress dialog and hides both the retry view and the cards while the request is
   * pending. The callback then switches to either the cards or the retry view.
   */
  private void getFinancialDetail(final int chapterId) {

    updateUI(false, true, false);

    Call<FinancialChapterModel> call = service.getFinancialDetails(
        chapterId
    );
    call.enqueue(new Callback<FinancialChapterModel>() {
      @Override
      public void onResponse(Call<FinancialChapterModel> call, Response<FinancialChapterModel> response) {

        // The success state is applied first, so the progress dialog is dismissed for any HTTP
        // response. An unsuccessful status then replaces it with the retry view and hides the
        // cards again.
        updateUI(false, false, true);
        if (response.isSuccessful()) {
          financialChapterModel = response.body();
          setDataFromDetailApi();
        } else {
          updateUI(true, false, false);
        }
      }

      @Override
      public void onFailure(Call<FinancialChapterModel> call, Throwable t) {
        // Reached on a network or conversion failure; the retry view lets the user send the
        // request again.
        updateUI(true, false, false);
        t.printStackTrace();
      }
    });
  }

  /**
   * The three flags map independently onto the retry view, the card container and the progress
   * dialog, and each caller here sets exactly one of them.
   */
  private void updateUI(boolean isError, boolean isLoading, boolean isSuccess) {
    retryLayout.setVisibility(isError ? View.VISIBLE : View.GONE);
    fcdCardViewLayout.setVisibility(isSuccess ? View.VISIBLE : View.GONE);
    if (isLoading) {
      appProgressDialog.show();
    } else {
      appProgressDialog.dismiss();
    }
  }
}
