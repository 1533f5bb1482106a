/*
 * Fills a grid or list of picture cards from an ArrayAdapter of FeedingPictureModel. getView
 * reuses the recycled row when one is given, tags it with its item, loads the picture with Glide,
 * and sets a click handler. On tap, the handler opens FeedingDetailActivity with the item's
 * section and its position in this adapter.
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
import com.zenveren.mayonline.myan.app.activities.usefulSection.FeedingDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.FeedingPictureModel;

public class FeedingAdapter extends ArrayAdapter<FeedingPictureModel> {

    private Context mContext;
    private int mLayoutResourceId;

    public FeedingAdapter(Context context, int resourceId) {
        // The layout id is saved so getView can inflate the same row layout the superclass was
        // given.
        super(context, resourceId);
        mContext = context;
        mLayoutResourceId = resourceId;
    }

    @Override
    public View getView(final int positon, View convertView, ViewGroup parent) {
        View row = convertView;
        final FeedingPictureModel currentItem = getItem(positon);

        if (row == null) {
            // The cast requires the context to be an Activity.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(mLayoutResourceId, parent, false);
        }

        // The tag is refreshed on every call, so a reused row carries its new item.
        row.setTag(currentItem);

        final ImageView ivFeeding = (ImageView) row.findViewById(R.id.imgv_feeding);
        CardView cvFeeding = (CardView) row.findViewById(R.id.cv_feeding);

        GlideApp.with(mContext).load(currentItem.getPicture()).into(ivFeeding);

        // A new listener is set on every call, so a recycled row opens the position it currently
        // shows rather than the one it was inflated for.
        cvFeeding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FeedingDetailActivity.class);
                intent.putExtra("section", currentItem.getSection());
                // The position is this adapter's index, for example 3 for the fourth card.
                intent.putExtra("current_index", positon);
                mContext.startActivity(intent);
            }
        });


        return row;
    }
}
