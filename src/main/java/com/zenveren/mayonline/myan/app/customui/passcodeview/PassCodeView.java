/*
 * Keeps the typed digits in code and the pad cell under the finger in pressedKey. onTouchEvent
 * maps touches to cells through keyAt, and onKey edits code and compares it with localPassCode
 * once it reaches passCodeLength. Each change calls invalidate, and onDraw redraws the slots and
 * the pad from these fields, laid out from the current view size with the top 80dp kept for the
 * slots.
 */
package com.zenveren.mayonline.myan.app.customui.passcodeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pass code entry drawn in one view: a row of passCodeLength slots on top (filled as digits are
 * typed) and a number pad below (1-9, then 0 and a delete key). When the last slot is filled the
 * code is compared with the local pass code: a match calls onSuccess(code), anything else
 * (including no local pass code) calls onFail and empties the slots for a new try.
 */
public class PassCodeView extends View {

    /**
     * onFail gets no argument, and by the time it runs the slots are already empty.
     */
    public interface PassCodeViewListener {
        void onSuccess(String code);

        void onFail();
    }

    // Pad keys row by row; "" is the empty cell left of 0, DELETE removes the last digit.
    private static final String DELETE = "del";
    /**
     * Cell i sits in column i % 3 and row i / 3, so the index keyAt returns points straight into
     * this array; it holds exactly COLUMNS * ROWS entries.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
    private static final int COLUMNS = 3;
    private static final int ROWS = 4;

    private final float density;
    private final Paint keyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pressedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slotEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slotFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int passCodeLength = 4;
    /**
     * Null until set; a typed string never equals null, so every full entry then fails.
     */
    private String localPassCode;
    private PassCodeViewListener listener;
    private final StringBuilder code = new StringBuilder();
    /**
     * Cell index taken at ACTION_DOWN, or -1; it draws the press highlight and requires the
     * release to land on the same cell.
     */
    private int pressedKey = -1;

    public PassCodeView(Context context) {
        this(context, null);
    }

    public PassCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        // Colours come from the context's theme, with dark grey where an attribute is not set.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary, android.R.attr.colorAccent});
        int textColor = a.getColor(0, Color.DKGRAY);
        int accentColor = a.getColor(1, Color.DKGRAY);
        a.recycle();

        keyTextPaint.setColor(textColor);
        keyTextPaint.setTextSize(28 * density);
        keyTextPaint.setTextAlign(Paint.Align.CENTER);

        pressedPaint.setColor(textColor);
        // 0x22 of 255, so the press highlight is a faint version of the text colour.
        pressedPaint.setAlpha(0x22);

        slotEmptyPaint.setStyle(Paint.Style.STROKE);
        slotEmptyPaint.setStrokeWidth(1.5f * density);
        slotEmptyPaint.setColor(textColor);

        slotFilledPaint.setColor(accentColor);

        deletePaint.setStyle(Paint.Style.STROKE);
        deletePaint.setStrokeWidth(2 * density);
        deletePaint.setStrokeCap(Paint.Cap.ROUND);
        deletePaint.setColor(textColor);
    }

    /**
     * Digits already typed are discarded, so an entry never mixes two lengths; returning this
     * allows chained setters.
     */
    public PassCodeView setPassCodeLength(int passCodeLength) {
        this.passCodeLength = passCodeLength;
        code.setLength(0);
        invalidate();
        return this;
    }

    public PassCodeView setLocalPassCode(String localPassCode) {
        this.localPassCode = localPassCode;
        return this;
    }

    public void setListener(PassCodeViewListener listener) {
        this.listener = listener;
    }

    private void onKey(String key) {
        if (key.isEmpty()) {
            return;
        }
        if (key.equals(DELETE)) {
            // Delete on an empty entry does nothing.
            if (code.length() > 0) {
                code.deleteCharAt(code.length() - 1);
            }
        } else if (code.length() < passCodeLength) {
            code.append(key);
            if (code.length() == passCodeLength) {
                String entered = code.toString();
                if (entered.equals(localPassCode)) {
                    listener.onSuccess(entered);
                } else {
                    // Cleared before onFail, so the listener already sees empty slots.
                    code.setLength(0);
                    listener.onFail();
                }
            }
        }
        invalidate();
    }

    private float slotAreaHeight() {
        return 80 * density;
    }

    /**
     * Returns the KEYS index under (x, y), or -1 in the slot area or outside the view. On a 300 by
     * 368 view at density 1, top is 80 and each cell is 100 by 72, so (150, 200) gives column 1,
     * row 1, index 4, the key 5.
     */
    private int keyAt(float x, float y) {
        float top = slotAreaHeight();
        if (y < top || x < 0 || x >= getWidth() || y >= getHeight()) {
            return -1;
        }
        int column = (int) (x / (getWidth() / (float) COLUMNS));
        int row = (int) ((y - top) / ((getHeight() - top) / ROWS));
        return row * COLUMNS + column;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedKey = keyAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                int key = keyAt(event.getX(), event.getY());
                // Index 9, the blank cell, passes this check and is dropped by onKey's empty test.
                if (key != -1 && key == pressedKey) {
                    onKey(KEYS[key]);
                }
                pressedKey = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                pressedKey = -1;
                break;
        }
        invalidate();
        // Returning true for ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size only; resolveSize keeps it unless the parent's spec fixes or caps the
        // size.
        int width = Math.round(300 * density);
        int height = Math.round(slotAreaHeight() + ROWS * 72 * density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Slots, centred in the top area.
        float slotRadius = 8 * density;
        float slotGap = 24 * density;
        // With length 4 at density 1 this is 4 * 16 + 3 * 24 = 136 px, so on a 300 px view the
        // first centre is at 82 + 8 = 90.
        float rowWidth = passCodeLength * 2 * slotRadius + (passCodeLength - 1) * slotGap;
        float slotX = (getWidth() - rowWidth) / 2f + slotRadius;
        float slotY = slotAreaHeight() / 2f;
        for (int i = 0; i < passCodeLength; i++) {
            // Slots with an index below the number of typed digits are filled.
            canvas.drawCircle(slotX, slotY, slotRadius, i < code.length() ? slotFilledPaint : slotEmptyPaint);
            slotX += 2 * slotRadius + slotGap;
        }

        // Number pad.
        float keyWidth = getWidth() / (float) COLUMNS;
        float keyHeight = (getHeight() - slotAreaHeight()) / ROWS;
        for (int i = 0; i < KEYS.length; i++) {
            String key = KEYS[i];
            if (key.isEmpty()) {
                continue;
            }
            float cx = (i % COLUMNS + 0.5f) * keyWidth;
            float cy = slotAreaHeight() + (i / COLUMNS + 0.5f) * keyHeight;
            if (i == pressedKey) {
                // The highlight radius is 0.8 of half the smaller cell side, so it stays inside
                // its cell.
                canvas.drawCircle(cx, cy, Math.min(keyWidth, keyHeight) / 2f * 0.8f, pressedPaint);
            }
            if (key.equals(DELETE)) {
                // A left arrow.
                float r = 12 * density;
                canvas.drawLine(cx - r, cy, cx + r, cy, deletePaint);
                // The two short strokes form the arrow head at the left end.
                canvas.drawLine(cx - r, cy, cx - r / 2f, cy - r / 2f, deletePaint);
                canvas.drawLine(cx - r, cy, cx - r / 2f, cy + r / 2f, deletePaint);
            } else {
                // Subtracting half of descent plus ascent (ascent is negative) centres the glyph
                // vertically on cy.
                canvas.drawText(key, cx, cy - (keyTextPaint.descent() + keyTextPaint.ascent()) / 2f, keyTextPaint);
            }
        }
    }
}
