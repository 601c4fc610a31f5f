package com.amazon.reactnative.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.GalleryActivityBeans;
import com.amazon.reactnative.ReactErrorEvent;
import com.amazon.reactnative.ReactErrorHandler;
import com.amazon.reactnative.ReactInitializer;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A screen that shows one React Native component, named by {@link #getBasicReactComponentName()}
 * and started with {@link #getLaunchOptions()}, on the app's shared React instance. A failure of the
 * React layer ({@link ReactErrorEvent}) shows the {@link ReactErrorView}, from which the customer
 * retries (the React instance is rebuilt) or leaves the screen.
 */
public class ReactActivity extends PermissionsActivity implements DefaultHardwareBackBtnHandler, ReactErrorHandler {
    public static final String TAG = ReactActivity.class.getName();

    @Inject
    public ReactInitializer reactInitializer;
    @Inject
    public MessageMailbox messageMailbox;
    @Inject
    public ReactErrorView errorView;
    @Inject
    public GlobalBusHelper globalBusHelper;
    @Inject
    public ReactBaseView reactBaseView;
    @Inject
    public ReactBehavior reactBehavior;
    @Inject
    public Logger logger;

    public FrameLayout baseView;
    public Disposable reactErrorDisposable;

    public ReactActivity() {
        super(new GalleryActivityBeans());
    }

    @Override
    public void injectThis(ActivityComponent component) {
        component.inject(this);
    }

    /**
     * The name under which the JS bundle registers the component of this screen.
     */
    public String getBasicReactComponentName() {
        return null;
    }

    /**
     * The initial properties of the component; none by default.
     */
    public Bundle getLaunchOptions() {
        return null;
    }

    /**
     * The view that holds the React root view (and the error view when it shows).
     */
    public View getBaseView() {
        return baseView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseView = new FrameLayout(this);
        setContentView(baseView);
        reactErrorDisposable = globalBusHelper.subscribe(ReactErrorEvent.class, this::onReactError,
                AndroidSchedulers.mainThread());
        startReactView();
    }

    public final void startReactView() {
        final ReactRootView rootView = reactBaseView.attach(this, getBasicReactComponentName(), getLaunchOptions());
        baseView.addView(rootView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public final void onReactError(final ReactErrorEvent event) {
        logger.e(TAG, "React Native error: " + event.getMessage());
        errorView.show(baseView, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        messageMailbox.registerMailbox();
        reactBehavior.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        messageMailbox.unregisterMailbox();
        if (reactInitializer.reactInstanceManager != null) {
            reactInitializer.reactInstanceManager.onHostPause(this);
        }
    }

    @Override
    public void onDestroy() {
        if (reactErrorDisposable != null) {
            reactErrorDisposable.dispose();
        }
        messageMailbox.destroyMailbox();
        errorView.hide();
        reactBaseView.detach();
        if (reactInitializer.reactInstanceManager != null) {
            reactInitializer.reactInstanceManager.onHostDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        reactBehavior.onBackPressed();
    }

    /**
     * A back press that the React component does not handle closes the screen as usual.
     */
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return reactBehavior.onKeyUp(keyCode) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        reactBehavior.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Rebuilds the React instance and starts the component again in a new root view.
     */
    @Override
    public void retry() {
        final View oldRootView = reactBaseView.getReactRootView();
        if (oldRootView != null) {
            baseView.removeView(oldRootView);
        }
        reactInitializer.reload();
        startReactView();
        reactBehavior.onResume();
    }

    @Override
    public void cancel() {
        finish();
    }
}
