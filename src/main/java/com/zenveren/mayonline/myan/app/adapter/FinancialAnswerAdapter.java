/*
 * Shows the answer choices for one financial question and reports taps to a listener. The answer
 * type picks the behaviour. "SC" and "TOF" act as single choice, tracked by one adapter-wide
 * selected position. "MCQ" toggles a selected flag on each model and reports whether any answer is
 * now checked. Any other type shows the answers without wiring a click. getSelectedAnswerList
 * collects models whose flag is set, so it reflects multiple-choice toggles but not single-choice
 * picks, which never touch the flag.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.financial.FinancialAnswerModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class FinancialAnswerAdapter extends RecyclerView.Adapter<FinancialAnswerAdapter.FinancialAnswerHolder> {

    private String answerType;
    private ArrayList<FinancialAnswerModel> financialAnswerList;
    /**
     * Adapter position of the current single-choice pick, or -1 before any pick. It is shared by
     * all holders so one row can be redrawn as unselected when another is chosen.
     */
    private int previousAnswerPosition = -1;
    /**
     * Must be set through setListener before any answer is tapped, because both click handlers
     * call it without a null check.
     */
    private FinancialAnswerClick listener;

    public interface FinancialAnswerClick {
        void onClickRadioAnswerView(FinancialAnswerModel financialAnswerModel);

        /**
         * Receives whether at least one answer is selected after a toggle, as computed by
         * hasCheckItems.
         */
        void onClickMultipleAnswerView(boolean hasNonClick);
    }

    public void setListener(FinancialAnswerClick listener) {
        this.listener = listener;
    }

    public FinancialAnswerAdapter(ArrayList<FinancialAnswerModel> financialAnswerList, String answerType) {
        this.financialAnswerList = financialAnswerList;
        this.answerType = answerType;
    }

    @Override
    public FinancialAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View viewHolder = inflater.inflate(R.layout.item_financial_answer, parent, false);
        return new FinancialAnswerHolder(viewHolder);
    }

    @Override
    public void onBindViewHolder(FinancialAnswerHolder holder, int position) {
        FinancialAnswerModel financialAnswerModel = financialAnswerList.get(position);
        holder.bindFinancialAnswerView(financialAnswerModel);
    }

    @Override
    public int getItemCount() {
        return financialAnswerList == null ? 0 : financialAnswerList.size();
    }

    class FinancialAnswerHolder extends RecyclerView.ViewHolder {

        private CardView cvMain;
        private AppCompatImageView ivSelected;
        private AppCompatImageView ivPhoto;
        private MMTextView tvAnswer;

        FinancialAnswerHolder(View itemView) {
            super(itemView);
            cvMain = itemView.findViewById(R.id.cv_faItemMain);
            ivSelected = itemView.findViewById(R.id.iv_faItemSelected);
            ivPhoto = itemView.findViewById(R.id.iv_faItemPhoto);
            tvAnswer = itemView.findViewById(R.id.tv_faItemAnswer);
        }

        void bindFinancialAnswerView(FinancialAnswerModel financialAnswerModel) {
            tvAnswer.setMyanmarText(financialAnswerModel.getAnswer());

            // TextUtils.isEmpty treats both null and "" as empty, so either hides the photo view.
            if (TextUtils.isEmpty(financialAnswerModel.getAnswerPhoto())) {
                ivPhoto.setVisibility(View.GONE);
            } else {
                ivPhoto.setVisibility(View.VISIBLE);
            }

            // Only these three type codes attach a click handler. Any other code leaves the row
            // unclickable.
            switch (answerType) {
                case "SC": case "TOF": setupRadioButton(financialAnswerModel);
                    break;
                case "MCQ": setupMultipleChoice(financialAnswerModel);
                    break;
            }
        }

        private void setupRadioButton(FinancialAnswerModel financialAnswerModel) {
            // The pick is compared with the holder's adapter position, so when a row rebinds it
            // shows selected only if it is the recorded pick.
            ivSelected.setImageDrawable(previousAnswerPosition == getAdapterPosition() ?
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_f_radio_selected) :
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_radio_button_unselected));
            cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Suppose row 2 is picked and then row 4 is tapped. notifyItemChanged(2)
                    // queues a rebind of row 2. By the time that rebind runs,
                    // previousAnswerPosition is 4, so row 2 redraws unselected.
                    if (previousAnswerPosition != -1) {
                        notifyItemChanged(previousAnswerPosition);
                    }
                    // The tapped row is redrawn directly instead of waiting for a rebind.
                    ivSelected.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_f_radio_selected));
                    previousAnswerPosition = getAdapterPosition();
                    // The model's selected flag is not changed for single choice. Only the
                    // listener learns which answer was picked.
                    listener.onClickRadioAnswerView(financialAnswerModel);
                }
            });
        }

        private void setupMultipleChoice(FinancialAnswerModel financialAnswerModel) {
            ivSelected.setImageDrawable(financialAnswerModel.isSelected() ?
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_f_mc_selected) :
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_multiple_choice_unselected));
            cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection lives on the model, so it survives recycling and is read again
                    // by hasCheckItems and getSelectedAnswerList.
                    financialAnswerModel.setSelected(!financialAnswerModel.isSelected());
                    ivSelected.setImageDrawable(financialAnswerModel.isSelected() ?
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_f_mc_selected) :
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_multiple_choice_unselected));
                    listener.onClickMultipleAnswerView(hasCheckItems());
                }
            });
        }
    }

    /**
     * Stops at the first selected model. For flags [false, true, false] it returns true on the
     * second item, and for an empty list it returns false.
     */
    private boolean hasCheckItems() {
        for (FinancialAnswerModel f: financialAnswerList) {
            if (f.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public ArrayList<FinancialAnswerModel> getSelectedAnswerList() {
        // A new list is built on each call, in adapter order. It is empty when nothing is flagged.
        ArrayList<FinancialAnswerModel> selectedAnswerList = new ArrayList<>();
        for (FinancialAnswerModel f: financialAnswerList) {
            if (f.isSelected()) {
                selectedAnswerList.add(f);
            }
        }
        return selectedAnswerList;
    }
}
