package com.zenveren.mayonline.myan.app.helper;

import android.view.View;
import android.view.animation.CycleInterpolator;

/**
 * Press feedback for buttons: the view shrinks to the given scale and springs back to its normal
 * size. Only the animation runs here; callers that want the action after it post the action
 * themselves with the same delay.
 */
public class ElasticActionHelper {

    /**
     * A half cycle of CycleInterpolator goes 0 -> 1 -> 0, so the scale moves from 1 to scaleX and
     * scaleY and back to 1 within duration milliseconds. For example 400, 0.65f, 0.65f shrinks the
     * view to 65% at 200 ms and restores it at 400 ms.
     */
    public static void doAction(View view, int duration, float scaleX, float scaleY) {
        view.animate()
                .setDuration(duration)
                .scaleX(scaleX)
                .scaleY(scaleY)
                .setInterpolator(new CycleInterpolator(0.5f))
                .start();
    }
}
