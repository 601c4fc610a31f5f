/*
 * Result screen shown after trying to set the screensaver. newInstance stores two flags in the
 * fragment arguments; onCreateView reads them, picks the success or error layout and logs the
 * matching metric, tagged by how the screensaver was set. Only a dismiss button is wired.
 */
package com.amazon.bueller.photos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;

public class PersonalizationFinishedDialogFragment extends FullScreenDialogFragment {
    /**
     * Argument keys; newInstance writes and onCreateView reads both, so they must stay in step.
     */
    private static final String KEY_SET_WITH_ONE_CLICK_DM = "key_set_with_one_click_dm";
    private static final String KEY_SET_SUCCESSFULLY = "key_set_successfully";

    /**
     * Boxed so null means the arguments were never read; getEventTag relies on that third state.
     */
    public Boolean setWithOneClickDailyMemories;

    public PersonalizationFinishedDialogFragment() {
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they are there again when the
     * fragment is rebuilt from saved state.
     */
    public static PersonalizationFinishedDialogFragment newInstance(boolean setWithOneClickDailyMemories, boolean setSuccessfully) {
        PersonalizationFinishedDialogFragment fragment = new PersonalizationFinishedDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SET_WITH_ONE_CLICK_DM, setWithOneClickDailyMemories);
        args.putBoolean(KEY_SET_SUCCESSFULLY, setSuccessfully);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FullScreenDialogFragmentMetricsHelper metricsHelper = getMetricsHelper();
        // With no arguments both flags stay unset, so the error layout shows and the event tag is
        // null.
        boolean setSuccessfully = false;
        Bundle arguments = getArguments();
        if (arguments != null) {
            setSuccessfully = arguments.getBoolean(KEY_SET_SUCCESSFULLY, false);
            setWithOneClickDailyMemories = arguments.getBoolean(KEY_SET_WITH_ONE_CLICK_DM, false);
        }

        View view;
        if (setSuccessfully) {
            view = inflater.inflate(R.layout.dialog_fragment_screensaver_set, container, false);
            // Metrics fire on every onCreateView, so a recreated view logs the set or error event
            // again.
            metricsHelper.trackPhotosScreensaverOverlaySet(getEventTag());
        } else {
            view = inflater.inflate(R.layout.dialog_fragment_screensaver_set_error, container, false);
            metricsHelper.trackPhotosScreensaverOverlayError(getEventTag());
        }

        wireUi(view);
        return view;
    }

    public final void wireUi(View view) {
        Button dialogDismissButton = view.findViewById(R.id.dialog_dismiss_button);
        dialogDismissButton.setOnClickListener(v -> dismiss());
    }

    @Nullable
    public final String getEventTag() {
        // True gives "DailyMemories", false gives "ManualSelect", and null until onCreateView has
        // read the arguments.
        if (setWithOneClickDailyMemories != null) {
            return setWithOneClickDailyMemories ? "DailyMemories" : "ManualSelect";
        } else {
            return null;
        }
    }
}
