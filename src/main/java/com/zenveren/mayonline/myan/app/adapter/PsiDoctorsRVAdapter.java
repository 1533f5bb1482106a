/*
 * Shows doctors as cards with title and name plus an optional main specialty. Tapping a card
 * records a KPI event and an analytics event, then opens the doctor details screen with the
 * doctor's id. Items are cast to PsiDoctorModel, and no header view is built. The context must be
 * an Activity because the constructor casts it to one.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorDetailsActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.doctor.PsiDoctorModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class PsiDoctorsRVAdapter extends BaseAdapter {

    private Context mContext;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    public PsiDoctorsRVAdapter(Context mContext, ArrayList<Pageable> itemList) {
        super(itemList);
        this.mContext = mContext;
        kpiDetailCollectHelper = new KpiDetailCollectHelper(mContext);
        // Casting to Activity makes any other Context throw ClassCastException when the adapter is
        // created.
        analyticsHelper = new AnalyticsHelper((Activity) mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.psi_doctor_item, parent, false);
        return new DoctorHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        DoctorHolder doctorHolder = (DoctorHolder) holder;
        // Every item position must hold a PsiDoctorModel for this cast to succeed.
        final PsiDoctorModel doctor = (PsiDoctorModel) getItemsList().get(position);
        doctorHolder.bindDoctor(doctor);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        // No header holder is built, and the header bind hook below does nothing.
        return null;
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private class DoctorHolder extends RecyclerView.ViewHolder {

        private CardView cv_doctor;
        private MMTextView tv_doctor_name;
        private MMTextView tv_specialty;


        private DoctorHolder(View itemView) {
            super(itemView);
            cv_doctor = itemView.findViewById(R.id.cv_doctor);
            tv_doctor_name = itemView.findViewById(R.id.tv_doctor_name);
            tv_specialty = itemView.findViewById(R.id.tv_specialty);
        }

        void bindDoctor(final PsiDoctorModel doctor) {


            // Title and name are joined with one space; for example "Dr" and "Aye" give "Dr Aye".
            tv_doctor_name.setMyanmarText(doctor.getTitle() + " " + doctor.getDoctorName());

            // A null, empty or whitespace-only specialty collapses the view, so a recycled card
            // never shows an earlier doctor's specialty.
            if (doctor.getMainSpecialty() != null && !TextUtils.isEmpty(doctor.getMainSpecialty().trim())) {
                tv_specialty.setVisibility(View.VISIBLE);
                tv_specialty.setMyanmarText(doctor.getMainSpecialty());
            } else {
                tv_specialty.setVisibility(View.GONE);

            }


            // The listener is replaced on each bind so the captured doctor is always the one bound
            // last.
            cv_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both events carry the doctor id as a string and are sent before the details
                    // screen starts.
                    kpiDetailCollectHelper.collectDetailKpi("DoctorLocatorList", "Event", "DoctorLocatorList.Select", String.valueOf(doctor.getPsiDoctorId()));
                    analyticsHelper.sendEvent("DoctorLocatorListScreen", "DoctorLocatorList.Select",String.valueOf(doctor.getPsiDoctorId()), "view_item");
                    Intent intent = new Intent(mContext, DoctorDetailsActivity.class);
                    // Only the id is passed, under "doctor_id".
                    intent.putExtra("doctor_id", doctor.getPsiDoctorId());
                    mContext.startActivity(intent);
                }
            });
        }
    }


}
