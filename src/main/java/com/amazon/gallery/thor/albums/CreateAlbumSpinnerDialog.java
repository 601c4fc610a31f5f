/*
 * Creates a cloud album from a set of cloud nodes, records it in the local tag and media tables,
 * optionally uploads local files into it, and then finishes the hosting activity with the new
 * album as its result. Arguments written by populateBundle are read back in setArguments.
 * onActivityCreated injects the bus and upload helper, then starts createAlbum once per dialog
 * instance. When local paths exist, finishing waits for an AddLocalItemToGroupCompleteEvent, which
 * reaches onAddToAlbumCompleteEvent only while the observer is resumed between onResume and
 * onPause. Both the success path and the error path dismiss the dialog and publish an
 * ActionStatusEvent.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.model.CreateNodeResponse;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.cds.operations.albums.CDSOperationHandler;
import com.amazon.gallery.framework.network.cds.operations.albums.CreateAlbumOperation;
import com.amazon.gallery.framework.network.cds.operations.exception.AddToAlbumException;
import com.amazon.gallery.thor.albums.AlbumsMetricsHelper.MetricsEvent;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddLocalItemToGroupCompleteEvent;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;
import com.amazon.gallery.thor.cds.CDSUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Handles album creation and adding media to the album.
 */
public class CreateAlbumSpinnerDialog extends AlbumSpinnerDialog {

    public static final String TAG = CreateAlbumSpinnerDialog.class.getName();
    public String albumName;
    /**
     * Cloud nodes to put in the album; their count is also reported to the album view and in the
     * activity result.
     */
    public NodeOwnerList nodes;
    /**
     * Device file paths uploaded after creation; null or empty means the flow finishes as soon as
     * the album is created.
     */
    public List<String> localFilePaths;
    /**
     * Defaults to true when the argument is absent, so only an explicit false skips opening the
     * album view.
     */
    public boolean shouldOpenAlbum;
    public GlobalBusHelper globalBusHelper;
    /**
     * Reused across pause and resume; it is paused in onPause and disposed in onDestroy.
     */
    public PausableDisposableObserver<AddLocalItemToGroupCompleteEvent> addLocalItemObserver;
    public AlbumUploadHelper albumUploadHelper;
    /**
     * Set only when creation succeeds; while it is null, finishActivityAndStartAlbumView skips the
     * album view and the result.
     */
    public String createdAlbumId;
    public boolean started;

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);

        // Keys must match those written in populateBundle; albumLocalPaths is absent, and so null,
        // when no local paths were given.
        albumName = arguments.getString("albumName");
        nodes = arguments.getParcelable("albumNodes");
        localFilePaths = arguments.getStringArrayList("albumLocalPaths");
        shouldOpenAlbum = arguments.getBoolean("shouldOpenAlbum", true);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast assumes the host is a BeanAwareActivity. Injection must come before
        // createAlbum, which uses globalBusHelper and albumUploadHelper.
        BeanAwareActivity activity = (BeanAwareActivity) getLifecycleActivity();
        activity.getActivityComponent().inject(this);

        // The dialog is retained, so a rotation does not send the request a second time.
        if (!started) {
            started = true;
            createAlbum();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Upload-complete events are delivered on the main thread, where
        // finishActivityAndStartAlbumView touches the activity and the dialog.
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
        addLocalItemObserver.dispose();
        super.onDestroy();
    }

    /**
     * Sends the create request on the foreground client; the handler then either finishes at once
     * or waits for the local uploads.
     */
    public final void createAlbum() {
        new CreateAlbumOperation(cdsClientManager.getForegroundCdsClient(), albumName, nodes)
                .call(new CDSOperationHandler<CreateNodeResponse>() {
                    @Override
                    public void onSuccess(CreateNodeResponse response) {
                        recordMetrics(MetricsEvent.CreatePhotoAlbum, MetricsEvent.CreatePhotoAlbumTime, 1);
                        // Local records are written before finishing because
                        // finishActivityAndStartAlbumView looks the album up by node ID in tagDao.
                        performLocalOperation(response);
                        createdAlbumId = response.getId();
                        // Example: with cloud nodes and no local paths the flow finishes here;
                        // with two local paths, finishing waits for the upload helper's completion
                        // event.
                        if (CollectionUtils.isEmpty(localFilePaths)) {
                            finishActivityAndStartAlbumView();
                        } else {
                            albumUploadHelper.addLocalPathsToAlbum(localFilePaths, response.getId());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // AddToAlbumException means the album node was created but adding media
                        // failed, so the album is still recorded locally from the response it
                        // carries; other errors write nothing locally.
                        if (e instanceof AddToAlbumException) {
                            CreateNodeResponse createNodeResponse = ((AddToAlbumException) e).getCreateNodeResponse();
                            GLogger.ex(TAG, "Error adding media to album", e);
                            // Counts every node as failed: 5 nodes record 5 AddPhotosError.
                            recordMetrics(MetricsEvent.AddPhotosError, null, nodes.size());
                            performLocalOperation(createNodeResponse);
                            showSnackbar(R.string.adrive_gallery_album_added_error);
                        } else {
                            recordMetrics(MetricsEvent.CreatePhotoAlbumError, null, 1);
                            GLogger.ex(TAG, "Error creating new album", e);
                            showSnackbar(getErrorMessage());
                        }
                        // Errors dismiss without setting an activity result or opening the album,
                        // even when the album itself was created.
                        dismiss();
                        globalBusHelper.publish(new ActionStatusEvent());
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        populateBundle(outState, albumName, nodes, localFilePaths, shouldOpenAlbum);
    }

    @Override
    public int getProgressMessage() {
        return R.string.adrive_gallery_album_create_album_progress;
    }

    public int getErrorMessage() {
        return R.string.adrive_gallery_album_create_error;
    }

    /**
     * Builds the local album tag from the server response and links the nodes that already have
     * local media items; nodes with no local item get no membership.
     */
    public void performLocalOperation(CreateNodeResponse response) {
        List<Long> mediaItemIds = new ArrayList<>(nodes.size());
        List<MediaItem> mediaItems = new ArrayList<>(mediaItemIds.size());
        String firstNodeId = null;
        for (NodeOwnerList.Entry entry : nodes) {
            final String itemNodeId = entry.getNodeId();
            // The first node ID is kept even when that node has no local media item, because it is
            // used to pick the cover.
            if (firstNodeId == null) {
                firstNodeId = itemNodeId;
            }
            MediaItem mediaItem = mediaItemDao.getItemByNodeId(itemNodeId);
            if (mediaItem != null) {
                mediaItems.add(mediaItem);
                mediaItemIds.add(mediaItem.getId());
            }
        }

        // Both the object ID and the node ID come from the server ID, and the sort and creation
        // dates both come from the server's created date.
        ObjectID objectId = CDSUtil.getObjectId(response.getId());
        final Tag album = tagDao.create(TagType.ALBUM);
        album.setLabel(albumName);
        album.setProperty(TagProperty.CLOUD);
        long createTime = CDSUtil.getUnixTimestamp(response.getCreatedDate());
        album.setSortDateMs(createTime);
        album.setDateCreatedMs(createTime);
        album.setHasSortDate(true);
        album.setValid(true);
        album.setObjectId(objectId);
        album.setNodeId(response.getId());
        // Saved before addTagMemberships so the items are linked to a stored tag.
        tagDao.save(album, true);
        mediaItemDao.addTagMemberships(mediaItems, album);

        // The cover is set only when the tag still has none, and the tag is saved a second time so
        // the cover is stored.
        if (!album.hasCoverItems() && firstNodeId != null) {
            album.setCoverItems(Collections.singletonList(mediaItemDao.getItemByNodeId(firstNodeId)));
            tagDao.save(album, true);
        }
    }

    /**
     * Any upload-complete event finishes the flow; the event's contents are not read.
     */
    public final void onAddToAlbumCompleteEvent(AddLocalItemToGroupCompleteEvent e) {
        finishActivityAndStartAlbumView();
    }

    /**
     * Opens the album and sets a result only after a successful creation; dismiss and the status
     * event run in every case.
     */
    public final void finishActivityAndStartAlbumView() {
        if (createdAlbumId != null) {
            Tag album = tagDao.getTagByNodeId(createdAlbumId);
            if (shouldOpenAlbum) {
                Intent albumContentIntent = IntentUtil.getAlbumContentsIntent(getContext(), album);
                albumContentIntent.putExtra("fromAddToAlbumAction", true);
                albumContentIntent.putExtra("countAddedToAlbum", nodes.size());
                getLifecycleActivity().startActivity(albumContentIntent);
            }
            Intent data = new Intent();
            data.putExtra("key_created_album", album);
            // Example: 3 cloud nodes and 2 local paths report 5; null local paths count as 0.
            data.putExtra("key_number_of_nodes", nodes.size() + (localFilePaths == null ? 0 : localFilePaths.size()));
            getLifecycleActivity().setResult(Activity.RESULT_OK, data);
        }
        dismiss();
        globalBusHelper.publish(new ActionStatusEvent());
    }

    public static void populateBundle(Bundle outState, String albumName, NodeOwnerList nodes,
                                      List<String> localFilePaths, boolean shouldOpenAlbum) {
        outState.putString("albumName", albumName);
        outState.putParcelable("albumNodes", nodes);
        outState.putBoolean("shouldOpenAlbum", shouldOpenAlbum);
        // When there are no local paths the key is left out. Otherwise the paths are copied into
        // an ArrayList, which putStringArrayList requires.
        if (localFilePaths != null) {
            outState.putStringArrayList("albumLocalPaths", new ArrayList<>(localFilePaths));
        }
    }

    /**
     * Puts all state into the argument bundle so the framework can recreate the fragment.
     */
    public static CreateAlbumSpinnerDialog getInstance(String albumName, NodeOwnerList nodes,
                                                       List<String> localFilePaths, boolean shouldOpenAlbum) {
        CreateAlbumSpinnerDialog spinnerDialog = new CreateAlbumSpinnerDialog();
        Bundle arguments = new Bundle();
        populateBundle(arguments, albumName, nodes, localFilePaths, shouldOpenAlbum);
        spinnerDialog.setArguments(arguments);
        return spinnerDialog;
    }
}
