/*
 * Shows e-module categories as rows, each with a logo and a title, and reports taps by adapter
 * position. There is no constructor argument; the list arrives through setCategories, which
 * replaces the reference and redraws every row, so the adapter reports zero rows until it is
 * called. The listener receives only the position, so the caller looks up the category in its own
 * copy of the list.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19EModuleCategory;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class Covid19EModuleCategoryRVAdapter extends RecyclerView.Adapter<Covid19EModuleCategoryRVAdapter.Covid19EModuleCategoryViewHolder> {

    private List<Covid19EModuleCategory> mCategories;
    private OnCovid19EModuleCategoryListener mListener;

    @NonNull
    @Override
    public Covid19EModuleCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_covid19_e_module_category, parent, false);
        return new Covid19EModuleCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Covid19EModuleCategoryViewHolder holder, int position) {
        holder.bindCategory(mCategories.get(position));
    }

    @Override
    public int getItemCount() {
        // Zero rows are reported until setCategories supplies a list, and also after it is given
        // null.
        return mCategories != null ? mCategories.size() : 0;
    }





    class Covid19EModuleCategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private MMTextView tvTitle;
        private ImageView ivLogo;

        public Covid19EModuleCategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.item_covid19_e_module_category_ivLogo);
            tvTitle = itemView.findViewById(R.id.item_covid19_e_module_category_tvTitle);

            // The click is registered on the inner main layout, not on itemView, and onClick
            // checks that id.
            View v = itemView.findViewById(R.id.item_covid19_e_module_category_mainLayout);
            v.setOnClickListener(this);
        }

        void bindCategory(Covid19EModuleCategory category){
            // The category gives a local drawable resource id, so no image loading is involved.
            ivLogo.setImageResource(category.getLogoResId());
            tvTitle.setMyanmarText(category.getTitle());

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.item_covid19_e_module_category_mainLayout){
                if (mListener != null){
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or before layout, so the listener may receive -1.
                    mListener.onItemClicked(getAdapterPosition());
                }
            }
        }
    }


    /**
     * The caller's list is stored as is, and notifyDataSetChanged rebinds every visible row.
     */
    public void setCategories(List<Covid19EModuleCategory> categories) {
        mCategories = categories;
        notifyDataSetChanged();
    }

    public void setListener(OnCovid19EModuleCategoryListener listener) {
        this.mListener = listener;
    }

    public interface OnCovid19EModuleCategoryListener{
        void onItemClicked(int position);
    }
}
