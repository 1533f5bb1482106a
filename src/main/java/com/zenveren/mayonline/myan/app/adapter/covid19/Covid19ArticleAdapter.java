/*
 * Binds COVID-19 article models to card rows in a RecyclerView built on BaseAdapter, which keeps
 * the item list passed to the constructor and calls the custom create and bind hooks. On each bind
 * the saved language decides the typeface, the text sizes and whether text goes through the mmtext
 * path. The article type then decides whether a photo, a video thumbnail and a play button are
 * shown. Taps on the card, play button and image are passed to the caller's
 * Covid19ArticleClickListener. The header hooks do nothing, and the header factory returns null.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19ArticleModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class Covid19ArticleAdapter extends BaseAdapter {

    private final Covid19ArticleClickListener covid19ArticleClickListener;
    private final Context context;
    /**
     * Created once per adapter but read on every bind, so rows bound after a language change use
     * the new language while rows already on screen keep the old one.
     */
    private final SharePreferenceManager sharePreferenceManager;

    /**
     * The list goes to BaseAdapter, and onBindCustomViewHolder later reads it back through
     * getItemsList.
     */
    public Covid19ArticleAdapter(ArrayList<Pageable> dataArrayList, Context context, Covid19ArticleClickListener articleClickListener) {
        super(dataArrayList);

        this.context = context;
        this.covid19ArticleClickListener = articleClickListener;
        sharePreferenceManager = new SharePreferenceManager(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_covid19_article, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast assumes the entry at this position is a Covid19ArticleModel; any other Pageable
        // there throws ClassCastException.
        viewHolder.bindData((Covid19ArticleModel) getItemsList().get(position));
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Non-static so it can reach the adapter's context, preference manager and click listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imgCovid19ArticleImage;
        private final ImageView ivPlayBtn;
        private final MMTextView covid19ArticleTitle;
        private final MMTextView covid19ArticleContent;
        private final CardView cvMainLayout;

        ViewHolder(View view) {
            super(view);

            imgCovid19ArticleImage = view.findViewById(R.id.item_covid_19_ivPhoto);
            ivPlayBtn = view.findViewById(R.id.item_covid_19_iv_play_btn);
            covid19ArticleTitle = view.findViewById(R.id.item_covid_19_tvTitle);
            covid19ArticleContent = view.findViewById(R.id.item_covid_19_tvDesc);
            cvMainLayout = view.findViewById(R.id.item_covid_19_article_mainCardLayout);

        }

        /**
         * A null model skips all text and image setup, so the views keep whatever a previous bind
         * left, but the click listeners below are still set and hand null to the listener.
         */
        void bindData(Covid19ArticleModel covid19ArticleModel) {

            if (covid19ArticleModel != null) {

                // Switching on a String throws NullPointerException if getLanguage returns null.
                // Each named language sets plain text with its own font, and the content is passed
                // through WordCountHelper.getWordByCount10Space while the title is shown whole.
                switch (sharePreferenceManager.getLanguage()) {

                    case "SakawKayin": {

                        covid19ArticleTitle.setText(covid19ArticleModel.getCovid19ArticleTitle());
                        covid19ArticleTitle.setTypeface(CustomFontsHelper.saKawFonts(context));

                        covid19ArticleContent.setText(WordCountHelper.getWordByCount10Space(covid19ArticleModel.getCovid19ArticleContent()));
                        covid19ArticleContent.setTypeface(CustomFontsHelper.saKawFonts(context));

                        // In every branch the title is 2 sp larger than the content: 22/20 here,
                        // 26/24 for PoeKayin, and 16/14 for the rest.
                        covid19ArticleTitle.setTextSize(22);
                        covid19ArticleContent.setTextSize(20);

                        break;
                    }

                    case "Mon": {

                        covid19ArticleTitle.setText(covid19ArticleModel.getCovid19ArticleTitle());
                        covid19ArticleTitle.setTypeface(CustomFontsHelper.monFonts(context));

                        covid19ArticleContent.setText(WordCountHelper.getWordByCount10Space(covid19ArticleModel.getCovid19ArticleContent()));
                        covid19ArticleContent.setTypeface(CustomFontsHelper.monFonts(context));

                        covid19ArticleTitle.setTextSize(16);
                        covid19ArticleContent.setTextSize(14);

                        break;
                    }

                    case "Shan": {

                        covid19ArticleTitle.setText(covid19ArticleModel.getCovid19ArticleTitle());
                        covid19ArticleTitle.setTypeface(CustomFontsHelper.shanFonts(context));

                        covid19ArticleContent.setText(WordCountHelper.getWordByCount10Space(covid19ArticleModel.getCovid19ArticleContent()));
                        covid19ArticleContent.setTypeface(CustomFontsHelper.shanFonts(context));

                        covid19ArticleTitle.setTextSize(16);
                        covid19ArticleContent.setTextSize(14);

                        break;
                    }

                    case "Kayah": {

                        covid19ArticleTitle.setText(covid19ArticleModel.getCovid19ArticleTitle());
                        covid19ArticleTitle.setTypeface(CustomFontsHelper.kayahFonts(context));

                        covid19ArticleContent.setText(WordCountHelper.getWordByCount10Space(covid19ArticleModel.getCovid19ArticleContent()));
                        covid19ArticleContent.setTypeface(CustomFontsHelper.kayahFonts(context));

                        covid19ArticleTitle.setTextSize(16);
                        covid19ArticleContent.setTextSize(14);

                        break;
                    }

                    case "PoeKayin": {

                        covid19ArticleTitle.setText(covid19ArticleModel.getCovid19ArticleTitle());
                        covid19ArticleTitle.setTypeface(CustomFontsHelper.poekayinwpFonts(context));

                        covid19ArticleContent.setText(WordCountHelper.getWordByCount10Space(covid19ArticleModel.getCovid19ArticleContent()));
                        covid19ArticleContent.setTypeface(CustomFontsHelper.poekayinwpFonts(context));

                        covid19ArticleTitle.setTextSize(26);
                        covid19ArticleContent.setTextSize(24);

                        break;
                    }

                    default: {

                        // Also handles any language value not matched above, using setMyanmarText
                        // and mmtext.prepareView instead of a custom typeface.
                        covid19ArticleTitle.setMyanmarText(covid19ArticleModel.getCovid19ArticleTitle());
                        mmtext.prepareView(context, covid19ArticleTitle, 1, true, true);

                        covid19ArticleContent.setMyanmarText(WordCountHelper.getWordByCount10Space(covid19ArticleModel.getCovid19ArticleContent()));
                        mmtext.prepareView(context, covid19ArticleContent, 1, true, true);

                        covid19ArticleTitle.setTextSize(16);
                        covid19ArticleContent.setTextSize(14);

                        break;
                    }
                }

                // Every branch sets both the image and the play button visibility, because a
                // recycled holder may still show the state of another article type. A null type
                // throws NullPointerException.
                switch (covid19ArticleModel.getCovid19ArticleType()) {

                    case "Content": {

                        ivPlayBtn.setVisibility(View.GONE);

                        // A photo URL made only of whitespace counts as missing, and the trimmed
                        // URL is what gets loaded; the placeholder appears while loading and again
                        // if loading fails.
                        if (covid19ArticleModel.getCovid19ArticlePhoto() != null && !TextUtils.isEmpty(covid19ArticleModel.getCovid19ArticlePhoto().trim())) {

                            imgCovid19ArticleImage.setVisibility(View.VISIBLE);
                            GlideApp.with(context).load(covid19ArticleModel.getCovid19ArticlePhoto().trim()).placeholder(R.drawable.placeholder_newsfeed)
                                    .error(R.drawable.placeholder_newsfeed).into(imgCovid19ArticleImage);

                        } else {
                            imgCovid19ArticleImage.setVisibility(View.GONE);
                        }

                        break;
                    }

                    case "Video": {

                        ivPlayBtn.setVisibility(View.VISIBLE);

                        // Video rows use the thumbnail, not the photo field.
                        if (covid19ArticleModel.getThumbnail() != null && !TextUtils.isEmpty(covid19ArticleModel.getThumbnail().trim())) {

                            imgCovid19ArticleImage.setVisibility(View.VISIBLE);
                            GlideApp.with(context).load(covid19ArticleModel.getThumbnail().trim()).placeholder(R.drawable.placeholder_newsfeed)
                                    .error(R.drawable.placeholder_newsfeed).into(imgCovid19ArticleImage);

                        } else {

                            // Without a thumbnail the play button is hidden as well, so the card
                            // is the only tap target left for the row.
                            ivPlayBtn.setVisibility(View.GONE);
                            imgCovid19ArticleImage.setVisibility(View.GONE);
                        }

                        break;
                    }

                    // Any type other than Content or Video shows text only.
                    default: {

                        imgCovid19ArticleImage.setVisibility(View.GONE);
                        ivPlayBtn.setVisibility(View.GONE);

                        break;
                    }
                }

            }

            // The listeners are set on every bind so that the lambdas capture the model for this
            // position rather than one from an earlier bind.
            cvMainLayout.setOnClickListener(view -> covid19ArticleClickListener.onArticleItemClicked(covid19ArticleModel));

            ivPlayBtn.setOnClickListener(view -> covid19ArticleClickListener.onVideoPlayBtnClicked(covid19ArticleModel));

            // An image tap is routed by type, so a Content image opens the article and a Video
            // image acts like the play button. Other types do nothing, and the null check is
            // repeated because this listener is attached even for a null model.
            imgCovid19ArticleImage.setOnClickListener(v -> {

                if (covid19ArticleModel != null) {

                    switch (covid19ArticleModel.getCovid19ArticleType()) {

                        case "Content": {

                            covid19ArticleClickListener.onArticleItemClicked(covid19ArticleModel);
                            break;
                        }

                        case "Video": {

                            covid19ArticleClickListener.onVideoPlayBtnClicked(covid19ArticleModel);
                            break;
                        }
                    }

                }

            });

        }

    }

    /**
     * Implemented by the host screen, which decides what opening an article or playing a video
     * does.
     */
    public interface Covid19ArticleClickListener {

        void onArticleItemClicked(Covid19ArticleModel covid19ArticleModel);

        void onVideoPlayBtnClicked(Covid19ArticleModel covid19ArticleModel);

    }

}
