/*
 * Lists COVID-19 chapters as rows that show a title rendered through mmtext and an icon loaded
 * with Glide. The adapter reads no language setting, so titles always take the mmtext path. Each
 * bind stores its model in the holder, and the click listener, which is set once per holder,
 * passes the currently bound chapter to the caller's Covid19ChapterClickListener.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class Covid19ChapterAdapter extends RecyclerView.Adapter<Covid19ChapterAdapter.Covid19ChapterViewHolder> {

    /**
     * May be null; getItemCount then returns zero.
     */
    private ArrayList<Covid19ChapterModel> covid19ChapterModelList;

    private Context context;

    private Covid19ChapterClickListener covid19ChapterClickListener;

    public Covid19ChapterAdapter(ArrayList<Covid19ChapterModel> covid19ChapterModelList, Context context, Covid19ChapterClickListener covid19ChapterClickListener) {
        this.covid19ChapterModelList = covid19ChapterModelList;
        this.context = context;
        this.covid19ChapterClickListener = covid19ChapterClickListener;
    }

    @Override
    public Covid19ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_covid19_chapter, parent, false);
        return new Covid19ChapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Covid19ChapterViewHolder holder, int position) {

        Covid19ChapterModel covid19ChapterModel = covid19ChapterModelList.get(position);

        holder.bindView(covid19ChapterModel);

    }

    @Override
    public int getItemCount() {
        return covid19ChapterModelList != null ? covid19ChapterModelList.size() : 0;
    }

    class Covid19ChapterViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageView ivPhoto;
        private MMTextView tvName;

        private Covid19ChapterModel covid19ChapterModel;

        Covid19ChapterViewHolder(View itemView) {
            super(itemView);

            ivPhoto = itemView.findViewById(R.id.item_covid_19_related_ivPhoto);
            tvName = itemView.findViewById(R.id.item_covid_19_related_tvName);

            // Reads the holder's field at tap time, so after recycling it reports the chapter from
            // the latest bindView.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    covid19ChapterClickListener.onChapterClicked(covid19ChapterModel);
                }
            });

        }

        /**
         * The model is dereferenced without a null check, so a null list entry throws
         * NullPointerException at getTitle.
         */
        private void bindView(Covid19ChapterModel covid19ChapterModel) {

            this.covid19ChapterModel = covid19ChapterModel;

            // A null title skips the text update, so a recycled row keeps the previous chapter's
            // title; the same applies to the image below when the icon is null.
            if (covid19ChapterModel.getTitle() != null) {
                tvName.setMyanmarText(covid19ChapterModel.getTitle());
                mmtext.prepareView(context, tvName, 1, true, true);
            }

            if (this.covid19ChapterModel.getChapterIcon() != null) {

                // The icon URL is trimmed before loading, and placeholder_newsfeed is shown while
                // the image loads and again if loading fails.
                GlideApp.with(context).load(this.covid19ChapterModel.getChapterIcon().trim()).placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed).into(ivPhoto);

            }

        }

    }

    /**
     * The host screen implements this to open the chapter that was tapped.
     */
    public interface Covid19ChapterClickListener {

        void onChapterClicked(Covid19ChapterModel covid19ChapterModel);

    }
}
