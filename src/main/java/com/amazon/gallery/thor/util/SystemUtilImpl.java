/*
 * Implements SystemUtil with System.currentTimeMillis, offers a lazily created shared instance,
 * and checks the clock against a fixed reference.
 */
package com.amazon.gallery.thor.util;

public class SystemUtilImpl implements SystemUtil {
    public static SystemUtilImpl instance;

    @Override
    public long getNow() {
        return System.currentTimeMillis();
    }

    public boolean isCurrentTimeAccurate() {
        //reference time: Jan 1 2020 00:00 GMT
        long referenceTimeMillis = 1577836800_000L;
        // Readings at or before the reference, such as those from a clock reset to zero, count as
        // inaccurate.
        return System.currentTimeMillis() > referenceTimeMillis;
    }

    public static SystemUtilImpl getInstance() {
        if (instance == null) {
            instance = new SystemUtilImpl();
        }
        return instance;
    }
}
