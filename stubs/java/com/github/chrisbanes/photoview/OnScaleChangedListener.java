/*
 * Stand-in for PhotoView's OnScaleChangedListener (com.github.chrisbanes.photoview), written for
 * this project, with only the members the app calls.
 */
package com.github.chrisbanes.photoview;

public interface OnScaleChangedListener {

    /**
     * Called for each step of a pinch, before it is applied.
     *
     * @param scaleFactor step factor of this callback (1.25 = 25% larger than just before)
     * @param focusX      focus of the pinch in view coordinates
     * @param focusY      focus of the pinch in view coordinates
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
