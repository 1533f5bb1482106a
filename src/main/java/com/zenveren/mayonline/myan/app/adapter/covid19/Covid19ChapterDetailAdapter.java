/*
 * Lists chapter sections, each showing an icon, a title and an enter button, and reports taps on
 * the button. Each holder keeps the model from its latest bind, and the button, wired once in the
 * holder's constructor, hands that model to the Covid19ChapterDetailClickListener. The listener is
 * optional and is set after construction through setListener; until then, taps are ignored.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterDetailModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class Covid19ChapterDetailAdapter extends RecyclerView.Adapter<Covid19ChapterDetailAdapter.Covid19ChapterDetailViewHolder> {
    /**
     * The context is needed only by mmtext.prepareView when the title and button text are bound.
     */
    private Context context;
    private ArrayList<Covid19ChapterDetailModel> covid19ChapterDetailModelList;
    private Covid19ChapterDetailClickListener covid19ChapterDetailClickListener;



    public Covid19ChapterDetailAdapter(Context context, ArrayList<Covid19ChapterDetailModel> covid19ChapterDetailModelList) {
        this.context = context;
        this.covid19ChapterDetailModelList = covid19ChapterDetailModelList;
    }

    @NonNull
    @Override
    public Covid19ChapterDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_covid19_chapter_detail, parent, false);
        return new Covid19ChapterDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Covid19ChapterDetailViewHolder holder, int position) {
        holder.bindView(covid19ChapterDetailModelList.get(position));
    }

    @Override
    public int getItemCount() {
        return covid19ChapterDetailModelList != null ? covid19ChapterDetailModelList.size() : 0;
    }

    class Covid19ChapterDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * This model is overwritten on every bind and read by onClick, so a tap reports what the
         * recycled holder currently shows.
         */
        private Covid19ChapterDetailModel covid19ChapterDetailModel;
        private AppCompatImageView ivType;
        private MMTextView tvType;
        private MMButtonView btnEnter;

        Covid19ChapterDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ivType = (AppCompatImageView) itemView.findViewById(R.id.item_covid_19_chapter_detail_type_ivPhoto);
            tvType = (MMTextView) itemView.findViewById(R.id.item_covid_19_chapter_detail_tvType);
            btnEnter = (MMButtonView) itemView.findViewById(R.id.item_covid_19_chapter_detail_btnEnter);
            // The holder itself handles the click, and the button is the only view registered with
            // it.
            btnEnter.setOnClickListener(this);

        }

        private void bindView(Covid19ChapterDetailModel covid19ChapterDetailModel) {
            this.covid19ChapterDetailModel = covid19ChapterDetailModel;

            // A null model leaves the views as they were from the holder's previous bind.
            if (covid19ChapterDetailModel != null) {
                // The value from getImageUrl is used as a drawable resource id, not loaded as a
                // URL.
                ivType.setImageResource(covid19ChapterDetailModel.getImageUrl());
                tvType.setMyanmarText(covid19ChapterDetailModel.getTvTitle());
                mmtext.prepareView(context,tvType, 1, true, true);
                btnEnter.setMyanmarText(covid19ChapterDetailModel.getBtnTitle());
                mmtext.prepareView(context,btnEnter, 1, true, true);


            }

        }
        @Override
        public void onClick(View view) {
            // The id check confirms that the click came from the enter button.
            if (view.getId() == R.id.item_covid_19_chapter_detail_btnEnter){
                if (covid19ChapterDetailClickListener != null){
                    covid19ChapterDetailClickListener.onEnterBtnClicked(covid19ChapterDetailModel);
                }
            }
        }
    }
    public interface Covid19ChapterDetailClickListener {
        void onEnterBtnClicked(Covid19ChapterDetailModel covid19ChapterDetailModel);
    }

    /**
     * The field is read at click time, so a listener set after rows are bound still applies to
     * those rows.
     */
    public void setListener(Covid19ChapterDetailClickListener covid19ChapterDetailClickListener) {
        this.covid19ChapterDetailClickListener = covid19ChapterDetailClickListener;
    }
}
