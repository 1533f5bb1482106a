/*
 * Shows menu cards for STCMenuModel entries, and footer rows for any other entry; a footer entry
 * is bound by casting it to SpannableString. The list comes from the caller and is held by
 * reference, and this adapter has no method of its own to change it or notify about changes.
 * Tapping a card looks up the entry at that moment and passes it to the listener given to
 * setListener.
 */
package com.zenveren.mayonline.myan.app.adapter.save_the_children;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCMenuModel;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCMenuRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int ITEM_MENU = 0;
    private static final int ITEM_FOOTER = 1;

    /**
     * The caller's list, stored as given rather than copied; any change to it must be followed by
     * a notify call from whoever holds the adapter.
     */
    private final List<Object> itemList;
    private OnSTCMenuRVAdapterListener listener;

    public STCMenuRVAdapter(List<Object> itemList){
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // ITEM_MENU has no case of its own and uses the default branch, as does any other unknown
        // type.
        switch (viewType){
            case ITEM_FOOTER:
                itemView = layoutInflater.inflate(R.layout.item_stc_menu_footer, parent, false);
                viewHolder = new STCMenuFooterHolder(itemView);
                break;

            default:
                itemView = layoutInflater.inflate(R.layout.item_stc_menu, parent, false);
                viewHolder = new STCMenuHolder(itemView);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A footer entry must be a SpannableString, or the cast throws ClassCastException.
        switch (holder.getItemViewType()){
            case ITEM_MENU:
                ((STCMenuHolder) holder).bindViews((STCMenuModel) itemList.get(position));
                break;

            case ITEM_FOOTER:
                ((STCMenuFooterHolder) holder).bindViews((SpannableString) itemList.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the menu model is tested, so any other object is typed as a footer; for example, a
        // plain String would pass here and then fail the cast in onBindViewHolder.
        if (itemList.get(position) instanceof STCMenuModel){
            return ITEM_MENU;
        } else {
            return ITEM_FOOTER;
        }
    }

    /**
     * Not static, so the click handler can reach itemList and listener.
     */
    class STCMenuHolder extends RecyclerView.ViewHolder{

        private final CardView mainCard;
        private final ImageView ivLogo;
        private final MMTextView tvTitle;

        public STCMenuHolder(@NonNull View itemView) {
            super(itemView);
            mainCard = itemView.findViewById(R.id.item_stc_menu_cv_main);
            ivLogo = itemView.findViewById(R.id.item_stc_menu_iv_logo);
            tvTitle = itemView.findViewById(R.id.item_stc_menu_tv_title);

            // Called once when the holder is created, not on each bind; the handler resolves the
            // entry at tap time, so it stays correct after the holder is reused.
            setListener();
        }

        private void setListener() {
            mainCard.setOnClickListener(view -> {
                int position = getAdapterPosition();
                // Skips taps while the row has no adapter position, for example during removal,
                // instead of indexing the list with -1.
                if (position == RecyclerView.NO_POSITION) return;
                Object listItem = itemList.get(position);
                // Also ignores the tap when no listener is set, or when the position no longer
                // holds a menu model.
                if (listener != null && listItem instanceof STCMenuModel){
                    listener.onItemClicked((STCMenuModel) listItem);
                }
            });
        }

        private void bindViews(STCMenuModel stcMenuModel){
            // getLogoResId must return a valid drawable resource id, since it is passed directly
            // to setImageResource.
            ivLogo.setImageResource(stcMenuModel.getLogoResId());
            tvTitle.setMyanmarText(stcMenuModel.getTitle());
        }
    }

    static class STCMenuFooterHolder extends RecyclerView.ViewHolder{

        private final MMTextView tvFooter;

        public STCMenuFooterHolder(@NonNull View itemView) {
            super(itemView);
            tvFooter = itemView.findViewById(R.id.item_stc_menu_footer_tv);
        }

        private void bindViews(SpannableString spannableString){
            // Passes the spannable straight to setText, unlike the other rows, which go through
            // setMyanmarText.
            tvFooter.setText(spannableString);
        }
    }

    public interface OnSTCMenuRVAdapterListener{
        void onItemClicked(STCMenuModel stcMenuModel);
    }

    public void setListener(OnSTCMenuRVAdapterListener listener) {
        this.listener = listener;
    }
}
