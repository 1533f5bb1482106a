/*
 * Shows three text blocks passed in as arguments, with a close button and an appointment button,
 * in a dialog that back press and outside touches cannot dismiss. The int argument picks the
 * tracking labels and the insurance code: 0 means SAVE_MONEY and code 2, and any other value means
 * HEALTH_INSURANCE and code 1. The appointment button builds an InsuranceModel from the signed-in
 * member and posts it with Retrofit while a progress dialog is showing. A successful reply opens
 * InsuranceInfoDialog. If the member's name is empty, it asks for the name, saves it, starts a
 * sync and then posts again. When offline, it shows a connection alert instead.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.FacebookSdk;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.fragments.FragmentConnectionAlertDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.insurance.InsuranceModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.Calendar;
import java.util.Objects;

import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AIADetailDialog extends DialogFragment {

    /**
     * Bundle keys for the factory arguments; onCreate reads them back, so the values survive when
     * the system recreates the fragment.
     */
    private static final String ARG_INFO_ONE = "arg_info_one";
    private static final String ARG_INFO_TWO = "arg_info_two";
    private static final String ARG_INFO_THREE = "arg_info_three";
    private static final String ARG_TYPE = "arg_type";

    private String infoOne;
    private String infoTwo;
    private String infoThree;
    /**
     * Stays 0 when no arguments are set, so a missing type behaves like SAVE_MONEY.
     */
    private int type;

    private MMTextView tvDescOne;
    private MMTextView tvDescTwo;
    private MMTextView tvDescThree;
    private AppCompatImageView ivClose;
    private FrameLayout btnAppointment;

    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private AppProgressDialog appProgressDialog;
    private MemberDbAccess memberDbAccess;
    private MemberModel memberModel;
    private ServiceHelper.ApiService service;
    private MyDateFormat myDateFormat;

    /**
     * Keeps every value in the arguments Bundle rather than in fields, because after recreation
     * only the arguments and the empty constructor are used.
     */
    public static AIADetailDialog newInstance(String infoOne, String infoTwo, String infoThree, int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putString(ARG_INFO_ONE, infoOne);
        args.putString(ARG_INFO_TWO, infoTwo);
        args.putString(ARG_INFO_THREE, infoThree);
        AIADetailDialog fragment = new AIADetailDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The fragment system needs a public no-argument constructor to rebuild this dialog.
     */
    public AIADetailDialog() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL,
                R.style.Dialog_Style);

        // With cancel turned off, the dialog ends only through the close button, which logs its
        // events first, or through an explicit dismiss.
        setCancelable(false);

        if (getArguments() != null) {
            infoOne = getArguments().getString(ARG_INFO_ONE);
            infoTwo = getArguments().getString(ARG_INFO_TWO);
            infoThree = getArguments().getString(ARG_INFO_THREE);
            type = getArguments().getInt(ARG_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_aia_dialog, container, false);

        // bindViews must run before init, because init writes the texts and attaches listeners to
        // these views.
        bindViews(view);
        init();

        return view;
    }

    private void bindViews(View view) {
        tvDescOne = view.findViewById(R.id.item_aia_card_tv_one);
        tvDescTwo = view.findViewById(R.id.item_aia_card_tv_two);
        tvDescThree = view.findViewById(R.id.item_aia_card_tv_three);
        btnAppointment = view.findViewById(R.id.item_aia_card_btn);
        ivClose = view.findViewById(R.id.item_aia_card_iv_close);
    }

    private void init() {
        // Runs inside onCreateView while the fragment is attached, so requireActivity and the
        // Activity cast below have a host to return.
        service = ServiceHelper.getClient(requireActivity());
        SharePreferenceHelper sharePreferenceHelper = new SharePreferenceHelper(requireActivity());
        myDateFormat = new MyDateFormat();
        appProgressDialog = new AppProgressDialog(requireActivity());
        appProgressDialog.setMessage("Loading...");

        kpiDetailCollectHelper = new KpiDetailCollectHelper(getContext());
        analyticsHelper = new AnalyticsHelper((Activity) Objects.requireNonNull(getContext()));

        memberDbAccess = new MemberDbAccess(FacebookSdk.getApplicationContext());
        // The member is read once and shared: postInsurance reads it, and the name listener
        // changes it in place before saving it back.
        memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());

        tvDescOne.setMyanmarText(infoOne);
        tvDescTwo.setMyanmarText(infoTwo);
        tvDescThree.setMyanmarText(infoThree);

        // Close records one KPI entry and one analytics event labelled by type, then dismisses the
        // dialog.
        ivClose.setOnClickListener(v -> {
            if (type == 0) {
                kpiDetailCollectHelper.collectDetailKpi(
                        "MainMessage",
                        "Event",
                        "FragmentMainMessage.AIA.SAVE_MONEY",
                        "View Less"
                );
                analyticsHelper.sendEvent(
                        "MainMessageScreen",
                        "FragmentMainMessage.AIA.SAVE_MONEY",
                        "View Less",
                        "view_item"
                );
            } else {
                kpiDetailCollectHelper.collectDetailKpi(
                        "MainMessage",
                        "Event",
                        "FragmentMainMessage.AIA.HEALTH_INSURANCE",
                        "View Less"
                );
                analyticsHelper.sendEvent(
                        "MainMessageScreen",
                        "FragmentMainMessage.AIA.HEALTH_INSURANCE",
                        "View Less",
                        "view_item"
                );
            }
            dismiss();
        });

        // The request is started before logging, and the dialog stays open. For example, type 0
        // posts code 2 and logs SAVE_MONEY / Appointment.
        btnAppointment.setOnClickListener(v -> {
            if (type == 0) {
                postInsurance(2);
                kpiDetailCollectHelper.collectDetailKpi(
                        "MainMessage",
                        "Event",
                        "FragmentMainMessage.AIA.SAVE_MONEY",
                        "Appointment"
                );
                analyticsHelper.sendEvent(
                        "MainMessageScreen",
                        "FragmentMainMessage.AIA.SAVE_MONEY",
                        "Appointment",
                        "view_item"
                );
            } else {
                postInsurance(1);
                kpiDetailCollectHelper.collectDetailKpi(
                        "MainMessage",
                        "Event",
                        "FragmentMainMessage.AIA.HEALTH_INSURANCE",
                        "Appointment"
                );
                analyticsHelper.sendEvent(
                        "MainMessageScreen",
                        "FragmentMainMessage.AIA.HEALTH_INSURANCE",
                        "Appointment",
                        "view_item"
                );
            }
        });
    }

    /**
     * This type parameter hides the field of the same name; it is the insurance code, 1 or 2, not
     * the display type.
     */
    private void postInsurance(int type) {
        if (MyConnectionDetector.isConnectingToInternet(FacebookSdk.getApplicationContext())) {
            // checkName is true when the member has no name. In that case the name is asked for
            // first, and the request is retried from that dialog's listener. Without a stored
            // member (no sign-in) there is no phone to send, so the appointment fails.
            if (memberModel == null) {
                Toast.makeText(getContext(), "Make appointment failed.", Toast.LENGTH_SHORT).show();
            } else if (!checkName()) {

                // Shown before the call is enqueued and dismissed in both callbacks, so the
                // spinner never outlives the request.
                appProgressDialog.show();

                InsuranceModel model
                        = new InsuranceModel(memberModel.getMemberPhoneNumber(), memberModel.getMemberName(), type);
                // enqueue runs the request asynchronously; Retrofit on Android delivers these
                // callbacks on the main thread, so the UI can be touched there.
                service.postInsurance(model).enqueue(new Callback<InsuranceModel>() {
                    @Override
                    public void onResponse(Call<InsuranceModel> call, Response<InsuranceModel> response) {
                        appProgressDialog.dismiss();
                        // A non-2xx status or an empty body only hides the spinner; no message is
                        // shown in that case.
                        if (response.isSuccessful()) {
                            InsuranceModel responseModel = response.body();
                            if (responseModel != null) {
                                InsuranceInfoDialog insuranceDialog = InsuranceInfoDialog.newInstance(responseModel.isNew());
                                // Shown through the child fragment manager, so the info dialog
                                // belongs to this dialog.
                                insuranceDialog.show(getChildFragmentManager(), insuranceDialog.getTag());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<InsuranceModel> call, Throwable t) {
                        appProgressDialog.dismiss();
                        t.printStackTrace();
                        Toast.makeText(getContext(), "Make appointment failed.", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                // The member exists but has no name, so the name is collected first and this
                // method runs again from the listener.
                showRequestNameDialog(type);
            }
        } else {
            // No connection found, so no request is made and the alert is shown instead.
            FragmentConnectionAlertDialog fragmentConnectionAlertDialog = new FragmentConnectionAlertDialog();
            fragmentConnectionAlertDialog.show(getChildFragmentManager(), fragmentConnectionAlertDialog.getTag());
        }
    }

    /**
     * True only when a member exists and its name is null or empty. A null member gives false;
     * postInsurance turns that case away first.
     */
    private boolean checkName() {
        return memberModel != null && TextUtils.isEmpty(memberModel.getMemberName());
    }

    /**
     * The listener writes the name into the cached member, stamps the modified date, saves it
     * locally and starts a sync before retrying with the same code. If the name entered is still
     * empty, checkName asks again.
     */
    private void showRequestNameDialog(int type) {
        RequestNameDialog requestNameDialog = RequestNameDialog.newInstance(false);
        requestNameDialog.setListener(name -> {
            memberModel.setMemberName(name);
            memberModel.setModifiedDate(
                    myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime()).replace(" ", "T"));
            memberDbAccess.updateMember(memberModel);

            SyncUtils.TriggerMemberUpdateSync();

            postInsurance(type);
        });
        requestNameDialog.show(getChildFragmentManager(), requestNameDialog.getClass().getName());
    }
}
