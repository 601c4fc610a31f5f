package com.amazon.reactnative.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.reactnative.ReactInitializer;
import com.facebook.react.ReactRootView;

/**
 * The root view in which a React screen runs its JS module, on the app's shared
 * {@link ReactInitializer} instance manager.
 */
public class ReactBaseView {
    public final ReactInitializer reactInitializer;
    private ReactRootView reactRootView;

    public ReactBaseView(ReactInitializer reactInitializer) {
        this.reactInitializer = reactInitializer;
    }

    /**
     * Creates the root view and starts the named module in it with the given properties.
     */
    public ReactRootView attach(Activity activity, String moduleName, Bundle appProperties) {
        detach();
        reactRootView = new ReactRootView(activity);
        reactRootView.startReactApplication(reactInitializer.getReactInstanceManager(), moduleName, appProperties);
        return reactRootView;
    }

    /**
     * The running root view, or null before {@link #attach} and after {@link #detach}.
     */
    public ReactRootView getReactRootView() {
        return reactRootView;
    }

    public void detach() {
        if (reactRootView != null) {
            reactRootView.unmountReactApplication();
            reactRootView = null;
        }
    }
}
