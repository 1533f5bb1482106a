/*
 * Shows CWH notice images in an adapter-backed list. Each row loads the item's picture with a
 * placeholder and opens CwhNoticeDetailActivity when its card is tapped. The detail screen
 * receives the item's section and the row's position.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.usefulSection.CwhNoticeDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.CwhNoticeModel;

public class CwhNoticeAdapter extends ArrayAdapter<CwhNoticeModel> {

    private Context mContext;
    private int mLayoutResourceId;
    public CwhNoticeAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        mContext = context;
        mLayoutResourceId = layoutResourceId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vaccinationRow = convertView;
        // getItem is called before any null check on the row, so the position must be in range.
        final CwhNoticeModel currentItem = getItem(position);

        if(vaccinationRow == null) {
            // Inflating goes through the Activity's inflater, so the adapter needs an Activity
            // context.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            vaccinationRow = inflater.inflate(mLayoutResourceId, parent, false);
        }

        vaccinationRow.setTag(currentItem);

        ImageView imgVaccination = vaccinationRow.findViewById(R.id.imgv_cwhNotice);
        final CardView cvNoticeImgCard = vaccinationRow.findViewById(R.id.cv_cwhNotice);

        // The placeholder shows while the picture loads; with no error drawable set, a failed load
        // leaves whatever Glide falls back to.
        GlideApp.with(mContext)
                .load(currentItem.getPicture())
                .placeholder(R.drawable.placeholder_newsfeed)
                .into(imgVaccination);

        // A new listener is attached on every getView call, replacing the one from the row's
        // earlier item, so a recycled row opens the notice it now shows.
        cvNoticeImgCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,CwhNoticeDetailActivity.class);
                intent.putExtra("notice",currentItem.getSection());
                // The position is passed along as "current_index" with the section under "notice".
                intent.putExtra("current_index", position);
                mContext.startActivity(intent);
            }
        });
        return vaccinationRow;
    }
}
