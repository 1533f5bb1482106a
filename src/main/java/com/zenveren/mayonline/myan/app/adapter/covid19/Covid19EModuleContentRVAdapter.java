/*
 * Shows chapter article content as cards with an optional thumbnail, a play icon, an extra-photo
 * count, a title and a shortened description. bindContent picks the image and count by content
 * type: "video" uses the thumbnail URL and shows the play icon, "content" and "tips" use the first
 * photo URL and count the remaining photos, and any other type gets no image. Contents arrive
 * through setContents and a listener through setListener. Card taps and photo taps are reported
 * separately, each by adapter position.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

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
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterArticleModel;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class Covid19EModuleContentRVAdapter extends RecyclerView.Adapter<Covid19EModuleContentRVAdapter.Covid19EModuleContentViewHolder> {

    private List<Covid19ChapterArticleModel> mContents;
    private OnCovid19EModuleContentListener mListener;
    /**
     * The context is used for Glide loads and for formatting the photo-count string.
     */
    private Context mContext;

    public Covid19EModuleContentRVAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public Covid19EModuleContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_covid_19_e_module_content, parent, false);
        return new Covid19EModuleContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Covid19EModuleContentViewHolder holder, int position) {
        holder.bindContent(mContents.get(position));
    }

    @Override
    public int getItemCount() {
        return mContents != null ? mContents.size() : 0;
    }

    class Covid19EModuleContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private CardView mainCard;

        private MMTextView tvTitle, tvDesc, tvPhotoCount;
        private ImageView ivPhoto, ivPlayBtn;

        public Covid19EModuleContentViewHolder(@NonNull View itemView) {
            super(itemView);
            mainCard = itemView.findViewById(R.id.item_covid_19_e_module_content_mainLayout);
            ivPhoto = itemView.findViewById(R.id.ivContentPhoto);
            ivPlayBtn = itemView.findViewById(R.id.ivPlayBtn);
            tvPhotoCount = itemView.findViewById(R.id.tvPhotoCount);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);

            // Both views report to this holder, and onClick tells them apart by reference.
            mainCard.setOnClickListener(this);
            ivPhoto.setOnClickListener(this);
        }

        void bindContent(Covid19ChapterArticleModel content){
            // These defaults stay in place for unknown types, so such cards hide both the image
            // and the count.
            String thumbUrl = "";
            int photoCount = 0;
            // The content type must be non-null, since a switch on a null String throws
            // NullPointerException. "content" falls through to "tips", so the two share one
            // branch.
            switch (content.getContentType()) {
                case "video":
                    thumbUrl = content.getThumbnailUrl();
                    ivPlayBtn.setVisibility(View.VISIBLE);
                    break;
                case "content":
                case "tips":
                    if (content.getPhotoUrl() != null && !content.getPhotoUrl().isEmpty()) {
                        thumbUrl = content.getPhotoUrl().get(0);
                        // The first photo becomes the thumbnail, so only the rest are counted.
                        // Four URLs give a count of 3, and a single URL gives 0.
                        photoCount = content.getPhotoUrl().size() - 1;
                    } else {
                        thumbUrl = "";
                    }
                    ivPlayBtn.setVisibility(View.GONE);
                    break;
                default:
                    ivPlayBtn.setVisibility(View.GONE);
                    break;
            }

            // A non-empty URL loads into the image with the placeholder shown during loading and
            // on error, and the image is made visible.
            if (!TextUtils.isEmpty(thumbUrl)) {
                GlideApp.with(mContext)
                        .load(thumbUrl)
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivPhoto);
                ivPhoto.setVisibility(View.VISIBLE);
            } else {
                // Clearing cancels any Glide request still pending for this recycled view, so an
                // earlier load cannot land in it. The placeholder is then set before the view is
                // hidden.
                GlideApp.with(mContext).clear(ivPhoto);
                ivPhoto.setImageResource(R.drawable.placeholder_newsfeed);
                ivPhoto.setVisibility(View.GONE);
            }

            // A count of zero hides the label. The text is still set, so the label is current
            // whenever it becomes visible.
            tvPhotoCount.setVisibility(photoCount == 0 ? View.GONE : View.VISIBLE);
            // The count is converted by NumConvertHelper.getMyanmarNum and inserted into the
            // R.string.lbl_extra_photo_count format.
            tvPhotoCount.setText(mContext.getString(R.string.lbl_extra_photo_count, NumConvertHelper.getMyanmarNum(photoCount)));
            tvTitle.setMyanmarText(!TextUtils.isEmpty(content.getTitle()) ? content.getTitle() : "");
            // Visibility is decided from the raw description, and the shown text is passed through
            // WordCountHelper.getWordByCount10Space first.
            tvDesc.setVisibility(TextUtils.isEmpty(content.getDescription()) ? View.GONE : View.VISIBLE);
            tvDesc.setMyanmarText(WordCountHelper.getWordByCount10Space(content.getDescription()));
        }

        @Override
        public void onClick(View v) {
            if (mListener != null){
                // Both cases are skipped when no listener is set. The position may be
                // RecyclerView.NO_POSITION (-1) if the row is being removed.
                if (v == mainCard){
                    mListener.onItemClicked(getAdapterPosition());
                } else if (v == ivPhoto){
                    mListener.onPhotoClicked(getAdapterPosition());
                }
            }
        }
    }

    /**
     * The list reference replaces the old one without copying, and every visible row is rebound.
     */
    public void setContents(List<Covid19ChapterArticleModel> contents) {
        mContents = contents;
        notifyDataSetChanged();
    }

    public void setListener(OnCovid19EModuleContentListener listener) {
        this.mListener = listener;
    }

    public interface OnCovid19EModuleContentListener{
        void onItemClicked(int position);
        void onPhotoClicked(int position);
    }

}
