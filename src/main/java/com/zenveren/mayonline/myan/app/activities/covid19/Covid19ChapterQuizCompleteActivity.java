/*
 * Shows the screen that ends a Covid-19 chapter quiz. It reads the total marks, chapter id and
 * lesson id from the launching Intent and shows the marks with a suffix that depends on the
 * language. It picks a profile image from the logged-in member's record and posts the result to
 * the server when the close button is tapped. onCreate binds the views, fills the
 * language-dependent texts and fields, then lets init set up the helpers and the click handler;
 * init and onBackPressed later read the strings stored by setLocalTextWithLanguage. The activity
 * finishes only after a successful HTTP reply, or when the user confirms leaving in the back
 * dialog.
 */
package com.zenveren.mayonline.myan.app.activities.covid19;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.dialog.AppProgressDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MMFontHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterQuizResultModel;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.Rabbit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Covid19ChapterQuizCompleteActivity extends AppCompatActivity {
    /**
     * Intent extra keys, each read with getIntExtra, so callers must put int values; a missing
     * extra becomes 0 and is posted to the server as 0.
     */
    public static final String EXTRA_TOTAL_MARKS= "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizCompleteActivity.totalMarks";
    public static final String EXTRA_CHAPTER_ID= "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizCompleteActivity.chapterId";
    public static final String EXTRA_LESSON_ID= "com.zenveren.mayonline.myan.app.activities.covid19.Covid19ChapterQuizCompleteActivity.lessonId";
    private MMButtonView btnClose;
    /**
     * Created in init with a Loading message and shown only while sendCovid19QuizResult waits for
     * a reply.
     */
    private AppProgressDialog appProgressDialog;
    private AppCompatImageView ivProfile;
    private MMTextView tvTotalMarks;
    /**
     * Retrofit API client from ServiceHelper, set in init and used only to post the quiz result.
     */
    private ServiceHelper.ApiService service;
    /**
     * Copied from the Intent extras in init and sent unchanged in the result model; lessonId also
     * labels the KPI and analytics events of the close button.
     */
    private int totalMarks;
    private int chapterId;
    private int lessonId;
    /**
     * The logged-in member's phone from shared preferences, sent in the result model.
     */
    private String phone;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private RelativeLayout mainLayout;
    /**
     * Message and button label of the connection dialog, built in Unicode in init and converted to
     * Zawgyi when the device font check reports mm_zawgyi.
     */
    private String requestText;
    private String closeRequest;
    private MMTextView tvText1,tvText2,tvText3;
    /**
     * Set per language by setLocalTextWithLanguage: markText is appended to the mark count, and
     * the four dialog strings fill the back-press confirm dialog.
     */
    private String markText,dialogTitle,dialogDesc,dialogYes,dialogNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid19_chapter_quiz_complete);
        // The calls run in this order because setLocalTextWithLanguage writes into the views bound
        // first, and init appends markText to the marks label. If init ran first, string
        // concatenation would show the word null after the number.
        bindViews();
        setLocalTextWithLanguage();
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // analyticsHelper is created in init during onCreate, which always runs before onResume,
        // so it is set here. The screen name is sent on each resume, not just once.
        analyticsHelper.sendScreenName("Covid19ChapterQuizCompleteScreen");
    }

    /**
     * Looks up each view by id in the layout set in onCreate; the later methods read these fields,
     * so this has to run before them.
     */
    private void bindViews(){
        btnClose= findViewById(R.id.btn_covid_quiz_complete_Close);
        ivProfile= findViewById(R.id.iv_covid_quiz_complete_Profile);
        tvTotalMarks= findViewById(R.id.tv_covid_quiz_complete_TotalMarks);
        mainLayout = findViewById(R.id.main_layout);
        tvText1 = findViewById(R.id.covid_quiz_complete_text1);
        tvText2 = findViewById(R.id.covid_quiz_complete_text2);
        tvText3 = findViewById(R.id.covid_quiz_complete_text3);
    }

    private void setLocalTextWithLanguage(){
        SharePreferenceManager spManager = new SharePreferenceManager(this);
        String language = spManager.getLanguage();
        // Each case sets the three labels, the button text and the five strings used later.
        // Matching is exact and case-sensitive, so a stored value such as kachin would not match
        // Kachin and would fall to the default branch.
        switch (language){
            case "Kachin":
                tvText1.setMyanmarText("arawng la ga ai ");
                tvText2.setMyanmarText("Nyan chyam san htai ni htai ai lam ngut kre sai");
                tvText3.setMyanmarText("lu ai masat yawng hpawn");
                btnClose.setMyanmarText("lu ai masat ni sa jaw na lam");
                // markText starts with a space so it stays apart from the number when init joins
                // them.
                markText = " masat  ";
                dialogTitle = "le na matu teng sai i";
                dialogDesc = "nga taw ai sharin ginlam kaw na ";
                dialogYes = "le na ";
                dialogNo = "N le ai";
                break;
            case "Kayah":
                tvText1.setMyanmarText("\ua91e\ua922\ua927\ua90a\ua91a\ua91f\ua922\ua926\ua92d\ua91e\ua922\ua927\ua91c\ua91f\ua922\ua92a\ua92d\ua91c\ua922\ua92d");
                tvText2.setMyanmarText("\ua914\ua91f\ua922\ua927\ua92c \ua917\ua91f\ua922\ua929\ua92c\ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua90f\ua922\ua928\ua92c\ua918\ua91b\ua922\ua92d\ua917\ua91b\ua922 \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua91f\ua922\ua92a\ua92f");
                tvText3.setMyanmarText("\ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua91c\ua91f\ua922\ua92a\ua92d\ua915\ua91c\ua924\ua92d \ua91b\ua922\ua929\ua92d");
                btnClose.setMyanmarText("\ua91c\ua91f\ua922\ua929\ua91e\ua922\ua928\ua92d\ua921\ua91b\ua923 \ua914\ua91f\ua922\ua927\ua92c \ua914\ua91f\ua924\ua919\ua922\ua927\ua92c \ua922\ua92c\ua917\ua922 \ua914\ua90c\ua923\ua92c");
                markText = " \ua912\ua925\ua92d\ua914\ua91f\ua924";
                dialogTitle = "\ua914\ua91f\ua922\ua927\ua92c \ua91e\ua922\ua927\ua910\ua91f\ua922\ua926 \ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua917\ua91f\ua922\ua914\ua91b\ua922\ua92d \ua91f\ua91f\ua922\ua927\ua92d";
                dialogDesc = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua90a\ua923\ua91a\ua922\ua929 \ua918\ua923 \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925 \ua91b\ua922\ua929\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua922\ua92c\ua90a\ua922\ua928\ua92d";
                dialogYes = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c ";
                dialogNo = "\ua90a\ua922\ua92c\ua913\ua922\ua929\ua92c \ua912\ua925\ua92c";
                break;
            case "Mon":
                tvText1.setMyanmarText("\u1000\u1031\u1010\u103a\u1002\u102f\u100f\u103a\u1005\u101b\u102c\u1032\u1000\u103d\u1031\u1036\u101b");
                tvText2.setMyanmarText("\u101e\u105f\u102c\u1014\u103a\u101e\u103d\u101f\u103a\u101e\u103d\u1000\u103a\u1005\u1019\u103a\u1025\u102c\u100f\u103a\u1002\u103e\u103a \u1010\u102f\u1032\u1012\u103e\u103a\u1021\u102c\u101b");
                tvText3.setMyanmarText("\u1021\u1015\u1036\u105a\u103a\u1002\u103d\u1036\u1005\u105f\u1010\u103a");
                btnClose.setMyanmarText("\u1015\u101c\u1036\u105a\u103a\u1000\u1035\u102f \u1005\u105f\u1010\u103a\u1007\u1000\u102f\u1019\u1002\u103d\u1036\u101c\u1040\u103a\u1002\u103e\u103a\u100a\u102d");
                markText = " \u1005\u105f\u1010\u103a";
                dialogTitle = "\u101e\u103d\u1000\u103a\u1002\u103d\u1036\u1010\u102d\u1010\u103a\u1002\u103e\u103a \u1001\u103b\u102d\u102f\u1010\u103a\u1015\u1060\u102d\u102f\u1010\u103a\u1019\u1036\u105a\u103a\u101b\u101f\u102c";
                dialogDesc = "\u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1012\u105e\u102b\u1032\u1019\u1005\u102d\u102f\u1015\u103a\u101c\u1040\u103a\u1002\u103e\u103a \u1021\u1001\u102d\u105a\u103a\u101c\u105f\u102f\u101f\u103a\u101f\u1031\u105a\u103a\u1010\u102d\u1010\u103a\u1011\u1031\u102c\u1036\u101b\u1031\u102c\u105a\u103a";
                dialogYes = "\u1010\u102d\u1010\u103a";
                dialogNo = "\u101f\u103d\u1036\u1010\u102d\u1010\u103a";
                break;
            case "Rakhine":
                tvText1.setMyanmarText("\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u101b\u1031");
                tvText2.setMyanmarText("\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u102d\u1014\u103a\u1038\u1001\u103d\u1014\u103a\u1038\u1010\u102d\u1016\u103c\u1031\u1006\u102d\u102f\u1019\u1030\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102b\u101a\u102c");
                tvText3.setMyanmarText("\u101b\u1019\u103e\u1010\u103a\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038");
                btnClose.setMyanmarText("\u101b\u1019\u103e\u1010\u103a\u1010\u102d\u1015\u102e\u1038\u1015\u102d\u102f\u1037\u101b\u1014\u103a");
                markText = " \u1019\u103e\u1010\u103a";
                dialogTitle = "\u1011\u103d\u1000\u103a\u1016\u102d\u102f\u1037\u101e\u1031\u1001\u103b\u102c\u101a\u102c\u101c\u102c\u1038";
                dialogDesc = "\u101c\u1000\u103a\u101f\u102d\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1019 \u101c\u1010\u103a\u1010\u101c\u1031\u102c \u1011\u103d\u1000\u103a\u1001\u103d\u102c\u101b\u1014\u103a";
                dialogYes = "\u1011\u103d\u1000\u103a\u1019\u1031";
                dialogNo = "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
                break;
            case "Shan":
                tvText1.setMyanmarText("\u101a\u102d\u1004\u103a\u1038\u101c\u102e\u1078\u103d\u1019\u103a\u1038");
                tvText2.setMyanmarText("\u1081\u1035\u1010\u103a\u1038\u101a\u101d\u103a\u1089\u1075\u1082\u103a\u1062\u1087\u1076\u1031\u1083\u1088\u1011\u1062\u1019\u103a\u101c\u1015\u103a\u1038 \u1076\u1031\u1083\u1088\u107c\u102d\u102f\u1004\u103a\u1088");
                tvText3.setMyanmarText("\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088\u1010\u1062\u1004\u103a\u1038\u101e\u1035\u1004\u103a\u1088");
                btnClose.setMyanmarText("\u101e\u1030\u1004\u103a\u1087\u1015\u107c\u103a\u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088");
                markText = " \u1022\u1083\u1088\u1019\u1062\u1075\u103a\u1088";
                dialogTitle = "\u1010\u1031\u1022\u103d\u1075\u103a\u1087\u1010\u1031\u1089\u101a\u101d\u103a\u1089\u1081\u102f\u1089";
                dialogDesc = "\u1022\u103d\u1075\u103a\u1075\u1082\u103a\u1062\u1087\u1010\u102e\u1088\u107c\u1083\u1088\u1010\u1031\u1083\u1088\u101c\u1035\u101d\u103a\u107c\u1086\u1089";
                dialogYes = "\u1022\u103d\u1075\u103a\u1087\u101a\u101d\u103a\u1089";
                dialogNo = "\u1022\u1019\u103a\u1087\u1015\u1086\u1087\u1022\u103d\u1075\u103a\u1087";
                break;
            case "SakawKayin":
                tvText1.setMyanmarText("\u1000\u1010\u102d\u1064 \u1012\u102d\u1063\u103a\u1015\u1010\u103c\u1062\u1064\u1018\u1063\u103a\u1014\u1064");
                tvText2.setMyanmarText("\u1010\u1062\u103a\u101e\u1036\u1000\u103d\u1062\u103a\u1005\u1036\u1038\u1006\u1062 \u1010\u1016\u1063\u103a \u1005\u1036\u1038\u1006\u1062\u101d\u1036\u101c\u1036");
                tvText3.setMyanmarText("\u1001\u1032\u101c\u1062\u102c\u103a\u1015\u102c\u103a\u1016\u103e\u102d\u1063\u103a \u1021\u1019\u1038");
                btnClose.setMyanmarText("\u1006\u103e\u1062\u101f\u1037\u1063\u103a\u1000\u1037\u1064\u101a\u1064 \u1021\u1019\u1038");
                markText = " \u1019\u1038";
                dialogTitle = "\u1014\u1019\u1036\u1062\u103a\u1021\u1032\u1063\u103a\u1012\u102d\u1038 \u101f\u1038\u1011\u102e\u1063\u103a \u101c\u102e\u1064\u1010\u1036\u1062\u103a\u101c\u1036\u1027\u1064";
                dialogDesc = "\u101f\u1038\u1011\u102e\u1063\u103a \u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101c\u1064 \u1001\u1032\u1021\u1036\u1064 \u1019\u102e\u1000\u1036\u1062\u103a\u1019\u102e\u1000\u102d\u102c\u103a";
                dialogYes = "\u101f\u1038\u1011\u102e\u1063\u103a\u1000\u103d\u1036\u102c\u103a";
                dialogNo = "\u1010\u101f\u1038\u1011\u102e\u1063\u103a\u1018\u1063\u103a";
                break;
            case "Chin":
                tvText1.setMyanmarText("Kan in lomhpi");
                tvText2.setMyanmarText("Thluakleh biahalnak pawl na phit dih. ");
                tvText3.setMyanmarText("Na hmak hmuhmi dihlak fonh");
                btnClose.setMyanmarText("Hmak hmuhmi kuat nak");
                markText = " Hmak ";
                dialogTitle = "Na chuak tak lai maw";
                dialogDesc = "A tu khan/lesson in chuak chung nak";
                dialogYes = "Ka chuak lai";
                dialogNo = "Ka chuak lai lo";
                break;
            case "PoeKayin":
                tvText1.setMyanmarText("\u1011\u102d\u102f\u1004\u103a\u101e\u102c\u1037\u105c\u1038\u1006\u1031\u101d\u103a");
                tvText2.setMyanmarText("\u101c\u102f\u1004\u103a\u108b\u1025\u102c\u100f\u103a\u1006\u103a\u102f\u1021\u1004\u103a\u1038\u1005\u102c\u101c\u103a\u102f\u1016\u1038 \u1006\u103a\u102f\u100d\u102d\u102f\u101d\u103a\u1005\u1032\u101f\u103e\u1036\u1004\u103a\u1000\u1032\u101d\u1031\u1037\u101a\u102f\u1002\u103a");
                tvText3.setMyanmarText("\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u1015\u1039\u1000\u102f\u1036");
                btnClose.setMyanmarText("\u100f\u1031\u101d\u103a\u108b\u1021\u103a\u102f\u100f\u102c\u1004\u103a\u1038\u101c\u103a\u102f\u1016\u1038 \u101e\u102f\u1004\u103a\u1037\u1016\u103e\u103a\u1031\u105c\u1038\u101c\u102c\u108b\u1010\u101a\u103a");
                markText = " \u100f\u102c\u1004\u103a\u1038 ";
                dialogTitle = "\u1019\u103a\u102f\u105c\u1038\u1010\u102c\u103a\u1011\u1004\u103a\u1038 \u1011\u102e\u1037\u1006\u102c\u101a\u102f\u1002\u103a\u101f\u103e\u1038";
                dialogDesc = "\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u105c\u102d\u102f\u101d\u103a\u100f\u102c\u1004\u103a\u1038\u1001\u102b\u1037\u101a\u102d\u102f\u101d\u103a\u100f\u103e\u103a \u1010\u102c\u103a\u1011\u1004\u103a\u1038\u101d\u102e\u108b\u101c\u102c\u108b\u100f\u1004\u103a\u108b\u1019\u1060\u102d\u1000\u103a";
                dialogYes = "\u1019\u103a\u102f\u1010\u102c\u103a\u1011\u1004\u103a\u1038";
                dialogNo = "\u1010\u102c\u103a\u1011\u1004\u103a\u1038\u1021\u1031\u1038";
                break;
            default:
                tvText1.setMyanmarText("\u1002\u102f\u100f\u103a\u101a\u1030\u1015\u102b\u1010\u101a\u103a");
                tvText2.setMyanmarText("\u1009\u102c\u100f\u103a\u1005\u1019\u103a\u1038\u1019\u1031\u1038\u1001\u103d\u1014\u103a\u1038\u1019\u103b\u102c\u1038\u1016\u103c\u1031\u1006\u102d\u102f\u1019\u103e\u102f\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1015\u102b\u1015\u103c\u102e");
                tvText3.setMyanmarText("\u101b\u1019\u103e\u1010\u103a\u1005\u102f\u1005\u102f\u1015\u1031\u102b\u1004\u103a\u1038");
                btnClose.setMyanmarText("\u101b\u1019\u103e\u1010\u103a\u1019\u103b\u102c\u1038\u1015\u1031\u1038\u1015\u102d\u102f\u1037\u101b\u1014\u103a");
                markText = " \u1019\u103e\u1010\u103a";
                dialogTitle = "\u1011\u103d\u1000\u103a\u101b\u1014\u103a\u101e\u1031\u1001\u103b\u102c\u1015\u103c\u102e\u101c\u102c\u1038";
                dialogDesc = "\u101c\u1000\u103a\u101b\u103e\u102d\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c \u1019\u103e \u101c\u1010\u103a\u1010\u101c\u1031\u102c \u1011\u103d\u1000\u103a\u1001\u103d\u102c\u101b\u1014\u103a";
                dialogYes = "\u1011\u103d\u1000\u103a\u1019\u100a\u103a";
                dialogNo = "\u1019\u1011\u103d\u1000\u103a\u1015\u102b";
                break;
        }
    }

    /**
     * Sets up helpers and reads the Intent, then attaches the close handler, which uses service,
     * phone and the ids set earlier in this method.
     */
    private void init(){
        SharePreferenceHelper sp=new SharePreferenceHelper(this);
        MemberDbAccess memberDb=new MemberDbAccess(this);
        // The lookup may give no member, so the value is checked for null before whoRU is read
        // below.
        MemberModel memberModel=memberDb.getMemberById(sp.getLoginMemberId());
        appProgressDialog=new AppProgressDialog(this);
        appProgressDialog.setMessage("Loading...");
        service=ServiceHelper.getClient(this);
        kpiDetailCollectHelper=new KpiDetailCollectHelper(this);
        analyticsHelper=new AnalyticsHelper(this);
        phone=sp.getLoginMemberPhone();

        // The result of the font check on mainLayout decides below whether the two dialog texts
        // are converted.
        String fontName = MMFontHelper.checkDeviceMMFont(this, mainLayout);
        requestText = "\u101b\u1019\u103e\u1010\u103a\u1015\u1031\u1038\u1015\u102d\u102f\u1037\u101b\u1014\u103a \u101e\u1004\u103a\u104f\u1021\u1004\u103a\u1010\u102c\u1014\u1000\u103a\u1000\u1031\u102c\u103a\u1014\u1000\u103a\u101b\u103e\u1004\u103a(Internet connection)\u1000\u102d\u102f \u1016\u103d\u1004\u103a\u1037\u1015\u1031\u1038\u101b\u1014\u103a\u101c\u102d\u102f\u1021\u1015\u103a\u1015\u102b\u101e\u100a\u103a\u104b";
        closeRequest = "\u1015\u102d\u1010\u103a\u1019\u100a\u103a";

        // Only requestText and closeRequest are converted here; they go to a plain AlertDialog,
        // while the other texts are set through setMyanmarText.
        if(fontName.equals("mm_zawgyi")){
            requestText = Rabbit.uni2zg(requestText);
            closeRequest = Rabbit.uni2zg(closeRequest);
        }

        Intent intent=getIntent();
        // If no Intent were present, the three ids would keep their default 0 and the marks label
        // would stay as laid out.
        if(intent!=null){
            totalMarks=intent.getIntExtra(EXTRA_TOTAL_MARKS,0);
            chapterId=intent.getIntExtra(EXTRA_CHAPTER_ID,0);
            lessonId=intent.getIntExtra(EXTRA_LESSON_ID,0);
            // The count goes through NumConvertHelper.getMyanmarNum before markText is appended;
            // for example, totalMarks 8 with the Chin language gives the converted 8 followed by "
            // Hmak ".
            tvTotalMarks.setMyanmarText(NumConvertHelper.getMyanmarNum(totalMarks)+markText);
        }

        // The screen view is recorded once per creation of the activity, unlike the analytics
        // screen name, which is sent on every resume.
        kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterQuizComplete", "Screen_View", "Covid19ChapterQuizComplete", "");
        if(memberModel!=null){
            String whoRU = memberModel.getWhoRU();
            if (!TextUtils.isEmpty(whoRU)) {
                // Only the values man and woman change the image; any other non-empty value, an
                // empty value or a missing member leaves the image from the layout.
                switch (whoRU) {
                    case "man":
                        ivProfile.setImageResource(R.drawable.img_boy_purple);
                        break;
                    case "woman":
                        ivProfile.setImageResource(R.drawable.img_girl_purple);
                        break;
                }
            }
        }

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both events are recorded on every tap, before the connection check, so a tap
                // made while offline is still logged.
                kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterQuizComplete", "Event", "Covid19ChapterQuizComplete.Finish","LessonId=" + lessonId);
                analyticsHelper.sendEvent("Covid19ChapterQuizCompleteScreen", "Covid19ChapterQuizComplete.Finish", "LessonId="+ lessonId, "view_item");
                // When offline, no request is made and the user sees only the connection dialog;
                // the screen stays open, so the user can tap again once connected.
                if (MyConnectionDetector.isConnectingToInternet(getApplicationContext())) {
                    sendCovid19QuizResult();
                }else{
                    showRequestInternetDialog();
                }
            }
        });
    }

    /**
     * The progress dialog is shown before the request is queued. Both callbacks dismiss it first,
     * so it is not left attached to a closing window.
     */
    private void sendCovid19QuizResult(){
        appProgressDialog.show();
        Covid19ChapterQuizResultModel model=new Covid19ChapterQuizResultModel();
        // The type is fixed to Chapter for this screen; the other values come from the Intent
        // extras and preferences read in init.
        model.setChapterId(chapterId);
        model.setType("Chapter");
        model.setMemberPhoneNumber(phone);
        model.setTotalMarks(totalMarks);
        model.setLessonId(lessonId);

        // Retrofit calls onResponse for any HTTP reply, including error status codes. The activity
        // closes only on a successful status; otherwise it stays open so the user can tap again.
        service.postCovid19QuizResult(model).enqueue(new Callback<Covid19ChapterQuizResultModel>() {
            @Override
            public void onResponse(Call<Covid19ChapterQuizResultModel> call, Response<Covid19ChapterQuizResultModel> response) {
                appProgressDialog.dismiss();
                if (response.isSuccessful()) {
                    finish();
                } else {
                    showRequestInternetDialog();
                }
            }

            @Override
            public void onFailure(Call<Covid19ChapterQuizResultModel> call, Throwable t) {
                // onFailure runs when no HTTP reply arrives, for example on a network error. The
                // trace is printed, the progress dialog is dismissed and the connection dialog
                // shown, and the activity stays open for another tap.
                t.printStackTrace();
                appProgressDialog.dismiss();
                showRequestInternetDialog();
            }
        });
    }

    private void showRequestInternetDialog() {
        // The positive button has a null listener, yet a tap on it still closes the dialog,
        // because AlertDialog dismisses itself after a button click. The activity itself stays
        // open.
        new AlertDialog.Builder(this)
                .setMessage(requestText)
                .setPositiveButton(closeRequest, null)
                .create().show();
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed is not called, so the back key never closes the screen directly. It
        // only opens this confirm dialog, filled with the per-language strings from
        // setLocalTextWithLanguage.
        final ConfirmDialogHelper confirmDialog = new ConfirmDialogHelper(this);
        confirmDialog.setHeaderBackgroundColor(R.color.covid19_chapter_btn_color);
        confirmDialog.setOkButtonBackground(R.drawable.btn_purple);
        confirmDialog.showDialog(R.drawable.game_green, dialogTitle, dialogDesc, dialogYes, dialogNo, true, false);
        // Only the positive button gets a listener here; no listener is set here for the negative
        // button.
        confirmDialog.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so it is not left attached to the closing
                // window.
                confirmDialog.dismissDialog();
                finish();
            }
        });
    }
}
