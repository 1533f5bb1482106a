/*
 * An ArrayAdapter of integers that renders each number in Myanmar digits, both in the closed view
 * and in the drop-down list, because getView and getDropDownView share myGetView, which reuses the
 * recycled row or inflates the given layout.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;

import mm.technomation.mmtext.MMTextView;

public class DaysAdapter extends ArrayAdapter<Integer> {

    private Context mContext;
    private int mLayoutResourceId;

    public DaysAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        mContext = context;
        mLayoutResourceId = layoutResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return myGetView(position, convertView, parent);
    }

    @Override
    public @NonNull
    View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return myGetView(position, convertView, parent);
    }

    private View myGetView(int position, View convertView, ViewGroup parent) {
        // getItem returns an Integer that is unboxed here, so a null item would throw.
        int itemID = getItem(position);
        View row = convertView;

        if (row == null) {
            // Inflation goes through the Activity's inflater, so the context given to the
            // constructor must be an Activity.
            row = ((Activity) mContext).getLayoutInflater().inflate(mLayoutResourceId, parent, false);
        }
        // The tag holds the raw number, e.g. 7, while the text shows NumConvertHelper's Myanmar
        // form of it; the layout must contain an MMTextView with id tv_days.
        row.setTag(itemID);

        MMTextView item = row.findViewById(R.id.tv_days);
        item.setMyanmarText(NumConvertHelper.getMyanmarNum(itemID));

        return row;
    }
}
