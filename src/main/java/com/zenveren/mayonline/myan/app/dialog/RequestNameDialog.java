/*
 * Shows a name-entry dialog with a bouncing Enter button and passes the trimmed name to a
 * listener. newInstance stores the cancelable flag in the arguments, and onCreate reads it back.
 * onCreateView inflates the layout and wires the views through init. When Enter is tapped with
 * non-empty text, Zawgyi-encoded input is converted to Unicode before it reaches the listener, and
 * then the dialog closes. Empty text keeps the dialog open and shows an error on the field.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;
import com.zenveren.mayonline.myan.app.customui.EditTextTint;

import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

public class RequestNameDialog extends DialogFragment implements View.OnClickListener {

    private static final String ARG_IS_CANCELABLE = "arg_is_cancelable";
    private LinearLayout btnEnter;
    private EditText etName;
    private OnRequestNameDialogListener listener;



    /**
     * Puts the flag in the arguments so it survives when the fragment is re-created; onCreate
     * reads it back.
     */
    public static RequestNameDialog newInstance(boolean isCancelable){
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_CANCELABLE, isCancelable);
        RequestNameDialog requestNameDialog = new RequestNameDialog();
        requestNameDialog.setArguments(args);
        return requestNameDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EditTextDialogStyle);
        // Relies on the arguments set by newInstance; a missing key falls back to false, which
        // makes the dialog non-cancelable.
        boolean isCancelable = getArguments().getBoolean(ARG_IS_CANCELABLE, false);
        setCancelable(isCancelable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_request_name, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        etName = (EditText) view.findViewById(R.id.dialog_request_name_et_name);
        btnEnter = (LinearLayout) view.findViewById(R.id.dialog_request_name_btn_enter);
        // Focusing the field and setting SOFT_INPUT_STATE_VISIBLE asks the window to open the
        // keyboard on the name field as soon as the dialog shows.
        etName.requestFocus();
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        // If tinting fails, only the accent cursor colour is lost; the error is logged and setup
        // continues.
        try {
            EditTextTint.applyColor(etName, ContextCompat.getColor(getContext(), R.color.color_accent),getActivity());
        } catch (EditTextTint.EditTextTintError e) {
            Log.e("WPA_REQUEST_NAME", "init(RequestName): unable to change cursor bubble color", e);
        }
        btnEnter.setOnClickListener(this);
        //animation.....
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.button_bounce);
        BounceInterpolator interpolator = new BounceInterpolator(0.2, 20);
        myAnim.setInterpolator(interpolator);
        btnEnter.startAnimation(myAnim);
    }


    @Override
    public void onClick(View v) {
        if (v == btnEnter) {
            // Trimming first means input made only of spaces counts as empty and is rejected.
            String name = etName.getText().toString().trim();
            if(TextUtils.isEmpty(name)){
                etName.setError("Name is required");
                etName.requestFocus();
            }else{
                // Names typed in the Zawgyi encoding are converted with Rabbit.zg2uni, so the
                // listener receives Unicode text.
                if(MyanmarZawgyiConverter.isZawgyiEncoded(name)){
                    name = Rabbit.zg2uni(name);
                }
                // Requires a listener set through setListener beforehand; it is called before
                // dismiss.
                listener.onEnterClicked(name);
                dismiss();
            }
        }
    }


    public void setListener(OnRequestNameDialogListener listener) {
        this.listener = listener;
    }

    public interface OnRequestNameDialogListener {
        void onEnterClicked(String name);
    }

}
