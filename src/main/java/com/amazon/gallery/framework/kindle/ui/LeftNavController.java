/*
 * Declares a single callback that opens the left navigation.
 */
package com.amazon.gallery.framework.kindle.ui;

public interface LeftNavController {

    void openLeftNav();
}
