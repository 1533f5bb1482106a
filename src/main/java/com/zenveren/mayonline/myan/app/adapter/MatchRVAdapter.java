/*
 * Shows nutrition answer choices as RecyclerView cells, each with answer text and a photo. The
 * screen width given to the constructor sets every cell's image height when a holder is created,
 * and bindViews fills the text and loads the photo with Glide, falling back to a placeholder
 * image.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class MatchRVAdapter extends RecyclerView.Adapter<MatchRVAdapter.MatchViewHolder> {

    private ArrayList<NutritionAnswerModel> nutritionAnswerList;
    /**
     * Screen width used only to derive the image height of each cell.
     */
    private int screenWidth;

    public MatchRVAdapter(ArrayList<NutritionAnswerModel> nutritionAnswerList, int screenWidth) {
        this.nutritionAnswerList = nutritionAnswerList;
        this.screenWidth = screenWidth;
    }

    @Override
    public MatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_match, parent, false);
        return new MatchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MatchViewHolder holder, int position) {
        holder.bindViews(nutritionAnswerList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no items instead of throwing.
        return nutritionAnswerList != null ? nutritionAnswerList.size() : 0;
    }

    class MatchViewHolder extends RecyclerView.ViewHolder {
        private MMTextView tvMatch;
        private AppCompatImageView ivMatch;

        MatchViewHolder(View itemView) {
            super(itemView);

            tvMatch = itemView.findViewById(R.id.tv_itemMatch);
            ivMatch = itemView.findViewById(R.id.iv_itemMatch);

            // image height in grid view
            ViewGroup.LayoutParams layoutParams = ivMatch.getLayoutParams();
            // Height is three quarters of half the screen width, computed in integer steps: a
            // width of 1080 gives 1080/2=540, 540*3=1620, 1620/4=405.
            layoutParams.height = screenWidth / 2 * 3 / 4;
            // Requests a new layout pass so the changed height takes effect.
            ivMatch.requestLayout();
        }

        private void bindViews(NutritionAnswerModel model) {
            tvMatch.setMyanmarText(model.getAnswer());

            // A null or empty photo loads the placeholder directly; for a real photo the same
            // image shows while loading and replaces it if loading fails.
            if (TextUtils.isEmpty(model.getPhoto())) {
                GlideApp.with(itemView.getContext())
                        .load(R.drawable.placeholder_newsfeed)
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivMatch);
            } else {
                GlideApp.with(itemView.getContext())
                        .load(model.getPhoto())
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivMatch);
            }
        }
    }
}
