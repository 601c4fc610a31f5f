package com.amazon.gallery.thor.settings;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;

import javax.inject.Inject;

/**
 * Holds the preferences of the metadata sync for the app's components; built once per app
 * component and injected with the profiler.
 */
public class MetadataSyncPreferencesManager {
    public final Context context;

    @Inject
    public Profiler profiler;

    public MetadataSyncPreferencesManager(final Context context) {
        this.context = context;
    }
}
