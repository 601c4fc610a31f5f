package com.amazon.gallery.framework.kindle.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.thor.app.FeatureChecker;
import com.amazon.gallery.thor.dagger.AppComponent;

/**
 * Base of the gallery fragments: injects itself from the app component when created, and can be
 * given the context it works in before it is attached.
 */
public class BaseFragment extends Fragment {
    public FeatureChecker mFeatureChecker;
    public ScreenModeManager mScreenModeManager;
    public Context context;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        injectThis(PhotosApplication.getAppComponent());
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses with injected members of their own inject the most derived type here.
     */
    public void injectThis(final AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * The context given before attaching, else the one the fragment is attached to.
     */
    @Override
    public Context getContext() {
        return context != null ? context : super.getContext();
    }

    public void setContext(final Context context) {
        this.context = context;
    }
}
