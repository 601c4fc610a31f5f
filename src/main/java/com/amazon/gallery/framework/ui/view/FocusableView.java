/*
 * Contract for views that can take focus and report whether they hold it.
 */
package com.amazon.gallery.framework.ui.view;

public interface FocusableView {
    void requestFocus();

    boolean hasFocus();
}
