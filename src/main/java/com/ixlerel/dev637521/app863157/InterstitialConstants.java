/*
 * Holds the request code the interstitial helpers share; InterstitialHelpersTest expects both
 * helpers to report it.
 */
package com.ixlerel.dev637521.app863157;

final class InterstitialConstants {

    /**
     * The request code of an interstitial whose helper names none of its own.
     */
    static final int DEFAULT_REQUEST_CODE = 100;

}
