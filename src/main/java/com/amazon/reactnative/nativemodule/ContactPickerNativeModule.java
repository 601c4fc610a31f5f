/*
 * Opens the app's contact list screen from JavaScript and tracks picker metrics. The call stores
 * its promise and a weak reference to the current activity, then starts ContactsListActivity for a
 * result tagged with EMAIL_PICKER_REQUEST. Without an attached activity it rejects at once with
 * "noActivity". The profiler must be injected before componentProfiler is built, which is why the
 * constructor orders the two steps that way. The two private helpers record cancel and pick events
 * with the page's metric extra.
 */
package com.amazon.reactnative.nativemodule;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.network.bff.operations.OnBoardingMetricsHelper;
import com.amazon.gallery.thor.app.contacts.ContactsListActivity;
import com.amazon.gallery.thor.metrics.MetricsHelper;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.lang.ref.WeakReference;

import javax.annotation.Nonnull;
import javax.inject.Inject;

/**
 * Bridges contact picker related android platform specific methods with JS layer.
 */
public class ContactPickerNativeModule extends ReactContextBaseJavaModule {

    public static final String CONTACTS_PICKER_PAGE_NAME = "FamilyVault";
    /**
     * Request code that marks results belonging to this picker when activity results come back.
     */
    public static final int EMAIL_PICKER_REQUEST = 7081;
    public static final String REJECT_NO_SELECTED_CONTACT = "noContactSelected";
    public static final String TAG = ContactPickerNativeModule.class.getSimpleName();
    @Inject
    public Profiler profiler;

    /**
     * Weak reference, so the module does not keep a finished activity from being garbage
     * collected.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * Replaced on each call; only the most recent caller's promise is kept.
     */
    public Promise promise;
    public ComponentProfiler componentProfiler;

    public ContactPickerNativeModule(ReactApplicationContext reactContext) {
        super(reactContext);
        PhotosApplication.getAppComponent().inject(this);
        // Needs profiler to be set, so it has to follow the inject call.
        componentProfiler = new ComponentProfiler(profiler, ContactPickerNativeModule.class);
        reactContext.addActivityEventListener(new ActivityListener());
    }

    @Nonnull
    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void getEmailAddressOrPhoneNumberFromContactPicker(Promise promise) {
        // Stored before the activity check, so even a rejected call replaces the earlier promise.
        this.promise = promise;
        Activity activity = getCurrentActivity();
        if (activity != null) {
            currentActivity = new WeakReference<>(activity);
            Intent pickContact = new Intent(activity, ContactsListActivity.class);
            // EMAIL_PICKER_REQUEST (7081) tags the result so it can be told apart from other
            // requests on the same activity.
            activity.startActivityForResult(pickContact, EMAIL_PICKER_REQUEST);
        } else {
            promise.reject("noActivity", "No activity is attached to open the contact picker");
        }
    }

    /**
     * Passes null as the contact id, since no contact was chosen.
     */
    private void logContactsPickerCancelled(String contactsMetricExtra) {
        componentProfiler.trackEvent(OnBoardingMetricsHelper.MetricsEvent.ContactsPickerCancelled,
                MetricsHelper.createMetricsExtra(
                        OnBoardingMetricsHelper.MetricsEvent.ContactsPickerCancelled.name(),
                        null, contactsMetricExtra));
    }

    /**
     * Records the chosen contact's id together with the caller-supplied metric extra.
     */
    private void logContactsPicked(String contactId, String contactsMetricExtra) {
        componentProfiler.trackEvent(OnBoardingMetricsHelper.MetricsEvent.ContactsPicked,
                MetricsHelper.createMetricsExtra(
                        OnBoardingMetricsHelper.MetricsEvent.ContactsPicked.name(), contactId, contactsMetricExtra));
    }

    /**
     * Keeps BaseActivityEventListener's default handlers; only this module can construct it.
     */
    public class ActivityListener extends BaseActivityEventListener {
        private ActivityListener() {
        }
    }
}
