/*
 * Adapts CategoryListModel items for a spinner-style list, using one caller-supplied layout for
 * both the closed view and the drop-down rows.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.CategoryListModel;

import mm.technomation.mmtext.MMTextView;

public class CategoryAdapter extends ArrayAdapter<CategoryListModel> {

    private Context mContext;
    private int mLayoutResourceId;

    /**
     * The adapter starts with no items; categories are added later through ArrayAdapter's own
     * methods.
     */
    public CategoryAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);

        mContext = context;
        mLayoutResourceId = layoutResourceId;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return myView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return myView(position, convertView, parent);
    }

    /**
     * Reuses convertView when given one. The layout must contain tv_category, and the context must
     * be an Activity for the inflater cast. The row's tag is set to its model, so a caller can
     * recover the category from the view.
     */
    private View myView(int position, View convertView, ViewGroup parent) {
        CategoryListModel listItem = getItem(position);

        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(mLayoutResourceId,
                    parent, false);
        }

        convertView.setTag(listItem);

        MMTextView txt = convertView.findViewById(R.id.tv_category);
        txt.setMyanmarText(listItem.getCategoryName());

        return convertView;
    }

}
