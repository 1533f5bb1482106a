/*
 * Loads the app's bundled typefaces from the assets fonts folder. Each method names one fixed
 * asset path and passes it, with the context's AssetManager, to TypefaceHelper.load, returning
 * whatever that call returns. The file name in the assets folder must match the literal exactly,
 * including case.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

public class CustomFontsHelper {


    public static Typeface poeKayinFonts(Context context) {
        String font = "fonts/poekayin.ttf";
        if (!TextUtils.isEmpty(font)) {
            return TypefaceHelper.load(context.getAssets(), font);
        }
        return null;
    }

    public static Typeface saKawFonts(Context context) {
        String font = "fonts/sawknyaw.ttf";
        if (!TextUtils.isEmpty(font)) {
            return TypefaceHelper.load(context.getAssets(), font);
        }
        return null;
    }

    public static Typeface monFonts(Context context) {
        String font = "fonts/uniMon.ttf";
        if (!TextUtils.isEmpty(font)) {
            return TypefaceHelper.load(context.getAssets(), font);
        }
        return null;
    }

    /**
     * ConfirmDialogHelper and DialogHelper call this whenever the saved language is Shan.
     */
    public static Typeface shanFonts(Context context) {
        String font = "fonts/shan.ttf";
        if (!TextUtils.isEmpty(font)) {
            return TypefaceHelper.load(context.getAssets(), font);
        }
        return null;
    }

    public static Typeface poekayinwpFonts(Context context) {
        String font = "fonts/poekayinwp.ttf";
        if (!TextUtils.isEmpty(font)) {
            return TypefaceHelper.load(context.getAssets(), font);
        }
        return null;
    }


    public static Typeface kayahFonts(Context context) {
        // Kayah text is drawn with the karenni2 asset, so renaming that file means changing this
        // literal.
        String font = "fonts/karenni2.ttf";
        if (!TextUtils.isEmpty(font)) {
            return TypefaceHelper.load(context.getAssets(), font);
        }
        return null;
    }
}
