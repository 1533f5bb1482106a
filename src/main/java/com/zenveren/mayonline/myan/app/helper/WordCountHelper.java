/*
 * Shortens text to its first ten words followed by "...", counting a word break at each regular or
 * non-breaking space.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.text.TextUtils;

public class WordCountHelper {
    public static String getWordByCount10Space(String text) {
        int wordCount = 0;
        if (!TextUtils.isEmpty(text)) {
            // The loop stops before the last character, so a space in the final position is never
            // counted.
            for (int i = 0; i < text.length() - 1; i++) {
                if (text.charAt(i) == ' ' || text.charAt(i) == '\u00A0') {
                    // wordCount 9 means this is the tenth separator, so the text before it holds
                    // ten words. "a b c d e f g h i j k" becomes "a b c d e f g h i j...".
                    // Consecutive spaces each count as a separator.
                    if (wordCount == 9) {
                        text = text.substring(0, i) + "...";
                        return text;
                    } else {
                        wordCount++;
                    }
                }
            }
        } else {
            // Null or empty input returns "".
            return "";
        }

        return text;
    }
}
