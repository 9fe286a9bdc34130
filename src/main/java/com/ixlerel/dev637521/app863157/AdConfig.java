/*
 * Names the ad placements a screen can ask for; CONTENT is the only one, and AdLoader.loadAd takes
 * it as its third argument.
 */
package com.ixlerel.dev637521.app863157;

/**
 * Where on a screen an ad goes.
 */
final class AdConfig {

    enum Placement {
        CONTENT
    }

}
