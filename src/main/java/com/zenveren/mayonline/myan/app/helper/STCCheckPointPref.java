/*
 * Wraps one private SharedPreferences file in a process-wide singleton that keeps a single editor
 * for every write. getInstance creates the instance on the first call and returns that same
 * instance afterwards, ignoring the Context passed later. Each setter commits right away, so
 * writes are synchronous.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class STCCheckPointPref {
    private final SharedPreferences mSharePreferences;
    /**
     * This one editor is shared by all setters; each put is committed at once, so no edits are
     * left pending between calls.
     */
    private final SharedPreferences.Editor mEditor;

    public static final String DEV_SCR_MENU_LIST_PREF_KEY = "DEV_SCR_MENU_LIST";
    public static final String DEV_SCR_TRANSACTION_ID_PREF_KEY = "DEV_SCR_TRANSACTION_ID";

    private static STCCheckPointPref sSTCCheckPointPref;

    private STCCheckPointPref(Context context) {
        mSharePreferences = context.getSharedPreferences(
                "com.zenveren.mayonline.myan.app.STCCheckPointPref",
                Context.MODE_PRIVATE);
        mEditor = mSharePreferences.edit();
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized STCCheckPointPref getInstance(Context context) {
        if (sSTCCheckPointPref == null) {
            sSTCCheckPointPref = new STCCheckPointPref(context);
        }
        return sSTCCheckPointPref;
    }

    public String getStringPrefs(String key, String defValue) {
        if (mSharePreferences != null) return mSharePreferences.getString(key, defValue);
        else return defValue;
    }

    public void setStringPrefs(String key, String _value) {
        // A null or empty key is ignored and nothing is written.
        if (mEditor != null && !TextUtils.isEmpty(key)) {
            mEditor.putString(key, _value);
            mEditor.commit();
        }
    }

    /**
     * Returns 0 for a missing key, so a missing entry and a stored 0 look the same; use contains
     * to tell them apart.
     */
    public int getIntPrefs(String key) {
        int retVal = 0;
        if (mSharePreferences != null)
            retVal = mSharePreferences.getInt(key, 0);
        return retVal;
    }

    public void setIntPrefs(String key, int _value) {
        if (mEditor != null) {
            mEditor.putInt(key, _value);
            mEditor.commit();
        }
    }

    public boolean contains(String key) {
        if (mSharePreferences != null)
            return mSharePreferences.contains(key);
        return false;
    }

    public void remove(String key) {
        // Uses the same empty-key guard as setStringPrefs.
        if (mEditor != null && !TextUtils.isEmpty(key)) {
            mEditor.remove(key);
            mEditor.commit();
        }
    }
}
