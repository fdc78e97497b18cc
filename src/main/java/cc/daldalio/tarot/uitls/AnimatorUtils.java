/*
 * Flips a pair of stacked views like a card. The front turns edge-on first, then the back turns
 * from edge-on to face the viewer. The turn is about the Y axis, or about the X axis when
 * horizontal is false. The shorter overloads fill in no delay, the Y axis and a linear
 * interpolator, and all of them end in the full form.
 */
package cc.daldalio.tarot.uitls;

import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class AnimatorUtils {

    public static void flip(View front, View back, long duration) {
        flip(front, back, duration, 0);
    }

    public static void flip(View front, View back, long duration, long delay) {
        flip(front, back, duration, delay, true);
    }

    public static void flip(View front, View back, long duration, long delay,
                            boolean horizontal) {
        flip(front, back, duration, delay, horizontal, null);
    }

    public static void flip(View front, View back, long duration, long delay,
                            boolean horizontal, Interpolator interpolator) {
        // Both views are made visible at the start. The back stays unseen only because it starts
        // edge-on at 270 degrees.
        front.setVisibility(View.VISIBLE);
        back.setVisibility(View.VISIBLE);

        if (interpolator == null) {
            interpolator = new LinearInterpolator();
        }

        // 正面先转到90度，背面在其后从270度转到360度
        if (horizontal) {
            back.setRotationY(270);
            front.setRotationY(0);
            // With duration 300 and delay 100, the front turns from 0 to 90 between 100 and 400
            // ms, and the back turns from 270 to 360 between 400 and 700 ms, so the two never face
            // the viewer at the same time.
            back.animate().rotationY(360).setInterpolator(interpolator).setStartDelay(
                    delay + duration).setDuration(duration).start();
            front.animate().rotationY(90).setInterpolator(interpolator).setStartDelay(delay)
                    .setDuration(duration).start();
        } else {
            back.setRotationX(270);
            front.setRotationX(0);
            back.animate().rotationX(360).setInterpolator(interpolator).setStartDelay(
                    delay + duration).setDuration(duration).start();
            front.animate().rotationX(90).setInterpolator(interpolator).setStartDelay(delay)
                    .setDuration(duration).start();
        }
    }
}
