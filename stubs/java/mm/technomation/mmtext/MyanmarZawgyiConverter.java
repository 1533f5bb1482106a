/*
 * Stand-in for the MMText library's MyanmarZawgyiConverter (mm.technomation.mmtext), written for
 * this project, with only the members the app calls. Detection is Google's Zawgyi detector
 * (com.google.myanmartools:myanmar-tools).
 */
package mm.technomation.mmtext;

import com.google.myanmartools.ZawgyiDetector;

public class MyanmarZawgyiConverter {

    private static ZawgyiDetector detector;

    /**
     * True when the text is most likely Zawgyi: probability above 0.95, the cut-off myanmar-tools
     * suggests. Text without Myanmar characters scores negative infinity and so is not Zawgyi.
     */
    public static synchronized boolean isZawgyiEncoded(String text) {
        if (detector == null) {
            detector = new ZawgyiDetector();
        }
        return detector.getZawgyiProbability(text) > 0.95;
    }
}
