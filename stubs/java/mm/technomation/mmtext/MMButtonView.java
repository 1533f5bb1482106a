/*
 * Stand-in for the MMText library's MMButtonView (mm.technomation.mmtext), written for this
 * project, with only the members the app calls.
 */
package mm.technomation.mmtext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class MMButtonView extends AppCompatButton {

    public MMButtonView(Context context) {
        super(context);
    }

    public MMButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MMButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows Unicode text in the form the device font renders (see mmtext.processText). */
    public void setMyanmarText(String text) {
        mmtext.show(this, mmtext.processText(text, 1, true, true));
    }
}
