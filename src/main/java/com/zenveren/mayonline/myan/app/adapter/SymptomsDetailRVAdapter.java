/*
 * Renders a symptom's detail page as one list. A header row shows the symptom's picture and
 * Myanmar name, and body rows each show an optional title and HTML-derived text. The shared item
 * list comes from the base class. Header positions hold a RecyclerHeader wrapping a SymptomMaster,
 * and body positions hold SymptomDetail objects. Each bind casts the item at its position to the
 * type that the row kind expects.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.models.sympton.SymptomDetail;
import com.zenveren.mayonline.myan.app.models.sympton.SymptomMaster;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class SymptomsDetailRVAdapter extends BaseAdapter{

    /**
     * The full screen width, which the header uses to size its image before any picture loads.
     */
    private int screenWidth;
    private Context context;

    public SymptomsDetailRVAdapter(Context context, ArrayList<Pageable> itemsList, int screenWidth) {
        super(itemsList);
        this.context = context;
        this.screenWidth = screenWidth;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symptons_detail_body, parent, false);
        return new SymptomsDetailBodyHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        SymptomsDetailBodyHolder bodyHolder = (SymptomsDetailBodyHolder) holder;
        // This cast requires every body position in the shared list to hold a SymptomDetail.
        SymptomDetail symptomDetail = (SymptomDetail) getItemsList().get(position);
        bodyHolder.bindBody(symptomDetail);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_symptons_detail_header, parent, false);
        return new SymptomsDetailHeaderHolder(view);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header items are wrappers. The actual SymptomMaster comes from getHeaderData, so the
        // list must hold a RecyclerHeader here.
        BaseAdapter.RecyclerHeader recyclerHeader = (BaseAdapter.RecyclerHeader) getItemsList().get(position);
        SymptomsDetailHeaderHolder headerHolder = (SymptomsDetailHeaderHolder) holder;
        headerHolder.bindHeader((SymptomMaster) recyclerHeader.getHeaderData());
    }

    private class SymptomsDetailBodyHolder extends RecyclerView.ViewHolder {
        private MMTextView tvTitle, tvBody;
        private View divider;

        SymptomsDetailBodyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.item_symptons_details_body_tv_title);
            divider = itemView.findViewById(R.id.item_symptons_details_body_divider1);
            tvBody = itemView.findViewById(R.id.item_symptons_details_body_tv_body);
        }

        void bindBody(SymptomDetail symptomDetail) {
            // A null or empty title hides the title and its divider together, so no stray
            // separator line sits above the body.
            if (symptomDetail.getTitle() == null || TextUtils.isEmpty(symptomDetail.getTitle())) {
                tvTitle.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                tvTitle.setMyanmarText(symptomDetail.getTitle());
            }
            // The body is parsed as HTML and then turned into a plain string. This removes tags
            // and entities but also drops any styling before the text is shown.
            tvBody.setMyanmarText(String.valueOf(Html.fromHtml(symptomDetail.getBody())));
        }
    }

    private class SymptomsDetailHeaderHolder extends RecyclerView.ViewHolder {
        private ImageView ivImage;
        private MMTextView tvTitle;

        public SymptomsDetailHeaderHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.item_symptons_detail_header_iv_image);
            tvTitle = itemView.findViewById(R.id.item_symptons_detail_header_tv_title);

            // 16:9 header image
            int height = screenWidth * 9 / 16;
            // Integer arithmetic sets a 16:9 height. A 1080-pixel screen width gives 1080 * 9 / 16
            // = 607, with the remainder dropped. The size is set once per holder, so recycled
            // headers keep it.
            ivImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }

        void bindHeader(SymptomMaster symptomMaster) {
            // Glide shows the placeholder while the picture loads.
            GlideApp.with(context)
                    .load(symptomMaster.getPicture())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .into(ivImage);
            tvTitle.setMyanmarText(symptomMaster.getNameInMyanmarUnicode());
        }
    }
}
