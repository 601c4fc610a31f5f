package com.amazon.weblab.mobile.service.ratelimiter;

import android.os.SystemClock;
import android.util.Log;

import com.amazon.weblab.mobile.MobileWeblabMetricNames;
import com.amazon.weblab.mobile.metrics.MobileWeblabMetricTask;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.MobileWeblabException;
import com.amazon.weblab.mobile.model.MobileWeblabTriggerResult;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.service.IServiceProxy;
import com.amazon.weblab.mobile.service.InternalServerErrorException;
import com.amazon.weblab.mobile.service.MobileWeblabGetTreatmentAssignmentResponse;
import com.amazon.weblab.mobile.service.ServiceCallStatus;
import com.amazon.weblab.mobile.service.ThrottledServiceCallException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This proxy is responsible for ensuring a proper rate is being used when making requests to the
 * Weblab service. This proxy is stateful and thread safe get assignment methods are synchronized. Calls
 * to {@code recordTrigger} are passed through to the wrapped proxy.
 *
 * The policy used is enforced will depend on the outcome of the requests made to the service. Currently, we throttle the requests
 * if the service reports that the call was throttled, and back off if the service call failed with an internal server error.
 * See {@link ExponentialBackoffRequestRatePolicy}, which backs off with an exponential time period, and {@link ThrottledRequestRatePolicy},
 * which waits for a random cool down period after being throttled before it allows calls again.
 */
public final class ServiceProxyGetAssignmentRateLimiter implements IServiceProxy {

    public static final String TAG = ServiceProxyGetAssignmentRateLimiter.class.getName();

    public final IServiceProxy mServiceProxy;

    public final List<RequestRatePolicy> mRequestRatePolicies = new ArrayList<RequestRatePolicy>();

    public RequestHistory mGetTreatmentAssignmentHistoryEntries;

    public final String mClientIdentifier;

    public RequestRatePolicy mCurrentPolicy;

    /**
     * Instantiates {@code ServiceProxyGetAssignmentRateLimiter} with following parameters
     * created with {@code RequestRatePolicy} responsible for service legitimate service requests.
     *
     * @param serviceProxy used to make a call to the weblab service
     * @param policyCreated with custom implementation of {@code requestRatePolicies}
     * @param clientIdentifier - if not correct might fail the weblab service call
     */
    public ServiceProxyGetAssignmentRateLimiter(final IServiceProxy serviceProxy, final List<RequestRatePolicy> policyCreated, final String clientIdentifier){
        super();
        mServiceProxy = serviceProxy;
        mClientIdentifier = clientIdentifier;
        // Policies must be registered before the history is built, because the history size is
        // taken from the largest historySizeRequired() among them.
        initializePolicies(policyCreated);
        initializeHistoryEntries();
    }

    //prepares list of default policies from which the rate limiter will choose the appropriate one automatically
    public static List<RequestRatePolicy> createRatePoliciesOrderedByPriority(){
        // List order is priority order: updateRateLimitPolicy picks the first applicable policy,
        // so backoff wins over throttling.
        final List<RequestRatePolicy> list = new ArrayList<RequestRatePolicy>(2);

        list.add(new ExponentialBackoffRequestRatePolicy());
        list.add(new ThrottledRequestRatePolicy());

        return list;
    }

    /**
     * uses a list of default policies {@code createRatePoliciesOrderedByPriority()}
     *
     * @param clientIdentifier - if not correct might fail the weblab service call
     */
    public ServiceProxyGetAssignmentRateLimiter(final IServiceProxy serviceProxy, final String clientIdentifier){
        this(serviceProxy, createRatePoliciesOrderedByPriority(), clientIdentifier);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized MobileWeblabGetTreatmentAssignmentResponse getTreatmentAssignments(final SessionInfo sessionInfo, final CustomerInfo
            customerInfo, final Collection<String> weblabs) throws MobileWeblabException {
        validateParams(sessionInfo, customerInfo, weblabs);

        evaluateIfRequestIsAllowed(sessionInfo, customerInfo, weblabs);

        return makeRequestAndUpdatePolicy(sessionInfo, customerInfo, weblabs);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MobileWeblabTriggerResult recordTrigger(final TreatmentAssignment assignment, final SessionInfo sessionInfo, final CustomerInfo customerInfo) throws MobileWeblabException {
        // Not synchronized and not rate limited; triggers go straight to the wrapped proxy.
        return mServiceProxy.recordTrigger(assignment, sessionInfo, customerInfo);
    }

    //helper method that creates the request history based on the input policy list
    public final void initializeHistoryEntries() {
        int historyEntries = 0;
        for (final RequestRatePolicy policy : mRequestRatePolicies) {
            // Takes the largest need, so the history is big enough for every policy; with only the
            // allow-all policy the size is 0.
            historyEntries = Math.max(historyEntries, policy.historySizeRequired());
        }
        mGetTreatmentAssignmentHistoryEntries = new RequestHistory(historyEntries);
    }

    //helper method to register polices used
    public final void initializePolicies(final List<RequestRatePolicy> requestRatePoliciesInput) {
        mRequestRatePolicies.addAll(requestRatePoliciesInput);

        final RequestRatePolicy defaultPolicy = new AllowAllRequestRatePolicy();
        // Added last so it applies only when no earlier policy does; its isPolicyApplicable always
        // returns true, so the loop in updateRateLimitPolicy always finds a match.
        mRequestRatePolicies.add(defaultPolicy);
        mCurrentPolicy = defaultPolicy;
    }

    //helper methods checks mandatory parameters
    public final void validateParams (final SessionInfo sessionInfo, final CustomerInfo customerInfo,
                                  final Collection<String> weblabs){
        if (sessionInfo == null)
            throw new IllegalArgumentException("Session can't be null");
        if (customerInfo == null)
            throw new IllegalArgumentException("Session can't be null");
        if (weblabs == null)
            throw new IllegalArgumentException("Weblab list can't be null");
    }

    /**
     * If the call holds to all current policies information is logged.
     * If a policy decides it should not be called then a {@link MobileWeblabException} is thrown.
     *
     * @param sessionInfo See {@link com.amazon.weblab.mobile.model.SessionInfo}
     * @param customerInfo See {@link com.amazon.weblab.mobile.model.CustomerInfo}
     * @param weblabs See {@link java.util.Collection<String>}
     *
     * @throws MobileWeblabException indicating a policy decided that this request should not happen right now.
     */
    public final void evaluateIfRequestIsAllowed(final SessionInfo sessionInfo,
                                            final CustomerInfo customerInfo,
                                            final Collection<String> weblabs) throws MobileWeblabException {

        // A rejected request throws before the service is called, so no history entry is recorded
        // and the current policy stays as it is.
        if(mCurrentPolicy != null && !mCurrentPolicy.allowRequest(sessionInfo, customerInfo, weblabs, mGetTreatmentAssignmentHistoryEntries)){
            Log.d(TAG, mCurrentPolicy.getClass().getSimpleName() + " rejected the request");

            //add metrics
            MobileWeblabMetricTask.logErrorMetric(MobileWeblabMetricNames.
                            policyDeniedRequest(mCurrentPolicy.getClass().getSimpleName()),
                    "null", mClientIdentifier);
            throw new MobileWeblabException(mCurrentPolicy.getClass().getSimpleName() + " rejected the request");
        }
        if (mCurrentPolicy != null && mCurrentPolicy.getClass() != AllowAllRequestRatePolicy.class) {
            //Log and record metric if we are not allowing all requests
            Log.d(TAG, mCurrentPolicy.getClass().getSimpleName() + " allowed the request");
            //add metrics
            MobileWeblabMetricTask.logMetric(MobileWeblabMetricNames.
                    policyAllowRequest(mCurrentPolicy.getClass().getSimpleName()), mClientIdentifier);
        }
    }

    /**
     * Make a call via the service proxy to retrieve the treatment assignments this service is proxying for.
     * This method will keep track of success status of the call and elapsed realtime via {@link android.os.SystemClock#elapsedRealtime()}
     * This also updates the rate limit policy based on the current service call's outcome.
     *
     * See {@link IServiceProxy#getTreatmentAssignments(com.amazon.weblab.mobile.model.SessionInfo, com.amazon.weblab.mobile.model.CustomerInfo, java.util.Collection)}
     *
     * @return value returned by {@link IServiceProxy#getTreatmentAssignments(com.amazon.weblab.mobile.model.SessionInfo, com.amazon.weblab.mobile.model.CustomerInfo, java.util.Collection)}
     */
    public final MobileWeblabGetTreatmentAssignmentResponse makeRequestAndUpdatePolicy(final SessionInfo sessionInfo, final CustomerInfo customerInfo,
                                           final Collection<String> weblabs) throws MobileWeblabException {

        // Stays ERROR for any exception other than the two caught below, so unexpected failures
        // are recorded too, and none of the default policies treats ERROR as a reason to limit.
        ServiceCallStatus treatmentAssignmentCallStatus = ServiceCallStatus.ERROR;

        try {
            final MobileWeblabGetTreatmentAssignmentResponse response = mServiceProxy.getTreatmentAssignments(sessionInfo, customerInfo, weblabs);
            treatmentAssignmentCallStatus = ServiceCallStatus.SUCCESSFUL;
            return response;
        } catch (ThrottledServiceCallException le) {
            treatmentAssignmentCallStatus = ServiceCallStatus.THROTTLED;
            throw le;
        }catch(InternalServerErrorException e){
            treatmentAssignmentCallStatus = ServiceCallStatus.INTERNAL_SERVER_ERROR;
            throw e;
        } finally {
            //even if an exception was thrown we still want to update the policy
            mGetTreatmentAssignmentHistoryEntries.addEntry(new GetTreatmentAssignmentEntry(sessionInfo, customerInfo, weblabs,
                    treatmentAssignmentCallStatus, SystemClock.elapsedRealtime()));
            updateRateLimitPolicy();
        }
    }

    //helper method that determines and updates the rate limiting policy
    // as it iterates through the preference list of policies and applies the highest preference policy that is applicable
    public final void updateRateLimitPolicy() {

        for (final RequestRatePolicy policy : mRequestRatePolicies) {
            // isPolicyApplicable may change the policy's state, as
            // ExponentialBackoffRequestRatePolicy does when it resets its wait, and the loop stops
            // at the first match. Policies after the match are not asked.
            if (policy.isPolicyApplicable(mGetTreatmentAssignmentHistoryEntries)) {
                mCurrentPolicy = policy;

                //add metrics
                MobileWeblabMetricTask.logMetric(MobileWeblabMetricNames.
                        policyApplied(policy.getClass().getSimpleName()), mClientIdentifier);
                Log.d(TAG, mCurrentPolicy.getClass().getSimpleName() + " policy was applied");
                break;
            }
        }
    }

    /**
     * Always allows calls to be made, needed as default.
     */
    public static class AllowAllRequestRatePolicy implements RequestRatePolicy {

        /**
         * Private, so only this class can create one; initializePolicies adds it as the catch-all
         * default.
         */
        private AllowAllRequestRatePolicy() {}

        @Override
        public boolean allowRequest(final SessionInfo sessionInfo, final CustomerInfo customerInfo, final Collection<String> weblabs, final
        RequestHistory history) {
            return true;
        }

        @Override
        public int historySizeRequired() {
            // Needs no history, so it is safe to use even before any request has been recorded.
            return 0;
        }

        @Override
        public boolean isPolicyApplicable(final RequestHistory history) {
            return true;
        }
    }
}
