package com.amazon.reactnative.nativemodule;

import android.app.Activity;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Bridges add photos related android platform specific methods with JS layer.
 */
public class AddPhotosNativeModule extends ReactContextBaseJavaModule {
    public static final String TAG = AddPhotosNativeModule.class.getSimpleName();
    public static final String REJECT_NO_REGISTERED_EMAIL_ADDRESS = "noRegisteredEmailAddress";
    public static final String REJECT_NO_REGISTERED_MOBILE_NUMBER = "noRegisteredMobileNumber";

    /**
     * Holds the promise from the latest checkFacebookAuthentication call; a second call replaces
     * it before the first settles.
     */
    public Promise promise;
    @Inject public FacebookHelper facebookHelper;
    @Inject public RestClient restClient;
    @Inject public NetworkConnectivity networkConnectivity;
    @Inject public PandaCalls pandaCalls;

    public AddPhotosNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Injection must run before any bridge method uses the injected helpers.
        PhotosApplication.getAppComponent().inject(this);
        // Registers for activity results; the listener adds no handling of its own.
        reactContext.addActivityEventListener(new ActivityListener());
    }

    @Nonnull
    @Override
    public String getName() {
        // This name is the key under which the JS layer looks the module up.
        return AddPhotosNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void checkFacebookAuthentication(final Promise promise) {
        this.promise = promise;
        final Activity activity = getCurrentActivity();

        // When offline the user is prompted and the promise is left unsettled.
        if (activity != null && !networkConnectivity.promptIfOffline(activity)) {
            // The link is asked of the service, so off the main thread.
            Single.fromCallable(facebookHelper::isLinkedToFacebook)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isFacebookLinked -> {
                        if (isFacebookLinked) {
                            promise.resolve(true);
                        } else {
                            // An unlinked account opens the settings page and leaves the promise
                            // unsettled.
                            activity.startActivity(facebookHelper.getLaunchFacebookSettingsPageIntent());
                        }
                    }, e -> GLogger.ex(TAG, "Failed to check the Facebook link", e));
        }
    }

    public class ActivityListener extends BaseActivityEventListener {
        private ActivityListener() {
        }
    }

    /**
     * Rejects with a fixed code when no email is registered, so JS can branch on it.
     */
    @ReactMethod
    public void getEmailAddress(Promise promise) {
        String emailAddress = pandaCalls.getUserEmail();
        if (emailAddress != null) {
            promise.resolve(emailAddress);
        } else {
            promise.reject(REJECT_NO_REGISTERED_EMAIL_ADDRESS);
        }
    }

    /**
     * Not annotated as a bridge method, so JS cannot call it.
     */
    public void getMobileNumber(Promise promise) {
        String mobileNumber = pandaCalls.getUserMobileNumber();
        if (mobileNumber != null) {
            promise.resolve(mobileNumber);
        } else {
            promise.reject(REJECT_NO_REGISTERED_MOBILE_NUMBER);
        }
    }
}
