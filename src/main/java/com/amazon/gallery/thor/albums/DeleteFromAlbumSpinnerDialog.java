/*
 * Runs a progress dialog that takes a set of cloud nodes out of an album, or with undo puts them
 * back, first through a cloud operation and then in the local database. Arguments travel in a
 * Bundle built by getInstance and populateBundle; setArguments copies them into fields, onAttach
 * filters the node list, and onCreate starts the cloud call. Content observers are switched off
 * before that call and switched back on in both the success and the error callback. On success the
 * local rows are updated by performLocalOperation, a snackbar is shown, and the dialog dismisses
 * itself.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ToggleContentObserverEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.cds.operations.albums.AddToParentOperation;
import com.amazon.gallery.framework.network.cds.operations.albums.AlbumOperation;
import com.amazon.gallery.framework.network.cds.operations.albums.CDSOperationHandler;
import com.amazon.gallery.framework.network.cds.operations.albums.RemoveFromParentOperation;
import com.amazon.gallery.thor.albums.AlbumsMetricsHelper.MetricsEvent;
import com.amazon.gallery.thor.cds.CDSUtil;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.mixtape.upload.DigestType;

import java.util.ArrayList;
import java.util.List;

public class DeleteFromAlbumSpinnerDialog extends AlbumSpinnerDialog {

    public static final String TAG = DeleteFromAlbumSpinnerDialog.class.getName();

    /**
     * Cloud node id of the album; also used to find the local Tag in performLocalOperation.
     */
    public String albumNodeId;
    /**
     * When true, the flag is passed to the remove operation, local items sharing a digest are
     * pulled in, and cloud fields are cleared on the affected items.
     */
    public boolean deleteFromCloud;
    /**
     * Reverses an earlier removal by adding the nodes back; checked before deleteFromCloud when
     * choosing the operation and every message.
     */
    public boolean undo;
    /**
     * Snackbar action set in onAttach; null for undo and cloud-delete dialogs, so only a plain
     * removal offers an undo.
     */
    public View.OnClickListener onClickListener;
    /**
     * Selected nodes that resolved to a local MediaItem in onAttach; onCreate, the callbacks and
     * onSaveInstanceState all read this list.
     */
    public NodeOwnerList nodes;
    public final ComponentProfiler profiler;
    public final DigestTypeResolver digestTypeResolver;

    public DeleteFromAlbumSpinnerDialog() {
        super();
        profiler = new ComponentProfiler(PhotosApplication.getAppComponent().getProfiler(), "AlbumMetrics");
        digestTypeResolver = PhotosApplication.getAppComponent().getDigestTypeResolver();
    }

    /**
     * The bundle must not be null. A missing boolean key reads as false and a missing albumNodeId
     * as null.
     */
    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        albumNodeId = arguments.getString("albumNodeId");
        deleteFromCloud = arguments.getBoolean("deleteFromCloud");
        undo = arguments.getBoolean("undo");
    }

    /**
     * Runs before onCreate in the fragment lifecycle, so nodes is filled by the time the cloud
     * operation is built. Entries whose node id has no local item are dropped.
     */
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final NodeOwnerList selectedItems = getArguments().getParcelable("mediaItemIds");

        nodes = new NodeOwnerList();

        for (NodeOwnerList.Entry entry : selectedItems) {
            final String ownerId = entry.getOwnerId();
            final String nodeId = entry.getNodeId();
            final MediaItem mediaItem = mediaItemDao.getItemByNodeId(nodeId);
            if (mediaItem != null) {
                nodes.addNodeId(ownerId, nodeId);
            }
        }

        if (deleteFromCloud || undo) {
            onClickListener = null;
        } else {
            // The undo dialog gets deleteFromCloud false and undo true with the same filtered
            // nodes, so its own snackbar carries no further undo.
            onClickListener = v -> {
                final DeleteFromAlbumSpinnerDialog deleteFromCloudSpinner =
                        DeleteFromAlbumSpinnerDialog.getInstance(albumNodeId, false, true, nodes);
                deleteFromCloudSpinner.show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
            };
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AlbumOperation operation;

        if (undo) {
            operation = new AddToParentOperation(cdsClientManager.getForegroundCdsClient(), albumNodeId, nodes);
        } else {
            operation = new RemoveFromParentOperation(cdsClientManager.getForegroundCdsClient(), albumNodeId, nodes,
                    deleteFromCloud);
        }

        // Observers stay off until the callback has finished, so the local writes in
        // performLocalOperation land while they are paused.
        GlobalBusHelper.getInstance().publish(new ToggleContentObserverEvent(false));

        operation.call(new CDSOperationHandler() {
            @Override
            public void onSuccess(final Object result) {
                // The success metric records the node count and a RemovePhotosTime timing event.
                MetricsEvent metricsEvent = undo ? MetricsEvent.RemovePhotosUndo : MetricsEvent.RemovePhotos;
                recordMetrics(metricsEvent, MetricsEvent.RemovePhotosTime, nodes.size());

                performLocalOperation();

                GlobalBusHelper.getInstance().publish(new ToggleContentObserverEvent(true));
                profiler.trackEvent(CustomerMetricEvent.ALBUMS_REMOVE_PHOTOS, null,
                        nodes.size());

                GlobalBusHelper.getInstance().publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.REMOVE_FROM_ALBUM));
                // For undo and cloud deletes the listener passed here is null.
                showSnackbar(getLifecycleActivity().getString(getSuccessMessage()), onClickListener,
                        getLifecycleActivity().getString(R.string.adrive_gallery_snackbar_undo));
                dismiss();
            }

            @Override
            public void onError(final Exception exception) {
                MetricsEvent metricsEvent = undo ? MetricsEvent.RemovePhotosUndoError : MetricsEvent.RemovePhotosError;
                recordMetrics(metricsEvent, null, nodes.size());

                // The error path logs the failure and re-enables observers. It then shows the
                // mode-specific error text and makes no local change.
                GLogger.ex(TAG, "Unable to delete items from an album", exception);
                GlobalBusHelper.getInstance().publish(new ToggleContentObserverEvent(true));
                profiler.trackEvent(CustomerMetricEvent.ALBUMS_REMOVE_PHOTOS_ERROR);

                showSnackbar(getErrorMessage());
                dismiss();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        // Writes the filtered node list back under the same keys, so a recreated dialog rebuilds
        // from it.
        populateBundle(state, albumNodeId, deleteFromCloud, undo, nodes);
    }

    /**
     * All three message getters use the same priority: undo first, then deleteFromCloud, then
     * plain removal.
     */
    public int getSuccessMessage() {
        if (undo) {
            return R.string.adrive_gallery_snackbar_undo_success;
        } else if (deleteFromCloud) {
            return R.string.adrive_gallery_album_delete_from_album_success;
        }
        return R.string.adrive_gallery_album_remove_from_album_success;
    }

    public int getErrorMessage() {
        if (undo) {
            return R.string.adrive_gallery_snackbar_undo_fail;
        } else if (deleteFromCloud) {
            return R.string.adrive_gallery_album_delete_from_album_error;
        }
        return R.string.adrive_gallery_album_remove_from_album_error;
    }

    @Override
    public int getProgressMessage() {
        if (undo) {
            return R.string.adrive_gallery_album_undo_progress;
        } else if (deleteFromCloud) {
            return R.string.adrive_gallery_album_delete_from_album_progress;
        }
        return R.string.adrive_gallery_album_remove_from_album_progress;
    }

    /**
     * Returns early when the album has no local Tag. For a dynamic album it updates
     * dynamicAlbumDao and the shared tracker total; otherwise it edits tag memberships through the
     * media DAO.
     */
    public void performLocalOperation() {
        final MediaItemDao mediaDao = PhotosApplication.getAppComponent().getMediaItemDao();
        final Tag tag = PhotosApplication.getAppComponent().getTagDao().getTagByNodeId(albumNodeId);
        if (tag == null) {
            GLogger.i(TAG, "Tag was null, failed to remove tag membership locally");
            return;
        }
        List<MediaItem> mediaItems = new ArrayList<>(nodes.size());
        for (NodeOwnerList.Entry entry : nodes) {
            mediaItems.add(mediaDao.getItemByNodeId(entry.getNodeId()));
        }

        // When deleting from the cloud, also include local items sharing the same digest
        if (!undo && deleteFromCloud) {
            // Only for a cloud delete that is not an undo; the list grows to each item followed by
            // its local same-digest copies.
            mediaItems = getLocalDupes(mediaItems);
        }

        if (mediaItems.isEmpty()) {
            return;
        }

        List<Long> itemIds = new ArrayList<>(mediaItems.size());
        for (MediaItem item : mediaItems) {
            itemIds.add(item.getId());
        }

        if (AlbumsHelper.isDynamicAlbum(getLifecycleActivity(), tag)) {
            if (undo) {
                dynamicAlbumDao.addToDynamicAlbum(tag.getId(), itemIds);
            } else {
                dynamicAlbumDao.deleteFromDynamicAlbum(tag.getId(), itemIds);
            }
            DynamicAlbumTracker tracker = DynamicAlbumTracker.getInstance();
            int totalItems = tracker.getTotalItems();
            // Undo adds the list size, and since undo never pulls in copies that equals the node
            // count, so undoing 3 on a total of 97 gives 100. A removal subtracts nodes.size(),
            // not the expanded list, so removing 3 nodes with 2 extra copies takes 100 to 97.
            tracker.setTotalItems(undo ? totalItems + mediaItems.size() : totalItems - nodes.size());
        } else {
            if (undo) {
                mediaDao.addTagMemberships(mediaItems, tag);
            } else {
                mediaDao.deleteTagMemberships(mediaItems, tag);
            }
        }

        // This includes the local copies found by getLocalDupes.
        if (deleteFromCloud) {
            mediaDao.deleteCloudFieldsForExistingItems(mediaItems, true);
        }
    }

    /**
     * For each item it looks up its digest type from the item name and queries the provider by
     * digest, cloud size and type. It adds every returned row whose _id differs from the item's
     * own. Rows are not de-duplicated across items, so two originals with the same digest each add
     * the other.
     */
    public final List<MediaItem> getLocalDupes(final List<MediaItem> mediaItems) {
        final ContentResolver resolver = PhotosApplication.getAppComponent().getAppContext().getContentResolver();
        List<MediaItem> allItems = new ArrayList<>();
        for (MediaItem mediaItem : mediaItems) {
            allItems.add(mediaItem);
            DigestType digestType = digestTypeResolver.getDigestType(mediaItem.getName());
            Uri uri = GalleryInternalContentProvider.MediaItem.getDigestContentUri(mediaItem.getDigest(digestType),
                    mediaItem.getCloudSize(), digestType);
            Cursor cursor = null;
            try {
                cursor = resolver.query(uri, GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION, null,
                        null, null);
                if (cursor != null) {
                    int idColumn = cursor.getColumnIndex("_id");
                    while (cursor.moveToNext()) {
                        if (cursor.getLong(idColumn) != mediaItem.getId()) {
                            MediaItem dupeMediaItem = SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao);
                            allItems.add(dupeMediaItem);
                        }
                    }
                }
            } finally {
                // Runs even if the query throws, so the cursor is never left open.
                CDSUtil.closeCursorQuietly(cursor);
            }
        }
        return allItems;
    }

    /**
     * The keys must match those read in setArguments and onAttach. albumNodeId is a String, so
     * getString reads back the serializable value.
     */
    public static void populateBundle(
            Bundle arguments, String albumNodeId, boolean deleteFromCloud, boolean undo, NodeOwnerList nodeOwnerList) {
        arguments.putSerializable("albumNodeId", albumNodeId);
        arguments.putBoolean("deleteFromCloud", deleteFromCloud);
        arguments.putBoolean("undo", undo);
        arguments.putParcelable("mediaItemIds", nodeOwnerList);
    }

    /**
     * Going through the overridden setArguments fills the fields right away, before the fragment
     * is attached.
     */
    public static DeleteFromAlbumSpinnerDialog getInstance(
            String albumNodeId, boolean deleteFromCloud, boolean undo, NodeOwnerList nodeOwnerList) {
        final DeleteFromAlbumSpinnerDialog dialog = new DeleteFromAlbumSpinnerDialog();
        final Bundle arguments = new Bundle();
        populateBundle(arguments, albumNodeId, deleteFromCloud, undo, nodeOwnerList);
        dialog.setArguments(arguments);
        return dialog;
    }
}
