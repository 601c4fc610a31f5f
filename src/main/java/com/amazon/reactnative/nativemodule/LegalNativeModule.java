/*
 * Lets JavaScript open the terms-of-use dialog, optionally with its flag page. The dialog gets the
 * current activity plus the injected connectivity and REST helpers, and it is always shown from
 * the UI thread.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.thor.app.LegalDialogViewHelper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Wrapper around TOU (Terms of use) specific classes.
 */
public class LegalNativeModule extends ReactContextBaseJavaModule {
    @Inject
    public NetworkConnectivity networkConnectivity;
    @Inject
    public RestClient restClient;

    public LegalNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        PhotosApplication.getAppComponent().inject(this);
    }

    @Nonnull
    @Override
    public String getName() {
        return LegalNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void showTermsOfUseWithFlagPage(final boolean showFlagPage) {
        final Activity activity = getCurrentActivity();
        // Without a current activity the call does nothing and JS gets no signal, since the method
        // returns void.
        if (activity != null) {
            // React methods run on the bridge's module thread, and dialogs must be shown on the UI
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The activity and flag are captured as finals so the posted runnable uses the
                    // values from this call.
                    LegalDialogViewHelper.showTOUDialog(activity, showFlagPage, networkConnectivity, restClient);
                }
            });
        }
    }
}
