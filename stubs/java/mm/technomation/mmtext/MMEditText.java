/*
 * Stand-in for the MMText library's MMEditText (mm.technomation.mmtext), written for this project,
 * with only the members the app calls.
 */
package mm.technomation.mmtext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MMEditText extends AppCompatEditText {

    public MMEditText(Context context) {
        super(context);
    }

    public MMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows a Unicode hint in the form the device font renders (see mmtext.processText). */
    public void setMyanmarHint(String hint) {
        setHint(mmtext.processText(hint, 1, true, true));
    }
}
