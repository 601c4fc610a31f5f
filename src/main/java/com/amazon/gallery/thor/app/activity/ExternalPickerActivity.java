/*
 * Lets another app pick one photo or video from the gallery and hands it back as a result Uri with
 * a MIME type. createIntent stores the requested media type, which getUriFromMediaStore reads
 * later. When an item is picked, a local item returns its media-store Uri at once. Others, and
 * lenticular items, are written out through the ShareStore on a background spinner task and
 * exposed through a FileProvider or MediaStore Uri, depending on the API level. While resumed, the
 * activity listens for family-cache events and account preference changes so it can rebuild its
 * tabs.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.foundation.utils.async.BlockingSpinnerDialog;
import com.amazon.gallery.foundation.utils.messaging.FamilyMembersCacheLoadedEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.store.Asset;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.GroupType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.thor.app.permissions.PermissionCallback;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.cds.CDSSyncHandler;
import com.amazon.gallery.thor.cds.DefaultColdBootUIHandler;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.google.common.collect.ImmutableList;

import java.io.File;

/**
 * This activity partially implements the semantics of the system's
 * ACTION_GET_CONTENT activity. The picked item is returned as the result
 * data together with its MIME type.
 */
public class ExternalPickerActivity extends PickPhotoActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Set by ExternalPickerActivity_MembersInjector, so it is null until injectThis has run.
     */
    public ShareStore shareStore;
    /**
     * Recreated in onResume only if already disposed, and disposed in onPause, so there is at most
     * one live subscription while resumed.
     */
    public PausableDisposableObserver<FamilyMembersCacheLoadedEvent> familyMembersCacheLoadedEventObserver;

    /**
     * Creates the intent that starts the picker for the given media type.
     *
     * @param context                      - Context for creating intent to start Picker Activity.
     * @param media_type                   - Media Type in a String format.
     * @return Returns the generated intent. The activity can be started with startActivityForResult.
     */
    public static Intent createIntent(final Context context,
                                      final String media_type) {

        final Intent intent = new Intent(context, ExternalPickerActivity.class);
        // Read back in getUriFromMediaStore, where the value "vnd.android.cursor.dir/image" forces
        // the image branch.
        intent.putExtra("media_type", media_type);

        final String activityTitle = context.getString(R.string.adrive_gallery_common_app_name);
        addIntentArguments(intent, activityTitle, true, true,
                true, true);

        return intent;
    }

    @Override
    public void injectThis(final GalleryComponent galleryComponent) {
        galleryComponent.inject(this);
    }

    @Override
    public void onResume() {
        // newIfDisposed reuses a live observer, so repeated resumes without a pause do not stack
        // subscriptions.
        familyMembersCacheLoadedEventObserver = PausableDisposableObserver.newIfDisposed(familyMembersCacheLoadedEventObserver,
                () -> GlobalBusHelper.getInstance().subscribe(FamilyMembersCacheLoadedEvent.class,
                        this::onFamilyMembersCacheLoadedEvent));
        // Registered here and unregistered in onPause, so preference callbacks reach the activity
        // only while it is in the foreground.
        accountSharedPref.registerOnSharedPreferenceChangeListener(this);
        super.onResume();
        // Runs on every resume, not only on creation, so a permission revoked while paused is
        // asked for again.
        checkStoragePermission();
    }

    @Override
    public void onPause() {
        super.onPause();
        accountSharedPref.unregisterOnSharedPreferenceChangeListener(this);
        familyMembersCacheLoadedEventObserver.dispose();
    }

    public final void checkStoragePermission() {
        final ImmutableList writeStoragePermissions = getPermissionsManager().getWriteStoragePermissions();
        getPermissionsManager().requestWriteStoragePermissions(new PermissionCallback() {
            @Override
            public void onPermissionGranted(final boolean permission) {
                recordLibraryAccessMetric(permission, PermissionsActivity.MetricsEvent.OSLibraryAccessGranted, writeStoragePermissions,
                        ExternalPickerActivity.this.getClass().getSimpleName());
            }

            @Override
            public void onPermissionDenied(final boolean permission) {
                recordLibraryAccessMetric(permission, PermissionsActivity.MetricsEvent.OSLibraryAccessDenied, writeStoragePermissions,
                        ExternalPickerActivity.this.getClass().getSimpleName());
                // Finishing without setResult returns RESULT_CANCELED to the calling app.
                ExternalPickerActivity.this.finish();
            }
        });
    }

    @Override
    public SyncHandler createSyncHandler() {
        // A null handler means no cloud sync handling is attached when the feature is off.
        if (!featureChecker.hasCloudSync()) {
            return null;
        }

        final SyncHandler syncHandler = new CDSSyncHandler(this, syncManager, authenticationManager,
                PhotosApplication.getAppComponent().getCdsManager(), photosDemoManager);
        syncHandler.setColdBootUIHandler(new DefaultColdBootUIHandler(this, syncHandler));
        return syncHandler;
    }

    @Override
    public void onMediaItemPicked(final MediaItem mediaItem) {
        // Lenticular items always go through the share store, even when local, so they can be
        // converted to a GIF.
        if (GroupType.LENTICULAR.equals(mediaItem.getGroupType())) {
            processMediaItemURI(mediaItem);
        } else if (mediaItem.getProperties().contains(CommonMediaProperty.LOCAL)) {
            // A local item already has a media-store Uri, so it is returned directly with no copy
            // and no spinner.
            finishActivityAndAttachResult(Uri.parse(mediaItem.getMetadata().get("media-store.uri")), mediaItem.getMIMEType());
        } else {
            processMediaItemURI(mediaItem);
        }
    }

    public final void processMediaItemURI(final MediaItem mediaItem) {
        // If the shared directory is unavailable, only a toast is shown and the activity stays
        // open, so the user can pick again.
        if (!shareStore.isSharedDirectoryMounted()) {
            showToastMessage(this, R.string.adrive_gallery_external_picker_storage_not_mounted, Toast.LENGTH_LONG);
        } else {
            new BlockingSpinnerDialog(this, () -> {
                // Lenticular groups are prepared as GIF, and every other item maps its media type
                // to an asset type.
                Asset.AssetType assetType = GroupType.LENTICULAR == mediaItem.getGroupType() ? Asset.AssetType.GIF : Asset.AssetType.getAssetType(mediaItem.getType());
                final File sharedFile = shareStore.prepareMediaItemForSharing(
                        mediaItem, 2048, 2048, assetType, null); // This call might block

                // A null file means preparation failed. A toast is shown only for photos or
                // videos, and any other type fails silently with the picker left open.
                if (sharedFile != null) {
                    Uri uri = getUriForSharing(mediaItem, sharedFile);
                    // Matches the GIF asset chosen above, because the item's own MIME type would
                    // not describe the converted file.
                    String mimeType = GroupType.LENTICULAR.equals(mediaItem.getGroupType()) ? "image/gif" : mediaItem.getMIMEType();
                    finishActivityAndAttachResult(uri, mimeType);
                } else if (mediaItem.getType() == MediaType.PHOTO) {
                    showToastMessage(this, R.string.adrive_gallery_external_picker_unable_to_create_share_photo, Toast.LENGTH_LONG);
                } else if (mediaItem.getType() == MediaType.VIDEO) {
                    showToastMessage(this, R.string.adrive_gallery_external_picker_unable_to_create_share_video, Toast.LENGTH_LONG);
                }
            }, this.getString(R.string.adrive_gallery_common_sharing_progress_dialog_desc)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * The spinner task calls this off the UI thread, so the toast is posted with runOnUiThread.
     */
    public final void showToastMessage(final Context context, final int messageStringId, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, messageStringId, duration).show();
            }
        });
    }

    public final Uri getUriForSharing(final MediaItem mediaItem, final File sharedFile) {
        // On Android R and later the file is served through the FileProvider. Earlier versions
        // insert it into MediaStore instead.
        return Api.isAtLeastR() ? getUriFromFileProvider(sharedFile) : getUriFromMediaStore(mediaItem, sharedFile);
    }

    public final Uri getUriFromMediaStore(final MediaItem mediaItem, final File sharedFile) {
        final MediaStoreHelper mediaStoreHelper = getApplicationBean(Keys.MEDIA_STORE_HELPER);
        DebugAssert.assertTrue(MediaType.PHOTO == mediaItem.getType() || MediaType.VIDEO == mediaItem.getType());
        Uri uri = null;
        // The image branch is taken when the caller asked for images or the item is a photo. A
        // video picked under an image request is therefore registered as an image.
        if ("vnd.android.cursor.dir/image".equals(getIntent().getStringExtra("media_type")) || MediaType.PHOTO.equals(mediaItem.getType())) {
            uri = mediaStoreHelper.addImageToMediaStore(this, sharedFile, sharedFile.getName(), mediaItem.getWidth(),
                    mediaItem.getHeight(), System.currentTimeMillis(), mediaItem.getMIMEType(), 0);
        } else if (MediaType.VIDEO.equals(mediaItem.getType())) {
            // The cast requires every VIDEO item to be a Video instance. If the item is neither
            // type, the method returns null.
            uri = mediaStoreHelper.addVideoToMediaStore(this, sharedFile, sharedFile.getName(),
                    mediaItem.getWidth(), mediaItem.getHeight(), System.currentTimeMillis(),
                    mediaItem.getMIMEType(), ((Video) mediaItem).getDuration());
        }
        return uri;
    }

    public final Uri getUriFromFileProvider(final File sharedFile) {
        return FileProvider.getUriForFile(getApplicationContext(),
                getApplicationContext().getString(R.string.file_provider_authorities), sharedFile);
    }

    public final void finishActivityAndAttachResult(final Uri uri, final String mimeType) {
        final Intent data = new Intent();
        data.setDataAndType(uri, mimeType);
        // Grants the receiving app read access to the Uri. setFlags replaces any flags already on
        // the new intent.
        data.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setResult(RESULT_OK, data);
        finish();
    }

    public final void onFamilyMembersCacheLoadedEvent(final FamilyMembersCacheLoadedEvent e) {
        // Rebuilds the pager and tabs once family-member data is cached.
        setupPagerAndTabs(null);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // Only a change to the family-archive feature key rebuilds the tabs. Other account
        // preference changes are ignored.
        if (AccountFeatures.FAMILY_ARCHIVE.name().equals(key)) {
            setupPagerAndTabs(null);
        }
    }
}
