/*
 * Serializable holder of the group id and the context id from a server onboarding context, so the
 * pair can travel as an intent extra. isSharedHomeScreenOnboardingContext decides whether a
 * response qualifies for this flow.
 */
package com.amazon.gallery.thor.onboarding;

import android.text.TextUtils;

import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.gallery.thor.app.model.OnboardingDao;

import java.io.Serializable;

public class SharedHomeScreenOnboardingContextOutput implements Serializable {
    public final String groupId;
    public final String contextId;

    public String getGroupId() {
        return groupId;
    }

    public String getContextId() {
        return contextId;
    }

    public SharedHomeScreenOnboardingContextOutput(OnboardingContextResponse contextResponse){
        // The constructor does no checking, so an unchecked response can give a null or empty
        // group id.
        this.groupId = getGroupIdFromContext(contextResponse);
        this.contextId = contextResponse.getContextId();
    }

    public static boolean isSharedHomeScreenOnboardingContext(OnboardingContextResponse onboardingContextResponse) {
        // All four checks are and-ed with short-circuiting, so the validity check runs first and
        // guards the later reads. For example, a response of the right type but in a state other
        // than AVAILABLE, or one whose "groupId" entry is empty, is rejected.
        return OnboardingDao.isValidOnboardingContextResponse(onboardingContextResponse) &&
                OnboardingDao.OnboardingContextType.SHARED_DEVICE_PERSONALIZATION_INVITEE.name().equals(onboardingContextResponse.getContextType()) &&
                !TextUtils.isEmpty(getGroupIdFromContext(onboardingContextResponse)) &&
                OnboardingDao.OnboardingContextState.AVAILABLE.name().equals(onboardingContextResponse.getState());
    }

    public static String getGroupIdFromContext(OnboardingContextResponse onboardingContextResponse) {
        return onboardingContextResponse.getData().get("groupId");
    }
}
