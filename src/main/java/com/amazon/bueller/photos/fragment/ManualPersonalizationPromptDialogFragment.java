/*
 * Full-screen prompt that sends the user to the system screensaver setting to pick a collection by
 * hand. It has a dismiss button and a hero button, both recording clicks under the manual-only
 * pivot. The base class logs the view on creation using this class's event tag and page name.
 */
package com.amazon.bueller.photos.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;
import com.amazon.gallery.foundation.metrics.MetricPivot;

public class ManualPersonalizationPromptDialogFragment extends PersonalizationFullScreenDialogFragment {
    public ManualPersonalizationPromptDialogFragment() {
    }

    @Nullable
    @Override
    public String getEventTag() {
        return "ChooseCollectionOverlay";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "PhotosScreensaverChooseCollection";
    }

    /**
     * Kept only to call the base, whose onCreate performs the view metric.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout is shared with the download prompt; this class wires only its dismiss and
        // hero buttons.
        View view = inflater.inflate(R.layout.dialog_fragment_manual_screensaver_personalization_prompt, container, false);
        wireUi(view);
        return view;
    }

    public final void wireUi(View view) {
        FullScreenDialogFragmentMetricsHelper metricsHelper = getMetricsHelper();

        Button dialogDismissButton = view.findViewById(R.id.dialog_dismiss_button);
        dialogDismissButton.setOnClickListener(v -> {
            metricsHelper.trackDismissClick(MetricPivot.PERSONALIZATION_DIALOG_FRAGMENT_MANUAL_ONLY);
            dismiss();
        });

        Button dialogHeroButton = view.findViewById(R.id.dialog_action_hero);
        dialogHeroButton.setOnClickListener(v -> {
            metricsHelper.trackHeroClick(MetricPivot.PERSONALIZATION_DIALOG_FRAGMENT_MANUAL_ONLY);
            // With no activity, the click is counted but the dialog stays open and nothing is
            // launched; otherwise the settings intent starts and the dialog closes.
            FragmentActivity activity = getLifecycleActivity();
            if (activity != null) {
                activity.startActivityForResult(
                        new Intent("com.amazon.device.settings.action.SET_AS_SCREENSAVER"),
                        9119);
                dismiss();
            }
        });
    }
}
