package com.amazon.weblab.mobile.service.ratelimiter;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.service.ServiceCallStatus;

import java.util.Collection;

/**
 * Represents an entry associated with a call to get a treatment assignment. Can determine the status
 * of that call by looking at the mServiceCallStatus. Tracks the elapsedRealtime.
 */
public class GetTreatmentAssignmentEntry {
    /**
     * All fields are set once in the constructor, so an entry stays fixed after it is created.
     */
    public final SessionInfo mSessionInfo;
    public final CustomerInfo mCustomerInfo;
    public final Collection<String> mWeblabs;
    public final ServiceCallStatus mServiceCallStatus;
    /**
     * Comes from SystemClock.elapsedRealtime(), which keeps counting in deep sleep and is
     * unaffected by wall-clock changes, so differences between entries are safe to compare.
     */
    public final long mElapsedRealtime;

    /**
     * created this history entry
     *
     * @param sessionInfo the sessionInfo object passed to get treatment assignment method
     * @param customerInfo the customerInfo object passed to get treatment assignment method
     * @param weblabs the weblabs object passed to get treatment assignment method
     * @param serviceCallStatus status of the call to service - successful, failed etc
     * @param elapsedRealTime the result of {@code android.os.SystemClock.elapsedRealtime()}
     */
    public GetTreatmentAssignmentEntry(final SessionInfo sessionInfo, final CustomerInfo customerInfo, final Collection<String> weblabs,
                                       final ServiceCallStatus serviceCallStatus, long elapsedRealTime) {
        mSessionInfo = sessionInfo;
        mCustomerInfo = customerInfo;
        mWeblabs = weblabs;
        mServiceCallStatus = serviceCallStatus;
        mElapsedRealtime = elapsedRealTime;
    }

    public ServiceCallStatus getServiceCallStatus() {
        return mServiceCallStatus;
    }

    //exposed for {@code RequestRatePolicy} to determine how much time has elapsed since some assignments were requested
    public long getElapsedRealtime() {
        return mElapsedRealtime;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Comparing exact classes rather than using instanceof keeps equals symmetric if a
        // subclass is ever added.
        if (o == null || GetTreatmentAssignmentEntry.class != o.getClass()) return false;

        final GetTreatmentAssignmentEntry that = (GetTreatmentAssignmentEntry) o;

        // The cheap primitive comparison runs first. The reference fields are dereferenced without
        // null checks, so equals and hashCode expect them non-null; the rate limiter validates all
        // three inputs before it builds an entry.
        if (mElapsedRealtime != that.mElapsedRealtime) return false;
        if (!mSessionInfo.equals(that.mSessionInfo)) return false;
        if (!mCustomerInfo.equals(that.mCustomerInfo)) return false;
        if (!mWeblabs.equals(that.mWeblabs)) return false;
        return mServiceCallStatus == that.mServiceCallStatus;

    }

    @Override
    public int hashCode() {
        // Combines the same fields equals compares, using the usual multiply-by-31 scheme, so
        // equal entries always hash the same.
        int result = mSessionInfo.hashCode();
        result = 31 * result + mCustomerInfo.hashCode();
        result = 31 * result + mWeblabs.hashCode();
        result = 31 * result + mServiceCallStatus.hashCode();
        // Folds the high 32 bits into the low ones, the same way Long.hashCode does.
        result = 31 * result + (int) (mElapsedRealtime ^ (mElapsedRealtime >>> 32));
        return result;
    }
}
