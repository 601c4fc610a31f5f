/*
 * Gives React Native a "JsonLoader" module whose load method checks for a signed-in account,
 * parses the URL, adds the request headers and hands a ParseRequest to an IO thread. The
 * ParseEvents built at the start of load reports the early rejections and is also the one the
 * ParseRequest gets, so JavaScript hears of both through the same failure callback and prefixed
 * events. The constructor injects the fields from the application's component, so they are set
 * before React can call load.
 */
package com.amazon.uitoolkit;

import com.amazon.gallery.foundation.utils.async.AsyncUtils;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.reactnative.NativeModuleOptionsProvider;
import com.amazon.uitoolkit.logging.ErrorCode;
import com.amazon.uitoolkit.logging.ErrorModel;
import com.amazon.uitoolkit.parsing.ParseEvents;
import com.amazon.uitoolkit.parsing.ParseRequest;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Lets React Native load a JSON block page (or an HTML page) from the network: the blocks are
 * streamed back as device events named after the given prefix (see {@link ParseEvents}), a failure
 * goes to the failure callback.
 */
public class JsonLoaderNativeModule extends ReactContextBaseJavaModule {
    private static final String TAG = JsonLoaderNativeModule.class.getSimpleName();

    /**
     * Set by the inject call in the constructor and still null before it, like the other injected
     * fields.
     */
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public NativeModuleOptionsProvider nativeModuleOptionsProvider;
    @Inject
    public UserAgent userAgent;

    public JsonLoaderNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Injection runs right after super, so the application's component must already exist when
        // React builds this module.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public String getName() {
        // JavaScript finds the module under this name, as NativeModules.JsonLoader.
        return "JsonLoader";
    }

    /**
     * Loads {@code url} off the calling thread. Only a signed-in customer's app loads pages.
     */
    @ReactMethod
    public void load(final String url, final String eventPrefix, final Callback failureCallback) {
        // Built before any check, so the rejections below reach JavaScript the same way a failed
        // request does.
        final ParseEvents parseEvents = new ParseEvents(failureCallback,
                getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class),
                eventPrefix);
        // Without an account the customer gets the generic NETWORK_GENERAL message; the error
        // carries no cause, and nothing is fetched.
        if (!authenticationManager.hasActiveAccount()) {
            GLogger.w(TAG, "No signed-in account, not loading %s", url);
            parseEvents.sendError(new ErrorModel(JsonLoaderNativeModule.class, null, ErrorCode.NETWORK_GENERAL));
            return;
        }
        // Assigned once inside the try, so the lambda below can capture it.
        final URL parsedUrl;
        try {
            // A string without a scheme, such as "pages/home", throws here and is reported, and
            // nothing is queued.
            parsedUrl = new URL(url);
        } catch (MalformedURLException e) {
            parseEvents.sendError(new ErrorModel(JsonLoaderNativeModule.class, e, ErrorCode.NETWORK_GENERAL));
            return;
        }
        final Map<String, String> headers = new HashMap<>();
        // Both types are accepted because the page may come back as JSON blocks or as HTML.
        headers.put("Accept", "application/json, text/html");
        headers.put("User-Agent", userAgent.toString());
        // loadFromRemoteSync blocks, so it runs on the IO thread; load returns at once and the
        // results arrive later as events.
        AsyncUtils.runOnIOThread(() -> new ParseRequest(parseEvents)
                .loadFromRemoteSync(parsedUrl, headers, HttpURLConnectionFactory.DEFAULT));
    }
}
