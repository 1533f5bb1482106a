/*
 * Caches typefaces loaded from app assets by path, so each font file is created at most once per
 * process. Lookup and loading run while holding the cache map's lock, so concurrent callers cannot
 * create the same typeface twice.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

final class TypefaceHelper {
    private final static Map<String, Typeface> sCachedFonts = new HashMap<>();

    private TypefaceHelper() {
    }

    static Typeface load(AssetManager assets, String path) {
        synchronized (sCachedFonts) {
            try {
                if (!sCachedFonts.containsKey(path)) {
                    Typeface typeface = Typeface.createFromAsset(assets, path);
                    sCachedFonts.put(path, typeface);
                    return typeface;
                }
            } catch (Exception e) {
                Log.i("FontLoader",
                        "Can't create asset from " + path
                                + ". Make sure you have passed in the correct path and file name.", e);
                // A failed load caches null for the path. Later calls then hit the containsKey
                // branch and return null at once without retrying.
                sCachedFonts.put(path, null);
                return null;
            }
            return sCachedFonts.get(path);
        }
    }
}
