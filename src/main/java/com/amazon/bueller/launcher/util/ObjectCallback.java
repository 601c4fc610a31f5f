/*
 * Callback that takes no argument despite its type parameter.
 */
package com.amazon.bueller.launcher.util;

public interface ObjectCallback<T> {
    void onCallback();
}
