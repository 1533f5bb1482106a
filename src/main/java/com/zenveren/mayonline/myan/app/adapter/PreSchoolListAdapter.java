/*
 * Lists preschools with photo, name, address and phone, and lets the user open a school's detail
 * screen or call its first number. Rows come from the base adapter's item list, and each position
 * is cast to PreSchoolModel; this class only supplies the item holder and no header. A tap on the
 * card or the info area starts the detail activity with the school id and name, and logs the same
 * event to both the KPI and analytics helpers. The call area dials directly when the call
 * permission is granted, and otherwise requests it.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.preSchool.PreSchoolDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.pre_school.PreSchoolModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class PreSchoolListAdapter extends BaseAdapter {
    private Context mContext;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    /**
     * The context must be an Activity. It is cast here for the analytics helper and later for the
     * permission request, so any other context throws ClassCastException.
     */
    public PreSchoolListAdapter(ArrayList<Pageable> data, Context mContext) {
        super(data);
        this.mContext = mContext;
        analyticsHelper = new AnalyticsHelper((Activity) mContext);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this.mContext);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pre_school_item, parent, false);

        return new PreSchoolHolder(view);
    }

    /**
     * Every item at a bound position must be a PreSchoolModel; any other Pageable in the list
     * would fail this cast.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PreSchoolHolder) holder).bindPreSchool((PreSchoolModel) getItemsList().get(position));
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * No header holder is created, which matches the empty header bind method above.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup viewGroup, int i) {
        return null;
    }

    class PreSchoolHolder extends RecyclerView.ViewHolder {
        /**
         * The model last bound to this row; all three click listeners, set once in the
         * constructor, read it at tap time.
         */
        private PreSchoolModel preSchoolModel;
        private CardView cvPreSchool;
        private AppCompatImageView preSchoolPhoto;
        private MMTextView preSchoolName, preSchoolAddress, preSchoolPhoneNo;
        private LinearLayout llPreSchoolPhoneNo;

        PreSchoolHolder(View itemView) {
            super(itemView);
            cvPreSchool = itemView.findViewById(R.id.cv_preSchool);
            preSchoolPhoto = itemView.findViewById(R.id.imgPreSchoolLogo);
            preSchoolName = itemView.findViewById(R.id.tv_preSchool_name);
            preSchoolAddress = itemView.findViewById(R.id.tv_preSchool_address);
            preSchoolPhoneNo = itemView.findViewById(R.id.tv_preSchool_phoneNo);
            llPreSchoolPhoneNo = itemView.findViewById(R.id.ll_preSchool_phNo);
            LinearLayout llPhoneCall = itemView.findViewById(R.id.linear_preSchool_phone_call);
            LinearLayout llInfo = itemView.findViewById(R.id.linear_preSchool_info);


            // The card and the info area start the same detail screen with the same extras and log
            // the same event.
            cvPreSchool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, PreSchoolDetailActivity.class);
                    i.putExtra("preSchool_id", preSchoolModel.getId());
                    i.putExtra("preSchool_name", preSchoolModel.getName());
                    mContext.startActivity(i);
                    kpiDetailCollectHelper.collectDetailKpi("Preschool", "Event", "PreSchool.Detail.Click", String.valueOf(preSchoolModel.getId()));
                    analyticsHelper.sendEvent("PreSchoolScreen", "PreSchool.Detail.Click", String.valueOf(preSchoolModel.getId()), "view_item");
                }
            });

            llPhoneCall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(preSchoolModel.getPhoneNo())) {
                        // Only the first of several comma-separated numbers is dialled
                        String[] phoneList = preSchoolModel.getPhoneNo().split(",");

                        // Without the permission, the call is not placed; permission is requested
                        // with request code 1 instead. The KPI and analytics events below are
                        // logged in both cases.
                        if (checkPermission()) {
                            Intent callIntent = new Intent(Intent.ACTION_CALL);
                            callIntent.setData(Uri.parse("tel:" + phoneList[0]));

                            mContext.startActivity(callIntent);

                        } else {
                            ActivityCompat.requestPermissions((Activity) mContext, new String[]{android.Manifest.permission.CALL_PHONE}, 1);
                        }
                        kpiDetailCollectHelper.collectDetailKpi("Preschool", "Event", "PreSchool.Call.Click", String.valueOf(preSchoolModel.getId()));
                        analyticsHelper.sendEvent("PreSchoolScreen", "PreSchool.Call.Click", String.valueOf(preSchoolModel.getId()), "view_item");
                    } else
                        Toast.makeText(itemView.getContext(), "School Phone Number not provided.", Toast.LENGTH_SHORT).show();
                }
            });
            llInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, PreSchoolDetailActivity.class);
                    i.putExtra("preSchool_id", preSchoolModel.getId());
                    i.putExtra("preSchool_name", preSchoolModel.getName());
                    mContext.startActivity(i);
                    kpiDetailCollectHelper.collectDetailKpi("Preschool", "Event", "PreSchool.Detail.Click", String.valueOf(preSchoolModel.getId()));
                    analyticsHelper.sendEvent("PreSchoolScreen", "PreSchool.Detail.Click", String.valueOf(preSchoolModel.getId()), "view_item");
                }
            });
        }

        /**
         * Compares against 0, the value of PackageManager.PERMISSION_GRANTED.
         */
        private boolean checkPermission() {
            return ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) == 0;
        }

        /**
         * Each branch sets visibility both ways, so a recycled row never keeps the previous
         * school's photo or phone layout.
         */
        void bindPreSchool(PreSchoolModel preSchoolModel) {
            this.preSchoolModel = preSchoolModel;
            if (!TextUtils.isEmpty(preSchoolModel.getPhoto())) {
                preSchoolPhoto.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(preSchoolModel.getPhoto()).into(preSchoolPhoto);
            } else {
                preSchoolPhoto.setVisibility(View.GONE);
            }
            preSchoolName.setMyanmarText(String.valueOf(preSchoolModel.getName()));
            // Address, township and state/division are joined with a separator only when the
            // Myanmar address is non-empty. Otherwise the address line is cleared, even if
            // township and state are present.
            if (!TextUtils.isEmpty(preSchoolModel.getAddressInMyanmar())) {
                preSchoolAddress.setMyanmarText(preSchoolModel.getAddressInMyanmar() + "၊ " + preSchoolModel.getTownShip() + "၊ " + preSchoolModel.getStateDivision());
            } else {
                preSchoolAddress.setMyanmarText("");
            }
            if (!TextUtils.isEmpty(preSchoolModel.getPhoneNo())) {
                llPreSchoolPhoneNo.setVisibility(View.VISIBLE);
                preSchoolPhoneNo.setMyanmarText(preSchoolModel.getPhoneNo());
            } else {
                llPreSchoolPhoneNo.setVisibility(View.GONE);
            }

        }
    }
}
