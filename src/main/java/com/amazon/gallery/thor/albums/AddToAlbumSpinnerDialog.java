/*
 * Shows a progress dialog while media is added to an existing album. The album node ID, cloud
 * nodes and local paths arrive as arguments, and once the activity exists the dialog injects
 * itself and starts the add once. Cloud nodes go to the service in one AddToParentOperation and,
 * on success, are mirrored into the local database. Local files are then handed to the upload
 * helper, whose completion event arrives through a bus subscription that is resumed and paused
 * with the dialog. Every path ends in publishResult.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.cds.operations.albums.AddToParentOperation;
import com.amazon.gallery.framework.network.cds.operations.albums.CDSOperationHandler;
import com.amazon.gallery.thor.albums.AlbumsMetricsHelper.MetricsEvent;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddLocalItemToGroupCompleteEvent;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Adds the selected cloud nodes and local files to an existing album, then publishes an
 * {@link ActionStatusEvent} with source ADD_TO_ALBUM whose "numAdded" extra counts both.
 */
public class AddToAlbumSpinnerDialog extends AlbumSpinnerDialog {

    public static final String TAG = AddToAlbumSpinnerDialog.class.getName();

    @Inject
    public AlbumUploadHelper albumUploadHelper;
    @Inject
    public GlobalBusHelper globalBusHelper;

    public String albumNodeId;
    public NodeOwnerList nodes;
    public List<String> localFilePaths;
    public PausableDisposableObserver<AddLocalItemToGroupCompleteEvent> addLocalItemObserver;
    public Handler uiHandler;
    public boolean started;

    /**
     * Arguments are the only way state reaches a new dialog, and setArguments parses them right
     * away.
     */
    public static AddToAlbumSpinnerDialog getInstance(String albumNodeId, NodeOwnerList nodes, ArrayList<String> localFilePaths) {
        final AddToAlbumSpinnerDialog dialog = new AddToAlbumSpinnerDialog();
        final Bundle arguments = new Bundle();
        populateBundle(arguments, albumNodeId, nodes, localFilePaths);
        dialog.setArguments(arguments);
        return dialog;
    }

    public static void populateBundle(Bundle outState, String albumNodeId, NodeOwnerList nodes, List<String> localFilePaths) {
        outState.putString("albumNodeId", albumNodeId);
        outState.putParcelable("albumNodes", nodes);
        // A null path list is left out, so setArguments later reads null rather than an empty
        // list.
        if (localFilePaths != null) {
            outState.putStringArrayList("albumLocalPaths", new ArrayList<>(localFilePaths));
        }
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Parsed here rather than in onCreate, so the fields are set as soon as arguments are
        // attached. Missing nodes become an empty list, which addToAlbum treats as nothing in the
        // cloud.
        albumNodeId = arguments.getString("albumNodeId");
        nodes = arguments.getParcelable("albumNodes");
        if (nodes == null) {
            nodes = new NodeOwnerList();
        }
        localFilePaths = arguments.getStringArrayList("albumLocalPaths");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Service callbacks may arrive off the main thread, so UI work is posted through this
        // handler.
        uiHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BeanAwareActivity) getLifecycleActivity()).getActivityComponent().inject(this);
        // The dialog is retained, so a rotation does not send the request a second time.
        if (!started) {
            started = true;
            addToAlbum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes to upload completion events delivered on the main thread. onPause relies on
        // this field, and onDestroy checks it for null because onResume may never have run.
        addLocalItemObserver = PausableDisposableObserver.newIfDisposed(addLocalItemObserver,
                () -> globalBusHelper.subscribe(AddLocalItemToGroupCompleteEvent.class,
                        this::onAddToAlbumCompleteEvent, AndroidSchedulers.mainThread()));
        addLocalItemObserver.resume();
    }

    @Override
    public void onPause() {
        addLocalItemObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (addLocalItemObserver != null) {
            addLocalItemObserver.dispose();
        }
        super.onDestroy();
    }

    public final void addToAlbum() {
        // With no cloud nodes the service call is skipped, and any local files are handled at
        // once.
        if (nodes.size() == 0) {
            onCloudItemsAdded();
            return;
        }
        new AddToParentOperation(cdsClientManager.getForegroundCdsClient(), albumNodeId, nodes)
                .call(new CDSOperationHandler() {
                    @Override
                    public void onSuccess(Object result) {
                        // Metrics and the local database update run on the callback's thread; only
                        // the next step is posted to the main thread.
                        recordMetrics(MetricsEvent.AddPhotos, MetricsEvent.AddPhotosTime, nodes.size());
                        performLocalOperation();
                        uiHandler.post(() -> onCloudItemsAdded());
                    }

                    @Override
                    public void onError(Exception e) {
                        GLogger.ex(TAG, "Error adding media to album", e);
                        recordMetrics(MetricsEvent.AddPhotosError, null, nodes.size());
                        // On failure no local files are uploaded; the dialog shows the error and
                        // publishes a failed result.
                        uiHandler.post(() -> {
                            showSnackbar(R.string.adrive_gallery_album_added_error);
                            publishResult(false);
                        });
                    }
                });
    }

    /**
     * Local files are uploaded into the album next; the upload helper reports their end with
     * {@link AddLocalItemToGroupCompleteEvent}.
     */
    public final void onCloudItemsAdded() {
        // Null or empty paths leave nothing to upload, so success is published at once; otherwise
        // the result waits for the completion event.
        if (CollectionUtils.isEmpty(localFilePaths)) {
            publishResult(true);
        } else {
            albumUploadHelper.addLocalPathsToAlbum(localFilePaths, albumNodeId);
        }
    }

    public final void onAddToAlbumCompleteEvent(AddLocalItemToGroupCompleteEvent e) {
        // The event's contents are not inspected: any completion event received while subscribed
        // ends the dialog with success.
        publishResult(true);
    }

    public void performLocalOperation() {
        // Without a local record of the album nothing is written. Nodes with no local item are
        // skipped, so three nodes with one unknown locally give two new memberships.
        final Tag album = tagDao.getTagByNodeId(albumNodeId);
        if (album == null) {
            return;
        }
        final List<MediaItem> mediaItems = new ArrayList<>(nodes.size());
        for (NodeOwnerList.Entry entry : nodes) {
            final MediaItem mediaItem = mediaItemDao.getItemByNodeId(entry.getNodeId());
            if (mediaItem != null) {
                mediaItems.add(mediaItem);
            }
        }
        mediaItemDao.addTagMemberships(mediaItems, album);
    }

    public final void publishResult(boolean success) {
        // Counts what was requested, not what the service confirmed: three nodes and two paths
        // give 5, even when success is false.
        final int numAdded = nodes.size() + (localFilePaths == null ? 0 : localFilePaths.size());
        final Tag album = tagDao.getTagByNodeId(albumNodeId);
        if (success && album != null && getLifecycleActivity() != null) {
            // The same result as a new album's, so the screen that opened the picker reports it.
            final Intent data = new Intent();
            data.putExtra("key_created_album", album);
            data.putExtra("key_number_of_nodes", numAdded);
            getLifecycleActivity().setResult(Activity.RESULT_OK, data);
        }
        final Bundle extras = new Bundle();
        extras.putInt("numAdded", numAdded);
        // Allowing state loss lets the dialog close even when the result arrives after the
        // activity has saved its state.
        dismissAllowingStateLoss();
        // Published after dismissal, with the same count for success and failure.
        globalBusHelper.publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.ADD_TO_ALBUM, success, extras));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same keys as getInstance, so the saved bundle has the same layout as the
        // arguments.
        populateBundle(outState, albumNodeId, nodes, localFilePaths);
    }

    @Override
    public int getProgressMessage() {
        // The message shown while the add is running.
        return R.string.adrive_gallery_album_add_to_album_progress;
    }
}
