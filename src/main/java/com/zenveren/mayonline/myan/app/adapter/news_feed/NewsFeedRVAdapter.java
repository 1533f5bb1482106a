/*
 * Renders a mixed feed list in a RecyclerView made of one header block plus article posts, a
 * horizontal provider strip, native ads, single-question surveys and a lesson card. BaseAdapter
 * supplies the list, and this class fills in its create and bind hooks for both item rows and the
 * header. Each row's type comes from the marker interface or class its item has. Holders read the
 * logged-in member's data from local database helpers and preferences, and send KPI and analytics
 * events. They pass user actions to one OnNewsFeedBtnClickedListener, which must be set before any
 * holder is built because the header constructor calls it at once.
 */
package com.zenveren.mayonline.myan.app.adapter.news_feed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.productShop.AshroProductListActivity;
import com.zenveren.mayonline.myan.app.activities.yoma.YomaActivity;
import com.zenveren.mayonline.myan.app.adapter.BaseAdapter;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.customui.AutoScrollViewPager;
import com.zenveren.mayonline.myan.app.customui.YomaSliderView;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.db.DailyTodoDbAccess;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.db.MessageContentDbAccess;
import com.zenveren.mayonline.myan.app.db.NewsFeedSavePostDbAcccess;
import com.zenveren.mayonline.myan.app.dialog.AIADetailDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ElasticActionHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.MyDateHelper;
import com.zenveren.mayonline.myan.app.helper.NumConvertHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SnackbarHelper;
import com.zenveren.mayonline.myan.app.helper.WordCountHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.AccountTypeModel;
import com.zenveren.mayonline.myan.app.models.AlertMessageModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.models.dailyTodo.DailyTodo;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedAds;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContent;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedContentSaveModel;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedProvider;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedSurvey;
import com.zenveren.mayonline.myan.app.models.news_feed.NewsFeedSurveyAns;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import me.grantland.widget.AutofitTextView;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class NewsFeedRVAdapter extends BaseAdapter {

    /**
     * Marker interfaces that tag list items. getItemViewType tests them in a fixed order and the
     * first match decides the row type, so an item should implement only the marker for the row it
     * needs.
     */
    public interface PageableFeedContent extends Pageable {
    }

    public interface PageableProviderRV extends Pageable {
    }

    public interface PageableAd extends Pageable {
    }

    public interface PageableInAppSurvey extends Pageable {
    }

    public interface PageableNewsFeedSurvey extends Pageable {
    }

    /**
     * Row type codes shared by getItemViewType, onCreateCustomViewHolder and
     * onBindCustomViewHolder. ITEM_AD is never compared directly: any type other than the four
     * checked ones is created and bound as an ad row.
     */
    private static final int ITEM_AD = 6;
    private static final int ITEM_FEED_CONTENT = 5;
    private static final int ITEM_FOLLOWER_RV = 4;
    private static final int ITEM_LESSON_CARD = 9;
    private static final int ITEM_SURVEY = 8;

    /**
     * Cast to Activity in the constructor and to AppCompatActivity when showing the pager dialogs,
     * so callers must pass an AppCompatActivity here.
     */
    private final Context context;
    /**
     * When false, post rows hide the follow button and ignore taps on the provider name row.
     */
    private final boolean isFromFragmentNewsFeed;
    /**
     * Base width for every 16:9 image and banner size worked out in the holders.
     */
    private final int screenWidth;
    private final ContentResolver contentResolver;

    private final KpiDetailCollectHelper kpiDetailCollectHelper;
    private final AnalyticsHelper analyticsHelper;
    private final SharePreferenceHelper sharePreferenceHelper;
    private final MemberDbAccess memberDbAccess;
    private final AccountTypeDbAccess accountTypeDbAccess;
    private final MessageContentDbAccess messageContentDbAccess;
    private final DailyTodoDbAccess dailyTodoDbAccess;
    private final MyDateFormat myDateFormat;
    private final MyDateHelper myDateHelper;

    /**
     * Shared by every holder; it is read without a null check in click handlers and in the header
     * constructor, so setListener must run before the first row is created.
     */
    private OnNewsFeedBtnClickedListener listener;
    /**
     * Overwritten by each ProviderHolder constructor, so it always refers to the adapter of the
     * most recently created provider strip.
     */
    private ProviderRVAdapter providerAdapter;
    /**
     * These three fields are assigned by each header holder constructor, and a later header
     * replaces the values set by an earlier one.
     */
    private AutoScrollViewPager aiaViewPager;
    private SliderLayout yomaSlider;
    /**
     * Page layout ids; AIAViewPagerAdapter reads this array for both its page count and the layout
     * to inflate at each position.
     */
    private int[] layouts;

    /**
     * Builds all database, preference and analytics helpers once, so every holder shares the same
     * instances through the outer class.
     */
    public NewsFeedRVAdapter(ArrayList<Pageable> items, Context context, boolean isFromFragmentNewsFeed, int screenWidth) {
        super(items);
        this.context = context;
        this.isFromFragmentNewsFeed = isFromFragmentNewsFeed;
        this.screenWidth = screenWidth;
        contentResolver = context.getContentResolver();

        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        // The Activity cast throws ClassCastException at construction if the context is not an
        // Activity.
        analyticsHelper = new AnalyticsHelper((Activity) context);
        sharePreferenceHelper = new SharePreferenceHelper(context);
        memberDbAccess = new MemberDbAccess(context);
        accountTypeDbAccess = new AccountTypeDbAccess(context);
        messageContentDbAccess = new MessageContentDbAccess(context);
        dailyTodoDbAccess = new DailyTodoDbAccess(context);
        myDateFormat = new MyDateFormat();
        myDateHelper = new MyDateHelper();
    }

    /**
     * Inflates the layout for the requested row type. The final else catches ITEM_AD and any other
     * unmatched value, so those all become ad rows.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateCustomViewHolder(ViewGroup viewGroup, int type) {
        RecyclerView.ViewHolder holder;
        if (type == ITEM_FEED_CONTENT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_feed, viewGroup, false);
            holder = new NewsFeedHolder(view, context);
        } else if (type == ITEM_FOLLOWER_RV) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_feed_follower, viewGroup, false);
            holder = new ProviderHolder(view);
        } else if (type == ITEM_SURVEY) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_feed_survey, viewGroup, false);
            holder = new SurveyHolder(view);
        } else if (type == ITEM_LESSON_CARD) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_feed_header, viewGroup, false);
            holder = new LessonCardHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_native_layout, viewGroup, false);
            holder = new AdHolder(view);
        }
        return holder;
    }

    /**
     * Looks up the item's type again so each cast below matches the holder created for that type.
     * A list item of the wrong model class for its marker fails here with ClassCastException.
     */
    @Override
    protected void onBindCustomViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == ITEM_FEED_CONTENT) {
            NewsFeedHolder newsFeedHolder = (NewsFeedHolder) viewHolder;
            newsFeedHolder.bindNewsFeedContent((NewsFeedContent) getItemsList().get(position));
        } else if (viewType == ITEM_FOLLOWER_RV) {
            ProviderHolder providerHolder = (ProviderHolder) viewHolder;
            Provider pr = (Provider) getItemsList().get(position);
            // Unchecked cast: a Provider row must wrap an ArrayList of NewsFeedProvider, or
            // binding fails at runtime.
            ArrayList<NewsFeedProvider> data = (ArrayList<NewsFeedProvider>) pr.getProviderData();
            providerHolder.bindProviderRV(data);
        } else if (viewType == ITEM_SURVEY) {
            SurveyHolder surveyHolder = (SurveyHolder) viewHolder;
            surveyHolder.bindSurvey((NewsFeedSurvey) getItemsList().get(position));
        } else if (viewType == ITEM_LESSON_CARD) {
            LessonCardHolder lessonCardHolder = (LessonCardHolder) viewHolder;
            LessonCard lessonCard = (LessonCard) getItemsList().get(position);
            // Lesson cards carry no display data; binding only hands the item's tap listener to
            // the holder.
            lessonCardHolder.setOnLessonCardListener(lessonCard.getOnLessonCardListener());
        } else {
            AdHolder adHolder = (AdHolder) viewHolder;
            adHolder.bindNewsFeedAd((NewsFeedAds) getItemsList().get(position));
        }
    }

    /**
     * The header always uses one layout, whatever view type is passed.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateCustomHeader(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_header, parent, false);
        return new NewsFeedHeaderHolder(view);
    }

    /**
     * Binding refreshes only the member-dependent texts. Sliders, pager and click wiring are set
     * up once in the holder's constructor.
     */
    @Override
    protected void onBindCustomHeaderViewHolder(RecyclerView.ViewHolder customHeaderViewHolder, int position) {
        NewsFeedHeaderHolder headerHolder = (NewsFeedHeaderHolder) customHeaderViewHolder;
        headerHolder.bindNewsFeedHeader();
    }

    /**
     * Checks run in a fixed order, and LessonCard matches by class because it implements only
     * Pageable. For example, a NewsFeedAds item implementing PageableAd returns ITEM_AD.
     */
    @Override
    public int getItemViewType(int position) {
        Pageable pageable = (Pageable) getItemsList().get(position);
        if (pageable instanceof PageableFeedContent)
            return ITEM_FEED_CONTENT;
        else if (pageable instanceof PageableProviderRV)
            return ITEM_FOLLOWER_RV;
        else if (pageable instanceof PageableAd)
            return ITEM_AD;
        else if (pageable instanceof PageableNewsFeedSurvey)
            return ITEM_SURVEY;
        else if (pageable instanceof LessonCard)
            return ITEM_LESSON_CARD;
        // Items matching none of the checks, such as PageableInAppSurvey ones, get BaseAdapter's
        // own view type.
        return super.getItemViewType(position);
    }

    /**
     * Multiplies the argument by the display density and rounds to the nearest int by adding 0.5
     * before truncating. For example, 16 at density 3.0 gives 48, and 20 at density 1.5 gives 30.
     */
    private int getDP(int px) {
        float scaleDensity = context.getResources().getDisplayMetrics().density;
        return (int) ((px * scaleDensity) + 0.5f);
    }

    /**
     * Header block holder. The constructor builds the promo banners, the auto-scroll pager and the
     * image slider, and wires five buttons to onClick. bindNewsFeedHeader then fills the greeting,
     * progress and message card from the logged-in member's records.
     */
    private class NewsFeedHeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView ivUser;
        private MMTextView tvGreeting, tvInfo;
        private LinearLayout progressLayout;
        private ProgressBar progressBar;
        private ImageView ivMessageLogo;
        private MMTextView tvMessageTitle, tvMessageContent;
        /**
         * Filled from the member record during bind and sent as the label of the nutrition-button
         * events. It stays empty until a member is found.
         */
        private String userType = "";

        NewsFeedHeaderHolder(View itemView) {
            super(itemView);

            MMButtonView btnNutritionEnter = itemView.findViewById(R.id.item_news_feed_header_nutrition_btn_enter);

            //covid19 mohs hotline
            AppCompatImageView ivCovid19Mohs = itemView.findViewById(R.id.item_covid19_mohs_hotline);
            MMButtonView mohsBtnMohs = itemView.findViewById(R.id.item_covid19_mohs_hotline_btn);

            //stc banner
            AppCompatImageView ivStcBanner = itemView.findViewById(R.id.item_main_header_iv_stc_banner);
            MMButtonView btnStcEnter = itemView.findViewById(R.id.item_main_header_btn_stc_enter);

            ivUser = itemView.findViewById(R.id.item_news_feed_header_ivUser);
            tvGreeting = itemView.findViewById(R.id.item_news_feed_header_tvGreeting);
            tvInfo = itemView.findViewById(R.id.item_news_feed_header_tvInfo);
            progressLayout = itemView.findViewById(R.id.item_news_feed_header_progressLayout);
            progressBar = itemView.findViewById(R.id.item_news_feed_header_user_progress);
            ivMessageLogo = itemView.findViewById(R.id.item_news_feed_header_ivMessageLogo);
            tvMessageTitle = itemView.findViewById(R.id.item_news_feed_header_tvMessageTitle);
            tvMessageContent = itemView.findViewById(R.id.item_news_feed_header_tvMessageContent);
            LinearLayout btnMessageDetail = itemView.findViewById(R.id.item_news_feed_header_btnMessageDetail);
            CardView versionUpdate = itemView.findViewById(R.id.item_news_feed_header_version_update);

            // Banner width is the screen width minus 16 scaled by density, and height is 9/16 of
            // that. For example, 1080 at density 3.0 gives 1032 wide and 580 high (9288/16
            // truncated).
            int banner_width = screenWidth - getDP(16);
            int banner_height = (banner_width * 9)/16;
            // The same params object is set on both banner images, so they share one height.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, banner_height);
            ivCovid19Mohs.setLayoutParams(params);
            ivStcBanner.setLayoutParams(params);

            aiaViewPager = itemView.findViewById(R.id.item_main_header_aia_vp);
            yomaSlider = itemView.findViewById(R.id.item_main_header_yoma_vp);

            // Two pages; AIAViewPagerAdapter inflates layouts[position], so position 0 and 1 map
            // to these in order.
            layouts = new int[]{
                    R.layout.item_aia_slider_one,
                    R.layout.item_aia_slider_two
            };

            // Auto-scrolls every 4000 ms, wraps from the last page back to the first, and pauses
            // while the user touches it.
            aiaViewPager.startAutoScroll();
            aiaViewPager.setInterval(4000);
            aiaViewPager.setCycle(true);
            aiaViewPager.setStopScrollWhenTouch(true);

            // Hands the pager to the host right away, which is why listener must be non-null
            // before the header holder is built.
            listener.onShareAIAViewPager(aiaViewPager);

            AIAViewPagerAdapter adapter = new AIAViewPagerAdapter();
            aiaViewPager.setAdapter(adapter);

            // Three slider images; the loop index i becomes the slide's position in its bundle, so
            // their order here decides which click action each image gets.
            ArrayList<Integer> images = new ArrayList<>();
            images.add(R.drawable.img_smart_service);
            images.add(R.drawable.img_smart_create);
            images.add(R.drawable.img_ashro);

            for (int i = 0; i < images.size(); i++) {
                YomaSliderView sliderView = new YomaSliderView(itemView.getContext());
                sliderView.image(images.get(i))
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .empty(R.drawable.placeholder_newsfeed)
                        .error(R.drawable.placeholder_newsfeed)
                        .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                            @Override
                            public void onSliderClick(BaseSliderView slider) {
                                // Reads back the index stored when the slide was added; -1 means
                                // no index was stored, and then none of the branches run.
                                int index = slider.getBundle().getInt("position", -1);

                                if (index == 0) {
                                    //Smart Account Service -Yoma
                                    kpiDetailCollectHelper.collectDetailKpi("MainMessage", "Event", "FragmentMainMessage.SmartAccountService", "");
                                    analyticsHelper.sendEvent("MainMessageScreen", "FragmentMainMessage.SmartAccountService", "", "view_item");
                                    // Each branch records a KPI event and an analytics event
                                    // before launching its screen; NEW_TASK is added for the two
                                    // in-app activities.
                                    Intent intent = new Intent(itemView.getContext(), YomaActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    itemView.getContext().startActivity(intent);
                                } else if (index == 1) {
                                    //Create a Smart Account
                                    kpiDetailCollectHelper.collectDetailKpi("MainMessage", "Event", "FragmentMainMessage.CreateSmartAccount", "");
                                    analyticsHelper.sendEvent("MainMessageScreen", "FragmentMainMessage.CreateSmartAccount", "", "view_item");
                                    // Index 1 opens an external web page through an ACTION_VIEW
                                    // intent instead of an in-app screen.
                                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://applysmart.yomabank.com/application-form"));
                                    itemView.getContext().startActivity(myIntent);
                                } else if (index == 2) {
                                    //Ashro
                                    kpiDetailCollectHelper.collectDetailKpi("MainMessage", "Event", "FragmentMainMessage.Ashro", "");
                                    analyticsHelper.sendEvent("MainMessageScreen", "FragmentMainMessage.Ashro", "", "view_item");
                                    Intent intent = new Intent(itemView.getContext(), AshroProductListActivity.class);
                                    // The extra key is the target activity's full class name plus
                                    // ".menuId", with menu id 5.
                                    intent.putExtra("com.zenveren.mayonline.myan.app.activities.productShop.AshroProductListActivity.menuId", 5);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    itemView.getContext().startActivity(intent);
                                }
                            }
                        });
                // The bundle must be attached before putInt, because getBundle returns the bundle
                // set here.
                sliderView.bundle(new Bundle());
                sliderView.getBundle().putInt("position", i);
                yomaSlider.addSlider(sliderView);
            }
            // Accordion page transition with a description animation and a 6000 ms slide duration.
            yomaSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            yomaSlider.setCustomAnimation(new DescriptionAnimation());
            yomaSlider.setDuration(6000);
            yomaSlider.getPagerIndicator().setDefaultIndicatorColor(-1045459, -1061109568);

            // The version-update card's visibility is read from preferences only when this holder
            // is constructed; binding does not re-check it.
            if (sharePreferenceHelper.getVersionStatus())
                versionUpdate.setVisibility(View.VISIBLE);
            else
                versionUpdate.setVisibility(View.GONE);

            // All five buttons share this holder's onClick, which dispatches on view id.
            btnNutritionEnter.setOnClickListener(this);
            btnMessageDetail.setOnClickListener(this);
            versionUpdate.setOnClickListener(this);
            mohsBtnMohs.setOnClickListener(this);
            btnStcEnter.setOnClickListener(this);
        }

        /**
         * Looks up the member and their account type by the stored login member id. It then fills
         * the card in one of three ways: pregnancy weeks, baby age, or a general message when the
         * type is neither or is missing.
         */
        void bindNewsFeedHeader() {
            AlertMessageModel messageModel = null;
            int babyMonth;
            MemberModel memberModel = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());
            AccountTypeModel accountTypeModel = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId());

            // With no member record the header keeps whatever the layout or an earlier bind left
            // in place.
            if (memberModel != null) {
                userType = memberModel.getUserType();
                String gender = memberModel.getMemberGender();
                // Only the gender codes "1" and "2" change the avatar; any other value leaves the
                // current image.
                if (!TextUtils.isEmpty(gender)) {
                    switch (gender) {
                        case "1":
                            ivUser.setImageResource(R.drawable.ic_boy_unselect);
                            break;
                        case "2":
                            ivUser.setImageResource(R.drawable.ic_girl_unselect);
                            break;
                    }
                }

                // The member's name is appended after a space when it is non-empty; otherwise only
                // the greeting string is shown.
                if (!TextUtils.isEmpty(memberModel.getMemberName()))
                    tvGreeting.setMyanmarText("\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b " + memberModel.getMemberName());
                else
                    tvGreeting.setMyanmarText("\u1019\u1004\u103a\u1039\u1002\u101c\u102c\u1015\u102b");

                if (accountTypeModel != null) {

                    switch (accountTypeModel.getAccountType()) {
                        case "pregnant":

                            // For example, 30 weeks leaves 10, shown in Myanmar digits; 40 or more
                            // weeks gives 0 or less and selects the fixed message instead of a
                            // countdown.
                            int weeks = getPregnancyWeeks();
                            int remainingWeeks = 40 - weeks;
                            if (remainingWeeks <= 0)
                                tvInfo.setMyanmarText("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a \u1015\u1010\u103a \u1044\u1040 \u1015\u103c\u100a\u103a\u1037\u101e\u103d\u102c\u1038\u1015\u102b\u1015\u103c\u102e");
                            else
                                tvInfo.setMyanmarText("\u1019\u102e\u1038\u1016\u103d\u102c\u1038\u101b\u1014\u103a " + NumConvertHelper.getMyanmarNum(remainingWeeks) + "\u1015\u1010\u103a \u101c\u102d\u102f\u1015\u102b\u101e\u1031\u1038\u101e\u100a\u103a");

                            // The progress bar runs on a 40-week scale with the computed week
                            // count as its value.
                            progressBar.setMax(40);
                            progressBar.setProgress(weeks);

                            messageModel = messageContentDbAccess.getRandomMessageForPregnant("pregnant", weeks);
                            tvMessageTitle.setMyanmarText("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u101e\u1000\u103a\u1010\u1019\u103a\u1038 (" + NumConvertHelper.getMyanmarNum(weeks) + ") \u1015\u1010\u103a");

                            // Looks up a drawable named after the week count, e.g. week 12 gives
                            // "ic_12_week". getIdentifier returns 0 when no such drawable exists,
                            // and the current logo is then kept.
                            int resPregnant = context.getResources().getIdentifier("ic_" + weeks + "_week", "drawable", context.getPackageName());
                            if (resPregnant != 0)
                                ivMessageLogo.setImageResource(resPregnant);
                            break;
                        case "babyborn":
                            // calculateBabyAge also writes tvInfo and tvMessageTitle as a side
                            // effect, so no title is set in this branch.
                            babyMonth = calculateBabyAge(accountTypeModel.getBabyBirthday());

                            // The progress scale is 36 months; ProgressBar clamps larger values,
                            // so a baby older than 36 months shows a full bar.
                            progressBar.setMax(36);
                            progressBar.setProgress(babyMonth);

                            messageModel = messageContentDbAccess.getRandomMessageForBaby("babyborn", babyMonth);

                            // Same name-based lookup as the pregnancy branch, e.g. 7 months gives
                            // "ic_7_month", and the logo is left unchanged when no drawable
                            // matches.
                            String resName = "ic_" + babyMonth + "_month";
                            int resId = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
                            if (resId != 0)
                                ivMessageLogo.setImageResource(resId);
                            break;
                        default:
                            // Any other account type gets a general title and one message chosen
                            // at random from the list returned for ("pregnant", 10). The progress
                            // and info rows are hidden.
                            tvMessageTitle.setMyanmarText("\u1000\u102d\u102f\u101a\u103a\u101d\u1014\u103a\u1006\u1031\u102c\u1004\u103a\u1019\u103b\u102c\u1038\u1021\u1010\u103d\u1000\u103a\n\u1021\u1000\u103c\u1036\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                            List<AlertMessageModel> alertMessageModels = messageContentDbAccess.
                                    getMessageForPregnant("pregnant", 10);
                            // nextInt(size) picks an index from 0 to size - 1, so each message in
                            // the list is equally likely.
                            int index = new Random().nextInt(alertMessageModels.size());
                            messageModel = alertMessageModels.get(index);
                            tvInfo.setVisibility(View.GONE);
                            progressLayout.setVisibility(View.GONE);

                            ivMessageLogo.setImageResource(R.drawable.weekly_message);
                            break;
                    }
                } else {
                    // A member with no account-type record gets a random "single" message, the
                    // generic logo and no progress row.
                    tvMessageTitle.setMyanmarText("\u1021\u1000\u103c\u1036\u1015\u1031\u1038\u1001\u103b\u1000\u103a");
                    messageModel = messageContentDbAccess.getRandomMessageForSingle("single");
                    tvInfo.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);

                    ivMessageLogo.setImageResource(R.drawable.weekly_message);
                }

                // A null message leaves the content text as it was before this bind.
                if (messageModel != null)
                    tvMessageContent.setMyanmarText(messageModel.getMessageInMyanmar());
            }
        }

        /**
         * Re-reads the account type and counts the weeks from its LMP date, parsed as
         * day-month-year, to the current time. On a parse failure the exception is reported and 0
         * is returned, which the caller shows as 40 weeks remaining.
         */
        private int getPregnancyWeeks() {
            int pregnancyWeeks = 0;

            try {
                AccountTypeModel accountTypeModel = accountTypeDbAccess.getAccountType(sharePreferenceHelper.getLoginMemberId());
                Date lmpDate = myDateFormat.DATE_FORMAT_DMY.parse(accountTypeModel.getLmpDate());
                Date todayDate = Calendar.getInstance().getTime();

                // weeks from the last menstrual period to today
                pregnancyWeeks = myDateHelper.getNumOfWeeks(myDateHelper.getNumOfDays(lmpDate, todayDate));

            } catch (ParseException e) {
                analyticsHelper.sendException(e);
            }

            return pregnancyWeeks;
        }

        /**
         * Splits the age between the birthday and today into whole years and leftover months, and
         * returns the total in months. It also picks one of four text forms for the info line and
         * the card title. A parse failure is reported and returns 0 with the texts unchanged.
         */
        private int calculateBabyAge(String birthday) {
            int totalMonth = 0;

            try {
                Date todayDate = Calendar.getInstance().getTime();
                Date birthdayDate = myDateFormat.DATE_FORMAT_DMY.parse(birthday);

                double age = myDateHelper.getAge(todayDate, birthdayDate);
                int year = myDateHelper.getYearOfAge(age);// year值
                int month = myDateHelper.getMonthOfAge(age, year);// month值
                totalMonth = myDateHelper.getNumberOfMonth(year, month);

                // Four cases: years and months (e.g. 1 and 3), whole years only, months only, or
                // neither, which selects the newborn wording.
                if (year > 0) {
                    if (month > 0) {
                        tvInfo.setMyanmarText("\u101e\u1004\u103a\u1037\u1000\u101c\u1031\u1038 " + NumConvertHelper.getMyanmarNum(year) + " \u1014\u103e\u1005\u103a " + NumConvertHelper.getMyanmarNum(month) + " \u101c \u1015\u103c\u100a\u103a\u1037\u1015\u102b\u1015\u103c\u102e");
                        tvMessageTitle.setMyanmarText("\u1000\u101c\u1031\u1038\u1021\u101e\u1000\u103a " + NumConvertHelper.getMyanmarNum(year) + " \u1014\u103e\u1005\u103a " + NumConvertHelper.getMyanmarNum(month) + " \u101c");
                    } else {
                        tvInfo.setMyanmarText("\u101e\u1004\u103a\u1037\u1000\u101c\u1031\u1038 " + NumConvertHelper.getMyanmarNum(year) + " \u1014\u103e\u1005\u103a \u1015\u103c\u100a\u103a\u1037\u1015\u102b\u1015\u103c\u102e");
                        tvMessageTitle.setMyanmarText("\u1000\u101c\u1031\u1038\u1021\u101e\u1000\u103a " + NumConvertHelper.getMyanmarNum(year) + " \u1014\u103e\u1005\u103a");
                    }
                } else {
                    if (month > 0) {
                        tvInfo.setMyanmarText("\u101e\u1004\u103a\u1037\u1000\u101c\u1031\u1038 " + NumConvertHelper.getMyanmarNum(month) + " \u101c \u1015\u103c\u100a\u103a\u1037\u1015\u102b\u1015\u103c\u102e");
                        tvMessageTitle.setMyanmarText("\u1000\u101c\u1031\u1038\u1021\u101e\u1000\u103a " + NumConvertHelper.getMyanmarNum(month) + " \u101c");
                    } else {
                        tvInfo.setMyanmarText("\u101e\u1004\u103a\u1037\u1000\u101c\u1031\u1038\u1019\u103e\u102c \u1019\u103d\u1031\u1038\u1000\u1004\u103a\u1038\u1005 \u1016\u103c\u1005\u103a\u1015\u102b\u101e\u100a\u103a");
                        tvMessageTitle.setMyanmarText("\u1019\u103d\u1031\u1038\u1000\u1004\u103a\u1038\u1005 \u1000\u101c\u1031\u1038\u1004\u101a\u103a");
                    }
                }
            } catch (ParseException e) {
                analyticsHelper.sendException(e);
            }

            return totalMonth;
        }

        /**
         * Only the nutrition and hotline buttons log KPI and analytics events before calling the
         * listener; the other three just forward the click.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_news_feed_header_nutrition_btn_enter: {
                    kpiDetailCollectHelper.collectDetailKpi("MainMessage", "Event", "FragmentMainMessage.ShweMayMay", userType);
                    analyticsHelper.sendEvent("MainMessageScreen", "FragmentMainMessage.ShweMayMay", userType, "view_item");
                    listener.onNutritionEnterBtnClicked();
                    break;
                }
                case R.id.item_news_feed_header_btnMessageDetail:
                    listener.onMessageDetailBtnClicked();
                    break;
                case R.id.item_news_feed_header_version_update:
                    listener.onVersionCheckMainClicked();
                    break;
                case R.id.item_covid19_mohs_hotline_btn:
                    kpiDetailCollectHelper.collectDetailKpi("MainMessage", "Event", "FragmentMainMessage.MOHS.Hotline", "");
                    analyticsHelper.sendEvent("MainMessageScreen", "FragmentMainMessage.MOHS.Hotline", "", "view_item");
                    listener.onMOHSDialBtnClick();
                    break;
                case R.id.item_main_header_btn_stc_enter:
                    listener.onSTCEnterBtnClicked();
                    break;
            }
        }
    }

    /**
     * Holder for the horizontal provider strip. It owns one list that its inner ProviderRVAdapter
     * displays, and it forwards that adapter's follow and tap callbacks to the feed listener
     * unchanged.
     */
    private class ProviderHolder extends RecyclerView.ViewHolder implements ProviderRVAdapter.OnProviderBtnClickedListener {
        private ArrayList<NewsFeedProvider> providerList;
        private RecyclerView rvProvider;
        private ProviderRVAdapter adapter;

        ProviderHolder(View itemView) {
            super(itemView);
            rvProvider = itemView.findViewById(R.id.item_news_feed_follower_rv);
            providerList = new ArrayList<>();
            // A horizontal LinearLayoutManager makes the providers scroll sideways inside this
            // single feed row.
            rvProvider.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            adapter = new ProviderRVAdapter(itemView.getContext(), providerList);
            adapter.setListener(this);
            rvProvider.setAdapter(adapter);
            // Publishes this strip's adapter through getProviderAdapter so the host can reach it.
            providerAdapter = adapter;
        }

        /**
         * Replaces the contents of the existing list in place, not the list object, and then tells
         * the inner adapter to redraw everything.
         */
        void bindProviderRV(ArrayList<NewsFeedProvider> list) {
            providerList.clear();
            providerList.addAll(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onFollowBtnClicked(String providerGUID, boolean isFollow) {
            listener.onProviderFollowBtnClicked(providerGUID, isFollow);
        }

        @Override
        public void onProviderClicked(NewsFeedProvider provider, boolean isFollow) {
            listener.onProviderClicked(provider, isFollow);
        }
    }

    /**
     * Supplies the auto-scroll pager's pages from the layouts array. Each page's "see more" button
     * logs KPI and analytics events and shows a detail dialog built from three string resources
     * plus the page index (0 or 1).
     */
    public class AIAViewPagerAdapter extends PagerAdapter {

        AIAViewPagerAdapter() {
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The inflater comes from the adapter's context, and the page is inflated without
            // attaching so it can be added to the container below.
            View view = layoutInflater.inflate(layouts[position], container, false);
            if (position == 0) {
                FrameLayout f = view.findViewById(R.id.item_aia_slider_one_btn_see_more);
                f.setOnClickListener(v -> {
                    kpiDetailCollectHelper.collectDetailKpi("MainMessage", "Event", "FragmentMainMessage.AIA.SAVE_MONEY", "View More");
                    analyticsHelper.sendEvent("MainMessageScreen", "FragmentMainMessage.AIA.SAVE_MONEY", "View More", "view_item");
                    // The dialog is shown through the host's support fragment manager, which
                    // requires the adapter's context to be an AppCompatActivity.
                    AIADetailDialog.newInstance(context.getString(R.string.lbl_aia_card_one_message_one), context.getString(R.string.lbl_aia_card_one_message_two), context.getString(R.string.lbl_aia_card_one_message_three), 0)
                            .show(((AppCompatActivity) context).getSupportFragmentManager(), null);
                });
            } else if (position == 1) {
                FrameLayout f = view.findViewById(R.id.item_aia_slider_two_btn_see_more);
                f.setOnClickListener(v -> {
                    kpiDetailCollectHelper.collectDetailKpi("MainMessage", "Event", "FragmentMainMessage.AIA.HEALTH_INSURANCE", "View More");
                    analyticsHelper.sendEvent("MainMessageScreen", "FragmentMainMessage.AIA.HEALTH_INSURANCE", "View More", "view_item");
                    AIADetailDialog.newInstance(context.getString(R.string.lbl_aia_card_two_message_one), context.getString(R.string.lbl_aia_card_two_message_two), context.getString(R.string.lbl_aia_card_two_message_three), 1)
                            .show(((AppCompatActivity) context).getSupportFragmentManager(), null);
                });
            }
            // The view is added here and returned as the page key; isViewFromObject compares by
            // identity and destroyItem removes the same object.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            // Page count is the length of the layouts array set by the header holder, two with the
            // current array.
            return layouts.length;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * Holder for one article post. The constructor wires every clickable area to onClick plus a
     * separate save-post listener; bind fills the row and keeps the content item, which all click
     * handlers then read and mutate.
     */
    private class NewsFeedHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Shadows the adapter's context field; the constructor is always given the adapter's own
         * context.
         */
        private Context context;
        private NewsFeedContent content;
        private CardView mainLayout;
        private CircleImageView civLogo;
        private MMTextView tvProviderName;
        private TextView btnFollow;
        private MMTextView tvTitle;
        private MMTextView tvContent;
        private ImageView ivImage;
        private RelativeLayout layoutPreviewImage;
        private ImageView ivPlayBtn;
        private LinearLayout layoutCount;
        private ImageView ivReactCount;
        private TextView tvReactCount;
        private ImageView ivCommentCount;
        private TextView tvCommentCount;
        private LinearLayout layoutLike;
        private ImageView ivLike;
        private AutofitTextView tvLike;
        private LinearLayout layoutComment;
        private LinearLayout layoutShare;
        private MMTextView tv_nf_item_btn_savePost;
        private LinearLayout providerNameRow;

        NewsFeedHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;

            mainLayout = itemView.findViewById(R.id.item_news_feed);
            civLogo = itemView.findViewById(R.id.item_news_feed_civ_logo);
            tvProviderName = itemView.findViewById(R.id.item_news_feed_tv_provider_name);
            btnFollow = itemView.findViewById(R.id.item_news_feed_btn_follow);
            tvTitle = itemView.findViewById(R.id.item_news_feed_tv_title);
            tvContent = itemView.findViewById(R.id.item_news_feed_tv_content);

            ivImage = itemView.findViewById(R.id.item_news_feed_iv_image);
            layoutPreviewImage = itemView.findViewById(R.id.item_news_feed_layout_preview_image);
            ivPlayBtn = itemView.findViewById(R.id.item_news_feed_iv_play_btn);

            layoutCount = itemView.findViewById(R.id.item_news_feed_layout_count);
            ivReactCount = itemView.findViewById(R.id.item_news_feed_iv_react_count);
            tvReactCount = itemView.findViewById(R.id.item_news_feed_tv_react_count);
            ivCommentCount = itemView.findViewById(R.id.item_news_feed_iv_comment_count);
            tvCommentCount = itemView.findViewById(R.id.item_news_feed_tv_comment_count);

            layoutLike = itemView.findViewById(R.id.item_news_feed_layout_like);
            ivLike = itemView.findViewById(R.id.item_news_feed_iv_like);
            tvLike = itemView.findViewById(R.id.item_news_feed_tv_like);
            layoutComment = itemView.findViewById(R.id.item_news_feed_layout_comment);
            layoutShare = itemView.findViewById(R.id.item_news_feed_layout_share);
            tv_nf_item_btn_savePost= itemView.findViewById(R.id.item_news_feed_tv_save);
            providerNameRow = itemView.findViewById(R.id.item_news_feed_layout_title);

            mainLayout.setOnClickListener(this);
            btnFollow.setOnClickListener(this);
            layoutCount.setOnClickListener(this);
            layoutLike.setOnClickListener(this);
            layoutComment.setOnClickListener(this);
            layoutShare.setOnClickListener(this);
            providerNameRow.setOnClickListener(this);
            layoutPreviewImage.setOnClickListener(this);

            // The image spans the full width at 16:9. For example, a 1080 screen width gives 607
            // (9720/16 truncated), and the image is placed below the content text.
            int image_height = (screenWidth * 9)/16;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, image_height);
            params.addRule(RelativeLayout.BELOW, R.id.item_news_feed_tv_content);
            ivImage.setLayoutParams(params);

            if (!isFromFragmentNewsFeed)
                btnFollow.setVisibility(View.GONE);
            else
                btnFollow.setVisibility(View.VISIBLE);
            // Copies the bound post's article, provider, react and follow fields into a save
            // model. It inserts that model as a row through the content resolver into the
            // save-post URI and confirms with a snackbar. It needs bindNewsFeedContent to have run
            // first, since it reads content.
            tv_nf_item_btn_savePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new KpiDetailCollectHelper(context).collectDetailKpi( "NewsFeed", "Event", "NewsFeed.Content.Save", content.getArticle().getUniqueKey());
                    analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Save", content.getArticle().getUniqueKey(), "view_item");

                    NewsFeedContentSaveModel model = new NewsFeedContentSaveModel();
                    model.setArticleId(content.getArticle().getUniqueKey());
                    model.setCategoryName(content.getArticle().getCategoryName());
                    model.setTitle(content.getArticle().getTitle());
                    model.setContent(content.getArticle().getContent());
                    model.setPhoto(content.getArticle().getPhoto());
                    model.setCreateDate(content.getArticle().getCreateDate());
                    model.setLikeCount(content.getArticle().getLikeCount());
                    model.setUsefulCount(content.getArticle().getUsefulCount());
                    model.setThankCount(content.getArticle().getThankCount());
                    model.setProviderName(content.getProviderName());
                    model.setProviderGUID(content.getProviderGUID());
                    model.setProviderPhoto(content.getProviderPhoto());
                    model.setReactType(content.getReactType());
                    model.setArticleType(content.getArticle().getArticleType());
                    model.setThumbnail(content.getArticle().getThumbnail());
                    model.setVideoUrl(content.getArticle().getVideoUrl());
                    model.setFollow(content.isFollow());
                    contentResolver.insert(Uri.parse("content://com.zenveren.mayonline.myan.app.sync/save_post"),
                            NewsFeedSavePostDbAcccess.addSavePostData(model));

                    SnackbarHelper.showSnack(v, R.string.saved_post, R.color.success, R.color.color_white);
                }
            });

        }

        /**
         * Logs an impression each time the row is bound, so scrolling a post back into view counts
         * again. It stores the content for the click handlers and sets the logo, texts, preview
         * image, follow state, like state and counts.
         */
        void bindNewsFeedContent(NewsFeedContent content) {
            kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Impression", "NewsFeed.Content", content.getArticle().getUniqueKey());
            analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content", content.getArticle().getUniqueKey(), "view_item_list");
            this.content = content;

            // Resets the shared share-action flag to "initial" on every bind; the share handler
            // only calls the listener while the flag is "initial" or "complete".
            sharePreferenceHelper.setShareAction("initial");
            // The provider photo URL is trimmed, and a null or blank URL goes to the placeholder
            // branch.
            if (content.getProviderPhoto() != null && !TextUtils.isEmpty(content.getProviderPhoto().trim()))
                GlideApp.with(context)
                        .load(content.getProviderPhoto().trim())
                        .placeholder(R.drawable.placeholder_provider)
                        .error(R.drawable.placeholder_provider)
                        .into(civLogo);
            else {
                // Clearing Glide's request first stops an earlier load for this recycled view from
                // replacing the placeholder later.
                GlideApp.with(context).clear(civLogo);
                civLogo.setImageResource(R.drawable.placeholder_provider);
            }

            civLogo.setBorderColor(ContextCompat.getColor(context, R.color.colorCircleImageViewBorder));
            tvProviderName.setMyanmarText(content.getProviderName());
            tvTitle.setMyanmarText(content.getArticle().getTitle());
            // An empty article body hides the text view; otherwise a shortened form from
            // WordCountHelper is shown.
            if (TextUtils.isEmpty(content.getArticle().getContent()))
                tvContent.setVisibility(View.GONE);
            else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setMyanmarText(WordCountHelper.getWordByCount10Space(content.getArticle().getContent()));
            }

            // "Video" posts show a play icon over the thumbnail, "Content" posts show their photo
            // without it, and any other type hides the preview area. Within the first two, a blank
            // image URL hides only the image.
            switch (content.getArticle().getArticleType()) {
                case "Video":
                    layoutPreviewImage.setVisibility(View.VISIBLE);
                    ivPlayBtn.setVisibility(View.VISIBLE);

                    if (content.getArticle().getThumbnail() != null && !TextUtils.isEmpty(content.getArticle().getThumbnail().trim())) {
                        ivImage.setVisibility(View.VISIBLE);
                        GlideApp.with(context)
                                .load(content.getArticle().getThumbnail().trim())
                                .placeholder(R.drawable.placeholder_newsfeed)
                                .error(R.drawable.placeholder_newsfeed)
                                .into(ivImage);
                    } else
                        ivImage.setVisibility(View.GONE);
                    break;
                case "Content":
                    layoutPreviewImage.setVisibility(View.VISIBLE);
                    ivPlayBtn.setVisibility(View.GONE);

                    if (content.getArticle().getPhoto() != null && !TextUtils.isEmpty(content.getArticle().getPhoto().trim())) {
                        ivImage.setVisibility(View.VISIBLE);
                        GlideApp.with(context)
                                .load(content.getArticle().getPhoto().trim())
                                .placeholder(R.drawable.placeholder_newsfeed)
                                .error(R.drawable.placeholder_newsfeed)
                                .into(ivImage);
                    } else
                        ivImage.setVisibility(View.GONE);
                    break;
                default:
                    layoutPreviewImage.setVisibility(View.GONE);
                    break;
            }

            // Sets the follow button from the item's stored follow flag.
            updateFollowUI(content.isFollow());

            // Any non-null react type counts as liked for the button styling, not only "like".
            if (content.getReactType() != null) {
                tvLike.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                ivLike.setImageResource(R.drawable.ic_liked);
            } else {
                tvLike.setTextColor(ContextCompat.getColor(context, R.color.colorBtnRespond));
                ivLike.setImageResource(R.drawable.ic_like);
            }

            updateReactCountUI();
            updateCommentCountUI();

        }

        /**
         * Dispatches on view id. Like, comment and share first play a 400 ms press animation and
         * then act through a Handler post with the same 400 ms delay, so the change appears after
         * the animation.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_news_feed:
                    // Tapping the card opens the post and then records the "ReadNewsFeed" task for
                    // today, only if no such record exists yet.
                    listener.onItemClicked(content, getAdapterPosition());

                    if (!dailyTodoDbAccess.getOnlyTodayTodo("ReadNewsFeed")) {
                        DailyTodo dailyTodo = new DailyTodo();
                        dailyTodo.setTask("ReadNewsFeed");
                        dailyTodo.setDate(myDateHelper.getNowDate());
                        dailyTodoDbAccess.addDailyTodo(dailyTodo);
                    }
                    break;
                case R.id.item_news_feed_btn_follow:
                    // Only the button style and the listener get the toggled value; content's own
                    // follow flag is not changed here.
                    updateFollowUI(!content.isFollow());
                    listener.onFollowBtnClicked(content.getProviderGUID(), !content.isFollow());
                    break;
                case R.id.item_news_feed_layout_count:
                    // The count row and the comment button both open comments for the article key;
                    // the second argument is true for the count row and false for the button.
                    listener.onCommentBtnClicked(content.getArticle().getUniqueKey(), true, getAdapterPosition());
                    break;
                case R.id.item_news_feed_layout_like:
                    ElasticActionHelper.doAction(v, 400, 0.65f, 0.65f);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A non-null react type is cleared. Liking adds one to likeCount and
                            // sets "like", and unliking a "like" takes one off. For example, 5
                            // likes unliked gives 4 and a null react type.
                            if (content.getReactType() != null) {
                                if ("like".equals(content.getReactType())) {
                                    content.getArticle().setLikeCount(content.getArticle().getLikeCount() - 1);
                                }
                                content.setReactType(null);
                                tvLike.setTextColor(ContextCompat.getColor(context, R.color.colorBtnRespond));
                                ivLike.setImageResource(R.drawable.ic_like);
                            } else {
                                content.getArticle().setLikeCount(content.getArticle().getLikeCount() + 1);
                                content.setReactType("like");
                                tvLike.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                                ivLike.setImageResource(R.drawable.ic_liked);

                            }
                            updateReactCountUI();
                            listener.onLikeBtnClicked(content);
                        }
                    }, 400);
                    break;
                case R.id.item_news_feed_layout_comment:
                    ElasticActionHelper.doAction(v, 400, 0.65f, 0.65f);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCommentBtnClicked(content.getArticle().getUniqueKey(), false, getAdapterPosition());
                        }
                    }, 400);
                    break;
                case R.id.item_news_feed_layout_share:
                    // The daily "ShareNewsFeed" task is recorded right away, before the delayed
                    // share callback and whether or not that callback then calls the listener.
                    if (!dailyTodoDbAccess.getOnlyTodayTodo("ShareNewsFeed")) {
                        DailyTodo dailyTodo = new DailyTodo();
                        dailyTodo.setTask("ShareNewsFeed");
                        dailyTodo.setDate(myDateHelper.getNowDate());
                        dailyTodoDbAccess.addDailyTodo(dailyTodo);
                    }

                    ElasticActionHelper.doAction(v, 400, 0.65f, 0.65f);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is called only while the flag reset in bind is
                            // "initial" or "complete"; any other value set elsewhere blocks it.
                            if (sharePreferenceHelper.getShareAction().equals("initial") ||
                                    sharePreferenceHelper.getShareAction().equals("complete"))
                                listener.onShareBtnClicked(content);
                        }
                    }, 400);
                    break;
                case R.id.item_news_feed_layout_title:
                    // Provider-name taps do something only in the news feed fragment mode; the
                    // row's background is changed before the listener runs.
                    if(isFromFragmentNewsFeed) {
                        providerNameRow.setBackgroundResource(R.drawable.provider_name_row_click);
                        listener.onArticleProviderClicked(content);
                    }
                    break;
                case R.id.item_news_feed_layout_preview_image:
                    // A video with a non-empty URL logs events and passes the trimmed URL and
                    // title to the listener; a "Content" post behaves like a card tap. Either way
                    // the daily read task is then recorded if it is missing.
                    switch (content.getArticle().getArticleType()) {
                        case "Video":
                            if(!TextUtils.isEmpty(content.getArticle().getVideoUrl())) {
                                kpiDetailCollectHelper.collectDetailKpi("NewsFeed", "Event", "NewsFeed.Content.Video", content.getArticle().getUniqueKey());
                                analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Content.Video", content.getArticle().getUniqueKey(), "view_item");
                                listener.onVideoViewClicked(content.getArticle().getVideoUrl().trim(), content.getArticle().getTitle());
                            }
                            break;
                        case "Content":
                            listener.onItemClicked(content, getAdapterPosition());
                            break;
                    }

                    if (!dailyTodoDbAccess.getOnlyTodayTodo("ReadNewsFeed")) {
                        DailyTodo dailyTodo = new DailyTodo();
                        dailyTodo.setTask("ReadNewsFeed");
                        dailyTodo.setDate(myDateHelper.getNowDate());
                        dailyTodoDbAccess.addDailyTodo(dailyTodo);
                    }
                    break;
            }
        }

        /**
         * Swaps text, text colour and background between the following and not-following styles.
         */
        private void updateFollowUI(boolean isFollow) {
            if (isFollow) {
                btnFollow.setText(context.getResources().getString(R.string.btn_following));
                btnFollow.setTextColor(ContextCompat.getColor(context, android.R.color.white));
                btnFollow.setBackgroundResource(R.drawable.btn_following_background);
            } else {
                btnFollow.setText(context.getResources().getString(R.string.btn_follow));
                btnFollow.setTextColor(ContextCompat.getColor(context, R.color.color_main));
                btnFollow.setBackgroundResource(R.drawable.btn_follow_background);
            }
        }

        /**
         * Adds the like, useful and thank counts, e.g. 5 + 2 + 1 = 8 shown through the plural
         * resource. A total of zero or less hides both the icon and the text.
         */
        private void updateReactCountUI() {
            int total = content.getArticle().getLikeCount() + content.getArticle().getUsefulCount() + content.getArticle().getThankCount();
            if (total <= 0) {
                ivReactCount.setVisibility(View.GONE);
                tvReactCount.setVisibility(View.GONE);
            } else {
                ivReactCount.setVisibility(View.VISIBLE);
                tvReactCount.setVisibility(View.VISIBLE);
                String re = context.getResources().getQuantityString(R.plurals.plural_react, total, total);
                tvReactCount.setText(re);
            }
        }

        /**
         * Same rule for comments: zero or negative hides the icon and text, otherwise the plural
         * string gets the count as both quantity and format argument.
         */
        private void updateCommentCountUI() {
            int c = content.getArticle().getCommentCount();
            if (c <= 0) {
                ivCommentCount.setVisibility(View.GONE);
                tvCommentCount.setVisibility(View.GONE);
            } else {
                ivCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setVisibility(View.VISIBLE);
                tvCommentCount.setText(context.getResources().getQuantityString(R.plurals.plural_comment, c, c));
            }
        }
    }

    /**
     * Feed item for the provider strip; the data is held as Object and cast in
     * onBindCustomViewHolder, so it must be an ArrayList of NewsFeedProvider.
     */
    public static class Provider implements PageableProviderRV {
        private Object providerData;

        public Provider(Object providerData) {
            this.providerData = providerData;
        }

        public Object getProviderData() {
            return providerData;
        }
    }

    /**
     * Feed item for the lesson card. It implements only Pageable, so getItemViewType matches it by
     * class, and it carries the tap listener that binding passes to its holder.
     */
    public static class LessonCard implements Pageable {

        private OnLessonCardListener onLessonCardListener;

        public LessonCard(OnLessonCardListener onLessonCardListener) {
            this.onLessonCardListener = onLessonCardListener;
        }

        OnLessonCardListener getOnLessonCardListener() {
            return onLessonCardListener;
        }
    }

    /**
     * Holder for a native ad. The expand state lives on the NewsFeedAds model, so a recycled view
     * shows each ad as collapsed or expanded according to its own model.
     */
    private class AdHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private NewsFeedAds newsFeedAds;
        private CardView mainAdsLayout;
        private MMTextView tvTitle;
        private ImageView ivImage;
        private MMTextView tvDescription;
        private MMTextView btnDetail;

        AdHolder(View adsView) {
            super(adsView);
            mainAdsLayout = adsView.findViewById(R.id.ads_native_layout_card_view);
            tvTitle = adsView.findViewById(R.id.ads_native_layout_tv_title);
            ivImage = adsView.findViewById(R.id.ads_native_layout_iv_picture);
            tvDescription = adsView.findViewById(R.id.ads_native_layout_tv_description);
            btnDetail = adsView.findViewById(R.id.ads_native_layout_btn_detail);

            // Forces the card visible when the holder is created.
            mainAdsLayout.setVisibility(View.VISIBLE);

            tvDescription.setOnClickListener(this);
            btnDetail.setOnClickListener(this);

            // Image width is the screen width minus 20 scaled by density, at 16:9. For example,
            // 1080 at density 3.0 gives 1020 wide and 573 high.
            int image_width = screenWidth - getDP(20);
            int image_height = (image_width * 9)/16;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, image_height);
            ivImage.setLayoutParams(params);
        }

        /**
         * Restores the description line limit from the model, then sets title, picture,
         * description and link label. Picture and description are trimmed directly, so both must
         * be non-null.
         */
        void bindNewsFeedAd(NewsFeedAds ads) {
            newsFeedAds = ads;

            if (ads.isExpand())
                tvDescription.setMaxLines(Integer.MAX_VALUE);
            else
                tvDescription.setMaxLines(3);

            tvTitle.setMyanmarText(ads.getTitle());

            GlideApp.with(context)
                    .load(ads.getPicture().trim())
                    .placeholder(R.drawable.placeholder_newsfeed)
                    .error(R.drawable.placeholder_newsfeed)
                    .into(ivImage);

            // A blank description hides the view after trimming, but the text shown is the
            // untrimmed original.
            if (TextUtils.isEmpty(ads.getDescription().trim()))
                tvDescription.setVisibility(View.GONE);
            else {
                tvDescription.setVisibility(View.VISIBLE);
                tvDescription.setMyanmarText(ads.getDescription());
            }

            // The model's link text is trimmed and followed by " >"; a null link text uses the
            // built-in default label instead.
            btnDetail.setMyanmarText(
                    ads.getLinkText() != null ?
                            ads.getLinkText().trim() + " >" :
                            "\u1021\u101e\u1031\u1038\u1005\u102d\u1010\u103a\u1000\u103c\u100a\u103a\u1037\u101b\u103e\u102f\u101b\u1014\u103a >"
            );
        }

        /**
         * Tapping the description toggles between 3 lines and unlimited lines and saves the new
         * state on the model; only expanding logs events. The detail button hands the ad to the
         * listener.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ads_native_layout_tv_description: {
                    if (newsFeedAds.isExpand()) {
                        newsFeedAds.setExpand(false);
                        tvDescription.setMaxLines(3);
                    } else {
                        newsFeedAds.setExpand(true);
                        tvDescription.setMaxLines(Integer.MAX_VALUE);
                        kpiDetailCollectHelper.collectDetailKpi( "NewsFeed", "Event", "NewsFeed.Ad.DetailClicked", String.valueOf(newsFeedAds.getUniqueKey()));
                        analyticsHelper.sendEvent("NewsFeedScreen", "NewsFeed.Ad.DetailClicked", String.valueOf(newsFeedAds.getUniqueKey()),"view_item");
                    }
                    break;
                }
                case R.id.ads_native_layout_btn_detail:
                    listener.onADsDetailClicked(newsFeedAds);
                    break;
            }
        }
    }

    /**
     * Holder for a single-question survey whose radio buttons use the answer codes as their view
     * ids. Selecting one reports that code back through the listener.
     */
    private class SurveyHolder extends RecyclerView.ViewHolder {
        private NewsFeedSurvey newsFeedSurvey;
        private MMTextView tvQuestion;
        private RadioGroup rgAnswer;

        SurveyHolder(View itemView) {
            super(itemView);
            tvQuestion = itemView.findViewById(R.id.item_news_feed_survey_tv_question);
            rgAnswer = itemView.findViewById(R.id.item_news_feed_survey_rg_answer);
            // Attached once in the constructor and reads whichever survey was bound last.
            rgAnswer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // -1 means no selection, which happens when bindSurvey calls clearCheck. The
                    // loop reports every answer whose code equals the checked id, so duplicate
                    // codes would report more than once.
                    if (checkedId != -1) {
                        for (NewsFeedSurveyAns ans : newsFeedSurvey.getNewsFeedSurveyAnsList()) {
                            if (ans.getAnswerCode() == checkedId)
                                listener.onNewsFeedSurveyAnswered(newsFeedSurvey.getQuestionCode(), ans.getAnswerCode(), getAdapterPosition());
                        }
                    }
                }
            });
        }

        /**
         * Sets the question text, with an empty string when it is missing, then rebuilds the radio
         * buttons from the answer list.
         */
        void bindSurvey(NewsFeedSurvey survey) {
            newsFeedSurvey = survey;
            tvQuestion.setMyanmarText(!TextUtils.isEmpty(survey.getQuestion()) ? survey.getQuestion() : "");
            List<NewsFeedSurveyAns> answers = survey.getNewsFeedSurveyAnsList();

            // With a null or empty answer list, only the question text is updated and the radio
            // group is left as it was.
            if (answers == null || answers.isEmpty())
                return;

            //remove old answers first before adding new data
            rgAnswer.removeAllViews();
            // clearCheck fires the change listener with -1, which the guard in the listener
            // ignores.
            rgAnswer.clearCheck();

            RadioButton[] rb = new RadioButton[answers.size()];
            int position;
            for (position = 0; position < answers.size(); position++) {
                rb[position] = new RadioButton(context);
                // The answer code becomes the button's id so the change listener can map a checked
                // id back to its answer.
                rb[position].setId(answers.get(position).getAnswerCode());
                rb[position].setText(answers.get(position).getAnswer());
                rb[position].setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        3.0f, context.getResources().getDisplayMetrics()), 1);
                // The 10 is in raw pixels; only the 3 dp line spacing above is converted through
                // display metrics.
                rb[position].setPadding(0, 10, 0, 10);
                rgAnswer.addView(rb[position]);
            }

            // Runs only after all buttons are added so it applies to every new child of the group.
            mmtext.prepareViewGroup(context, rgAnswer, 1, true, true);
        }
    }

    /**
     * Holder for the lesson card; taps go to the listener taken from the bound LessonCard, and are
     * ignored while it is null.
     */
    private class LessonCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private OnLessonCardListener onLessonCardListener;
        private CardView lessonCard;

        LessonCardHolder(View itemView) {
            super(itemView);
            lessonCard = itemView.findViewById(R.id.item_news_feed_lesson);
            lessonCard.setOnClickListener(this);
        }

        void setOnLessonCardListener(OnLessonCardListener onLessonCardListener) {
            this.onLessonCardListener = onLessonCardListener;
        }

        @Override
        public void onClick(View v) {
            if (onLessonCardListener != null)
                onLessonCardListener.onLessonCardTapped();
        }
    }

    /**
     * Host callbacks for user actions in every row type. One implementation serves the whole
     * adapter.
     */
    public interface OnNewsFeedBtnClickedListener {
        void onMOHSDialBtnClick();

        void onMessageDetailBtnClicked();

        /**
         * Receives the toggled follow value, the opposite of the post's stored flag when tapped.
         */
        void onFollowBtnClicked(String providerGUID, boolean isFollow);

        /**
         * isFromCount is true when the comment count row was tapped and false for the comment
         * button.
         */
        void onCommentBtnClicked(String keyId, boolean isFromCount, int position);

        /**
         * Called for card taps and for preview-image taps on "Content" posts, with the holder's
         * adapter position.
         */
        void onItemClicked(NewsFeedContent content, int position);

        void onArticleProviderClicked(NewsFeedContent content);

        /**
         * Receives the trimmed video URL; it is only called when the URL is non-empty.
         */
        void onVideoViewClicked(String videoUrl, String title);

        void onLikeBtnClicked(NewsFeedContent content);

        void onShareBtnClicked(NewsFeedContent content);

        void onProviderFollowBtnClicked(String providerGUID, boolean isFollow);

        void onProviderClicked(NewsFeedProvider provider, boolean isFollow);

        void onADsDetailClicked(NewsFeedAds newsFeedAds);

        void onVersionCheckMainClicked();

        void onNutritionEnterBtnClicked();

        /**
         * Receives the survey's question code, the chosen answer code and the row's adapter
         * position.
         */
        void onNewsFeedSurveyAnswered(int questionCode, int answerId, int position);

        void onDetectAIACardOne(RelativeLayout rlCaptureOne, AppCompatImageView ivCaptureOne, int position);

        void onDetectAIACardTwo(RelativeLayout rlCaptureTwo, AppCompatImageView ivCaptureTwo, int position);

        void onAIACardClicked(int position);

        /**
         * Called from each header holder's constructor with its pager.
         */
        void onShareAIAViewPager(AutoScrollViewPager aiaViewPager);

        void onSTCEnterBtnClicked();
    }

    /**
     * Must be called before the adapter creates its first row.
     */
    public void setListener(OnNewsFeedBtnClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Null until a provider strip row has been created; after that it returns the latest strip's
     * adapter.
     */
    public ProviderRVAdapter getProviderAdapter() {
        return providerAdapter;
    }

    public interface OnLessonCardListener {
        void onLessonCardTapped();
    }
}
