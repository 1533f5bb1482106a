/*
 * Shows campaign content cards, where each card's image, play button, title and description depend
 * on the item's content type and fields. Images come from drawable resources looked up by name in
 * the app package. Taps on the card or on the play button go to the
 * OnCampaignFeatureAdapterListener with the item last bound to that holder. The screen that owns
 * the adapter decides what each tap does.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.models.CampaignContent;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class CampaignFeatureRVAdapter extends RecyclerView.Adapter<CampaignFeatureRVAdapter.ViewHolder> {

    private List<CampaignContent> items;
    private Context context;

    /**
     * Called from both click handlers without a null check, so it must not be null once a card can
     * be tapped.
     */
    private OnCampaignFeatureAdapterListener listener;

    public CampaignFeatureRVAdapter(List<CampaignContent> items, Context context,
                                    OnCampaignFeatureAdapterListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_campaign_feature, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bindView(items.get(i));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return items != null ? items.size() : 0;
    }

    // ViewHolder Class ================================================================================================
    class ViewHolder extends RecyclerView.ViewHolder {

        private CardView cvMainLayout;
        private ImageView ivPhoto, ivPlayBtn;
        private MMTextView tvTitle, tvDesc;

        private CampaignContent content;

        public ViewHolder(View itemView) {
            super(itemView);
            cvMainLayout = itemView.findViewById(R.id.item_campaign_feature_mainCardLayout);
            ivPhoto = itemView.findViewById(R.id.item_campaign_feature_ivPhoto);
            tvTitle = itemView.findViewById(R.id.item_campaign_feature_tvTitle);
            tvDesc = itemView.findViewById(R.id.item_campaign_feature_tvDesc);
            ivPlayBtn = itemView.findViewById(R.id.item_campaign_feature_ivPlayBtn);

            // Both handlers are attached once per holder and read content at click time, so they
            // always use the item from the latest bind.
            cvMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClicked(content);
                }
            });

            ivPlayBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onPlayBtnClicked(content);
                }
            });
        }

        /**
         * The item is stored before the null check, so a null item is kept as well and passed to
         * the listener as null on click.
         */
        void bindView(CampaignContent content) {
            this.content = content;
            if (content != null) {
                if (!TextUtils.isEmpty(content.getContentType())) {
                    // The type is trimmed before matching, so " Video " still matches "Video". The
                    // match is case-sensitive: "video" falls to the default case, which hides both
                    // the image and the play button.
                    switch (content.getContentType().trim()) {
                        case "Video":
                            ivPlayBtn.setVisibility(View.VISIBLE);
                            if (TextUtils.isEmpty(content.getThumbnail())) {
                                ivPhoto.setVisibility(View.GONE);
                            } else {
                                ivPhoto.setVisibility(View.VISIBLE);
                                // The thumbnail string is a drawable name resolved with
                                // getIdentifier, which returns 0 when no drawable has that name.
                                ivPhoto.setImageResource(context.getResources().getIdentifier(content.getThumbnail(),
                                        "drawable", context.getPackageName()));
                            }
                            break;
                        // Content items never show the play button, and they use photoUrl, not
                        // thumbnail, as the drawable name.
                        case "Content":
                            ivPlayBtn.setVisibility(View.GONE);
                            if (TextUtils.isEmpty(content.getPhotoUrl())) {
                                ivPhoto.setVisibility(View.GONE);
                            } else {
                                ivPhoto.setVisibility(View.VISIBLE);
                                ivPhoto.setImageResource(context.getResources().getIdentifier(content.getPhotoUrl(),
                                        "drawable", context.getPackageName()));
                            }
                            break;
                        default:
                            ivPhoto.setVisibility(View.GONE);
                            ivPlayBtn.setVisibility(View.GONE);
                            break;
                    }
                }

                // The title and the description each hide their view when empty or null and show
                // it again when present, so a recycled card does not keep text from an earlier
                // item.
                if (TextUtils.isEmpty(content.getTitle())) {
                    tvTitle.setVisibility(View.GONE);
                } else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setMyanmarText(content.getTitle());
                }

                if (TextUtils.isEmpty(content.getContent())) {
                    tvDesc.setVisibility(View.GONE);
                } else {
                    tvDesc.setVisibility(View.VISIBLE);
                    // The text goes through WordCountHelper.getWordByCount10Space before it is
                    // shown.
                    tvDesc.setMyanmarText(WordCountHelper.getWordByCount10Space(content.getContent()));
                }
            }
        }
    }

    /**
     * Implemented by the screen that owns the adapter; both methods receive the item of the tapped
     * card.
     */
    public interface OnCampaignFeatureAdapterListener {
        void onItemClicked(CampaignContent item);
        void onPlayBtnClicked(CampaignContent content);
    }
}
