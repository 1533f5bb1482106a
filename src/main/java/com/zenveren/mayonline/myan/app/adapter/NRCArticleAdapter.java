/*
 * Shows NRC articles as cards in a RecyclerView, each with a title, a shortened description, a
 * photo strip of up to three images and a "+N" badge counting the extra photos. The adapter keeps
 * the article list, the screen width and two tracking helpers. Each view holder reads them when it
 * is built and again when it is clicked. Tapping a card logs the article id to both trackers and
 * then opens the detail screen with the article as an extra. Tapping the photo strip opens a
 * slideshow dialog of that article's photos.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCArticleDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCArticleModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class NRCArticleAdapter extends RecyclerView.Adapter<NRCArticleAdapter.NRCArticleViewHolder> {
    private Context context;
    private ArrayList<NRCArticleModel> nrcArticleList;
    /**
     * Screen width in pixels; only used to size the photo strip's height to a 16:9 ratio.
     */
    private int screenWidth;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    public NRCArticleAdapter(Context context, ArrayList<NRCArticleModel> nrcArticleList, int screenWidth) {
        this.context = context;
        this.nrcArticleList = nrcArticleList;
        this.screenWidth = screenWidth;
        // Both helpers are built once and shared by every holder. The cast to Activity here and
        // the cast to AppCompatActivity on photo click mean the context passed in must be an
        // AppCompatActivity, or a ClassCastException is thrown.
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        analyticsHelper = new AnalyticsHelper((Activity) context);
    }

    @Override
    public NRCArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_nrc_article, parent, false);
        return new NRCArticleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NRCArticleViewHolder holder, int position) {
        holder.bindMenu(nrcArticleList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows nothing instead of failing.
        return (nrcArticleList != null ? nrcArticleList.size() : 0);
    }

    class NRCArticleViewHolder extends RecyclerView.ViewHolder {
        private MMTextView tvTitle, tvDesc, tvCount;
        private AppCompatImageView ivOne, ivTwo, ivThree;
        private SharePreferenceManager sharePreferenceManager;

        NRCArticleViewHolder(View itemView) {
            super(itemView);
            CardView cvItem = itemView.findViewById(R.id.cv_nrc_article);
            tvTitle = itemView.findViewById(R.id.item_nrc_article_title);
            tvDesc = itemView.findViewById(R.id.item_nrc_article_desc);
            LinearLayout llPhoto = itemView.findViewById(R.id.item_nrc_article_ll_photo);
            ivOne = itemView.findViewById(R.id.item_nrc_article_iv_one);
            ivTwo = itemView.findViewById(R.id.item_nrc_article_iv_two);
            ivThree = itemView.findViewById(R.id.item_nrc_article_iv_three);
            tvCount = itemView.findViewById(R.id.item_nrc_article_tv_count);
            // Each holder gets its own preference manager, and bindMenu reads the language from it
            // on every bind, so a language change shows up as rows rebind.
            sharePreferenceManager = new SharePreferenceManager(itemView.getContext());

            // Integer 16:9 height from the screen width; for example, a width of 1080 gives 1080 *
            // 9 / 16 = 9720 / 16 = 607 pixels, with the fraction dropped.
            int photoHeight = (screenWidth * 9) / 16;
            ViewGroup.LayoutParams params = llPhoto.getLayoutParams();
            params.height = photoHeight;
            llPhoto.setLayoutParams(params);
            // Asks for a new layout pass so the changed height is applied.
            llPhoto.requestLayout();

            cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the listener is set,
                    // so a recycled holder always acts on the article it currently shows.
                    kpiDetailCollectHelper.collectDetailKpi(
                            "NRC_Article",
                            "Event",
                            "NRC.Article",
                            String.valueOf(nrcArticleList.get(getAdapterPosition()).getId()));
                    analyticsHelper.sendEvent(
                            "NRC_ArticleScreen",
                            "NRC.Article",
                            String.valueOf(nrcArticleList.get(getAdapterPosition()).getId()),
                            "view_item");

                    Intent intent = new Intent(itemView.getContext(), NRCArticleDetailActivity.class);
                    // The model is cast to Parcelable, so NRCArticleModel must implement it for
                    // the extra to be stored; the key string must match what the detail activity
                    // reads.
                    intent.putExtra("com.zenveren.mayonline.myan.app.activities.nrc.NRCArticleDetailActivity.nrc_article_detail",
                            (Parcelable) nrcArticleList.get(getAdapterPosition()));
                    itemView.getContext().startActivity(intent);
                }
            });
            llPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentTransaction transaction = ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction();
                    // Opens the slideshow at photo index 0 of the clicked article's photo list;
                    // the remaining arguments are passed as they stand.
                    SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance(nrcArticleList.get(getAdapterPosition()).getPhotoList(), 0, false, false, null);
                    newFragment.show(transaction, "slideshow");
                }
            });
        }

        void bindMenu(NRCArticleModel nrcArticleModel) {
            // Shan text is set as plain text with the Shan typeface. Every other language goes
            // through MMTextView.setMyanmarText with no typeface change.
            if (sharePreferenceManager.getLanguage().equals("Shan")) {
                tvTitle.setText(nrcArticleModel.getTitle());
                tvTitle.setTypeface(CustomFontsHelper.shanFonts(itemView.getContext()));
                // The description is passed through WordCountHelper.getWordByCount10Space before
                // it is shown, so the card does not show the full text.
                tvDesc.setText(WordCountHelper.getWordByCount10Space(nrcArticleModel.getDescription()));
                tvDesc.setTypeface(CustomFontsHelper.shanFonts(itemView.getContext()));
            } else {
                tvTitle.setMyanmarText(nrcArticleModel.getTitle());
                tvDesc.setMyanmarText(WordCountHelper.getWordByCount10Space(nrcArticleModel.getDescription()));
            }

            ArrayList<String> photos = nrcArticleModel.getPhotoList();
            // With a null or empty list this block is skipped, so the badge and the three image
            // views keep whatever they last showed.
            if (photos != null && !photos.isEmpty()) {
                // Number of photos beyond the three shown; for example, 7 photos give 7 - 3 = 4,
                // which NumConvertHelper.getMyanmarNum converts and then displays as "4+".
                int distance = photos.size() - 3;

                tvCount.setMyanmarText(NumConvertHelper.getMyanmarNum(distance) + "+");
                // Each of the first three photos goes into its own view, with the same placeholder
                // drawable used while loading and on a load error.
                GlideApp.with(itemView.getContext())
                        .load(photos.get(0))
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivOne);
                GlideApp.with(itemView.getContext())
                        .load(photos.get(1))
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivTwo);
                GlideApp.with(itemView.getContext())
                        .load(photos.get(2))
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(ivThree);
            }
        }
    }
}
