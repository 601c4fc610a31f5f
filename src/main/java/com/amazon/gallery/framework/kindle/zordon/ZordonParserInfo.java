/*
 * Runtime flags the deep-link parser reads when it picks a slideshow fallback.
 */
package com.amazon.gallery.framework.kindle.zordon;

public interface ZordonParserInfo {

    boolean resumedActivitySupportsContextualSlideshow();

    boolean enhancedSearchEnabled();

}
