/*
 * Provides one process-wide settings cache that either forwards to the DCP SettingsCache or, when
 * the availability check for that class fails, does nothing at all. The choice is fixed when the
 * class is initialized, and getInstance always returns that same object. Callers set a context,
 * may block on waitForInitialSync, and register IListener callbacks, which the DCP path adapts to
 * the DCP listener interface.
 */
package com.amazon.identity.platform.setting;

import android.content.Context;

import com.amazon.dcp.settings.SettingsCache;
import com.amazon.identity.platform.util.PlatformUtils;

public abstract class PlatformSettingsCache {

    public static PlatformSettingsCache getInstance() {
        return SETTINGS_CACHE_INSTANCE;
    }

    public abstract void setContext(Context context);

    public abstract void waitForInitialSync();

    public abstract void addListener(IListener mDcpSettingsListener);

    /**
     * Built during class initialization, so SettingsCache.getInstance in the DCPSettingsCache
     * constructor runs the first time this class is used.
     */
    private static final PlatformSettingsCache SETTINGS_CACHE_INSTANCE = PlatformUtils.isClassAvailable("com.amazon.dcp.settings.SettingsCache")
            ? new DCPSettingsCache() : new FakeSettingsCache();

    public static interface IListener {
        public void onCacheUpdated();
    }

    /**
     * With this implementation waitForInitialSync returns at once and registered listeners are
     * never called.
     */
    public static final class FakeSettingsCache extends PlatformSettingsCache {

        private FakeSettingsCache() {
            //noop
        }

        @Override
        public final void addListener(final IListener listener) {
            //noop
        }

        @Override
        public final void setContext(final Context context) {
            //noop
        }

        @Override
        public final void waitForInitialSync() {
            //noop
        }
    }

    public static final class DCPSettingsCache extends PlatformSettingsCache {
        private final SettingsCache mSettingsCache;

        private DCPSettingsCache() {
            mSettingsCache = SettingsCache.getInstance();
        }


        @Override
        public final void addListener(final IListener listener) {
            // Each call wraps the listener in a fresh anonymous adapter, so registering the same
            // IListener twice hands DCP two distinct objects.
            mSettingsCache.addListener(new SettingsCache.IListener() {
                @Override
                public final void onCacheUpdated() {
                    listener.onCacheUpdated();
                }
            });
        }

        @Override
        public final void setContext(final Context context) {
            // setContext and waitForInitialSync call static SettingsCache methods, not the
            // instance held in mSettingsCache.
            SettingsCache.setContext(context);
        }

        @Override
        public final void waitForInitialSync() {
            SettingsCache.waitForInitialSync();
        }
    }

}
