/*
 * Deletes photos or a single album after the user confirms in a dialog. execute and
 * executeTagOperation sort the targets into cloud and local, stop early if cloud work is needed
 * while offline, and pick the prompt text. They then wrap deleteMediaItems or deleteTags in a
 * Runnable for deleteWithConfirmation. On confirmation, a BlockingSpinnerDialog runs that
 * Runnable. The delete methods first send one remote delete request for all cloud entries and then
 * remove records through the DAOs. The shared success flag is reset at the start of each request
 * and set only after a deletion finishes.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.amazon.gallery.foundation.utils.async.BlockingSpinnerDialog;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.MediaItemDrawable;
import com.amazon.gallery.framework.gallery.R;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.view.ViewManager;
import com.amazon.gallery.framework.model.media.CommonMediaProperty;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeleteAction extends MediaItemAction {
    public static final String TAG = DeleteAction.class.getName();

    private NetworkExecutor networkExecutor;
    private final MediaItemDao mediaItemDao;
    private final TagDao tagDao;
    private final RestClient restClient;
    private final MediaStoreHelper mediaStoreHelper;
    private DeleteActionListener actionListener;
    /**
     * Written by the delete Runnable and marked volatile, so a thread reading it sees the latest
     * result.
     */
    volatile boolean success = false;
    private final DialogManager dialogManager;

    public DeleteAction(Activity activity, DialogManager dialogManager, ViewManager viewManager,
                        NetworkConnectivity networkConnectivity, PhotosDemoManager photosDemoManager,
                        MediaItemDao mediaItemDao, TagDao tagDao, RestClient restClient,
                        MediaStoreHelper mediaStoreHelper) {
        super(activity, viewManager, networkConnectivity, photosDemoManager,
                R.string.adrive_gallery_common_actionbar_delete);
        this.restClient = restClient;
        this.mediaItemDao = mediaItemDao;
        this.tagDao = tagDao;
        this.networkExecutor = NetworkExecutor.getInstance();
        this.mediaStoreHelper = mediaStoreHelper;
        this.dialogManager = dialogManager;
    }

    @Override
    public final void execute(final List<MediaItem> mediaItemList) {
        // Reset before any early return, so an abandoned or offline attempt never reports the
        // previous run's result.
        success = false;
        if (mediaItemList.isEmpty()) {
            return;
        }
        boolean hasCloud = false;
        boolean hasLocal = false;
        // Any item without LOCAL counts as cloud. The loop stops once both kinds are seen; for
        // local, cloud, local it stops after the second item.
        for (MediaItem mediaItem : mediaItemList) {
            if (mediaItem.hasProperty(CommonMediaProperty.LOCAL)) {
                hasLocal = true;
            } else {
                hasCloud = true;
            }
            if (hasLocal && hasCloud) {
                break;
            }
        }
        // Only cloud deletes need the network. If promptIfOffline returns true, nothing is shown
        // or deleted.
        if (hasCloud && networkConnectivity.promptIfOffline(context, false)) {
            return;
        }
        String message;
        // Only the mixed cloud-and-local case gets a title. deleteWithConfirmation sets no title
        // when this stays empty.
        String title = "";
        if (hasCloud && hasLocal) {
            message = context.getString(R.string.adrive_gallery_common_delete_photos_cloud_also);
            title = context.getString(R.string.adrive_gallery_common_delete_photos_title);
        } else if (hasCloud) {
            message = context.getString(R.string.adrive_gallery_common_delete_photo_confirmation);
        } else if (hasLocal) {
            message = context.getString(R.string.adrive_gallery_common_delete_from_device_title);
        } else {
            // For a non-empty list, each item sets one of the two flags, so this branch is not
            // reached.
            throw new IllegalStateException("Photos selected are neither cloud or local!");
        }
        // Deferred until the user confirms, then run by the spinner dialog.
        final Runnable deleteOperation = new Runnable() {
            @Override
            public final void run() {
                deleteMediaItems(mediaItemList);
            }
        };
        final Runnable postExecuteTask = new Runnable() {
            @Override
            public final void run() {
                // Nothing left to do once the delete has finished.
            }
        };
        deleteWithConfirmation(deleteOperation, title, message, postExecuteTask);
    }

    /**
     * Deletes one album tag and the media items it holds, after the same offline check and
     * confirmation flow that execute uses for photos.
     */
    public final void executeTagOperation(final Tag tag) {
        if (tag.hasProperty(TagProperty.CLOUD) && networkConnectivity.promptIfOffline(context, false)) {
            return;
        }
        // Wraps the single tag in a list so that deleteTags, which works on lists, can be reused.
        final List<Tag> tagList = new ArrayList<Tag>() {
            {
                add(tag);
            }
        };
        success = false;
        if (tagList.size() == 0) {
            return;
        }
        if (tagList.get(0).hasProperty(TagProperty.CLOUD)
                && networkConnectivity.promptIfOffline(context, false)) {
            return;
        }

        final Runnable deleteOperation = new Runnable() {
            @Override
            public final void run() {
                deleteTags(tagList);
            }
        };
        final Runnable postExecuteTask = new Runnable() {
            @Override
            public final void run() {
                // Nothing left to do once the delete has finished.
            }
        };

        // Built-in albums use localized names in the prompt; all other albums show their own
        // label.
        Tag firstElement = tagList.get(0);
        String albumTag;
        if (firstElement.hasProperty(TagProperty.YOUR_CLOUD_DRIVE)) {
            albumTag = context.getString(R.string.adrive_gallery_common_dir_your_cloud_drive);
        } else if (firstElement.hasProperty(TagProperty.CAMERA)) {
            albumTag = context.getString(R.string.adrive_gallery_common_dir_camera);
        } else {
            albumTag = firstElement.getLabel();
        }

        final String message;
        // Local albums get the device-specific wording; every other tag gets the general album
        // message.
        if (firstElement.hasProperty(TagProperty.LOCAL)) {
            message = context.getString(R.string.adrive_gallery_common_delete_device_album_confirmation, albumTag);
        } else {
            message = context.getString(R.string.adrive_gallery_common_delete_album_confirmation, albumTag);
        }
        deleteWithConfirmation(deleteOperation, "", message, postExecuteTask);
    }

    /**
     * Returns false and leaves the local database untouched when the remote delete throws either
     * handled exception. Otherwise it deletes the items locally, drops tags that are now empty and
     * reassigns album covers. The steps run in that order, so a cover is chosen only after the
     * deleted items are gone.
     */
    final boolean deleteMediaItems(List<MediaItem> mediaItemList) {
        List<MediaItem> cloudList = new ArrayList<>();
        List<MediaItem> localList = new ArrayList<>();
        // Tags from all items are gathered into a set, so a tag shared by several items is checked
        // only once.
        Set<Tag> tags = new HashSet<>();

        for (MediaItem mediaItem : mediaItemList) {
            tags.addAll(mediaItem.getTags());
            if (mediaItem.hasProperty(CommonMediaProperty.LOCAL)) {
                localList.add(mediaItem);
            } else {
                cloudList.add(mediaItem);
            }
        }
        if (cloudList.size() > 0) {
            try {
                // Sends all cloud items in a single request.
                networkExecutor.execute(restClient.getDeleteMediaItemsOperation(cloudList));
            } catch (InvalidParameterException e) {
                GLogger.e(TAG, "InvalidParameterException in deleting list of media items", e);
                return false;
            } catch (TerminalException e) {
                GLogger.e(TAG, "TerminalException in deleting list of media items", e);
                return false;
            }
        }

        // Removes every selected item, cloud and local, from the local store.
        mediaItemDao.delete(mediaItemList);

        tagDao.deleteChildlessTags(tags);
        // Covers are recomputed only for local items.
        changeCovers(localList);

        success = true;
        return true;
    }

    /**
     * Each tag whose cover id matches a deleted item's object id asks the DAO for a new cover
     * among the tag's items. If no cover comes back, the tag keeps its old cover id and is not
     * saved. Every changed tag is saved in one call.
     */
    private void changeCovers(List<MediaItem> deleted) {
        Set<Tag> tagsToUpdate = new HashSet<>();
        for (MediaItem item : deleted) {
            for (Tag tag : item.getTags()) {
                if (item.getObjectId().equals(tag.getCoverId())) {
                    MediaItem cover = mediaItemDao.getItemsByTag(tag).getCoverMediaItem();
                    if (cover != null) {
                        tag.setCoverId(cover.getObjectId());
                        tagsToUpdate.add(tag);
                    }
                }
            }
        }
        tagDao.save(tagsToUpdate, true);
    }

    final boolean deleteTags(List<Tag> tags) {
        List<Tag> cloudList = new ArrayList<>();
        List<Tag> localList = new ArrayList<>();
        List<MediaItem> mediaItems = new ArrayList<>();
        for (Tag tag : tags) {
            // Items are fetched for every tag, so items of a tag that is neither CLOUD nor LOCAL
            // are still deleted locally, even though no remote request covers that tag.
            List<MediaItem> mediaItemList = mediaItemDao.getItemsByTag(tag).getMediaItems();
            if (tag.hasProperty(TagProperty.CLOUD)) {
                cloudList.add(tag);
            } else if (tag.hasProperty(TagProperty.LOCAL)) {
                localList.add(tag);
            }
            mediaItems.addAll(mediaItemList);
        }

        if (!cloudList.isEmpty()) {
            try {
                // Cloud tags go to the server in one request before anything is removed locally.
                networkExecutor.execute(restClient.getDeleteTagsOperation(cloudList));
            } catch (InvalidParameterException e) {
                GLogger.e(TAG, "InvalidParameterException in deleting list of media items", e);
                return false;
            } catch (TerminalException e) {
                GLogger.e(TAG, "TerminalException in deleting list of media items", e);
                return false;
            }
        }

        // Items go first, then the tags themselves, whatever their cloud or local property.
        mediaItemDao.delete(mediaItems);
        tagDao.delete(tags);

        success = true;
        return true;
    }

    /**
     * Shows the confirmation dialog. Nothing is deleted unless the listener given to createDialog
     * fires. That listener closes the dialog, clears the view's state mode and runs the delete and
     * post-execute tasks inside a blocking spinner.
     */
    private void deleteWithConfirmation(final Runnable deleteOperation, String title, String msg, final Runnable postExecuteTask) {
        final String progressMsg = context.getString(R.string.adrive_gallery_common_delete_progress);

        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (viewManager != null) {
                    viewManager.setStateMode(ViewManager.StateMode.NONE);
                }
                BlockingSpinnerDialog spinnerDialog =
                        new BlockingSpinnerDialog(context, deleteOperation, progressMsg);
                spinnerDialog.setPostExecuteTask(postExecuteTask);
                spinnerDialog.execute();
            }
        };
        // The delete action label doubles as the confirm button text.
        String confirm = context.getString(R.string.adrive_gallery_common_actionbar_delete);
        String cancel = context.getString(R.string.adrive_gallery_common_dialog_negative);
        AlertDialog deleteDialog = dialogManager.createDialog(context, confirm, cancel, listener);

        if (!title.isEmpty()) {
            deleteDialog.setTitle(title);
        }
        deleteDialog.setMessage(msg);
        // The message TextView is looked up after show(), because an AlertDialog creates its views
        // when it is shown.
        deleteDialog.show();
        TextView textView = (TextView) deleteDialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        // getDimension already returns pixels, so the pixel unit keeps the size from being scaled
        // a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.dialog_text_size));
        deleteDialog.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public final boolean isValid(MediaItemDrawable mediaItemDrawable) {
        // Delete is offered for every item.
        return true;
    }

    @Override
    public final String getMenuItemLabel(MediaItemDrawable mediaItemDrawable) {
        // Formats the delete label with the item's name as an argument; Java formatting ignores it
        // if the string has no placeholder.
        return context.getString(R.string.adrive_gallery_common_actionbar_delete,
                mediaItemDrawable.getMediaItem().getName());
    }

    public interface DeleteActionListener {

    }

}
