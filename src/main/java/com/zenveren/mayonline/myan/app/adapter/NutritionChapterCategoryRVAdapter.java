/*
 * Shows a list of chapter categories, each row with a title, a drawable-resource image, an enter
 * button and a tick icon whose colour reflects completion. The adapter reads rows from the list
 * passed to the constructor, and each view holder fills its views from the model it is given in
 * bindViews. Pressing a row's enter button sends that row's current model to the listener, if one
 * has been set through setListener.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterDetailCategoryModel;

import java.util.List;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;

public class NutritionChapterCategoryRVAdapter extends RecyclerView.Adapter<NutritionChapterCategoryRVAdapter.NutritionTimelineCategoryHolder> {
    /**
     * Used for Glide image loading and for the dp-to-pixel density lookup in the holders.
     */
    private Context context;
    private List<NutritionChapterDetailCategoryModel> nutritionTimelineCategoryList;
    /**
     * Optional; while it is null, button presses are ignored.
     */
    private NutritionTimelineCategoryListener listener;

    /**
     * The adapter keeps the given list itself rather than a copy; a null list is allowed and shows
     * zero rows.
     */
    public NutritionChapterCategoryRVAdapter(Context context, List<NutritionChapterDetailCategoryModel> nutritionTimelineCategoryList) {
        this.context = context;
        this.nutritionTimelineCategoryList = nutritionTimelineCategoryList;
    }

    @NonNull
    @Override
    public NutritionTimelineCategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nutrition_chapter_category, parent, false);
        return new NutritionTimelineCategoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NutritionTimelineCategoryHolder holder, int position) {
        NutritionChapterDetailCategoryModel model = nutritionTimelineCategoryList.get(position);
        holder.bindViews(model);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binding is requested for it.
        return nutritionTimelineCategoryList != null ? nutritionTimelineCategoryList.size() : 0;
    }

    public void setListener(NutritionTimelineCategoryListener listener) {
        this.listener = listener;
    }

    public NutritionChapterDetailCategoryModel getItem(int position) {
        return nutritionTimelineCategoryList.get(position);
    }

    class NutritionTimelineCategoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatImageView ivPhoto;
        private MMTextView tvType;
        private MMButtonView btnEnter;
        private NutritionChapterDetailCategoryModel model;

        NutritionTimelineCategoryHolder(@NonNull View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.item_nutrition_timeline_category_ivPhoto);
            tvType = itemView.findViewById(R.id.item_nutrition_timeline_category_tvType);
            btnEnter = itemView.findViewById(R.id.item_nutrition_timeline_category_btnEnter);
            // The holder itself is the click handler, so the model it reports is whatever was
            // bound last and not the row it was first created for.
            btnEnter.setOnClickListener(this);
        }

        void bindViews(NutritionChapterDetailCategoryModel model) {
            // Stored so that onClick can report the model currently shown after the holder has
            // been recycled.
            this.model = model;
            tvType.setMyanmarText(model.getType());
            // getImageUrl must hold a decimal integer that Glide loads as a drawable resource id;
            // Integer.valueOf throws NumberFormatException for any other text, including null.
            GlideApp.with(context)
                    .load(Integer.valueOf(model.getImageUrl()))
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivPhoto);
            btnEnter.setMyanmarText(model.getBtnTitle());

            // Both branches set the icon and its padding, so a recycled holder never keeps the
            // previous row's tick state.
            if (model.isComplete()) {
                // The cast requires ic_tick_32_green to resolve to a bitmap drawable, and the same
                // holds for ic_tick_32 below; the bitmap is rescaled to a 16 dp square.
                Bitmap bitmapOrg = ((BitmapDrawable) itemView.getResources().getDrawable(R.drawable.ic_tick_32_green)).getBitmap();
                BitmapDrawable d = new BitmapDrawable(itemView.getResources(), Bitmap.createScaledBitmap(bitmapOrg, dp2pixel(16), dp2pixel(16), true));
                tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                tvType.setCompoundDrawablePadding(dp2pixel(8));
            } else {
                Bitmap bitmapOrg = ((BitmapDrawable) itemView.getResources().getDrawable(R.drawable.ic_tick_32)).getBitmap();
                BitmapDrawable d = new BitmapDrawable(itemView.getResources(), Bitmap.createScaledBitmap(bitmapOrg, dp2pixel(16), dp2pixel(16), true));
                tvType.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
                tvType.setCompoundDrawablePadding(dp2pixel(8));
            }

        }
        private int dp2pixel(int dp)
        {
            // Converts by truncating dp times density; for example, 16 dp at density 2.0 gives 32
            // px, and at 1.5 it gives 24 px.
            float scale = context.getResources().getDisplayMetrics().density;
            int pixels = (int) (dp * scale);
            return pixels;
        }
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.item_nutrition_timeline_category_btnEnter) {
                // The listener is read at click time, so setting it after rows are bound still
                // takes effect.
                if (listener != null) {
                    listener.onEnterBtnClicked(model);
                }
            }
        }
    }

    /**
     * Implemented by the screen that hosts the list, to act when a category's enter button is
     * pressed.
     */
    public interface NutritionTimelineCategoryListener {
        void onEnterBtnClicked(NutritionChapterDetailCategoryModel model);
    }
}
