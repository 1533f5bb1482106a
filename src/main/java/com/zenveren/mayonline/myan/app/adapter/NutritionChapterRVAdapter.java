/*
 * Shows nutrition chapters as timeline cards with a photo, a title, a progress bar and a
 * completion label and tick. Each bind reads the language from SharePreferenceManager to choose a
 * label prefix, loads the photo or a placeholder, and then derives the progress state from the
 * chapter's four completion flags. A chapter with no progress object is drawn greyed out at zero.
 * Tapping a card reports the bound model and its adapter position to the optional listener.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionChapterModel;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class NutritionChapterRVAdapter extends RecyclerView.Adapter<NutritionChapterRVAdapter.NutritionTimelineHolder> {
    private List<NutritionChapterModel> nutritionChapterModelList;
    /**
     * A single zero-saturation filter is built once and shared by every holder to grey out the
     * logos of chapters that have no progress.
     */
    private ColorMatrixColorFilter grayScaleFilter;
    private NutritionChapterListener listener;

    public NutritionChapterRVAdapter(List<NutritionChapterModel> nutritionChapterModelList) {
        this.nutritionChapterModelList = nutritionChapterModelList;
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 turns every colour into grey while keeping its brightness.
        colorMatrix.setSaturation(0);

        grayScaleFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    @NonNull
    @Override
    public NutritionTimelineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nutrition_timeline, parent, false);
        return new NutritionTimelineHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NutritionTimelineHolder holder, int position) {
        NutritionChapterModel model = nutritionChapterModelList.get(position);
        holder.bindViews(model);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are bound.
        return nutritionChapterModelList != null ? nutritionChapterModelList.size() : 0;
    }

    public void setListener(NutritionChapterListener listener) {
        this.listener = listener;
    }

    public NutritionChapterModel getItem(int position) {
        return nutritionChapterModelList.get(position);
    }

    class NutritionTimelineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatImageView ivLogo, ivCompleteCheck;
        private MMTextView tvTitle, tvCompleteState;
        private ProgressBar completeStateProgress;
        private NutritionChapterModel model;
        /**
         * The localized prefix for the completion label, set by getLanguageProcess on each bind
         * before it is used.
         */
        private String completeText;

        NutritionTimelineHolder(@NonNull View itemView) {
            super(itemView);
            CardView timelineCard = itemView.findViewById(R.id.timeline_card);
            ivLogo = itemView.findViewById(R.id.item_nutrition_timeline_ivTimeline);
            ivCompleteCheck = itemView.findViewById(R.id.item_nutrition_timeline_ivCompleteState);
            tvTitle = itemView.findViewById(R.id.item_nutrition_timeline_tvTitle);
            tvCompleteState = itemView.findViewById(R.id.item_nutrition_timeline_tvCompleteState);
            completeStateProgress = itemView.findViewById(R.id.item_nutrition_timeline_pbCompleteState);
            // The whole card is the tap target; onClick checks for this card's id.
            timelineCard.setOnClickListener(this);
        }

        private void bindViews(NutritionChapterModel model) {
            this.model = model;
            // Must run before the completion text is built below, otherwise completeText is still
            // null on the first bind.
            getLanguageProcess();
            // A null or empty URL loads the placeholder directly instead of asking Glide for an
            // empty path; surrounding whitespace is trimmed from real URLs.
            if(!TextUtils.isEmpty(model.getPhotoUrl()))
            {
                GlideApp.with(itemView.getContext())
                        .load(model.getPhotoUrl().trim())
                        .placeholder(R.drawable.photo_placeholder)
                        .error(R.drawable.photo_placeholder)
                        .into(ivLogo);
            }
            else
            {
                GlideApp.with(itemView.getContext())
                        .load(R.drawable.photo_placeholder)
                        .placeholder(R.drawable.photo_placeholder)
                        .error(R.drawable.photo_placeholder)
                        .into(ivLogo);
            }
            tvTitle.setMyanmarText(model.getTitle());
            // A missing progress object marks a chapter with no progress: grey logo, grey title,
            // zero count, zero bar and the plain tick.
            if (model.getProgress() == null) {
                ivLogo.setColorFilter(grayScaleFilter);
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.darker_gray));
                tvCompleteState.setMyanmarText(completeText + itemView.getContext().getString(R.string.lbl_complete_state, NumConvertHelper.getMyanmarNum(0)));
                completeStateProgress.setProgress(0);
                ivCompleteCheck.setImageResource(R.drawable.ic_tick_32);
            } else {
                // The filter and colour are reset here because the holder may have been greyed out
                // while it showed another row.
                ivLogo.setColorFilter(null);
                tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorPrimaryText));

                // One count for each of the four completed parts: key message, article, video and
                // quiz, giving a value from 0 to 4.
                int totalComplete = 0;
                if (model.getProgress().isCompleteKeyMessage())
                    totalComplete++;
                if (model.getProgress().isCompleteArticle())
                    totalComplete++;
                if (model.getProgress().isCompleteVideo())
                    totalComplete++;
                if (model.getProgress().isCompleteQuiz())
                    totalComplete++;

                // The green tick is shown only when all four parts are done.
                if (totalComplete == 4) {
                    ivCompleteCheck.setImageResource(R.drawable.ic_tick_32_green);
                } else {
                    ivCompleteCheck.setImageResource(R.drawable.ic_tick_32);
                }

                tvCompleteState.setMyanmarText(completeText + itemView.getContext().getResources().getString(R.string.lbl_complete_state, NumConvertHelper.getMyanmarNum(totalComplete)));
                // The 4.0 forces floating-point division; for example, 3 of 4 gives 0.75 and then
                // 75, while integer division would give 0.
                completeStateProgress.setProgress((int) ((totalComplete / 4.0) * 100));
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.timeline_card) {
                if (listener != null)
                    listener.onTimelineItemClicked(model, getAdapterPosition());
            }
        }

        /**
         * Builds a new SharePreferenceManager on every bind and matches the stored language name
         * exactly, case included.
         */
        private void getLanguageProcess() {
            SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(itemView.getContext());
            switch (sharePreferenceManager.getLanguage()) {
                case "Chin":
                    completeText ="Dih nak " ;
                    break;
                case "Kachin":
                    completeText ="ngut kre ai lam " ;
                    break;
                case "Shan":
                    completeText ="\u101a\u101d\u103a\u1089\u1075\u1082\u103a\u1062\u1087\u101a\u101d\u103a\u1089 " ;
                    break;
                case "Mon":
                    completeText ="\u1019\u1010\u102f\u1032\u1012\u103e\u103a\u1021\u102c " ;
                    break;
                case "Rakhine":
                    completeText ="\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1019\u1030 ";
                    break;
                case "Kayah":
                    completeText ="\ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c\ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a ";
                    break;
                case "SakawKayin":
                    completeText ="\u1010\u1062\u103a\u1019\u1064\u101d\u1036\u1064\u1000\u1037\u1064\u1010\u1062\u103a ";
                    break;
                case "PoeKayin":
                    completeText ="\u1006\u103a\u102f\u101f\u103e\u1036\u1004\u103a\u1000\u1032 ";
                    break;
                // Any other stored language name, including one not listed above, falls back to
                // this prefix.
                default:
                    completeText ="\u1015\u103c\u102e\u1038\u1019\u103c\u1031\u102c\u1000\u103a\u1019\u103e\u102f ";
                    break;
            }
        }
    }

    /**
     * Implemented by the host screen, which receives both the model and its position for a tapped
     * card.
     */
    public interface NutritionChapterListener {
        void onTimelineItemClicked(NutritionChapterModel model, int position);
    }
}
