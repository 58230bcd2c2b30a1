package app.heart.rate.base.util;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations.
 */
public class AnimUtil {

    /** Slides the view vertically from one translationY to another. */
    public static void translateY(View view, long duration, float from, float to) {
        // Each call starts a new animator, and one already running on the same view is not
        // cancelled.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to);
        // Duration in milliseconds.
        animator.setDuration(duration);
        animator.start();
    }
}
