/*
 * Declares the two asynchronous calls for the first-time user experience panel: one fetches the
 * panel model and the other dismisses it, each returning a single deferred response.
 */
package com.amazon.clouddrive.cdasdk.aps.onboarding;

import io.reactivex.Single;

public interface APSOnboardingCalls {

    /**
     * <p>Get First Time User Experience Panel Model.</p>
     *
     * @param getFTUERequest {@link GetFTUERequest}
     * @return {@link GetFTUEResponse}
     */
    Single<GetFTUEResponse> getFTUE(GetFTUERequest getFTUERequest);

    /**
     * Dismiss the First Time User Experience Panel Model.

     * @param dismissFTUERequest {@link DismissFTUERequest}
     * @return {@link DismissFTUEResponse}
     */
    Single<DismissFTUEResponse> dismissFTUE(DismissFTUERequest dismissFTUERequest);
}
