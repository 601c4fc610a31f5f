package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.onboarding.OnboardingSetupMetricsHelper;

import javax.inject.Inject;

/**
 * Base of the first-use prompt dialogs. Fire TV does not offer the prompt ({@link FTUEPromptAction}),
 * so no TV screen opens one.
 */
public abstract class FTUEPromptDialogFragment extends PersistentDialogFragment {
    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public OnboardingSetupMetricsHelper onboardingSetupMetricsHelper;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        PhotosApplication.getAppComponent().inject(this);
    }
}
