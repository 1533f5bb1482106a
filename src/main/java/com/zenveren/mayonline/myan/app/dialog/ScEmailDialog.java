/*
 * Collects an email address and asks the server, through Retrofit, to send the item named in the
 * arguments to that address. onCreate reads the name and the isAllSend flag. onCreateView binds
 * the views, and init restores the saved address and save choice from SharePreferenceManager and
 * wires the buttons. Send validates the address and updates the stored address; sendDataFromServer
 * then picks one of two service calls by isAllSend and shows a progress dialog until the reply.
 * The dialog is not cancelable, so it closes only through Cancel or when a reply or failure
 * arrives.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.ServiceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.TextHelper;

import mm.technomation.mmtext.MMEditText;
import mm.technomation.mmtext.MMTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScEmailDialog extends DialogFragment {

    private static final String ARG_SUB_ARTICLE_NAME = "name";
    private static final String ARG_IS_ALL_SEND = "isAllSend";

    private static final String TAG = "ScEmailDialog";

    private MMEditText etEmail;
    private MMTextView btnSend,btnCancel;
    private AppCompatCheckBox cbScSave;
    /**
     * email is filled by isValidateEmail and read by sendDataFromServer; name comes from the
     * arguments.
     */
    private String email,name;
    private boolean isAllSend=false;

    private ServiceHelper.ApiService service;
    private AppProgressDialog appProgressDialog;

    public static ScEmailDialog newInstance(String name, boolean isAllSend) {
        ScEmailDialog emailDialog = new ScEmailDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SUB_ARTICLE_NAME, name);
        args.putBoolean(ARG_IS_ALL_SEND, isAllSend);
        emailDialog.setArguments(args);
        return emailDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EditTextDialogStyle);
        // Back presses and outside touches are ignored; Cancel and the send callbacks are the only
        // ways to close the dialog.
        setCancelable(false);
        if (getArguments() != null) {
            name = getArguments().getString(ARG_SUB_ARTICLE_NAME);
            isAllSend = getArguments().getBoolean(ARG_IS_ALL_SEND);
            Log.d(TAG, "name: " + name + " isAllSend: " + isAllSend);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sc_email, container, false);
        bindViews(view);
        init();
        return view;
    }

    private void bindViews(View view) {
        etEmail = (MMEditText) view.findViewById(R.id.dialog_sc_et_mail);
        btnSend = (MMTextView) view.findViewById(R.id.dialog_sc_btn_send);
        btnCancel = (MMTextView) view.findViewById(R.id.dialog_sc_btn_cancel);
        cbScSave = view.findViewById(R.id.cb_sc_save);
    }

    private void init() {
        // The progress dialog, the API client and the preferences are all built from the activity,
        // so init needs the fragment attached.
        appProgressDialog = new AppProgressDialog(requireActivity());
        appProgressDialog.setMessage(getString(R.string.txt_loading));
        service = ServiceHelper.getClient(requireActivity());

        SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(requireActivity());
        if(sharePreferenceManager.isSave()) {
            cbScSave.setChecked(true);
        }else{
            cbScSave.setChecked(false);
        }
        // Prefills the field with the stored address, or clears it when none is stored.
        if(!TextUtils.isEmpty(sharePreferenceManager.getScEmail())) {
            etEmail.setText(sharePreferenceManager.getScEmail());
        }else {
            etEmail.setText("");
        }

        // The save choice is written to preferences as soon as the box is toggled, not only on
        // Send.
        cbScSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cbScSave.isChecked()) {
                    sharePreferenceManager.setSave(true);
                }else {
                    sharePreferenceManager.setSave(false);
                }
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With saving on, the validated address is stored. With saving off, the stored
                // address is cleared, so unticking the box and then sending forgets a previously
                // saved address.
                if (isValidateEmail()) {
                    if(sharePreferenceManager.isSave()) {
                      sharePreferenceManager.setScEmail(email);
                    }else {
                        sharePreferenceManager.setScEmail("");
                    }
                    sendDataFromServer();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Reads the field into email as a side effect and returns whether it matches
     * Patterns.EMAIL_ADDRESS. An empty field and a malformed one each get their own toast. For
     * example, "a@b" has no dot in its domain, so it does not match and the method returns false.
     */
    private boolean isValidateEmail() {
        email = TextHelper.getEditTextContent(etEmail);
        if(!TextUtils.isEmpty(email)) {
            if(Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                return true;
            }else {
                Toast.makeText(getActivity(), "Please enter validate email", Toast.LENGTH_SHORT).show();
                return false;
            }
        }else {
            Toast.makeText(getActivity(), "Please enter your email", Toast.LENGTH_SHORT).show();
                return false;
        }
    }

    private void sendDataFromServer() {
        appProgressDialog.show();
        Call<String> call;
        // isAllSend picks the endpoint; both calls take the same email and name.
        if(isAllSend){
            call =  service.sendScEmail4All(email, name);
            Log.i(TAG, "sendDataFromServer: "+name);
        }else{
            call = service.sendScEmail(email, name);
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                // A successful HTTP reply counts as sent only when the body equals "Success"
                // exactly. Any other body, including a null one, gives the failure toast.
                if (response.isSuccessful()) {
                    appProgressDialog.dismiss();
                    dismiss();
                    String  status = response.body();
                    if (TextUtils.equals(status,"Success")) {
                        Toast.makeText(requireActivity(), "Email sent successfully.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(requireActivity(), "Failed to send email.", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // A non-success HTTP status is treated like a failed send.
                    appProgressDialog.dismiss();
                    dismiss();
                    Toast.makeText(requireActivity(), "Failed to send email.", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // Network or conversion errors land here; the error is logged before the same
                // failure toast is shown.
                Log.e(TAG, "onFailure: Email Sent Fail!", t);
                Toast.makeText(requireActivity(), "Failed to send email.", Toast.LENGTH_SHORT).show();
                appProgressDialog.dismiss();
                dismiss();
            }
        });
    }
}
