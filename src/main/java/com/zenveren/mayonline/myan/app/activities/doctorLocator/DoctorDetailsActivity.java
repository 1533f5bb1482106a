/*
 * Shows one doctor's detail screen. On creation it reads the doctor id from the launching intent
 * and the logged-in phone from preferences, stamps the current time, and asks the API service for
 * that doctor's record. While the request runs, a loading layout replaces the main layout. A
 * successful reply fills the text views, with a dash for any empty field and a joined list of
 * offered services; an error reply or a failed call switches to a retry view that repeats the same
 * request. Screen views go to the KPI collector once per creation and to the analytics helper on
 * each resume.
 */
package com.zenveren.mayonline.myan.app.activities.doctorLocator;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.doctor.PsiDoctorDetailModel;

import java.util.Calendar;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DoctorDetailsActivity extends BaseActivity {

    private MMTextView tv_name, tv_address, tv_phone, tv_email, tv_main_specialty, tv_clinic_name, tv_clinic_service;
    private ProgressBar pg_bar;
    private LinearLayout mainLayout, retryLayout;
    private FrameLayout loadingLayout;
    private SharePreferenceHelper sharePreferenceHelper;
    ServiceHelper.ApiService service;

    /**
     * Both are set once in onCreate and reused unchanged by every retry, so a retried request
     * sends the original timestamp, not the time of the retry.
     */
    private String currentDatetime, loginPhone;
    /**
     * Stays 0 when the launching intent carries no doctor_id extra; that 0 is then sent to the
     * service and used in the screen name.
     */
    private int doctorId = 0;
    private MyDateFormat myDateFormat;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_doctor_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        // init must run first, because the request below and its callbacks use the views, helpers
        // and service it assigns.
        init();

        doctorId = getIntent().getIntExtra("doctor_id", 0);
        // Read through the preference helper created in init; the same phone is sent with the
        // first request and every retry.
        loginPhone = sharePreferenceHelper.getLoginMemberPhone();

        Calendar calendar = Calendar.getInstance();
        // Formats now with the helper's year-month-day hour-minute-second format; the next line
        // swaps each space for a T, giving a single date-T-time string for the request.
        currentDatetime = myDateFormat.DATE_FORMAT_YMD_HMS.format(calendar.getTime());
        currentDatetime = currentDatetime.replace(" ", "T");

        getDoctorDetails(doctorId, loginPhone, currentDatetime);
        // The KPI event is logged right after the request is queued and does not wait for its
        // result.
        kpiDetailCollectHelper.collectDetailKpi("DoctorLocatorDetail", "Screen_View", "DoctorLocatorDetail", String.valueOf(doctorId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, including returns from other screens; with doctorId 42 the name is
        // DoctorLocatorDetailScreen42.
        String screenName = "DoctorLocatorDetailScreen" + doctorId;
        analyticsHelper.sendScreenName(screenName);
    }

    private void init() {
        analyticsHelper = new AnalyticsHelper(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        myDateFormat = new MyDateFormat();
        pg_bar = findViewById(R.id.pg_bar);
        loadingLayout = findViewById(R.id.doctorDetailLoadingLayout);
        retryLayout = findViewById(R.id.retry_container);

        mainLayout = findViewById(R.id.activity_doctor_detail_layout_main);
        tv_name = findViewById(R.id.tv_name);
        tv_main_specialty = findViewById(R.id.tv_main_specialty);
        tv_address = findViewById(R.id.tv_address);
        tv_phone = findViewById(R.id.tv_phone);
        tv_email = findViewById(R.id.tv_email);
        tv_clinic_name = findViewById(R.id.tv_clinic_name);
        tv_clinic_service = findViewById(R.id.tv_clinic_service);

        service = ServiceHelper.getClient(this);
    }

    /**
     * Queues an asynchronous call and returns at once; results arrive in the callback below. It is
     * called from onCreate and again from the retry click, and each call first resets the screen
     * to its loading state.
     */
    public void getDoctorDetails(int id, String phone, String datetime) {
        loadingLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

        Log.i("dev", "getDoctorDetails: " + id + "::" + phone + "::" + datetime);
        service.getDoctorDetailsById(id, phone, datetime)
                .enqueue(new Callback<PsiDoctorDetailModel>() {
                    @Override
                    public void onResponse(Call<PsiDoctorDetailModel> call,
                            Response<PsiDoctorDetailModel> response) {

                        // Only a successful HTTP status reaches this branch; any other status goes
                        // to the same retry path as a thrown failure.
                        if (response.isSuccessful()) {
                            // The layouts are switched before the body is checked for null, so
                            // they change even when the body is null.
                            loadingLayout.setVisibility(View.GONE);
                            mainLayout.setVisibility(View.VISIBLE);
                            PsiDoctorDetailModel doctor = response.body();
                            if (doctor != null) {

                                // Title and name are joined with a single space and shown without
                                // an empty check.
                                tv_name.setMyanmarText(doctor.getTitle() + " " + doctor.getDoctorName());


                                // Each optional field below falls back to a single dash when it is
                                // null or empty, since TextUtils.isEmpty treats both the same.
                                if (TextUtils.isEmpty(doctor.getMainSpeciality())) {
                                    tv_main_specialty.setMyanmarText("-");
                                } else {
                                    tv_main_specialty.setMyanmarText(doctor.getMainSpeciality());
                                }

                                // The address has no empty check: clinic address, then a separator
                                // and a line break, then township, a separator and the state or
                                // division.
                                tv_address.setMyanmarText(
                                        doctor.getClinicAddress() + "၊ \n" + doctor.getTownship() + "၊ " + doctor
                                                .getStateDivision());

                                // Set clinic name
                                if (TextUtils.isEmpty(doctor.getClinicName())) {
                                    tv_clinic_name.setMyanmarText("-");
                                } else {
                                    tv_clinic_name.setMyanmarText(doctor.getClinicName());
                                }

                                // Set email
                                if (TextUtils.isEmpty(doctor.getClinicEmail())) {
                                    tv_email.setMyanmarText("-");
                                } else {
                                    tv_email.setMyanmarText(doctor.getClinicEmail());
                                }

                                if (TextUtils.isEmpty(doctor.getClinicPhonePublic())) {
                                    tv_phone.setMyanmarText("-");
                                } else {
                                    tv_phone.setMyanmarText(doctor.getClinicPhonePublic());
                                }

                                // Builds the service list by appending, for each flag that is
                                // true, its string resource followed by the separator and a space,
                                // in the fixed order below.
                                String availableService = "";
                                if (doctor.isAntenatalCareService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_ant_care_service) + "၊ ";
                                }
                                if (doctor.isDeliveryService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_delivery_service) + "၊ ";
                                }
                                if (doctor.isPostnatalCareService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_post_natal_care_service)
                                                    + "၊ ";
                                }
                                if (doctor.isImmunizationsService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_immunization_service)
                                                    + "၊ ";
                                }
                                if (doctor.isChildhoodDiseasesService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_child_hood_service)
                                                    + "၊ ";
                                }
                                if (doctor.isMalariaService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_malaria_service) + "၊ ";
                                }
                                if (doctor.isHivTestingService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_hiv_test_service) + "၊ ";
                                }
                                if (doctor.isCervicalCancerScreeningService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_carvical_screen_service)
                                                    + "၊ ";
                                }
                                if (doctor.isFamilyPlanningService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_family_plan_service)
                                                    + "၊ ";
                                }
                                if (doctor.isStiTreatmentService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_sti_treatment_service)
                                                    + "၊ ";
                                }
                                if (doctor.isTuberculosisService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_tuberculosis_service)
                                                    + "၊ ";
                                }
                                if (doctor.isDiabetesService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_diabetes_service) + "၊ ";
                                }
                                if (doctor.isHypertensionService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_hypertension_service)
                                                    + "၊ ";
                                }
                                if (doctor.isTraumaInjuriesService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_traumaInjuries_service)
                                                    + "၊ ";
                                }
                                if (doctor.isLaboratoryService()) {
                                    availableService +=
                                            DoctorDetailsActivity.this.getString(R.string.txt_laboratory_service)
                                                    + "၊ ";
                                }
                                // Empty only when no flag was true, in which case a dash is shown.
                                if (availableService.equals("")) {
                                    tv_clinic_service.setMyanmarText("-");
                                } else {
                                    // Strips the trailing space first and then the trailing
                                    // separator; the order matters because removeLastChar only
                                    // looks at the last character. For services A and B the text
                                    // is A, separator, space, B, separator, space, and the result
                                    // is A, separator, space, B.
                                    String serviceText = removeLastChar(
                                            removeLastChar(availableService, ' '), '၊');
                                    tv_clinic_service.setMyanmarText(serviceText);
                                }
                            }
                        } else {
                            handleFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<PsiDoctorDetailModel> call, Throwable t) {
                        // A network error or other thrown failure ends in the same retry view as
                        // an unsuccessful status.
                        handleFailure();
                    }

                    // Keeps the loading container on screen but hides its progress bar and shows
                    // the retry container, so the user sees a tap target instead of a spinner.
                    private void handleFailure() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        pg_bar.setVisibility(View.GONE);
                        mainLayout.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.VISIBLE);
                        // A new click listener replaces the previous one on each failure. A tap
                        // hides the retry view, shows the progress bar again and repeats the
                        // request with the stored id, phone and timestamp; getDoctorDetails then
                        // resets the loading and main layouts itself.
                        retryLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                retryLayout.setVisibility(View.GONE);
                                pg_bar.setVisibility(View.VISIBLE);
                                getDoctorDetails(doctorId, loginPhone, currentDatetime);

                            }
                        });
                    }


                });

    }

    /**
     * Removes at most one character, and only when the string ends with ch; null, empty or
     * non-matching input is returned as it is. With s = "ab " and ch = ' ' the result is "ab".
     */
    public String removeLastChar(String s, char ch) {
        if (s != null && s.length() > 0 && s.charAt(s.length() - 1) == ch) {
            s = s.substring(0, s.length() - 1);

        }
        return s;

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the entries of menu_doctor_details to the toolbar; returning true lets the menu
        // show.
        getMenuInflater().inflate(R.menu.menu_doctor_details, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar's up button just closes this screen.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
