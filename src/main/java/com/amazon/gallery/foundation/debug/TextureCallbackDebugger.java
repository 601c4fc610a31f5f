package com.amazon.gallery.foundation.debug;

import android.util.Log;

import com.amazon.gallery.foundation.gfx.TextureReadyCallback;

import java.util.Collection;

/**
 * Reports the steps of texture requests to the waiting callbacks. It is off unless the log level of
 * its tag is raised to DEBUG ({@code adb shell setprop log.tag.TextureCallbackDebugger DEBUG}).
 */
public final class TextureCallbackDebugger {
    private static final String TAG = "TextureCallbackDebugger";

    private TextureCallbackDebugger() {
    }

    public static boolean isEnabled() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void notifyListeners(Collection<? extends TextureReadyCallback> callbacks,
                                       TextureCallbackDebugInfo info) {
        if (callbacks == null || !isEnabled()) {
            return;
        }
        for (TextureReadyCallback callback : callbacks) {
            callback.onDebugInfo(info);
        }
    }
}
