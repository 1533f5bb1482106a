/*
 * Shows a question's answers as a single-choice radio list and reports taps by row position. The
 * adapter-level previousAnswerPosition, starting at -1 for no choice, is the one selection shared
 * by all holders. bindAnswer draws the filled radio only on the row whose adapter position equals
 * it, and onClick moves it and asks the old row to rebind. Answers come in through setAnswers,
 * which replaces the list and redraws every row.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class Covid19EModuleQuizAnswerRVAdapter extends RecyclerView.Adapter<Covid19EModuleQuizAnswerRVAdapter.AnswerViewHolder> {
    /**
     * Adapter position of the chosen row, or -1 while nothing is chosen; each row's radio state is
     * derived from this on every bind.
     */
    private int previousAnswerPosition = -1;
    private Context mContext;
    private OnCovid19EModuleAnswerListener mListener;
    private ArrayList<Covid19ChapterAnswerModel> mAnswers;

    public Covid19EModuleQuizAnswerRVAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_covid19_e_module_quiz_answer, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, int position) {
        holder.bindAnswer(mAnswers.get(position));
    }

    @Override
    public int getItemCount() {
        // Having no list yet means zero rows, so the adapter can be attached before setAnswers
        // runs.
        return mAnswers != null ? mAnswers.size() : 0;
    }

    public void setAnswers(ArrayList<Covid19ChapterAnswerModel> answers) {
        mAnswers = answers;
        notifyDataSetChanged();
    }

    public void setListener(OnCovid19EModuleAnswerListener listener) {
        mListener = listener;
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivRadioBtn;
        private MMTextView tvAnswer;
        private Drawable rdoUnselected;
        private Drawable rdoSelected;

        public AnswerViewHolder(View itemView) {
            super(itemView);
            ivRadioBtn = itemView.findViewById(R.id.item_covid19_e_module_quiz_answer_ivRadioBtn);
            tvAnswer = itemView.findViewById(R.id.item_covid19_e_module_quiz_answer_tvAnswer);

            itemView.findViewById(R.id.item_covid19_e_module_quiz_answer_cardLayout).setOnClickListener(this);

            // Both drawables are loaded once per holder and reused on every bind.
            rdoUnselected = ContextCompat.getDrawable(mContext, R.drawable.ic_radio_button_unselected);
            rdoSelected = ContextCompat.getDrawable(mContext, R.drawable.ic_f_radio_selected);
        }

        void bindAnswer(Covid19ChapterAnswerModel answer) {
            // Null or empty text shows as an empty string; other text is trimmed of surrounding
            // whitespace.
            tvAnswer.setMyanmarText(TextUtils.isEmpty(answer.getAnswer()) ? "" : answer.getAnswer().trim());

            ivRadioBtn.setImageDrawable(previousAnswerPosition == getAdapterPosition() ? rdoSelected : rdoUnselected);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, a tap changes nothing, not even the selection.
            if (v.getId() == R.id.item_covid19_e_module_quiz_answer_cardLayout && mListener != null) {
                // Rebind the previously selected row so its radio button is cleared
                if (previousAnswerPosition != -1) {
                    notifyItemChanged(previousAnswerPosition);
                }
                // notifyItemChanged only schedules the rebind, so it runs after
                // previousAnswerPosition is updated below; e.g. with row 0 chosen, tapping row 2
                // redraws row 0 unselected. This row is set directly so it shows selected at once.
                ivRadioBtn.setImageDrawable(rdoSelected);
                previousAnswerPosition = getAdapterPosition();
                mListener.onAnswerClicked(getAdapterPosition());
            }

        }
    }

    public interface OnCovid19EModuleAnswerListener {
        void onAnswerClicked(int answerPosition);
    }
}
