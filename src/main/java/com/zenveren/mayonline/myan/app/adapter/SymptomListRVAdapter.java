/*
 * Lists symptom names in cards with search-as-you-type filtering. Tapping a card opens that
 * symptom's detail screen. Two references share the data: the full list, which the filter always
 * searches, and the filtered list, which the adapter actually displays. The filter runs its
 * matching, then publishes the result by swapping the displayed reference and refreshing every
 * row. Each tap records a KPI event and an analytics event before the detail screen is launched.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.sympton.SymptonsDetailsActivity;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.sympton.SymptomMasterListModel;

import java.util.ArrayList;
import java.util.List;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.MyanmarZawgyiConverter;
import mm.technomation.mmtext.Rabbit;

public class SymptomListRVAdapter extends RecyclerView.Adapter<SymptomListRVAdapter.SymptomListHolder> implements Filterable {

    private Context mContext;
    private List<SymptomMasterListModel> symptomMasterList;
    /**
     * Starts as the same list object as the full list, so all symptoms show until a search is
     * published.
     */
    private List<SymptomMasterListModel> symptomMasterListFiltered;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    public SymptomListRVAdapter(Context context, List<SymptomMasterListModel> symptomMasterList){
        mContext = context;
        this.symptomMasterList = symptomMasterList;
        this.symptomMasterListFiltered = symptomMasterList;
        kpiDetailCollectHelper = new KpiDetailCollectHelper(context);
        // The context must be an Activity, or this cast throws a ClassCastException when the
        // adapter is built.
        analyticsHelper = new AnalyticsHelper((Activity) context);
    }

    @NonNull
    @Override
    public SymptomListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.symtom_item_layout,parent, false);
        return new SymptomListHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SymptomListHolder holder, int position) {
        holder.bindSymptomMaster(symptomMasterListFiltered.get(position));
    }

    @Override
    public int getItemCount() {
        return symptomMasterListFiltered == null ? 0 : symptomMasterListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Both the empty and the non-empty case are matched against the full list.
                // Narrowing a search therefore never searches the previous result, and clearing
                // the text restores every item.
                String input = constraint.toString();
                List<SymptomMasterListModel> filtered;

                // An empty query returns the full list itself, not a copy.
                if (input.isEmpty()){
                    filtered = symptomMasterList;
                }else {
                    ArrayList<SymptomMasterListModel> itemListFilter = new ArrayList<>();

                    // names are stored in Unicode, so convert Zawgyi input before matching
                    if (MyanmarZawgyiConverter.isZawgyiEncoded(input)) {
                        input = Rabbit.zg2uni(input);
                    }

                    for (SymptomMasterListModel model : symptomMasterList){
                        // Matching is a case-insensitive substring test on the name. For example,
                        // the query "COUGH" (lowercased to "cough") matches a name "Dry cough".
                        if (model.getName().toLowerCase().contains(input.toLowerCase())){
                            itemListFilter.add(model);
                        }
                    }
                    filtered = itemListFilter;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Published results replace the displayed reference. notifyDataSetChanged then
                // rebinds all rows, because no per-item diff is computed.
                symptomMasterListFiltered = (ArrayList<SymptomMasterListModel>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    class SymptomListHolder extends RecyclerView.ViewHolder{

        private CardView cvSymptom;
        private MMTextView tvSymptomName;


        SymptomListHolder(View itemView) {
            super(itemView);

            cvSymptom = itemView.findViewById(R.id.cv_symptom);
            tvSymptomName = itemView.findViewById(R.id.tv_symtomName);
        }

        void bindSymptomMaster(final SymptomMasterListModel model){
            tvSymptomName.setMyanmarText(model.getName());
            cvSymptom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logs the tap with the symptom id as the detail value, before navigation
                    // starts.
                    kpiDetailCollectHelper.collectDetailKpi("Symptoms", "Event","Symptoms.Click",String.valueOf(model.getSymptomId()));

                    analyticsHelper.sendEvent("SymptonsScreen","Symptoms.Click",String.valueOf(model.getSymptomId()),"view_item");

                    Intent intent = new Intent(mContext, SymptonsDetailsActivity.class);
                    // The detail screen receives the symptom id under the key "SymtomId"; the
                    // receiving side must use this exact spelling.
                    intent.putExtra("SymtomId", model.getSymptomId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
