/*
 * Sets each injected dependency of GetStartedOnboardingFragment directly on its public field, one
 * static method per field, so those fields must stay public and non-final for these assignments to
 * compile.
 */
package com.amazon.gallery.thor.onboarding;

import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.thor.app.jobs.ScheduledJobsManager;

public final class GetStartedOnboardingFragment_MembersInjector {
    public static void injectOnboardingSetupMetricsHelper(GetStartedOnboardingFragment instance, OnboardingSetupMetricsHelper onboardingSetupMetricsHelper) {
        instance.onboardingSetupMetricsHelper = onboardingSetupMetricsHelper;
    }

    public static void injectScheduledJobsManager(GetStartedOnboardingFragment instance, ScheduledJobsManager scheduledJobsManager) {
        instance.scheduledJobsManager = scheduledJobsManager;
    }

    public static void injectRestClient(GetStartedOnboardingFragment instance, RestClient restClient) {
        instance.restClient = restClient;
    }
}
