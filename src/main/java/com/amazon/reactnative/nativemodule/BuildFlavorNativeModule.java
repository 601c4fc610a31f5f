/*
 * Reports a fixed build flavor string to JavaScript through a callback.
 */
package com.amazon.reactnative.nativemodule;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;

public class BuildFlavorNativeModule extends ReactContextBaseJavaModule {
    public BuildFlavorNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return BuildFlavorNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void getBuildFlavor(final Callback callback) {
        // Always reports the Fire TV flavor.
        String releaseType = "fireTv";
        // JS receives the string as the callback's first argument, whatever the installed build;
        // the value is fixed in the code above.
        callback.invoke(releaseType);
    }
}
