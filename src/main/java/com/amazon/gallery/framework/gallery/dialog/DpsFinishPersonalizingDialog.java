/*
 * A dialog fragment that carries the onboarding context in its arguments and gets its metrics
 * helper injected in onAttach, before onCreate reads that context and may log the display.
 * Continue sets continuePressed and starts the personalization activity with the same context. Any
 * dismissal without continue is logged as dismissed in onDismiss, so each display ends in exactly
 * one of the two events.
 */
package com.amazon.gallery.framework.gallery.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeFTUEActivity;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeOnboardingContextOutput;

import javax.inject.Inject;

/**
 * Modal that asks the user to finish personalizing the device named by a device personalization
 * onboarding context; continuing starts the device personalization FTUE for that context.
 */
public class DpsFinishPersonalizingDialog extends PersistentDialogFragment {
    public static final String TAG = DpsFinishPersonalizingDialog.class.getName();

    /**
     * Null until onAttach injects it; onCreate, startPersonalizing and onDismiss all rely on it
     * being set.
     */
    @Inject
    DevicePersonalizationMetricsHelper metricHelper;

    public DevicePersonalizeOnboardingContextOutput onboardingContextOutput;
    /**
     * Read in onDismiss to tell a continue from a plain dismissal.
     */
    public boolean continuePressed;

    /**
     * Puts the context in the arguments, which the fragment manager restores when the fragment is
     * recreated; onCreate reads it from there.
     */
    public static DpsFinishPersonalizingDialog newInstance(DevicePersonalizeOnboardingContextOutput contextOutput) {
        final Bundle args = new Bundle();
        args.putSerializable(DevicePersonalizeFTUEActivity.ONBOARDING_CONTEXT_OUTPUT_TAG, contextOutput);
        final DpsFinishPersonalizingDialog dialog = new DpsFinishPersonalizingDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Must run before onCreate, which already calls metricHelper.
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onboardingContextOutput = (DevicePersonalizeOnboardingContextOutput) getArguments()
                .getSerializable(DevicePersonalizeFTUEActivity.ONBOARDING_CONTEXT_OUTPUT_TAG);
        // The saved state is null only on first creation, so a recreation such as a rotation does
        // not count the display again.
        if (savedInstanceState == null) {
            metricHelper.trackDpsDeferredDeeplinkModalDisplayed();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title comes from the context's device type; the negative button has no listener, so
        // it only closes the dialog, and onDismiss then logs the dismissal.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(onboardingContextOutput.getDeviceType().getFinalizeSetupModalTitleStringId())
                .setPositiveButton(R.string.adrive_gallery_storage_permission_deny_settings_continue,
                        (dialog, which) -> startPersonalizing())
                .setNegativeButton(R.string.adrive_gallery_common_dialog_dismiss, null)
                .create();
    }

    public final void startPersonalizing() {
        // Set before the dialog closes after the click, so the onDismiss that follows skips the
        // dismissed event.
        continuePressed = true;
        metricHelper.trackDpsDeferredDeeplinkModalContinue();
        final Intent intent = new Intent(requireActivity(), DevicePersonalizeFTUEActivity.class);
        intent.putExtra(DevicePersonalizeFTUEActivity.ONBOARDING_CONTEXT_OUTPUT_TAG, onboardingContextOutput);
        startActivity(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Both the negative button and a cancel by back or outside touch reach this branch.
        if (!continuePressed) {
            metricHelper.trackDpsDeferredDeeplinkModalDismissed();
        }
        super.onDismiss(dialog);
    }
}
