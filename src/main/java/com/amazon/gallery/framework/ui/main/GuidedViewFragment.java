/*
 * Shows a guided view over the home screen by driving a GuidedView object through the fragment
 * lifecycle: it is created in onCreate, built into the container in onCreateView, displayed on
 * resume, dismissed on pause and destroyed with the view. Each step runs only when the host is a
 * HomeActivity. With any other host, guidedView stays null and every step does nothing.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.guidedview.GuidedView;
import com.amazon.gallery.thor.guidedview.GuidedViewHelper;

/**
 * The {@link Fragment} used for displaying the guided view
 */
public class GuidedViewFragment extends Fragment {

    public GuidedView guidedView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The object is created here, before onCreateView, so that inflateGuidedView has something
        // to build.
        createGuidedViewObject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflateGuidedView(inflater, container);

        // The guided view is built into the container separately. The view returned here comes
        // from the base Fragment implementation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {

        super.onResume();

        displayGuidedView();
    }

    @Override
    public void onPause() {

        // Dismissing happens before super.onPause, the reverse of onResume, where display follows
        // super.
        dismissGuidedView();

        super.onPause();
    }

    @Override
    public void onDestroyView() {

        // The guided view is destroyed before super.onDestroyView.
        destroyGuidedView();
        super.onDestroyView();
    }

    public final void createGuidedViewObject() {
        if (getActivity() instanceof HomeActivity) {
            guidedView = GuidedViewHelper.provideAppropriateGuidedView();
        }
    }

    public final void inflateGuidedView(LayoutInflater inflater, ViewGroup container) {
        if (getActivity() instanceof HomeActivity) {
            HomeActivity activity = (HomeActivity) getActivity();
            // The current orientation is passed so the guided view can be built for portrait or
            // landscape.
            int screenOrientation = activity.getResources().getConfiguration().orientation;

            guidedView.createGuidedView(
                    screenOrientation,
                    activity,
                    inflater,
                    container);
        }
    }

    public final void displayGuidedView() {
        if (getActivity() instanceof HomeActivity) {
            guidedView.displayView();
        }
    }

    public final void dismissGuidedView() {
        if (getActivity() instanceof HomeActivity) {
            guidedView.dismissView();
        }
    }

    public final void destroyGuidedView() {
        if (getActivity() instanceof HomeActivity) {
            guidedView.destroyGuidedView();
        }
    }
}
