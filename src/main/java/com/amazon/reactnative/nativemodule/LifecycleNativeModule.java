/*
 * Tells JavaScript which activity is in the foreground by passing its class name to a callback, or
 * nothing when no activity is attached.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

/**
 * Wrapper around App Lifecycle Events.
 */
public class LifecycleNativeModule extends ReactContextBaseJavaModule {

    public LifecycleNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return LifecycleNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void getCurrentActivityName(Callback callback) {
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            // Invoking with no arguments gives JS undefined, which it can test in place of an
            // error.
            callback.invoke(); // returns undefined to JS if no current activity
            return;
        }

        // Gives the fully qualified class name, package included, not just the simple name.
        String name = activity.getComponentName().getClassName();
        callback.invoke(name);
    }
}
