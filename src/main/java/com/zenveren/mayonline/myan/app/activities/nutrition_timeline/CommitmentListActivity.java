/*
 * Shows the nutrition commitments passed in through the intent, sorted by chapter id, and lets the
 * user toggle one only when its chapter is fully complete. onCreate first picks language-dependent
 * strings, then builds the toolbar with one of them. It reads and sorts the list and creates the
 * database, preference and analytics helpers, then marks commitments already stored for the
 * logged-in phone before handing the list to the adapter. Toggles come back through the adapter's
 * OnCommitListener callback. That callback writes the new state into the chapter's progress row
 * and records KPI and analytics events, or shows a dialog when the chapter is not complete.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.adapter.CommitmentRVAdapter;
import com.zenveren.mayonline.myan.app.db.ShweMayMayNutritionDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.ConfirmDialogHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.CommitmentModel;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionProgressModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class CommitmentListActivity extends AppCompatActivity implements CommitmentRVAdapter.OnCommitListener {
    /**
     * Key under which the caller puts the parcelable ArrayList of CommitmentModel that init reads.
     */
    public static final String EXTRA_NUTRITION_COMMITMENT = "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.commitment";
    public static final String TAG="CommitmentListActivity";
    private Toolbar toolbar;
    private MMTextView tvToolbarTitle;
    private RecyclerView rvCommitments;
    private CommitmentRVAdapter adapter;
    /**
     * Filled and sorted in init, then its items' commit flags are set in setupCommitmentsRV before
     * it is handed to the adapter.
     */
    private List<CommitmentModel> commitmentModelList;
    private ShweMayMayNutritionDbAccess shweMayMayNutritionDbAccess;
    /**
     * Phone of the logged-in member; the database lookups here combine it with a chapter id to
     * find this member's rows.
     */
    private String phone;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;
    /**
     * These four strings are set by setTextWithLanguag and read later by setupToolbar and by the
     * dialog shown for a locked commitment.
     */
    private String alertTitle;
    private String alertDescription;
    private String alertClose;
    private String toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitment_list);

        // The call order matters: setTextWithLanguag must run before setupToolbar, which shows
        // toolbarTitle. init must run before setupCommitmentsRV, which needs the database access
        // object, the phone and the sorted list.
        bindViews();
        setTextWithLanguag();
        setupToolbar();
        init();
        setupCommitmentsRV();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen reports the screen name again,
        // while the KPI view in init runs once per creation.
        analyticsHelper.sendScreenName("NutritionCommitmentScreen");
    }

    private void bindViews(){
        toolbar=findViewById(R.id.toolbar);
        tvToolbarTitle=findViewById(R.id.toolbar_title);
        rvCommitments=findViewById(R.id.activity_commitment_list_rvCommitments);
    }

    private void setupToolbar(){
        setSupportActionBar(toolbar);

        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The built-in title is blanked so only the custom MMTextView shows toolbarTitle;
            // without a support action bar the custom title is not set either.
            getSupportActionBar().setTitle("");

            tvToolbarTitle.setMyanmarText(toolbarTitle);
        }
    }

    private void init(){
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            // Stays null when the extra is absent; with no extras at all the field is not assigned
            // here.
            commitmentModelList=bundle.getParcelableArrayList(EXTRA_NUTRITION_COMMITMENT);

            if(commitmentModelList!=null) {
                // Sorts in place by ascending chapter id; Collections.sort is stable, so items
                // with the same chapter keep their passed-in order. Example: chapters 3, 1, 2
                // become 1, 2, 3.
                Collections.sort(commitmentModelList, new Comparator<CommitmentModel>() {
                    @Override
                    public int compare(CommitmentModel m1, CommitmentModel m2) {
                        int o1=m1.getChapterId();
                        int o2=m2.getChapterId();

                        // Explicit three-way comparison that returns -1, 0 or 1 rather than the
                        // difference of the ids.
                        return (o1<o2?-1: (o1==o2 ? 0:1));
                    }
                });
            }
        }

        shweMayMayNutritionDbAccess=new ShweMayMayNutritionDbAccess(this);

        SharePreferenceHelper manager=new SharePreferenceHelper(this);
        phone=manager.getLoginMemberPhone();

        kpiDetailCollectHelper=new KpiDetailCollectHelper(this);

        analyticsHelper=new AnalyticsHelper(this);

        //e-kpi detail collection
        kpiDetailCollectHelper.collectDetailKpi("NutritionCommitment","Screen_View","NutritionCommitment","");
    }

    /**
     * Picks the dialog and toolbar strings for the language saved in preferences. Each named case
     * sets all four fields, and any other value falls to the default case, so all four are
     * assigned once the switch completes.
     */
    private void setTextWithLanguag(){
        String language =new SharePreferenceManager(this).getLanguage();
        switch(language){
            case "PoeKayin":
                alertTitle="\u1006\u103a\u102f\u1016\u103e\u103a\u1031\u101e\u1039\u1010\u102c\u103a";
                alertDescription="\u1006\u103a\u102f\u1019\u102c\u101c\u1031\u102c\u101f\u103a\u1021\u103a\u102f\u100d\u1036\u1004\u103a\u101c\u103a\u102f\u1016\u1038\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1015\u101d\u103a\u108b\u101a\u1031\u102c\u101d\u103a\u108b\u100d\u102d\u102f\u101d\u103a\u1005\u1032\u1021\u1031\u101f\u103e\u1036\u1004\u103a\u1019\u102c\u108b \u1006\u103a\u102f\u1019\u102c\u101c\u1034\u1021\u103e\u103a\u1011\u1036\u1004\u103a\u1021\u103a\u102f\u101c\u1004\u103a\u108b\u101a\u102d\u102f\u101d\u103a \u101c\u103a\u102f\u1016\u1038\u100f\u103e\u103a\u1021\u102d\u102f\u101d\u103a \u1019\u102c\u101c\u1034\u1019\u103a\u102f\u1000\u1032\u101c\u103e\u103a\u104b";
                alertClose="\u1019\u103a\u102f\u1001\u102b\u105c\u102b\u103a\u101c\u103e\u103a";
                toolbarTitle="\u1006\u103a\u102f\u1019\u102c\u101c \u1006\u103a\u102f\u1010\u102f\u1004\u103a\u108b\u1015\u102b\u1004\u103a\u101c\u103a\u102f\u1016\u1038";
                break;
            case "SakawKayin":
                alertTitle="\u1010\u1062\u103a\u101f\u1037\u1063\u103a\u1015\u101c\u102e\u1062\u103a";
                alertDescription="\u1010\u1062\u103a\u1019\u1064\u101c\u102d\u101e\u1037\u1063\u103a\u1010\u1016\u1063\u103a \u1016\u1038\u1012\u102e\u1038 \u1005\u1036\u1038\u1006\u1032 \u1019\u1036\u101d\u1036\u1064\u1012\u102e\u1038 \u1010\u1062\u103a\u1018\u1063\u103a\u1019\u1064\u1010\u1062\u103a \u1021\u102d\u1063\u103a\u101c\u1062 \u1010\u1062\u103a\u101c\u102e\u1063\u103a\u1021\u1036\u1014\u1037\u1063\u103a \u1019\u1064\u1000\u101e\u1037\u101c\u102e\u1064.";
                alertClose="\u1019\u1064\u1000\u1010\u1062\u1062\u103a";
                toolbarTitle="\u1010\u1062\u103a\u1021\u1062\u1063\u103a\u101c\u102e\u1064\u1021\u102e\u101c\u102e\u1064 \u1010\u1062\u103a\u1016\u1036\u1038\u1010\u1062\u103a\u1019\u1064\u101e\u1037\u1010\u1016\u1063\u103a";
                break;
            case "Rakhine":
                alertTitle="\u101e\u1010\u102d\u1015\u102e\u1038\u1001\u103b\u1000\u103a";
                alertDescription="\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1010\u102d\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u101b\u102c \u1021\u1031\u1014\u102e\u101b\u102c\u101f\u102d\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1010\u102d\u1000\u102d\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u1031\u104b";
                alertClose="\u1015\u102d\u1010\u103a\u1019\u1031";
                toolbarTitle="\u1000\u1010\u102d\u1015\u103c\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1010\u102d";
                break;
            case "Kachin":
                alertTitle="sa di jaw ai lam";
                alertDescription="sharin ginlam ni hpe hti/htai ngut yang she ndai shara kaw nga ai galaw na lam ni hpe galaw gun hpai lu na re.";
                alertClose="pat na";
                toolbarTitle="ga sadi tawn galaw ai lam ni";
                break;
            case "Chin":
                alertTitle="Ralrin peknak";
                alertDescription="Cawnnak/lesson pawl na rel/phit dih hnu lawngah hi ka a ummi tuahsernak pawl kha na tuah khawh lai. ";
                alertClose="Ka phih lai";
                toolbarTitle="Tuahser ding pawl";
                break;
            case "Kayah":
                alertTitle="\ua912\ua91f\ua922\ua927\ua92c\ua918\ua91b\ua922\ua929\ua91e\ua922\ua927\ua914\ua91f\ua922\ua929";
                alertDescription="\ua914\ua91f\ua922\ua927\ua92c \ua912\ua925\ua92d\ua919\ua922\ua927\ua92c \ua91f\ua923\ua917\ua91b\ua922 \ua91f\ua922\ua929\ua90f\ua922\ua926\ua92c\ua917\ua91b\ua922 \ua913\ua90c\ua923\ua92d\ua91f\ua922\ua92a \ua912\ua91f\ua922\ua927\ua92c\ua924\ua92c\ua91e\ua91d\ua925\ua912\ua91f\ua922\ua92d \ua915\ua91d\ua91f\ua925\ua92d\ua912\ua923\ua92c\ua921\ua923\ua92c \ua912\ua922\ua926\ua917\ua922\ua92c \ua914\ua91f\ua922\ua927\ua92c \ua90a\ua91f\ua922\ua926 \ua917\ua91f\ua922\ua929\ua92c\ua921\ua91f\ua91b\ua922 \ua915\ua91f\ua925\ua918\ua922\ua926\ua92c \ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c \ua919\ua924\ua91b\ua922\ua929\ua92d \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c \ua915\ua922\ua92d\ua92f";
                alertClose="\ua917\ua91f\ua922\ua929\ua92c\ua919\ua924 \ua91f\ua922\ua92a\ua92f";
                toolbarTitle="\ua912\ua91f\ua922\ua927\ua92c\ua922\ua92a\ua91c\ua91f\ua91b\ua922\ua92c \ua912\ua91f\ua922\ua927\ua92c\ua916\ua91b\ua922\ua929\ua912\ua91f\ua922\ua927\ua92c\ua917\ua91f\ua922\ua929\ua92c \ua912\ua922\ua92c\ua91f\ua922\ua929\ua92c";
                break;
            case "Shan":
                alertTitle="\u1076\u1031\u1083\u1088\u107d\u1062\u1004\u103a\u1089";
                alertDescription="\u1022\u1062\u107c\u103a\u1087\u1081\u1030\u101d\u103a\u1076\u1031\u1083\u1088\u1075\u1030\u1088\u1010\u103d\u107c\u103a\u1088 \u1010\u103d\u1015\u103a\u1087\u101e\u1031\u101a\u101d\u103a\u1089\u1078\u1004\u103a\u1087\u1010\u1062\u1004\u103a\u1088\u101e\u102d\u102f\u1015\u103a\u1087\u1081\u1035\u1010\u103a\u1038\u1076\u1031\u1083\u1088\u1010\u1031\u1083\u1088\u1011\u1085\u1004\u103a\u1088";
                alertClose="\u1010\u1031\u1022\u103d\u1075\u103a\u1087";
                toolbarTitle="\u101c\u103d\u1004\u103a\u1088\u1081\u1035\u1010\u103a\u1038\u101e\u1062\u1004\u103a\u1088\u1078\u103d\u1019\u103a\u1038\u1076\u1031\u1083\u1088\u1019\u107c\u103a\u1088\u1075\u1085\u107c\u103a\u1087";
                break;
            case "Mon":
                alertTitle="\u1010\u105a\u103a\u1000\u1035\u102f\u101e\u1010\u102d";
                alertDescription="\u1001\u1014\u103a\u101c\u1039\u105a\u1010\u103a\u1010\u1021\u103a\u1002\u103e\u103a \u1017\u103e\u103a\u1010\u102f\u1032\u104a \u101e\u103d\u101f\u103a\u1010\u102f\u1032\u1019\u103e\u101f\u1031\u105a\u103a \u1010\u105a\u103a\u1019\u1039\u1012\u1038\u1000\u1060\u1031\u102c\u1014\u103a\u101e\u1039\u1015\u1012\u105e\u102b\u1032\u100f\u1036 \u1002\u103e\u103a \u1000\u1060\u1031\u102c\u1014\u103a\u101e\u1039\u1015\u1019\u102c\u1014\u103a\u101b\u104b ";
                alertClose="\u1000\u105f\u102c\u1010\u103a\u101b\u1031\u102c\u105a\u103a\u104b ";
                toolbarTitle="\u1010\u105a\u103a\u1019\u1039\u1012\u1038\u1000\u1031\u1010\u103a\u1000\u1010\u102d\u1000\u1040\u1010\u103a\u1002\u1019\u1060\u102d\u102f\u105a\u103a";
                break;
            default:
                alertTitle="\u101e\u1010\u102d\u1015\u1031\u1038\u1001\u103b\u1000\u103a";
                alertDescription="\u101e\u1004\u103a\u1001\u1014\u103a\u1038\u1005\u102c\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u1016\u1010\u103a\u101b\u103e\u102f\u104a \u1016\u103c\u1031\u1006\u102d\u102f\u1015\u103c\u102e\u1038\u1019\u103e\u101e\u102c\u101c\u103b\u103e\u1004\u103a \u1024\u1014\u1031\u101b\u102c\u101b\u103e\u102d\u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038\u1000\u102d\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1014\u102d\u102f\u1004\u103a\u1019\u100a\u103a\u104b";
                alertClose="\u1015\u102d\u1010\u103a\u1019\u100a\u103a";
                toolbarTitle="\u1000\u1010\u102d\u1015\u103c\u102f \u101c\u102f\u1015\u103a\u1006\u1031\u102c\u1004\u103a\u1001\u103b\u1000\u103a\u1019\u103b\u102c\u1038";
                break;
        }
    }

    private void setupCommitmentsRV(){
        // Chapter ids that the database records as committed for this member.
        List<Integer> chapterIdList=shweMayMayNutritionDbAccess.getAllChapterIdsThatCommit(phone);
        // Only ever sets flags to true; a model whose chapter is not in the list keeps whatever
        // commit flag it arrived with. Example: stored ids [2, 5] and models for chapters 1, 2 and
        // 5 mark only chapters 2 and 5.
        if(!chapterIdList.isEmpty()){
            for(CommitmentModel model:commitmentModelList){
                int chapterId=model.getChapterId();
                // The int is boxed to Integer, so contains matches by value through
                // Integer.equals.
                if(chapterIdList.contains(chapterId)){
                    model.setCommit(true);
                }
            }
        }

        rvCommitments.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CommitmentRVAdapter(this,commitmentModelList);
        // Registers this activity so the adapter's change callback reaches onCommitChanged.
        adapter.setListener(this);
        rvCommitments.setAdapter(adapter);
    }

    @Override
    public void onCommitChanged(int position) {
        updateCommitment(position);
    }

    private void updateCommitment(final int position){
        // A null item from the adapter makes the whole update a no-op.
        CommitmentModel item=adapter.getItem(position);
        if(item!=null){
            // A commitment can be toggled only when isAllComplete reports its chapter finished for
            // this phone; otherwise the dialog branch runs and nothing changes.
            boolean isAllComplete=shweMayMayNutritionDbAccess.isAllComplete(item.getChapterId(),phone);
            if(isAllComplete) {
                //If read all then change commitment reading status
                item.setCommit(!item.isCommit());
                // Refreshes only this row, passing the item as the change payload.
                adapter.notifyItemChanged(position, item);

                //Get from this chapter id then change commitment status and update into db.
                NutritionProgressModel progressModel = shweMayMayNutritionDbAccess.getProgress(item.getChapterId(), phone);
                // If the chapter has no progress row, the new state shows in the list but is
                // neither stored nor reported.
                if(progressModel!=null) {
                    progressModel.setCommit(item.isCommit());
                    // Clears the sync flag so the updated row counts as not yet sent to the
                    // server.
                    progressModel.setSyncToServer(false);
                    shweMayMayNutritionDbAccess.updateProgress(progressModel);

                    //e-KPI detail collection
                    kpiDetailCollectHelper.collectDetailKpi("NutritionCommitment", "Event", "NutritionCommitment.CommitmentId", item.getId() +"::"+ item.isCommit());
                    //Firebase event KPI
                    analyticsHelper.sendEvent("NutritionCommitmentScreen","NutritionCommitment.CommitmentId",item.getId() +"::"+ item.isCommit(),"view_item");
                }
            }else{
                //This commitment is locked so it can't change status. Show alert dialog
                final ConfirmDialogHelper confirmDialogHelper = new ConfirmDialogHelper(this);
                confirmDialogHelper.setHeaderBackgroundColor(R.color.nutrition_color);
                confirmDialogHelper.setOkButtonBackground(R.drawable.btn_green);
                // The dialog texts are the language-dependent strings chosen in
                // setTextWithLanguag.
                confirmDialogHelper.showDialog(R.drawable.game_green, alertTitle, alertDescription, alertClose, null, false, false);
                // The positive button only closes the dialog; the commitment stays as it was.
                confirmDialogHelper.getPositiveButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialogHelper.dismissDialog();
                    }
                });
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            // The toolbar up arrow closes the screen without setting any result.
            finish();

            return false;
        }
        return super.onOptionsItemSelected(item);
    }
}
