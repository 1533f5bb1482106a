/*
 * Shows the development screening menu as icon-and-title cards, marks completed entries with a
 * check and grays out locked ones. It reports taps by adapter position. addAllMenus replaces the
 * whole list, and getMenu lets a listener turn the tapped position back into its model. Taps on
 * locked entries are still reported, so the listener decides what a locked entry does.
 */
package com.zenveren.mayonline.myan.app.adapter.save_the_children;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.save_the_children.STCDevScrMenuModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class STCDevScrMenuRVAdapter extends RecyclerView.Adapter<STCDevScrMenuRVAdapter.STCDevScrMenuHolder> {
    private final Context context;
    /**
     * Created empty and filled only by addAllMenus, so getItemCount never sees null.
     */
    private final List<STCDevScrMenuModel> menuList;
    private OnSTCDevScrRVAdapterListener listener;

    public STCDevScrMenuRVAdapter(Context context) {
        this.context = context;
        this.menuList = new ArrayList<>();
    }

    @NonNull
    @Override
    public STCDevScrMenuHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new STCDevScrMenuHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_stc_dev_scr_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull STCDevScrMenuHolder holder, int position) {
        holder.bindViews(menuList.get(position));
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    class STCDevScrMenuHolder extends RecyclerView.ViewHolder {

        private final ImageView ivLogo;
        private final MMTextView tvTitle;
        private final ImageView ivChecked;

        public STCDevScrMenuHolder(@NonNull View itemView) {
            super(itemView);

            ivLogo = itemView.findViewById(R.id.item_stc_dev_scr_iv_logo);
            tvTitle = itemView.findViewById(R.id.item_stc_dev_scr_tv_title);
            ivChecked = itemView.findViewById(R.id.item_stc_dev_scr_iv_checked);
            // The click is set once on the card. Without a listener, the tap does nothing.
            itemView.findViewById(R.id.item_stc_dev_scr_cv_main).setOnClickListener(
                    view -> {

                        if (listener != null) {
                            // The position is RecyclerView.NO_POSITION (-1) if the holder is no
                            // longer bound to a current item.
                            listener.onItemClicked(getAdapterPosition());
                        }
                    }

            );
        }

        private void bindViews(STCDevScrMenuModel model) {
            ivLogo.setImageResource(model.getLogoResId());
            tvTitle.setMyanmarText(model.getTitle());
            // Set on every bind so a recycled card does not keep the check mark of a previous
            // entry.
            ivChecked.setVisibility(model.isCompleted() ? View.VISIBLE : View.GONE);

            // Gray out menu item
            if (model.isLocked()) {
                ColorMatrix matrix = new ColorMatrix();
                // A saturation of 0 turns the logo to grayscale while its brightness is kept. The
                // title switches to the secondary text color.
                matrix.setSaturation(0);
                ivLogo.setColorFilter(new ColorMatrixColorFilter(matrix));
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
            } else {
                // The filter and text color are reset for unlocked entries, since a recycled card
                // may still carry the gray look of a locked one.
                ivLogo.setColorFilter(null);
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.text_black));
            }
        }
    }

    public void addAllMenus(List<STCDevScrMenuModel> menus) {
        // Clearing first makes this a full replace, so calling it twice with the same list does
        // not duplicate entries.
        menuList.clear();
        menuList.addAll(menus);
        notifyDataSetChanged();
    }

    public STCDevScrMenuModel getMenu(int position) {
        return menuList.get(position);
    }

    public void setListener(OnSTCDevScrRVAdapterListener listener) {
        this.listener = listener;
    }

    public interface OnSTCDevScrRVAdapterListener {
        void onItemClicked(int position);
    }
}
