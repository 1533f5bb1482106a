/*
 * Shows a confirmation dialog that cannot be cancelled, with its title and icon picked by the
 * isNew flag given to newInstance. It logs a screen view to both analytics helpers when the view
 * is built and a dismiss event when Done is pressed. init creates both helpers, and the Done
 * listener uses them again.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class InsuranceInfoDialog extends DialogFragment {

    private static final String ARG_IS_NEW = "isNew";

    /**
     * Stays false when there are no arguments, so the "already" title and confirm icon are shown.
     */
    private boolean isNew;

    //region View
    private MMTextView tvTitle;
    private AppCompatImageView ivInfo;
    private MMButtonView btnDone;
    //endregion


    //Analytics
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public InsuranceInfoDialog() {
    }

    public static InsuranceInfoDialog newInstance(boolean isNew) {

        InsuranceInfoDialog fragment = new InsuranceInfoDialog();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_NEW, isNew);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AlertDialogStyle);
        // Back presses and outside taps do not close it; only the Done button dismisses it.
        setCancelable(false);

        if (getArguments() != null) {
            isNew = getArguments().getBoolean(ARG_IS_NEW);
        }
    }

    //region : Override Method
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_insurance_info, container);
        // bindViews must run before init, because init writes to the views it finds.
        bindViews(view);
        init();
        return view;
    }
    //endregion


    //region : Init Method
    private void bindViews(View view) {
        tvTitle = (MMTextView) view.findViewById(R.id.dii_tv_title);
        ivInfo = (AppCompatImageView) view.findViewById(R.id.dii_iv_info);
        btnDone = (MMButtonView) view.findViewById(R.id.dii_btn_done);
    }

    private void init() {
        // requireActivity throws if the fragment is not attached; onCreateView runs while it is
        // attached.
        analyticsHelper = new AnalyticsHelper(requireActivity());
        kpiDetailCollectHelper = new KpiDetailCollectHelper(requireActivity());

        // Logged each time the view is created, including after the fragment is re-created.
        analyticsHelper.sendScreenName("AIAInsuranceDialogScreen");
        kpiDetailCollectHelper.collectDetailKpi("AIAInsuranceDialog", "Screen_View", "AIAInsuranceDialog", "");

        // True shows the success title and icon; false shows the already title and the confirm
        // icon.
        if (isNew) {
            tvTitle.setMyanmarText(getString(R.string.lbl_insurance_dialog_success_title));
            ivInfo.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_successful));
        } else {
            tvTitle.setMyanmarText(getString(R.string.lbl_insurance_dialog_already_title));
            ivInfo.setImageDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_confirm));
        }

        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both events are recorded before dismiss runs.
                kpiDetailCollectHelper.collectDetailKpi("AIAInsuranceDialog", "Event", "AIAInsuranceDialog", "Dismiss");
                analyticsHelper.sendEvent("AIAInsuranceDialogScreen", "AIAInsuranceDialogScreen", "Dismiss", "view_item");
                dismiss();
            }
        });


    }
    //endregion
}
