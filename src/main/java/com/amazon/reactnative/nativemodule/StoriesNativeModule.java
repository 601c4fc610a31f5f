/*
 * Lets JavaScript set the notification count on the memories tab of the bottom-tab activity,
 * moving the update onto the UI thread.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;

import com.amazon.gallery.thor.app.activity.BottomTabActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class StoriesNativeModule extends ReactContextBaseJavaModule {

    public static final String TAG = StoriesNativeModule.class.getSimpleName();

    @Override
    public String getName() {
        return TAG;
    }

    public StoriesNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void updateBadgeCount(int count) {
        final Activity currentActivity = getCurrentActivity();
        // When no activity is current or it is another kind, the count is dropped and no error
        // reaches JavaScript.
        if (currentActivity instanceof BottomTabActivity) {
            // React methods run off the main thread, so the tab update is posted there; count
            // reaches setTabNotification unchanged.
            currentActivity.runOnUiThread(() -> {
                ((BottomTabActivity)currentActivity).setTabNotification(BottomTabActivity.Tab.MEMORIES, count);
            });
        }
    }
}
