/*
 * Shows a list of image URL strings as cards, loading each with Glide into an image view whose
 * width is fixed by the caller. Tapping a card reports that card's adapter position to the
 * registered listener.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;

import java.util.ArrayList;

public class NRCFeaturePhotoAdapter extends RecyclerView.Adapter<NRCFeaturePhotoAdapter.HlpFeaturePhotoHolder>{

    private ArrayList<String> nrcFeaturePhotoList;
    /**
     * Width in pixels, written into every image view's layout params when its holder is created.
     */
    private int photoWidth;
    private OnClickDetailListener listener;

    public NRCFeaturePhotoAdapter(ArrayList<String> nrcFeaturePhotoList, int photoWidth) {
        this.nrcFeaturePhotoList = nrcFeaturePhotoList;
        this.photoWidth = photoWidth;
    }

    public void setListener(OnClickDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public HlpFeaturePhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_nrc_feature_photo, parent, false);
        return new HlpFeaturePhotoHolder(view);
    }

    @Override
    public void onBindViewHolder(HlpFeaturePhotoHolder holder, int position) {
        String featurePhotoUrl = nrcFeaturePhotoList.get(position);
        holder.bindHlpFeaturePhoto(featurePhotoUrl);
    }

    @Override
    public int getItemCount() {
        return nrcFeaturePhotoList.size();
    }

    public interface OnClickDetailListener{
        void clickPhotoDetail(int position);
    }

    class HlpFeaturePhotoHolder extends RecyclerView.ViewHolder{

        private AppCompatImageView ivHlpFeature;
        private CardView mainCV;

        HlpFeaturePhotoHolder(View view){
            super(view);

            ivHlpFeature= view.findViewById(R.id.iv_nrc_feature);
            mainCV = view.findViewById(R.id.cv_nrc_feature_main);
            // The width is applied once per holder, not on each bind. Reused holders keep it, so
            // every row has the width passed to the constructor.
            ivHlpFeature.getLayoutParams().width = photoWidth;
            ivHlpFeature.requestLayout();

            mainCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item has
                    // left the adapter, so the listener can receive -1. The listener must be set
                    // before the first tap, because it is called without a null check.
                    listener.clickPhotoDetail(getAdapterPosition());
                }
            });
        }

        /**
         * The same placeholder drawable is used while loading and on failure, so a URL that fails
         * to load looks the same as one still loading.
         */
        void bindHlpFeaturePhoto(String photoUrl){
            GlideApp.with(itemView.getContext())
                    .load(photoUrl)
                    .placeholder(R.drawable.placeholder_provider)
                    .error(R.drawable.placeholder_provider)
                    .into(ivHlpFeature);
        }
    }
}
