/*
 * Shows the answer choices of one nutrition quiz question and tracks the user's picks in one of
 * three modes chosen by questionType. "MCQ" toggles a selected flag on each model. "TOF" keeps one
 * choice, stored by adapter position. "MATCH" shows image tiles and reports taps on unselected
 * tiles by column. Every click goes to the NutritionAnswerClick listener, which must be set with
 * setListener before the first click because the handlers call it without a null check.
 * hasCheckItems and getSelectedAnswerList read only the models' selected flags.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionAnswerModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class NutritionAnswerAdapter extends RecyclerView.Adapter<NutritionAnswerAdapter.NutritionAnswerHolder> {

    private NutritionAnswerClick listener;
    private List<NutritionAnswerModel> nutritionAnswerModelList;
    /**
     * Adapter-wide index of the chosen TOF answer, -1 until the first tap. Because it is shared
     * across holders, any row can tell on rebind whether it is the chosen one.
     */
    private int previousAnswerPosition = -1;
    private String questionType;
    /**
     * Used only to derive the height of the match image.
     */
    private int screenWidth;

    public NutritionAnswerAdapter(List<NutritionAnswerModel> nutritionAnswerModelList, String questionType, int screenWidth) {
        this.nutritionAnswerModelList = nutritionAnswerModelList;
        this.questionType = questionType;
        this.screenWidth = screenWidth;
    }

    public void setListener(NutritionAnswerClick listener) {
        this.listener = listener;
    }

    @Override
    public NutritionAnswerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nutrition_answer, parent, false);
        return new NutritionAnswerHolder(v);
    }

    @Override
    public void onBindViewHolder(NutritionAnswerHolder holder, int position) {
        NutritionAnswerModel nutritionAnswerModel = nutritionAnswerModelList.get(position);
        holder.bindNutritionAnswerView(nutritionAnswerModel);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here, but hasCheckItems and getSelectedAnswerList iterate it
        // without this check.
        return nutritionAnswerModelList == null ? 0 : nutritionAnswerModelList.size();
    }

    /**
     * Scans the whole list and returns true if at least one model is selected, or false for an
     * empty list.
     */
    private boolean hasCheckItems() {
        boolean hasCheckItems = false;
        for (NutritionAnswerModel nutritionAnswerModel : nutritionAnswerModelList) {
            if (nutritionAnswerModel.isSelected()) hasCheckItems = true;
        }
        return hasCheckItems;
    }

    /**
     * Builds a new list on each call and keeps the adapter's order; it holds only models whose
     * selected flag is set.
     */
    public ArrayList<NutritionAnswerModel> getSelectedAnswerList() {
        ArrayList<NutritionAnswerModel> selectedAnswerList = new ArrayList<>();
        for (NutritionAnswerModel nutritionAnswerModel : nutritionAnswerModelList) {
            if (nutritionAnswerModel.isSelected()) selectedAnswerList.add(nutritionAnswerModel);
        }

        return selectedAnswerList;
    }

    class NutritionAnswerHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlMain;
        private CardView cvMain;
        private LinearLayout llNaqSingleMultipleMain, llNaqMatch;
        private AppCompatImageView ivSelected, ivPhoto, ivMatch, ivAnswerStaus;
        private MMTextView tvMatch, tvAnswer;

        NutritionAnswerHolder(View itemView) {
            super(itemView);

            cvMain = itemView.findViewById(R.id.cv_nqaItemMain);
            llNaqSingleMultipleMain = itemView.findViewById(R.id.ll_naqSingleMultipleMain);
            llNaqMatch = itemView.findViewById(R.id.ll_naqMatch);
            ivSelected = itemView.findViewById(R.id.iv_nqaItemSelected);
            ivPhoto = itemView.findViewById(R.id.iv_nqaItemPhoto);
            ivMatch = itemView.findViewById(R.id.iv_nqaItemMatch);
            tvMatch = itemView.findViewById(R.id.tv_nqaItemMatch);
            tvAnswer = itemView.findViewById(R.id.tv_nqaItemAnswer);
            rlMain = itemView.findViewById(R.id.rl_nqaItemMatch);
            ivAnswerStaus = itemView.findViewById(R.id.iv_nqaItemMatchStatus);
        }

        void bindNutritionAnswerView(NutritionAnswerModel nutritionAnswerModel) {
            tvAnswer.setMyanmarText(nutritionAnswerModel.getAnswer());
            // An empty or null photo hides the image. Otherwise the image is loaded with a
            // placeholder shown while loading.
            if (TextUtils.isEmpty(nutritionAnswerModel.getPhoto())) {
                ivPhoto.setVisibility(View.GONE);
            } else {
                ivPhoto.setVisibility(View.VISIBLE);
                GlideApp.with(itemView.getContext()).load(nutritionAnswerModel.getPhoto())
                        .placeholder(R.drawable.placeholder_provider)
                        .into(ivPhoto);
            }

            // The height is three quarters of half the screen width, in integer math. For example,
            // 1080 gives 1080/2 = 540, 540*3 = 1620 and 1620/4 = 405.
            ViewGroup.LayoutParams layoutparams = ivMatch.getLayoutParams();
            layoutparams.height = (screenWidth / 2 * 3) / 4;
            ivMatch.requestLayout();

            // questionType must not be null, since a switch on a null String throws
            // NullPointerException. Any other value leaves both containers as they were and
            // attaches no click listener.
            switch (questionType) {
                case "MCQ":
                    llNaqSingleMultipleMain.setVisibility(View.VISIBLE);
                    llNaqMatch.setVisibility(View.GONE);
                    setupMultipleChoice(nutritionAnswerModel);
                    break;
                case "TOF":
                    llNaqSingleMultipleMain.setVisibility(View.VISIBLE);
                    llNaqMatch.setVisibility(View.GONE);
                    setupRadioButton(nutritionAnswerModel);
                    break;
                case "MATCH":
                    llNaqSingleMultipleMain.setVisibility(View.GONE);
                    llNaqMatch.setVisibility(View.VISIBLE);
                    setupMatch(nutritionAnswerModel);
                    break;
            }
        }

        /**
         * The icon comes from the stored position and not from the model's selected flag, so a TOF
         * choice never changes isSelected.
         */
        private void setupRadioButton(final NutritionAnswerModel nutritionAnswerModel) {
            ivSelected.setImageDrawable(previousAnswerPosition == getAdapterPosition() ?
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_radio_button_selected) :
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_radio_button_unselected));

            cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old row is rebound so that it redraws as unselected. This row is updated
                    // directly instead of waiting for a rebind.
                    if (previousAnswerPosition != -1) {
                        notifyItemChanged(previousAnswerPosition);
                    }

                    ivSelected.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_radio_button_selected));
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row's
                    // position is pending. Storing that value would read as "nothing chosen".
                    previousAnswerPosition = getAdapterPosition();
                    listener.onClickRadioAnswerView(nutritionAnswerModel);
                }
            });
        }

        private void setupMultipleChoice(final NutritionAnswerModel nutritionAnswerModel) {
            ivSelected.setImageDrawable(nutritionAnswerModel.isSelected() ?
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_multiple_choice_selected) :
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_multiple_choice_unselected));
            cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the model's flag, redraws the checkbox from the new value, then
                    // reports whether any answer in the list is still checked.
                    nutritionAnswerModel.setSelected(!nutritionAnswerModel.isSelected());
                    ivSelected.setImageDrawable(nutritionAnswerModel.isSelected() ?
                            ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_multiple_choice_selected) :
                            ContextCompat.getDrawable(itemView.getContext(),R.drawable.ic_multiple_choice_unselected));

                    listener.onClickMultipleAnswerView(hasCheckItems());
                }
            });
        }

        private void setupMatch(final NutritionAnswerModel nutritionAnswerModel) {
            // A missing photo loads the placeholder instead of hiding the view, so every match
            // tile keeps the same size.
            if (TextUtils.isEmpty(nutritionAnswerModel.getPhoto())) {
                GlideApp.with(itemView.getContext()).load(R.drawable.placeholder_newsfeed).into(ivMatch);
            } else {
                GlideApp.with(itemView.getContext()).load(nutritionAnswerModel.getPhoto())
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivMatch);
            }
            tvMatch.setMyanmarText(nutritionAnswerModel.getAnswer());
            // A result badge appears only for "CORRECT" or "INCORRECT". Any other value, including
            // empty, hides it.
            if (!TextUtils.isEmpty(nutritionAnswerModel.getCorrectStatus())) {
                switch (nutritionAnswerModel.getCorrectStatus()) {
                    case "CORRECT":
                        rlMain.setVisibility(View.VISIBLE);
                        ivAnswerStaus.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_match_right));
                        break;
                    case "INCORRECT":
                        rlMain.setVisibility(View.VISIBLE);
                        ivAnswerStaus.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_match_wrong));
                        break;
                    default:
                        rlMain.setVisibility(View.GONE);
                        break;
                }
            } else {
                rlMain.setVisibility(View.GONE);
            }

            // The tile background reflects the model's selected flag, so a rebind shows whatever
            // selection is stored on the model.
            if (nutritionAnswerModel.isSelected()) {
                cvMain.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.nutrition_color));
            } else {
                cvMain.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.nutrition_card_bg_color));
            }

            cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Even positions are the left column and odd positions the right. For example,
                    // 0, 2 and 4 are left and 1, 3 and 5 are right. Taps on a tile that is already
                    // selected are ignored on both sides.
                    boolean isLeftSide = getAdapterPosition() % 2 == 0;

                    if (isLeftSide) {
                        if (!nutritionAnswerModel.isSelected()) {
                            listener.onClickMatchLeftAnswerView(getAdapterPosition(), nutritionAnswerModel);
                        }
                    } else {
                        if (!nutritionAnswerModel.isSelected()) {
                            listener.onClickMatchRightAnswerView(getAdapterPosition(), nutritionAnswerModel);
                        }
                    }
                }
            });
        }
    }

    public interface NutritionAnswerClick {
        void onClickRadioAnswerView(NutritionAnswerModel nutritionAnswerModel);

        void onClickMultipleAnswerView(boolean isEnable);

        void onClickMatchLeftAnswerView(int position, NutritionAnswerModel nutritionAnswerModel);

        void onClickMatchRightAnswerView(int position, NutritionAnswerModel nutritionAnswerModel);
    }
}
