/*
 * Renders pregnancy weeks in a list view, each row showing the week number in Myanmar digits and a
 * title, with selected weeks drawn on a red circle with white text. The constructor takes no list,
 * so items are added through ArrayAdapter's own methods. The context must be an Activity, because
 * its layout inflater is used for new rows.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.models.PregnancyWeeksModel;

import mm.technomation.mmtext.MMTextView;

public class PregnancyWeeksAdapter extends ArrayAdapter<PregnancyWeeksModel> {

    private Context mContext;
    /**
     * The row layout inflated for new rows; it must contain the three ids looked up in getView.
     */
    private int mLayoutResourceId;

    public PregnancyWeeksAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);

        mContext = context;
        mLayoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PregnancyWeeksModel pregnancyWeeksModel = getItem(position);

        // A recycled row is reused when given, but its views are looked up again on every call
        // because no holder is kept.
        View mView = convertView;

        if (mView == null) {
            mView = ((Activity) mContext).getLayoutInflater().inflate(mLayoutResourceId, parent, false);
        }

        // The tag holds this row's model, so it can be read back from the view.
        mView.setTag(pregnancyWeeksModel);
        RelativeLayout relativeLayout = mView.findViewById(R.id.relative_layout_pregnancy_week);
        MMTextView tvWeek = mView.findViewById(R.id.tv_week);
        MMTextView tvTitle = mView.findViewById(R.id.tv_title);

        tvWeek.setMyanmarText(NumConvertHelper.getMyanmarNum(pregnancyWeeksModel.getWeek()));
        tvTitle.setMyanmarText(pregnancyWeeksModel.getTitle());

        // Both branches set the background and both text colours, so a reused row never keeps the
        // other state's look.
        if (pregnancyWeeksModel.isSelected()) {
            relativeLayout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.circle_red));
            tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_white));
        } else {
            relativeLayout.setBackgroundColor(mContext.getResources().getColor(R.color.color_white));
            tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_main));
        }

        return mView;
    }
}
