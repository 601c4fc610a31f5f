/*
 * Exposes social-account linking and contact-detail checks to JavaScript as a React Native module,
 * with its injected helpers filled in by the constructor. checkFacebookAuthentication stores its
 * promise in a field and then runs an offline prompt, a link check and a photos-permission check
 * in turn. Each later callback either settles that shared promise or opens a settings or
 * permissions page instead. getEmailAddress and getMobileNumber read the user's details and
 * resolve with them, or reject with a fixed code when the value is null.
 */
package com.amazon.reactnative.nativemodule;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.panda.PandaCalls;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Bridges add photos related android platform specific methods with JS layer.
 */
public class AddPhotosNativeModule extends ReactContextBaseJavaModule {
    /**
     * Rejection codes sent to JS when the account has no value registered; JS can compare the
     * error code against these exact strings.
     */
    public static final String REJECT_NO_REGISTERED_EMAIL_ADDRESS = "noRegisteredEmailAddress";
    public static final String REJECT_NO_REGISTERED_MOBILE_NUMBER = "noRegisteredMobileNumber";

    /**
     * Holds the promise from the latest checkFacebookAuthentication call so the asynchronous
     * callbacks can resolve it; a second call replaces it before the first has settled.
     */
    public Promise promise;
    @Inject public FacebookHelper facebookHelper;
    @Inject public RestClient restClient;
    @Inject public NetworkConnectivity networkConnectivity;
    @Inject public PandaCalls pandaCalls;

    public AddPhotosNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Must run before any method touches facebookHelper, restClient, networkConnectivity or
        // pandaCalls, since those fields are only set here.
        PhotosApplication.getAppComponent().inject(this);
        reactContext.addActivityEventListener(new ActivityListener());
    }

    @Nonnull
    @Override
    public String getName() {
        // JS finds the module by this string, so renaming the class changes its JS name.
        return AddPhotosNativeModule.class.getSimpleName();
    }

    @ReactMethod
    public void checkFacebookAuthentication(final Promise promise) {
        this.promise = promise;

        // Only a false result continues the check; when promptIfOffline returns true the stored
        // promise is left pending.
        if (!networkConnectivity.promptIfOffline(getCurrentActivity())) {
            facebookHelper.isLinkedToFacebook(getCurrentActivity(), new FacebookHelper.LinkDetectCallback() {
                @Override
                public void onResult(boolean isFacebookLinked) {
                    if (isFacebookLinked) {
                        checkFacebookPhotosPermission();
                    } else {
                        // Unlinked accounts are sent to the settings page, and the promise is not
                        // settled on this path.
                        facebookHelper.launchFacebookSettingsPage(getCurrentActivity());
                    }
                }
            });
        }
    }

    /**
     * Adds no overrides, so it keeps BaseActivityEventListener's handlers; the private constructor
     * limits creation to this module.
     */
    public class ActivityListener extends BaseActivityEventListener {
        private ActivityListener() {
        }
    }

    /**
     * Success and failure runnables both hop to the UI thread through the current activity before
     * touching the promise or opening a page.
     */
    private void checkFacebookPhotosPermission() {
        try {
            facebookHelper.hasPhotosPermissions(
                    restClient,
                    new Runnable() {
                        @Override
                        public void run() {
                            getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    promise.resolve(true);
                                }
                            });
                        }
                    },
                    new Runnable() {
                        @Override
                        public void run() {
                            getCurrentActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    facebookHelper.launchFacebookPermissionsPage(getCurrentActivity());
                                }
                            });
                        }
                    });
        } catch (InvalidParameterException e) {
            // An InvalidParameterException from the permission query is treated like a granted
            // permission and also resolves true.
            getCurrentActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    promise.resolve(true);
                }
            });
        }
    }

    @ReactMethod
    public void getEmailAddress(Promise promise) {
        // Resolves with the email string when present; a null value becomes a rejection with
        // REJECT_NO_REGISTERED_EMAIL_ADDRESS.
        String emailAddress = pandaCalls.getUserEmail();
        if (emailAddress != null) {
            promise.resolve(emailAddress);
        } else {
            promise.reject(REJECT_NO_REGISTERED_EMAIL_ADDRESS);
        }
    }

    /**
     * Same resolve-or-reject pattern as getEmailAddress, using REJECT_NO_REGISTERED_MOBILE_NUMBER
     * when the number is null.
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
