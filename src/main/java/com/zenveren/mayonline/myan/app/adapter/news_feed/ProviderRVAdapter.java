/*
 * Shows a list of news feed providers as cards, each with a photo, a name and a follow button, and
 * hands taps back to whoever set the listener. The adapter passes its own context to every holder,
 * and the holder uses it for image loading, colors and strings. Each holder keeps the provider it
 * last bound, so a tap acts on the item now shown. Follow state is drawn from the provider's flag
 * on bind. A tap on the button changes only the button and reports the new state; the provider
 * object is not updated here.
 */
package com.zenveren.mayonline.myan.app.adapter.news_feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class ProviderRVAdapter extends RecyclerView.Adapter<ProviderRVAdapter.ProviderViewHolder> {
    private Context context;
    /**
     * Kept by reference, not copied. A null list shows as zero items in getItemCount, but
     * onBindViewHolder indexes it directly.
     */
    private ArrayList<NewsFeedProvider> itemList;
    /**
     * Stays null until setListener is called. onClick calls it without a check, so it must be set
     * before any card or button can be tapped.
     */
    private OnProviderBtnClickedListener listener;

    ProviderRVAdapter(Context context, ArrayList<NewsFeedProvider> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public ProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.subitem_news_feed_provider, parent, false);
        return new ProviderViewHolder(itemView, context);
    }

    @Override
    public void onBindViewHolder(ProviderViewHolder holder, int position) {
        holder.bindProvider(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList != null ? itemList.size() : 0;
    }

    class ProviderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private Context context;
        private CardView cv_provider;
        private CircleImageView civImage;
        private MMTextView tvName;
        private TextView btnFollow;

        /**
         * Replaced on every bind, since holders are recycled across positions and clicks must act
         * on the current item.
         */
        private NewsFeedProvider provider;

        ProviderViewHolder(View itemView, Context context) {
            super(itemView);

            this.context = context;
            cv_provider = itemView.findViewById(R.id.cv_provider);
            civImage = itemView.findViewById(R.id.subitem_news_feed_follower_civ_image);
            tvName = itemView.findViewById(R.id.subitem_news_feed_follower_tv_name);
            btnFollow = itemView.findViewById(R.id.subitem_news_feed_follower_btn_follow);

            btnFollow.setOnClickListener(this);
            cv_provider.setOnClickListener(this);
        }

        void bindProvider(NewsFeedProvider provider) {
            this.provider = provider;

            // A photo that is null or only whitespace counts as missing. The trimmed value is what
            // Glide loads, with the placeholder shown while loading and on error.
            if (provider.getProviderPhoto() != null
                    && !TextUtils.isEmpty(provider.getProviderPhoto().trim())) {
                GlideApp.with(context).load(provider.getProviderPhoto().trim())
                        .placeholder(R.drawable.placeholder_provider)
                        .error(R.drawable.placeholder_provider)
                        .into(civImage);
                // Both branches set the border color, because a recycled holder may still carry
                // the border from its previous item.
                civImage.setBorderColor(ContextCompat.getColor(context,
                        R.color.colorCircleImageViewBorder));
            } else {
                civImage.setImageResource(R.color.sampleColor1);
                civImage.setBorderColor(ContextCompat.getColor(context,
                        android.R.color.transparent));
            }
            tvName.setMyanmarText(provider.getName());
            updateFollowUI(provider.isFollow());
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.subitem_news_feed_follower_btn_follow:
                    // The button is flipped to the opposite of the model's flag, and the same
                    // negated value goes to the listener. For example, a provider with isFollow
                    // false gets the following style and reports true.
                    updateFollowUI(!provider.isFollow());
                    listener.onFollowBtnClicked(provider.getUniqueKey(), !provider.isFollow());
                    break;
                case R.id.cv_provider:
                    // The follow state passed on is read from the button's current text rather
                    // than from the provider, so it reflects a toggle made on this card since the
                    // last bind.
                    listener.onProviderClicked(provider,
                            btnFollow.getText().toString().equals(
                                    context.getResources().getString(R.string.btn_following)));
                    break;
            }
        }

        /**
         * Sets text, text color and background together so that a reused button never mixes the
         * follow and following styles.
         */
        private void updateFollowUI(boolean isFollow) {
            if (isFollow) {
                btnFollow.setText(context.getResources().getString(R.string.btn_following));
                btnFollow.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                btnFollow.setBackgroundResource(R.drawable.btn_following_background);
            } else {
                btnFollow.setText(context.getResources().getString(R.string.btn_follow));
                btnFollow.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                btnFollow.setBackgroundResource(R.drawable.btn_follow_background);
            }
        }
    }

    public void setListener(OnProviderBtnClickedListener listener) {
        this.listener = listener;
    }

    public interface OnProviderBtnClickedListener {
        void onFollowBtnClicked(String uniqueKey, boolean isFollow);
        void onProviderClicked(NewsFeedProvider provider, boolean isFollow);
    }
}
