package com.zenveren.mayonline.myan.app.customui;

import android.view.animation.Interpolator;

/**
 * Damped bounce: the value overshoots 1 and settles on it, following -e^(-t/amplitude) * cos(frequency * t) + 1.
 * A smaller amplitude dies out sooner; a higher frequency bounces more often. With (0.2, 20) the
 * first overshoot is at t = pi/20 (about 0.16), where the value is about 1.46.
 */
public class BounceInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public BounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
