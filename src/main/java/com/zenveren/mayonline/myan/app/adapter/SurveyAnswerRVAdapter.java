/*
 * Shows the answer choices of one survey question as rows, each with a radio button or a check box
 * beside its text. The caller sets the question type and a listener after construction, and both
 * must be set before rows are bound and tapped. The adapter only reflects each answer's selected
 * flag. It does not change that flag on a tap; it reports the tapped row's position to the
 * listener, which is expected to update the answers and refresh the list.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.survey.SurveyAns;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class SurveyAnswerRVAdapter extends RecyclerView.Adapter<SurveyAnswerRVAdapter.AnswerViewHolder> {
    private List<SurveyAns> answerList;
    /**
     * Read on every bind and every tap. 1 gives radio rows and single-choice callbacks, 2 gives
     * check-box rows and multi-choice callbacks. With any other value, including the default 0,
     * neither control's visibility is touched and taps do nothing.
     */
    private int questionType;
    private OnSurveyAnswerListener listener;

    public SurveyAnswerRVAdapter(List<SurveyAns> answerList){
        this.answerList = answerList;
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_survey_question, parent, false);
        return new AnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AnswerViewHolder holder, int position) {
        final SurveyAns ans = answerList.get(position);
        holder.tvAnswer.setMyanmarText(ans.getAnswer());
        // 1 = single answer (radio button), 2 = multiple answers (check box)
        switch (questionType) {
            case 1:
                // Both controls get an explicit visibility on every bind because holders are
                // recycled. A holder last used for the other question type would otherwise keep
                // showing the wrong control.
                holder.rdo.setVisibility(View.VISIBLE);
                holder.cb.setVisibility(View.GONE);
                holder.rdo.setChecked(ans.isSelected());
                break;
            case 2:
                holder.cb.setVisibility(View.VISIBLE);
                holder.rdo.setVisibility(View.GONE);
                holder.cb.setChecked(ans.isSelected());
                break;
        }
        // Tapping anywhere on the row counts as choosing the answer, not only tapping the small
        // control.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (questionType) {
                    case 1:
                        // The position is read when the tap happens rather than captured at bind
                        // time, so it stays correct after items move. RecyclerView returns
                        // NO_POSITION (-1) if the holder is no longer attached to an item.
                        listener.onSingleAnswerChoose(holder.getAdapterPosition());
                        break;
                    case 2:
                        listener.onMultipleAnswerChoose(holder.getAdapterPosition());
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null answer list shows as an empty list instead of failing.
        return answerList != null ? answerList.size() : 0;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public void setListener(OnSurveyAnswerListener listener) {
        this.listener = listener;
    }

    static class AnswerViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout mainLayout;
        private RadioButton rdo;
        private CheckBox cb;
        private MMTextView tvAnswer;

        AnswerViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.item_dialog_survey_question);
            rdo = itemView.findViewById(R.id.item_dialog_survey_question_rdo);
            cb = itemView.findViewById(R.id.item_dialog_survey_question_cb);
            tvAnswer = itemView.findViewById(R.id.item_dialog_survey_question_tv_answer);
        }
    }

    public interface OnSurveyAnswerListener {
        void onSingleAnswerChoose(int position);
        void onMultipleAnswerChoose(int position);
    }

}
