/*
 * Recolours an EditText through one call to applyColor, which wraps every failure (a missing
 * private field, a null drawable, a denied access) in EditTextTintError. Each drawable goes
 * through tint before it is set back. getIntField reads resource ids from TextView, and setField
 * writes drawables into the editor object that TextView holds. The underline tint comes last, so
 * it is skipped whenever an earlier step throws.
 */
package com.zenveren.mayonline.myan.app.customui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import java.lang.reflect.Field;

/**
 * Tints an EditText's cursor, its selection handles (the "bubbles") and its underline with one
 * colour. From API 29 this goes through TextView's public setters; below it the drawables are
 * loaded from the activity and written into TextView's private editor fields.
 */
public class EditTextTint {

    /**
     * Thrown when the cursor or handle drawables cannot be read or replaced. Callers log it and
     * keep the field's default look.
     */
    public static class EditTextTintError extends Exception {
        public EditTextTintError(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Read in pairs by index: the resource id in HANDLE_RES_FIELDS[i] of TextView gives the
     * drawable stored under HANDLE_DRAWABLE_FIELDS[i] of the editor, so both arrays must keep the
     * same length and order.
     */
    private static final String[] HANDLE_RES_FIELDS = {
            "mTextSelectHandleLeftRes", "mTextSelectHandleRightRes", "mTextSelectHandleRes"};
    private static final String[] HANDLE_DRAWABLE_FIELDS = {
            "mSelectHandleLeft", "mSelectHandleRight", "mSelectHandleCenter"};

    public static void applyColor(EditText editText, @ColorInt int color, Activity activity) throws EditTextTintError {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The getters return the view's current drawables, so their shapes are kept and
                // only the colour changes; a null drawable makes tint throw, which surfaces as
                // EditTextTintError.
                editText.setTextCursorDrawable(tint(editText.getTextCursorDrawable(), color));
                editText.setTextSelectHandleLeft(tint(editText.getTextSelectHandleLeft(), color));
                editText.setTextSelectHandleRight(tint(editText.getTextSelectHandleRight(), color));
                editText.setTextSelectHandle(tint(editText.getTextSelectHandle(), color));
            } else {
                // Looked up on TextView.class because getDeclaredField only sees fields declared
                // by that exact class, not those inherited by EditText.
                Field editorField = TextView.class.getDeclaredField("mEditor");
                editorField.setAccessible(true);
                Object editor = editorField.get(editText);
                Class<?> editorClass = editor.getClass();

                // Below API 29 the cursor is rebuilt from its resource id and loaded through the
                // activity, so the drawable resolves against the activity's theme.
                Drawable cursor = tint(ContextCompat.getDrawable(activity, getIntField(editText, "mCursorDrawableRes")), color);
                // API 28 keeps a single cursor drawable; older editors keep an array of two, and
                // both slots get the same tinted object.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    setField(editorClass, editor, "mDrawableForCursor", cursor);
                } else {
                    setField(editorClass, editor, "mCursorDrawable", new Drawable[]{cursor, cursor});
                }

                for (int i = 0; i < HANDLE_RES_FIELDS.length; i++) {
                    Drawable handle = ContextCompat.getDrawable(activity, getIntField(editText, HANDLE_RES_FIELDS[i]));
                    setField(editorClass, editor, HANDLE_DRAWABLE_FIELDS[i], tint(handle, color));
                }
            }
            // The background tint recolours the underline on every API level.
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
        } catch (Exception e) {
            throw new EditTextTintError("Unable to tint the EditText", e);
        }
    }

    /**
     * mutate gives the drawable its own state, so the filter does not spread to other drawables
     * loaded from the same resource; SRC_IN keeps the drawable's alpha and replaces its colour.
     */
    private static Drawable tint(Drawable drawable, @ColorInt int color) {
        Drawable tinted = drawable.mutate();
        tinted.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return tinted;
    }

    /**
     * A name that TextView does not declare throws NoSuchFieldException, which applyColor wraps.
     */
    private static int getIntField(TextView textView, String name) throws Exception {
        Field field = TextView.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(textView);
    }

    private static void setField(Class<?> editorClass, Object editor, String name, Object value) throws Exception {
        Field field = editorClass.getDeclaredField(name);
        field.setAccessible(true);
        field.set(editor, value);
    }
}
