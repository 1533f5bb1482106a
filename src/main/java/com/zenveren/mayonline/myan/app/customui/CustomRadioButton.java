package com.zenveren.mayonline.myan.app.customui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import mm.technomation.mmtext.mmtext;

/**
 * Radio button whose label can be given as Unicode Myanmar text, like MMTextView.
 */
public class CustomRadioButton extends AppCompatRadioButton {

    public CustomRadioButton(Context context) {
        super(context);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows Unicode text in the form the device font renders, as MMTextView.setMyanmarText does:
     * syllable breaks added, and converted to Zawgyi on a Zawgyi device.
     */
    public void setMyanmarText(String text) {
        setText(mmtext.processText(text, 1, true, true));
    }
}
