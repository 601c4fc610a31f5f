/*
 * Holds the shared setup for single-view slideshow fragments: setupFragment stores the slideshow
 * context and view factory, and the subclass factory methods call it immediately after
 * construction.
 */
package com.amazon.gallery.framework.kindle.fragment.slideshow;

import com.amazon.gallery.framework.gallery.widget.SlideshowViewFactory;
import com.amazon.gallery.framework.slideshow.SlideshowContext;

public abstract class SingleViewSlideshowFragment extends SlideshowFragment {
    public void setupFragment(SlideshowContext slideshowContext, SlideshowViewFactory slideshowViewFactory) {
        setSlideshowContext(slideshowContext);
        setSlideshowViewFactory(slideshowViewFactory);
    }
}
