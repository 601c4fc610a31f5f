/*
 * Runs a dissolve-style slideshow. newInstance passes the slideshow context and view factory to
 * setupFragment right after construction. InvalidateDataEvent is subscribed on the global bus in
 * onCreate, resumed in onResume, paused in onPause and disposed in onDestroy, and each event's
 * hard-reset flag goes to onDataInvalidated. The content layout is dissolve_slideshow.
 */
package com.amazon.gallery.framework.kindle.fragment.slideshow;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.InvalidateDataEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.gallery.widget.SlideshowViewFactory;
import com.amazon.gallery.framework.slideshow.SlideshowContext;
import com.amazon.gallery.thor.dagger.AppComponent;

public class DissolveFragment extends SingleViewSlideshowFragment {

    public PausableDisposableObserver<InvalidateDataEvent> invalidateDataEventObserver;

    public static DissolveFragment newInstance(SlideshowContext slideshowContext, SlideshowViewFactory slideshowViewFactory) {
        DissolveFragment fragment = new DissolveFragment();
        fragment.setupFragment(slideshowContext,slideshowViewFactory);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lambda performs the bus subscription on demand for newIfDisposed. The observer must
        // be assigned here, because onResume, onPause and onDestroy call it without a null check.
        invalidateDataEventObserver = PausableDisposableObserver.newIfDisposed(invalidateDataEventObserver,
                () -> globalBusHelper.subscribe(InvalidateDataEvent.class, this::onInvalidateDataEvent));
    }

    @Override
    public void onResume() {
        super.onResume();

        invalidateDataEventObserver.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        invalidateDataEventObserver.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposal ends the subscription for good; a later onCreate goes through newIfDisposed
        // again.
        invalidateDataEventObserver.dispose();
    }

    @Override
    public void injectThis(AppComponent appComponent) {
        appComponent.inject(this);
    }

    public final void onInvalidateDataEvent(InvalidateDataEvent evt) {
        onDataInvalidated(evt.isHardReset());
    }

    @Override
    public int getContentLayout() {
        return R.layout.dissolve_slideshow;
    }
}
