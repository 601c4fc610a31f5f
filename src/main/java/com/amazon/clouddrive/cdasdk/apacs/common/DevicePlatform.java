/*
 * Device platforms a request can name; APSCallUtil fills in the one from ClientConfig when a
 * request has none.
 */
package com.amazon.clouddrive.cdasdk.apacs.common;

public enum DevicePlatform {
    ANDROID,
    FIRE_TV,
    FIRE_TABLET,
    IOS,
    WEB
}
