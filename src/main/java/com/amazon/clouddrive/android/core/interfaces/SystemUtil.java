/*
 * A source of the current time in milliseconds that callers can supply.
 */
package com.amazon.clouddrive.android.core.interfaces;

public interface SystemUtil {
    long currentTimeMillis();
}
