/*
 * Shows a single key message: a toolbar title plus the photo and description of a
 * NutritionArticleModel, both taken from the launching intent. onCreate binds the views, then
 * reads the extras and logs a KPI screen view. It then sets up the toolbar, loads the photo with
 * Glide and fills in the message text. The up arrow and the back button both go through
 * doHomeAndBackAction, so the caller gets RESULT_OK either way.
 */
package com.zenveren.mayonline.myan.app.activities.nutrition_timeline;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.app.GlideApp;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.kpi.KpiDetailCollectHelper;
import com.zenveren.mayonline.myan.app.models.nutrition.NutritionArticleModel;

import mm.technomation.mmtext.MMTextView;

public class NutritionKeyMessageActivity extends AppCompatActivity {

    /**
     * Extra key for the string shown as the toolbar title.
     */
    public static final String EXTRA_TITLE =
            "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionKeyMessageActivity.title";

    /**
     * Extra key for the parcelable NutritionArticleModel that supplies the photo URL and the
     * message text.
     */
    public static final String EXTRA_KEY_MESSAGE =
            "com.zenveren.mayonline.myan.app.activities.nutrition_timeline.NutritionKeyMessageActivity.keyMessage";


    /**************************************
     * Class Variables
     *************************************/
    private String title = "";
    /**
     * Stays null until initialize reads it from the extras; setupData reads it with no null check,
     * so callers must supply EXTRA_KEY_MESSAGE.
     */
    private NutritionArticleModel nutritionArticleModel;

    /**************************************
     * UI Components
     *************************************/
    private Toolbar toolbar;
    private MMTextView toolbarTitle;
    private ImageView ivPhoto;
    private MMTextView tvMessage;

    /**************************************
     * UI Events Handling
     *************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_key_message);

        bindViews();
        initialize();
        setupToolbar();
        setupData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsHelper(this).sendScreenName("NutritionKeyMessageScreen");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            doHomeAndBackAction();
            return false;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same path as the up arrow, so a result is set before the
        // screen finishes.
        doHomeAndBackAction();
    }

    /**************************************
     * UI Components Setup Methods
     *************************************/
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        ivPhoto = findViewById(R.id.activity_nutrition_key_message_ivPhoto);
        tvMessage = findViewById(R.id.activity_nutrition_key_message_tvMessage);
    }

    private void initialize() {
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // getString returns null when the key is missing, which overwrites the empty-string
            // default; setupData checks for that null.
            title = b.getString(EXTRA_TITLE);
            nutritionArticleModel = b.getParcelable(EXTRA_KEY_MESSAGE);
        }

        KpiDetailCollectHelper kpiDetailCollectHelper = new KpiDetailCollectHelper(this);
        kpiDetailCollectHelper.collectDetailKpi("NutritionKeyMessage", "Screen_View", "NutritionKeyMessage", "");
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    private void setupData() {
        // A null title falls back to the literal text "title", while an empty string is shown as
        // it is.
        if (title != null) {
            toolbarTitle.setMyanmarText(title);
        } else {
            toolbarTitle.setMyanmarText("title");
        }
        // Uses the application context, so the Glide request is tied to the app rather than to
        // this activity's lifecycle.
        GlideApp.with(getApplicationContext())
                .load(nutritionArticleModel.getPhotoUrl())
                .placeholder(R.drawable.placeholder_newsfeed)
                .error(R.drawable.placeholder_newsfeed)
                .into(ivPhoto);
        // Same fallback as the title: a null description shows the literal text "description".
        if (nutritionArticleModel.getDescription() != null) {
            tvMessage.setMyanmarText(nutritionArticleModel.getDescription());
        } else {
            tvMessage.setMyanmarText("description");
        }
    }


    /**************************************
     * Inner Utils
     *************************************/
    private void doHomeAndBackAction() {
        Intent resultIntent = new Intent();
        // RESULT_OK is set on every exit, with an intent that carries no extras.
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
