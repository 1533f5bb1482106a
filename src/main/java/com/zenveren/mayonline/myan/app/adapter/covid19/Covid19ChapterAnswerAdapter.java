/*
 * Shows a list of quiz answer choices as cards, each with a radio-style icon, and keeps one choice
 * marked at a time. The adapter stores the position of the last tapped card in
 * previousAnswerPosition, and each bind compares a row's position with it to pick the selected or
 * unselected drawable. A tap asks RecyclerView to rebind the previously marked row, marks the
 * tapped row at once, stores its position and passes the answer model to the listener given
 * through setListener.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class Covid19ChapterAnswerAdapter extends RecyclerView.Adapter<Covid19ChapterAnswerAdapter.ViewHolder> {

    ArrayList<Covid19ChapterAnswerModel> covid19ChapterAnswerModels;
    private Covid19QuizAnswerClickListener listener;
    /**
     * A value of -1 means no answer has been picked yet. All view holders share this one field, so
     * the single stored position decides which row draws as selected.
     */
    private int previousAnswerPosition = -1;
    public Covid19ChapterAnswerAdapter(ArrayList<Covid19ChapterAnswerModel> models) {
        this.covid19ChapterAnswerModels = models;
    }

    /**
     * Must be called before the first tap, because the click handler calls the listener without a
     * null check.
     */
    public void setListener(Covid19QuizAnswerClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nrc_info_graph_quiz_answer, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(covid19ChapterAnswerModels.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return covid19ChapterAnswerModels == null ? 0 : covid19ChapterAnswerModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private MMTextView answerTextView;
        private CardView mainCard;
        private AppCompatImageView ivSelected;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelected = itemView.findViewById(R.id.iv_nrc_info_graph_quiz_answer_item_selected);
            mainCard = itemView.findViewById(R.id.cv_nrc_info_graph_quiz_answer);
            answerTextView = itemView.findViewById(R.id.tv_nrc_info_graph_quiz_answer);


        }
        void bindView(Covid19ChapterAnswerModel answerModel){
            answerTextView.setMyanmarText(answerModel.getAnswer());
            setupRadioButton(answerModel);
        }

        private void setupRadioButton(Covid19ChapterAnswerModel answerModel) {
            // Because recycled holders are rebound here, the icon follows the stored position, not
            // the view. For example, after row 2 is tapped the field holds 2, so row 2 gets
            // ic_f_radio_selected and every other row gets ic_radio_button_unselected.
            ivSelected.setImageDrawable(previousAnswerPosition == getAdapterPosition() ?
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_f_radio_selected) : ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_radio_button_unselected));
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is skipped when nothing was picked before. The rebind runs on a later
                    // layout pass, after the new position is stored below, so the old row then
                    // compares unequal and draws as unselected.
                    if (previousAnswerPosition != -1) {
                        notifyItemChanged(previousAnswerPosition);
                    }
                    // The tapped row is updated directly so it changes at once, without waiting
                    // for a rebind.
                    ivSelected.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_f_radio_selected));
                    previousAnswerPosition = getAdapterPosition();
                    listener.quizAnswerClick(answerModel);
                }
            });
        }
    }
    public interface Covid19QuizAnswerClickListener {
        void quizAnswerClick(Covid19ChapterAnswerModel model);
    }
}
