/*
 * Shows a non-cancelable daily to-do prompt whose text and buttons depend on an int state passed
 * through newInstance. newInstance stores the state in the fragment arguments, and onCreate reads
 * it back. onCreateView inflates the layout, binds the views, then lets init fill in the text and
 * wire the buttons. Both buttons store an "AppOpen" DailyTodo dated now before dismissing, and the
 * open button also launches DailyTodoActivity.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.dailyTodo.DailyTodoActivity;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.models.dailyTodo.DailyTodo;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class DailyTodoDialog extends DialogFragment {

    private MMTextView tvTitle, tvDes;
    private MMButtonView btnClose, btnOpen;
    private DailyTodoDbAccess dailyTodoDbAccess;
    private MyDateHelper myDateHelper;
    /**
     * State read from the arguments: 0 means the to-do is still open, and any other value is
     * treated as completed.
     */
    private int todoState;
    private static final String ARG_TO_DO_STATE = "arg_to_do_state";

    public DailyTodoDialog() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the constructor so the state lives in the arguments Bundle, which the
     * framework restores when it re-creates the fragment through the empty constructor.
     */
    public static DailyTodoDialog newInstance(int toDoState) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TO_DO_STATE, toDoState);
        DailyTodoDialog fragment = new DailyTodoDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.Dialog_Style);
        // Back presses and outside touches do not close the dialog, so it ends only through one of
        // its two buttons.
        setCancelable(false);
        // Arguments are expected to be present, which holds when the dialog comes from
        // newInstance.
        todoState = getArguments().getInt(ARG_TO_DO_STATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_daily_todo_dialog, container, false);

        bindViews(rootView);
        // init reads the view fields, so bindViews must run first.
        init();

        return rootView;
    }

    private void bindViews(View rootView) {
        tvTitle = rootView.findViewById(R.id.dailyTodo_tvTitle);
        tvDes = rootView.findViewById(R.id.dailyTodo_tvDesc);

        btnOpen = rootView.findViewById(R.id.imgv_open);
        btnClose = rootView.findViewById(R.id.imgv_close);
    }

    private void init() {

        dailyTodoDbAccess = new DailyTodoDbAccess(getActivity());

        myDateHelper = new MyDateHelper();

        // Example: newInstance(0) shows the title and description with the open button, while
        // newInstance(1) shows the completion strings and hides that button.
        if (todoState == 0) {
            tvTitle.setMyanmarText(getString(R.string.lbl_dialog_title));
            tvDes.setMyanmarText(getString(R.string.lbl_dialog_desc));
            btnOpen.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setMyanmarText(getString(R.string.lbl_dialog_title_compete));
            tvDes.setMyanmarText(getString(R.string.lbl_dialog_desc_complete));
            btnOpen.setVisibility(View.GONE);
        }

        btnOpen.setOnClickListener(v -> {
            appOpenTodo();

            Intent i = new Intent(getActivity(), DailyTodoActivity.class);
            // The request is started on the host activity, so the result for request code 24
            // reaches that activity's onActivityResult, not this fragment.
            getActivity().startActivityForResult(i, 24);
            dismiss();
        });

        btnClose.setOnClickListener(v -> {
            appOpenTodo();
            dismiss();
        });

    }

    //Save daily todo to DB
    private void appOpenTodo() {
        // Builds a DailyTodo with task "AppOpen" and the current date from MyDateHelper, then
        // passes it to DailyTodoDbAccess.addDailyTodo; both button handlers call this.
        DailyTodo dailyTodo = new DailyTodo();
        dailyTodo.setTask("AppOpen");
        dailyTodo.setDate(myDateHelper.getNowDate());
        dailyTodoDbAccess.addDailyTodo(dailyTodo);
    }


}
