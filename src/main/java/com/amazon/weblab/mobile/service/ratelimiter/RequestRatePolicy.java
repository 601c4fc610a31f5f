package com.amazon.weblab.mobile.service.ratelimiter;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.SessionInfo;

import java.util.Collection;

/**
 * How often we allow requests to hit the service.
 */
public interface RequestRatePolicy {

    /**
     * Returns if this policy allows a call to be made to the service
     *
     * @param sessionInfo See {@link com.amazon.weblab.mobile.model.SessionInfo}
     * @param customerInfo See {@link com.amazon.weblab.mobile.model.CustomerInfo}
     * @param weblabs See {@link java.util.Collection<String>}
     * @param history the history of the last X get assignment requests.See {@link this#historySizeRequired()} as to how to set X
     *
     * @return {code true} to indicate the policy allows calling the service. {@code false} to indicate not
     * to call the service.
     */
    boolean allowRequest(final SessionInfo sessionInfo, final CustomerInfo customerInfo, final Collection<String> weblabs,
                         final RequestHistory history);

    /**
     * Returns the number of entries in the history that this policy requires to evaluate
     * if allowed to make a call to the service.
     * This indicates the size of the list of the history entries. Each entry corresponds to the last X GetTreatmentAssignmentEntry
     * calls, where X is the value that this method returns.
     *
     * @return how many entries this policy needs to evaluate if allowed to make a call to the service
     */
    int historySizeRequired ();

    /**
     * Evaluates if it is ever appropriate to apply that policy given the request history.
     *
     * @param history {@code RequestHistory} last {@code historySizeRequired()} requests in the past
     *
     * @return {code true} to indicate should apply this policy
     */
    boolean isPolicyApplicable (RequestHistory history);
}
