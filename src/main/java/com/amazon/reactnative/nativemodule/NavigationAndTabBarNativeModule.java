/*
 * Lets JavaScript show or hide the support action bar and the home tabs of whichever activity is
 * current. Each call reads the current activity, checks its type, and posts the change to that
 * activity's UI thread.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class NavigationAndTabBarNativeModule extends ReactContextBaseJavaModule {

    public static final String TAG = NavigationAndTabBarNativeModule.class.getSimpleName();

    public NavigationAndTabBarNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // The module name JavaScript uses is the simple class name.
        return TAG;
    }

    @ReactMethod
    public void shouldNavigationBarHide(boolean shouldHide) {
        Activity activeActivity = getCurrentActivity();
        // A null or non-AppCompat activity fails the instanceof test, so the call does nothing.
        if (activeActivity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activeActivity).getSupportActionBar();
            if (actionBar != null) {
                // The change runs later on the UI thread, where views are changed; the action bar
                // captured here is the one acted on then.
                activeActivity.runOnUiThread(() -> {
                    if (shouldHide) {
                        actionBar.hide();
                    } else {
                        actionBar.show();
                    }
                });
            }
        }
    }

    @ReactMethod
    public void shouldTabBarHide(boolean shouldHide) {
        Activity activeActivity = getCurrentActivity();
        // Only HomeActivity has tabs to toggle; for any other activity, or for a null one, the
        // call is ignored.
        if (activeActivity instanceof HomeActivity) {
            activeActivity.runOnUiThread(() -> {
                if (shouldHide) {
                    ((HomeActivity) activeActivity).hideTabs();
                } else {
                    ((HomeActivity) activeActivity).showTabs();
                }
            });
        }
    }
}
