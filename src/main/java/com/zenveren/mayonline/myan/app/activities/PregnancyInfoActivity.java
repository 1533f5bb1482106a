/*
 * Lets the logged-in member record a pregnancy in one of three ways: tapping a week in a grid of
 * weeks 5 to 40, picking a last menstrual period (LMP) date, or picking a due date. Each way saves
 * a "pregnant" account-type row keyed by the login member id. It then loads the member record,
 * marks it pregnant with no kid, and stores the week, due date, LMP and a modified timestamp
 * before triggering a member update sync. The text views and grid are refreshed, and a dialog
 * shows the result; its positive button closes the screen with RESULT_OK.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.GridView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.PregnancyWeeksAdapter;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.AccountTypeModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.PregnancyWeeksModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.text.ParseException;
import java.util.Calendar;

import mm.technomation.mmtext.MMTextView;

/**
 * Layout comes from getLayoutResource; the toolbar is set up with a back arrow before init runs.
 */
public class PregnancyInfoActivity extends BaseActivity{
	
	/**
	 * Log tag for the parse-error messages written by the handlers below.
	 */
	private static final String TAG = "PregnancyInfoActivity";
	
	//Helper
	private AnalyticsHelper analyticsHelper;
	/**
	 * All helpers are created in init with this activity as context, so none may be used before
	 * onCreate has called init.
	 */
	private ConfirmDialogHelper confirmDialogHelper;
	private MemberDbAccess memberDbAccess;
	private AccountTypeDbAccess accountTypeDbAccess;
	private SharePreferenceHelper sharePreferenceHelper;
	private MyDateFormat myDateFormat;
	private MyDateHelper myDateHelper;
	
	//View
	private MMTextView tv_lmp;
	/**
	 * The due-date view's text is parsed back with DATE_FORMAT_DMY when it is clicked, so it must
	 * keep holding day/month/year text.
	 */
	private MMTextView tv_dueDate;
	private GridView gv_pregnancy_week;
	
	
	//Adapter
	private PregnancyWeeksAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupToolbar(true);
		// Must run before the listeners below are attached, because they use the adapter, the grid
		// and every helper.
		init();
		
		gv_pregnancy_week.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Week path: the tapped week is turned into an LMP with getLmpDateByWeeks, and the
				// due date is then derived from that LMP.
				PregnancyWeeksModel item = (PregnancyWeeksModel) adapter.getItem(position);
				if(item != null){
					// Rebuild the grid first so the tapped week shows as selected.
					getPregnancyWeeksList(item.getWeek());
					
					AccountTypeModel accountTypeModel = new AccountTypeModel();
					accountTypeModel.setAccountId(sharePreferenceHelper.getLoginMemberId());
					accountTypeModel.setAccountType("pregnant");
					accountTypeModel.setLmpDate(myDateHelper.getLmpDateByWeeks(item.getWeek()));
					// Birthday is blanked because the account is being switched to the pregnant
					// type.
					accountTypeModel.setBabyBirthday("");
					accountTypeDbAccess.setUpAccountType(accountTypeModel);
					
					MemberModel _MemModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
					_MemModel.setPregnant(true);
					_MemModel.setHasKid(false);
					_MemModel.setPregnancyWeek(item.getWeek());
					// The due date is computed from the LMP read back from the store, so it
					// reflects what setUpAccountType actually saved.
					_MemModel.setMemberDueDate(myDateHelper.getDueDateByLmpDate(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()));
					_MemModel.setMemberLastMenstruationPeriod(accountTypeModel.getLmpDate());
					// The space between the date and time parts becomes a 'T', giving a
					// date-T-time timestamp string.
					_MemModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
					memberDbAccess.updateMember(_MemModel);
					// Sync is requested only after the local member row is updated, so the sync
					// sees the new values.
					SyncUtils.TriggerMemberUpdateSync();
					
					tv_lmp.setMyanmarText(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate());
					tv_dueDate.setMyanmarText(myDateHelper.getDueDateByLmpDate(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()));
					
					// The dialog reads the text back from the views, so it shows exactly what is
					// on screen.
					showSuccessfulDialog(tv_lmp.getMyanmarText().toString(), tv_dueDate.getMyanmarText().toString());
				}
			}
		});

		// Stored dates are shown only for an existing "pregnant" account type; otherwise the grid
		// is built with week 0, which matches none of weeks 5 to 40, so nothing is selected.
		if(accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())){
			if(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType().equals("pregnant")){
				tv_lmp.setMyanmarText(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate());
				tv_dueDate.setMyanmarText(myDateHelper.getDueDateByLmpDate(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()));
				try {
					// Current week is the number of whole weeks from the stored LMP to now. If the
					// LMP fails to parse, the error is reported and logged and the grid is left
					// unfilled.
					getPregnancyWeeksList(myDateHelper.getNumOfWeeks(myDateHelper.getNumOfDays(myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()), Calendar.getInstance().getTime())));
				} catch (ParseException e) {
					analyticsHelper.sendException(e);
					Log.e(TAG, "getAccountTypeError: ", e);
				}
			}
			else{
				getPregnancyWeeksList(0);
			}
		}else{
			getPregnancyWeeksList(0);
		}
		
		
		tv_lmp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker opens at today unless a pregnant account type has a parseable LMP; in
				// that case it opens at the stored LMP.
				Calendar c = Calendar.getInstance();
				if(accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())){
					if(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType().equals("pregnant")){
						try {
							c.setTime(myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()));
							
							// The analytics event is sent when the picker opens, not when a date
							// is chosen, and only if the LMP parsed.
							analyticsHelper.sendEvent("Pregnancy Info", "Phone : " + sharePreferenceHelper.getLoginMemberPhone(),
									"Choose : " + myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()),
									"select_content");
						} catch (ParseException e) {
							analyticsHelper.sendException(e);
							Log.e(TAG, "tv_lmpClickError: ", e);
						}
					}
				}
				// Calendar.MONTH is zero-based, which is the same form DatePickerDialog expects,
				// so no adjustment is needed here.
				DatePickerDialog dialog = new DatePickerDialog(v.getContext(), lmpDatePicker,
						c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
				dialog.show();
			}
		});
		
		tv_dueDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				if(accountTypeDbAccess.isAccountTypeSetup(sharePreferenceHelper.getLoginMemberId())){
					if(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getAccountType().equals("pregnant")){
						try {
							// Seeds the picker from the displayed due-date text rather than the
							// store; on a parse failure the picker falls back to today.
							c.setTime(myDateFormat.DATE_FORMAT_DMY.parse(tv_dueDate.getMyanmarText().toString()));
						} catch (ParseException e) {
							analyticsHelper.sendException(e);
							Log.e(TAG, "tv_dueDateClickError: ", e);
						}
					}
				}
				DatePickerDialog dialog = new DatePickerDialog(v.getContext(), dueDatePicker,
						c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
				dialog.show();
			}
		});		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, not only on first creation.
		analyticsHelper.sendScreenName("PregnancyInfoScreen");
	}
	
	private void init(){
		analyticsHelper = new AnalyticsHelper(PregnancyInfoActivity.this);
		confirmDialogHelper = new ConfirmDialogHelper(PregnancyInfoActivity.this);
		memberDbAccess = new MemberDbAccess(PregnancyInfoActivity.this);
		accountTypeDbAccess = new AccountTypeDbAccess(PregnancyInfoActivity.this);
		sharePreferenceHelper = new SharePreferenceHelper(PregnancyInfoActivity.this);
		myDateFormat = new MyDateFormat();
		myDateHelper = new MyDateHelper();
		
		// The ids must match views in activity_pregnancy_info, or the casts and later calls fail.
		tv_lmp = (MMTextView) findViewById(R.id.tv_lmp);
		tv_dueDate = (MMTextView) findViewById(R.id.tv_duedate);
		gv_pregnancy_week = (GridView) findViewById(R.id.gv_pregnancy_week);

        //Adapter
		adapter = new PregnancyWeeksAdapter(PregnancyInfoActivity.this, R.layout.pregnancy_weel_item);
		// The adapter is bound once; getPregnancyWeeksList refills this same adapter instead of
		// replacing it.
		gv_pregnancy_week.setAdapter(adapter);
	}
	
	/**
	 * Builds 36 items for weeks 5 to 40, and at most one of them is selected. For example,
	 * pregnancyWeek 12 marks the item at position 7 (12 minus 5) and scrolls the grid there. A
	 * value such as 0 or 42 selects nothing.
	 */
	private void getPregnancyWeeksList(int pregnancyWeek) {
		// Clearing first stops repeated calls from appending duplicate weeks.
		adapter.clear();
		PregnancyWeeksModel selectedItem = null;

		// Weeks 5 to 40 are offered
		for (int i = 5; i <= 40; ++i) {
			PregnancyWeeksModel lmp = new PregnancyWeeksModel();
			lmp.setTitle(getResources().getString(R.string.txt_week_cal));
			lmp.setWeek(i);
			
			if (i == pregnancyWeek) {
				lmp.setSelected(true);
				selectedItem = lmp;
			} else {
				lmp.setSelected(false);
			}

			adapter.add(lmp);
		}
		
		if (selectedItem != null) {
			// getPosition finds the same object that was just added, so the position is the week
			// minus 5.
			gv_pregnancy_week.setSelection(adapter.getPosition(selectedItem));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_pregnancy_info, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up/home closes the screen without calling setResult, so the caller gets the default
		// cancelled result.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	@Override
	protected int getLayoutResource() {
		return R.layout.activity_pregnancy_info;
	}
	
	/**
	 * Created when the activity is constructed, but it only touches the helpers when a date is
	 * set, which happens after init.
	 */
	private DatePickerDialog.OnDateSetListener lmpDatePicker = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// DatePicker months are zero-based, hence the +1. Day 5 with month index 0 becomes
			// "5/1/" plus the year; parsing and then formatting with DATE_FORMAT_DMY puts it in
			// that format's own layout.
			String tmpDate = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
			try {
                AccountTypeModel accountTypeModel = new AccountTypeModel();
				accountTypeModel.setAccountId(sharePreferenceHelper.getLoginMemberId());
				accountTypeModel.setAccountType("pregnant");
				accountTypeModel.setLmpDate(myDateFormat.DATE_FORMAT_DMY.format(myDateFormat.DATE_FORMAT_DMY.parse(tmpDate)));
				accountTypeModel.setBabyBirthday("");
				accountTypeDbAccess.setUpAccountType(accountTypeModel);
				
				MemberModel _MemModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
				_MemModel.setPregnant(true);
				_MemModel.setHasKid(false);
				// getPregnancyWeeks reads the LMP saved just above, so this call must stay after
				// setUpAccountType.
				_MemModel.setPregnancyWeek(getPregnancyWeeks());
				_MemModel.setMemberDueDate(myDateHelper.getDueDateByLmpDate(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()));
				_MemModel.setMemberLastMenstruationPeriod(accountTypeModel.getLmpDate());
				// Only the LMP path sets the stage; the week and due-date paths leave it
				// unchanged.
				_MemModel.setStage("pregnant");
				_MemModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
				memberDbAccess.updateMember(_MemModel);
				SyncUtils.TriggerMemberUpdateSync();
				
				tv_lmp.setMyanmarText(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate());
				tv_dueDate.setMyanmarText(myDateHelper.getDueDateByLmpDate(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()));
				
				// Highlights the weeks elapsed since the new LMP; a result outside 5 to 40 selects
				// nothing.
				getPregnancyWeeksList(myDateHelper.getNumOfWeeks(myDateHelper.getNumOfDays(myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()), Calendar.getInstance().getTime())));
				
				showSuccessfulDialog(tv_lmp.getMyanmarText().toString(), tv_dueDate.getMyanmarText().toString());
			} catch (ParseException e) {
				analyticsHelper.sendException(e);
				Log.e(TAG, "lmpDatePickerError: ", e);
			}
			
		}
	};
	
	private DatePickerDialog.OnDateSetListener dueDatePicker = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			String tmpDate = dayOfMonth + "/"+ (monthOfYear + 1) + "/" + year;
			try {
                AccountTypeModel accountTypeModel = new AccountTypeModel();
				accountTypeModel.setAccountId(sharePreferenceHelper.getLoginMemberId());
				accountTypeModel.setAccountType("pregnant");
				// The chosen due date is turned into an LMP, and only the LMP is stored.
				accountTypeModel.setLmpDate(myDateHelper.getLmpDateByDueDate(myDateFormat.DATE_FORMAT_DMY.format(myDateFormat.DATE_FORMAT_DMY.parse(tmpDate))));
				accountTypeModel.setBabyBirthday("");
				accountTypeDbAccess.setUpAccountType(accountTypeModel);
				
				MemberModel _MemModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
				_MemModel.setPregnant(true);
				_MemModel.setHasKid(false);
				_MemModel.setPregnancyWeek(getPregnancyWeeks());
				// The due date is recomputed from the stored LMP, so the saved and displayed due
				// date comes from the round trip through getLmpDateByDueDate and
				// getDueDateByLmpDate.
				_MemModel.setMemberDueDate(myDateHelper.getDueDateByLmpDate(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()));
				_MemModel.setMemberLastMenstruationPeriod(accountTypeModel.getLmpDate());
				_MemModel.setModifiedDate(myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
				memberDbAccess.updateMember(_MemModel);
				SyncUtils.TriggerMemberUpdateSync();
				
				tv_lmp.setMyanmarText(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate());
				tv_dueDate.setMyanmarText(myDateHelper.getDueDateByLmpDate(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()));
				
				getPregnancyWeeksList(myDateHelper.getNumOfWeeks(myDateHelper.getNumOfDays(myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()), Calendar.getInstance().getTime())));
				
				showSuccessfulDialog(tv_lmp.getMyanmarText().toString(), tv_dueDate.getMyanmarText().toString());
			} catch (ParseException e) {
				analyticsHelper.sendException(e);
				Log.e(TAG, "dueDatePickerError: ", e);
			}
		}
	};
	
	/**
	 * Only the positive button gets a handler here: it dismisses the dialog and ends the activity
	 * with RESULT_OK, telling the caller the pregnancy data was saved.
	 */
	private void showSuccessfulDialog(String lmp, String dueDate){
		confirmDialogHelper.showDialog(R.drawable.baby, null,
                getResources().getString(R.string.txt_pregnancy_info_result_lmp_date) + " - " + lmp + "\n" +
                getResources().getString(R.string.txt_pregnancy_info_result_due_date) + " - " + dueDate,
                getString(R.string.lbl_confirm_do_type_one),
                getString(R.string.lbl_confirm_do_not_type_one), true, false);
        confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	confirmDialogHelper.dismissDialog();
            	setResult(Activity.RESULT_OK);
            	finish();
            }
        });	
	}
	
	/**
	 * Returns whole weeks from the stored LMP to now, or 0 if the LMP fails to parse. That error
	 * is only logged and not sent to analytics.
	 */
	private int getPregnancyWeeks(){
		int pregnancyWeek = 0;
		try {
			pregnancyWeek = myDateHelper.getNumOfWeeks(myDateHelper.getNumOfDays(myDateFormat.DATE_FORMAT_DMY.parse(accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId()).getLmpDate()), Calendar.getInstance().getTime()));
		} catch (ParseException e) {
			Log.e(TAG, "Error(getPregnancyWeeks): ", e);
		}
		return pregnancyWeek;
	}
}
