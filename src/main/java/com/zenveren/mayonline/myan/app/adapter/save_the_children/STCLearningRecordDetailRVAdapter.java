/*
 * Shows one row per STCLRJQAModel, with its question text above its answer text. The adapter owns
 * the list, which starts empty and is filled only through addAllQuestionAnswerList; that call
 * replaces the whole contents and redraws every row.
 */
package com.zenveren.mayonline.myan.app.adapter.save_the_children;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCLRJQAModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCLearningRecordDetailRVAdapter extends RecyclerView.Adapter<STCLearningRecordDetailRVAdapter.STCLearningRecordDetailViewHolder> {

    /**
     * Owned by the adapter and empty until addAllQuestionAnswerList is called.
     */
    private final List<STCLRJQAModel> questionAnswerList;

    public STCLearningRecordDetailRVAdapter(){
        questionAnswerList = new ArrayList<>();
    }

    @Override
    public STCLearningRecordDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.item_stc_learning_record_q_a, parent, false);
        return new STCLearningRecordDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull STCLearningRecordDetailViewHolder holder, int position) {
        STCLRJQAModel stclrjqaModel = questionAnswerList.get(position);
        holder.bindViews(stclrjqaModel);
    }

    @Override
    public int getItemCount() {
        return questionAnswerList.size();
    }

    static class STCLearningRecordDetailViewHolder extends RecyclerView.ViewHolder{

        private final MMTextView tvQuestion;
        private final MMTextView tvAnswer;

        public STCLearningRecordDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.item_stc_learning_record_q_a_tv_question);
            tvAnswer = itemView.findViewById(R.id.item_stc_learning_record_q_a_tv_answer);
        }

        private void bindViews(STCLRJQAModel stclrjqaModel){
            // A null or empty question or answer shows "-". Both texts are set on every bind, so a
            // reused holder never keeps text from its previous row.
            if (TextUtils.isEmpty(stclrjqaModel.getQuestion())){
                tvQuestion.setMyanmarText("-");
            } else {
                tvQuestion.setMyanmarText(stclrjqaModel.getQuestion());
            }

            if (TextUtils.isEmpty(stclrjqaModel.getAnswer())){
                tvAnswer.setMyanmarText("-");
            } else {
                tvAnswer.setMyanmarText(stclrjqaModel.getAnswer());
            }
        }
    }

    /**
     * Clears first, so calling this twice replaces the rows rather than appending to them. Entries
     * are copied into the adapter's own list, and ArrayList.addAll throws NullPointerException if
     * it is given null.
     */
    public void addAllQuestionAnswerList(List<STCLRJQAModel> stclrjqaModelList){
        questionAnswerList.clear();
        questionAnswerList.addAll(stclrjqaModelList);
        notifyDataSetChanged();
    }
}
