/*
 * Stand-in for the MMText library's Rabbit converter (mm.technomation.mmtext), written for this
 * project, with only the members the app calls. The conversion is ICU's Myanmar transliteration
 * (com.ibm.icu:icu4j).
 */
package mm.technomation.mmtext;

import com.ibm.icu.text.Transliterator;

public class Rabbit {

    private static Transliterator unicodeToZawgyi;
    private static Transliterator zawgyiToUnicode;

    /** Myanmar Unicode to Zawgyi encoding; other characters are kept. */
    public static synchronized String uni2zg(String unicode) {
        if (unicodeToZawgyi == null) {
            unicodeToZawgyi = Transliterator.getInstance("my-Zawgyi");
        }
        return unicodeToZawgyi.transliterate(unicode);
    }

    /** Zawgyi encoding to Myanmar Unicode; other characters are kept. */
    public static synchronized String zg2uni(String zawgyi) {
        if (zawgyiToUnicode == null) {
            zawgyiToUnicode = Transliterator.getInstance("Zawgyi-my");
        }
        return zawgyiToUnicode.transliterate(zawgyi);
    }
}
