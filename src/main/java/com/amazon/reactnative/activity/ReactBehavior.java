package com.amazon.reactnative.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.amazon.reactnative.ReactInitializer;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * What a screen that hosts React Native views hands on to the React instance: resuming (also as an
 * observer of the screen's lifecycle), the back key, the developer menu key and the results of
 * activities that React Native started.
 */
public class ReactBehavior implements LifecycleObserver {
    private final Activity activity;
    private final ReactInitializer reactInitializer;

    public ReactBehavior(final Activity activity, final ReactInitializer reactInitializer) {
        this.activity = activity;
        this.reactInitializer = reactInitializer;
    }

    private ReactInstanceManager getReactInstanceManager() {
        return reactInitializer.getReactInstanceManager();
    }

    /**
     * The React instance runs for this screen now; a back press that React Native doesn't handle
     * goes to the screen's default back handling, when it has one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        if (activity instanceof DefaultHardwareBackBtnHandler) {
            getReactInstanceManager().onHostResume(activity, (DefaultHardwareBackBtnHandler) activity);
        } else {
            getReactInstanceManager().onHostResume(activity);
        }
    }

    /**
     * @return true when the key opened the developer menu (only with developer support on)
     */
    public boolean onKeyUp(final int keyCode) {
        final ReactInstanceManager manager = getReactInstanceManager();
        if (keyCode == KeyEvent.KEYCODE_MENU && manager.getDevSupportManager().getDevSupportEnabled()) {
            manager.showDevOptionsDialog();
            return true;
        }
        return false;
    }

    public void onBackPressed() {
        getReactInstanceManager().onBackPressed();
    }

    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
        getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
    }
}
