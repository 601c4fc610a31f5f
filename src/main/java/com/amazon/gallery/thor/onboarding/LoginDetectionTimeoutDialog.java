/*
 * Full-screen dialog that offers two choices after login detection times out: try again or leave.
 * Each button first records a TimeOutDialogClick metric with its button name through the helper
 * built in the constructor. "Continue" asks the hosting TabletOnboardingActivity to restart login
 * detection and then closes the dialog. "Exit" closes the dialog and finishes the host activity.
 */
package com.amazon.gallery.thor.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;

/**
 * Shown when login detection operation times out in tablet onboarding
 */
public class LoginDetectionTimeoutDialog extends DialogFragment {
    /**
     * Its own helper instance, separate from any other screen's, so its login timer state is not
     * shared.
     */
    public final OnboardingSetupMetricsHelper onboardingSetupMetricsHelper;

    public static LoginDetectionTimeoutDialog newInstance() {
        return new LoginDetectionTimeoutDialog();
    }

    public LoginDetectionTimeoutDialog() {
        // The system recreates fragments through the public no-argument constructor, so building
        // the helper here from the application-wide profiler means it exists after recreation too.
        onboardingSetupMetricsHelper = new OnboardingSetupMetricsHelper(PhotosApplication.getAppComponent().getProfiler());
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only if it is called before the dialog window is created, which is
        // why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenTranslucentBlackDialogStyle);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.login_detection_timeout_dialog,
                container, false);

        contentView.findViewById(R.id.continue_connect).setOnClickListener(v -> {
            onboardingSetupMetricsHelper.trackTimeoutDialogClick("Continue");
            final FragmentActivity activity = requireActivity();

            // With any other host activity the click is still counted, but the dialog stays open,
            // because dismiss is called only inside this branch.
            if (activity instanceof TabletOnboardingActivity) {
                ((TabletOnboardingActivity) activity).restartLoginDetection();
                dismiss();
            }
        });

        contentView.findViewById(R.id.connect_later).setOnClickListener(v -> {
            onboardingSetupMetricsHelper.trackTimeoutDialogClick("Exit");
            dismiss();
            // dismiss removes the fragment asynchronously, so requireActivity still finds the host
            // here.
            requireActivity().finish();
        });

        return contentView;
    }
}
