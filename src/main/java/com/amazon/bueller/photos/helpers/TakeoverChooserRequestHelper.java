package com.amazon.bueller.photos.helpers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.lifecycle.MutableLiveData;

import com.amazon.ambient.service.AmbientManager;
import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.metrics.TakeoverChooserMetricsHelper;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.amazon.gallery.thor.util.SystemUtilImpl;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Helper class for dealing with Takeover Chooser Service related operations.
 * Records metrics and logs exceptions for several different cases.
 */
public class TakeoverChooserRequestHelper {
    /**
     * Kept within the log tag length limit of older Android releases, which is 23 characters.
     */
    private static final String TAG = "TakeoverChooseReqHelper";

    private static final String SHARED_PREFERENCES_NAME = "takeover_chooser";
    private static final String KEY_LAST_DISPLAY_TIMESTAMP = "key_last_display_timestamp";
    private static final String KEY_NUM_TIMES_DISPLAYED = "key_num_times_displayed";
    /**
     * Despite its name, this holds milliseconds: 60 days is 5,184,000,000 ms.
     */
    public static final long NUM_DAYS_BETWEEN_DISPLAYS_MILLIS = TimeUnit.DAYS.toMillis(60);

    /**
     * Once the prompt has been shown 3 times, it is never shown again, whatever the elapsed time.
     */
    private static final int MAX_NUM_TIMES_DISPLAY = 3;

    public final MutableLiveData<String> takeoverTypeLiveData;
    public final MutableLiveData<Boolean> screensaverSetToDailyMemStatusLiveData;

    /**
     * The activity is held weakly so this helper does not keep it alive; binding and unbinding are
     * skipped once it is collected.
     */
    public final WeakReference<Activity> activityWeakReference;
    public final TvAppComponent appComponent;
    public final Logger logger;
    public final TakeoverChooserMetricsHelper metricsHelper;
    public final SharedPreferences sharedPreferences;
    public final SystemUtilImpl systemUtil;
    public final boolean keepShowingTakeoverOnRecreation;

    /**
     * See {@link com.amazon.ftv.screensaver.app.services.TakeoverChooserService} for how the messages are constructed.
     */
    static final int MSG_TAKEOVER_CHOOSER_UNRECOGNIZED = 0;
    private static final int MSG_TAKEOVER_CHOOSER_REGISTER_CLIENT = 1;
    static final int MSG_TAKEOVER_CHOOSER_UNREGISTER_CLIENT = 2;
    private static final int MSG_TAKEOVER_CHOOSER_FETCH_TAKEOVER_REQUEST = 3;
    private static final int MSG_TAKEOVER_CHOOSER_FETCH_TAKEOVER_RESPONSE = 3;
    private static final int MSG_TAKEOVER_CHOOSER_SET_DAILY_MEM_REQUEST = 4;
    private static final int MSG_TAKEOVER_CHOOSER_SET_DAILY_MEM_RESPONSE = 4;

    private static final String NO_TAKEOVER = "NO_TAKEOVER";
    private static final String KEY_REMOTE_TAKEOVER_TYPE = "key_remote_takeover_type";
    private static final String KEY_UNRECOGNIZED_REQUEST = "key_unrecognized_request";
    private static final String KEY_SCREENSAVER_SET_SUCCESS = "key_screensaver_set_success";

    /** Messenger for communicating with the service. */
    public Messenger mService = null;
    /** Flag indicating whether we have called bind on the service. */
    public boolean isBound;
    /**
     * Holds the background bind task so doUnbindService can cancel it if it has not yet run.
     */
    public Disposable personalizationDisposable;

    /**
     * Handler of incoming messages from the service.
     */
    public static class IncomingHandler extends Handler {
        public final WeakReference<TakeoverChooserRequestHelper> chooserRequestHelperWeakReference;

        public IncomingHandler(TakeoverChooserRequestHelper chooserRequestHelper) {
            chooserRequestHelperWeakReference = new WeakReference<>(chooserRequestHelper);
        }

        @Override
        public void handleMessage(Message msg) {
            TakeoverChooserRequestHelper chooserRequestHelper = chooserRequestHelperWeakReference.get();
            // Messages that arrive after the helper is collected are dropped without being
            // recorded.
            if (chooserRequestHelper != null) {
                chooserRequestHelper.recordMessageReceived(msg.what);
                switch (msg.what) {
                    case MSG_TAKEOVER_CHOOSER_SET_DAILY_MEM_RESPONSE:
                        chooserRequestHelper.postScreensaverSetToDailyMemoriesStatus(msg);
                        break;
                    case MSG_TAKEOVER_CHOOSER_FETCH_TAKEOVER_RESPONSE:
                        chooserRequestHelper.postTakeoverType(msg);
                        break;
                    // The service echoing the register code means registration succeeded, so the
                    // takeover type fetch starts only then.
                    case MSG_TAKEOVER_CHOOSER_REGISTER_CLIENT:
                        chooserRequestHelper.sendFetchRemoteTakeoverType();
                        break;
                    // Code 0 means the service did not recognise something sent to it; it is
                    // recorded here, not treated as a reply code.
                    case MSG_TAKEOVER_CHOOSER_UNRECOGNIZED:
                        chooserRequestHelper.recordUnrecognizedRequestSentToService(msg);
                        break;
                    default:
                        chooserRequestHelper.recordUnrecognizedRequestReceivedFromService(msg);
                }
            }
        }
    }

    /**
     * Target we publish for the service to send messages to IncomingHandler.
     */
    public final Messenger mMessenger;

    /**
     * Class for interacting with the main interface of the service.
     */
    public final ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // This is called when the connection with the service has been
            // established, giving us the object we can use to
            // interact with the service.  We are communicating with the
            // service using a Messenger, so here we get a client-side
            // representation of that from the raw IBinder object.
            mService = new Messenger(service);
            try {
                // replyTo is the only way the service learns where to send its replies; without it
                // no response ever arrives.
                Message msg = Message.obtain(null, MSG_TAKEOVER_CHOOSER_REGISTER_CLIENT);
                msg.replyTo = mMessenger;
                mService.send(msg);
            } catch (RemoteException e) {
                // The service has crashed before we could even do anything with it.
                recordRemoteException(MSG_TAKEOVER_CHOOSER_REGISTER_CLIENT, e);
            }
        }

        // Nothing is cleared here, so mService keeps the stale Messenger and later sends fail with
        // RemoteException, which is recorded.
        public void onServiceDisconnected(ComponentName className) {
        }
    };

    /**
     * Everything needed later is read from the activity now, since afterwards it is reached only
     * through a weak reference.
     */
    public TakeoverChooserRequestHelper(Activity activity, boolean keepShowingTakeoverOnRecreation) {
        this.activityWeakReference = new WeakReference<>(activity);
        appComponent = GalleryApplication.getTvAppComponent();
        logger = appComponent.getLogger();
        metricsHelper = appComponent.getTakeoverChooserMetricsHelper();
        sharedPreferences = activity.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        systemUtil = SystemUtilImpl.getInstance();
        mMessenger = new Messenger(new IncomingHandler(this));
        isBound = false;

        takeoverTypeLiveData = new MutableLiveData<>();
        screensaverSetToDailyMemStatusLiveData = new MutableLiveData<>();
        this.keepShowingTakeoverOnRecreation = keepShowingTakeoverOnRecreation;
    }

    public MutableLiveData<String> getTakeoverTypeLiveData() {
        return takeoverTypeLiveData;
    }

    public MutableLiveData<Boolean> getScreensaverSetToDailyMemStatusLiveData() {
        return screensaverSetToDailyMemStatusLiveData;
    }

    /**
     * Bind to the screensaver service and start a fetch for the takeover type for this session.
     * Will make a request to the service to determine which takeover to display.
     *
     * This is a background operation with no time bound.
     */
    public void initializeTakeoverToDisplay(Context context) {
        // Do not show screensavers takeover dialogs if Ambient is supported on device.
        if (isAmbientSupported(context)) {
            logger.i(TAG, "Ambient supported on this device. Will not show screensaver personalization takeover.");
            return;
        }

        logger.i(TAG, "Binding to Screensaver service and initializing takeover to display.");

        if (haveOnboardingScreensDisplayedThisSession()) {
            logger.i(TAG, "Onboarding screens displayed this session. Do not display personalization prompt");
            return;
        }

        // After 3 displays or within 60 days of the last one, observers get NO_TAKEOVER right
        // away. When keepShowingTakeoverOnRecreation is set, these limits are skipped so a
        // recreated screen can show the takeover again.
        if (!canPersonalizeThisSession() && !keepShowingTakeoverOnRecreation) {
            logger.i(TAG, "Cannot display personalization takeover this session.");
            takeoverTypeLiveData.postValue(NO_TAKEOVER);
            return;
        }

        // Bind on a background thread, ignoring any error.
        personalizationDisposable = Completable.fromAction(this::doBindService)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe();
    }

    public final boolean isAmbientSupported(Context context) {
        // The feature check comes first, so AmbientManager is only called on devices that provide
        // it.
        if (context.getPackageManager().hasSystemFeature("com.fireos.sdk.amazon_ambient_service")) {
            return AmbientManager.getAmbientManager(context).isAmbientSupported();
        }
        return false;
    }

    public final boolean haveOnboardingScreensDisplayedThisSession() {
        SharedPreferences accountPreferences = GalleryApplication.getTvAppComponent().getAccountPreferences();
        // Both values default to 0, so with neither stored they compare equal and the prompt
        // counts as already covered by onboarding.
        long sessionNumberOnboardingScreensDisplayed = accountPreferences.getLong("onboarding_screens_displayed_session_number", 0);
        long currentSessionNumber = accountPreferences.getLong("key_session_number", 0);

        // If Onboarding screens displayed during this session, we do not want to display the personalization prompt.
        return (sessionNumberOnboardingScreensDisplayed == currentSessionNumber);
    }

    public final boolean canPersonalizeThisSession() {
        int numDisplays = sharedPreferences.getInt(KEY_NUM_TIMES_DISPLAYED, 0);
        return hasTTLExpiredForLastDisplayTimestamp(NUM_DAYS_BETWEEN_DISPLAYS_MILLIS) &&
                numDisplays < MAX_NUM_TIMES_DISPLAY;
    }

    /**
     * Returns false whenever the clock is not known to be accurate, so the takeover is never shown
     * on an unverified clock.
     */
    public final boolean hasTTLExpiredForLastDisplayTimestamp(long deltaTimeThreshold) {
        if (!systemUtil.isCurrentTimeAccurate()) {
            //If we cannot determine if the time has passed, simply do not show the takeover.
            return false;
        }
        // With no stored timestamp this is 0, so a first display is allowed whenever now is at
        // least 60 days after the epoch.
        long lastDisplayTimestamp = sharedPreferences.getLong(KEY_LAST_DISPLAY_TIMESTAMP, 0);
        long newTimestamp = systemUtil.getNow();
        return newTimestamp >= lastDisplayTimestamp + deltaTimeThreshold;
    }

    /**
     * Increase the cached display count and update the timestamp representing when the custom takeover dialog was shown for last time
     * If the current time is inaccurate at this moment, the stored timestamp is advanced by 60 days.
     */
    public void increaseDisplayCountAndUpdateTimestamp() {
        // The count and timestamp use separate edits; each apply is asynchronous and the two are
        // not written together.
        int numDisplays = sharedPreferences.getInt(KEY_NUM_TIMES_DISPLAYED, 0) + 1;
        sharedPreferences.edit().putInt(KEY_NUM_TIMES_DISPLAYED, numDisplays).apply();
        long newTimestamp = systemUtil.isCurrentTimeAccurate() ? systemUtil.getNow() :
            sharedPreferences.getLong(KEY_LAST_DISPLAY_TIMESTAMP, 0) + NUM_DAYS_BETWEEN_DISPLAYS_MILLIS;
        sharedPreferences.edit().putLong(KEY_LAST_DISPLAY_TIMESTAMP, newTimestamp).apply();
    }

    /**
     * Binds to the {@link com.amazon.ftv.screensaver.app.services.TakeoverChooserService}
     * and sets up the communication between them.
     */
    public final void doBindService() {
        logger.d(TAG, "doBindService()");
        Activity activity = activityWeakReference.get();
        // If the activity is gone, nothing binds and isBound stays false, so a later unbind does
        // nothing.
        if (activity != null) {
            // Establish a connection with the service using an explicit class name.
            Intent intent = new Intent();
            intent.setClassName("com.amazon.ftv.screensaver", "com.amazon.ftv.screensaver.app.services.TakeoverChooserService");
            activity.bindService(intent, mConnection,
                Context.BIND_AUTO_CREATE);
            // This is set whether or not bindService succeeded, since its result is not checked.
            isBound = true;
        }
    }

    /**
     * Unbinds the {@link com.amazon.ftv.screensaver.app.services.TakeoverChooserService}
     * and notifies the service before unbinding appropriately.
     */
    public void doUnbindService() {
        logger.d(TAG, "doUnbindService()");
        // Calling this twice is harmless: isBound is cleared after the first unbind, unless the
        // activity was already gone.
        if (isBound) {
            // If we have received the service, and hence registered with
            // it, then now is the time to unregister.
            if (mService != null) {
                try {
                    Message msg = Message.obtain(null,
                        MSG_TAKEOVER_CHOOSER_UNREGISTER_CLIENT);
                    msg.replyTo = mMessenger;
                    mService.send(msg);
                } catch (RemoteException e) {
                    recordRemoteException(MSG_TAKEOVER_CHOOSER_UNREGISTER_CLIENT, e);
                }
            }
            // Detach our existing connection.
            Activity activity = activityWeakReference.get();
            if (activity != null) {
                activity.unbindService(mConnection);
                // If the activity was collected, isBound stays true and a later call tries again.
                isBound = false;
            }
            if (personalizationDisposable != null && !personalizationDisposable.isDisposed()) {
                personalizationDisposable.dispose();
            }
        }
    }

    /**
     * Send a fetch request to the {@link com.amazon.ftv.screensaver.app.services.TakeoverChooserService} to
     * determine which takeover type to display.
     */
    public final void sendFetchRemoteTakeoverType() {
        logger.d(TAG, "sendFetchRemoteTakeoverType()");
        metricsHelper.trackFetchTakeoverTypeToDisplayAttempt();
        // The attempt metric is counted even when there is no connection and nothing is sent.
        if (mService != null) {
            try {
                Message msg = Message.obtain(null,
                    MSG_TAKEOVER_CHOOSER_FETCH_TAKEOVER_REQUEST);
                msg.replyTo = mMessenger;
                mService.send(msg);
            } catch (RemoteException e) {
                // The service has crashed before we could even do anything with it.
                recordRemoteException(MSG_TAKEOVER_CHOOSER_FETCH_TAKEOVER_REQUEST, e);
            }
        }
    }

    /**
     * Send a set daily memories as screensaver request to the {@link com.amazon.ftv.screensaver.app.services.TakeoverChooserService} to
     * set daily memories as the new screensaver, if possible.
     */
    public void sendSetDailyMemoriesAsScreensaver() {
        logger.d(TAG, "sendSetDailyMemoriesAsScreensaver()");
        metricsHelper.trackSetDailyMemoriesToScreensaverAttempt();
        // Before the service connects, the request is dropped silently apart from the attempt
        // metric, and no status is ever posted.
        if (mService != null) {
            try {
                Message msg = Message.obtain(null,
                    MSG_TAKEOVER_CHOOSER_SET_DAILY_MEM_REQUEST);
                msg.replyTo = mMessenger;
                mService.send(msg);
            } catch (RemoteException e) {
                // The service has crashed before we could even do anything with it.
                recordRemoteException(MSG_TAKEOVER_CHOOSER_SET_DAILY_MEM_REQUEST, e);
            }
        }
    }

    /**
     * Handler of internal message that carries the takeover type to display.
     * @param message: The message sent from the sender.
     */
    public final void postTakeoverType(Message message) {
        // Replies without a Bundle are ignored, so no success metric is recorded and observers get
        // no value.
        Object msgObject = message.obj;
        if (msgObject != null) {
            Bundle messageData = (Bundle)msgObject;
            String takeoverType =
                messageData.getString(KEY_REMOTE_TAKEOVER_TYPE, NO_TAKEOVER);

            metricsHelper.trackFetchTakeoverTypeToDisplaySuccess();
            takeoverTypeLiveData.postValue(takeoverType);
        }
    }

    /**
     * Handler of internal message that signifies the screensaver was set to daily memories or not.
     * @param message: The message sent from screensaver service.
     */
    public final void postScreensaverSetToDailyMemoriesStatus(Message message) {
        Object msgObject = message.obj;
        if (msgObject != null) {
            Bundle messageData = (Bundle)msgObject;
            // A missing flag counts as failure.
            boolean screensaverSet = messageData.getBoolean(KEY_SCREENSAVER_SET_SUCCESS, false);
            metricsHelper.trackSetDailyMemoriesToScreensaverResult(screensaverSet);

            screensaverSetToDailyMemStatusLiveData.postValue(screensaverSet);
            // This is the last exchange of the flow, so the connection is released once the status
            // is posted.
            doUnbindService();
        }
    }

    /**
     * Record the metric associated with receiving an unrecognized request as a response.
     * Unbind from the service.
     * @param message: The message sent from the sender.
     */
    public final void recordUnrecognizedRequestSentToService(Message message) {
        // Unlike the other handlers, this one does not check obj for null before reading it; a
        // missing key gives 0.
        Bundle messageData = (Bundle)message.obj;
        int unrecognizedRequest = messageData.getInt(KEY_UNRECOGNIZED_REQUEST, 0);
        logger.i(TAG, "Unrecognized request sent to service with identifier: " + unrecognizedRequest);
        metricsHelper.trackUnrecognizedRequestSentToService(unrecognizedRequest);
        doUnbindService();
    }

    /**
     * Record the metric associated with receiving an unrecognized request from a sender
     * and unbind from the service.
     * @param message: The message sent from the sender.
     */
    public final void recordUnrecognizedRequestReceivedFromService(Message message) {
        // Any code outside the known set ends the session: it is logged at wtf level, tracked, and
        // the service is unbound.
        int unrecognizedRequest = message.what;
        logger.wtf(TAG, "Received unrecognized request from service with identifier: " + unrecognizedRequest);
        metricsHelper.trackUnrecognizedRequestReceivedFromService(unrecognizedRequest);
        doUnbindService();
    }

    /**
     * Record the metric associated with receiving the message.
     * @param request: The request that was made.
     */
    public final void recordMessageReceived(int request) {
        logger.i(TAG, "Messaged received from service with identifier: " + request);
        metricsHelper.trackMessageReceived(request);
    }

    /**
     * Records the fact that a remote exception took place related to the screensaver service.
     * @param request: The request that was made.
     * @param e The exception.
     */
    public final void recordRemoteException(int request, RemoteException e) {
        logger.e(TAG, "RemoteException during request: " + request, e);
        metricsHelper.trackRemoteException(request);
    }
}
