/*
 * Contract for checking whether a contextual slideshow can run, and for starting it.
 */
package com.amazon.gallery.framework.slideshow;

public interface ContextualSlideshowHandler {

    public boolean contextualSlideshowIsValid();

    public void startContextualSlideshow();

}
