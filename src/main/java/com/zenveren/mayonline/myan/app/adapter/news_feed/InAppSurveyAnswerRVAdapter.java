/*
 * Lists the answers to one in-app survey question, showing a radio button for single choice or a
 * check box for multiple choice beside each answer's text and optional photo. The question type is
 * held by the adapter rather than per row and is read both when binding and when a row is tapped,
 * so it needs to be set before the rows are bound. Taps pass only the row position to the
 * listener; the adapter never changes an answer's selected flag itself, so the listener has to
 * update the models and have the rows rebound for the checks to move.
 */
package com.zenveren.mayonline.myan.app.adapter.news_feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.news_feed.InAppSurveyAns;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class InAppSurveyAnswerRVAdapter extends RecyclerView.Adapter<InAppSurveyAnswerRVAdapter.AnswerViewHolder> {

    private List<InAppSurveyAns> answerList;
    private Context context;
    /**
     * Stays 0 until setQuestionType is called; with any value other than 1 or 2, binding leaves
     * both controls as the layout defines them and taps report nothing.
     */
    private int questionType;
    private OnInAppSurveyAnswerListener listener;

    public InAppSurveyAnswerRVAdapter(List<InAppSurveyAns> answerList, Context context) {
        this.answerList = answerList;
        this.context = context;
    }

    @Override
    public AnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_survey_question, parent, false);
        return new AnswerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AnswerViewHolder holder, int position) {
        holder.bindAnswer(answerList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return answerList != null ? answerList.size() : 0;
    }

    public void setQuestionType(int questionType) {
        // Does not notify the adapter, so rows already bound keep their current control until they
        // are rebound.
        this.questionType = questionType;
    }

    public void setListener(OnInAppSurveyAnswerListener listener) {
        this.listener = listener;
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout mainLayout;
        private RadioButton rdo;
        private CheckBox cb;
        private MMTextView tvAnswer;
        private ImageView ivPhoto;

        AnswerViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.item_dialog_survey_question);
            rdo = itemView.findViewById(R.id.item_dialog_survey_question_rdo);
            cb = itemView.findViewById(R.id.item_dialog_survey_question_cb);
            tvAnswer = itemView.findViewById(R.id.item_dialog_survey_question_tv_answer);
            ivPhoto = itemView.findViewById(R.id.item_dialog_survey_question_iv_photo);

            // The whole row is the tap target; the position is read at click time and can be -1 if
            // the row was removed in the meantime.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (questionType == 1) {
                        listener.onSingleAnswerChoose(getAdapterPosition());
                    } else if (questionType == 2) {
                        listener.onMultipleAnswerChoose(getAdapterPosition());
                    }
                }
            });
        }

        void bindAnswer(InAppSurveyAns ans) {
            tvAnswer.setMyanmarText(ans.getAnswer());

            // 1: single choice (radio button), 2: multiple choice (check box)
            if (questionType == 1) {
                rdo.setVisibility(View.VISIBLE);
                cb.setVisibility(View.GONE);
                // The checked state follows the model's selected flag, so a reused holder shows
                // its new answer's state rather than the previous one.
                rdo.setChecked(ans.isSelected());
            } else if (questionType == 2) {
                cb.setVisibility(View.VISIBLE);
                rdo.setVisibility(View.GONE);
                cb.setChecked(ans.isSelected());
            }

            // A null or blank photo hides the image view; without that branch a recycled row could
            // still show the previous answer's picture.
            if (ans.getPhoto() != null && !TextUtils.isEmpty(ans.getPhoto().trim())) {
                ivPhoto.setVisibility(View.VISIBLE);
                GlideApp.with(context)
                        .load(ans.getPhoto().trim())
                        .placeholder(R.color.sampleColor6)
                        .error(R.color.sampleColor6)
                        .into(ivPhoto);
            } else {
                ivPhoto.setVisibility(View.GONE);
            }
        }
    }

    public interface OnInAppSurveyAnswerListener {
        void onSingleAnswerChoose(int position);

        void onMultipleAnswerChoose(int position);
    }
}
