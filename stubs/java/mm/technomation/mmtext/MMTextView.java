/*
 * Stand-in for the MMText library's MMTextView (mm.technomation.mmtext), written for this project,
 * with only the members the app calls.
 */
package mm.technomation.mmtext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MMTextView extends AppCompatTextView {

    public MMTextView(Context context) {
        super(context);
    }

    public MMTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows Unicode text in the form the device font renders (see mmtext.processText). */
    public void setMyanmarText(String text) {
        mmtext.show(this, mmtext.processText(text, 1, true, true));
    }

    /** The shown text back in Unicode, without the syllable breaks added for display. */
    public CharSequence getMyanmarText() {
        return mmtext.toUnicode(getText());
    }
}
