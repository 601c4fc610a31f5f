/*
 * Background job that registers the device for push notifications for one account. Each enqueued
 * intent names an action; onHandleWork routes it to register, which returns early when the
 * account's stored flag says it is already registered and otherwise picks FCM, then ADM, by the
 * config's push provider and the device's support. The FCM token arrives asynchronously through an
 * Observable, and ADM either returns an id at once or starts its own registration, with the token
 * handed back later through an on_adm_registered intent. Both paths end in
 * registerPushEndpointWithCDS, which caches the provider and token, asks the cloud drive backend
 * to set the device up as a source, and stores the per-account registered flag in
 * SharedPreferences.
 */
package com.amazon.mixtape.notification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.JobIntentService;

import com.amazon.clouddrive.extended.configuration.SourceInfoExtendedCache;
import com.amazon.clouddrive.extended.model.SetupSourceExtendedRequest;
import com.amazon.clouddrive.extended.model.SourceInfoExtendedResponse;
import com.amazon.clouddrive.internal.BasicSourceInfo;
import com.amazon.device.messaging.ADM;
import com.amazon.mixtape.configuration.MixtapeConfig;
import com.amazon.mixtape.configuration.NotificationConfig;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

public class NotificationRegistrationService extends JobIntentService {

    public static final String TAG = NotificationRegistrationService.class.getSimpleName();
    /**
     * String.hashCode is deterministic, so the job id stays the same across launches, as
     * JobIntentService requires for one service.
     */
    public static final int JOB_ID = NotificationRegistrationService.class.getName().hashCode();

    /**
     * Shared by all instances so a new FCM request can cancel the subscription left by an earlier
     * one.
     */
    public static Disposable disposable = null;

    /**
     * Only builds the intent; the caller still has to pass it to enqueueWork.
     */
    public static Intent newRegisterIntent(Context context, @NonNull String accountId) {
        // The @NonNull annotation is not enforced at runtime, so null is rejected explicitly here
        // and in the other builders.
        if (accountId == null) {
            throw new IllegalArgumentException("AccountId must not be null");
        }
        Intent intent = new Intent(context, NotificationRegistrationService.class);
        intent.setAction("register");
        intent.putExtra("account_id", accountId);
        return intent;
    }

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, NotificationRegistrationService.class, JOB_ID, intent);
    }

    public static void startActionRefreshRegistration(Context context, @NonNull String accountId) {
        if (accountId == null) {
            throw new IllegalArgumentException("AccountId must not be null");
        }
        Intent intent = new Intent(context, NotificationRegistrationService.class);
        intent.setAction("refresh_registration");
        intent.putExtra("account_id", accountId);
        enqueueWork(context, intent);
    }

    public static Intent newOnAdmRegistered(Context context, @NonNull String accountId, String token) {
        if (accountId == null) {
            throw new IllegalArgumentException("AccountId must not be null");
        }
        Intent intent = new Intent(context, NotificationRegistrationService.class);
        intent.setAction("on_adm_registered");
        intent.putExtra("account_id", accountId);
        intent.putExtra("adm_registration_token", token);
        return intent;
    }

    @Override
    public void onHandleWork(@NonNull final Intent intent) {
        final String action = intent.getAction();
        String accountId = intent.getStringExtra("account_id");

        // Intents with any other action, or none, are ignored.
        if ("register".equals(action)) {
            register(accountId);
        } else if ("refresh_registration".equals(action)) {
            // Clearing the flag first keeps register from returning early, forcing a new
            // registration.
            setAccountIsRegistered(accountId, false);
            register(accountId);
        } else if ("on_adm_registered".equals(action)) {
            // This path skips the already-registered check and registers the supplied ADM token
            // directly.
            registerPushEndpointWithCDS(
                accountId,
                    "ADM",
                intent.getStringExtra("adm_registration_token"));
        }
    }

    /**
     * The config holds a single provider value, so at most one of the FCM and ADM checks can pass;
     * when neither does, including when there is no config, the unsupported metric is recorded.
     */
    public final void register(String accountId) {
        if (isAccountRegistered(accountId)) {
            return;
        }
        if (isFcmSupported()) {
            registerFcm(accountId);
        } else if (isAdmSupported()) {
            registerAdm(accountId);
        } else {
            NotificationMetricHelper.recordAdmAndFcmNotSupportMetric();
        }
    }

    public static boolean isFcmSupported() {
        NotificationConfig config = MixtapeConfig.getNotificationConfig();
        // Push provider 1 is FCM
        if (config == null
                || 1 != config.getNotificationPushProvider()) {
            return false;
        }
        Context applicationContext = config.getApplicationContext();
        // FCM also needs Google Play services to report SUCCESS on this device, not just the
        // configured provider.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                applicationContext) == ConnectionResult.SUCCESS;
    }

    /**
     * Emits at most one token and then completes; a failed task or a null token ends the stream
     * with an IOException instead, and the later onComplete in the finally block is dropped by the
     * emitter once an error has ended it.
     */
    public final Observable<String> getFcmTokenObservable() {
        return Observable.create(emitter -> FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    try {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed",
                                    task.getException());
                            emitter.onError(new IOException("Fetching FCM registration token failed"
                                    + " " + task.getException()));
                            return;
                        }
                        String token = task.getResult();
                        if (token != null) {
                            emitter.onNext(token);
                        } else {
                            emitter.onError(new IOException("Null FCM registration token "));
                            return;
                        }
                    } finally {
                        emitter.onComplete();
                    }
                }));
    }

    public final void registerFcm(String accountId) {
        // Disposing the earlier subscription means only the most recent token fetch can go on to
        // register the endpoint.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // observeOn moves the backend call off the thread that runs the token listener; because
        // the work happens in the subscription, onHandleWork can return before registration
        // finishes.
        disposable = getFcmTokenObservable()
                .observeOn(Schedulers.io())
                .subscribe(token -> {
                    registerPushEndpointWithCDS(
                            accountId,
                            "GCM",
                            token);
                }, error -> {
                    NotificationMetricHelper.recordFcmTokenError(error);
                });
    }

    public final boolean isAdmSupported() {
        NotificationConfig config = MixtapeConfig.getNotificationConfig();
        // Push provider 0 is ADM
        if (config == null
                || !(0 == config.getNotificationPushProvider())) {
            return false;
        }

        try {
            // Both a missing ADM library and an ADM that rejects getRegistrationId count as
            // unsupported.
            Class.forName("com.amazon.device.messaging.ADM");
            ADM adm = new ADM(this);
            adm.getRegistrationId(); // May throw an IllegalStateException, accounting for that.

            return true;
        } catch (ClassNotFoundException | IllegalStateException e) {
            return false;
        }
    }

    public final void registerAdm(String accountId) {
        ADM adm = new ADM(this);
        final String apid = adm.getRegistrationId();
        // With no id yet, nothing is sent to the backend here; completion relies on the id
        // arriving later through the on_adm_registered action.
        if (apid == null) {
            // ADM delivers the registration id asynchronously.
            adm.startRegister();
        } else {
            registerPushEndpointWithCDS(
                    accountId,
                    "ADM",
                    apid);
        }
    }

    /**
     * Registers this device as a push endpoint with the backend
     */
    public final void registerPushEndpointWithCDS(String accountId, String pushProvider, String token) {
        // Without a config nothing is cached, sent or recorded.
        final NotificationConfig config = MixtapeConfig.getNotificationConfig();
        if (config == null) {
            return;
        }

        // Cache the provider and token before setting up the source
        PushInfoCache.savePushInfo(pushProvider, token);

        try {
            // Any failure from here on, including a null cache, client or response, lands in the
            // catch block, which leaves the registered flag unchanged.
            SourceInfoExtendedCache sourceInfoExtendedCache = config.getSourceInfoExtendedCache(accountId);
            SetupSourceExtendedRequest setupSourceRequest = sourceInfoExtendedCache.getSetupSourceRequest();
            SourceInfoExtendedResponse sourceInfoExtendedResponse = config
                    .getAmazonCloudDriveExtendedClient(accountId)
                    .setupSourceExtended(setupSourceRequest);
            sourceInfoExtendedCache.cacheSourceInfo(new BasicSourceInfo(sourceInfoExtendedResponse));
            // isPushEndpoint is a nullable Boolean; null is treated as not registered.
            boolean isRegistered = sourceInfoExtendedResponse.isPushEndpoint() != null && sourceInfoExtendedResponse.isPushEndpoint();
            // Storing false as well means a later register call will try again.
            setAccountIsRegistered(accountId, isRegistered);
            NotificationMetricHelper.recordRegisterPushEndpointSuccessMetric(isRegistered, pushProvider);
        } catch (Exception e) {
            Log.e(TAG, "Could not register source as a push endpoint", e);
            NotificationMetricHelper.recordRegisterPushEndpointFailureMetric(pushProvider);
        }
    }

    public static boolean isAccountRegistered(@NonNull String accountId) {
        SharedPreferences sp = getSharedPreferences(accountId);
        return sp != null && sp.getBoolean("is_registered", false);
    }

    public static void setAccountIsRegistered(@NonNull String accountId, boolean registered) {
        SharedPreferences sp = getSharedPreferences(accountId);
        if (sp != null) {
            sp.edit().putBoolean("is_registered", registered).apply();
        }
    }

    /**
     * Each account gets its own file, named by appending the account id, e.g. "abc" uses
     * "NotificationRegistrationabc"; returns null with no config, so reads report unregistered and
     * writes are skipped.
     */
    public static @Nullable SharedPreferences getSharedPreferences(@NonNull String accountId) {
        NotificationConfig config = MixtapeConfig.getNotificationConfig();
        if (config == null) {
            return null;
        }
        return config.getApplicationContext().getSharedPreferences(
                "NotificationRegistration" + accountId,
                Context.MODE_PRIVATE);
    }

}
