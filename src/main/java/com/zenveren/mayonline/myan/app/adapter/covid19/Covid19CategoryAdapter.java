/*
 * Shows COVID-19 categories as icon-and-label tiles in a RecyclerView, using the list, context and
 * click listener given to the constructor. Each bind stores its model in the holder, so the click
 * listener, which is set once when the holder is created, reports whichever category is bound at
 * tap time. Category id 141 puts its name in the tv_covid label and hides the title. Other
 * categories get the fixed label "COVID-19" and a title styled for the saved language. The icon
 * comes from a URL, then a local drawable, then a placeholder, and tv_covid is made visible only
 * in the drawable case.
 */
package com.zenveren.mayonline.myan.app.adapter.covid19;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.covid19.Covid19CategoryModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class Covid19CategoryAdapter extends RecyclerView.Adapter<Covid19CategoryAdapter.Covid19CategoryViewHolder> {

    /**
     * May be null; getItemCount then reports zero, so onBindViewHolder is never asked to index
     * into it.
     */
    private ArrayList<Covid19CategoryModel> covid19CategoryModelArrayList;

    private Context mContext;

    private Covid19CategoryClickListener mCovid19CategoryClickListener;

    /**
     * Read on every bind, so the title styling follows the language saved at bind time.
     */
    private SharePreferenceManager sharePreferenceManager;

    public Covid19CategoryAdapter(ArrayList<Covid19CategoryModel> covid19CategoryModelArrayList, Context mContext, Covid19CategoryClickListener mCovid19CategoryClickListener) {
        this.covid19CategoryModelArrayList = covid19CategoryModelArrayList;
        this.mContext = mContext;
        this.mCovid19CategoryClickListener = mCovid19CategoryClickListener;
        sharePreferenceManager = new SharePreferenceManager(mContext);
    }

    @Override
    public Covid19CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with mContext rather than the parent's context, so the row uses the theme of
        // the context given to the constructor.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_covid19_category, parent, false);
        return new Covid19CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Covid19CategoryViewHolder holder, int position) {
        holder.bindData(covid19CategoryModelArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return covid19CategoryModelArrayList != null ? covid19CategoryModelArrayList.size() : 0;
    }

    class Covid19CategoryViewHolder extends RecyclerView.ViewHolder {

        private MMTextView tv_covid_19_title;
        private ImageView img_covid_19_category;
        private MMTextView tv_covid;
        private Covid19CategoryModel mCovid19CategoryModel;

        Covid19CategoryViewHolder(View itemView) {
            super(itemView);

            tv_covid_19_title = itemView.findViewById(R.id.item_tv_covid_19_category_title);
            img_covid_19_category = itemView.findViewById(R.id.item_img_icon_covid_19_category);
            tv_covid = itemView.findViewById(R.id.item_tv_covid_19_category_covid);

            // Reads mCovid19CategoryModel when the tap happens, not when the listener is set, so a
            // recycled holder reports its latest category, or null if bindData was given null.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCovid19CategoryClickListener.onCategoryClicked(mCovid19CategoryModel);
                }
            });
        }

        void bindData(Covid19CategoryModel covid19CategoryModel) {

            mCovid19CategoryModel = covid19CategoryModel;

            // Reset on every bind because a recycled holder may have left it visible; only the
            // local-drawable icon branch below shows it again.
            tv_covid.setVisibility(View.GONE);

            if (mCovid19CategoryModel != null) {

                // category 141 shows its name in the COVID label and hides the title
                if (mCovid19CategoryModel.getId() == 141) {

                    // Always goes through setMyanmarText for this id, whatever the saved language.
                    tv_covid.setMyanmarText(mCovid19CategoryModel.getCategoryName());
                    tv_covid.setTextSize(14);

                    // INVISIBLE keeps the title's space in the layout, whereas GONE would let the
                    // other views shift.
                    tv_covid_19_title.setVisibility(View.INVISIBLE);
                } else {
                    // This label is set here, but it appears only when the icon comes from a local
                    // drawable.
                    tv_covid.setText("COVID-19");
                    tv_covid_19_title.setVisibility(View.VISIBLE);

                    // Same language choice as the article rows, but every branch uses 14 sp for
                    // both the title and the label.
                    switch (sharePreferenceManager.getLanguage()) {

                        case "SakawKayin": {

                            tv_covid_19_title.setText(mCovid19CategoryModel.getCategoryName());
                            tv_covid_19_title.setTypeface(CustomFontsHelper.saKawFonts(mContext));

                            tv_covid_19_title.setTextSize(14);
                            tv_covid.setTextSize(14);

                            break;
                        }

                        case "Mon": {

                            tv_covid_19_title.setText(mCovid19CategoryModel.getCategoryName());
                            tv_covid_19_title.setTypeface(CustomFontsHelper.monFonts(mContext));

                            tv_covid_19_title.setTextSize(14);
                            tv_covid.setTextSize(14);

                            break;
                        }

                        case "Shan": {

                            tv_covid_19_title.setText(mCovid19CategoryModel.getCategoryName());
                            tv_covid_19_title.setTypeface(CustomFontsHelper.shanFonts(mContext));

                            tv_covid_19_title.setTextSize(14);
                            tv_covid.setTextSize(14);

                            break;
                        }

                        case "Kayah": {

                            tv_covid_19_title.setText(mCovid19CategoryModel.getCategoryName());
                            tv_covid_19_title.setTypeface(CustomFontsHelper.kayahFonts(mContext));

                            tv_covid_19_title.setTextSize(14);
                            tv_covid.setTextSize(14);

                            break;
                        }

                        case "PoeKayin": {

                            tv_covid_19_title.setText(mCovid19CategoryModel.getCategoryName());
                            tv_covid_19_title.setTypeface(CustomFontsHelper.poekayinwpFonts(mContext));

                            tv_covid_19_title.setTextSize(14);
                            tv_covid.setTextSize(14);

                            break;
                        }

                        default: {

                            tv_covid_19_title.setMyanmarText(mCovid19CategoryModel.getCategoryName());
                            mmtext.prepareView(mContext, tv_covid_19_title, 1, true, true);

                            tv_covid_19_title.setTextSize(14);
                            tv_covid.setTextSize(14);

                            break;
                        }

                    }

                }

                // TextUtils.isEmpty is true for both null and "", but a URL made only of
                // whitespace is still passed to Glide. The URL takes priority over a drawable id,
                // and the drawable takes priority over the placeholder.
                if (!TextUtils.isEmpty(mCovid19CategoryModel.getIconUrl())) {

                    GlideApp.with(itemView.getContext()).load(covid19CategoryModel.getIconUrl())
                            .placeholder(R.drawable.img_placeholder_circle)
                            .error(R.drawable.img_placeholder_circle)
                            .into(img_covid_19_category);

                } else if (mCovid19CategoryModel.getIconDrawable() != 0) {

                    tv_covid.setVisibility(View.VISIBLE);
                    // Clearing cancels any Glide request still running into this view from an
                    // earlier bind; otherwise a late URL load could overwrite the resource image
                    // set next.
                    GlideApp.with(itemView.getContext()).clear(img_covid_19_category);
                    img_covid_19_category.setImageResource(mCovid19CategoryModel.getIconDrawable());

                } else {

                    // Loading the placeholder through Glide also replaces any earlier request on
                    // this view, so a stale icon cannot appear afterwards.
                    GlideApp.with(itemView.getContext()).load(R.drawable.img_placeholder_circle)
                            .into(img_covid_19_category);

                    tv_covid.setVisibility(View.GONE);
                }

            }

        }
    }

    public interface Covid19CategoryClickListener {

        void onCategoryClicked(Covid19CategoryModel covid19CategoryModel);

    }

}
