/*
 * An ArrayAdapter that shows each ReadingSisterModel as a card, with its picture loaded by Glide.
 * Tapping a card opens ReadingSisterDetailActivity with the item's section and position. Because
 * the constructor takes only a layout, items are added through ArrayAdapter's own methods. The
 * layout must contain img_reading_sister and cv_reading_sister.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.usefulSection.ReadingSisterDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.ReadingSisterModel;

public class ReadingsisterAdapter extends ArrayAdapter<ReadingSisterModel> {

    private Context mContext;
    /**
     * Layout inflated whenever no recycled row is supplied.
     */
    private int mLayoutResourceId;

    public ReadingsisterAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mLayoutResourceId = resource;
    }

    @Override
    public View getView(int _index, View _convertView, final ViewGroup parent) {

        final ReadingSisterModel currentItem = getItem(_index);

        // A recycled row is reused as is, and a new one is inflated only when none is given. The
        // inflater comes from casting mContext to Activity, so the context must be an Activity.
        if (_convertView == null) {
            _convertView = ((Activity) mContext).getLayoutInflater().inflate(mLayoutResourceId, parent, false);
        }
        // The row's tag is set to the item it currently shows, which replaces any earlier tag on a
        // reused view.
        _convertView.setTag(currentItem);

        ImageView imgReadingSister = (ImageView) _convertView.findViewById(R.id.img_reading_sister);
        CardView cvReadingSister = (CardView) _convertView.findViewById(R.id.cv_reading_sister);

        // Glide cancels any earlier request on this ImageView, so a reused row does not end up
        // with the previous item's picture.
        GlideApp.with(mContext).load(currentItem.getPicture()).into(imgReadingSister);

        // A new listener is set on each call, so a reused card opens the item bound to it last.
        cvReadingSister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _view) {
                Intent readingSisterDetailIntent = new Intent(mContext, ReadingSisterDetailActivity.class);
                readingSisterDetailIntent.putExtra("section",currentItem.getSection());
                // The index is this item's position in the adapter; for example, the third card
                // sends 2.
                readingSisterDetailIntent.putExtra("current_index", _index);
                mContext.startActivity(readingSisterDetailIntent);

            }
        });

        return _convertView;
    }
}
