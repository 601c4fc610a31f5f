/*
 * Shows the final onboarding screen and passes the user's choice to leave onboarding to a
 * CompleteYourSetupActionsListener. The SHOW_PROGRESS_TREATMENT argument, set by newInstance,
 * chooses between two setups of the same layout. One is a progress treatment with a progress
 * header and a finish button. The other is a plain screen whose exit button leaves onboarding. The
 * listener is set after construction and read only when a button is clicked, so while it is null a
 * click does nothing.
 */
package com.amazon.gallery.thor.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;

public class CompleteOnboardingFragment extends Fragment {

    /**
     * Not kept in arguments or saved state, so a recreated fragment has a null listener until the
     * host sets it again.
     */
    public CompleteYourSetupActionsListener actionsListener;

    /**
     * Stores the flag in the arguments bundle so it survives recreation; onCreateView reads it
     * with a default of false.
     */
    public static CompleteOnboardingFragment newInstance(final boolean showProgressTreatment) {
        final CompleteOnboardingFragment fragment = new CompleteOnboardingFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("SHOW_PROGRESS_TREATMENT", showProgressTreatment);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setCompleteYourSetupActionsListener(final CompleteYourSetupActionsListener listener) {
        this.actionsListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.finish_onboarding_fragment, container, false);
        final View exitButton = rootView.findViewById(R.id.exit_button);
        final View progressHeader = rootView.findViewById(R.id.progress_header);

        // Missing arguments, or arguments without the key, both fall through to the plain branch.
        if (getArguments() != null
                && getArguments().getBoolean("SHOW_PROGRESS_TREATMENT", false)) {
            // hide exit button
            exitButton.setVisibility(View.GONE);
            final TextView titleText = rootView.findViewById(R.id.title_content);
            titleText.setText(R.string.adrive_gallery_onboarding_get_started_connect_phone_title);
            final ProgressBar progressBar = rootView.findViewById(R.id.loading_progress_bar);
            // Sets progress to 100 here, against 66 on ConnectDeviceOnboardingFragment.
            progressBar.setProgress(100);
            final TextView nextButton = rootView.findViewById(R.id.next_button);
            nextButton.setText(R.string.adrive_gallery_onboarding_finish_cta);
            // In this treatment the next button, not the exit button, leaves onboarding, and it
            // calls onExitOnboarding rather than onNextOnboardingPage.
            nextButton.setOnClickListener(v -> {
                if (actionsListener != null) {
                    actionsListener.onExitOnboarding();
                }
            });
            progressHeader.setVisibility(View.VISIBLE);
        } else {
            exitButton.setOnClickListener(v -> {
                if (actionsListener != null) {
                    actionsListener.onExitOnboarding();
                }
            });
        }

        return rootView;
    }
}
