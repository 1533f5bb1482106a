/*
 * Lists hotline telephones in a dialog and places a call when one is tapped. newInstance stores
 * the list in the arguments, onCreate reads it back, and init passes it to HotLineRVAdapter with
 * this dialog as its listener. A tap arrives in onHotLineClicked, which ignores empty numbers,
 * calls callHotLine, and then logs the same number to both the analytics helper and the KPI
 * helper. callHotLine dials directly only when CALL_PHONE is granted; otherwise it asks for that
 * permission.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.HotLineRVAdapter;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.DividerItemDecoration;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.telemedicine.Telephone;

import java.util.ArrayList;

/**
 * TeleMedicineScreen hotline telephone number.
 */
public class HotLineCallDialog extends DialogFragment implements HotLineRVAdapter.OnHotLineListener {

    /**
     * Bundle key shared by newInstance, which writes the list, and onCreate, which reads it.
     */
    private static final String ARG_TELEPHONES = "arg_telephones";
    private ArrayList<Telephone> telephones;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public HotLineCallDialog() {
        // requires empty constructor
    }

    /**
     * The list travels in the arguments rather than a field so that it is restored when the system
     * recreates the fragment through the empty constructor.
     */
    public static HotLineCallDialog newInstance(ArrayList<Telephone> telephones) {
        HotLineCallDialog instance = new HotLineCallDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_TELEPHONES, telephones);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialogStyle);

        // Assumes the dialog was created by newInstance; without arguments getArguments() returns
        // null and this line throws.
        telephones = getArguments().getParcelableArrayList(ARG_TELEPHONES);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hotline_call, container);

        init(view);
        return view;
    }

    private void init(View view) {
        RecyclerView rv = view.findViewById(R.id.dialog_hotline_call_rv);
        analyticsHelper = new AnalyticsHelper(getActivity());
        kpiDetailCollectHelper = new KpiDetailCollectHelper(getActivity());

        HotLineRVAdapter adapter = new HotLineRVAdapter(telephones);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.setListener(this);
        rv.setAdapter(adapter);
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }


    @Override
    public void onHotLineClicked(String phoneNumber) {
        // Both null and "" are skipped, so they produce no call, no analytics event and no KPI
        // entry.
        if (!TextUtils.isEmpty(phoneNumber)) {
            callHotLine(phoneNumber);
            // The events are sent whether or not a call was placed, including taps that only
            // brought up the permission request.
            analyticsHelper.sendEvent(
                    "TeleMedicineScreen",
                    "TeleMedicine.HotLine", phoneNumber, "select_content");

            kpiDetailCollectHelper.collectDetailKpi("Telemedicine", "Event",
                "Telemedicine.HotLine", phoneNumber);
        }
    }

    private void callHotLine(String phoneNumber) {
        if (checkPermission()) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // Surrounding whitespace is trimmed, so " 123 " becomes the URI tel:123.
            intent.setData(Uri.parse("tel:" + phoneNumber.trim()));
            startActivity(intent);
        } else {
            // When permission is missing, a tap only shows the system request with request code 1.
            // Nothing here places the call after the user grants it, so the user has to tap the
            // number again.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.CALL_PHONE},
                    1);
        }
    }

    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);
        return result == PackageManager.PERMISSION_GRANTED;
    }
}
