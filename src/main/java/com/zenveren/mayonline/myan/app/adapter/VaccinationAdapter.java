/*
 * Fills a list or grid with vaccination pictures from VaccinationPictureModel items. Each picture
 * is loaded through Glide into a card. Tapping a card opens VaccinationDetailActivity with the
 * item's section and its position in this adapter. Rows are reused whenever a convertView is
 * passed in.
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
import com.zenveren.mayonline.myan.app.activities.usefulSection.VaccinationDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.VaccinationPictureModel;

public class VaccinationAdapter extends ArrayAdapter<VaccinationPictureModel> {

    private int mLayoutResourceId;
    private Context mContext;

    public VaccinationAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mLayoutResourceId = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        final VaccinationPictureModel currentItem = getItem(position);

        if (row == null) {
            // The context must be an Activity, or this cast throws ClassCastException when the
            // first row is inflated.
            LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
            row = inflater.inflate(mLayoutResourceId, parent, false);
        }
        // The tag is reset on every call, so a recycled row always points to the item it now
        // shows.
        row.setTag(currentItem);

        ImageView imgPhoto = (ImageView) row.findViewById(R.id.imgv_vaccination);
        CardView cv_vaccination= (CardView) row.findViewById(R.id.cv_vaccination);

        // The placeholder drawable is shown while the picture from getPicture() loads.
        GlideApp.with(mContext).load(currentItem.getPicture())
                .placeholder(R.drawable.placeholder_newsfeed)
                .into(imgPhoto);

        // The listener is replaced on each call, so a recycled row opens the item at the current
        // position, not an old one.
        cv_vaccination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VaccinationDetailActivity.class);
                intent.putExtra("vaccination", currentItem.getSection());
                // Passes this adapter's position as "current_index" together with the section in
                // "vaccination".
                intent.putExtra("current_index", position);
                mContext.startActivity(intent);
            }
        });

        return row;
    }
}
