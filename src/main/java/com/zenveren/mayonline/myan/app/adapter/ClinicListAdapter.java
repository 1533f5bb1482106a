/*
 * Shows a paged list of clinics as cards with logo, name, address and phone, and turns taps into
 * navigation, phone calls and tracking. Inflation and binding go through the custom hooks of
 * BaseAdapter. Each ClinicHolder keeps the ClinicModel it last received, and its click listeners
 * read that stored model when tapped, so bindClinic must have run before any tap. Taps on the card
 * or on the info area open ClinicDetailActivity with the clinic's id and name. A tap on the phone
 * area dials the first listed number or asks for the call permission. Each of these taps also
 * records a KPI entry and an analytics event keyed by the clinic id.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.hospital.ClinicDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.clinic.ClinicModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class ClinicListAdapter extends BaseAdapter {

    private Context mContext;
    private AnalyticsHelper analyticsHelper;

    public ClinicListAdapter(ArrayList<Pageable> list, Context mContext) {
        super(list);
        this.mContext = mContext;
        // The context is cast to Activity, so the adapter must be built with an Activity context;
        // any other Context throws ClassCastException here.
        analyticsHelper = new AnalyticsHelper((Activity) mContext);
    }

    /**
     * Returns no header holder, so every row comes from onCreateCustomViewHolder.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {

        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clinic_item_layout, parent, false);
        return new ClinicHolder(view);
    }

    /**
     * Left empty because this adapter never creates a header holder.
     */
    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {


    }

    /**
     * Every item bound here must be a ClinicModel and every holder a ClinicHolder, or the casts
     * throw ClassCastException.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ClinicHolder) holder).bindClinic((ClinicModel) getItemsList().get(position));

    }

    class ClinicHolder extends RecyclerView.ViewHolder {
        private CardView cv_clinic;
        private MMTextView clinicName, clinicAddress, phoneNo;
        private ImageView image;

        /**
         * Each holder gets its own KPI helper, built from the adapter's context when the holder is
         * created.
         */
        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);

        /**
         * Set by bindClinic and read by all three click listeners at tap time, so it always refers
         * to the item the recycled holder currently shows.
         */
        private ClinicModel mClinicModel;


        ClinicHolder(View itemView) {
            super(itemView);

            cv_clinic = itemView.findViewById(R.id.cv_clinic);
            image = itemView.findViewById(R.id.imgClinicLogo);
            clinicName = itemView.findViewById(R.id.tv_clinic_name);
            clinicAddress = itemView.findViewById(R.id.tv_address);
            phoneNo = itemView.findViewById(R.id.tv_phoneNo);
            LinearLayout phoneLayout = itemView.findViewById(R.id.linear_phone_call);
            LinearLayout clinicInfoLayout = itemView.findViewById(R.id.linear_info);

            cv_clinic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ClinicDetailActivity.class);
                    // ClinicDetailActivity receives the id under "clinic_id" and the name under
                    // "clinic_name"; the info-area listener below sends the same extras and the
                    // same tracking.
                    intent.putExtra("clinic_id", mClinicModel.getClinicId());
                    intent.putExtra("clinic_name", mClinicModel.getName());
                    mContext.startActivity(intent);
                    kpiDetailCollectHelper.collectDetailKpi("Hospitals", "Event", "Hospitals.Detail.Click", String.valueOf(mClinicModel.getClinicId()));
                    analyticsHelper.sendEvent(
                            "HospitalsScreen",
                            "Hospitals.Detail.Click",
                            String.valueOf(mClinicModel.getClinicId())
                            , "view_item");
                }
            });

            phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With no phone value the tap does nothing at all, not even tracking.
                    if (mClinicModel.getPhone() == null) {
                        return;
                    }
                    // Only the first comma-separated entry is dialed: for "0911,0922" the call
                    // uses "tel:0911".
                    String phoneNoArray[] = mClinicModel.getPhone().split(",");
                    // Without the CALL_PHONE grant this only requests it with request code 1 and
                    // does not dial; the user must tap again after granting. The KPI and analytics
                    // calls below run in both cases.
                    if (checkPermission()) {
                        Intent callIntent = new Intent(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phoneNoArray[0]));
                        mContext.startActivity(callIntent);
                    } else {
                        ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                    kpiDetailCollectHelper.collectDetailKpi("Hospitals", "Event", "Hospitals.Call.Click", String.valueOf(mClinicModel.getClinicId()));
                    analyticsHelper.sendEvent(
                            "HospitalsScreen",
                            "Hospitals.Call.Click",
                            String.valueOf(mClinicModel.getClinicId())
                            , "view_item");
                }
            });

            clinicInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ClinicDetailActivity.class);
                    intent.putExtra("clinic_id", mClinicModel.getClinicId());
                    intent.putExtra("clinic_name", mClinicModel.getName());
                    mContext.startActivity(intent);

                    kpiDetailCollectHelper.collectDetailKpi("Hospitals", "Event", "Hospitals.Detail.Click", String.valueOf(mClinicModel.getClinicId()));
                    analyticsHelper.sendEvent(
                            "HospitalsScreen",
                            "Hospitals.Detail.Click",
                            String.valueOf(mClinicModel.getClinicId())
                            , "view_item");
                }
            });

        }

        void bindClinic(ClinicModel clinicModel) {
            this.mClinicModel = clinicModel;
            // A null or empty photo hides the logo. Otherwise the photo value is appended to the
            // fixed base URL, and the view is made visible again in case a recycled row had hidden
            // it.
            if (!TextUtils.isEmpty(mClinicModel.getPhoto())) {
                image.setVisibility(View.VISIBLE);

                GlideApp.with(mContext)
                        .load("http://photos.example/clinic/" + mClinicModel.getPhoto())
                        .into(image);
            } else {
                image.setVisibility(View.GONE);
            }

            clinicName.setMyanmarText(String.valueOf(mClinicModel.getName()));
            // The address line is built only when the Myanmar address is present: it joins that
            // address, the township and the state/division, with the same separator escape and a
            // space between each.
            if (mClinicModel.getAddressMyanmar() != null) {
                clinicAddress.setMyanmarText(mClinicModel.getAddressMyanmar()
                        + "\u104a " + mClinicModel.getTownship() + "\u104a " + mClinicModel.getStateDivision());
            } else {
                clinicAddress.setMyanmarText("");
            }

            // Each text field is written in both branches, so a recycled row never keeps the
            // previous clinic's phone or address.
            if (mClinicModel.getPhone() != null) {
                phoneNo.setMyanmarText(mClinicModel.getPhone());
            } else {
                phoneNo.setMyanmarText("");
            }

        }

        // Whether the CALL_PHONE permission is granted
        private boolean checkPermission() {
            int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE);
            return result == PackageManager.PERMISSION_GRANTED;
        }
    }
}
