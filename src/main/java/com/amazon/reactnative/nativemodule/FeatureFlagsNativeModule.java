/*
 * Answers JavaScript queries on whether a named account feature is enabled. The constructor
 * injects the account state manager, and each query converts the name to an AccountFeatures value
 * and checks it against the ENABLED state.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Feature flag native wrapper. This allows the JS layer
 * to check whether an account feature is enabled.
 */
public class FeatureFlagsNativeModule extends ReactContextBaseJavaModule {

    @Inject
    public AccountStateManager accountStateManager;

    public FeatureFlagsNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        PhotosApplication.getAppComponent().inject(this);
    }

    @Nonnull
    @Override
    public String getName() {
        return FeatureFlagsNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void isEnabled(String featureName, Promise promise) {
        // Resolves with the boolean from isFeatureInGivenState, so JS gets true or false rather
        // than a rejection. What an unknown feature name produces depends on
        // AccountFeatures.fromValue.
        promise.resolve(accountStateManager.isFeatureInGivenState(
                AccountFeatures.fromValue(featureName),
                AccountFeatureState.ENABLED));
    }
}
