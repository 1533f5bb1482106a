/*
 * Lists the articles the user saved, read through a CursorLoader from the save_post content
 * provider and shown in a RecyclerView. Each load result replaces the list's contents, and the
 * empty view or the list is shown depending on whether any rows came back. Tapping delete on an
 * item reaches this activity through the adapter listener and opens a confirmation dialog carrying
 * the article id. Screen views are reported to the KPI helper once in onCreate and to analytics on
 * each resume.
 */
package com.zenveren.mayonline.myan.app.activities.newsFeed;

import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.adapter.SavePostListAdapter;
import com.zenveren.mayonline.myan.app.db.NewsFeedSavePostDbAcccess;
import com.zenveren.mayonline.myan.app.dialog.FragmentConfirmDialog;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.Pageable;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;

import java.util.ArrayList;

import mm.technomation.mmtext.MMTextView;

public class SavePostActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        SavePostListAdapter.ClickSavePostDelete{

    private RecyclerView rv_savePostList;
    /**
     * One list object shared with the adapter, so loader results are copied into it rather than
     * replacing it.
     */
    private ArrayList<Pageable> savePostList;
    private LinearLayout savePostEmptyView;
    /**
     * Loader id; initLoader reuses an existing loader with this id instead of starting a new
     * query.
     */
    private static final int SAVE_POST_LOADER = 501;
    private SavePostListAdapter savePostListAdapter;
    private KpiDetailCollectHelper kpiDetailCollectHelper;
    private AnalyticsHelper analyticsHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_save_post;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        init();
        // Must run after init(), because the load callback fills savePostList and toggles views
        // that init creates.
        getSupportLoaderManager().initLoader(SAVE_POST_LOADER, null, this);
        kpiDetailCollectHelper.collectDetailKpi("Save_Post", "Screen_View", "Save_Post", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("SavePostScreen");
    }

    private void init(){
        MMTextView toolbarTitle = findViewById(R.id.toolbar_title);
        savePostEmptyView = findViewById(R.id.savePostEmptyView);
        kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        analyticsHelper = new AnalyticsHelper(this);

        toolbarTitle.setMyanmarText("သိမ်းထားသော ဆောင်းပါးများ");

        // The display width in pixels is passed to the adapter.
        Display display = getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getSize(realSize);
        int width = realSize.x;

        rv_savePostList = findViewById(R.id.rv_savePostList);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(this);
        rv_savePostList.setLayoutManager(layoutManager);
        savePostList = new ArrayList<>();
        savePostListAdapter = new SavePostListAdapter(this, savePostList, width);
        rv_savePostList.setAdapter(savePostListAdapter);
        savePostListAdapter.setListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home){
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int i, @Nullable Bundle bundle) {
        // Column projection read from the provider; cursorToSavePost turns each row into a list
        // item.
        String[] CATEGORY_READ_COLUMNS = new String[]{
                "article_id",
                "category_name",
                "title",
                "content",
                "photo",
                "create_date",
                "like_count",
                "useful_count",
                "thank_count",
                "provider_name",
                "provider_guid",
                "provider_photo",
                "react_type",
                "articleType",
                "thumbnail",
                "video_url",
                "isfollow"
        };

        return new CursorLoader(this,
                Uri.parse("content://com.zenveren.mayonline.myan.app.sync/save_post"),
                CATEGORY_READ_COLUMNS,
                null,
                null,
                null);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor cursor) {
        // Clearing before adding means each load, including ones after the data changes, shows
        // only the current rows without duplicates.
        savePostList.clear();
        savePostList.addAll(NewsFeedSavePostDbAcccess.cursorToSavePost(cursor));
        if (savePostList.size() == 0){
            savePostEmptyView.setVisibility(View.VISIBLE);
            rv_savePostList.setVisibility(View.GONE);
        }else {
            rv_savePostList.setVisibility(View.VISIBLE);
            savePostEmptyView.setVisibility(View.GONE);
        }
        savePostListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Notifies the adapter but keeps the old items in savePostList.
        savePostListAdapter.notifyDataSetChanged();
    }

    @Override
    public void savePostDelete(String articleId) {
        FragmentConfirmDialog.newInstance(getResources().getString(R.string.txt_save_post_dialog_title),
                getResources().getString(R.string.save_post_dialog_body), articleId,
                "SavePost")
                .show(getSupportFragmentManager(), null);
    }

}
