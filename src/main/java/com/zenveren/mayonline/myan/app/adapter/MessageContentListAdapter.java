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
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Base64ImageHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AlertMessageModel;
import com.zenveren.mayonline.myan.app.models.CustomAlertMessageModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

/**
 * Stage message rows for MessageContentActivity and GuestMessageContentActivity. Every data item
 * is a CustomAlertMessageModel: a title (pregnancy week, baby month or advice), the message in the
 * chosen language, a play button when that language has audio, and the row's ad card when an ad
 * is attached. A collapsed row (header) shows the first lines of the message; tapping it expands
 * the row (body) with the whole message, and tapping the body collapses it again. The header and
 * the body each have a play button and spinner; the screen's SongClickable plays the audio.
 */
public class MessageContentListAdapter extends BaseAdapter {

    /**
     * Both calls pass the row's header and body play buttons and spinners, in that order, so the
     * player can update whichever of them is showing.
     */
    public interface SongClickable {
        void songHeaderListener(ImageView imgHead, ImageView imgBody, ProgressBar progressBarHead, ProgressBar progressBarBody, CustomAlertMessageModel alertMessageModel);

        void songBodyListener(ImageView imgHead, ImageView imgBody, ProgressBar progressBarHead, ProgressBar progressBarBody, CustomAlertMessageModel alertMessageModel);
    }

    private Context context;
    private int screenWidth;
    private SharePreferenceManager sharePreferenceManager;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    private SongClickable listener;

    /**
     * The context must be an Activity, because AnalyticsHelper takes one. screenWidth in pixels
     * sizes the ad pictures to 16:9.
     */
    public MessageContentListAdapter(ArrayList<Pageable> pageableList, int screenWidth, Context context) {
        super(pageableList);
        this.context = context;
        this.screenWidth = screenWidth;
        sharePreferenceManager = new SharePreferenceManager(context);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        analyticsHelper = new AnalyticsHelper((Activity) context);
    }

    public void setListener(SongClickable listener) {
        this.listener = listener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message_content, parent, false);
        return new MessageViewHolder(v);
    }

    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        CustomAlertMessageModel customAlertMessageModel = (CustomAlertMessageModel) getItemsList().get(position);
        viewHolder.bindMessage(customAlertMessageModel);
    }

    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    private class MessageViewHolder extends RecyclerView.ViewHolder {
        private MMTextView tvTitle;
        private LinearLayout layoutHeader;
        private MMTextView tvHeaderMessage;
        private ImageView ivHeaderPlay;
        private ProgressBar pbHeader;
        private LinearLayout layoutBody;
        private MMTextView tvBodyMessage;
        private ImageView ivBodyPlay;
        private ProgressBar pbBody;
        private CardView cvAds;
        private ImageView ivAdsPicture;
        private MMTextView tvAdsTitle;
        private MMTextView tvAdsDescription;
        private MMTextView tvAdsDetail;

        MessageViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.item_message_content_tv_title);
            layoutHeader = view.findViewById(R.id.item_message_content_layout_header);
            tvHeaderMessage = view.findViewById(R.id.item_message_content_tv_header_message);
            ivHeaderPlay = view.findViewById(R.id.item_message_content_iv_header_play);
            pbHeader = view.findViewById(R.id.item_message_content_pb_header);
            layoutBody = view.findViewById(R.id.item_message_content_layout_body);
            tvBodyMessage = view.findViewById(R.id.item_message_content_tv_body_message);
            ivBodyPlay = view.findViewById(R.id.item_message_content_iv_body_play);
            pbBody = view.findViewById(R.id.item_message_content_pb_body);
            cvAds = view.findViewById(R.id.item_message_content_cv_ads);
            ivAdsPicture = view.findViewById(R.id.item_message_content_iv_ads_picture);
            tvAdsTitle = view.findViewById(R.id.item_message_content_tv_ads_title);
            tvAdsDescription = view.findViewById(R.id.item_message_content_tv_ads_description);
            tvAdsDetail = view.findViewById(R.id.item_message_content_tv_ads_detail);

            // 16:9 picture for the card width, as in the other ad cards.
            int ivHeight = (screenWidth - toPx(20)) * 9 / 16;
            ivAdsPicture.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ivHeight));
        }

        /**
         * Holders are reused, so every view state is set again on each bind.
         */
        void bindMessage(CustomAlertMessageModel customAlertMessageModel) {
            AlertMessageModel message = customAlertMessageModel.getMessage();

            // The alert type of the list decides the title: the week for pregnancy messages, the
            // month for baby messages, a plain heading for the single (advice) messages.
            switch (message.getAlertType()) {
                case "pregnant":
                    tvTitle.setMyanmarText(context.getString(R.string.txt_message_content_week_title,
                            NumConvertHelper.getMyanmarNum(message.getWeek())));
                    break;
                case "babyborn":
                    tvTitle.setMyanmarText(context.getString(R.string.txt_message_content_month_title,
                            NumConvertHelper.getMyanmarNum(message.getMonth())));
                    break;
                default:
                    tvTitle.setMyanmarText(context.getString(R.string.txt_message_content_advice_title));
                    break;
            }

            setMessageText(tvHeaderMessage, message);
            setMessageText(tvBodyMessage, message);

            // The expanded state lives on the model, so a recycled row shows it again.
            showExpanded(customAlertMessageModel.isExpand());
            layoutHeader.setOnClickListener(v -> {
                customAlertMessageModel.setExpand(true);
                showExpanded(true);
            });
            layoutBody.setOnClickListener(v -> {
                customAlertMessageModel.setExpand(false);
                showExpanded(false);
            });

            // Only Rakhine, Chin and Kayah have audio, and only when this message has a URL for
            // the chosen language. The spinners show only while the player buffers.
            if (TextUtils.isEmpty(getAudio(message))) {
                ivHeaderPlay.setVisibility(View.GONE);
                ivBodyPlay.setVisibility(View.GONE);
            } else {
                ivHeaderPlay.setVisibility(View.VISIBLE);
                ivBodyPlay.setVisibility(View.VISIBLE);
            }
            pbHeader.setVisibility(View.GONE);
            pbBody.setVisibility(View.GONE);
            int playIcon = customAlertMessageModel.isPlaying() ? R.drawable.audio_on : R.drawable.ic_sound_play;
            ivHeaderPlay.setImageResource(playIcon);
            ivBodyPlay.setImageResource(playIcon);

            // setListener must have been called before the first tap.
            ivHeaderPlay.setOnClickListener(v ->
                    listener.songHeaderListener(ivHeaderPlay, ivBodyPlay, pbHeader, pbBody, customAlertMessageModel));
            ivBodyPlay.setOnClickListener(v ->
                    listener.songBodyListener(ivHeaderPlay, ivBodyPlay, pbHeader, pbBody, customAlertMessageModel));

            bindAds(customAlertMessageModel);
        }

        private void showExpanded(boolean isExpand) {
            layoutHeader.setVisibility(isExpand ? View.GONE : View.VISIBLE);
            layoutBody.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        }

        /**
         * The ad card belongs to the row; a null advertisement hides it. Same card behaviour as
         * HealthArticleListAdapter: Base64 picture, description toggling between 3 lines and all,
         * detail text opening the ad's link.
         */
        private void bindAds(CustomAlertMessageModel customAlertMessageModel) {
            if (customAlertMessageModel.getAdvertisement() == null) {
                cvAds.setVisibility(View.GONE);
                return;
            }
            cvAds.setVisibility(View.VISIBLE);
            ivAdsPicture.setImageBitmap(Base64ImageHelper.getBitmapFromBase64(customAlertMessageModel.getAdvertisement().getPicture()));
            tvAdsTitle.setMyanmarText(customAlertMessageModel.getAdvertisement().getTitle());
            if (TextUtils.isEmpty(customAlertMessageModel.getAdvertisement().getDescription().trim())) {
                tvAdsDescription.setVisibility(View.GONE);
            } else {
                tvAdsDescription.setVisibility(View.VISIBLE);
                tvAdsDescription.setMyanmarText(customAlertMessageModel.getAdvertisement().getDescription());
            }
            tvAdsDescription.setMaxLines(customAlertMessageModel.getAdvertisement().isExpand() ? Integer.MAX_VALUE : 3);
            tvAdsDescription.setOnClickListener(v -> {
                if (customAlertMessageModel.getAdvertisement().isExpand()) {
                    customAlertMessageModel.getAdvertisement().setExpand(false);
                    tvAdsDescription.setMaxLines(3);
                } else {
                    customAlertMessageModel.getAdvertisement().setExpand(true);
                    tvAdsDescription.setMaxLines(Integer.MAX_VALUE);
                    kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                            "Event", "WeeklyMessage.Ad.DetailClicked", String.valueOf(customAlertMessageModel.getAdvertisement().getId()));
                    analyticsHelper.sendEvent("WeeklyMessageScreen", "WeeklyMessage.Ad.DetailClicked",
                            String.valueOf(customAlertMessageModel.getAdvertisement().getId()), "view_item");
                }
            });
            // A null link text falls back to the fixed label; both forms end in " >".
            tvAdsDetail.setMyanmarText(customAlertMessageModel.getAdvertisement().getLinkText() != null ?
                    customAlertMessageModel.getAdvertisement().getLinkText().trim() + " >" :
                    context.getString(R.string.txt_message_content_ads_detail) + " >");
            tvAdsDetail.setOnClickListener(v -> {
                kpiDetailCollectHelper.collectDetailKpi("WeeklyMessage",
                        "Event", "WeeklyMessage.Ad.ClickedThrough", String.valueOf(customAlertMessageModel.getAdvertisement().getId()));
                analyticsHelper.sendEvent("WeeklyMessageScreen", "WeeklyMessage.Ad.ClickedThrough",
                        String.valueOf(customAlertMessageModel.getAdvertisement().getId()), "view_item");
                // An ad without a link, or with a link nothing can open, is ignored.
                if (TextUtils.isEmpty(customAlertMessageModel.getAdvertisement().getWeborfblink())) return;
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(customAlertMessageModel.getAdvertisement().getWeborfblink()));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    context.startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Log.e("MessageContentListAdapter", "no app to open link", e);
                }
            });
        }

        /**
         * The message in the chosen language, with that language's font where it has one. Any
         * other value, including "" before a language is chosen, shows the Myanmar message.
         */
        private void setMessageText(MMTextView textView, AlertMessageModel message) {
            switch (sharePreferenceManager.getLanguage()) {
                case "Mon":
                    textView.setText(message.getMessageInMon());
                    textView.setTypeface(CustomFontsHelper.monFonts(context));
                    break;
                case "Shan":
                    textView.setText(message.getMessageInShan());
                    textView.setTypeface(CustomFontsHelper.shanFonts(context));
                    break;
                case "SakawKayin":
                    textView.setText(message.getMessageInSaKawKaren());
                    textView.setTypeface(CustomFontsHelper.saKawFonts(context));
                    break;
                case "PoeKayin":
                    textView.setText(message.getMessageInPoeKaren());
                    textView.setTypeface(CustomFontsHelper.poekayinwpFonts(context));
                    break;
                case "Kachin":
                    textView.setText(message.getMessageInKaChin());
                    break;
                case "Rakhine":
                    textView.setText(message.getMessageInRaKhine());
                    break;
                case "Chin":
                    textView.setText(message.getMessageInChin());
                    break;
                case "Kayah":
                    textView.setText(message.getMessageInKayah());
                    break;
                default:
                    textView.setMyanmarText(message.getMessageInMyanmar());
                    break;
            }
        }

        /**
         * The audio URL for the chosen language: only Rakhine, Chin and Kayah have audio, any other
         * language gives null.
         */
        private String getAudio(AlertMessageModel message) {
            switch (sharePreferenceManager.getLanguage()) {
                case "Rakhine":
                    return message.getRahineAudio();
                case "Chin":
                    return message.getChinAudio();
                case "Kayah":
                    return message.getKayahAudio();
                default:
                    return null;
            }
        }

        private int toPx(float dp) {
            Resources r = context.getResources();
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
        }
    }
}
