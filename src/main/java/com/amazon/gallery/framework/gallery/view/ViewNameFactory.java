package com.amazon.gallery.framework.gallery.view;

/**
 * Holds no members, and because the class is final it cannot be extended.
 */
public final class ViewNameFactory {
}
