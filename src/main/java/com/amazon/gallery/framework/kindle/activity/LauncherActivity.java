/*
 * Builds the gallery's first view from the launching intent and hands it to the base class through
 * an anonymous GalleryConfiguration. onCreate narrows the media type from the intent's MIME type.
 * It then picks one source for the view from the extras, and lets a camera launch replace the
 * property and selected item. It clears status flags on a tag view and applies an explicit item
 * extra last. The overrides below read the same camera check or the stored configuration to skip
 * the media-store sync, close on back and skip the tutorial, so they rely on onCreate having run
 * first.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.amazon.gallery.framework.data.dao.filter.MediaFilter;
import com.amazon.gallery.framework.data.dao.filter.MediaTypeFilter;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.gallery.config.GalleryConfiguration;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaProperty;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.util.Arrays;
import java.util.List;

/**
 * Gallery activity whose initial view is configured from the extras of the launching intent.
 */
public abstract class LauncherActivity extends GalleryActivity {
    private static final String TAG = LauncherActivity.class.getName();
    private String imageMediaType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base setup runs first, before anything here uses the inherited viewManager, tagDao
        // or configuration fields.
        super.onCreate(savedInstanceState);

        final ViewDescriptor viewDescriptor = new ViewDescriptor();

        Intent viewIntent = getIntent();

        // Set only when a tag id extra names no known tag; it triggers album navigation once the
        // configuration exists.
        boolean tryLocalTagFolder = false;

        if (viewIntent.hasExtra("imageMediaType")) {
            this.imageMediaType = viewIntent.getStringExtra("imageMediaType");
        }

        // Only filter by media type when the intent has a type
        if (viewIntent.getType() != null) {
            // Only the exact wildcard types match, so a type such as "image/jpeg" leaves no media
            // filter set.
            if (viewIntent.getType().equals("image/*")) {
                final MediaFilter filter = new MediaFilter();
                filter.setMediaTypeFilter(new MediaTypeFilter(MediaType.PHOTO));
                viewManager.setMediaFilter(filter);
            } else if (viewIntent.getType().equals("video/*")) {
                final MediaFilter filter = new MediaFilter();
                filter.setMediaTypeFilter(new MediaTypeFilter(MediaType.VIDEO));
                viewManager.setMediaFilter(filter);
                setTitle(R.string.adrive_gallery_common_breadcrumb_videos);
            }
        }

        // The four extras are exclusive and checked in this order. If both mediaProperty and
        // mediaTag are present, only mediaProperty is used.
        if (viewIntent.hasExtra("mediaProperty")) {
            viewDescriptor.setMediaProperty(MediaProperty.fromString(viewIntent.getStringExtra("mediaProperty")));
        } else if (viewIntent.hasExtra("mediaTag")) {
            viewDescriptor.setTag((Tag) viewIntent.getSerializableExtra("mediaTag"));
        } else if (viewIntent.hasExtra("mediaType")) {
            // localOnly is read only together with the mediaType extra; without it the descriptor
            // keeps its default.
            if (viewIntent.hasExtra("localOnly")) {
                viewDescriptor.localOnly = viewIntent.getBooleanExtra("localOnly", false);
            }
            // The extra must be the exact name of a MediaType constant.
            MediaType mediaType = MediaType.valueOf(viewIntent.getStringExtra("mediaType"));
            viewDescriptor.setMediaType(mediaType);
            if (mediaType == MediaType.VIDEO) {
                setTitle(R.string.adrive_gallery_common_breadcrumb_videos);
            }
        } else if (viewIntent.hasExtra("mediaTagId")) {
            // The id arrives as a serializable String and is parsed, then resolved through the DAO
            // to a full tag.
            ObjectID tagId = ObjectID.parseString((String) viewIntent.getSerializableExtra("mediaTagId"));
            Tag tag = tagDao.getTagById(tagId);
            if (tag != null) {
                viewDescriptor.setTag(tag);
            } else {
                tryLocalTagFolder  = true;
            }
        }

        if (isLaunchedByCamera()) {
            // This runs after the extras, so a camera launch replaces any media property chosen
            // above.
            viewDescriptor.setMediaProperty(CommonMediaProperty.CAMERA);

            Uri data = viewIntent.getData();
            // Only URIs with the external image media-store authority are looked up; other data
            // leaves mediaItem unchanged.
            if (data != null && data.getAuthority().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority())) {
                // Sync the media store so the captured item can be found and selected in the initial view.
                MediaStoreSyncProvider mediaStoreSyncProvider = getApplicationBean(Keys.MEDIA_STORE_SYNC_PROVIDER);
                mediaStoreSyncProvider.syncMediaStore(false);

                MediaItemDao mediaItemDao = getApplicationBean(Keys.MEDIA_ITEM_DAO);
                List<MediaItem> items = mediaItemDao.getItemsByMetadata("media-store.uri", Arrays.asList(data.toString()));
                // The first match's node id becomes the selected item, or null when nothing
                // matched. A later mediaItem extra still overrides it.
                viewDescriptor.mediaItem = items != null && items.size() > 0 ? items.get(0).getNodeId() : null;
            }

            LaunchSourceMetrics.MetricsEvent timeSinceCameraToGallery = LaunchSourceMetrics.MetricsEvent.CameraToGallery;
            if (getIntent().hasExtra(timeSinceCameraToGallery.toString())) {
                long startTS = getIntent().getLongExtra(timeSinceCameraToGallery.toString(), 0);
                // A missing or zero timestamp records nothing. For example, a start of 1000 ms and
                // a current time of 1750 ms record a lap of 750 ms.
                if (startTS > 0) {
                    long lapTime = System.currentTimeMillis() - startTS;
                    getApplicationBean(Keys.LAUNCH_SOURCE_PROFILER).trackTimer(timeSinceCameraToGallery, lapTime);
                }
            }
        }

        // A TAG collection type is taken to mean a tag was set above, so getTag is used without a
        // null check.
        if (viewDescriptor.collectionType == com.amazon.gallery.framework.gallery.view.ViewDescriptor.CollectionType.TAG) {
            boolean tagModified = false;
            // Opening the tag clears its uploaded and new-content markers by setting the opposite
            // properties.
            if (viewDescriptor.getTag().hasProperty(TagProperty.UPLOADED)) {
                viewDescriptor.getTag().setProperty(TagProperty.NO_UPLOAD_STATE);
                tagModified = true;
            }

            if (viewDescriptor.getTag().hasProperty(TagProperty.NEW_CONTENT)) {
                viewDescriptor.getTag().setProperty(TagProperty.NO_NEW_CONTENT);
                tagModified = true;
            }

            // The tag is saved at most once, and only when at least one marker changed.
            if (tagModified) {
                tagDao.save(viewDescriptor.getTag(), true);
            }
        }

        if (viewIntent.hasExtra("mediaItem")) {
            // Applied last, so an explicit item extra wins over the item found from the camera
            // URI.
            viewDescriptor.mediaItem = (String) viewIntent.getSerializableExtra("mediaItem");
        }

        // The same descriptor instance is returned on every call, and showFTUEIfNeeded reads it
        // through this configuration.
        configuration = new GalleryConfiguration() {
            @Override
            public ViewDescriptor getInitialViewDescriptor() {
                return viewDescriptor;
            }
        };

        if (tryLocalTagFolder) {
            // An unresolved tag id leads to the album list instead.
            viewManager.navigateTo(TagType.ALBUM);
        }
    }

    @Override
    protected final void onSyncMediaStore() {
        // Camera launches skip this sync.
        if (!isLaunchedByCamera()) {
            super.onSyncMediaStore();
        }
    }

    @Override
    protected final boolean shouldCloseOnBack() {
        // After a camera launch, back closes the activity rather than navigating inside the
        // gallery.
        return isLaunchedByCamera();
    }

    @Override
    protected final void showFTUEIfNeeded() {
        boolean skipTutorial = false;
        // With no configuration or descriptor, skipTutorial stays false and the base tutorial
        // logic runs.
        if (configuration != null && configuration.getInitialViewDescriptor() != null) {
            ViewDescriptor viewDescriptor = configuration.getInitialViewDescriptor();
            // Each check can only turn skipping on. For example, a local-folder tag with no camera
            // property and no item still skips.
            skipTutorial = viewDescriptor.mediaProperty == CommonMediaProperty.CAMERA;
            skipTutorial |= viewDescriptor.mediaItem != null;
            Tag tag = viewDescriptor.getTag();
            skipTutorial |= tag!= null && tag.getType() == TagType.LOCAL_FOLDER;
        }
        if (skipTutorial) {
            // Skip the tutorial for camera launches, a preselected item or a local folder.
            if (addPhotosManager != null) {
                addPhotosManager.closeActivePage();
            }
        } else {
            super.showFTUEIfNeeded();
        }
    }
}
