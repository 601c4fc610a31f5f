/*
 * Exposes one React Native method that turns a message string from JavaScript into a snackbar
 * event published on the app-wide bus; subscribers to that bus decide how it is shown.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

/**
 * {@link SnackBarNativeModule} provides interface for rn to show snack bar
 */
public class SnackBarNativeModule extends ReactContextBaseJavaModule {
    public SnackBarNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // The simple class name is the name JavaScript uses to find this module.
        return SnackBarNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void showSnackBar(String message) {
        // Nothing is returned to JavaScript, and the string is passed on unchanged.
        GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(message));
    }
}
