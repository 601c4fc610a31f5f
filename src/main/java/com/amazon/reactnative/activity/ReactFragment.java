package com.amazon.reactnative.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.reactnative.ReactErrorEvent;
import com.amazon.reactnative.ReactErrorHandler;
import com.amazon.reactnative.ReactInitializer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A fragment of a gallery screen that shows one React Native component, named by
 * {@link #getComponentName()} and started with {@link #getLaunchOptions()}, on the app's shared React
 * instance. A failure of the React layer shows the {@link ReactErrorView}; retrying rebuilds the
 * instance (a subclass then rebuilds its view).
 */
public abstract class ReactFragment extends Fragment implements ReactErrorHandler {
    public static final String TAG = ReactFragment.class.getName();

    public ReactInitializer reactInitializer;
    public ReactBaseView reactBaseView;
    public ReactBehavior reactBehavior;
    public ReactErrorView errorView;
    public FrameLayout baseView;
    public Disposable reactErrorDisposable;

    /**
     * The name under which the JS bundle registers the component of this fragment.
     */
    public abstract String getComponentName();

    /**
     * The initial properties of the component; none by default.
     */
    public Bundle getLaunchOptions() {
        return null;
    }

    /**
     * Subclasses with injected members inject them here.
     */
    public void injectThis(GalleryComponent galleryComponent) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reactInitializer = PhotosApplication.getAppComponent().getReactInitializer();
        reactBaseView = new ReactBaseView(reactInitializer);
        reactBehavior = new ReactBehavior(requireActivity(), reactInitializer);
        errorView = new ReactErrorView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = new FrameLayout(inflater.getContext());
        baseView.addView(reactBaseView.attach(requireActivity(), getComponentName(), getLaunchOptions()),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return baseView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectThis(((GalleryActivity) requireActivity()).getGalleryComponent());
        if (reactErrorDisposable == null) {
            reactErrorDisposable = GlobalBusHelper.getInstance().subscribe(ReactErrorEvent.class,
                    this::onReactError, AndroidSchedulers.mainThread());
        }
    }

    public final void onReactError(final ReactErrorEvent event) {
        GLogger.e(TAG, "React Native error: " + event.getMessage());
        if (baseView != null) {
            errorView.show(baseView, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        reactBehavior.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (reactInitializer.reactInstanceManager != null) {
            reactInitializer.reactInstanceManager.onHostPause(requireActivity());
        }
    }

    @Override
    public void onDestroyView() {
        errorView.hide();
        reactBaseView.detach();
        baseView = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (reactErrorDisposable != null) {
            reactErrorDisposable.dispose();
            reactErrorDisposable = null;
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the React instance; the component starts again when the view is created anew.
     */
    @Override
    public void retry() {
        errorView.hide();
        reactInitializer.reload();
    }

    /**
     * The error view is gone; the tab stays as it is until the customer comes back to it.
     */
    @Override
    public void cancel() {
        errorView.hide();
    }
}
