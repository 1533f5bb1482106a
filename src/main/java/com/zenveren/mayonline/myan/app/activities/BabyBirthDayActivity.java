/*
 * Lets a logged-in member pick their baby's birth date from day, month and year spinners, shows
 * the baby's age, and saves it. On create, init builds the helpers and fills the spinners; if the
 * stored account type is "babyborn", the saved birthday is parsed and its age shown. Saving
 * rejects future dates, then writes the account type, updates the member record from the new
 * birthday and triggers a member sync. A confirm dialog then shows the age label and, when
 * accepted, finishes with RESULT_OK.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.DaysAdapter;
import com.zenveren.mayonline.myan.app.adapter.MonthsAdapter;
import com.zenveren.mayonline.myan.app.adapter.YearsAdapter;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AlertDialogHelper;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.AccountTypeModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import mm.technomation.mmtext.MMTextView;

public class BabyBirthDayActivity extends BaseActivity {

    private static final String TAG = "BabyBirthDayActivity";

    /**
     * Each spinner holds plain integers, and their selections are joined as "day/month/year" for
     * DATE_FORMAT_DMY to parse.
     */
    private Spinner spn_day,spn_month,spn_year;
    /**
     * Receives the stored birthday in onCreate when one parses.
     */
    private Calendar cal;
    /**
     * Holds the age text; showSuccessfulDialog later reads this text back as its message.
     */
    private MMTextView tv_age;

    //adapter
    private DaysAdapter daysAdapter;
    private MonthsAdapter monthsAdapter;
    private YearsAdapter yearsAdapter;

    //helper class
    private AlertDialogHelper alertDialogHelper;
    private SharePreferenceHelper sharePreferenceHelper;
    private MemberDbAccess memberDbAccess;
    private MyDateHelper myDateHelper;
    private MyDateFormat myDateFormat;
    private AccountTypeDbAccess accountTypeDbAccess;
    private ConfirmDialogHelper confirmDialogHelper;
    private AnalyticsHelper analyticsHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run before the account-type check below, because it creates the helpers and
        // the views that check uses.
        setupToolbar(true);

        init();

        // Only an account set up as "babyborn" has a birthday to show; other types leave the age
        // label unchanged.
        if(accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())){
            if(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType().equals("babyborn")){
                try {
                    Date date = myDateFormat.DATE_FORMAT_DMY.parse(
                            accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getBabyBirthday());
                    cal.setTime(date);
                    calculateBabyAge(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getBabyBirthday());

                }catch (ParseException e) {
                    analyticsHelper.sendException(e);
                    Log.e(TAG, "AccountTypeError: ",e );

                }

            }
        }
        //button close
        alertDialogHelper.getBtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogHelper.dismissDialog();
            }
        });

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each spinner item is an integer, so the day and month carry no leading zero
                // before parsing.
                String selectedBDay = spn_day.getSelectedItem()+"/"
                        +spn_month.getSelectedItem()+"/"
                        +spn_year.getSelectedItem();

                try {
                    Date checkLmpDate = myDateFormat.DATE_FORMAT_DMY.parse(selectedBDay);
                    Date toDayDate = new Date();

                    // A birth date later than the current moment is rejected: the label resets to
                    // its default text and an error dialog opens, with nothing saved.
                    if(checkLmpDate.after(toDayDate)){
                        tv_age.setMyanmarText(getString(R.string.txt_your_baby_age));
                        alertDialogHelper.showDialog(R.drawable.connection_error,
                                getString(R.string.err_msg_baby_birth_day));
                    }else{
                        // Runs before the save so tv_age already holds the new age text that the
                        // success dialog shows at the end of this branch.
                        calculateBabyAge(selectedBDay);
                        try{
                            AccountTypeModel accountTypeModel = new AccountTypeModel();
                            accountTypeModel.setAccountId(sharePreferenceHelper.getLoginMemberId());
                            accountTypeModel.setAccountType("babyborn");
                            // Clears the LMP date, since the account now records a born baby
                            // instead.
                            accountTypeModel.setLmpDate("");
                            // Parsing and re-formatting stores the date in DATE_FORMAT_DMY's own
                            // pattern, not the raw spinner text.
                            accountTypeModel.setBabyBirthday(myDateFormat.DATE_FORMAT_DMY.format(
                                    myDateFormat.DATE_FORMAT_DMY.parse(selectedBDay)));
                            // Must run before getBabyMonths below, which reads the birthday back
                            // from this stored account type, not from the spinners.
                            accountTypeDbAccess.setUpAccountType(accountTypeModel);

                            MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
                            memberModel.setPregnant(false);
                            memberModel.setHasKid(true);
                            memberModel.setBabyAgeInMonth(getBabyMonths());
                            memberModel.setBabyDateOfBirth(accountTypeModel.getBabyBirthday());
                            memberModel.setStage("parent");
                            // Formats the current time and replaces the space with "T", so a
                            // pattern such as "yyyy-MM-dd HH:mm:ss" yields a "yyyy-MM-ddTHH:mm:ss"
                            // timestamp.
                            memberModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ","T"));
                            memberDbAccess.updateMember(memberModel);

                            //member update
                            SyncUtils.TriggerMemberUpdateSync();

                        }catch (ParseException e){
                            analyticsHelper.sendException(e);
                            Log.e(TAG, "btn_saveError: ",e );
                        }

                        // Runs even when the inner save step hit a ParseException, because it sits
                        // outside that try.
                        showSuccessfulDialog(tv_age.getText().toString());
                    }

                } catch (ParseException e) {
                    Log.e(TAG, "selectedBDay: parseFail!",e );
                }




            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("BabyBirthScreen");
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_baby_birth_day;
    }

    /**
     * Creates every helper and adapter onCreate relies on; the spinner adapters are attached first
     * and then filled with their value ranges.
     */
    private void init(){
        cal = Calendar.getInstance();

        alertDialogHelper = new AlertDialogHelper(this);
        confirmDialogHelper = new ConfirmDialogHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        memberDbAccess = new MemberDbAccess(this);
        accountTypeDbAccess = new AccountTypeDbAccess(this);
        myDateHelper = new MyDateHelper();
        myDateFormat = new MyDateFormat();

        tv_age = (MMTextView)findViewById(R.id.tv_age);

        //spinner day
        spn_day = (Spinner)findViewById(R.id.spn_day);
        daysAdapter = new DaysAdapter(this,R.layout.days_item_layout);
        spn_day.setAdapter(daysAdapter);
        getDays();

        //spinner month
        spn_month = (Spinner)findViewById(R.id.spn_month);
        monthsAdapter = new MonthsAdapter(this,R.layout.months_item_layout);
        spn_month.setAdapter(monthsAdapter);
        getMonths();

        //spinner year
        spn_year = (Spinner)findViewById(R.id.spn_year);
        yearsAdapter = new YearsAdapter(this,R.layout.years_item_layout);
        spn_year.setAdapter(yearsAdapter);
        getYears();

        analyticsHelper = new AnalyticsHelper(this);
    }

    /**
     * getAge gives the age as a number, and yearOfAge and monthOfAge are split from it. The label
     * then takes one of four forms: years and months, whole years only, months only, or the
     * new-born string when both are zero. Numbers are shown in Myanmar digits. On a parse failure
     * the label stays as it was and the error goes to analytics.
     */
    private void calculateBabyAge(String selectedBDay){

        try {
            double age = myDateHelper.getAge(Calendar.getInstance().getTime(), myDateFormat.DATE_FORMAT_DMY.parse(selectedBDay));
            int yearOfAge = myDateHelper.getYearOfAge(age);
                int monthOfAge = myDateHelper.getMonthOfAge(age,yearOfAge);

                // With one year and zero months, only the years part is written, with no months
                // clause.
                if(yearOfAge > 0){
                    if(monthOfAge > 0){
                        tv_age.setMyanmarText("ကလေးအသက် "+
                                NumConvertHelper.getMyanmarNum(yearOfAge) +" နှစ် "+
                                NumConvertHelper.getMyanmarNum(monthOfAge)+" လ");
                    }else {
                        tv_age.setMyanmarText("ကလေးအသက် "+
                                NumConvertHelper.getMyanmarNum(yearOfAge) +" နှစ် ");
                    }

                }else{
                    if(monthOfAge > 0){
                        tv_age.setMyanmarText("ကလေးအသက် "+
                                NumConvertHelper.getMyanmarNum(monthOfAge)+" လ");
                    }else{
                        tv_age.setMyanmarText(getString(R.string.txt_new_born));
                    }

                }

        } catch (ParseException e) {
            analyticsHelper.sendException(e);
            Log.e(TAG, "CalculateBabyAgeError: ",e );
        }

    }
    /**
     * Shows msg with the baby image; only the positive button gets a listener here, and it closes
     * the dialog, sets RESULT_OK and finishes the activity.
     */
    private void showSuccessfulDialog(String msg){
        confirmDialogHelper.showDialog(R.drawable.baby,msg,null,
                getString(R.string.lbl_confirm_do_type_one),
                getString(R.string.lbl_confirm_do_not_type_one),
                true,false);
        confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialogHelper.dismissDialog();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void getDays(){
        // Offers 31 days for every month; the spinners do not limit the day count by the chosen
        // month.
        for(int i = 1; i <= 31;i++){
            daysAdapter.add(i);
        }
    }

    private void getMonths(){
        for(int i = 1; i <= 12; i++){
            monthsAdapter.add(i);
        }
    }

    private void getYears(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // Gives four years, from three years back up to the current year, so older birth dates
        // cannot be picked.
        int yearCount = 3;
        for(int i = year - yearCount; i <= year;i++){
            yearsAdapter.add(i);
        }

    }

    /**
     * Reads the birthday back from the stored account type and converts the age into a total month
     * count through getNumberOfMonth. If that birthday fails to parse, age stays 0, so the count
     * comes from zero years and zero months.
     */
    private int getBabyMonths(){
        double age = 0;
        try {
            age = myDateHelper.getAge(Calendar.getInstance().getTime(),
                    myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getBabyBirthday()));
        }catch (ParseException e){
            Log.e(TAG, "Error: ",e );
        }

        int yearOfAge = myDateHelper.getYearOfAge(age);
        int monthOfAge = myDateHelper.getMonthOfAge(age,yearOfAge);

        int months = myDateHelper.getNumberOfMonth(yearOfAge,monthOfAge);

        return months;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_baby_birth_day, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home (up) button closes this screen without setting a result.
        if (id == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


}
