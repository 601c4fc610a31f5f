package com.amazon.reactnative;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;
import com.amazon.reactnative.views.ReactErrorHelper;
import com.amazon.uitoolkit.GalleryReactPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;

/**
 * Houses the {@link ReactInstanceManager} used by all native RN components.
 *
 */
public class ReactInitializer implements NativeModuleCallExceptionHandler {

    public static final String TAG = ReactInitializer.class.getName();
    public final Application application;
    public final GalleryReactPackage galleryReactPackage;
    public final Logger logger;
    public final ReactErrorHelper reactErrorHelper;
    public final GlobalBusHelper globalBusHelper;
    public boolean isReactInstanceManagerValid = true;

    public ReactInstanceManager reactInstanceManager;

    public ReactInitializer(
            Context context,
            GalleryReactPackage galleryReactPackage,
            ReactErrorHelper reactErrorHelper,
            Logger logger,
            GlobalBusHelper globalBusHelper) {
        this.application = (Application) context;
        this.galleryReactPackage = galleryReactPackage;
        this.reactErrorHelper = reactErrorHelper;
        this.logger = logger;
        this.globalBusHelper = globalBusHelper;
    }

    /**
     * (Re)create a new {@link ReactInstanceManager} from a javascript file path.
     *
     * @param jsFilePath path to the bundled JavaScript file
     */
    public synchronized void reBuildInstanceManager(String jsFilePath) {
        destroy();

        ReactInstanceManagerBuilder managerBuilder = ReactInstanceManager.builder();
        managerBuilder.setApplication(application);
        managerBuilder.setJSBundleFile(jsFilePath);
        managerBuilder.setJSMainModulePath("index.android");
        managerBuilder.addPackage(new MainReactPackage());
        managerBuilder.addPackage(galleryReactPackage);
        managerBuilder.addPackage(new CommonReactPackage());
        managerBuilder.addPackage(new RNCWebViewPackage());

        managerBuilder.setUseDeveloperSupport(false);
        final LifecycleState initialLifeCycleState = LifecycleState.BEFORE_RESUME;
        managerBuilder.setInitialLifecycleState(initialLifeCycleState);

        if(reactErrorHelper.isNaiveExceptionHandlerEnable()) {
            managerBuilder.setJSExceptionHandler(this);
        }
        this.reactInstanceManager = managerBuilder.build();
        isReactInstanceManagerValid = true;
    }

    /**
     * Destroy current instance manager.
     */
    public void destroy() {
        if (this.reactInstanceManager != null) {
            this.reactInstanceManager.onHostDestroy();
            this.reactInstanceManager.destroy();
        }
        this.reactInstanceManager = null;
    }

    /**
     * Reload the javascript bundle.
     */
    public void reload() {
        reBuildInstanceManager(getJSFilePath());
    }

    /**
     * Get the React Native instance manager instance. If no valid instance exists, a new one is
     * built first.
     *
     * @return instance of {@link ReactInstanceManager}.
     */
    public ReactInstanceManager getReactInstanceManager() {
        if (reactInstanceManager == null || !isReactInstanceManagerValid) {
            reBuildInstanceManager(getJSFilePath());
        }
        return reactInstanceManager;
    }

    /**
     * Provides the file path of the javascript bundle file.
     *
     * @return file path of the javascript bundle file.
     */
    public String getJSFilePath() {
        return "assets://index.android.bundle";
    }

    /**
     * Handles any React Native exception. Registered as handler only when
     * reactErrorHelper.isNaiveExceptionHandlerEnable() is true.
     *
     * @param e exception throws during executing any React Native action
     */
    @Override
    public void handleException(final Exception e) {
        isReactInstanceManagerValid = false;
        logger.e(TAG, "React Native Exception", e);
        CrashDetectionManager
                .uploadCaughtException(new RuntimeException("React Native Exception", e));

        globalBusHelper.publish(new ReactErrorEvent(e.toString()));
    }

    /**
     * Checks whether or not the {@link #reactInstanceManager} is in valid state
     */
    public boolean isReactInstanceManagerValid(final Activity activity) {
        if (!reactErrorHelper.isNaiveExceptionHandlerEnable()) {
            return true;
        }

        if (isReactInstanceManagerValid && reactInstanceManager != null) {
            return reactInstanceManager.getCurrentReactContext() != null;
        }
        return false;
    }

}
