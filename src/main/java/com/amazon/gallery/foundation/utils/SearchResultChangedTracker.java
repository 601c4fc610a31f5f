package com.amazon.gallery.foundation.utils;

import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.InvalidateDataEvent;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.RefreshFilteredContent;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Tells a screen of search (filtered) results when its content may have changed: when filtered
 * content is asked to refresh, or the data was invalidated. The listener is called on the main
 * thread until {@link #destroy()}.
 */
public class SearchResultChangedTracker {
    public interface ContentChangedListener {
        void onContentChanged();
    }

    private final PausableDisposableObserver<RefreshFilteredContent> refreshFilteredContentObserver;
    private final PausableDisposableObserver<InvalidateDataEvent> invalidateDataObserver;

    public SearchResultChangedTracker(final ContentChangedListener listener) {
        final GlobalBusHelper bus = GlobalBusHelper.getInstance();
        refreshFilteredContentObserver = bus.subscribe(RefreshFilteredContent.class,
                event -> listener.onContentChanged(), AndroidSchedulers.mainThread());
        invalidateDataObserver = bus.subscribe(InvalidateDataEvent.class,
                event -> listener.onContentChanged(), AndroidSchedulers.mainThread());
    }

    public void destroy() {
        refreshFilteredContentObserver.dispose();
        invalidateDataObserver.dispose();
    }
}
