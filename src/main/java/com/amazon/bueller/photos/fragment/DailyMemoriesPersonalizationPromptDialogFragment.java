/*
 * Full-screen prompt that offers Daily Memories as the screensaver, with three buttons. The
 * dismiss button closes it, the hero button asks the takeover chooser service to set Daily
 * Memories, and the manual button opens the system screensaver setting. Each button first records
 * its click under the Daily Memories pivot. The base class logs the view with this class's event
 * tag and page name when the fragment is created.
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
import com.amazon.bueller.photos.helpers.TakeoverChooserRequestHelper;
import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;
import com.amazon.gallery.foundation.metrics.MetricPivot;

public class DailyMemoriesPersonalizationPromptDialogFragment extends PersonalizationFullScreenDialogFragment {
    /**
     * Only set through the setter or newInstance; the hero button dereferences it on click, so it
     * must be set before the user can tap.
     */
    public TakeoverChooserRequestHelper takeoverChooserRequestHelper;

    public DailyMemoriesPersonalizationPromptDialogFragment() {
    }

    public void setTakeoverChooserRequestHelper(TakeoverChooserRequestHelper takeoverChooserRequestHelper) {
        this.takeoverChooserRequestHelper = takeoverChooserRequestHelper;
    }

    /**
     * Use this factory rather than the bare constructor so the hero button has a helper to send
     * its request through.
     */
    public static DailyMemoriesPersonalizationPromptDialogFragment newInstance(TakeoverChooserRequestHelper takeoverChooserRequestHelper) {
        DailyMemoriesPersonalizationPromptDialogFragment fragment = new DailyMemoriesPersonalizationPromptDialogFragment();
        fragment.setTakeoverChooserRequestHelper(takeoverChooserRequestHelper);
        return fragment;
    }

    @Nullable
    @Override
    public String getEventTag() {
        return "DailyMemoriesOverlay";
    }

    @Nullable
    @Override
    public String getPageName() {
        return "DailyMemoriesPrompt";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_daily_memories_screensaver_personalization_prompt, container, false);
        wireUi(view);
        return view;
    }

    /**
     * Called from onCreateView on the newly inflated view, so each button lookup relies on the
     * layout containing these ids.
     */
    public final void wireUi(View view) {
        FullScreenDialogFragmentMetricsHelper metricsHelper = getMetricsHelper();

        Button dialogDismissButton = view.findViewById(R.id.dialog_dismiss_button);
        dialogDismissButton.setOnClickListener(v -> {
            metricsHelper.trackDismissClick(MetricPivot.PERSONALIZATION_DIALOG_FRAGMENT_DAILY_MEMORIES);
            dismiss();
        });

        Button dialogHeroButton = view.findViewById(R.id.dialog_action_hero);
        dialogHeroButton.setOnClickListener(v -> {
            metricsHelper.trackHeroClick(MetricPivot.PERSONALIZATION_DIALOG_FRAGMENT_DAILY_MEMORIES);
            // The helper only sends if it already holds a service Messenger; the dialog is
            // dismissed either way, and the result arrives later on the helper's LiveData.
            takeoverChooserRequestHelper.sendSetDailyMemoriesAsScreensaver();
            dismiss();
        });

        Button dialogManualButton = view.findViewById(R.id.dialog_action_manual);
        dialogManualButton.setOnClickListener(v -> {
            metricsHelper.trackManualClick(MetricPivot.PERSONALIZATION_DIALOG_FRAGMENT_DAILY_MEMORIES);
            // If the fragment has no activity, the click is still counted but the dialog stays
            // open and no settings screen starts.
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
