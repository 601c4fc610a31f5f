/*
 * Full-screen prompt that points the user at a "get started" flow. It reuses the manual-prompt
 * layout but relabels the hero button in code and wires only the dismiss and hero buttons. Both
 * buttons record a click under the download pivot before acting.
 */
package com.amazon.bueller.photos.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.DownloadAppActivity;
import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;
import com.amazon.gallery.foundation.metrics.MetricPivot;

public class DownloadAppPersonalizationPromptDialogFragment extends PersonalizationFullScreenDialogFragment {

    public DownloadAppPersonalizationPromptDialogFragment() {
    }

    @Nullable
    @Override
    public String getEventTag() {
        return "GetStartedOverlay";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "PhotosScreensaverGetStarted";
    }

    /**
     * Only delegates, so the base class still logs the overlay view with this class's event tag
     * and page name.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is the same one the manual prompt inflates, so both fragments expect the same
        // button ids.
        View view = inflater.inflate(R.layout.dialog_fragment_manual_screensaver_personalization_prompt, container, false);
        wireUi(view);
        return view;
    }

    public final void wireUi(View view) {
        FullScreenDialogFragmentMetricsHelper metricsHelper = getMetricsHelper();

        Button dialogDismissButton = view.findViewById(R.id.dialog_dismiss_button);
        dialogDismissButton.setOnClickListener(v -> {
            metricsHelper.trackDismissClick(MetricPivot.PERSONALIZATION_DIALOG_FRAGMENT_DOWNLOAD);
            dismiss();
        });

        Button dialogHeroButton = view.findViewById(R.id.dialog_action_hero);
        // Set in code because the shared layout's hero label suits the manual prompt, not this
        // one.
        dialogHeroButton.setText(R.string.adrive_gallery_screensaver_personalization_prompt_action_get_started);
        dialogHeroButton.setOnClickListener(v -> {
            metricsHelper.trackHeroClick(MetricPivot.PERSONALIZATION_DIALOG_FRAGMENT_DOWNLOAD);
            // Starts DownloadAppActivity with the fragment's context, then dismisses regardless of
            // how that activity proceeds.
            startActivity(new Intent(getContext(), DownloadAppActivity.class));
            dismiss();
        });
    }
}
