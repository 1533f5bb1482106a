/*
 * Holds date patterns as per-instance SimpleDateFormat fields, all with Locale.US so month names
 * and AM/PM stay English, plus a helper that turns server timestamps into the space-separated
 * form.
 */
package com.zenveren.mayonline.myan.app.helper;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class MyDateFormat {
    public SimpleDateFormat DATE_FORMAT_YMD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public SimpleDateFormat DATE_FORMAT_YMD_TEXT = new SimpleDateFormat("dd MMMM, yyyy", Locale.US);
    public SimpleDateFormat DATE_FORMAT_YMD_HM_A_TEXT = new SimpleDateFormat("dd MMMM, yyyy hh:mm a", Locale.US);
    public SimpleDateFormat DATE_FORMAT_YMD_HMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public SimpleDateFormat DATE_FORMAT_DMY = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    public SimpleDateFormat DATE_FORMAT_NOTIFICATION = new SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.US);

    public String removeTFromServerDate(String input) {
        // Replaces every T, so a yyyy-MM-ddTHH:mm:ss value becomes text that DATE_FORMAT_YMD_HMS
        // can parse.
        return input.replace("T", " ");
    }
}
