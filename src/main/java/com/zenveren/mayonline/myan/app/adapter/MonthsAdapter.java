package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMTextView;

/**
 * Spinner adapter over month numbers 1 to 12, shown as Myanmar month names. Items stay plain
 * Integers, so getItem and getSelectedItem give the month number (5 prints as "5"), which callers
 * put into dates. The layout must contain tv_months, and items are added after construction.
 */
public class MonthsAdapter extends ArrayAdapter<Integer> {

    /**
     * Index 0 is January, so month m is MONTH_NAMES[m - 1].
     */
    private static final String[] MONTH_NAMES = {
            "\u1007\u1014\u103a\u1014\u101d\u102b\u101b\u102e",
            "\u1016\u1031\u1016\u1031\u102c\u103a\u101d\u102b\u101b\u102e",
            "\u1019\u1010\u103a",
            "\u1027\u1015\u103c\u102e",
            "\u1019\u1031",
            "\u1007\u103d\u1014\u103a",
            "\u1007\u1030\u101c\u102d\u102f\u1004\u103a",
            "\u1029\u1002\u102f\u1010\u103a",
            "\u1005\u1000\u103a\u1010\u1004\u103a\u1018\u102c",
            "\u1021\u1031\u102c\u1000\u103a\u1010\u102d\u102f\u1018\u102c",
            "\u1014\u102d\u102f\u101d\u1004\u103a\u1018\u102c",
            "\u1012\u102e\u1007\u1004\u103a\u1018\u102c"
    };

    private Context mContext;
    private int mLayoutResourceId;

    public MonthsAdapter(Context context, int layoutResourceId) {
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
        // A null item would throw here when it is unboxed to int.
        int month = getItem(position);
        View row = convertView;

        if (row == null) {
            // Inflation casts the context to Activity, so any other Context throws.
            row = ((Activity) mContext).getLayoutInflater().inflate(mLayoutResourceId, parent, false);
        }
        // The month number is kept as the row tag.
        row.setTag(month);

        MMTextView item = row.findViewById(R.id.tv_months);
        item.setMyanmarText(MONTH_NAMES[month - 1]);

        return row;
    }
}
