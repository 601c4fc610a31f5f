package com.amazon.dcp.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide cache of service settings, read by the Setting* accessors. Each namespace keeps its
 * values in a shared preferences file of its own; a key that has no value there gives the default
 * the caller passes. Listeners hear when the stored values change.
 */
public final class SettingsCache {

    /**
     * Told after the cached values have changed.
     */
    public interface IListener {
        void onCacheUpdated();
    }

    private static final String PREFERENCES_PREFIX = "dcp_settings_";

    private static final SettingsCache INSTANCE = new SettingsCache();

    private static volatile Context sContext;

    private final List<IListener> mListeners = new CopyOnWriteArrayList<IListener>();

    private final SharedPreferences.OnSharedPreferenceChangeListener mPreferenceListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                    notifyListeners();
                }
            };

    private SettingsCache() {
    }

    public static SettingsCache getInstance() {
        return INSTANCE;
    }

    /**
     * Gives the cache the context its stores live in; the first context set is kept.
     */
    public static synchronized void setContext(final Context context) {
        if (sContext == null && context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            for (final SettingsNamespace namespace : SettingsNamespace.values()) {
                INSTANCE.getPreferences(namespace).registerOnSharedPreferenceChangeListener(INSTANCE.mPreferenceListener);
            }
        }
    }

    /**
     * The values are read from local stores, so they are ready as soon as a context is set.
     */
    public static void waitForInitialSync() {
    }

    public void addListener(final IListener listener) {
        mListeners.add(listener);
    }

    /**
     * @return the stored value, or defaultValue while no context is set or the key has no value
     */
    public String getValue(final SettingsNamespace namespace, final String key, final String defaultValue) {
        if (sContext == null || key == null) {
            return defaultValue;
        }
        return getPreferences(namespace).getString(key, defaultValue);
    }

    private SharedPreferences getPreferences(final SettingsNamespace namespace) {
        return sContext.getSharedPreferences(PREFERENCES_PREFIX + namespace.name(), Context.MODE_PRIVATE);
    }

    private void notifyListeners() {
        for (final IListener listener : mListeners) {
            listener.onCacheUpdated();
        }
    }
}
