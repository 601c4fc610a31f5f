/*
 * Lets JavaScript report an error to the crash reporter on a sampled basis. The constructor must
 * inject the logger and profiler first, because it then wraps the injected profiler in a
 * ComponentProfiler that counts each upload. Each upload call draws a random number that decides
 * between sending a fresh marker exception and only logging a warning.
 */
package com.amazon.reactnative.nativemodule;

import androidx.annotation.NonNull;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.metrics.CrashDetectionManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Random;

import javax.inject.Inject;

public class LogUploaderNativeModule extends ReactContextBaseJavaModule {

    public static final String TAG = LogUploaderNativeModule.class.getSimpleName();
    public static final int HUNDRED_PERCENT = 100;

    @Inject public Logger logger;
    @Inject public Profiler profiler;
    public Random randomGenerator;
    public ComponentProfiler componentProfiler;

    public LogUploaderNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        PhotosApplication.getAppComponent().inject(this);
        this.randomGenerator = new Random();
        // Built after injection; if created earlier, it would receive a null profiler.
        this.componentProfiler = new ComponentProfiler(profiler, LogUploaderNativeModule.class);
    }

    /**
     * Marker exception with no message; a new instance is sent for each sampled upload, and its
     * simple name forms the tracked event name.
     */
    public class ReactNativeLogUploadException extends Exception {
        private ReactNativeLogUploadException() {}
    }

    /**
     * This native code method provides the logic for uploading exceptions to spectator.
     *
     * @param proportionPercent : Indicates the percentage (by number of exceptions reported) of the exceptions
     *                           uploaded.
     */
    @ReactMethod
    public void upload(int proportionPercent) {
        // nextInt(100) returns 0 to 99, so random runs from 1 to 100 and uploads happen with a
        // proportionPercent chance: 25 uploads only when random is 1 to 25, 0 or less never
        // uploads, and 100 or more always does.
        int random = randomGenerator.nextInt(HUNDRED_PERCENT) + 1;
        if (random <= proportionPercent) {
            logger.e(TAG, "Uploading React Native exception to Spectator");
            CrashDetectionManager.uploadCaughtException(new ReactNativeLogUploadException());
            // Records the event "ExceptionReported_ReactNativeLogUploadException".
            componentProfiler.trackEvent("ExceptionReported_" + ReactNativeLogUploadException.class.getSimpleName());
        } else {
            logger.w(TAG, "Not Uploading exception React Native exception to Spectator");
        }
    }

    @NonNull
    @Override
    public String getName() {
        return LogUploaderNativeModule.class.getSimpleName();
    }
}
