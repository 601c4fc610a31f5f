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
 * This request rate limiter implements a basic throttling. When the last call was throttled, requests
 * are paused for a cool down period before the policy will allow requests to recommence.
 * The cool down period gets some jitter to reduce the impact of a thundering horde issue.
 */
public class ThrottledRequestRatePolicy implements RequestRatePolicy {
    public final int mCoolDownPeriodInMinutes;

    public ThrottledRequestRatePolicy () {
        // The cool down is drawn once per instance, so all throttled periods for that instance
        // share the same length.
        this(getCoolDownPeriodInMinutes());
    }

    public ThrottledRequestRatePolicy (final int coolDownPeriodInMinutes){
        mCoolDownPeriodInMinutes = coolDownPeriodInMinutes;
    }

    @Override
    public boolean allowRequest(final SessionInfo sessionInfo, final CustomerInfo customerInfo, final Collection<String> weblabs,
                                final RequestHistory history) {
        final List<GetTreatmentAssignmentEntry> historyEntries = history.getHistoryEntries();
        final GetTreatmentAssignmentEntry previousEntry = historyEntries.get(historyEntries.size() - 1);
        if (previousEntry.getServiceCallStatus() == ServiceCallStatus.THROTTLED){
            final long currentTime = SystemClock.elapsedRealtime();
            // Example: a throttle at 1000 ms with a 90-minute cool down gives a retry time of
            // 5401000 ms.
            final long retryTime = previousEntry.getElapsedRealtime()
                    + TimeUnit.MINUTES.toMillis(mCoolDownPeriodInMinutes);
            // Strictly later: a request made exactly at the retry time is still rejected.
            return retryTime < currentTime;
        } else {
            // If the last call was not throttled, this policy never blocks.
            return true;
        }
    }

    @Override
    public boolean isPolicyApplicable(final RequestHistory history) {

        final List<GetTreatmentAssignmentEntry> historyEntries = history.getHistoryEntries();

        // Like allowRequest, this expects at least one history entry; it is only called after a
        // call has been recorded.
        return historyEntries.get(historyEntries.size() - 1).getServiceCallStatus()
                == ServiceCallStatus.THROTTLED;
    }

    @Override
    public int historySizeRequired() {
        return 1;
    }

    public static int getCoolDownPeriodInMinutes() {

        final Random rand = new Random();

        // one hour plus up to sixty minutes of jitter
        return rand.nextInt(60) + 60;
    }

}
