/*
 * Spinner adapter for strings that draws both the closed spinner and its dropdown rows with one
 * method, so both look alike and show the text through MMTextView.setMyanmarText.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMTextView;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private final int mLayoutResourceId;
    private final Context mContext;

    /**
     * The layout given here must contain an MMTextView with id tv_item, and the context must be an
     * Activity, because myGetView casts it.
     */
    public CustomSpinnerAdapter (Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        mContext = context;
        mLayoutResourceId = layoutResourceId;
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        return myGetView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return myGetView(position, convertView, parent);
    }

    private View myGetView(int position, View convertView, ViewGroup parent) {
        View spinnerRow = convertView;
        String item = getItem(position);

        // A recycled convertView is reused as is; a new row is inflated only when none is given.
        if (spinnerRow == null) {
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            spinnerRow = inflater.inflate(mLayoutResourceId, parent, false);
        }

        // The row is tagged with its string so callers can read the item from the view.
        spinnerRow.setTag(item);

        MMTextView lGroup = spinnerRow.findViewById(R.id.tv_item);
        lGroup.setMyanmarText(item);


        return spinnerRow;
    }

}
