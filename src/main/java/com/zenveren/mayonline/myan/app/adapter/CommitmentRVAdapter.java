/*
 * Lists nutrition commitment items, each with a chapter title, a description, a logo and a check
 * box. Taps are passed to a listener instead of changing state here. A tap on either the check box
 * or the card sends the holder's current adapter position to OnCommitListener, and the adapter
 * never changes a model's commit flag itself. The shown state follows the model only when the row
 * is bound again. Each ViewHolder reads the language preference once when it is built and picks a
 * title prefix from it. bindViews then adds the chapter number to that prefix and styles the row
 * by the model's commit flag.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.smoothCheckBox.SmoothCheckBox;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.nutrition.CommitmentModel;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class CommitmentRVAdapter extends RecyclerView.Adapter<CommitmentRVAdapter.ViewHolder> {

    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private OnCommitListener listener;

    public interface OnCommitListener {
        /**
         * Receives getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) if the tap lands
         * while the item is being removed or the data is being reset.
         */
        void onCommitChanged(int commitChangedPosition);
    }

    private Context context;
    private List<CommitmentModel> commitmentModelList;

    public CommitmentRVAdapter(Context context, List<CommitmentModel> commitmentModelList) {
        this.context = context;
        // The list is stored as given, not copied, so later changes to it show only after the
        // caller notifies the adapter.
        this.commitmentModelList = commitmentModelList;

    }

    public void setListener(OnCommitListener listener) {
        this.listener = listener;
    }

    @Override
    public CommitmentRVAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                             int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_commitment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommitmentRVAdapter.ViewHolder holder, int position) {
        holder.bindViews(commitmentModelList.get(position));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Read once per holder in the constructor, so a language change affects only holders
         * created after it.
         */
        private String language;
        private String commitTitle;

        private ImageView ivLogo;
        private MMTextView tvTitle, tvDesc;
        private SmoothCheckBox cbCommit;
        public ViewHolder(View itemView) {
            super(itemView);

            CardView mainLayout = itemView.findViewById(R.id.item_commitment_mainLayout);
            ivLogo = itemView.findViewById(R.id.item_commitment_ivLogo);
            tvTitle = itemView.findViewById(R.id.item_commitment_tvTitle);
            tvDesc = itemView.findViewById(R.id.item_commitment_tvDesc);
            cbCommit = itemView.findViewById(R.id.item_commitment_cbCommit);

            SharePreferenceManager sharePreferenceManager = new SharePreferenceManager(itemView.getContext());
            language = sharePreferenceManager.getLanguage();

            // The check box and the whole card report the same event, so either tap target toggles
            // the same item.
            cbCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommitChanged(getAdapterPosition());
                    }
                }
            });

            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCommitChanged(getAdapterPosition());
                    }
                }
            });

            // Languages that match no case fall to default, which uses the same prefix as the
            // "Rakhine" case. A null language would throw NullPointerException in this switch.
            switch (language){
                case "Kachin" :
                    commitTitle = "galaw gun hpai ai lam ";
                    break;
                case "Chin" :
                    commitTitle = "Tuahser nak ";
                    break;
                case "Kayah" :
                    commitTitle = "\ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c\ua917\ua91b\ua922 ";
                    break;
                case "Shan" :
                    commitTitle = "\u1075\u1062\u107c\u103a\u1081\u1035\u1010\u103a\u1038\u101e\u1062\u1004\u103a\u1088 ";
                    break;
                case "Mon" :
                    commitTitle = "\u1010\u105a\u103a\u1019\u1039\u1012\u1038\u1000\u1060\u1031\u102c\u1014\u103a\u101e\u1039\u1015 ";
                    break;
                case "Rakhine" :
                    commitTitle = "\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a ";
                    break;
                case "PoeKayin" :
                    commitTitle = "\u1006\u103a\u102f\u1019\u102c\u101c\u1034 ";
                    break;
                case "SakawKayin" :
                    commitTitle = "\u1010\u1062\u103a\u1018\u1063\u103a\u1019\u1064\u1010\u1062\u103a ";
                    break;
                default:
                    commitTitle = "\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a ";
            }
        }

        void bindViews(CommitmentModel model) {

            // Only "Chin" shows the chapter number as stored; every other language, default
            // included, shows it converted by NumConvertHelper.getMyanmarNum.
            if(language.equals("Chin")){
                tvTitle.setMyanmarText(commitTitle + model.getChapterId());
            }else {
                tvTitle.setMyanmarText(commitTitle + NumConvertHelper.getMyanmarNum(model.getChapterId()));
            }
            tvDesc.setMyanmarText(model.getTitle());
            // A committed item shows its active logo, the nutrition color on the title and the
            // primary text color on the description. An uncommitted one shows its inactive logo
            // with both texts grey. Both branches set every styled property, so recycled rows
            // never mix states.
            if (model.isCommit()) {
                //This is the checked state.
                cbCommit.setChecked(true, true);
                //Change the image
                GlideApp
                        .with(context)
                        .load(model.getActiveLogoName())
                        .placeholder(R.drawable.photo_placeholder)
                        .error(R.drawable.photo_placeholder)
                        .into(ivLogo);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.nutrition_color));
                tvDesc.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryText));


            } else {
                //The uncheck state
                cbCommit.setChecked(false, false);
                //Change the image
                GlideApp
                        .with(context)
                        .load(model.getInactiveLogoName())
                        .placeholder(R.drawable.photo_placeholder)
                        .error(R.drawable.photo_placeholder)
                        .into(ivLogo);
                tvTitle.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
                tvDesc.setTextColor(ContextCompat.getColor(context, android.R.color.darker_gray));
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, but getItem has no such check and would throw on a
        // null list.
        return commitmentModelList != null ? commitmentModelList.size() : 0;
    }

    public CommitmentModel getItem(int position){
        return commitmentModelList.get(position);
    }
}
