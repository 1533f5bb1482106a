/*
 * Lists agriculture categories in a RecyclerView, each as an icon loaded through Glide plus the
 * subcategory name. Each holder gets one click listener when it is created. Binding only updates
 * the model stored in the holder, and a tap reports whichever model was bound most recently to
 * AgricultureCategoryClickListener.
 */
package com.zenveren.mayonline.myan.app.adapter.agriculture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.agriculture.AgricultureCategoryModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class AgricultureCategoryDashboardMenuAdapter extends RecyclerView.Adapter<AgricultureCategoryDashboardMenuAdapter.AgricultureDashboardViewHolder> {

    private ArrayList<AgricultureCategoryModel> menuList;
    private Context mContext;
    private AgricultureCategoryClickListener mAgricultureCategoryClickListener;

    public AgricultureCategoryDashboardMenuAdapter(ArrayList<AgricultureCategoryModel> menuList, Context context, AgricultureCategoryClickListener listener) {
        this.menuList = menuList;
        this.mContext = context;
        this.mAgricultureCategoryClickListener = listener;
    }

    @Override
    public AgricultureDashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor instead of the parent's context.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_agriculture_dashboard, parent, false);
        return new AgricultureDashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AgricultureDashboardViewHolder holder, int position) {
        holder.bindMenu(menuList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of throwing.
        return null != menuList ? menuList.size() : 0;
    }

    class AgricultureDashboardViewHolder extends RecyclerView.ViewHolder {

        private MMTextView tv_title;
        private ImageView img_item_photo;
        /**
         * Updated on each bind so that the single listener set in the constructor reports the
         * current item.
         */
        private AgricultureCategoryModel mAgricultureCategoryModel;

        public AgricultureDashboardViewHolder(View itemView) {
            super(itemView);

            tv_title = (MMTextView) itemView.findViewById(R.id.tv_title);
            img_item_photo = (ImageView) itemView.findViewById(R.id.img_icon);
            // Registered once per holder, and it reads mAgricultureCategoryModel only at click
            // time. A tap before any bind would pass null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAgricultureCategoryClickListener.onItemClicked(mAgricultureCategoryModel);
                }
            });
        }

        public void bindMenu(AgricultureCategoryModel agricultureCategoryModel) {
            this.mAgricultureCategoryModel = agricultureCategoryModel;

            // getPhotoUrl() is trimmed before loading, so a null URL throws NullPointerException
            // here. The placeholder also serves as the error image.
            GlideApp.with(itemView.getContext())
                    .load(agricultureCategoryModel.getPhotoUrl().trim())
                    .placeholder(R.drawable.img_placeholder_circle)
                    .error(R.drawable.img_placeholder_circle)
                    .into(img_item_photo);

            tv_title.setMyanmarText(agricultureCategoryModel.getSubCategoryName());
        }
    }
    /**
     * Receives the category whose row was tapped.
     */
    public interface AgricultureCategoryClickListener {
        void onItemClicked(AgricultureCategoryModel agricultureCategoryModel);
    }
}
