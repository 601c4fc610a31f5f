package com.amazon.weblab.mobile.service.ratelimiter;

import android.os.SystemClock;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.service.ServiceCallStatus;

import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * A {@link RequestRatePolicy} which uses exponential backoff. The wait period starts at 2 seconds and
 * doubles every time a request is allowed, with a max cap of 3600 seconds. A request is rejected while
 * the last call failed with an internal server error and less than the wait period plus the jitter
 * time has passed since then. Each instance has its own random jitter time, which cuts down on the
 * effects of a "Thundering Horde" problem.
 */
public class ExponentialBackoffRequestRatePolicy implements RequestRatePolicy {

    public int mWaitPeriodSeconds;
    public int mJitterTimeSeconds;


    /**
     * Jitter Delay is randomly assigned to reduce the impact of a thundering horde issue.
     */
    public ExponentialBackoffRequestRatePolicy() {
        // Each instance draws its own jitter once, so it stays fixed for the life of the policy
        // while the wait period changes.
        this(getJitterTimeInSeconds());
    }

    public ExponentialBackoffRequestRatePolicy(final int jitterTimeInSeconds) {

        mJitterTimeSeconds = jitterTimeInSeconds;
        // The backoff starts at 2 seconds; allowRequest doubles it and isPolicyApplicable puts it
        // back to 2.
        mWaitPeriodSeconds = 2;
    }

    @Override
    public boolean allowRequest(final SessionInfo sessionInfo, final CustomerInfo customerInfo, final Collection<String> weblabs,
                                final RequestHistory history) {
        boolean isValidRequest = true;

        final List<GetTreatmentAssignmentEntry> historyEntries = history.getHistoryEntries();
        // Reads the newest entry, so the history must hold at least one entry; the rate limiter
        // only consults this policy after recording a call.
        final GetTreatmentAssignmentEntry previousEntry = historyEntries.get(historyEntries.size() - 1);
        final long timeSinceRequestMillis = SystemClock.elapsedRealtime() - previousEntry.getElapsedRealtime();

        // The window is inclusive. With a wait of 4 and jitter of 10, a request made exactly 14000
        // ms after the failure is still rejected.
        if (previousEntry.getServiceCallStatus() == ServiceCallStatus.INTERNAL_SERVER_ERROR &&
                timeSinceRequestMillis <= TimeUnit.SECONDS.toMillis(mWaitPeriodSeconds + mJitterTimeSeconds)) {
            isValidRequest = false;
        } else {
            // The wait doubles only when a request is let through, so the next failure waits
            // longer: 2, 4, 8 ... 2048, then 3600 from then on.
            mWaitPeriodSeconds = (mWaitPeriodSeconds * 2);
            // Capping right after each doubling keeps the value at or below 3600, so the doubling
            // never overflows an int.
            mWaitPeriodSeconds = Math.min(mWaitPeriodSeconds, 3600);
        }

        return isValidRequest;
    }


    @Override
    public int historySizeRequired() {
        return 1;
    }

    @Override
    public boolean isPolicyApplicable(final RequestHistory history) {
        final List<GetTreatmentAssignmentEntry> historyEntries = history.getHistoryEntries();
        boolean isPolicyAppicable = historyEntries.get(historyEntries.size() - 1).getServiceCallStatus() ==
                ServiceCallStatus.INTERNAL_SERVER_ERROR;
        if (!isPolicyAppicable) {
            // the backoff starts over once the service stops failing
            mWaitPeriodSeconds = 2;
        }
        return isPolicyAppicable;
    }

    /**
     * Helper method that creates a random jitter time for an exponential back off.
     * @return Amount of jitter time in seconds to add.
     */
    public static int getJitterTimeInSeconds() {

        final Random rand = new Random();

        // Gives 0 to 59 seconds inclusive.
        return rand.nextInt(60);
    }
}
