/*
 * Binds a list of feature models to tappable cards, each showing an optional title and a
 * thumbnail, and reports taps to a listener together with a fixed series of image URLs.
 * RecyclerView inflates a card in onCreateViewHolder, then onBindViewHolder passes the model at
 * that position to the holder's bindData. bindData chooses the thumbnail and the URL series by the
 * model's id: ids 300, 400 and 401 each map to their own run of string resources, and the
 * thumbnail is loaded through GlideApp. Each holder keeps one URL list that is cleared and
 * refilled when a matching id is bound, and the click callback receives that same list object.
 * setListener must be called before any card is tapped.
 */
package com.zenveren.mayonline.myan.app.adapter.news_feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.models.nrc.NRCFeatureModel;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

/**
 * Adapter whose rows are built from NRCFeatureModel entries; the number of rows always equals the
 * size of the list passed to the constructor.
 */
public class NRCMoreLearningAdapter extends RecyclerView.Adapter<NRCMoreLearningAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy, so edits the caller makes later change what
     * getItemCount and onBindViewHolder see.
     */
    private ArrayList<NRCFeatureModel> nrcMoreLearningFeatureModelList;

    /**
     * Read only when a card is tapped, so it may be set after binding, but it must be non-null by
     * the first tap or the click handler throws a NullPointerException.
     */
    private NRCMoreLearningItemClick nrcMoreLearningItemClick;

    /**
     * Takes the model list by reference; the list must not be null, because getItemCount calls
     * size() on it.
     */
    public NRCMoreLearningAdapter(ArrayList<NRCFeatureModel> nrcMoreLearningFeatureModelList) {
        this.nrcMoreLearningFeatureModelList = nrcMoreLearningFeatureModelList;
    }

    /**
     * Replaces any earlier listener; since each card's click handler reads this field at tap time,
     * the new listener also applies to cards that are already bound.
     */
    public void setListener(NRCMoreLearningItemClick nrcMoreLearningItemClick
    ) {

        this.nrcMoreLearningItemClick = nrcMoreLearningItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the inflated card take its layout params
        // from the RecyclerView, while RecyclerView itself attaches the view later.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_nrc_more_learning, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The model at adapter position i goes straight to the holder; all view and listener setup
        // happens in bindData.
        viewHolder.bindData(nrcMoreLearningFeatureModelList.get(i));
    }

    @Override
    public int getItemCount() {
        // Fails if the list is null; an empty list yields zero rows and no binds.
        return nrcMoreLearningFeatureModelList.size();
    }

    /**
     * Non-static inner class so the click handler can read the enclosing adapter's current
     * listener. One instance is reused for many positions as the user scrolls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView moreLearningImg;
        private MMTextView moreLearningTextView;
        private CardView cardView;

        /**
         * Per-holder list of image URLs for the currently bound model; it is created once and then
         * cleared and refilled, never replaced, so its identity stays the same for the life of the
         * holder.
         */
        private ArrayList<String> nrcMoreLearningFeatureList = new ArrayList<>();

        /**
         * Looks up the three child views once per holder, so bindData only updates their contents.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            moreLearningImg = itemView.findViewById(R.id.item_nrc_more_learning_ivPhoto);
            moreLearningTextView = itemView.findViewById(R.id.item_nrc_more_learning_tvTitle);
            cardView = itemView.findViewById(R.id.item_nrc_more_learning_layout);
        }

        /**
         * Does nothing for a null model, so views, image and click handler stay as an earlier bind
         * left them. For a non-null model, it sets the title, then loads the thumbnail and fills
         * the URL list by id, then attaches the click handler.
         */
        void bindData(final NRCFeatureModel nrcMoreLearningFeatureModel) {
            if (nrcMoreLearningFeatureModel != null) {
                // A null title hides the text view entirely, and the card collapses that space
                // because GONE is used instead of INVISIBLE.
                if (nrcMoreLearningFeatureModel.getTitle() != null) {
                    // Visibility is set back to VISIBLE explicitly because a recycled holder may
                    // have been hidden by an earlier model with a null title.
                    moreLearningTextView.setVisibility(View.VISIBLE);
                    moreLearningTextView.setMyanmarText(nrcMoreLearningFeatureModel.getTitle());
                } else {
                    moreLearningTextView.setVisibility(View.GONE);
                }

                // Example: a model with id 401 loads the url_hlp_ml_two_1 resource as its
                // thumbnail and then fills the list with 46 URLs starting with that same resource,
                // so the thumbnail is always the first entry of the list passed on tap.
                switch (nrcMoreLearningFeatureModel.getId()) {
                    case 300:
                        GlideApp.with(itemView.getContext()).load(itemView.getContext().getString(R.string.url_lcd_ml_1)).into(moreLearningImg);
                        addLCDMoreLearningPhotos();
                        break;
                    case 400:
                        GlideApp.with(itemView.getContext()).load(itemView.getContext().getString(R.string.url_hlp_ml_one_1)).into(moreLearningImg);
                        addHLPOneMoreLearningPhotos();
                        break;
                    case 401:
                        GlideApp.with(itemView.getContext()).load(itemView.getContext().getString(R.string.url_hlp_ml_two_1)).into(moreLearningImg);
                        addHLPTwoMoreLearningPhotos();
                        break;
                    // Any other id leaves the thumbnail and the holder's URL list exactly as they
                    // were before this bind.
                    default:
                }


                // A new handler is set on each bind, replacing the previous one, so a recycled
                // card reports the model it is showing now and not an earlier one.
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the holder's own list object, not a snapshot; if this holder is
                        // later bound to another id, the same list is cleared and refilled. The id
                        // passed is the model's id, which for the three handled cases is 300, 400
                        // or 401.
                        nrcMoreLearningItemClick.onItemClick(nrcMoreLearningFeatureList, nrcMoreLearningFeatureModel.getId());
                    }
                });
            }
        }

        /**
         * Fills the list with the 50 url_lcd_ml resources, numbered 1 through 50 in order; its
         * first entry matches the thumbnail loaded for id 300.
         */
        private void addLCDMoreLearningPhotos() {
            // Emptying the list first keeps a rebind from appending; a holder moved from id 401 to
            // 300 ends with 50 entries instead of 96.
            if (!nrcMoreLearningFeatureList.isEmpty()) {
                nrcMoreLearningFeatureList.clear();
            }

            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_1));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_2));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_3));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_4));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_5));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_6));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_7));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_8));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_9));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_10));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_11));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_12));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_13));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_14));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_15));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_16));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_17));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_18));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_19));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_20));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_21));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_22));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_23));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_24));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_25));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_26));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_27));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_28));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_29));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_30));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_31));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_32));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_33));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_34));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_35));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_36));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_37));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_38));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_39));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_40));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_41));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_42));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_43));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_44));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_45));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_46));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_47));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_48));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_49));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_lcd_ml_50));

        }

        /**
         * Fills the list with 38 url_hlp_ml_one resources in ascending order: number 1, then 3
         * through 38, then 40, with 2 and 39 absent. Its first entry matches the id 400 thumbnail.
         */
        private void addHLPOneMoreLearningPhotos() {
            // Same reset as in the other fill methods, so the list holds only this series after
            // the call.
            if (!nrcMoreLearningFeatureList.isEmpty()) {
                nrcMoreLearningFeatureList.clear();
            }
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_1));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_3));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_4));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_5));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_6));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_7));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_8));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_9));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_10));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_11));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_12));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_13));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_14));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_15));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_16));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_17));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_18));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_19));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_20));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_21));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_22));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_23));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_24));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_25));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_26));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_27));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_28));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_29));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_30));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_31));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_32));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_33));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_34));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_35));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_36));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_37));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_38));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_one_40));

        }

        /**
         * Fills the list with 46 url_hlp_ml_two resources in ascending order: 1 to 5, 8 to 47,
         * then 50, with 6, 7, 48 and 49 absent. Its first entry matches the id 401 thumbnail.
         */
        private void addHLPTwoMoreLearningPhotos() {
            // The list is emptied first so that only this series of 46 URLs remains, whatever was
            // bound to this holder before.
            if (!nrcMoreLearningFeatureList.isEmpty()) {
                nrcMoreLearningFeatureList.clear();
            }
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_1));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_2));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_3));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_4));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_5));

            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_8));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_9));

            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_10));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_11));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_12));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_13));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_14));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_15));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_16));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_17));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_18));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_19));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_20));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_21));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_22));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_23));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_24));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_25));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_26));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_27));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_28));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_29));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_30));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_31));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_32));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_33));

            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_34));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_35));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_36));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_37));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_38));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_39));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_40));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_41));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_42));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_43));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_44));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_45));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_46));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_47));
            nrcMoreLearningFeatureList.add(itemView.getContext().getString(R.string.url_hlp_ml_two_50));

        }
    }

    /**
     * Callback for card taps, set through setListener.
     */
    public interface NRCMoreLearningItemClick {
        /**
         * Receives the tapped card's URL list, which belongs to its view holder and may be
         * refilled if that holder is rebound, together with the id of the model that was bound to
         * the card.
         */
        void onItemClick(ArrayList<String> nrcProcessPhotosList, int id);
    }

}
