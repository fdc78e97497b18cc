package cc.daldalio.tarot.wishpool;

import android.view.animation.Interpolator;

/**
 * Interpolator that scales progress linearly by FACTOR. Input 0.5 gives 0.6 and the final 1.0
 * gives 1.2, so the animated value ends past its target.
 */
public class CoinTransitionInterpolator implements Interpolator {
    private final float FACTOR = 1.2f;
    private final float MAX_VALUE = 1.1f;

    @Override
    public float getInterpolation(float input) {
        return FACTOR * input;
    }
}
