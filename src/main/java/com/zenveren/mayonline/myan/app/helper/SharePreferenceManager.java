/*
 * Persists small app settings and form values as key/value pairs in one private SharedPreferences
 * file, with a getter and setter for each key. Each setter opens an editor, writes one key and
 * calls apply(). The new value is visible to later reads at once, while the disk write finishes in
 * the background. Getters return a fixed default when a key was never written: empty string, false
 * or 0. The exception is needLogout, which defaults to true. Every instance opens the same file
 * name, so all instances share the same stored values.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class SharePreferenceManager {
    /**
     * File name passed to getSharedPreferences; changing it points every instance at a new, empty
     * file and leaves earlier values behind.
     */
    private static final String PREF_NAME = "SharePreferenceManager";
    /**
     * These key strings are the names stored on disk; changing one makes previously saved data
     * unreachable, so its getter falls back to the default.
     */
    private static String NUTRITION_CHOOSE_LANGUAGE = "nutritionLanguageChoose";
    private static String COVID_CHOOSE_LANGUAGE = "covidLanguageChoose";
    private static String PRODUCT_COUNT = "productCount";
    private static String SHOP_ID = "shopId";
    private static String LANGUAGE_CHOOSE = "languageChoose";
    private static String SC_SAVE_CB = "scSaveCB";
    private static String SC_SAVE_EMAIL = "scSaveEmail";
    private static String AO_SAVE_NAME = "aoSaveName";
    private static String AO_SAVE_PHONE = "aoSavePhone";
    private static String AO_SAVE_ADDRESS = "aoSaveAddress";
    private static String SC_SAVE_INFO = "scSaveInfo";
    private static String SCHEDULE_JOB = "scheduleEverNoteJob";
    private static String CHAPTER_ID = "chapterId";
    private static String NEED_LOGOUT = "needLogout";
    private static String MYANMAR_LANGUAGE_AVAILABLE = "myanmarLanguageAvailable";
    private static String POE_LANGUAGE_AVAILABLE = "poeLanguageAvailable";
    private static String SAKAW_LANGUAGE_AVAILABLE = "sakawLanguageAvailable";
    private static String MON_LANGUAGE_AVAILABLE = "monLanguageAvailable";
    private static String SHAN_LANGUAGE_AVAILABLE = "shanLanguageAvailable";
    private static String RAKHINE_LANGUAGE_AVAILABLE = "rakhineLanguageAvailable";
    private static String KACHIN_LANGUAGE_AVAILABLE = "kachinLanguageAvailable";
    private static String CHIN_LANGUAGE_AVAILABLE = "chinLanguageAvailable";
    private static String KAYAH_LANGUAGE_AVAILABLE = "kayahLanguageAvailable";
    private static String TAAUNG_LANGUAGE_AVAILABLE = "taaungLanguageAvailable";

    /**
     * Opened once in the constructor and used by every getter and setter below.
     */
    private SharedPreferences preferences;

    public SharePreferenceManager(Context context) {
        // MODE_PRIVATE limits the file to this app; the context is used only to open it.
        this.preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the language string exactly as passed; getLanguage returns "" until this has been
     * called once.
     */
    public void setLanguageChoose(String languageStr) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(LANGUAGE_CHOOSE, languageStr);
        editor.apply();
    }

    public String getLanguage() {
        return preferences.getString(LANGUAGE_CHOOSE, "");
    }

    /**
     * Only ever writes true, and no method here writes false. Once called, isScheduleJob stays
     * true until the app's data is cleared.
     */
    public void setScheduleJob() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SCHEDULE_JOB, true);
        editor.apply();
    }

    public boolean isScheduleJob() {
        return preferences.getBoolean(SCHEDULE_JOB, false);
    }

    public void setSave(boolean scSave) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SC_SAVE_CB, scSave);
        editor.apply();
    }

    public boolean isSave() {
        return preferences.getBoolean(SC_SAVE_CB, false);
    }

    /**
     * Stored as given, without trimming; getScEmail returns "" if nothing was saved.
     */
    public void setScEmail(String email) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SC_SAVE_EMAIL, email);
        editor.apply();
    }

    public String getScEmail() {
        return preferences.getString(SC_SAVE_EMAIL, "");
    }

    public void setSaveInfo(boolean saveInfo) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SC_SAVE_INFO, saveInfo);
        editor.apply();
    }

    public boolean isSaveInfo() {
        return preferences.getBoolean(SC_SAVE_INFO, false);
    }

    /**
     * All three values go through one editor and one apply(), so they are committed together
     * rather than as three separate writes.
     */
    public void setDeliverInfo(String name, String phone, String address) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(AO_SAVE_NAME, name);
        editor.putString(AO_SAVE_PHONE, phone);
        editor.putString(AO_SAVE_ADDRESS, address);
        editor.apply();
    }

    /**
     * Returns a new list with exactly three entries in fixed order: index 0 is name, 1 is phone
     * and 2 is address. A caller must index by this order. Unsaved keys read as "", so a first run
     * gives ["", "", ""] rather than an empty list.
     */
    public ArrayList<String> getDeliverInfo() {
        String name = preferences.getString(AO_SAVE_NAME, "");
        String phone = preferences.getString(AO_SAVE_PHONE, "");
        String address = preferences.getString(AO_SAVE_ADDRESS, "");
        ArrayList<String> strings = new ArrayList<>();
        strings.add(name);
        strings.add(phone);
        strings.add(address);
        return strings;
    }

    /**
     * getProductCount returns 0 when unset, which cannot be told apart from a stored count of
     * zero.
     */
    public void setProductCount(int productCount) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PRODUCT_COUNT, productCount);
        editor.apply();
    }

    public int getProductCount() {
        return preferences.getInt(PRODUCT_COUNT, 0);
    }

    /**
     * getShopId also returns 0 when no shop id was stored, so a real id of 0 looks the same as
     * none.
     */
    public void setShopId(int shopId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(SHOP_ID, shopId);
        editor.apply();
    }

    public int getShopId() {
        return preferences.getInt(SHOP_ID, 0);
    }

    public int getOpenLatestChapterId() {
        return preferences.getInt(CHAPTER_ID, 0);
    }

    public void setOpenLatestChapterId(int chapterId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(CHAPTER_ID, chapterId);
        editor.apply();
    }

    public void setNeedLogout(boolean logout) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NEED_LOGOUT, logout);
        editor.apply();
    }

    /**
     * Unlike the other boolean getters, this defaults to true. After a fresh install or cleared
     * data it reports true until setNeedLogout(false) is called.
     */
    public boolean needLogout() {
        return preferences.getBoolean(NEED_LOGOUT, true);
    }

    /**
     * Stores a plain int that getCovidChoose reads back, 0 when unset; its meaning is defined by
     * the caller. The nutrition pair below works the same way under its own key.
     */
    public void setCovidChooseLanguage(int covidChooseLanguage) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(COVID_CHOOSE_LANGUAGE, covidChooseLanguage);
        editor.apply();
    }

    public int getCovidChoose() {
        return preferences.getInt(COVID_CHOOSE_LANGUAGE, 0);
    }

    public void setNutritionChooseLanguage(int nutritionChooseLanguage) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(NUTRITION_CHOOSE_LANGUAGE, nutritionChooseLanguage);
        editor.apply();
    }

    public int getNutritionChoose() {
        return preferences.getInt(NUTRITION_CHOOSE_LANGUAGE, 0);
    }

    /**
     * Each language availability flag from here on is an independent boolean key defaulting to
     * false. A language reads as unavailable until its setter is called with true.
     */
    public void setMyanmarLanguageAvailable(boolean myanmar) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(MYANMAR_LANGUAGE_AVAILABLE, myanmar);
        editor.apply();
    }

    public boolean getMyanmarLanguageAvailable(){
        return preferences.getBoolean(MYANMAR_LANGUAGE_AVAILABLE, false);
    }

    public void setPoeLanguageAvailable(boolean poe) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(POE_LANGUAGE_AVAILABLE, poe);
        editor.apply();
    }

    public boolean getPoeLanguageAvailable(){
        return preferences.getBoolean(POE_LANGUAGE_AVAILABLE, false);
    }

    public void setSakawLanguageAvailable(boolean sakaw) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SAKAW_LANGUAGE_AVAILABLE, sakaw);
        editor.apply();
    }

    public boolean getSakawLanguageAvailable(){
        return preferences.getBoolean(SAKAW_LANGUAGE_AVAILABLE, false);
    }

    public boolean getMonLanguageAvailable(){
        return preferences.getBoolean(MON_LANGUAGE_AVAILABLE, false);
    }

    public void setMonLanguageAvailable(boolean mon) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(MON_LANGUAGE_AVAILABLE, mon);
        editor.apply();
    }

    public void setShanLanguageAvailable(boolean shan) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHAN_LANGUAGE_AVAILABLE, shan);
        editor.apply();
    }

    public boolean getShanLanguageAvailable(){
        return preferences.getBoolean(SHAN_LANGUAGE_AVAILABLE, false);
    }

    public void setRakhineLanguageAvailable(boolean rakhine) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(RAKHINE_LANGUAGE_AVAILABLE, rakhine);
        editor.apply();
    }

    public boolean getRakhineLanguageAvailable(){
        return preferences.getBoolean(RAKHINE_LANGUAGE_AVAILABLE, false);
    }

    public void setKachinLanguageAvailable(boolean kachin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KACHIN_LANGUAGE_AVAILABLE, kachin);
        editor.apply();
    }

    public boolean getKachinLanguageAvailable(){
        return preferences.getBoolean(KACHIN_LANGUAGE_AVAILABLE, false);
    }

    public void setChinLanguageAvailable(boolean chin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CHIN_LANGUAGE_AVAILABLE, chin);
        editor.apply();
    }

    public boolean getChinLanguageAvailable(){
        return preferences.getBoolean(CHIN_LANGUAGE_AVAILABLE, false);
    }

    public void setKayahLanguageAvailable(boolean kayah) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KAYAH_LANGUAGE_AVAILABLE, kayah);
        editor.apply();
    }

    public boolean getKayahLanguageAvailable(){
        return preferences.getBoolean(KAYAH_LANGUAGE_AVAILABLE, false);
    }

    public void setTaaungLanguageAvailable(boolean taaung) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(TAAUNG_LANGUAGE_AVAILABLE, taaung);
        editor.apply();
    }

    public boolean getTaaungLanguageAvailable(){
        return preferences.getBoolean(TAAUNG_LANGUAGE_AVAILABLE, false);
    }
}
