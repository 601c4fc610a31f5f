/*
 * Shows the screen the user reaches after skipping device selection. Its one button finishes the
 * host activity, and a skip-screen metric is recorded once the activity is created.
 */
package com.amazon.gallery.thor.onboarding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.app.fragment.personalization.SocialDevicePersonalizationMetricsHelper;

public class SocialPersonalizeSkipFragment extends Fragment {
    public SocialDevicePersonalizationMetricsHelper metricsHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.social_skip_fragment, container, false);
        setHasOptionsMenu(true);

        Button positiveButton = view.findViewById(R.id.positive_button);
        // The listener is set before injection, which is fine because it does not use
        // metricsHelper.
        positiveButton.setOnClickListener(v -> {
            requireActivity().finish();
        });

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host must be a SocialSelectDeviceActivity, or the cast throws; injection sets
        // metricsHelper before it is used below.
        SocialSelectDeviceActivity activity = (SocialSelectDeviceActivity) requireActivity();
        activity.getActivityComponent().inject(this);

        metricsHelper.trackFTUESkipScreen("FTUESkipScreen");
    }
}
