/*
 * Lists fortified-rice article groups by title and opens the selected group's content in a detail
 * screen. The constructor copies the map's keys into articleTitles once; binding and clicks index
 * that list by adapter position, while getItemCount reads the map size. The two agree only while
 * the map keeps the keys it had at construction. A tap maps the title to a short tag, records the
 * tag for KPI and analytics, and starts DynamicLayoutsDetailsActivity with the title, that title's
 * DynamicView list and a screen name built from the tag.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.DynamicLayoutsDetailsActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.DynamicView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mm.technomation.mmtext.MMTextView;

public class FRArticlesRVAdapter extends RecyclerView.Adapter<FRArticlesRVAdapter.FRArticleViewHolder> {

    private Context context;
    private Map<String, ArrayList<DynamicView>> articles;
    /**
     * Titles keep the map's key iteration order, which therefore decides the on-screen order of
     * the articles.
     */
    private List<String> articleTitles = new ArrayList<>();
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    public FRArticlesRVAdapter(Context context, Map<String, ArrayList<DynamicView>> articles) {
        this.context = context;
        this.articles = articles;
        // A null map leaves the title list empty and makes getItemCount return 0, so nothing is
        // ever bound.
        if (null != articles) {
            articleTitles.addAll(articles.keySet());
        }
        this.analyticsHelper = new AnalyticsHelper((Activity) context);
        this.kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
    }

    @Override
    public FRArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_fortified_rice_article, parent, false);
        return new FRArticleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FRArticleViewHolder holder, int position) {
        holder.bindArticle(articleTitles.get(position));
    }

    @Override
    public int getItemCount() {
        return (null != articles) ? articles.size() : 0;
    }

    class FRArticleViewHolder extends RecyclerView.ViewHolder {

        private MMTextView tvTitle;

        FRArticleViewHolder(@NonNull View itemView) {
            super(itemView);

            this.tvTitle = itemView.findViewById(R.id.item_fortified_rice_article_tvTitle);

            View mainCard = itemView.findViewById(R.id.item_fortified_rice_article_mainCard);
            // The listener is set once per holder and looks up the title at click time through
            // getAdapterPosition, so a recycled holder opens the article it currently shows.
            mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String articleTitle = articleTitles.get(getAdapterPosition());
                    String value;
                    String detailScreen;
                    // Only an exact match with this one fixed title gives the tag MM; every other
                    // title gets HD4F, which sets both the logged value and the detail screen
                    // name, e.g. FR_ArticleDetailScreen_HD4F.
                    if (articleTitle.equals("\u1019\u103c\u1014\u103a\u1019\u102c\u1014\u102d\u102f\u1004\u103a\u1004\u1036\u104f\u1021\u1014\u102c\u1002\u1010\u103a\u1014\u103e\u1004\u1037\u103a \u1021\u102c\u1038\u1016\u103c\u100a\u1037\u103a\u1006\u1014\u103a")) {
                        value = "MM";
                        detailScreen = "FR_ArticleDetailScreen_" + value;
                    } else {
                        value = "HD4F";
                        detailScreen = "FR_ArticleDetailScreen_" + value;
                    }
                    kpiDetailCollectHelper.collectDetailKpi("FR_Articles", "Event",
                            "FR_Articles.Select", value);

                    analyticsHelper.sendEvent("FR_ArticlesScreen",
                            "FR_ArticlesScreen.Select", value, "view_item");

                    // articles.get uses the same key the title came from, so the detail screen
                    // receives that article's DynamicView list; the tag is also passed as the last
                    // argument, after the FR_ArticleDetail name.
                    Intent intent = DynamicLayoutsDetailsActivity.getNewIntent(context, articleTitle, articles.get(articleTitle), detailScreen, "FR_ArticleDetail", value);
                    context.startActivity(intent);
                }
            });
        }

        void bindArticle(String title) {
            tvTitle.setMyanmarText(title);
        }
    }
}
