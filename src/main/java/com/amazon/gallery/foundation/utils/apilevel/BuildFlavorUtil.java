package com.amazon.gallery.foundation.utils.apilevel;

/**
 * Injectable view of the build flavor, so that its users can be given another one in tests.
 */
public interface BuildFlavorUtil {
    boolean isAosp();
}
