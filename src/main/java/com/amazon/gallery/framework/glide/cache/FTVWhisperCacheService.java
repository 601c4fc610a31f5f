/*
 * Turns a subclass's lists of supported dashboard row types and navigation sections into callback
 * cache requests, one request for each entry. getCacheLoadCallbackRequests puts all row requests
 * first and then all navigation requests, and the subclass supplies both lists and a factory
 * method for each kind of request. An empty list adds no requests for that part.
 */
package com.amazon.gallery.framework.glide.cache;

import com.amazon.gallery.framework.data.model.GalleryData;
import com.amazon.gallery.framework.model.Persistable;
import com.amazon.gallery.framework.ui.view.HomeTopNavBar;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;

import java.util.ArrayList;
import java.util.List;

public abstract class FTVWhisperCacheService<T extends Persistable,
        D extends GalleryData<T>> extends WhisperCacheCallBackService<T, D> {

    /**
     * Re-read on every call to createRowGridCacheRequests, so an implementation can return a
     * different set each time, for example after an account feature changes.
     */
    public abstract List<DashboardRow.RowType> getSupportedRowTypes();
    public abstract List<HomeTopNavBar.NavigationSection> getSupportedNavigationSections();

    /**
     * Builds a fresh list on each call; the row-then-navigation order here is the order in which
     * the requests are returned.
     */
    @Override
    public List<WhisperCacheCallBackRequest<D, T>> getCacheLoadCallbackRequests() {
        final List<WhisperCacheCallBackRequest<D, T>> rowGridCallBackRequests = new ArrayList<>();
        rowGridCallBackRequests.addAll(createRowGridCacheRequests());
        rowGridCallBackRequests.addAll(createNavigationCacheRequests());

        return rowGridCallBackRequests;
    }

    /**
     * Calls the row factory once per supported row type, in list order; a duplicate row type
     * produces a duplicate request.
     */
    public final List<WhisperCacheCallBackRequest<D, T>> createRowGridCacheRequests() {
        final List<WhisperCacheCallBackRequest<D, T>> callBackRequests = new ArrayList<>();

        for (DashboardRow.RowType rowType : getSupportedRowTypes()) {
            callBackRequests.add(createRowGridWhipserCacheCallBackRequest(rowType));
        }

        return callBackRequests;
    }

    /**
     * Mirrors createRowGridCacheRequests for navigation sections, calling the navigation factory
     * once per section.
     */
    public final List<WhisperCacheCallBackRequest<D, T>> createNavigationCacheRequests() {
        final List<WhisperCacheCallBackRequest<D, T>> callBackRequests = new ArrayList<>();

        for(HomeTopNavBar.NavigationSection navigationSection: getSupportedNavigationSections()) {
            callBackRequests.add(createNavigationWhipserCacheCallBackRequest(navigationSection));
        }

        return callBackRequests;
    }

    public abstract WhisperCacheCallBackRequest<D, T> createRowGridWhipserCacheCallBackRequest(
            DashboardRow.RowType rowType);

    public abstract WhisperCacheCallBackRequest<D, T> createNavigationWhipserCacheCallBackRequest(
            HomeTopNavBar.NavigationSection navigationSection);
}
