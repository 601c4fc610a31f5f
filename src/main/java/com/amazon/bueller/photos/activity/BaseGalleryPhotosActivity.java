/*
 * Puts a grid content view and a year and month timeline header into the base photos screen and
 * hands content loading to the injected preload presenter. injectThis must run before
 * attachContent, loadContent or reloadContent, which call the presenter without a null check.
 * createContentView keeps the grid it builds so that later focus calls reach it; those calls do
 * nothing until it exists. Selecting an item records a view metric when the helper is present and
 * opens the single-item view for that item's position and node id with the current sort type.
 */
package com.amazon.bueller.photos.activity;

import com.amazon.bueller.photos.timeline.MediaTimelineHeaderView;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.CompositeView;
import com.amazon.gallery.framework.ui.view.GalleryGridPhotoContentView;
import com.amazon.gallery.framework.ui.view.event.MediaItemSelectedEvent;
import com.amazon.gallery.thor.dagger.TvActivityComponent;
import com.amazon.gallery.thor.metrics.ViewMetricsHelper;

import javax.inject.Inject;

/**
 * Grid of the gallery's media items of one content type, with a year and month timeline above
 * it. Subclasses name the content type and may load a narrower set in loadContent.
 */
public abstract class BaseGalleryPhotosActivity extends BasePhotosActivity<MediaGalleryData> {

    @Inject
    public GalleryPreloadContentPresenter presenter;
    @Inject
    public ViewMetricsHelper viewMetricsHelper;

    /**
     * Null until createContentView runs; both focus methods check for that.
     */
    public GalleryGridPhotoContentView gridGalleryContentView;

    public abstract MediaItemGalleryPresenter.ContentType getContentType();

    @Override
    public void injectThis(final TvActivityComponent component) {
        component.inject(this);
    }

    @Override
    public AbstractTvBaseView<MediaGalleryData> createContentView() {
        gridGalleryContentView = new GalleryGridPhotoContentView(this, getContentType());
        return gridGalleryContentView;
    }

    @Override
    public AbstractTvBaseView<MediaGalleryData> createTimelineHeaderView() {
        return new MediaTimelineHeaderView();
    }

    @Override
    public void attachContent(final CompositeView<MediaGalleryData> compositeView) {
        presenter.attach(compositeView);
    }

    @Override
    public void detachContent(final CompositeView<MediaGalleryData> compositeView) {
        presenter.detach();
    }

    @Override
    public void loadContent() {
        presenter.loadContent(getContentType(), false, false);
    }

    @Override
    public void reloadContent(final MediaItemSortType sortType) {
        // The sort type is kept before reloading so that a later selection passes the same sort
        // type to the single-item view.
        currentSortType = sortType;
        presenter.reloadContent(sortType);
    }

    @Override
    public void changeFocusInGrid(final int position) {
        if (gridGalleryContentView != null) {
            gridGalleryContentView.focusOnPosition(position);
        }
    }

    @Override
    public void setDefaultFocusedPosition(final int position) {
        if (gridGalleryContentView != null) {
            gridGalleryContentView.setDefaultFocusPosition(position);
        }
    }

    @Override
    public void handleMediaItemSelectedEvent(final MediaItemSelectedEvent selectedEvent) {
        // Without an injected helper the metric is skipped, but the single-item view still opens.
        if (viewMetricsHelper != null) {
            viewMetricsHelper.trackViewMediaItem(getViewContext(), selectedEvent.getMediaItem().getType());
        }
        // Started for a result under SINGLE_VIEW_REQUEST_CODE; the sort type goes as its toString
        // form, or null when none is set.
        startActivityForResult(
                FTVIntentUtil.getSingleViewActivityIntent(
                        getViewContext(),
                        selectedEvent.getItemPosition(),
                        selectedEvent.getMediaItem().getNodeId(),
                        currentSortType != null ? currentSortType.toString() : null),
                SINGLE_VIEW_REQUEST_CODE);
    }
}
