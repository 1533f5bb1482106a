/*
 * Shows news feed providers as cards with a round photo and a name, and reports the tapped card's
 * provider to the listener passed to the constructor. Items arrive as Pageable and are cast to
 * NewsFeedProvider when bound. Each holder remembers the provider it last bound so the card's
 * click handler reports the current item, and photos are loaded with Glide using the constructor's
 * context.
 */
package com.zenveren.mayonline.myan.app.adapter.news_feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedProvider;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class FollowProvidersRVAdapter extends BaseAdapter {

    /**
     * Called directly from the card click handler, so it must be non-null by the time a card is
     * tapped.
     */
    private OnFollowProvidersAdapterListener listener;
    private Context context;

    public FollowProvidersRVAdapter(ArrayList<Pageable> list, Context context, OnFollowProvidersAdapterListener listener) {
        super(list);
        // Used for Glide requests and the border color lookup on every bind.
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_follow_provider, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ((ViewHolder) viewHolder).bindView((NewsFeedProvider) getItemsList().get(i));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cvProviderCard;
        private CircleImageView civProviderPhoto;
        private MMTextView tvProviderName;
        private NewsFeedProvider provider;

        public ViewHolder(View itemView) {
            super(itemView);

            cvProviderCard = itemView.findViewById(R.id.item_follow_provider_cvMain);
            civProviderPhoto = itemView.findViewById(R.id.item_follow_provider_ivProviderPhoto);
            tvProviderName = itemView.findViewById(R.id.item_follow_provider_tvProviderName);

            cvProviderCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // provider is the field set by the latest bindView, so a recycled card reports
                    // its new item rather than an old one.
                    listener.onItemClicked(provider);
                }
            });
        }

        void bindView(NewsFeedProvider provider) {

            this.provider = provider;

            // A photo is loaded only when the URL is non-null and not blank after trimming; a
            // value such as "  " takes the placeholder branch.
            if (provider.getProviderPhoto() != null && !TextUtils.isEmpty(provider.getProviderPhoto().trim())) {
                GlideApp.with(context)
                        .load(provider.getProviderPhoto().trim())
                        .placeholder(R.drawable.placeholder_provider)
                        .error(R.drawable.placeholder_provider)
                        .into(civProviderPhoto);
            } else {
                // Clearing cancels any Glide load still pending on this view from a previous
                // provider, so that load cannot later overwrite the placeholder.
                GlideApp.with(context).clear(civProviderPhoto);
                civProviderPhoto.setImageResource(R.drawable.placeholder_provider);
            }
            // Applied on every bind, whichever image branch ran.
            civProviderPhoto.setBorderColor(ContextCompat.getColor(context, R.color.colorCircleImageViewBorder));

            // A null or empty name writes an empty string so a recycled row never keeps the
            // previous provider's name.
            if (!TextUtils.isEmpty(provider.getName()))
                tvProviderName.setMyanmarText(provider.getName());
            else
                tvProviderName.setMyanmarText("");
        }
    }

    public interface OnFollowProvidersAdapterListener {
        void onItemClicked(NewsFeedProvider provider);
    }
}
