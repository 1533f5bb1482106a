package com.zenveren.mayonline.myan.app.adapter.forum;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.forum.ForumAnswer;
import com.zenveren.mayonline.myan.app.models.forum.ForumQuestion;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import mm.technomation.mmtext.MMTextView;

public class ForumRVAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until setListener is called; onClick checks for null and drops the tap if it is unset.
     */
    private OnForumListener listener;
    /**
     * One MyDateFormat per adapter, shared by all holders to parse and reformat answer times.
     */
    private MyDateFormat dateFormat;

    public ForumRVAdapter(ArrayList<Pageable> dataList, Context mContext) {
        super(dataList);
        context = mContext;
        dateFormat = new MyDateFormat();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum, parent, false);
        return new ForumViewHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Item positions must hold a ForumQuestion, or this cast throws ClassCastException.
        ForumQuestion model = (ForumQuestion) getItemsList().get(position);
        ForumViewHolder viewHolder = (ForumViewHolder) holder;
        viewHolder.bindViews(model);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forum_header, parent, false);
        return new ForumHeaderHolder(view);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header takes no data from the list; position is not used and the view only wires its
        // click.
        ForumHeaderHolder viewHolder = (ForumHeaderHolder) holder;
        viewHolder.bindHeaderView();
    }

    public void setListener(OnForumListener mListener) {
        listener = mListener;
    }

    public interface OnForumListener {
        void onItemClicked(ForumQuestion model, int position);
    }

    /**
     * Holds one question row; the answer area is shown or hidden per question, because holders are
     * reused.
     */
    private class ForumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ForumQuestion model;
        private CardView mainCardLayout;
        private MMTextView tvQuestionUserName, tvQuestion, tvAnswer, tvAnswerUserName;
        private TextView tvAnswerCount, tvAnswerDateTime;
        private ImageView ivPhoto;
        private View dividerTwo;
        private RelativeLayout layoutAnswer;

        ForumViewHolder(View itemView) {
            super(itemView);
            mainCardLayout = itemView.findViewById(R.id.item_forum_main_card_layout);
            tvQuestionUserName = itemView.findViewById(R.id.item_forum_question_tvQuestionUserName);
            ivPhoto = itemView.findViewById(R.id.item_forum_ivPhoto);
            tvQuestion = itemView.findViewById(R.id.item_forum_tvQuestion);
            tvAnswerCount = itemView.findViewById(R.id.item_forum_tvAnswerCount);
            dividerTwo = itemView.findViewById(R.id.dividerTwo);
            layoutAnswer = itemView.findViewById(R.id.answerLayout);
            tvAnswerUserName = itemView.findViewById(R.id.item_forum_tvAnswerUserName);
            tvAnswer = itemView.findViewById(R.id.item_forum_tvAnswer);
            tvAnswerDateTime = itemView.findViewById(R.id.item_forum_tvAnswerDateTime);

            mainCardLayout.setOnClickListener(this);
        }

        /**
         * Every view is set on each bind, including clearing or hiding parts, so nothing is left
         * over from the question this holder showed before.
         */
        void bindViews(ForumQuestion model) {
            this.model = model;

            tvQuestionUserName.setMyanmarText(model.getMemberName());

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

            //answer
            if (model.getAnswerList().isEmpty()) {
                // getAnswerList must be non-null here. An empty list hides the divider and the
                // answer preview and shows a fixed "No Answer" label.
                dividerTwo.setVisibility(View.GONE);
                layoutAnswer.setVisibility(View.GONE);
                tvAnswerCount.setText("No Answer");
            } else {
                // Both views are made visible again, since an earlier bind of this holder may have
                // hidden them for a question without answers.
                dividerTwo.setVisibility(View.VISIBLE);
                layoutAnswer.setVisibility(View.VISIBLE);
                tvAnswerCount.setText(context.getResources().getQuantityString(R.plurals.plural_forum_answer, model.getAnswerList().size(), model.getAnswerList().size()));

                // Only the first answer in the list is previewed, and the cast needs that entry to
                // be a ForumAnswer.
                ForumAnswer answer = (ForumAnswer) model.getAnswerList().get(0);
                tvAnswerUserName.setMyanmarText(answer.getUserName());
                tvAnswer.setMyanmarText(answer.getAnswer());
                try {
                    // The server value passes through removeTFromServerDate before
                    // DATE_FORMAT_YMD_HMS parses it. On ParseException the date view is
                    // cleared, so a recycled holder does not keep its last text.
                    Date date = dateFormat.DATE_FORMAT_YMD_HMS.parse(dateFormat.removeTFromServerDate(answer.getDateTime()));
                    // The parsed Date is written back out in the display pattern
                    // DATE_FORMAT_YMD_HM_A_TEXT.
                    tvAnswerDateTime.setText(dateFormat.DATE_FORMAT_YMD_HM_A_TEXT.format(date));
                } catch (ParseException e) {
                    tvAnswerDateTime.setText("");
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onClick(View v) {
            // The question and its position at tap time go to the listener; getAdapterPosition is
            // RecyclerView.NO_POSITION if the row is no longer laid out in the adapter.
            if (v == mainCardLayout) {
                if (listener != null)
                    listener.onItemClicked(model, getAdapterPosition());
            }
        }
    }

    /**
     * The header row is a single card whose tap opens a chat; it shows no question data.
     */
    private class ForumHeaderHolder extends RecyclerView.ViewHolder {
        private CardView cvMain;

        ForumHeaderHolder(View itemView) {
            super(itemView);
            cvMain = itemView.findViewById(R.id.item_room_list_cvMain);
        }

        void bindHeaderView() {
            // A new click listener is set on each bind and replaces the one before, so one tap
            // still starts only one chat attempt.
            cvMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat id comes from a string resource, not from the list data.
                    callFacebookChat(itemView.getContext().getString(R.string.lbl_app_messenger_id));
                }
            });
        }

        private void callFacebookChat(String id) {
            // The id is trimmed so stray spaces in the resource do not end up in the URI.
            String url = "fb://messaging/" + id.trim();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                itemView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // No app handles this link, so try the Messenger link instead.
                callFacebookMessenger(id);
            }
        }

        private void callFacebookMessenger(String id) {
            // This is the second and last URI scheme tried, again with the trimmed id.
            String url = "fb-messenger://user/" + id.trim();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                // If Messenger app is installed.
                itemView.getContext().startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                // If Messenger app not installed.
                Log.d("ForumRVAdapter", "Error : " + ex.getMessage());
                // When both links fail, the member is only shown this toast and nothing else is
                // tried.
                Toast.makeText(itemView.getContext(), "Please install Messenger App to use this feature.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
