/*
 * Two refresh choices: leave cached data as is, or update it.
 */
package com.amazon.gallery.framework.cache;

public enum DataRefreshType {
    NONE,
    UPDATE_CACHED_DATA
}
