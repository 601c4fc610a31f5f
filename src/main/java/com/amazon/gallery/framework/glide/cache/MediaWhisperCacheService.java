/*
 * Preloads images for the home dashboard rows and navigation sections. Work is enqueued through
 * JobIntentService under JOB_ID. Each request pairs a DataLoadCallBack, which loads one collection
 * through its own LimitedGalleryContentPresenter, with a DimensionCallBack that gives thumbnail
 * sizes. Row requests are capped at 20 items and use the dashboard row sort type; navigation
 * requests are capped at 48 items and force no sort. Family photos are included only while the
 * family archive feature is enabled.
 */
package com.amazon.gallery.framework.glide.cache;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.app.JobIntentService;

import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.MediaImageLoader;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.LimitedGalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.framework.ui.view.HomeTopNavBar;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;
import com.amazon.gallery.thor.app.ui.widget.GalleryContentDashboardRow;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MediaWhisperCacheService extends FTVWhisperCacheService<MediaItem, MediaGalleryData> {

    /**
     * String.hashCode depends only on the characters, so this id is the same on every run as long
     * as the class name does not change.
     */
    public static final int JOB_ID = MediaWhisperCacheService.class.getName().hashCode();

    @Inject
    public MediaItemDao mediaItemDao;

    @Inject
    public Store<SearchKeyResponse, StoreSearchKey> searchDataStore;

    @Inject
    public FamilyMembersCache familyMembersCache;

    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public DataManager dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills the five injected fields; getSupportedRowTypes needs accountStateManager, and
        // building a callback needs dataManager, searchDataStore and familyMembersCache.
        PhotosApplication.getAppComponent().inject(this);
    }

    public static void enqueueWork(Context context, Intent work) {
        JobIntentService.enqueueWork(context, MediaWhisperCacheService.class, JOB_ID, work);
    }

    @Override
    public MediaItem getItemFromCursor(final Cursor cursor) {
        return SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
    }

    @Override
    public List<DashboardRow.RowType> getSupportedRowTypes() {
        // Uses an anonymous ArrayList subclass whose initializer fills it. The order is
        // YourPhotos, FamilyPhotos (only when family archive is enabled), Videos, Favorites; with
        // the feature disabled this gives three rows.
        return new ArrayList<DashboardRow.RowType>(){
            {
                add(DashboardRow.RowType.YourPhotos);
                if (accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED)) {
                    add(DashboardRow.RowType.FamilyPhotos);
                }
                add(DashboardRow.RowType.Videos);
                add(DashboardRow.RowType.Favorites);
            }
        };
    }

    @Override
    public List<HomeTopNavBar.NavigationSection> getSupportedNavigationSections() {
        // Same feature check as the row list, but navigation has no Favorites entry, so it gives
        // two or three sections.
        return new ArrayList<HomeTopNavBar.NavigationSection>(){
            {
                add(HomeTopNavBar.NavigationSection.YourPhotos);
                if (accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED)){
                    add(HomeTopNavBar.NavigationSection.FamilyPhotos);
                }
                add(HomeTopNavBar.NavigationSection.Videos);
            }
        };
    }

    @Override
    public WhisperCacheCallBackRequest<MediaGalleryData, MediaItem> createRowGridWhipserCacheCallBackRequest(
            final DashboardRow.RowType rowType) {
        // Row previews load at most getRowGridLimit() items (20) and force
        // GalleryContentDashboardRow.ROW_SORT_TYPE.
        return new WhisperCacheCallBackRequest<>(
                createAttachViewCallBack(
                        WhisperCacheCollection.fromRowType(rowType),
                        getRowGridLimit(),
                        GalleryContentDashboardRow.ROW_SORT_TYPE),
                new DimensionCallBack()
        );
    }

    @Override
    public WhisperCacheCallBackRequest<MediaGalleryData, MediaItem> createNavigationWhipserCacheCallBackRequest(
            final HomeTopNavBar.NavigationSection navigationSection) {
        // Navigation grids load up to 48 items and pass null as the forced sort type.
        return new WhisperCacheCallBackRequest<>(
                createAttachViewCallBack(
                        WhisperCacheCollection.fromNavigationSection(navigationSection),
                        getNavigationGridLimit(),
                        null),
                new DimensionCallBack()
        );
    }

    /**
     * The presenter is a field of the anonymous callback, so it is created along with the callback
     * and is owned by that callback alone, with limit fixed at that point. load attaches the view
     * before forcing the sort and loading content, and detach releases the view; a collection
     * value not matched below attaches the view but loads nothing.
     */
    public final DataLoadCallBack<MediaGalleryData> createAttachViewCallBack(
            final WhisperCacheCollection collection,
            final int limit, final String forcedSortType) {
        return new DataLoadCallBack<MediaGalleryData>() {

            public final GalleryContentPresenter presenter
                    = new LimitedGalleryContentPresenter(MediaWhisperCacheService.this, dataManager,
                    searchDataStore, familyMembersCache, limit);

            @Override
            public void load(final BaseView<MediaGalleryData> view) {
                presenter.attach(view);
                presenter.forceSortType(forcedSortType);
                // Videos and Favorites are loaded with the YOURS content type, and only YourPhotos
                // and FamilyPhotos go through loadContent.
                switch (collection) {
                    case YourPhotos:
                        presenter.loadContent(MediaItemGalleryPresenter.ContentType.YOURS, false, false);
                        break;
                    case FamilyPhotos:
                        presenter.loadContent(MediaItemGalleryPresenter.ContentType.FAMILY, false, false);
                        break;
                    case Videos:
                        presenter.loadVideoContent(MediaItemGalleryPresenter.ContentType.YOURS, false, false);
                        break;
                    case Favorites:
                        presenter.loadFavoriteContent(MediaItemGalleryPresenter.ContentType.YOURS);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void detach() {
                presenter.detach();
            }
        };
    }

    @Override
    public ImageLoader<MediaItem> createImageLoader() {
        return new MediaImageLoader();
    }

    public final int getNavigationGridLimit() {
        return 48;
    }

    public final int getRowGridLimit() {
        return 20;
    }

    /**
     * The private constructor means only MediaWhisperCacheService can create instances; it holds
     * no state and gives each item the thumbnail dimensions that MediaImageLoader calculates for
     * it.
     */
    public static class DimensionCallBack implements WhisperCacheCallBackService.ComputeDimensionCallBack<MediaItem> {

        private DimensionCallBack() {}

        @Override
        public Dimension computeDimensions(final MediaItem item) {
            return MediaImageLoader.calculateThumbnailDimensions(item);
        }
    }
}
