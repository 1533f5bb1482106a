package com.zenveren.mayonline.myan.app.helper;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

/**
 * Class to get response according to screen diagonal inch
 */
public class RVSpanCountHelper {
    /**
     * Method call to get same reading view dimension in diagonal screen view
     *
     * return 2 (diagonal inch < 7)
     * return 3 (diagonal inch = 7)
     * return 4 (diagonal inch > 7)
     *
     * @param windowManager WindowManager
     * @return span count
     */
    public static int getSpanCount(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager
                .getDefaultDisplay()
                .getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;

        double widthDpi = metrics.xdpi;
        double heightDpi = metrics.ydpi;

        // Pixels divided by physical dots per inch gives inches per side, e.g. 1080 px at 420 dpi
        // is about 2.57 in.
        double width = widthPixels/widthDpi;
        double height = heightPixels/heightDpi;
        double diagonalInches = Math.sqrt(
                Math.pow(width, 2)
                        + Math.pow(height, 2));

        Log.d("WPA", "screenDiagonalInches: " + diagonalInches);
        // The cast truncates, so 6.9 in gives 2 columns and anything from 7.0 up to just under 8.0
        // gives 3.
        if ((int)diagonalInches < 7) {
            return 2;
        } else if ((int)diagonalInches == 7) {
            return 3;
        }
        return 4;
    }

}
