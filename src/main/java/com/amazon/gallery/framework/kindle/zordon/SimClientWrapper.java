package com.amazon.gallery.framework.kindle.zordon;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's single handle on the device-context (visual focus) client: the visual focus held while
 * an activity is in the foreground, and the context values published for the current screen.
 */
public class SimClientWrapper {

    public final Context context;
    private int visualFocusCount;
    private final Map<String, Object> deviceContext = new HashMap<>();

    public SimClientWrapper(final Context context) {
        this.context = context;
    }

    public synchronized void addVisualFocus() {
        visualFocusCount++;
    }

    public synchronized void releaseVisualFocus() {
        if (visualFocusCount > 0) {
            visualFocusCount--;
        }
    }

    public synchronized boolean hasVisualFocus() {
        return visualFocusCount > 0;
    }

    /** Sets one context value; a null value removes it. */
    public synchronized void updateDeviceContext(final String key, final Object value) {
        if (value == null) {
            deviceContext.remove(key);
        } else {
            deviceContext.put(key, value);
        }
    }

    public synchronized Map<String, Object> getDeviceContext() {
        return Collections.unmodifiableMap(new HashMap<>(deviceContext));
    }
}
