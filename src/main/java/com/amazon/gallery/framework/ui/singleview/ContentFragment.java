/*
 * Base for one page of the single view, holding a data object that must be set before onCreate, or
 * the host activity is finished. The pager's visibility hint drives onFragmentVisible and
 * onFragmentHidden, which update the loading spinner and network indicator owned by the parent
 * SingleView activity. Full-screen requests are also forwarded to that activity. viewHandler is
 * created in onCreate, so setLoading and the delayed enterFullScreen need onCreate to have run.
 * Touch events only reach the gesture detector when a caller forwards them to onTouchEvent.
 */
package com.amazon.gallery.framework.ui.singleview;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.amazon.gallery.foundation.touch.EnhancedGestureDetector;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.ui.LoadingSpinner;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.photos.BuildConfig;

public abstract class ContentFragment<T> extends Fragment {
    public static final String TAG = ContentFragment.class.getName();

    public T data;
    public Handler viewHandler;
    public ScreenModeManager screenModeManager;
    public boolean loadComplete;
    /**
     * When true, checkNetworkStatus never touches the offline indicator.
     */
    public boolean localContent;
    public TouchSwipeDetector onTouchSwipeDetector;
    public TouchSwipeDetector.OnSwipeListener onSwipeListener;
    /**
     * Built when the fragment object is constructed, using the application context. A two-finger
     * tap acts as the back button.
     */
    public final EnhancedGestureDetector gestureDetector = new EnhancedGestureDetector(
            PhotosApplication.getAppComponent().getAppContext(), new EnhancedGestureDetector.EnhancedSimpleOnGestureListener() {

        @Override
        public boolean onTwoFingerTapUp(MotionEvent event) {
            getActivity().onBackPressed();
            return true;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup continues after finish, so the handler and manager still exist for any later
        // callbacks.
        if (this.data == null) {
            GLogger.w(TAG, "Fragment was invalid, no data!");
            getActivity().finish();
        }
        screenModeManager = PhotosApplication.getAppComponent().getScreenModeManager();

        // Bound to the looper of the thread running onCreate, which is where posted spinner
        // updates and delayed full-screen calls run.
        viewHandler = new Handler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only in builds with automation fields: a MediaItem's name, a Tag's type text or a Uri's
        // string. Other data types, or a null name or type, leave the description unchanged.
        if (BuildConfig.AUTOMATION_FIELDS_ENABLED) {
            View view = getDataView();
            if (view != null) {
                if (data instanceof MediaItem
                        && ((MediaItem) data).getName() != null) {
                    view.setContentDescription(((MediaItem) data).getName());
                } else if (data instanceof Tag
                        && ((Tag) data).getType() != null) {
                    view.setContentDescription(((Tag) data).getType().toString());
                } else if (data instanceof Uri) {
                    view.setContentDescription(data.toString());
                }
            }
        }
    }

    public T getData() {
        return data;
    }

    public abstract View getDataView();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists triggers neither callback.
        if (getView() != null) {
            if (isVisibleToUser) {
                onFragmentVisible();
            } else {
                onFragmentHidden();
            }
        }
    }

    public void onFragmentVisible() {
        // A completed load passes true, which hides the offline indicator.
        checkNetworkStatus(isLoadComplete());
    }

    public void onFragmentHidden() {
        setLoading(false);
    }

    public void toggleFullScreen() {
        if (isFullScreen()) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    public boolean isFullScreen() {
        return screenModeManager.isFullScreen();
    }

    /**
     * The delay is in milliseconds; the call runs on viewHandler.
     */
    public void enterFullScreen(long delay) {
        viewHandler.postDelayed(() -> enterFullScreen(), delay);
    }

    public void enterFullScreen() {
        SingleView parent = getParentActivity();
        if (parent != null) {
            parent.enterFullScreen();
        }
    }

    public void exitFullScreen() {
        SingleView parent = getParentActivity();
        if (parent != null) {
            parent.exitFullScreen();
        }
    }

    public void setLoading(boolean isLoading) {
        // Any page may hide the spinner, but only the visible page may show it.
        if (!isLoading || getUserVisibleHint()) {
            viewHandler.post(() -> {
                LoadingSpinner loadingSpinner = getLoadingSpinner();
                if (loadingSpinner != null) {
                    loadingSpinner.showSpinner(isLoading);
                }
            });
        }
    }

    public void checkNetworkStatus(boolean loadSuccess) {
        // Shows OFFLINE only for a visible, non-local page whose load failed and whose indicator
        // agrees; every other call on such a page hides it.
        if (getUserVisibleHint() && !this.localContent) {
            NetworkIndicator networkIndicator = getNetworkIndicator();
            if (networkIndicator != null) {
                networkIndicator.showIndicator(!loadSuccess && networkIndicator.shouldShow(), NetworkIndicator.Status.OFFLINE);
            }
        }
    }

    public abstract boolean isLoadComplete();

    public void setLocalContent(boolean localContent) {
        this.localContent = localContent;
    }

    public void setOnSwipeListener(TouchSwipeDetector.OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public SingleView getParentActivity() {
        FragmentActivity parent = getActivity();
        // Returns null when the fragment is detached or hosted by another activity, so the helpers
        // below return null and callers skip the UI update.
        return parent instanceof SingleView ? (SingleView)parent : null;
    }

    public LoadingSpinner getLoadingSpinner() {
        SingleView parent = getParentActivity();
        return parent != null ? parent.getLoadingSpinner() : null;
    }

    public NetworkIndicator getNetworkIndicator() {
        SingleView parent = getParentActivity();
        return parent != null ? parent.getNetworkIndicator() : null;
    }
}
