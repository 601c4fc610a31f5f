package com.amazon.bueller.photos.fragment;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.metrics.FullScreenDialogFragmentMetricsHelper;

/**
 * Dialog that covers the whole screen, used for the screensaver personalization prompts and their
 * results.
 */
public class FullScreenDialogFragment extends DialogFragment {

    public FullScreenDialogFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public FullScreenDialogFragmentMetricsHelper getMetricsHelper() {
        return GalleryApplication.getTvAppComponent().getFullScreenDialogFragmentMetricsHelper();
    }

    /**
     * The activity the dialog is attached to, or null once it is detached.
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
}
