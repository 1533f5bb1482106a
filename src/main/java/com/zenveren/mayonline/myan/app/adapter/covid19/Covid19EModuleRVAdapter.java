/*
 * Renders one mixed list holding intro text, chapter entries and a footer row. Each item's runtime
 * value picks its row kind in getItemViewType: a Covid19ChapterModel is a chapter card, the
 * LOADING or ERROR marker string is a progress or retry footer, and anything else is shown as an
 * info card. onCreateViewHolder inflates the layout for that kind, and onBindViewHolder fills only
 * info and chapter rows. Chapter taps and retry taps go to the single listener set through
 * setListener.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterModel;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class Covid19EModuleRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_INFO_CARD = 0;
    private static final int ITEM_MODULE = 1;
    private static final int ITEM_LOADING = 2;
    private static final int ITEM_ERROR = 3;
    /**
     * Marker strings a caller places in the item list; getItemViewType matches them with equals,
     * so any String equal to one of them becomes that footer.
     */
    public static final String LOADING = "LOADING";
    public static final String ERROR = "ERROR";

    /**
     * Mixed item list; e.g. ["intro", chapterA, chapterB, LOADING] gives view types 0, 1, 1, 2.
     */
    private List<Object> mItemList;
    private Context mContext;
    private OnCovid19EModuleListener mListener;

    public Covid19EModuleRVAdapter(Context context) {
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than 0, 1 or 2 falls through to the retry footer.
        return viewType == ITEM_INFO_CARD
                ? new InfoViewHolder(inflater.inflate(R.layout.item_info_card, parent, false))
                : viewType == ITEM_MODULE
                ? new Covid19EModuleViewHolder(inflater.inflate(R.layout.item_covid19_e_module, parent, false))
                : viewType == ITEM_LOADING
                ? new LoadingViewHolder(inflater.inflate(R.layout.recycler_footer_progress, parent, false))
                : new ErrorViewHolder(inflater.inflate(R.layout.recycler_footer_retry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case ITEM_INFO_CARD:
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                // Info rows must hold Strings, because any item that is neither a chapter model
                // nor a marker reaches this cast.
                infoViewHolder.bindInfo((String) mItemList.get(position));
                break;
            case ITEM_MODULE:
                Covid19EModuleViewHolder emoduleViewHolder = (Covid19EModuleViewHolder) holder;
                emoduleViewHolder.bindCovid19EModule((Covid19ChapterModel) mItemList.get(position));
                break;

            // Footer rows carry fixed content, so nothing is bound.
            case ITEM_LOADING:
            case ITEM_ERROR:
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mItemList != null ? mItemList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Items must not be null, since equals is called on each non-chapter item.
        Object item = mItemList.get(position);
        if (item instanceof Covid19ChapterModel) {
            return ITEM_MODULE;
        } else if (item.equals(Covid19EModuleRVAdapter.LOADING)) {
            return ITEM_LOADING;
        } else if (item.equals(Covid19EModuleRVAdapter.ERROR)) {
            return ITEM_ERROR;
        } else
            return ITEM_INFO_CARD;
    }

    public void setItemList(List<Object> itemList) {
        this.mItemList = itemList;
        notifyDataSetChanged();
    }

    public void setListener(OnCovid19EModuleListener listener) {
        this.mListener = listener;
    }

    /**
     * Static because it needs no adapter state, unlike the chapter and retry holders, which read
     * mContext or mListener.
     */
    private static class InfoViewHolder extends RecyclerView.ViewHolder {
        private MMTextView tvInfo;

        public InfoViewHolder(View itemView) {
            super(itemView);

            tvInfo = itemView.findViewById(R.id.item_info_card_tvInfo);
        }

        void bindInfo(String info) {
            tvInfo.setMyanmarText(info);
        }
    }

    private class Covid19EModuleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private AppCompatImageView ivLogo;
        private MMTextView tvTitle;

        public Covid19EModuleViewHolder(@NonNull View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.item_covid19_e_module_ivLogo);
            tvTitle = itemView.findViewById(R.id.item_covid19_e_module_tvTitle);

            itemView.findViewById(R.id.item_covid19_e_module_mainCard).setOnClickListener(this);
        }

        void bindCovid19EModule(Covid19ChapterModel emodule) {
            if (!TextUtils.isEmpty(emodule.getChapterIcon())) {
                // The icon string is trimmed before Glide loads it into the logo view.
                GlideApp.with(mContext).load(emodule.getChapterIcon().trim()).into(ivLogo);
                ivLogo.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the logo's space, so the card keeps the same
                // layout with or without an icon.
                ivLogo.setVisibility(View.INVISIBLE);
            }

            tvTitle.setMyanmarText(TextUtils.isEmpty(emodule.getTitle()) ? "" : emodule.getTitle());
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.item_covid19_e_module_mainCard && mListener != null) {
                // getAdapterPosition indexes the whole mixed list, info and footer rows included,
                // so the listener must look the item up in that same list; it is -1 (NO_POSITION)
                // when the holder's position is not known.
                mListener.onItemClicked(getAdapterPosition());
            }

        }
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {

        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ErrorViewHolder extends RecyclerView.ViewHolder {

        public ErrorViewHolder(View itemView) {
            super(itemView);

            itemView.findViewById(R.id.retry_container)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Retry taps are dropped while no listener is set.
                            if (mListener != null)
                                mListener.onRetryClicked();
                        }
                    });
        }
    }

    public interface OnCovid19EModuleListener {
        void onItemClicked(int position);

        void onRetryClicked();
    }
}
