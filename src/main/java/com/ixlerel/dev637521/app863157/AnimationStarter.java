package com.ixlerel.dev637521.app863157;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Class AnimationStarter starts an animation on a view via Runnable
 */

final class AnimationStarter implements Runnable {

    /**
     * Held weakly so a queued starter doesn't keep the view alive; once it is collected, run()
     * does nothing.
     */
    private final WeakReference<View> viewRef;
    private final Animation animation;

    public AnimationStarter(View view, Animation animation) {
        this.viewRef = new WeakReference<>(view);
        this.animation = animation;
    }

    @Override
    public final void run() {
        final View view = viewRef.get();
        boolean canStart = view != null && animation != null;
        // don't start animation if view is gone
        if (canStart && view.getVisibility() != View.GONE) {
            view.startAnimation(animation);
        }
    }

}
