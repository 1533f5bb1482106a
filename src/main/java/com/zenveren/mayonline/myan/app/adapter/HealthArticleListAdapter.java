/*
 * Builds the rows of a paged health article list. Each row shows an article title, a shortened
 * body and an optional photo, and may carry a native ad card. The base class holds the item list
 * and header handling, and this adapter supplies only the article holder, casting each item to
 * CustomHealthArticleModel. Binding picks fonts and text sizes from the saved language and shows
 * or hides the photo and ad parts. It then installs click listeners that record a KPI entry and an
 * analytics event before opening the article detail screen or an ad link. The ad's expanded state
 * is stored on the ad model, so it survives row recycling.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.gbv.HealthArticleDetailActivity;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Base64ImageHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.CustomHealthArticleModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class HealthArticleListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Screen width used to size the 16:9 images; toPx results are subtracted from it, so it must
     * be given in pixels.
     */
    private int screenWidth;
    /**
     * These three helpers are built once per adapter and shared by every holder's click handlers
     * and by the language lookup in bindHealthArticle.
     */
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private SharePreferenceManager sharePreferenceManager;

    public HealthArticleListAdapter(Context context, ArrayList<Pageable> pageableList, int screenWidth) {
        super(pageableList);
        this.context = context;
        this.screenWidth = screenWidth;
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        // The context is cast to Activity here, so passing a non-Activity context such as the
        // application context throws ClassCastException while the adapter is being built.
        analyticsHelper = new AnalyticsHelper((Activity) context);
        sharePreferenceManager = new SharePreferenceManager(context);
    }


    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        // This adapter supplies no header holder of its own, and onBindCustomHeaderViewHolder
        // below does nothing.
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.health_article_layout, parent, false);
        return new HealthArticleViewHolder(v);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        HealthArticleViewHolder viewHolder = (HealthArticleViewHolder) holder;
        // position indexes the base class's list directly, and every item there must be a
        // CustomHealthArticleModel or this cast throws.
        CustomHealthArticleModel customHealthArticleModel = (CustomHealthArticleModel) getItemsList().get(position);
        viewHolder.bindHealthArticle(customHealthArticleModel);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private class HealthArticleViewHolder extends RecyclerView.ViewHolder {
        private CardView cv_health_article;
        private MMTextView tv_title;
        private MMTextView tv_content;
        private ImageView iv_gbv_photo;
        private CardView cv_ads_main_layout;
        private ImageView iv_ads_picture;
        private MMTextView tv_ads_title;
        private MMTextView tv_ads_description;
        private MMTextView btn_ads_detail;

        HealthArticleViewHolder(View view) {
            super(view);
            cv_health_article = view.findViewById(R.id.cv_healh_article);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            iv_gbv_photo = view.findViewById(R.id.iv_gbv_photo);
            cv_ads_main_layout = view.findViewById(R.id.ads_native_layout_card_view);
            iv_ads_picture = view.findViewById(R.id.ads_native_layout_iv_picture);
            tv_ads_title = view.findViewById(R.id.ads_native_layout_tv_title);
            tv_ads_description = view.findViewById(R.id.ads_native_layout_tv_description);
            btn_ads_detail = view.findViewById(R.id.ads_native_layout_btn_detail);
            // 16:9 image height for the card width
            int ivHeight = (screenWidth - toPx(20)) * 9 / 16;
            // For example, a 1080 px screen at density 3 gives toPx(20) = 60, so the height is
            // (1080 - 60) * 9 / 16 = 573 after integer division. The ad image gets fresh
            // LinearLayout params of that height, which assumes its parent is a LinearLayout.
            iv_ads_picture.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ivHeight));

            // The article photo keeps its existing layout params and only takes the new height;
            // requestLayout is needed for the changed height to be applied.
            iv_gbv_photo.getLayoutParams().height = ivHeight;
            iv_gbv_photo.requestLayout();
        }

        void bindHealthArticle(CustomHealthArticleModel customHealthArticleModel) {
            // The saved language chooses the rendering. The four named languages set a
            // CustomFontsHelper typeface, and the two Kayin options use larger sizes, for example
            // 26 for the title and 24 for the body under PoeKayin. Any other value falls to the
            // mmtext path.
            switch (sharePreferenceManager.getLanguage()) {
                case "Mon":
                    tv_title.setText(customHealthArticleModel.getArticles().getTitle());
                    tv_title.setTypeface(CustomFontsHelper.monFonts(context));
                    // Only the list row shows the content passed through WordCountHelper; the
                    // click handler below sends the full content to the detail screen.
                    tv_content.setText(WordCountHelper.getWordByCount10Space(customHealthArticleModel.getArticles().getContent()));
                    tv_content.setTypeface(CustomFontsHelper.monFonts(context));
                    tv_title.setTextSize(16);
                    tv_content.setTextSize(14);
                    break;
                case "Shan":
                    tv_title.setText(customHealthArticleModel.getArticles().getTitle());
                    tv_title.setTypeface(CustomFontsHelper.shanFonts(context));
                    tv_content.setText(WordCountHelper.getWordByCount10Space(customHealthArticleModel.getArticles().getContent()));
                    tv_content.setTypeface(CustomFontsHelper.shanFonts(context));
                    tv_title.setTextSize(16);
                    tv_content.setTextSize(14);
                    break;
                case "SakawKayin":
                    tv_title.setText(customHealthArticleModel.getArticles().getTitle());
                    tv_title.setTypeface(CustomFontsHelper.saKawFonts(context));
                    tv_content.setText(WordCountHelper.getWordByCount10Space(customHealthArticleModel.getArticles().getContent()));
                    tv_content.setTypeface(CustomFontsHelper.saKawFonts(context));
                    tv_title.setTextSize(22);
                    tv_content.setTextSize(20);
                    break;
                case "PoeKayin":
                    tv_title.setText(customHealthArticleModel.getArticles().getTitle());
                    tv_title.setTypeface(CustomFontsHelper.poekayinwpFonts(context));
                    tv_content.setText(WordCountHelper.getWordByCount10Space(customHealthArticleModel.getArticles().getContent()));
                    tv_content.setTypeface(CustomFontsHelper.poekayinwpFonts(context));
                    tv_title.setTextSize(26);
                    tv_content.setTextSize(24);
                    break;
                default:
                    // The default branch uses setMyanmarText followed by mmtext.prepareView on
                    // each view instead of a CustomFontsHelper typeface.
                    tv_title.setMyanmarText(customHealthArticleModel.getArticles().getTitle());
                    mmtext.prepareView(context, tv_title, 1, true, true);
                    tv_content.setMyanmarText(WordCountHelper.getWordByCount10Space(customHealthArticleModel.getArticles().getContent()));
                    mmtext.prepareView(context, tv_content, 1, true, true);
                    tv_title.setTextSize(16);
                    tv_content.setTextSize(14);
                    break;
            }


            // Both visibility branches run on every bind because holders are recycled. Without the
            // GONE branch, a row with no photo could keep the previous item's image area. The URL
            // is trimmed before Glide loads it, and the same placeholder shows while loading and
            // on failure.
            if (!TextUtils.isEmpty(customHealthArticleModel.getArticles().getPhoto())) {
                iv_gbv_photo.setVisibility(View.VISIBLE);
                GlideApp
                        .with(context)
                        .load(customHealthArticleModel.getArticles().getPhoto().trim())
                        .placeholder(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .into(iv_gbv_photo);
            } else {
                iv_gbv_photo.setVisibility(View.GONE);
            }

            // The same recycling rule applies to the ad card: it is hidden whenever this item
            // carries no advertisement.
            if (customHealthArticleModel.getAdvertisement() == null) {
                cv_ads_main_layout.setVisibility(View.GONE);
            } else {
                cv_ads_main_layout.setVisibility(View.VISIBLE);
                // The ad picture arrives as Base64 text and is decoded into a bitmap again on
                // every bind of the row.
                iv_ads_picture.setImageBitmap(Base64ImageHelper.getBitmapFromBase64(customHealthArticleModel.getAdvertisement().getPicture()));
                tv_ads_title.setMyanmarText(customHealthArticleModel.getAdvertisement().getTitle());
                if (TextUtils.isEmpty(customHealthArticleModel.getAdvertisement().getDescription().trim())) {
                    tv_ads_description.setVisibility(View.GONE);
                } else {
                    tv_ads_description.setVisibility(View.VISIBLE);
                    tv_ads_description.setMyanmarText(customHealthArticleModel.getAdvertisement().getDescription());
                }
                // The line limit is restored from the model's expand flag, so a description the
                // user opened stays open after scrolling away and back; the collapsed state shows
                // 3 lines.
                if (customHealthArticleModel.getAdvertisement().isExpand()) {
                    tv_ads_description.setMaxLines(Integer.MAX_VALUE);
                } else {
                    tv_ads_description.setMaxLines(3);
                }
                // A tap toggles both the flag and the line limit. Only the expanding direction
                // records the DetailClicked KPI and analytics event; collapsing records nothing.
                tv_ads_description.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (customHealthArticleModel.getAdvertisement().isExpand()) {
                            customHealthArticleModel.getAdvertisement().setExpand(false);
                            tv_ads_description.setMaxLines(3);
                        } else {
                            customHealthArticleModel.getAdvertisement().setExpand(true);
                            tv_ads_description.setMaxLines(Integer.MAX_VALUE);
                            kpiDetailCollectHelper.collectDetailKpi("HealthArticles",
                                    "Event", "HealthArticles.Ad.DetailClicked", String.valueOf(customHealthArticleModel.getAdvertisement().getId()));
                            analyticsHelper.sendEvent("HealthArticleScreen", "HealthArticles.Ad.DetailClicked",
                                    String.valueOf(customHealthArticleModel.getAdvertisement().getId()), "view_item");
                        }
                    }
                });
                // When the ad has no link text, a fixed default label is shown; either way the
                // label ends with " >".
                btn_ads_detail.setMyanmarText(customHealthArticleModel.getAdvertisement().getLinkText() != null ?
                        customHealthArticleModel.getAdvertisement().getLinkText().trim() + " >" : "\u1021\u101e\u1031\u1038\u1005\u102d\u1010\u103a\u1000\u103c\u100a\u103a\u1037\u101b\u103e\u102f\u101b\u1014\u103a >");
                // The click-through is recorded before the link is checked, so taps on ads without
                // a link are still counted.
                btn_ads_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        kpiDetailCollectHelper.collectDetailKpi("HealthArticles",
                                "Event", "HealthArticles.Ad.ClickedThrough", String.valueOf(customHealthArticleModel.getAdvertisement().getId()));
                        analyticsHelper.sendEvent("HealthArticleScreen", "HealthArticles.Ad.ClickedThrough",
                                String.valueOf(customHealthArticleModel.getAdvertisement().getId()), "view_item");
                        // An ad without a link, or with a link nothing can open, is ignored.
                        if (TextUtils.isEmpty(customHealthArticleModel.getAdvertisement().getWeborfblink())) return;
                        // The link opens as a VIEW intent with NEW_TASK set. If no installed app
                        // can handle it, the exception is logged and the tap has no other effect.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(customHealthArticleModel.getAdvertisement().getWeborfblink()));
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(i);
                        } catch (ActivityNotFoundException e) {
                            Log.e("HealthArticleListAdapter", "no app to open link", e);
                        }
                    }
                });

            }

            // Each bind installs a new listener that captures the current model, so a recycled row
            // always opens the article it now shows.
            cv_health_article.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    kpiDetailCollectHelper.collectDetailKpi("HealthArticles",
                            "Event", "HealthArticles.Click", String.valueOf(customHealthArticleModel.getArticles().getHealthArticleID()));
                    analyticsHelper.sendEvent("HealthArticleScreen", "HealthArticles.Click",
                            String.valueOf(customHealthArticleModel.getArticles().getHealthArticleID()), "view_item");
                    // The extras carry the article ID, title, full content and photo to
                    // HealthArticleDetailActivity.
                    Intent intent = new Intent(context, HealthArticleDetailActivity.class);
                    intent.putExtra("h_article_id", customHealthArticleModel.getArticles().getHealthArticleID());
                    intent.putExtra("h_article_title", customHealthArticleModel.getArticles().getTitle());
                    intent.putExtra("h_article_content", customHealthArticleModel.getArticles().getContent());
                    // A null or empty photo is sent as an empty string, so the detail screen
                    // always receives a non-null h_article_photo extra.
                    if (customHealthArticleModel.getArticles().getPhoto() != null && !customHealthArticleModel.getArticles().getPhoto().equals("")) {
                        intent.putExtra("h_article_photo", customHealthArticleModel.getArticles().getPhoto());
                    } else {
                        intent.putExtra("h_article_photo", "");
                    }
                    context.startActivity(intent);
                }
            });
        }

        /**
         * Converts dp to pixels using the display density, and the int cast truncates; for
         * example, 20 dp at density 2.625 is 52.5, which becomes 52.
         */
        private int toPx(float dp) {
            Resources r = context.getResources();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        }

    }
}
