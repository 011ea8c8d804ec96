// Stand-in for the Open Measurement SDK, in the partner build the ad SDK copy names (partner builds
// are published on no registry here). Nothing is measured: sessions and events only keep their state.
package com.iab.omid.library.kokteyl1.adsession.media;

/**
 * Only STANDALONE is defined here, while OMID also has PREROLL, MIDROLL and POSTROLL.
 */
public enum Position {
    STANDALONE
}
