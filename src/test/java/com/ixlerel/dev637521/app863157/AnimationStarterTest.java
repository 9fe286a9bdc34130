/*
 * Runs AnimationStarter directly, without posting it, on two fresh views that share one fade
 * animation.
 */
package com.ixlerel.dev637521.app863157;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationStarterTest {

    @Test
    public void startsOnAShownViewButNotOnAGoneOne() {
        Animation fade = new AlphaAnimation(0f, 1f);
        View shown = new View(RuntimeEnvironment.getApplication());
        // A new View is VISIBLE, so running the starter must attach this very animation object.
        new AnimationStarter(shown, fade).run();
        assertSame(fade, shown.getAnimation());

        View gone = new View(RuntimeEnvironment.getApplication());
        gone.setVisibility(View.GONE);
        // The same animation is reused here, and the GONE view must end with none attached.
        new AnimationStarter(gone, fade).run();
        assertNull(gone.getAnimation());
    }

}
