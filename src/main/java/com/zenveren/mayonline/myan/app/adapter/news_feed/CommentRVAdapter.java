/*
 * Displays a list of comments in a RecyclerView, each row showing the author name, the comment
 * text, a status line and controls that reflect whether the comment is still being sent or has
 * failed. The adapter hands its Pageable list to BaseAdapter and casts each item back to
 * CommentModel when binding, so every item bound here must be a CommentModel. Each holder keeps
 * the comment it last bound, and clicks report that model with the row's adapter position to the
 * OnCommentListener given through setListener.
 */
package com.zenveren.mayonline.myan.app.adapter.news_feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.news_feed.CommentModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class CommentRVAdapter extends BaseAdapter {

    /**
     * Read on every bind to get the logged-in member's phone, which is compared with the comment
     * author's phone.
     */
    private SharePreferenceHelper mSharePreferenceHelper;
    private OnCommentListener mListener;

    public CommentRVAdapter(Context context, ArrayList<Pageable> list) {
        super(list);
        mSharePreferenceHelper = new SharePreferenceHelper(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comment, viewGroup, false);
        return new CommentHolder(v);
    }

    /**
     * Casts the item at position i to CommentModel; any other Pageable type at that position would
     * throw ClassCastException.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((CommentHolder) viewHolder).bindComment((CommentModel) getItemsList().get(i));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup viewGroup, int i) {
        // No header holder is supplied here, and the matching header bind callback does nothing.
        return null;
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * Must be called before any row is tapped, because onClick calls the listener directly.
     */
    public void setListener(OnCommentListener listener) {
        this.mListener = listener;
    }

    /**
     * One holder instance is the click listener for three views, and onClick tells them apart by
     * comparing view identity.
     */
    private class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout mainLayout;
        private MMTextView tvName, tvComment, btnEdit, btnDelete;
        private ProgressBar pbLoading;
        private ImageView ivRetry;
        private TextView tvStatus;
        /**
         * Replaced on every bind because RecyclerView reuses holders, so a click always refers to
         * the comment now shown in this row.
         */
        private CommentModel commentModel;

        CommentHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.item_comment_main_layout);
            tvName = itemView.findViewById(R.id.item_comment_tv_name);
            tvComment = itemView.findViewById(R.id.item_comment_tv_comment);
            pbLoading = itemView.findViewById(R.id.item_comment_pb_loading);
            ivRetry = itemView.findViewById(R.id.item_comment_iv_retry);
            tvStatus = itemView.findViewById(R.id.item_comment_tv_status);
            btnEdit = itemView.findViewById(R.id.item_comment_btn_edit);
            btnDelete = itemView.findViewById(R.id.item_comment_btn_delete);

            mainLayout.setOnClickListener(this);
            btnEdit.setOnClickListener(this);
            btnDelete.setOnClickListener(this);
        }

        void bindComment(CommentModel comment) {

            this.commentModel = comment;

            tvComment.setMyanmarText(comment.getComment().getText());
            // Falls back to a fixed display name when the comment carries no user name.
            tvName.setMyanmarText(comment.getUserName() != null ? comment.getUserName() : "maymay User");

            tvStatus.setText(comment.getStatus());

            // Each visibility is set in both branches because a recycled holder may still show the
            // spinner, retry icon or buttons left from an earlier comment.
            if (comment.isInProcess()) {
                pbLoading.setVisibility(View.VISIBLE);
            } else {
                pbLoading.setVisibility(View.GONE);
            }

            if (comment.isFail()) {
                ivRetry.setVisibility(View.VISIBLE);
            } else {
                ivRetry.setVisibility(View.GONE);
            }

            // Only the logged-in author can edit or delete a settled comment
            if (comment.getUserPhoneNo().equals(mSharePreferenceHelper.getLoginMemberPhone())
                    && !comment.isInProcess() && !comment.isFail()) {
                btnEdit.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.VISIBLE);
            } else {
                btnEdit.setVisibility(View.GONE);
                btnDelete.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == btnEdit) {
                // getAdapterPosition gives the row's current position, which is
                // RecyclerView.NO_POSITION (-1) if the item was removed before the click is
                // handled.
                mListener.onEditClicked(commentModel, getAdapterPosition());
            } else if (v == btnDelete) {
                mListener.onDeleteClicked(commentModel, getAdapterPosition());
            } else if (v == mainLayout) {
                // Tapping the row body only triggers a retry for a failed comment; taps on other
                // rows do nothing.
                if (commentModel.isFail()) {
                    mListener.onRetryClicked(commentModel, getAdapterPosition());
                }
            }
        }
    }

    public interface OnCommentListener {
        void onEditClicked(CommentModel comment, int position);

        void onDeleteClicked(CommentModel comment, int position);

        void onRetryClicked(CommentModel commentModel, int position);
    }
}
