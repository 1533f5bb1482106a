/*
 * Fills a forum thread list in which the header row shows one ForumQuestion, taken out of a
 * RecyclerHeader entry, and item rows are cast to ForumAnswer. Both view holders are inner
 * classes, so they read the adapter's context, its login-phone helper and the single listener set
 * through setListener. Taps on the question photo are passed to that listener. So are taps on an
 * answer's edit or delete button, or on a failed answer's card, which also send the answer and its
 * adapter position. With no listener set, every tap is ignored.
 */
package com.zenveren.mayonline.myan.app.adapter.forum;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.forum.ForumAnswer;
import com.zenveren.mayonline.myan.app.models.forum.ForumQuestion;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class ForumDetailRVAdapter extends BaseAdapter {

    private Context context;
    /**
     * Built once in the constructor from the given context. bindViews compares each answer's phone
     * number with the login phone it returns to decide whether edit and delete show.
     */
    private SharePreferenceHelper sharePreferenceHelper;

    /**
     * Null until setListener is called. Each click handler checks for null, so taps before then
     * are dropped.
     */
    private OnForumDetailListener listener;

    /**
     * Item positions in dataList must hold ForumAnswer and header positions must hold a
     * RecyclerHeader wrapping a ForumQuestion, or the casts in the bind methods throw
     * ClassCastException.
     */
    public ForumDetailRVAdapter(ArrayList<Pageable> dataList, Context mContext) {
        super(dataList);
        context = mContext;
        sharePreferenceHelper = new SharePreferenceHelper(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_answer, parent, false);
        return new ForumAnswerViewHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry at this position must be a ForumAnswer; any other Pageable makes this cast
        // fail.
        ForumAnswer model = (ForumAnswer) getItemsList().get(position);
        ForumAnswerViewHolder viewHolder = (ForumAnswerViewHolder) holder;
        viewHolder.bindViews(model);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_question, parent, false);
        return new ForumQuestionViewHolder(view);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The question is not stored in the list directly: it is unwrapped from the header entry
        // through getHeaderData.
        RecyclerHeader recyclerHeader = (RecyclerHeader) getItemsList().get(position);
        ForumQuestion model = (ForumQuestion) recyclerHeader.getHeaderData();
        ForumQuestionViewHolder viewHolder = (ForumQuestionViewHolder) holder;
        viewHolder.bindViews(model);
    }

    public void setListener(OnForumDetailListener mListener) {
        listener = mListener;
    }

    /**
     * Answer callbacks get getAdapterPosition read at tap time, which is RecyclerView.NO_POSITION
     * if the row is no longer laid out in the adapter.
     */
    public interface OnForumDetailListener {
        void onRetryClicked(ForumAnswer model, int position);
        void onEditClicked(ForumAnswer model, int position);
        void onDeleteClicked(ForumAnswer model, int position);
        void onPhotoClicked(ForumQuestion model);
    }

    /**
     * Holds the single header row that shows the question, its optional photo and its answer
     * count.
     */
    private class ForumQuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ForumQuestion model;
        private MMTextView tvQuestionUsername;
        private ImageView ivPhoto;
        private MMTextView tvQuestion;
        private TextView tvAnswerCount;
        private MMTextView tvEmptyAnswerInfo;

        ForumQuestionViewHolder(View itemView) {
            super(itemView);
            tvQuestionUsername = itemView.findViewById(R.id.item_forum_question_tvQuestionUserName);
            ivPhoto = itemView.findViewById(R.id.item_forum_question_ivPhoto);
            tvQuestion = itemView.findViewById(R.id.item_forum_question_tvQuestion);
            tvAnswerCount = itemView.findViewById(R.id.item_forum_question_tvAnswerCount);
            tvEmptyAnswerInfo = itemView.findViewById(R.id.item_forum_question_tvEmptyAnswerInfo);
            // Only the photo takes taps in the header; the text views have no click listener.
            ivPhoto.setOnClickListener(this);
        }

        void bindViews(ForumQuestion model) {
            // Kept so onClick reports the question shown now, because a holder is reused for later
            // data.
            this.model = model;

            tvQuestionUsername.setMyanmarText(model.getMemberName());

            // A null or empty URL hides the image. The URL is trimmed only when loaded, so a URL
            // made only of spaces still leaves the view visible.
            if (model.getPhotoUrl() != null && !model.getPhotoUrl().isEmpty()) {
                ivPhoto.setVisibility(View.VISIBLE);
                GlideApp.with(context)
                        .load(model.getPhotoUrl().trim())
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivPhoto);
            } else
                ivPhoto.setVisibility(View.GONE);

            tvQuestion.setMyanmarText(model.getQuestion());

            // The answer count uses the list size both to pick the plural form and as the format
            // argument, so 3 answers gives the resource's form for 3 filled with 3.
            if (model.getAnswerList() != null && !model.getAnswerList().isEmpty()) {
                tvEmptyAnswerInfo.setVisibility(View.GONE);

                tvAnswerCount.setText(context.getResources().getQuantityString(R.plurals.plural_forum_answer, model.getAnswerList().size(), model.getAnswerList().size()));
            } else {
                // With no answers, the empty-answer message stays hidden while isUploadingAnswer
                // is true and shows otherwise.
                if (model.isUploadingAnswer())
                    tvEmptyAnswerInfo.setVisibility(View.GONE);
                else
                    tvEmptyAnswerInfo.setVisibility(View.VISIBLE);

                tvAnswerCount.setText("No Answer");
            }
        }

        @Override
        public void onClick(View v) {
            // The reference check keeps any other view given this listener from firing
            // onPhotoClicked.
            if (v == ivPhoto) {
                if (listener != null)
                    listener.onPhotoClicked(model);
            }
        }
    }

    /**
     * Holds one answer row, showing its author, text and status, a progress or retry indicator,
     * and edit and delete buttons for the member's own answers.
     */
    private class ForumAnswerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ForumAnswer model;
        private CardView mainCard;
        private MMTextView tvAnswerUserName;
        private MMTextView tvAnswer;
        private ProgressBar pbLoading;
        private ImageView ivRetry;
        private TextView tvStatus;
        private MMTextView btnEdit, btnDelete;

        ForumAnswerViewHolder(View view) {
            super(view);
            mainCard = view.findViewById(R.id.item_forum_answer_mainCard);
            tvAnswerUserName = view.findViewById(R.id.item_forum_answer_tvAnswerUserName);
            tvAnswer = view.findViewById(R.id.item_forum_answer_tvAnswer);
            pbLoading = view.findViewById(R.id.item_forum_answer_pb_loading);
            ivRetry = view.findViewById(R.id.item_forum_answer_iv_retry);
            tvStatus = view.findViewById(R.id.item_forum_answer_tv_status);
            btnEdit = view.findViewById(R.id.item_forum_answer_btn_edit);
            btnDelete = view.findViewById(R.id.item_forum_answer_btn_delete);

            // These three views share one listener, and onClick tells them apart by reference.
            mainCard.setOnClickListener(this);
            btnEdit.setOnClickListener(this);
            btnDelete.setOnClickListener(this);
        }

        void bindViews(ForumAnswer model) {
            this.model = model;

            tvAnswerUserName.setMyanmarText(model.getUserName());
            tvAnswer.setMyanmarText(model.getAnswer());
            tvStatus.setText(model.getStatus());

            // The in-process and failed flags are read independently, so if both are true, the
            // spinner and the retry icon both show.
            if (model.isInProcess())
                pbLoading.setVisibility(View.VISIBLE);
            else
                pbLoading.setVisibility(View.GONE);

            if (model.isFail())
                ivRetry.setVisibility(View.VISIBLE);
            else
                ivRetry.setVisibility(View.GONE);

            // Edit and delete appear only on the logged-in member's own answers that are neither
            // in process nor failed. For example, a failed own answer shows retry but not edit or
            // delete. getUserPhoneNo must be non-null here, since equals is called on it.
            if (model.getUserPhoneNo().equals(sharePreferenceHelper.getLoginMemberPhone()) && !model.isInProcess() && !model.isFail()) {
                btnEdit.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
            }
            else {
                btnEdit.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Edit and delete are checked first. A tap on the card only triggers a retry when
                // the bound answer has failed, and taps on any other card are ignored.
                if (v == btnEdit)
                    listener.onEditClicked(model, getAdapterPosition());
                else if (v == btnDelete)
                    listener.onDeleteClicked(model, getAdapterPosition());
                else if (v == mainCard && model.isFail())
                    listener.onRetryClicked(model, getAdapterPosition());
            }
        }
    }
}
