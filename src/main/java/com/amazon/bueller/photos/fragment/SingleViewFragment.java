/*
 * Shows one media item at a time in a GL-rendered carousel and lets the user move through the rest
 * of the collection the item was opened from. On a fresh start, onCreate reads the launch intent,
 * looks up the starting item and an optional album, and shows that one item right away. It then
 * starts a loader whose cursor replaces the one-item collection in onLoadFinished. onCreateView
 * wires the injected factories, renderer, overlay factories and config into a new ElizaViewManager
 * and the surface view, and can add a favorite/slideshow options menu over the window. The view
 * manager calls back through ViewStateListener, and metadata changes call notifyItemUpdated; both
 * keep the menu text current.
 */
package com.amazon.bueller.photos.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.bueller.photos.activity.SingleViewLauncher;
import com.amazon.bueller.photos.cds.MetadataModificationManager;
import com.amazon.bueller.photos.data.FilterManager;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.gfx.SingleViewRenderer;
import com.amazon.bueller.photos.metadata.ContentCursorFactory;
import com.amazon.bueller.photos.metadata.ContentLoaderFactory;
import com.amazon.bueller.photos.metadata.container.CursorBasedMediaItemCollection;
import com.amazon.bueller.photos.metadata.model.MediaItemBean;
import com.amazon.bueller.photos.metadata.model.TagBean;
import com.amazon.bueller.photos.metrics.PhotoViewMetrics;
import com.amazon.bueller.photos.sync.ForeGroundSyncHandler;
import com.amazon.bueller.photos.ui.ElizaViewManager;
import com.amazon.bueller.photos.ui.ElizaViewManagerFactory;
import com.amazon.bueller.photos.ui.SingleView;
import com.amazon.bueller.photos.ui.view.ElizaMediaItemDrawableFactory;
import com.amazon.bueller.photos.ui.view.ElizaOverlayFactory;
import com.amazon.bueller.photos.ui.view.LoadingSpinnerButton;
import com.amazon.bueller.photos.util.AssetUtils;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.bueller.photos.util.RetailDemoIdentifier;
import com.amazon.diskcache.DiskStore;
import com.amazon.gallery.foundation.gfx.EGLContextPreservingFactory;
import com.amazon.gallery.foundation.gfx.LocalVideoThumbnailTextureSource;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.UriResource;
import com.amazon.gallery.foundation.gfx.ViewTextureSource;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.ui.layout.HitTestResult;
import com.amazon.gallery.foundation.ui.layout.LayoutItem;
import com.amazon.gallery.foundation.ui.layout.ScrollDirection;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.persist.BundleReaderWriterImpl;
import com.amazon.gallery.foundation.utils.persist.Reader;
import com.amazon.gallery.foundation.utils.persist.ReaderWriter;
import com.amazon.gallery.foundation.utils.persist.Writer;
import com.amazon.gallery.framework.data.model.MediaItemCollectionBeanImpl;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.MediaItemDrawableFactory;
import com.amazon.gallery.framework.gallery.app.GalleryAccessibilityHelper;
import com.amazon.gallery.framework.gallery.app.GalleryView;
import com.amazon.gallery.framework.gallery.app.overlay.BaseOverlayFactory;
import com.amazon.gallery.framework.gallery.app.overlay.CollectionOverlayFactory;
import com.amazon.gallery.framework.gallery.config.DefaultConfig;
import com.amazon.gallery.framework.gallery.config.GalleryConfiguration;
import com.amazon.gallery.framework.gallery.video.ThumbnailDrawable;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.gallery.view.ViewDescriptorQuery;
import com.amazon.gallery.framework.gallery.view.ViewStateListener;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.kindle.cms.CMSContainerID;
import com.amazon.gallery.framework.kindle.config.GalleryViewManagerConfig;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemCollection;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.text.DateFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * One instance serves as loader callbacks, metadata-change listener and view-state listener, so it
 * is registered with the LoaderManager, MetadataModificationManager and ElizaViewManager.
 */
public class SingleViewFragment extends Fragment implements LoaderManager.LoaderCallbacks, MetadataModificationManager.MetadataModificationListener, ViewStateListener {

    private static final String TAG = SingleViewFragment.class.getName();
    /**
     * Read from a string resource in onCreateView; click passes it as the slideshow album id when
     * no album tag is set.
     */
    private String allPhotosAlbumId;
    /**
     * Set only on a fresh start, and only when ALBUM_ID names an album other than the all-photos
     * id and the tag cursor has a row. When it is null, the loader choice falls back to
     * carouselType.
     */
    private Tag tag;
    @Inject
    protected DiskStore diskStore;
    @Inject
    private ElizaViewManagerFactory elizaViewManagerFactory;
    @Inject
    private FilterManager filterManager;
    @Inject
    private NetworkConnectivity networkConnectivity;
    /**
     * Wraps the saved bundle, or an empty bundle on a fresh start; onResume restores view-manager
     * state from it, and onSaveInstanceState points it at outState.
     */
    protected ReaderWriter readerWriter;
    /**
     * Assigned only when the host activity implements SingleViewLauncher; otherwise it stays null.
     */
    private SingleViewLauncher launcher;
    @Inject
    private SingleViewRenderer galleryRenderer;
    private Button startSlideShowButton;
    /**
     * Package-private so SlideShowClickListener can hide it; inflated and added to the window only
     * when the favorites feature is enabled.
     */
    View optionsMenu;
    private LoadingSpinnerButton modifyFavoritePropertyButton;
    private TextView dateField;
    @Inject
    private ContentCursorFactory contentCursorFactory;
    @Inject
    private ContentLoaderFactory contentLoaderFactory;
    @Inject
    private Profiler profiler;
    @Inject
    private RetailDemoIdentifier retailDemoIdentifier;
    /**
     * Package-private so PhotoFavoriteClickListener can call performFavorite through the fragment.
     */
    @Inject
    MetadataModificationManager metadataModificationManager;
    /**
     * Passed to navigateTo each time the data set changes; onCreate replaces it on a fresh start.
     */
    ViewDescriptor viewDescriptor = new ViewDescriptor();
    private ElizaViewManager viewManager;
    private GalleryView surfaceView;
    private NetworkIndicator networkIndicator;
    /**
     * Ensures initialFocusedIndex is applied on the first load only; getCurrentPosition also
     * reports -1 while this is false.
     */
    private boolean firstLoadFinished = false;
    /**
     * INDEX_POSITION from the intent, default 0.
     */
    private int initialFocusedIndex = 0;
    /**
     * Taken from the MEDIA_TYPE extra; it selects the loader, the metrics page name, the date sort
     * used in the menu and the favorite button label.
     */
    private CarouselType carouselType;
    protected DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
    /**
     * Bound to the looper of the thread that constructs the fragment; notifyItemUpdated posts its
     * button updates through it.
     */
    private Handler handler = new Handler();
    @Inject
    private EGLContextPreservingFactory eglContextPreservingFactory;
    private PhotoViewMetrics photoViewMetrics;
    private ComponentProfiler componentProfiler;
    /**
     * Event names for componentProfiler.trackEvent; click records SlideshowStartfromPhoto after
     * launching a photo slideshow.
     */
    private enum MetricEvent {
        SlideshowStartfromPhoto
    }
    @Inject
    private ForeGroundSyncHandler foreGroundSyncHandler;
    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        viewDescriptor.setCustomDataSet(new CursorBasedMediaItemCollection(cursor));
        if (!firstLoadFinished) {
            viewDescriptor.focusedIndex = initialFocusedIndex;
            firstLoadFinished = true;
        }
        viewManager.navigateTo(viewDescriptor);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final FilterManager.FilterOptions filterOption = filterManager.getCurrentFilter(carouselType);
        if (tag != null) {
            return contentLoaderFactory.buildLoaderForMediaItemsFromTag(tag.getNodeId(), sortOrderManager.getCurrentWithinAlbumSortOrder(tag.getNodeId()).getSortOrder(), filterOption);
        } else if (CarouselType.VIDEO == carouselType) {
            return contentLoaderFactory.buildLoaderForAllVideoItems(sortOrderManager.currentVideosSortOrder.getSortOrder(), filterOption);
        } else if (CarouselType.FAVORITES == carouselType) {
            return contentLoaderFactory.buildLoaderForAllMediaItems(sortOrderManager.currentFavoritesSortOrder.getSortOrder(), FilterManager.FilterOptions.FAVORITES_FILTER);
        }

        return contentLoaderFactory.buildLoaderForAllMediaItems(sortOrderManager.currentAllSortOrder.getSortOrder(), filterOption);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        viewDescriptor.setCustomDataSet(createMediaItemCollection(Collections.<MediaItem>emptyList()));
        viewManager.navigateTo(viewDescriptor);
    }

    /**
     * Assigns the list reference to mediaItems directly, without copying it.
     */
    private static MediaItemCollection createMediaItemCollection(List<MediaItem> mediaItems) {
        MediaItemCollectionBeanImpl container = new MediaItemCollectionBeanImpl();
        container.mediaItems = mediaItems;
        return container;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof SingleViewLauncher) {
            launcher = (SingleViewLauncher) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KindleFrameworkDependencyInjector.inject(this);
        // A null savedInstanceState gets an empty bundle, so the restore in onResume always has a
        // bundle to read from.
        readerWriter = new BundleReaderWriterImpl(savedInstanceState == null ? new Bundle() : savedInstanceState);
        final Activity activity = getActivity();
        // Intent extras are read on a fresh start; after recreation, only the carousel type is
        // read from the intent, and the view-manager state comes from the bundle instead.
        if (savedInstanceState == null && activity != null) {
            Intent intent = activity.getIntent();
            String first = intent.getStringExtra("MEDIA_ITEM_ID");
            final String tagId = intent.getStringExtra("ALBUM_ID");
            final String mediaType = intent.getStringExtra("MEDIA_TYPE");
            initialFocusedIndex = intent.getIntExtra("INDEX_POSITION", 0);
            // MEDIA_TYPE must be the exact name of a CarouselType constant; Enum.valueOf throws
            // for null or unknown names.
            carouselType = CarouselType.valueOf(mediaType);
            viewDescriptor = new ViewDescriptor();
            viewDescriptor.mediaItem = first;
            // A null, empty or all-photos id skips the album lookup, so tag stays null and a
            // carousel-type loader is used.
            if (tagId != null && !tagId.isEmpty() && !tagId.equals(CMSContainerID.ALL_PHOTOS_ID)) {
                Cursor tagCursor = null;
                try {
                    tagCursor = contentCursorFactory.buildCursorForTag(tagId);
                    // When the cursor has no row, tag stays null.
                    if (tagCursor.moveToFirst()) {
                        tag = TagBean.getTagFromCursor(tagCursor);
                    }
                } finally {
                    if (tagCursor != null) {
                        tagCursor.close();
                    }
                }
            }
            // Loads only the tapped item up front, so the view has something to show before the
            // full loader finishes; mediaItem stays null if the cursor has no row.
            MediaItem mediaItem = null;
            Cursor cursor = null;
            try{
                cursor = contentCursorFactory.buildCursorForMediaItem(first);
                if(cursor.moveToFirst()) {
                    mediaItem =  MediaItemBean.getMediaItemFromCursor(cursor);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            viewDescriptor.setCustomDataSet(createMediaItemCollection(Collections.singletonList(mediaItem)));
            // This one-item list has only index 0; the real initialFocusedIndex is applied once
            // the full data arrives in onLoadFinished.
            viewDescriptor.focusedIndex = 0;
            if (tag != null) {
                // Album loaders use the hash of the tag node id as their id, so each album gets
                // its own id; the other carousels use fixed resource ids. initLoader reuses a live
                // loader that already has the same id.
                getLoaderManager().initLoader(tag.getNodeId().hashCode(), null, this);
            } else if (CarouselType.VIDEO == carouselType) {
                getLoaderManager().initLoader(R.id.all_videos_loader, null, this);
            } else if (CarouselType.FAVORITES == carouselType) {
                getLoaderManager().initLoader(R.id.favorites_loader, null, this);
            } else {
               getLoaderManager().initLoader(R.id.all_media_items_loader, null, this);
            }

            // Replaced only on a fresh start. A recreated fragment keeps the plain DefaultConfig
            // from the field initializer. onResume hands whichever config is current to the view
            // manager.
            configuration = new DefaultConfig() {

                @Override
                public int getMaxDisImages() {
                    return 50;
                }

                @Override
                public boolean getPreWarm3d() {
                    return true;
                }

                @Override
                public int getPreWarm3dMin() {
                    return 147;
                }

                @Override
                public int getPreWarm3dMax() {
                    return 1080;
                }

                @Override
                public int getThumbnailMinRez() {
                    return 512;
                }
            };

            // Picks the metrics page name for the carousel type, always with
            // SinglePhotoViewTagName. photoViewMetrics stays null after recreation or for any type
            // without a case, and onFocusedGained checks for that.
            switch (CarouselType.valueOf(mediaType)) {
                case ALL:
                    photoViewMetrics = new PhotoViewMetrics(profiler, PhotoViewMetrics.AllPageName,
                            PhotoViewMetrics.SinglePhotoViewTagName);
                    break;
                case VIDEO:
                    photoViewMetrics = new PhotoViewMetrics(profiler, PhotoViewMetrics.VideosPageName,
                            PhotoViewMetrics.SinglePhotoViewTagName);
                    break;
                case FAVORITES:
                    photoViewMetrics = new PhotoViewMetrics(profiler, PhotoViewMetrics.FavoritesPageName,
                            PhotoViewMetrics.SinglePhotoViewTagName);
                    break;
                case INSIDE_ALBUM:
                    photoViewMetrics = new PhotoViewMetrics(profiler, PhotoViewMetrics.InsideAlbumPageName,
                            PhotoViewMetrics.SinglePhotoViewTagName);
                    break;
                case FOLDERS:
                    photoViewMetrics = new PhotoViewMetrics(profiler, PhotoViewMetrics.AlbumsPageName,
                            PhotoViewMetrics.SinglePhotoViewTagName);
                    break;
            }
        } else if (activity != null) {
            carouselType = CarouselType.valueOf(activity.getIntent().getStringExtra("MEDIA_TYPE"));
        }
        // Foreground sync is turned off while the device is in demo mode.
        foreGroundSyncHandler.syncEnabled = !retailDemoIdentifier.isInDemoMode();
        componentProfiler = new ComponentProfiler(profiler, SingleViewFragment.class);
        // Reset on every create, so getCurrentPosition reports -1 until this instance gets its
        // first load.
        firstLoadFinished = false;
        // Paired with the unregister call in onDestroy.
        metadataModificationManager.registerMetaDataChangeListener(this);
    }

    /**
     * This initializer runs at construction, before onCreate, which may replace it.
     */
    protected GalleryConfiguration configuration = new DefaultConfig();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup surfaceViewContainer = (ViewGroup) inflater.inflate(R.layout.parent_for_single_view, container, false);
        final Activity activity = getActivity();
        surfaceView = new SingleView(activity, eglContextPreservingFactory);
        final ElizaViewManagerFactory factory = this.elizaViewManagerFactory;
        final ElizaViewManager vm = new ElizaViewManager(activity);
        // The drawable factory gets the cloud, local, video and video-thumbnail texture sources
        // plus the disk store from the injected factory.
        vm.setMediaItemDao(factory.mediaItemDao);
        final LocalVideoThumbnailTextureSource videoThumbnailSource = new LocalVideoThumbnailTextureSource(activity, factory.localTextureSource);
        final MediaItemDrawableFactory itemDrawableFactory = new ElizaMediaItemDrawableFactory();
        itemDrawableFactory.setCloudTextureSource(factory.cloudTextureSource);
        itemDrawableFactory.setLocalTextureSource(factory.localTextureSource);
        itemDrawableFactory.setVideoTextureSource(factory.videoTextureSource);
        itemDrawableFactory.setVideoThumbnailTextureSource(videoThumbnailSource);
        itemDrawableFactory.setDiskStore(factory.diskStore);
        vm.setMediaItemDrawableFactory(itemDrawableFactory);
        vm.setTagDao(factory.tagDao);
        vm.setProfiler(factory.profiler);
        // Session metrics are pointed at this new view manager.
        factory.sessionMetrics.setViewManager(vm);
        viewManager = vm;
        // Registers for onFocusedGained and onViewStateChange, which drive the menu text and the
        // empty-collection finish.
        viewManager.addViewStateListener(this);
        viewManager.setDemoManager(retailDemoIdentifier);
        final ViewTextureSource viewTextureSource = new ViewTextureSource();

        final GalleryViewManagerConfig config = new ElizaViewManagerConfig(activity);
        viewManager.setConfig(config);
        // init runs after setConfig has installed the custom config.
        viewManager.init();
        viewManager.setGalleryAccessibilityHelper(new GalleryAccessibilityHelper(surfaceView));
        viewManager.setViewDescriptorQuery(new ViewDescriptorQuery());
        galleryRenderer.setViewManager(viewManager);
        final ViewGroup indicator = (ViewGroup) surfaceViewContainer.findViewById(R.id.network_activity_indicator);
        networkIndicator = new NetworkIndicator(activity, networkConnectivity, indicator);
        galleryRenderer.setNetworkIndicator(networkIndicator);

        viewManager.setGalleryRenderer(galleryRenderer);
        surfaceView.setViewManager(viewManager);
        surfaceView.setRenderer(galleryRenderer);
        allPhotosAlbumId = activity.getString(R.string.all_photos);
        // All photos overlay
        final HashMap<String, View> inflatedViews = new HashMap<String, View>(16);
        final BaseOverlayFactory commonOverlayFactory = new CollectionOverlayFactory();

        commonOverlayFactory.setContext(activity);
        commonOverlayFactory.setTextureSource(viewTextureSource);
        commonOverlayFactory.setViewManager(viewManager);
        commonOverlayFactory.setInflatedViewCache(inflatedViews);
        config.setCommonOverlayFactory(commonOverlayFactory);
        // The same factory instance serves both the common overlays and the all-photos overlays.
        config.setAllPhotosOverlayFactory(commonOverlayFactory);

        final BaseOverlayFactory singlePhotoOverlayFactory = new ElizaOverlayFactory();
        singlePhotoOverlayFactory.setContext(activity);
        singlePhotoOverlayFactory.setTextureSource(viewTextureSource);
        singlePhotoOverlayFactory.setViewManager(viewManager);
        singlePhotoOverlayFactory.setInflatedViewCache(inflatedViews);
        config.setSingleOverlayFactory(singlePhotoOverlayFactory);

        config.setViewManager(viewManager);
        config.setGalleryRenderer(galleryRenderer);
        // config.init runs only after both overlay factories, the view manager and the renderer
        // have been set on the config.
        config.init();

        final ViewGroup surfaceViewParent = (ViewGroup) surfaceViewContainer.findViewById(R.id.surface_view_parent);
        surfaceViewParent.addView(surfaceView);

        // The menu is added to the activity window rather than to the returned container, so it
        // covers the whole window. Because of the null check, it is inflated and added only once
        // per fragment instance.
        if(FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) {
            LayoutInflater mInflater = activity.getLayoutInflater();
            if(optionsMenu==null) {
                optionsMenu = mInflater.inflate(R.layout.single_photo_view_options_menu, null);
                activity.getWindow().addContentView(optionsMenu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            if (optionsMenu != null && FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) {
                // Looks up the favorite button, slideshow button and date field inside the menu,
                // and gives each button a listener that calls back into this fragment.
                modifyFavoritePropertyButton = (LoadingSpinnerButton) optionsMenu.findViewById(R.id.photo_favorite);
                startSlideShowButton = (Button) optionsMenu.findViewById(R.id.photo_launch_slideshow);
                dateField = (TextView) optionsMenu.findViewById(R.id.options_photo_date);

                modifyFavoritePropertyButton.setOnClickListener(new PhotoFavoriteClickListener(this));
                startSlideShowButton.setOnClickListener(new SlideShowClickListener(this));
            }
        }

        return surfaceViewContainer;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        readerWriter = new BundleReaderWriterImpl(outState);
        final Writer c = readerWriter.beginObject("view-manager");
        viewManager.save(c);
        c.endObject("view-manager");
    }

    @Override
    public void onResume() {
        super.onResume();
        foreGroundSyncHandler.start();
        viewManager.setGalleryConfiguration(configuration);
        final Reader c = readerWriter.beginObject("view-manager");
        viewManager.restore(c);
        c.endObject("view-manager");
        surfaceView.onResume();
        viewManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        foreGroundSyncHandler.stop();
        surfaceView.onPause();
        viewManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewManager.onDestroy();
        networkIndicator.onDestroy();
        metadataModificationManager.unregisterMetadataChangeListener(this);
    }

    /**
     * Returns -1 before the first load or when no item is at the center, otherwise the center
     * item's index. With no view manager it logs a warning and returns 0.
     */
    public final int getCurrentPosition() {
        int position = -1;
        if (!firstLoadFinished) {
            return position;
        }

        if (viewManager != null) {
            final HitTestResult result = viewManager.getCenterItem();
            if (result != null) {
                position = result.index;
            }
        } else {
            GLogger.w(TAG, "#getCurrentPosition() viewManager is null.");
            position = 0;
        }
        return position;
    }

    public static void goLeft() {
    }

    public static void goRight() {
    }

    /**
     * Returns true once it has acted on the center item; returns false when no item is centered,
     * the key is ignored, or the media type is neither VIDEO nor PHOTO.
     */
    public final boolean click(int keyCode) {
        final boolean ignored = false;
        final boolean handled = true;
        if (viewManager == null) {
            GLogger.w(TAG, "click called when viewManager isn't ready.");
            return ignored;
        }
        final HitTestResult result = viewManager.getCenterItem();
        if (result == null) {
            return ignored;
        }
        final LayoutItem layoutItem = result.layoutItem;
        if (layoutItem == null) {
            return ignored;
        }
        // This cast requires every center layout item to be a MediaItemDrawable.
        final MediaItemDrawable mediaItemDrawable = (MediaItemDrawable) layoutItem;
        final MediaItem mediaItem = mediaItemDrawable.getMediaItem();

        if(mediaItem == null) {
            return ignored;
        }

        switch (mediaItem.getType()) {
            case VIDEO:
                // Only ThumbnailDrawable videos are launched, but the VIDEO case still returns
                // handled for other drawables.
                if (layoutItem instanceof ThumbnailDrawable) {
                    // The path lookup may read the disk store, so it runs on an AsyncTask thread,
                    // and launchVideo is also called from that thread.
                    AsyncTask.execute(new Runnable() {
                        @Override
                        public void run() {
                            final ThumbnailDrawable drawable = (ThumbnailDrawable) layoutItem;
                            final TextureResource textureReource = drawable.getTextureReource();
                            final String uri;
                            // Uses the texture's own file path when it comes from a URI. Otherwise
                            // it asks the disk store for an asset sized to the drawable, and the
                            // uri is null when there is none.
                            if (textureReource instanceof UriResource) {
                                final UriResource uriResource = (UriResource) textureReource;
                                uri = uriResource.uri.getPath();
                            } else {
                                final Asset asset = AssetUtils.getAsset(diskStore, mediaItem, (int) drawable.getWidth(), (int) drawable.getHeight());
                                uri = asset != null ? asset.getAsset().getAbsolutePath() : null;
                            }

                            launcher.launchVideo(mediaItem, uri);
                        }
                    });
                }
                break;
            case PHOTO:
                // The play/pause key returns false for photos, so the caller can handle that key
                // elsewhere.
                if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    return ignored;
                }
                // The slideshow album is the tag node id when opened from an album, the favorites
                // tag string in the favorites carousel, and the all-photos string otherwise.
                String tagId = tag != null ? tag.getNodeId() : allPhotosAlbumId;
                if(tag == null && carouselType == CarouselType.FAVORITES) {
                    tagId = getString(R.string.favorites_tag);
                }

                launcher.launchPhotoSlideShow(mediaItem,tagId);
                componentProfiler.trackEvent(MetricEvent.SlideshowStartfromPhoto);
                break;
            default:
                return ignored;
        }
        return handled;
    }

    /**
     * Returns null when nothing is centered or the hit has no layout item.
     */
    final MediaItem getMediaItem() {
        final HitTestResult hitTestResult = viewManager.getCenterItem();
        if (hitTestResult == null) {
            return null;
        }

        final LayoutItem layoutItem = hitTestResult.layoutItem;
        if (layoutItem == null) {
            return null;
        }

        final MediaItemDrawable itemDrawable = (MediaItemDrawable) layoutItem;
        return itemDrawable.getMediaItem();
    }

    /**
     * DATE_UPLOADED_DESC shows the date added; every other sort shows the date taken. A value of 0
     * counts as missing and yields "", for example dateTakenMs 0 under DATE_TAKEN sorting.
     */
    private String getDateBasedOnSort(SortOrderManager.MediaSortOrder currentAllSortOrder, MediaItem mediaItem) {
        long corresponingDate;
        String selectedDate = "";
        switch (currentAllSortOrder) {
            case DATE_UPLOADED_DESC:
                corresponingDate = mediaItem.getDateAddedMs();
                break;
            default:
                corresponingDate = mediaItem.getDateTakenMs();
                break;
        }

        if(corresponingDate!=0l) {
            selectedDate = dateFormat.format(corresponingDate);
        }
        return selectedDate;
    }

    private void setMenuTextFields() {
        // Does nothing when no item is centered. ALL, VIDEO and FAVORITES follow their current
        // sort order. Other carousel types always format the date taken, even when it is 0.
        MediaItem mediaItem = getMediaItem();

        if (mediaItem != null && startSlideShowButton != null) {
            if(dateField!=null) {
                String selectedDate = "";

                if (mediaItem != null) {
                    switch (carouselType) {
                        case ALL:
                            selectedDate = getDateBasedOnSort(sortOrderManager.currentAllSortOrder, mediaItem);
                            break;
                        case VIDEO:
                            selectedDate = getDateBasedOnSort(sortOrderManager.currentVideosSortOrder, mediaItem);
                            break;
                        case FAVORITES:
                            selectedDate = getDateBasedOnSort(sortOrderManager.currentFavoritesSortOrder, mediaItem);
                            break;
                        default:
                            selectedDate  = dateFormat.format(mediaItem.getDateTakenMs());
                            break;
                    }
                }

                dateField.setText(selectedDate);
                // An empty date hides the field instead of leaving a blank line.
                dateField.setVisibility(selectedDate.isEmpty() ? View.GONE : View.VISIBLE);
            }

            // Videos hide the slideshow button.
            if (mediaItem.getType() == MediaType.VIDEO) {
                startSlideShowButton.setVisibility(View.GONE);
            } else {
                startSlideShowButton.setVisibility(View.VISIBLE);
            }

            setModifyFavoriteButtonText();
        }
    }

    /**
     * Shows the unfavorite label whenever the item is a favorite, and always in the favorites
     * carousel whatever the item's flag.
     */
    private void setModifyFavoriteButtonText(){
        MediaItem mediaItem = getMediaItem();
        boolean isFavorite = mediaItem != null && mediaItem.isFavorite();

        if (isFavorite || carouselType == CarouselType.FAVORITES) {
            modifyFavoritePropertyButton.setText(getActivity().getString(R.string.photo_unfavorite));
        } else {
            modifyFavoritePropertyButton.setText(getActivity().getString(R.string.photo_favorite));
        }
    }


    @Inject
    private PhotosSortOrderManager sortOrderManager;

    /**
     * Every focus gain starts the 1D view metric and refreshes the menu for the new center item.
     */
    @Override
    public final void onFocusedGained(ViewDescriptor viewDescriptor) {
        if(photoViewMetrics!=null) {
            photoViewMetrics.start1DViewMetric();
        }

        setMenuTextFields();
    }

    @Override
    public final void onViewStateChange(ViewDescriptor viewDescriptor, boolean b) {
        if (b && viewDescriptor.collectionSize == 0) {
            getActivity().finish();
        }
    }

    @Override
    public final void onScroll(ScrollDirection scrollDirection, float x, float y, float dx, float dy, float vx, float vy) {
    }

    @Override
    public void notifyItemUpdated() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MediaItem currentItem = getMediaItem();
                if (currentItem != null && metadataModificationManager.isRunning(currentItem.getNodeId())) {
                    modifyFavoritePropertyButton.setSpinning();
                } else {
                    setModifyFavoriteButtonText();
                }
            }
        });
    }

    @Override
    public final void onFocusedLost(ViewDescriptor viewDescriptor) {
    }

    /**
     * Config that returns a fixed texture size for prewarming.
     */
    private static final class ElizaViewManagerConfig extends GalleryViewManagerConfig {

        public ElizaViewManagerConfig(Activity activity) {
            super(activity);
        }

        @Override
        protected int getTextureSizeForPreWarming() {
            return 512;
        }
    }

    /**
     * Toggles the options menu and, on opening, refreshes its text and focuses the favorite
     * button. Returns true whenever the favorites feature is on, and false otherwise so the caller
     * can handle the key itself.
     */
    public boolean handleMenuKey() {
        if(FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES)) {
            if (optionsMenu.getVisibility() == View.GONE) {
                optionsMenu.setVisibility(View.VISIBLE);
                setMenuTextFields();
                modifyFavoritePropertyButton.requestFocus();
            } else {
                optionsMenu.setVisibility(View.GONE);
                optionsMenu.clearFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * Consumes Back only to close a visible options menu; otherwise it returns false.
     */
    public boolean handleBackKey() {
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.FAVORITES) && optionsMenu.getVisibility() == View.VISIBLE) {
            optionsMenu.setVisibility(View.GONE);
            return true;
        }
        return false;
    }
}
