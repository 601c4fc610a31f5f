/*
 * Builds the two cache-warming requests this service preloads, and both use the same media query:
 * one for grid thumbnails (center-cropped, with a count based on screen height) and one for
 * full-size images (fit-center, ten items). onCreate must run before any request is built: it
 * fills the injected fields and creates familyPrefs, which buildContentConfiguration reads.
 * buildContentConfiguration also reads sortHelper, so that field must be set before
 * getCacheLoadRequests is called. Items read back from the query are turned into MediaItem objects
 * through mediaItemDao in getItemFromCursor.
 */
package com.amazon.gallery.framework.glide.cache;

import android.database.Cursor;
import android.graphics.Point;
import android.widget.ImageView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareApplication;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.gallery.utils.SortHelper;
import com.amazon.gallery.framework.gallery.widget.GridMediaItemFactory;
import com.amazon.gallery.framework.glide.BitmapResizer;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.MediaBitmapResizer;
import com.amazon.gallery.framework.glide.SingleImageLoader;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.activity.BasicListActivity;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BaseMediaWhisperCacheService extends WhisperCacheService<MediaItem> {

    @Inject
    public MediaItemDao mediaItemDao;

    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public DataManager dataManager;

    /**
     * Not injected; it is created in onCreate, so it stays null until then, and
     * buildContentConfiguration would fail on it before that.
     */
    public FamilySharedPrefs familyPrefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills mediaItemDao, accountStateManager and dataManager; until this runs,
        // getItemFromCursor would hand a null DAO to SQLiteDaoUtil.
        PhotosApplication.getAppComponent().inject(this);
        familyPrefs = new FamilySharedPrefs(this);
    }

    @Override
    public List<WhisperCacheRequest<MediaItem>> getCacheLoadRequests() {
        // Sized for exactly the two requests added below, always in the same order: grid first,
        // then full size.
        final List<WhisperCacheRequest<MediaItem>> requests = new ArrayList<>(2);
        requests.add(createGridCacheRequest());
        requests.add(createFullSizeCacheRequest());
        return requests;
    }

    @Override
    public MediaItem getItemFromCursor(final Cursor cursor) {
        return SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
    }

    @Override
    public ImageLoader<MediaItem> createImageLoader() {
        return new ImageLoader<>();
    }

    @Override
    public BitmapResizer<MediaItem> createBitmapResizer() {
        return new MediaBitmapResizer();
    }

    @Override
    public SortHelper<MediaItem> createSortHelper() {
        return new MediaSortHelper(this, BeanAwareApplication.getBean(Keys.PROFILER));
    }

    public WhisperCacheRequest<MediaItem> createGridCacheRequest() {
        final GridMediaItemFactory.GridImageSizeLookUp sizeLookUp
                = new GridMediaItemFactory.GridImageSizeLookUp(this);

        return new WhisperCacheRequest<>(
                buildContentConfiguration(),
                sizeLookUp,
                ImageView.ScaleType.CENTER_CROP,
                calculateGridLimit()
        );
    }

    /**
     * Returns enough grid cells to cover twice the screen height, rounded to whole rows. Example:
     * 4 columns, a 270 px cell and a 1080 px tall screen give round(2160 / 270) = 8 rows, which is
     * 32 items.
     */
    public final int calculateGridLimit() {
        final int numColumns = getResources().getInteger(R.integer.GRID_PHOTOS_NUM_COLUMNS);
        // Width of one grid cell in pixels, derived from the column count and the horizontal
        // spacing resource; it is also used as the cell height when rows are counted below.
        final int gridMediaItemDimension = BasicListActivity.calculateImageWidth(this,
                numColumns,
                0,
                getResources().getDimensionPixelSize(R.dimen.GRID_PHOTOS_HORIZONTAL_SPACING));

        Point screenDimension = new Point();
        ScreenUtil.getScreenDimensions(this, screenDimension);
        // The float cast keeps the fraction so Math.round can round to the nearest row; with
        // integer division, 2000 / 270 would truncate to 7 instead of rounding 7.4 to 7 or 7.6 to
        // 8.
        int yRows = Math.round((2 * (float) screenDimension.y) / gridMediaItemDimension);

        // Rows covering twice the screen height
        return yRows * numColumns;
    }

    /**
     * Same query as the grid request, but images are sized by the single-image lookup and fit
     * inside the bounds instead of being cropped; the final argument caps the preload at ten
     * items.
     */
    public WhisperCacheRequest<MediaItem> createFullSizeCacheRequest() {
        return new WhisperCacheRequest<>(
                buildContentConfiguration(),
                new SingleImageLoader.SingleImageSizeLookUp(this),
                ImageView.ScaleType.FIT_CENTER,
                10 //Whisper full size images
        );
    }

    /**
     * Builds a new configuration on each call, so the two requests do not share one instance. It
     * selects only synced items whose family_archive_owner is either this user's self id or -1,
     * sorted by the sort type that sortHelper maps to the id "all".
     */
    public final ContentConfiguration<MediaItem> buildContentConfiguration() {
        return new MediaContentConfiguration.Builder()
                .withUri(GalleryInternalContentProvider.MediaItem.DEDUPE_CONTENT_URI)
                .withProjection(GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION)
                .withSortType(sortHelper.getSortTypeForId("all"))
                .appendWhere("sync_state", Integer.valueOf(SyncState.SYNCED.value))
                .appendWhereIn(
                        "family_archive_owner",
                        new Integer[]{familyPrefs.getSelfId(), -1}
                )
                .build();
    }
}
