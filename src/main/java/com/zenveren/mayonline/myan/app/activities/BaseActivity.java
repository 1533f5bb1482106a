/*
 * Base for the app's activities: onCreate inflates the layout named by getLayoutResource, and the
 * helpers bind the toolbar and restyle its custom title view. setupToolbar must run before any
 * setupToolbarText variant, because it fills the toolbar and toolbar_title fields those methods
 * use.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.CustomFontsHelper;

import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResource();

    /**
     * Both stay null until setupToolbar runs.
     */
    Toolbar toolbar;
    MMTextView toolbar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
    }

    protected void setupToolbar(boolean DisplayHomeAsUpEnabled) {
        toolbar = findViewById(R.id.toolbar);
        toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The action bar title is copied into the custom title view and then blanked, so the
            // text appears only once, rendered through MMTextView.
            toolbar_title.setMyanmarText(getSupportActionBar().getTitle().toString());
            getSupportActionBar().setTitle("");
        }
        if (DisplayHomeAsUpEnabled)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    protected void setupToolbarText(String titleName) {
        toolbar_title.setMyanmarText(titleName);
        mmtext.prepareView(this, toolbar_title, 1, true, true);
    }

    /**
     * setTextSize with a plain number is in scaled pixels, so the title is 20sp.
     */
    protected void setupToolbarTextForPoeKayin(String titleName) {
        toolbar_title.setText(titleName);
        toolbar_title.setTypeface(CustomFontsHelper.poekayinwpFonts(this));
        toolbar_title.setTextSize(20);
    }

    protected void setupToolbarTextForSakawKayin(String titleName) {
        toolbar_title.setText(titleName);
        toolbar_title.setTypeface(CustomFontsHelper.saKawFonts(this));
    }

    protected void setupToolbarTextForMon(String titleName) {
        toolbar_title.setText(titleName);
        toolbar_title.setTypeface(CustomFontsHelper.monFonts(this));
    }

    protected void setupToolbarTextForShan(String titleName) {
        toolbar_title.setText(titleName);
        toolbar_title.setTypeface(CustomFontsHelper.shanFonts(this));
    }

    protected void setupToolbarTextForKayah(String titleName) {
        toolbar_title.setText(titleName);
        toolbar_title.setTypeface(CustomFontsHelper.kayahFonts(this));
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as one
     * without a leading '#' that is not a known color name.
     */
    protected void setupToolbarBgColor(String color) {
        toolbar.setBackgroundColor(Color.parseColor(color));
    }

    protected void setupToolbarTextColor(String color) {
        toolbar_title.setTextColor(Color.parseColor(color));
    }
}
