/*
 * Background job that warms the image cache for album and folder tags shown in dashboard rows and
 * in the top navigation grid. It fills in the hooks of its base service. Each request pairs a
 * data-load callback, which attaches a limited tag presenter to a view and loads album or folder
 * tags, with a dimension callback that gives one fixed pixel size per request. Images go through a
 * tag loader whose cache key changes with each tag's cover version.
 */
package com.amazon.gallery.framework.glide.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.IntegerVersionSignature;
import com.amazon.gallery.framework.glide.TagImageLoader;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.presenter.LimitedTagPresenter;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.view.HomeTopNavBar;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.widget.DashboardRow;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

public class TagWhisperCacheService extends FTVWhisperCacheService<Tag, TagGalleryData> {
    /**
     * Derived from the class name's hash, so the value is the same on every run and every
     * enqueueWork call for this service uses the same job id.
     */
    public static final int JOB_ID = TagWhisperCacheService.class.getName().hashCode();

    public DataManager dataManager;
    public CollectionSortHelper sortHelper;

    public TagDao tagDao;
    public AccountStateManager accountStateManager;
    public Profiler galleryProfiler;

    /**
     * Injection must come before the sort helper is built, because the helper takes
     * galleryProfiler, which stays null until inject runs.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        PhotosApplication.getAppComponent().inject(this);
        sortHelper = new CollectionSortHelper(this, galleryProfiler);
    }

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, TagWhisperCacheService.class, JOB_ID, intent);
    }

    @Override
    public Tag getItemFromCursor(Cursor cursor) {
        return SQLiteDaoUtil.itemFromCursor(cursor, tagDao);
    }

    @Override
    public void setNumImages(Tag item, int numImages) {
        // -1 is the count a request gets from the two-argument WhisperCacheCallBackRequest
        // constructor, and here it means the tag's cover count is left as it is. Row requests pass
        // 1, so each row tag is cached with a single cover.
        if (numImages != -1) {
            item.setNumCovers(numImages);
        }
    }

    /**
     * Only album and folder rows are listed, which match the only two collections the attach-view
     * callback loads.
     */
    @Override
    public List<DashboardRow.RowType> getSupportedRowTypes() {
        return Arrays.asList(DashboardRow.RowType.Albums, DashboardRow.RowType.Folders);
    }

    @Override
    public List<HomeTopNavBar.NavigationSection> getSupportedNavigationSections() {
        return Arrays.asList(HomeTopNavBar.NavigationSection.Albums, HomeTopNavBar.NavigationSection.Folders);
    }

    /**
     * Row requests show at most getRowGridLimit() tags (6) and set each tag to one cover image.
     * Navigation requests instead use the limit of 8 and keep the cover count unchanged.
     */
    @Override
    public WhisperCacheCallBackRequest<TagGalleryData, Tag> createRowGridWhipserCacheCallBackRequest(DashboardRow.RowType rowType) {
        return new WhisperCacheCallBackRequest<>(createAttachViewCallBack(
                WhisperCacheCollection.fromRowType(rowType), getRowGridLimit()),
                getComputeDimensionCallBackForRowType(), 1);
    }

    @Override
    public WhisperCacheCallBackRequest<TagGalleryData, Tag> createNavigationWhipserCacheCallBackRequest(HomeTopNavBar.NavigationSection navigationSection) {
        return new WhisperCacheCallBackRequest<>(createAttachViewCallBack(
                WhisperCacheCollection.fromNavigationSection(navigationSection), getNavigationGridLimit()),
                getComputeDimensionCallBackForNavigationSection());
    }

    /**
     * The size is computed once, when the callback is built, and every tag shares it. Width is the
     * row item width. Height is the single-row height less the row title, grid padding and spacing
     * decoration; for example, a 300 px row with a 40 px title, 8 px padding and 4 px spacing
     * gives 248 px.
     */
    public final ComputeDimensionCallBack<Tag> getComputeDimensionCallBackForRowType() {
        return new ComputeDimensionCallBack<Tag>() {
            public final Dimension dimen = new Dimension(
                    getResources().getDimensionPixelSize(R.dimen.tag_row_item_width),
                    getResources().getDimensionPixelSize(R.dimen.dashboard_single_row_height) -
                            getResources().getDimensionPixelSize(R.dimen.dashboard_row_title_height) -
                            getResources().getDimensionPixelSize(R.dimen.photo_grid_padding) -
                            getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing_decoration));

            @Override
            public Dimension computeDimensions(Tag item) {
                return dimen;
            }
        };
    }


    /**
     * Every tag in a navigation grid gets the same tag grid item size, read once when the callback
     * is created.
     */
    public final ComputeDimensionCallBack<Tag> getComputeDimensionCallBackForNavigationSection() {
        return new ComputeDimensionCallBack<Tag>() {
            public final Dimension dimen = new Dimension(
                    getResources().getDimensionPixelSize(R.dimen.tag_grid_item_width),
                    getResources().getDimensionPixelSize(R.dimen.tag_grid_item_height));

            @Override
            public Dimension computeDimensions(Tag item) {
                return dimen;
            }
        };
    }


    /**
     * One presenter is made per callback, capped at limit tags, and the same presenter is used by
     * load and detach. Only Albums and Folders start a load; any other collection attaches the
     * view but loads nothing.
     */
    public final DataLoadCallBack<TagGalleryData> createAttachViewCallBack(final WhisperCacheCollection collection,
                                                                           final int limit) {
        return new DataLoadCallBack<TagGalleryData>() {
            public final TagPresenter presenter = new LimitedTagPresenter(TagWhisperCacheService.this, dataManager,
                    sortHelper, limit);

            @Override
            public void load(BaseView<TagGalleryData> view) {
                presenter.attach(view);

                switch (collection) {
                    case Albums:
                        presenter.loadTagsContent(TagType.ALBUM);
                        break;
                    case Folders:
                        presenter.loadTagsContent(TagType.FOLDER);
                        break;
                }
            }

            @Override
            public void detach() {
                // Called by the download runner after the data arrives, is empty or fails, and
                // releases the view from the presenter.
                presenter.detach();
            }
        };
    }

    public final int getNavigationGridLimit() {
        return 8;
    }

    public final int getRowGridLimit() {
        return 6;
    }

    @Override
    public ImageLoader<Tag> createImageLoader() {
        // The signature built from the tag's cover version becomes part of Glide's cache key. A
        // tag whose cover version changes is therefore fetched again instead of being served from
        // the old cached image.
        return new TagImageLoader() {
            @Override
            @SuppressLint("CheckResult")
            public void appendAdditionalParameters(int position, Tag item,
                    RequestBuilder builder, RequestOptions options) {
                options.signature(generateSignature(item));
            }

            public final Key generateSignature(Tag item) {
                return new IntegerVersionSignature(item.getCoverVersion());
            }
        };
    }
}
