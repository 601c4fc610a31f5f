/*
 * Ranks log levels numerically from Debug (0) up to Off (4).
 */
package com.DraroRa.Identity.Common;

public enum SdkLogLevel {
    SdkLogLevelDebug(0),
    SdkLogLevelInfo(1),
    SdkLogLevelWarn(2),
    SdkLogLevelError(3),
    SdkLogLevelOff(4);

    private int mLogLevel = 0;

    SdkLogLevel(int level) {
        mLogLevel = level;
    }

    /**
     * A threshold shows levels at or above its own number, so Warn (2) shows Error (3) but not
     * Info (1).
     */
    public final boolean shouldShowLogWithLevel(SdkLogLevel level) {
        return mLogLevel <= level.mLogLevel;
    }
}
