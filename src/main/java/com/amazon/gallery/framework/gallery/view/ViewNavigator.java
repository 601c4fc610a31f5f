package com.amazon.gallery.framework.gallery.view;

/**
 * Allows the viewer layout instances to do things like
 * navigate back while preserving encapsulation.
 */
public interface ViewNavigator {

     /**
      * Returns true if a back navigation happened.
      */
     boolean navigateBack();
}
