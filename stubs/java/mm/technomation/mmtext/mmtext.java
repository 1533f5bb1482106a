/*
 * Stand-in for the MMText library (mm.technomation.mmtext), written for this project, with only
 * the members the app calls. The library's own embedded font is not available, so text is shown
 * with the device font: it is converted to Zawgyi on devices whose font renders Zawgyi and left
 * in Unicode elsewhere.
 */
package mm.technomation.mmtext;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

public class mmtext {

    /** Encoding of the text handed in: 0 = Zawgyi, 1 = Unicode (the value every caller passes). */
    private static final int TEXT_ZAWGYI = 0;

    private static final char SYLLABLE_BREAK = '\u200B';

    /**
     * A syllable starts at a Myanmar consonant or independent vowel that follows another Myanmar
     * character, is not stacked under the previous one (U+1039) and carries no asat (U+103A) or
     * stacker of its own. A zero width space there gives the line breaker a wrap point; a break
     * already present is not doubled, because U+200B lies outside the lookbehind.
     */
    private static final Pattern SYLLABLE_START = Pattern.compile(
            "(?<=[\\u1000-\\u109F&&[^\\u1039]])(?=[\\u1000-\\u102A\\u103F](?![\\u103A\\u1039]))");

    /** Text each view was last given by prepareView or setMyanmarText, so it is not converted twice. */
    private static final Map<TextView, String> shownText = new WeakHashMap<>();

    private static Boolean zawgyiDevice;

    /**
     * Replaces the text of a TextView (buttons, switches, chips and radio buttons included) with the
     * form the device font shows. Other views are left alone. samsungSafe is accepted but has no
     * effect: it shifted code points for the library's embedded font, which the stand-in does not use.
     */
    public static void prepareView(Context context, View view, int textType, boolean samsungSafe,
                                   boolean syllableBreak) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString();
            if (!text.equals(shownText.get(textView))) {
                show(textView, processText(text, textType, samsungSafe, syllableBreak));
            }
        }
    }

    /** prepareView for every TextView inside the group, at any depth. */
    public static void prepareViewGroup(Context context, ViewGroup viewGroup, int textType,
                                        boolean samsungSafe, boolean syllableBreak) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                prepareViewGroup(context, (ViewGroup) child, textType, samsungSafe, syllableBreak);
            } else {
                prepareView(context, child, textType, samsungSafe, syllableBreak);
            }
        }
    }

    /**
     * Returns the text as the device font shows it: brought to Unicode when textType says Zawgyi,
     * split into syllables with zero width spaces when syllableBreak is set, and converted to Zawgyi
     * on a Zawgyi device. Latin text passes through unchanged.
     */
    public static String processText(String text, int textType, boolean samsungSafe,
                                     boolean syllableBreak) {
        if (textType == TEXT_ZAWGYI) {
            text = Rabbit.zg2uni(text);
        }
        if (syllableBreak) {
            text = SYLLABLE_START.matcher(text).replaceAll(String.valueOf(SYLLABLE_BREAK));
        }
        if (isZawgyiDevice()) {
            text = Rabbit.uni2zg(text);
        }
        return text;
    }

    static void show(TextView textView, String displayText) {
        textView.setText(displayText);
        shownText.put(textView, displayText);
    }

    /** Undoes processText for a Unicode source: drops the syllable breaks and returns Unicode. */
    static String toUnicode(CharSequence displayText) {
        String text = displayText.toString().replace(String.valueOf(SYLLABLE_BREAK), "");
        return isZawgyiDevice() ? Rabbit.zg2uni(text) : text;
    }

    /**
     * Same test as the app's MyanmarTextHelper: a font that shapes Unicode stacks the second
     * consonant of U+1000 U+1039 U+1000 under the first, so both strings measure the same width.
     * Any difference means the device font is Zawgyi. Measured once per process.
     */
    static boolean isZawgyiDevice() {
        if (zawgyiDevice == null) {
            Paint paint = new Paint();
            zawgyiDevice = paint.measureText("\u1000") != paint.measureText("\u1000\u1039\u1000");
        }
        return zawgyiDevice;
    }
}
