/*
 * Opens specific media in a local-only view that can show over the lock screen, rebuilding its
 * data on every resume from the launching intent. onResume takes one of three sources. The first
 * is a list of media-store URIs. The second is a single media-store image URI, which is also
 * selected. The third is any other URI, wrapped in a new photo item with its decoded size. The
 * descriptor and configuration are assigned before super.onResume, so the base class starts from
 * them.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreSyncProvider;
import com.amazon.gallery.framework.data.model.MediaItemCollectionBeanImpl;
import com.amazon.gallery.framework.data.model.PhotoBeanImpl;
import com.amazon.gallery.framework.gallery.config.GalleryConfiguration;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gallery activity that opens the items given by the launching intent.
 */
public abstract class ViewActivity extends GalleryActivity {

    public static final String TAG = ViewActivity.class.getName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Window window = getWindow();
        // This lets the opened items appear over the lock screen; the keyguard check in onResume
        // limits what is shown then.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        getApplicationBean(Keys.LAUNCH_SOURCE_PROFILER).trackEvent(LaunchSourceMetrics.MetricsEvent.PhotoViewMode);
    }

    @Override
    public void onResume() {
        GLogger.i(TAG, "onResume");

        View breadcrumbBar = findViewById(R.id.chrome_breadcrumb_bar);

        if (breadcrumbBar != null) {
            // The bar is looked up by id and may be absent, hence the null check.
            breadcrumbBar.setVisibility(View.GONE);
        }

        MediaStoreSyncProvider mediaStoreSyncProvider = getApplicationBean(Keys.MEDIA_STORE_SYNC_PROVIDER);
        // The media store is synced only when parental control does not block it, so lookups below
        // may miss new items while blocked.
        if (!getApplicationBean(Keys.PARENTAL_CONTROL).isBlocked()) {
            mediaStoreSyncProvider.syncMediaStore();
        }
        MediaItemDao mediaItemDao = getApplicationBean(Keys.MEDIA_ITEM_DAO);
        Intent viewIntent = getIntent();
        // This list of URIs takes priority; the intent's data URI is used only when the extra is
        // absent.
        ArrayList<String> mediaIdSet = viewIntent.getStringArrayListExtra("com.amazon.camera.extras.URIs");
        List<MediaItem> mediaItemSet = null;

        MediaItemCollectionBeanImpl dataSet = new MediaItemCollectionBeanImpl();
        final ViewDescriptor viewDescriptor = new ViewDescriptor();
        viewDescriptor.setMediaProperty(CommonMediaProperty.LOCAL);

        if (mediaIdSet != null) {
            // The matching items become the whole data set of the view, with no item preselected.
            mediaItemSet = mediaItemDao.getItemsByMetadata("media-store.uri", mediaIdSet);
            dataSet.mediaItems = mediaItemSet;
            viewDescriptor.setCustomDataSet(dataSet);
        } else {
            Uri data = viewIntent.getData();
            if (data != null ) {
                if (data.getAuthority().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority())) {
                    // Look up the media store item for this URI.
                    mediaItemSet = mediaItemDao.getItemsByMetadata("media-store.uri", Arrays.asList(data.toString()));
                    dataSet.mediaItems = mediaItemSet;
                    boolean inRestrictedMode = ((KeyguardManager)getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
                    viewDescriptor.setCustomDataSet(inRestrictedMode ? dataSet : null); // while locked, only the opened item is shown
                    // The first matching item is preselected, or none when the lookup found
                    // nothing.
                    viewDescriptor.mediaItem = mediaItemSet != null && mediaItemSet.size() > 0 ? mediaItemSet.get(0).getNodeId() : null;
                } else {
                    // Data from any other authority or scheme is not in the media store, so it is
                    // wrapped in a standalone photo item.
                    MediaItem item = new PhotoBeanImpl();
                    // The id comes from the URI's hashCode, so equal URIs get equal ids across
                    // resumes.
                    item.setObjectId(new ObjectID(0, data.hashCode()));
                    item.setLocalPath(data.toString());
                    if (data.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                        // Content-scheme URIs are flagged BLOB; file paths and other schemes get
                        // only LOCAL.
                        item.getProperties().add(CommonMediaProperty.BLOB);
                    }
                    item.getProperties().add(CommonMediaProperty.LOCAL);

                    // Width and height come from reading the bitmap dimensions of the URI through
                    // BitmapDecoder.
                    BitmapFactory.Options bitmapDimensions = BitmapDecoder.getBitmapDimensions(this, data);
                    item.setWidth(bitmapDimensions.outWidth);
                    item.setHeight(bitmapDimensions.outHeight);

                    mediaItemSet = Arrays.asList(item);

                    dataSet.mediaItems = mediaItemSet;
                    viewDescriptor.setCustomDataSet(dataSet);

                    viewDescriptor.mediaItem = item.getNodeId();
                }
            }

        }

        configuration = new GalleryConfiguration() {
            @Override
            public ViewDescriptor getInitialViewDescriptor() {
                return viewDescriptor;
            }
        };

        // The base resume runs last so it sees the configuration built above.
        super.onResume();
    }
}
