/*
 * Keeps one value, fraction, between 0 and 1. setChecked moves it toward the new state, either at
 * once or through an animator, and onDraw turns it into the fill radius and the drawn length of
 * the tick. checked changes at once, while fraction follows over 300 ms. The tick path is built in
 * onSizeChanged, so it matches the view only after layout.
 */
package com.zenveren.mayonline.myan.app.customui.smoothCheckBox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round check box. Checking fills the circle with the theme's accent colour from the centre out
 * and then draws a white tick; unchecking runs the same steps backwards. A tap toggles it with the
 * animation unless the owner sets its own click listener.
 */
public class SmoothCheckBox extends View {

    private static final int DEFAULT_SIZE_DP = 25;
    private static final long ANIM_DURATION = 300L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tickPath = new Path();
    private final Path tickSegment = new Path();
    private final PathMeasure tickMeasure = new PathMeasure();

    private boolean checked;
    // 0 = unchecked, 1 = checked; the first half fills the circle, the second half draws the tick.
    private float fraction;
    private ValueAnimator animator;

    public SmoothCheckBox(Context context) {
        this(context, null);
    }

    public SmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        // The red is used only when the theme defines no colorAccent.
        fillPaint.setColor(a.getColor(0, Color.parseColor("#FB4846")));
        a.recycle();

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(density);
        ringPaint.setColor(Color.parseColor("#DFDFDF"));

        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeCap(Paint.Cap.ROUND);
        tickPaint.setStrokeWidth(2 * density);
        tickPaint.setColor(Color.WHITE);

        // Registered here, so an owner's own setOnClickListener replaces this toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked, true);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * checked is set before any animation, so isChecked reports the new state while the drawing
     * still catches up.
     */
    public void setChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animator != null) {
            // Cancelling first stops an earlier animator from writing fraction alongside the new
            // one.
            animator.cancel();
        }
        float target = checked ? 1f : 0f;
        if (animate) {
            // Starting from the current fraction lets a toggle in mid-animation reverse from where
            // it is; the duration stays 300 ms however short the remaining distance.
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(ANIM_DURATION);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    fraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The tick sits in the centred square of the smaller side at fixed fractions of it; on a
        // 50 by 50 view it runs from (14, 26) to (22, 33.5) to (36.5, 18.5).
        float size = Math.min(w, h);
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        tickPath.reset();
        tickPath.moveTo(left + size * 0.28f, top + size * 0.52f);
        tickPath.lineTo(left + size * 0.44f, top + size * 0.67f);
        tickPath.lineTo(left + size * 0.73f, top + size * 0.37f);
        // forceClosed false measures only the two strokes, so getLength in onDraw is the tick's
        // drawn length.
        tickMeasure.setPath(tickPath, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the ring stays inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();

        canvas.drawCircle(cx, cy, radius, ringPaint);

        // Fraction 0.25 gives fill 0.5 and no tick; fraction 0.75 gives a full circle and tick
        // 0.5, half of the tick's length.
        float fill = Math.min(1f, fraction * 2f);
        if (fill > 0f) {
            canvas.drawCircle(cx, cy, radius * fill, fillPaint);
        }

        float tick = Math.max(0f, fraction * 2f - 1f);
        if (tick > 0f) {
            tickSegment.reset();
            // Segments always start at the path's first point, so the tick grows from its left
            // end; true begins the segment with a move to that point.
            tickMeasure.getSegment(0, tickMeasure.getLength() * tick, tickSegment, true);
            canvas.drawPath(tickSegment, tickPaint);
        }
    }
}
