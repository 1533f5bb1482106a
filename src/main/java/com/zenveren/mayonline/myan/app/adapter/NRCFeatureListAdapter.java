/*
 * Shows NRC feature entries as cards, each with a title styled for the saved language and an icon
 * shown only when one is set. Tapping a card records a KPI detail event and an analytics event,
 * then branches on the feature id. Ids 1001 and 1002 start another activity and pass the model
 * along. Every other id fills a shared list with form-image URL strings chosen by id and hands
 * that list to the registered listener. The holders read the adapter's context, preference
 * manager, helpers and photo list directly, since they are inner classes.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.nrc.HLPContactActivity;
import com.zenveren.mayonline.myan.app.activities.nrc.NRCFeaturePhotoActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nrc.NRCFeatureModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class NRCFeatureListAdapter extends RecyclerView.Adapter<NRCFeatureListAdapter.NRCFeatureMenuHolder> {

    private ArrayList<NRCFeatureModel> nrcFeatureList;
    private Context context;
    private AnalyticsHelper analyticsHelper;
    private KpiDetailCollectHelper kpiDetailCollectHelper;

    private SharePreferenceManager sharePreferenceManager;
    private OnClickDetailListener listener;
    /**
     * One list shared by every row's click handler. Each tap clears and refills it, and the
     * listener is given this same list object, so its contents change again on the next tap.
     */
    private ArrayList<String> nrcFeaturePhotoList = new ArrayList<>();

    /**
     * The context must be an Activity, because it is cast for AnalyticsHelper and any other
     * context fails with ClassCastException here. The feature list is stored by reference, not
     * copied.
     */
    public NRCFeatureListAdapter(Context context, ArrayList<NRCFeatureModel> nrcFeatureList) {
        this.nrcFeatureList = nrcFeatureList;
        this.context = context;
        analyticsHelper = new AnalyticsHelper((Activity) context);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        sharePreferenceManager = new SharePreferenceManager(context);
    }

    /**
     * Must be set before a card with an id other than 1001 or 1002 is tapped, because the click
     * handler calls it without a null check.
     */
    public void setListener(OnClickDetailListener listener) {
        this.listener = listener;
    }


    @Override
    public NRCFeatureMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nrc_features, parent, false);
        return new NRCFeatureMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(NRCFeatureMenuHolder holder, int position) {
        NRCFeatureModel nrcFeatureModel = nrcFeatureList.get(position);
        holder.bindHlpFeatureMenu(nrcFeatureModel);
    }

    @Override
    public int getItemCount() {
        return nrcFeatureList.size();
    }

    /**
     * Receives the URLs for the tapped feature. The list is empty when the id matches no case in
     * the click handler's switch.
     */
    public interface OnClickDetailListener {
        void clickPhotoDetail(ArrayList<String> nrcFeaturePhotoList);
    }

    class NRCFeatureMenuHolder extends RecyclerView.ViewHolder{

        private AppCompatImageView ivFeature;
        private MMTextView tvHlpFeature;
        private CardView mainCV;


        NRCFeatureMenuHolder(View view){
            super(view);

            ivFeature = view.findViewById(R.id.iv_nrc_features);
            tvHlpFeature = view.findViewById(R.id.tv_nrc_features);
            mainCV = view.findViewById(R.id.main_nrc_features);
        }

        /**
         * Runs on every bind, so a recycled holder gets its text, icon and click listener
         * replaced. The new listener captures this model, so a tap always acts on the item most
         * recently bound to the row.
         */
        void bindHlpFeatureMenu(NRCFeatureModel nrcFeatureModel) {

            // The language is read again on each bind, so a changed setting shows once rows
            // rebind. Only the exact value "Shan" gets plain setText with the Shan typeface; any
            // other value, including "Myanmar", goes through the mmtext Myanmar rendering.
            if (sharePreferenceManager.getLanguage().equals("Shan")) {
                tvHlpFeature.setText(nrcFeatureModel.getTitle());
                tvHlpFeature.setTypeface(CustomFontsHelper.shanFonts(context));
            } else {
                tvHlpFeature.setMyanmarText(nrcFeatureModel.getTitle());
                mmtext.prepareView(context,tvHlpFeature,1,true,true);
            }

            // The icon is a drawable resource id and 0 means none. GONE, rather than INVISIBLE,
            // stops a missing icon from taking up space.
            if (nrcFeatureModel.getIcon() != 0) {
                ivFeature.setVisibility(View.VISIBLE);
                ivFeature.setImageDrawable(ContextCompat.getDrawable(context, nrcFeatureModel.getIcon()));
            } else {
                ivFeature.setVisibility(View.GONE);
            }

            mainCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing first stops the previous tap's URLs from being sent along with this
                    // feature's URLs.
                    if (!nrcFeaturePhotoList.isEmpty())
                        nrcFeaturePhotoList.clear();

                    String language = sharePreferenceManager.getLanguage();
                    int featureId = nrcFeatureModel.getId();

                    // Most ids add one URL string resource, while ids 1 and 204 each add two, an
                    // "a" and a "b" form. For example, id 204 gives [url_lcd_form_4_a,
                    // url_lcd_form_4_b]. Ids with no case, including 1001 and 1002, leave the list
                    // empty.
                    switch (featureId) {
                        case 1:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_hlp_form_1_a));
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_hlp_form_1_b));
                            break;
                        case 2:
                            nrcFeaturePhotoList.add(
                                itemView.getContext().getString(R.string.url_hlp_form_2));
                            break;
                        case 3:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_hlp_form_3));
                            break;
                        case 4:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_hlp_form_4));
                            break;
                        case 5:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_hlp_form_5));
                            break;
                        case 6:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_hlp_form_6));
                            break;
                        case 7:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_hlp_form_7));
                            break;
                        case 201:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_lcd_form_1));
                            break;
                        case 202:
                                nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_lcd_form_2));
                            break;
                        case 203:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_lcd_form_3));
                            break;
                        case 204:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_lcd_form_4_a));
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_lcd_form_4_b));
                            break;
                        case 205:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_lcd_form_5));
                            break;
                        case 206:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_lcd_form_6));
                            break;
                        case 207:
                            nrcFeaturePhotoList.add(
                                    itemView.getContext().getString(R.string.url_lcd_form_7));
                            break;
                    }

                    // Both tracking events fire before the id branch, so they are sent for every
                    // id, known or not.
                    kpiDetailCollectHelper.collectDetailKpi("NRC_Feature_List", "Event", "NRC Feature List", "NRC Feature ID : " + nrcFeatureModel.getId());
                    analyticsHelper.sendEvent("NRC_FeatureListScreen","NRC Feature List", "NRC Feature ID : " + nrcFeatureModel.getId(), "view_item");
                    Log.i("hein", "onClick: "+ nrcFeatureModel.toString());

                    // Features 1001 and 1002 open their own screen instead of the photo list
                    if (nrcFeatureModel.getId() == 1001 || nrcFeatureModel.getId() == 1002) {
                        // Only the exact language value "Myanmar" opens HLPContactActivity; Shan
                        // and every other value open NRCFeaturePhotoActivity. The model travels as
                        // the "featureObj" extra, so NRCFeatureModel has to be Serializable or
                        // Parcelable for putExtra to accept it.
                        Intent intent;
                        if (TextUtils.equals(sharePreferenceManager.getLanguage(), "Myanmar")) {
                            intent = new Intent(itemView.getContext(), HLPContactActivity.class);
                        } else {
                            intent = new Intent(itemView.getContext(), NRCFeaturePhotoActivity.class);
                        }
                        intent.putExtra("featureObj", nrcFeatureModel);
                        itemView.getContext().startActivity(intent);
                    } else {
                        // This branch hands over the list built by the switch above, which may be
                        // empty if the id had no case.
                        listener.clickPhotoDetail(nrcFeaturePhotoList);
                    }
                }
            });
        }
    }
}
