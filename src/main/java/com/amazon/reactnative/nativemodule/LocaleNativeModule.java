/*
 * Exposes device and account details to the React Native JavaScript side through promise-based
 * bridge methods. The constructor pulls the metrics info and the authentication manager from the
 * app component, so both fields are set before any bridge call reads them. getDeviceLocale and
 * getDeviceInfo resolve at once from local data. getBFFEndpoint takes its host from the
 * flavor-specific cache when BuildFlavors.isDevo() is true; otherwise it reads a per-account
 * endpoint cache and falls back to a network lookup when that cache is empty.
 */
package com.amazon.reactnative.nativemodule;

import androidx.annotation.NonNull;

import com.amazon.clouddrive.configuration.EndpointsCache;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.model.GetAccountEndpointRequest;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricsInfo;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.thor.cds.DevoEndpointsCache;
import com.amazon.gallery.thor.cds.SharedPreferenceEndpointsCache;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LocaleNativeModule extends ReactContextBaseJavaModule {

    /**
     * Log tag used when the endpoint lookup fails; here it is the fully qualified class name
     * rather than the simple name.
     */
    public static final String TAG = "com.amazon.reactnative.nativemodule.LocaleNativeModule";

    @Inject public CustomerMetricsInfo customerMetricsInfo;
    @Inject public AuthenticationManager authenticationManager;

    public LocaleNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        PhotosApplication.getAppComponent().inject(this);
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript reaches this module under its simple class name, LocaleNativeModule.
        return LocaleNativeModule.class.getSimpleName();
    }

    /**
     * getDeviceLocale : Gets the device language.
     * @param promise : A Promise object returned to JavaScript.
     */
    @ReactMethod
    public void getDeviceLocale(Promise promise) {
        // Resolves with Locale.toString, so a US English default yields "en_US" with an
        // underscore, not a tag like "en-US".
        promise.resolve(Locale.getDefault().toString());
    }

    @ReactMethod
    public void getDeviceInfo(Promise promise) {
        // Resolves with one map holding four string fields, all read from the injected metrics
        // info.
        WritableMap map = new WritableNativeMap();
        map.putString("deviceType", customerMetricsInfo.getClientId());
        map.putString("applicationVersion", customerMetricsInfo.getAppVersionName());
        map.putString("deviceModel", customerMetricsInfo.getModel());
        map.putString("devicePlatform", customerMetricsInfo.getPlatform());
        promise.resolve(map);
    }

    @ReactMethod
    public void getBFFEndpoint(Promise promise) {
        String endpoint;
        if (BuildFlavors.isDevo()) {
            endpoint = new DevoEndpointsCache(getReactApplicationContext()).getBFFHost();
        } else {
            // A new per-account cache is built on each call from the signed-in account id and a
            // seven-day duration.
            EndpointsCache cache = new SharedPreferenceEndpointsCache(getReactApplicationContext(),
                                                                      authenticationManager.getAccountId(),
                                                                      7,
                                                                      TimeUnit.DAYS);
            // When the cache holds nothing, the account endpoint is requested from the service;
            // the result is used here but not written back to the cache.
            if (cache.getEndpoints() == null) {
                String metaDataUrl;
                try {
                    metaDataUrl =
                        PhotosApplication.getAppComponent().getCdsManager().getForegroundCdsClient()
                            .getAccountEndpoint(new GetAccountEndpointRequest()).getMetadataUrl();
                } catch (CloudDriveException | InterruptedException | IllegalStateException e) {
                    GLogger.ex(TAG, "Error getting BFF endpoint", e);
                    // Any of the three caught failures rejects the promise and returns, so the
                    // promise is not also resolved.
                    promise.reject(e);
                    return;
                }
                endpoint = metaDataUrl.split("/")[2];
            } else {
                // The cached metadata endpoint is reduced to its host in the same way.
                endpoint = cache.getEndpoints().getMetaDataEndpoint().split("/")[2];
            }
        }
        promise.resolve(endpoint);
    }
}
