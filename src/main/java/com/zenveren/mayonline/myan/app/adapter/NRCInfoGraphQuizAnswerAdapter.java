/*
 * Shows a list of quiz answers in a RecyclerView and tracks the user's picks in one of two ways,
 * chosen per answer by its quiz type. For "MCQ" each tap flips the model's own selected flag, and
 * the listener is told whether any answer in the list is now selected. For "TOF" the adapter keeps
 * one selected position for the whole list and passes the tapped model to the listener. Answer
 * text is picked by the language stored in SharePreferenceManager. The list given to the
 * constructor is shared state: MCQ taps write its selected flags, and getSelectedAnswerList reads
 * them back. setListener must be called before any answer is tapped, because both click handlers
 * call the listener directly.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.nrc.NRCInfoGraphQuizAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class NRCInfoGraphQuizAnswerAdapter extends RecyclerView.Adapter<NRCInfoGraphQuizAnswerAdapter.NRCInfoGraphQuizAnswerViewHolder> {
    private ArrayList<NRCInfoGraphQuizAnswerModel> nrcInfoGraphQuizAnswerModelArrayList;
    /**
     * Adapter position of the chosen true/false answer, or -1 before any is chosen. It lives on
     * the adapter, not the holder, so that a tap on one row can redraw the row chosen before it.
     */
    private int previousAnswerPosition = -1;
    private NRCInfoGraphQuizAnswerClick listener;

    public NRCInfoGraphQuizAnswerAdapter(ArrayList<NRCInfoGraphQuizAnswerModel> nrcInfoGraphQuizAnswerModelArrayList) {
        this.nrcInfoGraphQuizAnswerModelArrayList = nrcInfoGraphQuizAnswerModelArrayList;
    }

    public void setListener(NRCInfoGraphQuizAnswerClick listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public NRCInfoGraphQuizAnswerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nrc_info_graph_quiz_answer, parent,false);
        return new NRCInfoGraphQuizAnswerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NRCInfoGraphQuizAnswerViewHolder holder, int position) {
        holder.bindNRCInfoGraphQuizAnswerView(nrcInfoGraphQuizAnswerModelArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        return nrcInfoGraphQuizAnswerModelArrayList == null ? 0 : nrcInfoGraphQuizAnswerModelArrayList.size();
    }

    /**
     * Stops at the first selected model and returns true; an empty list, or one with nothing
     * ticked, gives false.
     */
    private boolean hasCheckItems() {
        for (NRCInfoGraphQuizAnswerModel model : nrcInfoGraphQuizAnswerModelArrayList) {
            if (model.getSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list of the selected models in list order, empty when nothing is ticked. Within
     * this adapter only MCQ taps change these flags, so TOF choices do not show up here.
     */
    public ArrayList<NRCInfoGraphQuizAnswerModel> getSelectedAnswerList() {
        ArrayList<NRCInfoGraphQuizAnswerModel> selectedAnswer = new ArrayList<>();
        for (NRCInfoGraphQuizAnswerModel infoGraphQuizAnswer : nrcInfoGraphQuizAnswerModelArrayList) {
            if (infoGraphQuizAnswer.getSelected()) {
                selectedAnswer.add(infoGraphQuizAnswer);
            }
        }
        return selectedAnswer;
    }

    public class NRCInfoGraphQuizAnswerViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView ivSelected;
        private CardView mainCard;
        private MMTextView answerTextView;
        /**
         * Created per holder and read on every bind, so a language change is picked up when rows
         * are rebound.
         */
        private SharePreferenceManager sharePreferenceManager;

        public NRCInfoGraphQuizAnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            ivSelected = itemView.findViewById(R.id.iv_nrc_info_graph_quiz_answer_item_selected);
            mainCard = itemView.findViewById(R.id.cv_nrc_info_graph_quiz_answer);
            answerTextView = itemView.findViewById(R.id.tv_nrc_info_graph_quiz_answer);
            sharePreferenceManager = new SharePreferenceManager(itemView.getContext());
        }

        void bindNRCInfoGraphQuizAnswerView(NRCInfoGraphQuizAnswerModel nrcInfoGraphQuizAnswerModel) {
            // Any language other than Shan, Kachin and TaAung takes the default branch, which
            // renders the Myanmar text through setMyanmarText. Only Shan also swaps the typeface.
            switch (sharePreferenceManager.getLanguage()) {
                default:
                    answerTextView.setMyanmarText(nrcInfoGraphQuizAnswerModel.getAnswerText());
                    break;
                case "Shan":
                    answerTextView.setText(nrcInfoGraphQuizAnswerModel.getAnswerTextInShan());
                    answerTextView.setTypeface(CustomFontsHelper.shanFonts(itemView.getContext()));
                    break;
                case "Kachin":
                    answerTextView.setText(nrcInfoGraphQuizAnswerModel.getAnswerTextInKachin());
                    break;
                case "TaAung":
                    answerTextView.setText(nrcInfoGraphQuizAnswerModel.getAnswerTextInTaaung());
                    break;
            }
            // For a quiz type other than "MCQ" or "TOF", this bind sets neither the icon nor the
            // click handler.
            switch (nrcInfoGraphQuizAnswerModel.getQuizType()) {
                case "MCQ":
                    setupMultipleChoice(nrcInfoGraphQuizAnswerModel);
                    break;
                case "TOF":
                    setupRadioButton(nrcInfoGraphQuizAnswerModel);
                    break;
            }
        }

        private void setupMultipleChoice(NRCInfoGraphQuizAnswerModel nrcInfoGraphQuizAnswerModel) {
            // The icon is drawn from the stored flag, so a recycled row shows the right state when
            // it is bound again.
            ivSelected.setImageDrawable(nrcInfoGraphQuizAnswerModel.getSelected() ?
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.checked_pink) :
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_radio_button_unselected));
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag and redraws only this row's icon at once, with no notify
                    // call.
                    nrcInfoGraphQuizAnswerModel.setSelected(!nrcInfoGraphQuizAnswerModel.getSelected());
                    ivSelected.setImageDrawable(nrcInfoGraphQuizAnswerModel.getSelected() ?
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.checked_pink) :
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_radio_button_unselected));

                    // hasCheckItems scans the whole list. Ticking A sends true, ticking B sends
                    // true, unticking A still sends true, and unticking B sends false.
                    listener.quizMCQAnswerClick(hasCheckItems());
                }
            });
        }

        private void setupRadioButton(NRCInfoGraphQuizAnswerModel nrcInfoGraphQuizAnswerModel) {
            // Selection here comes from position rather than the model flag, so only the row at
            // previousAnswerPosition draws the selected icon.
            ivSelected.setImageDrawable(previousAnswerPosition == getAdapterPosition() ?
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_f_radio_selected) :
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_radio_button_unselected));
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyItemChanged only schedules a rebind, and that rebind runs after
                    // previousAnswerPosition is updated below. So the old row redraws as
                    // unselected. If the same row is tapped twice, its rebind still sees itself as
                    // the chosen row and stays selected.
                    if (previousAnswerPosition != -1) {
                        notifyItemChanged(previousAnswerPosition);
                    }
                    ivSelected.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_f_radio_selected));
                    previousAnswerPosition = getAdapterPosition();
                    listener.quizRadioAnswerClick(nrcInfoGraphQuizAnswerModel);
                }
            });
        }
    }

    /**
     * quizRadioAnswerClick receives the tapped TOF model; quizMCQAnswerClick receives whether at
     * least one answer is ticked.
     */
    public interface NRCInfoGraphQuizAnswerClick {
        void quizRadioAnswerClick(NRCInfoGraphQuizAnswerModel nrcInfoGraphQuizAnswerModel);
        void quizMCQAnswerClick(boolean isChecked);
    }
}
