/*
 * Lists search results as plain titles and opens a detail screen when one is tapped. Each holder
 * keeps the model from its latest bind, and the single click listener set up in the constructor
 * reads that model at tap time. The result's type picks the screen. Type 1 opens the provider
 * detail screen with the provider's photo, name, follow flag and id as extras. Type 2 opens a news
 * feed detail screen keyed by the id, and any other type does nothing.
 */
package com.zenveren.mayonline.myan.app.adapter.news_feed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedDetailActivity;
import com.zenveren.mayonline.myan.app.activities.newsFeed.NewsFeedProviderDetailActivity;
import com.zenveren.mayonline.myan.app.models.news_feed.SearchResultModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class SearchResultRVAdapter extends RecyclerView.Adapter<SearchResultRVAdapter.SearchResultViewHolder> {

    private Context context;
    /**
     * Held by reference. A null list shows as empty in getItemCount, but onBindViewHolder indexes
     * it directly.
     */
    private ArrayList<SearchResultModel> searchResultList;

    public SearchResultRVAdapter(Context context, ArrayList<SearchResultModel> searchResultList){
        this.context = context;
        this.searchResultList = searchResultList;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_search_result,parent,false);
        return new SearchResultViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        holder.bindSearchResult(searchResultList.get(position));
    }

    @Override
    public int getItemCount() {
        return searchResultList != null ? searchResultList.size() : 0;
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder {

        private MMTextView tvSearchResult;
        private LinearLayout mainLayout;
        private SearchResultModel model;

        SearchResultViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(R.id.item_search_result_main_layout);
            tvSearchResult = itemView.findViewById(R.id.item_search_result_tv_title);

            // Registered once per holder rather than once per bind, so it reads the model field at
            // tap time instead of capturing one bound item.
            mainLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    int type = model.getType();
                    switch (type){
                        case 1:
                            // The adapter's context is used to start the screen, and the
                            // provider's follow flag is passed along so the detail screen can open
                            // in the matching state.
                            Intent intent = new Intent(context, NewsFeedProviderDetailActivity.class);
                            intent.putExtra("providerPhoto", model.getPhoto());
                            intent.putExtra("providerName", model.getValue());
                            intent.putExtra("providerFollowOrNot", model.isFollow());
                            intent.putExtra("providerGUID", model.getId());
                            context.startActivity(intent);
                            break;
                        case 2:
                            Intent intent1 = new Intent(context, NewsFeedDetailActivity.class);
                            // For a post result, the same id field is sent under the share link
                            // key.
                            intent1.putExtra("shareLinkKey", model.getId());
                            context.startActivity(intent1);
                            break;
                    }
                }
            });
        }

        /**
         * Must run before any tap, since the click listener dereferences model.
         */
        void bindSearchResult(SearchResultModel model) {
            this.model = model;
            tvSearchResult.setMyanmarText(model.getValue());
        }
    }
}
