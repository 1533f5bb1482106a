/*
 * Shows a reusable yes/no confirmation whose effect depends on a context string passed as the
 * fourth argument. newInstance stores title, body, an id string and that context in the arguments,
 * and onCreate copies them into fields. onCreateView gets the ContentResolver, then init fills in
 * the texts, logs a screen view for some contexts and routes all three buttons to onClick. There,
 * the "SavePost", "InAppNotification" and "InAppSurveyNotification" contexts log KPI and analytics
 * events and delete a row through the app's sync content provider. "ShopPortal" instead hands the
 * parsed id to the host's listener when a network connection exists.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.MyConnectionDetector;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class FragmentConfirmDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Receives the id as an int when a "ShopPortal" confirmation goes ahead; no other context uses
     * it.
     */
    public interface OrderDeleteClickListener {
        void onClickConfirm(int id);
    }

    private OrderDeleteClickListener listener;

    private MMTextView tvTitle, tvBody;
    private ImageView btnTitleClose;
    private MMButtonView btnYes, btnNo;

    /**
     * Copied from the arguments in onCreate. id stays a String and is parsed to int only for
     * "ShopPortal", while activity selects the behavior in init and onClick.
     */
    private String title, body, id, activity;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    //Analytics helper
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    /**
     * Taken from the host activity in onCreateView and used for the provider deletes in onClick.
     */
    private ContentResolver contentResolver;

    public FragmentConfirmDialog() {

    }

    /**
     * id is passed as a String for every context, but for "ShopPortal" it must hold a decimal
     * integer because onClick parses it with Integer.valueOf.
     */
    public static FragmentConfirmDialog newInstance(String title, String body, String id, String activity) {
        FragmentConfirmDialog customDialog = new FragmentConfirmDialog();
        Bundle bundle = new Bundle();

        bundle.putString(ARG_PARAM1, title);
        bundle.putString(ARG_PARAM2, body);
        bundle.putString(ARG_PARAM3, id);
        bundle.putString(ARG_PARAM4, activity);

        customDialog.setArguments(bundle);

        return customDialog;
    }

    public void setListener(OrderDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.Dialog_Style);
        // The dialog is not cancelable, so it closes only through its three buttons, and each
        // close path can log its own event.
        setCancelable(false);

        title = getArguments().getString(ARG_PARAM1);
        body = getArguments().getString(ARG_PARAM2);
        id = getArguments().getString(ARG_PARAM3);
        activity = getArguments().getString(ARG_PARAM4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_confirm_dialog, container, false);

        // Fetched before init so that it is ready for the button handlers.
        contentResolver = requireActivity().getContentResolver();

        init(rootView);
        return rootView;
    }

    private void init(View rootView) {
        kpiDetailCollectHelper = new KpiDetailCollectHelper(getActivity());
        analyticsHelper = new AnalyticsHelper(requireActivity());

        tvTitle = rootView.findViewById(R.id.confirm_dialog_title);
        tvBody = rootView.findViewById(R.id.confirm_dialog_body);
        btnTitleClose = rootView.findViewById(R.id.confirm_dialog_title_close);
        btnYes = rootView.findViewById(R.id.confirm_dialog_yes);
        btnNo = rootView.findViewById(R.id.confirm_dialog_no);

        tvTitle.setMyanmarText(title);
        tvBody.setMyanmarText(body);

        // Screen views are logged only for "SavePost" and the two notification contexts;
        // "ShopPortal" and any other value log nothing here. Both notification contexts report
        // under the same "InAppNotification" names.
        if (activity.equals("SavePost")) {
            //kpi
            kpiDetailCollectHelper.collectDetailKpi("Save_Post",
                    "Screen_View",
                    "Save_Post", "");
            analyticsHelper.sendScreenName("SavePostScreen");
        } else if (activity.equals("InAppNotification") || activity.equals("InAppSurveyNotification")) {
            //kpi
            kpiDetailCollectHelper.collectDetailKpi("InAppNotification",
                    "Screen_View",
                    "InAppNotification", "");
            analyticsHelper.sendScreenName("InAppNotification");
        }

        btnTitleClose.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btnYes) {

            switch (activity) {
                // For a saved post, the KPI and analytics events carry the id, and the save_post
                // row whose article_id equals that id is deleted through the provider; e.g. id
                // "42" removes the saved entry with article_id 42.
                case "SavePost":
                    //kpi SavePost.Delete
                    kpiDetailCollectHelper.collectDetailKpi("Save_Post",
                            "Event",
                            "Save_Post.Delete",
                            id);

                    //gA SavePost.Delete
                    analyticsHelper.sendEvent("SavePostScreen",
                            "SavePostScreen.Delete",
                            id,
                            "view_item");

                    //DELETE save_post depend on article_id
                    contentResolver.delete(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/save_post"),
                            "article_id = ?",
                            new String[]{String.valueOf(id)});

                    dismiss();
                    break;

                case "ShopPortal":
                    // The listener is reached only when a connection exists, and without one a
                    // short toast is shown. Either way the dialog is dismissed, so the user must
                    // reopen it to try again.
                    boolean status = MyConnectionDetector.isConnectingToInternet(getActivity());

                    if (status) {
                        // Integer.valueOf parses the id string, e.g. "17" becomes 17.
                        listener.onClickConfirm(Integer.valueOf(id));
                    } else {
                        Toast.makeText(getActivity(), "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                    break;

                // Logs the delete under the "InAppNotification" names, then deletes the
                // notification row whose id column equals the id.
                case "InAppNotification":
                    //kpi Notification.Delete
                    kpiDetailCollectHelper.collectDetailKpi("InAppNotification",
                            "Event",
                            "InAppNotification.Delete",
                            id);

                    //gA Notification.Delete
                    analyticsHelper.sendEvent("InAppNotification",
                            "InAppNotification.Delete",
                            id,
                            "view_item");

                    //delete inApp notification
                    contentResolver.delete(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/notification"),
                            "id = ?",
                            new String[]{String.valueOf(id)});
                    dismiss();
                    break;

                // Uses the same logging as a plain notification, but removes the matching row from
                // the provider's survey_question table, matched on its id column.
                case "InAppSurveyNotification":
                    //kpi Notification.Delete
                    kpiDetailCollectHelper.collectDetailKpi("InAppNotification",
                            "Event",
                            "InAppNotification.Delete",
                            id);

                    //gA Notification.Delete
                    analyticsHelper.sendEvent("InAppNotification",
                            "InAppNotification.Delete",
                            id,
                            "view_item");

                    //delete survey inApp notification
                    contentResolver.delete(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/survey_question"),
                            "id = ?",
                            new String[]{String.valueOf(id)});
                    dismiss();
                    break;
            }
        } else if (v == btnNo) {

            // "SavePost" and "InAppSurveyNotification" log a dismiss event with an empty label
            // before closing, while "ShopPortal", "InAppNotification" and any other value just
            // close.
            switch (activity) {
                case "SavePost":
                    //kpi SavePost.Dismiss
                    kpiDetailCollectHelper.collectDetailKpi("Save_Post",
                            "Event",
                            "Save_Post.Dismiss",
                            "");

                    //gA SavePost.Dismiss
                    analyticsHelper.sendEvent("SavePostScreen",
                            "SavePostScreen.Dismiss",
                            "",
                            "view_item");

                    dismiss();
                    break;

                case "ShopPortal":
                    dismiss();
                    break;

                case "InAppNotification":
                    dismiss();
                    break;

                case "InAppSurveyNotification":
                    //kpi InAppNotification.Dismiss
                    kpiDetailCollectHelper.collectDetailKpi("InAppNotification",
                            "Event",
                            "InAppNotification.Dismiss",
                            "");

                    //gA InAppNotification.Dismiss
                    analyticsHelper.sendEvent("InAppNotification",
                            "InAppNotification.Dismiss",
                            "",
                            "view_item");
                    dismiss();
                    break;

                default:
                    dismiss();
                    break;
            }
        } else if (v == btnTitleClose) {
            // The title close button mirrors the no button case by case, so both log the same
            // dismiss events.
            switch (activity) {
                case "SavePost":
                    //kpi SavePost.Dismiss
                    kpiDetailCollectHelper.collectDetailKpi("Save_Post",
                            "Event",
                            "Save_Post.Dismiss",
                            "");

                    //gA SavePost.Dismiss
                    analyticsHelper.sendEvent("SavePostScreen",
                            "SavePostScreen.Dismiss",
                            "",
                            "view_item");
                    dismiss();
                    break;
                case "ShopPortal":
                    dismiss();
                    break;

                case "InAppNotification":
                    dismiss();
                    break;

                case "InAppSurveyNotification":
                    //kpi InAppNotification.Dismiss
                    kpiDetailCollectHelper.collectDetailKpi("InAppNotification",
                            "Event",
                            "InAppNotification.Dismiss",
                            "");

                    //gA InAppNotification.Dismiss
                    analyticsHelper.sendEvent("InAppNotification",
                            "InAppNotification.Dismiss",
                            "",
                            "view_item");
                    dismiss();
                    break;

                default:
                    dismiss();
                    break;
            }
        }
    }
}
