package com.quanerel.sgcricket.utility;

import android.view.animation.Interpolator;

/**
 * A damped elastic bounce: it overshoots 1 and settles on it, the faster the smaller the
 * amplitude, with frequency setting how often it swings.
 */
public class ElasticInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public ElasticInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
