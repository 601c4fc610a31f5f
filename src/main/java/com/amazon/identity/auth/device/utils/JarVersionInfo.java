/*
 * Holds one build version number as a constant in a class that cannot be instantiated.
 */
package com.amazon.identity.auth.device.utils;

final class JarVersionInfo {
    public static final int JAR_BUILD_VERSION = 130010310;

    private JarVersionInfo() {
    }
}
