/*
 * Drives the first-run screens' requests for the account's contact info and for sending an install
 * link by SMS or email, and reports each outcome to registered observers. Each send builds a REST
 * operation, records insight and profiler events, and runs the operation through NetworkExecutor.
 * The result handler then stores the address that was used and passes the outcome to observers
 * through the synchronized notify methods. Contact info is fetched once and cached until reset,
 * and it decides whether a send is tagged as using the address on file or a different one. A
 * lock-and-condition gate makes a background thread in waitForSwitchableState block until
 * allowStateSwitching releases it, while a separate atomic flag answers isFtueStateSwitchable.
 */
package com.amazon.bueller.photos.ftue;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.RetryLimitExceededException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.framework.network.http.senna.model.ContactInfo;
import com.amazon.gallery.framework.network.http.senna.operations.SendNotificationOperation;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Inject;

public class FtueController {
    private static final String TAG = FtueController.class.getName();

    /**
     * Event keys for the profiler and insights helper; the ContactInfo variants are tracked only
     * when the address sent matches the cached contact info.
     */
    private enum MetricsEvent {
        SendSMS, SendSmsAttempted, SendSmsSucceeded, SendSmsFailed, SendSmsContactInfo,
        SendEmail, SendEmailAttempted, SendEmailSucceeded, SendEmailFailed, SendEmailContactInfo,
        SendPhotosAppLink
    }

    /**
     * Values for the "tag" entry of smsEmailExtraMetrics: the File variants mean the send target
     * equals the cached contact info, and the Alt variants mean it does not or none is cached.
     */
    public enum MetricTags {
        Email_File, Email_Alt, SMS_File, SMS_Alt
    }

    /**
     * Empty until an SMS send succeeds, and empty again after reset; it is written from the
     * network result callback, which is why it is volatile.
     */
    private volatile String lastSmsNumberSent = "";
    private volatile String lastEmailAddressSent = "";
    /**
     * Only 0 counts as SMS entry in isSmsEntryMode; any other value means email entry.
     */
    private volatile int mode;
    /**
     * Null until requestContactInfo succeeds and again after reset; while it is non-null,
     * requestContactInfo skips the network.
     */
    private volatile ContactInfo contactInfo;

    private final RestClient restClient;
    private final AmazonInsightsHelper amazonInsightsHelper;
    /**
     * Wraps the injected profiler with this class, so events tracked here are attributed to
     * FtueController.
     */
    private final ComponentProfiler profiler;

    public final String getLastSmsNumberSent() {
        return lastSmsNumberSent;
    }

    /**
     * Returns right after queuing the send; the outcome reaches callers only through observer
     * callbacks. smsNumber must be non-null because equals is called on it.
     */
    public final void sendSmsNotification(final String smsNumber) {
        try {
            // Tracks an extra event when the user sent to the number on file rather than one they
            // typed.
            if (contactInfo != null && smsNumber.equals(contactInfo.textPhoneNumber)) {
                profiler.trackEvent(MetricsEvent.SendSmsContactInfo);
            }

            GLogger.i(TAG, "Attempting to send SMS");
            RestClient.Operation operation =
                    restClient.sendSmsNotification(SendNotificationOperation.NotificationType.FIRETV_INSTALL_HELP, smsNumber);
            amazonInsightsHelper.recordEvent(MetricsEvent.SendSMS);
            // The shared map's "tag" entry is overwritten on each send: for example SMS_File when
            // smsNumber equals contactInfo.textPhoneNumber, and SMS_Alt when contact info is null
            // or the numbers differ.
            smsEmailExtraMetrics.put(
                "tag", 
                (contactInfo != null && smsNumber.equals(contactInfo.textPhoneNumber)) ? MetricTags.SMS_File.name() : MetricTags.SMS_Alt.name());
            profiler.trackEvent(MetricsEvent.SendPhotosAppLink, smsEmailExtraMetrics);
            profiler.trackEvent(MetricsEvent.SendSmsAttempted);
            NetworkExecutor.getInstance().executeForeground(operation, new NetworkExecutor.ResultHandler() {
                @Override
                public final void onSuccess(final Object result) {
                    profiler.trackEvent(MetricsEvent.SendSmsSucceeded);
                    GLogger.i(TAG, "Successfully sent SMS");
                    // Stored before observers are notified, so an onSendMessageSuccess handler
                    // that calls getLastSmsNumberSent sees this number.
                    lastSmsNumberSent = smsNumber;
                    notifySmsSendSuccess();
                }

                @Override
                public final void onFailure(final TerminalException exception) {
                    profiler.trackEvent(MetricsEvent.SendSmsFailed);
                    GLogger.ex(TAG, "Failed to send SMS", exception);
                    // Exhausted retries are reported as onTryAgainLater instead of
                    // onSendMessageFailure, so observers can tell a temporary condition from a
                    // hard failure.
                    if(exception instanceof RetryLimitExceededException) {
                        for(final FtueControllerObserver observer : observers) {
                            observer.onTryAgainLater();
                        }       
                    } else {
                        notifySmsSendFailure();
                    }
                }
            });
        } catch (InvalidParameterException ipe) {
            GLogger.ex(TAG, "Invalid parameter", ipe);
            notifySmsSendFailure();
        }
    }

    public final String getLastEmailAddressSent() {
        return lastEmailAddressSent;
    }

    /**
     * Mirrors sendSmsNotification for email, except that SendEmailAttempted is tracked before the
     * link event and the email callbacks are notified.
     */
    public final void sendEmailNotification(final String emailAddress) {
        try {
            if (contactInfo != null && emailAddress.equals(contactInfo.email)) {
                profiler.trackEvent(MetricsEvent.SendEmailContactInfo);
            }

            GLogger.i(TAG, "Attempting to send email");
            RestClient.Operation operation =
                    restClient.sendEmailNotification(SendNotificationOperation.NotificationType.MOBILE_INSTALL_HELP_EMAIL,
                            emailAddress);
            amazonInsightsHelper.recordEvent(MetricsEvent.SendEmail);
            profiler.trackEvent(MetricsEvent.SendEmailAttempted);
            smsEmailExtraMetrics.put(
                "tag", 
                (contactInfo != null && emailAddress.equals(contactInfo.email)) ? MetricTags.Email_File.name() : MetricTags.Email_Alt.name());
            profiler.trackEvent(MetricsEvent.SendPhotosAppLink, smsEmailExtraMetrics);
            NetworkExecutor.getInstance().executeForeground(operation, new NetworkExecutor.ResultHandler() {
                @Override
                public final void onSuccess(final Object result) {
                    profiler.trackEvent(MetricsEvent.SendEmailSucceeded);
                    GLogger.i(TAG, "Successfully sent email");
                    lastEmailAddressSent = emailAddress;
                    notifyEmailSendSuccess();
                }

                @Override
                public final void onFailure(final TerminalException exception) {
                    profiler.trackEvent(MetricsEvent.SendEmailFailed);
                    GLogger.ex(TAG, "Failed to send email", exception);
                    // As with SMS, exhausted retries become onTryAgainLater rather than
                    // onSendEmailFailure.
                    if(exception instanceof RetryLimitExceededException) {
                        for(final FtueControllerObserver observer : observers) {
                            observer.onTryAgainLater();
                        }
                    } else {
                        notifyEmailSendFailure();
                    } 
                }
            });
        } catch (InvalidParameterException ipe) {
            GLogger.ex(TAG, "Invalid parameter", ipe);
            notifyEmailSendFailure();
        }
    }

    /**
     * Serves cached contact info when present; otherwise it fetches the info and caches it on
     * success, so only the first successful call uses the network until reset. A failure leaves
     * contactInfo null, so the next call tries again.
     */
    public final void requestContactInfo() {
        if (contactInfo == null) {
            try {
                final RestClient.Operation request = restClient.getContactInfo();
    
                final NetworkExecutor.ResultHandler handler = new NetworkExecutor.ResultHandler() {
                    @Override
                    public void onSuccess(final Object result) {
                        final ContactInfo info = (ContactInfo) result;
                        contactInfo = info;
                        notifyContactLoadSuccess(info);
                    }
    
                    @Override
                    public void onFailure(final TerminalException e) {
                        notifyContactLoadFailure();
                    }
                };
    
                NetworkExecutor.getInstance().executeForeground(request, handler);
            } catch (final InvalidParameterException e) {
                GLogger.ex(TAG, "Error creating request for contact info", e);
                notifyContactLoadFailure();
            }
        } else {
            // In the cached case observers are called synchronously on the caller's thread, before
            // this method returns.
            notifyContactLoadSuccess(contactInfo);
        }
    }

    /**
     * Clears the cached data and reopens both switching gates before telling observers, so onReset
     * handlers see an unblocked controller.
     */
    public final void reset() {
        contactInfo = null;
        lastSmsNumberSent = "";
        lastEmailAddressSent = "";
        // Wakes a thread blocked in waitForSwitchableState.
        allowStateSwitching();
        isFtueStateSwitchable.set(true);
        notifyOfReset();
    }

    public final void recordAmazonInsightEvent(Enum<?> event) {
        amazonInsightsHelper.recordEvent(event);
    }

    /**
     * Guards state switches; waiters block until switching is allowed again.
     */
    private final static class StateSwitchEnforcer {
        final Lock stateSwitchLock = new ReentrantLock();
        final Condition stateSwitchable = stateSwitchLock.newCondition();
        /**
         * Read and written only while stateSwitchLock is held, in disallowStateSwitching,
         * allowStateSwitching and waitForSwitchableState.
         */
        volatile boolean isStateSwitchable = true;
    }
    private final StateSwitchEnforcer stateSwitchEnforcer = new StateSwitchEnforcer();

    /**
     * Independent of stateSwitchEnforcer: nothing waits on this flag, and only reset and
     * setFtueStateSwitchable change it.
     */
    private final AtomicBoolean isFtueStateSwitchable = new AtomicBoolean(true);
    
    /**
     * Callers of waitForSwitchableState that arrive after this block until allowStateSwitching or
     * reset runs.
     */
    public final void disallowStateSwitching() {
        stateSwitchEnforcer.stateSwitchLock.lock();
        try {
            stateSwitchEnforcer.isStateSwitchable = false;
        } finally { stateSwitchEnforcer.stateSwitchLock.unlock(); }
    }

    public final void allowStateSwitching() {
        stateSwitchEnforcer.stateSwitchLock.lock();
        try {
            stateSwitchEnforcer.isStateSwitchable = true;
            // signal wakes at most one waiting thread; any other waiters stay parked until a later
            // signal.
            stateSwitchEnforcer.stateSwitchable.signal();
        } finally { stateSwitchEnforcer.stateSwitchLock.unlock(); }
    }

    /**
     * Blocks the calling thread until state switching is allowed.
     */
    public final void waitForSwitchableState() {
        // Must run off the main thread because the wait below has no timeout.
        DebugAssert.verifyNotOnTheMainThread();
        stateSwitchEnforcer.stateSwitchLock.lock();
        try {
            // The loop re-checks the flag after every wakeup, so a spurious wakeup, or a disallow
            // that happens before the waiter gets the lock back, sends it back to waiting.
            while(!stateSwitchEnforcer.isStateSwitchable) { stateSwitchEnforcer.stateSwitchable.await(); }
        } catch (final InterruptedException ie) {
            GLogger.ex(TAG, "Interrupted while waiting for a state switch.", ie);
            // Restores the interrupt status for the caller; the method then returns even though
            // switching may still be disallowed.
            Thread.currentThread().interrupt();
        } finally {
            stateSwitchEnforcer.stateSwitchLock.unlock();
        }
    }

    /**
     * Returns whether switching from the current FTUE state to a new state can occur.
     * @return True if the current FTUE state can be switched away from. False otherwise.
     */
    public final boolean isFtueStateSwitchable() {
        return isFtueStateSwitchable.get();
    }
    
    /**
     * Alters whether the current state is considered switchable.
     * @param isSwitchable True if the current state may be switched away. False otherwise.
     */
    public final void setFtueStateSwitchable(final boolean isSwitchable) {
        isFtueStateSwitchable.set(isSwitchable);
    }

    /**
     * Shared by both send methods; only its "tag" key is ever written, and it is passed along with
     * SendPhotosAppLink.
     */
    private Map<String, String> smsEmailExtraMetrics = new HashMap<String, String>();

    /**
     * The notify methods loop over the copy-on-write set, so an observer may unregister itself
     * inside a callback without disturbing the loop; synchronized keeps notifications from
     * different threads from interleaving.
     */
    private synchronized void notifyOfReset() {
        for (final FtueControllerObserver observer : observers) {
            observer.onReset();
        }
    }

    private synchronized void notifyContactLoadSuccess(final ContactInfo contactInfo) {
        for (final FtueControllerObserver observer : observers) {
            observer.onContactInfoLoadSuccess(contactInfo);
        }
    }

    private synchronized void notifyContactLoadFailure() {
        for (final FtueControllerObserver observer : observers) {
            observer.onContactInfoLoadFailed();
        }
    }

    private synchronized void notifySmsSendSuccess() {
        for (final FtueControllerObserver observer : observers) {
            observer.onSendMessageSuccess();
        }
    }

    private synchronized void notifySmsSendFailure() {
        for (final FtueControllerObserver observer : observers) {
            observer.onSendMessageFailure();
        }
    }

    private synchronized void notifyEmailSendSuccess() {
        for (final FtueControllerObserver observer : observers) {
            observer.onSendEmailSuccess();
        }
    }

    private synchronized void notifyEmailSendFailure() {
        for (final FtueControllerObserver observer : observers) {
            observer.onSendEmailFailure();
        }
    }

    public interface FtueControllerShare {
        FtueController getFtueController();
    }

    public interface FtueControllerObserver {
        void onSendMessageSuccess();
        void onSendMessageFailure();
        void onSendEmailSuccess();
        void onSendEmailFailure();
        void onContactInfoLoadSuccess(ContactInfo contactInfo);
        void onContactInfoLoadFailed();
        void onReset();
        void onTryAgainLater();
    }

    /**
     * Copy-on-write set: registering the same observer twice has no effect, and each loop sees a
     * snapshot taken when it starts.
     */
    private Set<FtueControllerObserver> observers = new CopyOnWriteArraySet<FtueControllerObserver>();

    @Inject
    public FtueController(final RestClient restClient, final Profiler profiler, final AmazonInsightsHelper amazonInsightsHelper) {
        this.restClient = restClient;
        this.profiler = new ComponentProfiler(profiler, FtueController.class);
        this.amazonInsightsHelper = amazonInsightsHelper;
    }


    public final void registerObserver(final FtueControllerObserver observer) {
        observers.add(observer);
    }
    
    public final void unregisterObserver(final FtueControllerObserver observer) {
        observers.remove(observer);
    }

    public final void setMode(final int _mode) {
        mode = _mode;
    }

    public final boolean isSmsEntryMode() {
        return mode == 0;
    }

    /**
     * Returns the endpoint host minus its first four characters, or the base-domain string
     * resource if no endpoint can be obtained. The cached endpoint is used when present; otherwise
     * the endpoint manager is asked for one, which is why FtueFirstScreenManager calls this from
     * AsyncTask.
     */
    public final String getFtueURL(final Context context) {
        String url = context.getString(R.string.subscriptions_amazonDrive_baseDomain);

        Endpoint endpoint = restClient.getEndpointManager().getCachedEndpoint();
        if (endpoint == null) {
            try {
                endpoint = restClient.getEndpointManager().getEndpoint();
                url = endpoint.host.substring(4);
            } catch (final TerminalException e) {
                // On failure url still holds the resource value read above, and that value is
                // returned.
                GLogger.ex(TAG, "Could not retrieve link.", e);
            }
        } else {
            url = endpoint.host.substring(4);
        }

        return url;
    }
}
