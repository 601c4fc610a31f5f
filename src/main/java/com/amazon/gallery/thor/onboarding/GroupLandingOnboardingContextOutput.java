/*
 * Carries the group id, group name and context id taken from an OnboardingContextResponse, and
 * decides whether a response qualifies for the group landing step. It is Serializable so that
 * GroupLandingFTUEActivity can receive it as an intent extra.
 */
package com.amazon.gallery.thor.onboarding;

import android.text.TextUtils;

import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.gallery.thor.app.model.OnboardingDao;

import java.io.Serializable;

/**
 * VO represents an onboarding context output with a group to navigate to
 */
public class GroupLandingOnboardingContextOutput implements Serializable {

    public final String groupId;

    public final String groupName;

    public final String contextId;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getContextId() {
        return contextId;
    }

    /**
     * Reads groupId and name from the response's data map and contextId from the response itself.
     * The qualifying check requires only a non-empty groupId, so name can still be null here.
     */
    public GroupLandingOnboardingContextOutput(OnboardingContextResponse contextResponse) {
        this.groupId = contextResponse.getData().get("groupId");
        this.groupName = contextResponse.getData().get("name");
        this.contextId = contextResponse.getContextId();
    }

    /**
     * All four checks run in order and stop at the first failure, so the data map is read only
     * after OnboardingDao's validity check passes. Type and state are compared by enum name; for
     * example, type GROUPS_LANDING_PAGE with state AVAILABLE and a non-empty groupId returns true.
     */
    public static boolean isGroupLandingOnboardingContext(OnboardingContextResponse contextResponse) {
        return OnboardingDao.isValidOnboardingContextResponse(contextResponse)
                && OnboardingDao.OnboardingContextType.GROUPS_LANDING_PAGE.name().equals(contextResponse.getContextType())
                && !TextUtils.isEmpty((CharSequence) contextResponse.getData().get("groupId"))
                && OnboardingDao.OnboardingContextState.AVAILABLE.name().equals(contextResponse.getState());
    }
}
