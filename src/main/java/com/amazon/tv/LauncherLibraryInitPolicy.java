/*
 * Holds the four flags that choose which optional steps LauncherLibrary.init runs, and they never
 * change after construction. The nested Builder keeps the defaults, all true, and has no setters,
 * so init reads its fields directly.
 */
package com.amazon.tv;

public final class LauncherLibraryInitPolicy {
    final boolean mEnableTrim;
    final boolean mInitAnimValues;
    final boolean mInitTextDelimiter;
    final boolean mLoadWindowBackground;

    /**
     * The extra byte is ignored; this package-visible constructor only forwards to the private
     * one.
     */
    LauncherLibraryInitPolicy(boolean initAnimValues, boolean initTextDelimiter, boolean loadWindowBackground, boolean enableTrim, byte b) {
        this(initAnimValues, initTextDelimiter, loadWindowBackground, enableTrim);
    }

    private LauncherLibraryInitPolicy(boolean initAnimValues, boolean initTextDelimiter, boolean loadWindowBackground, boolean enableTrim) {
        this.mInitAnimValues = initAnimValues;
        this.mInitTextDelimiter = initTextDelimiter;
        this.mLoadWindowBackground = loadWindowBackground;
        this.mEnableTrim = enableTrim;
    }

    public static final class Builder {
        boolean mEnableTrim = true;
        boolean mInitAnimValues = true;
        boolean mInitTextDelimiter = true;
        boolean mLoadWindowBackground = true;
    }
}
