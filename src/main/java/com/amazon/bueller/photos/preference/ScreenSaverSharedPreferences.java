/*
 * Holds the screen saver's slideshow preferences in a named SharedPreferences file opened with
 * MODE_MULTI_PROCESS so that writes from other processes are picked up, and adds the start-time
 * delay to the base values. readValues and resetValues extend the base class by also loading or
 * resetting StartTime, and toBundle packs the current values into a Bundle.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.os.Bundle;

public final class ScreenSaverSharedPreferences extends SlideshowSharedPreferences {

    public ScreenSaverSharedPreferences(final Context context) {
        super(context);
        init();
    }

    @Override
    protected final void init() {
        sharedPreferences =
                context.getSharedPreferences(
                        "com.amazon.bueller.photos_preferences",
                        Context.MODE_MULTI_PROCESS);
    }

    @Override
    protected final void readValues() {
        super.readValues();
        timeDelay = StartTime.readPreference(context);
    }

    @Override
    public final void resetValues() {
        super.resetValues();
        StartTime.resetPreference(context);
    }

    @Override
    public final StartTime getTimeDelay() {
        return timeDelay;
    }

    public final Bundle toBundle() {
        // Reloads first so the bundle carries the stored values; the capacity of 5 matches the
        // five entries added.
        super.readValue();
        final Bundle bundle = new Bundle(5);
        bundle.putString(albumIdKey, albumId);
        bundle.putBoolean(shuffleKey, isShuffled);
        bundle.putString(styleKey, style.toString());
        bundle.putString(speedKey, speed.toString());
        bundle.putString("timeDelay", timeDelay.toString());
        return bundle;
    }
}
