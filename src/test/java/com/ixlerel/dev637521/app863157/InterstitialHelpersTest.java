/*
 * Builds both interstitial helpers directly, on the plain JUnit runner, and checks each one's
 * provider name, availability, preloaded state and request code.
 */
package com.ixlerel.dev637521.app863157;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class InterstitialHelpersTest {

    @Test
    public void bothHelpersAreUnavailableAndUseTheDefaultRequestCode() {
        InterstitialHelperBase appBrain = new AppBrainInterstitialHelper();
        InterstitialHelperBase noOp = new NoOpInterstitialHelper();
        assertEquals("appbrain", appBrain.getProviderName());
        assertEquals("none", noOp.getProviderName());
        for (InterstitialHelperBase helper : new InterstitialHelperBase[] {appBrain, noOp}) {
            // Availability must be false even when a null activity is passed.
            assertFalse(helper.isAvailable(null));
            assertFalse(helper.isPreloaded());
            assertEquals(InterstitialConstants.DEFAULT_REQUEST_CODE, helper.getRequestCode());
        }
    }

}
