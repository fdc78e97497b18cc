/*
 * Static helper that appends one animator to the end of a copy of an array.
 */
package com.solmero.android.uikit.recycleritemanim.helper;

import android.animation.Animator;
import android.support.annotation.NonNull;

public class AnimatorUtil {
    private AnimatorUtil() {
    }
    @NonNull
    public static Animator[] concatAnimators(@NonNull Animator[] sourceAnimators, @NonNull Animator targetAnimator) {
        // For example, three source animators give a four-slot array with the target at index 3.
        Animator[] result = new Animator[sourceAnimators.length + 1];
        int i = 0;
        for (Animator animator : sourceAnimators) {
            result[i] = animator;
            i++;
        }
        result[result.length - 1] = targetAnimator;
        return result;
    }
}
