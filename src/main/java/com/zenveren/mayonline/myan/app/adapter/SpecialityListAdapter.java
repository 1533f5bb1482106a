/*
 * Shows doctor specialties as selectable cards and records the chosen ones in the static
 * selected_text list. Each card's icon comes from a drawable looked up by name: s_ followed by the
 * specialty value, with _h added when the item is checked. Tapping a card flips the model's
 * checked flag, swaps the icon and tick, adds or removes the model in selected_text, and shows the
 * search button in DoctorSpecialityActivity only while that list is non-empty.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.doctorLocator.DoctorSpecialityActivity;
import com.zenveren.mayonline.myan.app.models.DoctorSpecialtyModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class SpecialityListAdapter extends ArrayAdapter<DoctorSpecialtyModel> {

    private Context mContext;
    private int mLayoutResourceId;
    /**
     * Static, so it is shared with other classes. Each new adapter replaces it with a fresh empty
     * list.
     */
    public static ArrayList<DoctorSpecialtyModel> selected_text;

    public SpecialityListAdapter (Context mContext, int layoutResourceId)
    {
        super(mContext, layoutResourceId);
        this.mContext = mContext;
        mLayoutResourceId = layoutResourceId;
        selected_text = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        return myGetView(position,convertView,parent);
    }


    private View myGetView(int position, View convertView, ViewGroup parent)
    {
        final DoctorSpecialtyModel currentItem = getItem(position);

        if(convertView == null)
            convertView = ((Activity)mContext).getLayoutInflater().inflate(mLayoutResourceId, parent, false);

        convertView.setTag(currentItem);
        CardView cvSpecialty = (CardView) convertView.findViewById(R.id.cv_specialty);
        final ImageView imgv_specialty = (ImageView) convertView.findViewById(R.id.imgv_specialty);
        final ImageView imgv_select = (ImageView) convertView.findViewById(R.id.imgv_select);
        MMTextView tvSpecialty = (MMTextView) convertView.findViewById(R.id.tv_specialty);

        if(currentItem.isChecked()) {
            // Example: specialty value 4 loads s_4_h when checked and s_4 otherwise, resolved by
            // name in this app's package at runtime.
            imgv_specialty.setImageResource(mContext.getResources().getIdentifier("s_"+currentItem.getSpecialtyValue()+"_h", "drawable", mContext.getPackageName()));
            imgv_select.setVisibility(View.VISIBLE);
        }else {
            imgv_specialty.setImageResource(mContext.getResources().getIdentifier("s_"+currentItem.getSpecialtyValue(), "drawable", mContext.getPackageName()));
            imgv_select.setVisibility(View.GONE);
        }

        tvSpecialty.setMyanmarText(currentItem.getSpecialtyText());

        // A new listener is set on every getView and captures this call's currentItem, so a reused
        // card always toggles the item it currently shows.
        cvSpecialty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checked flag lives on the model, so it outlasts row recycling and is what
                // later getView calls read.
                if (currentItem.isChecked() == true) {
                    currentItem.setChecked(false);
                } else {
                    currentItem.setChecked(true);
                }

                if (currentItem.isChecked()) {
                    imgv_select.setVisibility(View.VISIBLE);
                    imgv_specialty.setImageResource(mContext.getResources().getIdentifier("s_" + currentItem.getSpecialtyValue() + "_h", "drawable", mContext.getPackageName()));
                    // After an add the list holds at least one entry, so this branch always shows
                    // the button. DoctorSpecialityActivity.btn_search must already refer to a
                    // view.
                    selected_text.add(currentItem);

                    if (selected_text.size() != 0) {
                        DoctorSpecialityActivity.btn_search.setVisibility(View.VISIBLE);
                    } else {
                        DoctorSpecialityActivity.btn_search.setVisibility(View.GONE);
                    }

                } else {
                    imgv_select.setVisibility(View.GONE);
                    imgv_specialty.setImageResource(mContext.getResources().getIdentifier("s_" + currentItem.getSpecialtyValue(), "drawable", mContext.getPackageName()));
                    // remove matches by the model's equals and drops a single entry. Once the last
                    // entry is gone, the search button is hidden.
                    selected_text.remove(currentItem);

                    if (selected_text.size() != 0) {
                        DoctorSpecialityActivity.btn_search.setVisibility(View.VISIBLE);
                    } else {
                        DoctorSpecialityActivity.btn_search.setVisibility(View.GONE);
                    }
                }
            }
        });

        return convertView;
    }
}
