/*
 * Offers an in-app survey in a dialog that back presses and outside touches cannot close. The
 * survey model comes from the fragment arguments and is read when the view is built. The open
 * button swaps this dialog for an InAppSurveyQuestionDialog built from the model's survey ID and
 * question list. The close button just dismisses.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.news_feed.InAppSurveyModel;

import mm.technomation.mmtext.MMTextView;

public class SurveyWelcomeDialog extends DialogFragment {

    /**
     * Bundle key under which newInstance stores the survey model and init reads it back.
     */
    private static final String ARG_IN_APP_SURVEY_MODEL = "arg_in_app_survey_model";

    private MMTextView btnOpen;
    private MMTextView btnClose;
    private InAppSurveyModel inAppSurveyModel;

    public static SurveyWelcomeDialog newInstance(InAppSurveyModel inAppSurveyModel) {
        SurveyWelcomeDialog fragment = new SurveyWelcomeDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_IN_APP_SURVEY_MODEL, inAppSurveyModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Style);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_survey_welcome, container, false);
        bindViews(view);
        init();
        return view;
    }

    private void bindViews(View view) {
        this.btnOpen = view.findViewById(R.id.dsw_open);
        this.btnClose = view.findViewById(R.id.dsw_close);
    }

    private void init() {
        // Assumes the arguments exist, as newInstance always sets them.
        this.inAppSurveyModel = getArguments().getParcelable(ARG_IN_APP_SURVEY_MODEL);

        this.btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no questions, the tap does nothing and this dialog stays open.
                if (inAppSurveyModel.getInAppSurveyQuestionList() == null || inAppSurveyModel.getInAppSurveyQuestionList().isEmpty())
                    return;

                // Dismisses first, then shows the question dialog through the activity's fragment
                // manager, since this fragment is on its way out.
                SurveyWelcomeDialog.this.dismiss();
                InAppSurveyQuestionDialog dialog = InAppSurveyQuestionDialog.newInstance(inAppSurveyModel.getSurveyId(), inAppSurveyModel.getInAppSurveyQuestionList());
                // The class name serves as the fragment tag for the new dialog.
                dialog.show(getActivity().getSupportFragmentManager(), dialog.getClass().getName());
            }
        });

        this.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SurveyWelcomeDialog.this.dismiss();
            }
        });
    }
}
