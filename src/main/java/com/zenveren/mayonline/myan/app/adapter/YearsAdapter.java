/*
 * Supplies Integer years to a spinner. The closed view and the drop-down rows are both built by
 * myGetView, which writes each year in Myanmar digits using NumConvertHelper. Rows are reused
 * whenever a convertView is passed in.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;

import mm.technomation.mmtext.MMTextView;

public class YearsAdapter extends ArrayAdapter<Integer> {

    private int mLayoutResourceId;
    private Context mContext;

    public YearsAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mLayoutResourceId = resource;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return myGetView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return myGetView(position, convertView, parent);
    }

    private View myGetView(int position, View convertView, ViewGroup parent) {
        View row = convertView;

        // The Integer item is unboxed here, so a null entry in the adapter throws
        // NullPointerException.
        int currentYear = getItem(position);

        if (row == null) {
            // Requires an Activity context, otherwise this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(mLayoutResourceId, parent, false);
        }

        // Tags the row with the year it shows, and the tag is refreshed each time the row is
        // reused.
        row.setTag(currentYear);

        MMTextView tvYear = (MMTextView) row.findViewById(R.id.tv_years);
        tvYear.setMyanmarText(NumConvertHelper.getMyanmarNum(currentYear) );
        return row;
    }
}
