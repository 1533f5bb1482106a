/*
 * Binds chapter article models into cards that show either a photo article or a video. For any
 * type other than "video" it loads the first photo URL with Glide, shows a "+N" count of extra
 * photos, and opens a SlideshowDialogFragment with the photo list when the image is tapped. For
 * "video" items it shows a play button, which records a KPI event and an analytics event and then
 * starts PlayerActivity with the video URL and title. A tap on the whole card goes to the
 * ArticleClickListener passed to the constructor. The context is cast to Activity in the
 * constructor and to AppCompatActivity on a photo tap, so it must be an AppCompatActivity.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.newsFeed.PlayerActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ChapterArticleModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class Covid19ChapterArticleAdapter extends RecyclerView.Adapter<Covid19ChapterArticleAdapter.ViewHolder> {

    private ArrayList<Covid19ChapterArticleModel> models;
    private ArticleClickListener listener;

    /**
     * Both helpers are built once from the context and shared by every row's play-button handler.
     */
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    /**
     * The context is used to launch PlayerActivity, to reach the support FragmentManager, and for
     * mmtext.prepareView.
     */
    private Context context;

    public Covid19ChapterArticleAdapter(Context context, ArrayList<Covid19ChapterArticleModel> models, ArticleClickListener listener) {
        this.models = models;
        this.listener = listener;
        this.context = context;
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        analyticsHelper = new AnalyticsHelper((Activity) context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_covid19_chapter_article, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindView(models.get(position));
    }

    @Override
    public int getItemCount() {
        return models != null ? models.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView ivPhoto;
        private MMTextView tvTitle, tvDesc, tvPhotoCount;

        private ImageView playBtn;

        /**
         * Holds the model from the most recent bind. The card listener, created once in the
         * constructor, reads this field, so a recycled holder always reports the model it
         * currently shows.
         */
        private Covid19ChapterArticleModel article;

        public ViewHolder(@NonNull View view) {
            super(view);

            playBtn = view.findViewById(R.id.item_covid_19_video_iv_play_btn);
            ivPhoto = view.findViewById(R.id.item_covid_19_chapter_article_ivPhoto);
            tvTitle = view.findViewById(R.id.item_covid_19_chapter_article_tvTitle);
            tvDesc = view.findViewById(R.id.item_covid_19_chapter_article_tvDesc);
            tvPhotoCount = view.findViewById(R.id.item_covid_19_chapter_article_tv_count);

            // The card listener is attached once per holder, not on every bind, because it looks
            // up the current article at tap time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(article);
                }
            });
        }

        void bindView(Covid19ChapterArticleModel model){

            this.article = model;

            if (this.article !=  null){

                // The content type must be non-null, since equals is called on it. Only the exact
                // string "video" takes the video branch, and every other value is treated as a
                // photo article.
                if (!(article.getContentType().equals("video"))){

                    playBtn.setVisibility(View.GONE);

                    // The model is fetched again through getAdapterPosition when the tap happens,
                    // so it reflects the row's position at that moment. The whole photo list is
                    // passed with a starting index of 0.
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (models.get(getAdapterPosition()).getPhotoUrl() != null){
                                FragmentManager fManager = ((AppCompatActivity)context).getSupportFragmentManager();
                                FragmentTransaction ft = fManager.beginTransaction();
                                SlideshowDialogFragment newFragment = SlideshowDialogFragment
                                        .newInstance(models.get(getAdapterPosition()).getPhotoUrl(), 0, false, false, null);
                                newFragment.show(ft, "slideshow");
                            }
                        }
                    });

                    ArrayList<String> photoUrlList = model.getPhotoUrl();
                    // When the photo list is null or empty, the count label is hidden and the image
                    // is not changed.
                    if (photoUrlList != null && !photoUrlList.isEmpty()){

                        // The first photo is the one displayed, so the count covers only the rest.
                        // Three URLs give 2, shown as "2+" after NumConvertHelper.getMyanmarNum
                        // converts the number, while a single URL gives 0 and hides the label.
                        int photoCount = photoUrlList.size() - 1;

                        if (photoCount > 0){
                            tvPhotoCount.setVisibility(View.VISIBLE);
                            tvPhotoCount.setMyanmarText(NumConvertHelper.getMyanmarNum(photoCount) + "+");
                        }else {
                            tvPhotoCount.setVisibility(View.GONE);
                        }

                        // Only the first URL is loaded. The placeholder drawable appears while it
                        // loads and also stays if the load fails.
                        GlideApp.with(itemView.getContext())
                                .load(photoUrlList.get(0))
                                .placeholder(R.drawable.placeholder_newsfeed)
                                .error(R.drawable.placeholder_newsfeed)
                                .into(ivPhoto);
                    }else {
                        tvPhotoCount.setVisibility(View.GONE);
                    }
                }else {

                    // Videos show the play button and never show a photo count. Both visibilities
                    // are set in each branch because recycled holders keep whatever state the
                    // previous bind left.
                    playBtn.setVisibility(View.VISIBLE);
                    tvPhotoCount.setVisibility(View.GONE);

                    playBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both events carry the article id as a string and are sent before the
                            // player starts.
                            kpiDetailCollectHelper.collectDetailKpi("Covid19ChapterArticle", "Event", "Covid19ChapterVideo.Video", String.valueOf(article.getId()));
                            analyticsHelper.sendEvent("Covid19ChapterArticleScreen", "Covid19ChapterVideo.Video", String.valueOf(article.getId()), "view_item");

                            // The URL and title go to PlayerActivity under the keys "video_url"
                            // and "video_title".
                            Intent i = new Intent(context, PlayerActivity.class);
                            i.putExtra("video_url", article.getVideoUrl());
                            i.putExtra("video_title", article.getTitle());
                            context.startActivity(i);
                        }
                    });

                    // Video cards use the thumbnail URL instead of a photo URL.
                    GlideApp.with(itemView.getContext())
                            .load(article.getThumbnailUrl())
                            .placeholder(R.drawable.placeholder_newsfeed)
                            .error(R.drawable.placeholder_newsfeed)
                            .into(ivPhoto);
                }

                // A null or empty title hides the view. The visible branch sets VISIBLE again so
                // that a recycled holder whose title was hidden shows it.
                if (TextUtils.isEmpty(article.getTitle())){
                    tvTitle.setVisibility(View.GONE);
                }else {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setMyanmarText(article.getTitle());
                    mmtext.prepareView(context, tvTitle, 1, true, true);
                }

                // Descriptions follow the same hide-or-show rule as titles.
                if (TextUtils.isEmpty(article.getDescription())){
                    tvDesc.setVisibility(View.GONE);
                }else {
                    tvDesc.setVisibility(View.VISIBLE);
                    tvDesc.setMyanmarText(article.getDescription());
                    mmtext.prepareView(context, tvDesc, 1, true, true);
                }
            }
        }
    }


    public interface ArticleClickListener{
        void onItemClicked(Covid19ChapterArticleModel model);
    }
}
