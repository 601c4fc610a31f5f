/*
 * Renames an album, either on the cloud service or on disk, while a progress dialog is shown.
 * Arguments come from getInstance through setArguments. onAttach loads the tag by its node id and
 * keeps its current label as oldName; Android runs onAttach before onCreate, so tag is set by the
 * time onCreate reads it. onCreate sends an UpdateNodeRequest for a tag with the CLOUD property,
 * whose handler then saves the new label locally; any other tag has its directory renamed on a
 * pool thread. Each path ends in showSuccessSnackBar or showErrorSnackBar, which publish bus
 * events and dismiss the dialog on the UI thread.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.handlers.AsyncHandler;
import com.amazon.clouddrive.model.UpdateNodeRequest;
import com.amazon.clouddrive.model.UpdateNodeResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.IdUtils;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.AlbumRenamedEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Dialog class to rename the selected album
 *  Cloud album: post a rename to CDS
 *  On success from CDS, rename the Tag in the local db
 *  Local album: rename a directory in disk, and update the corresponding local tag in the local db
 *  On success, a snackbar 'Rename Success' is shown
 *  On error, a snackbar 'Rename Failed' is shown
 */
public class RenameAlbumSpinnerDialog extends AlbumSpinnerDialog {

    /**
     * Fragment manager tag used when the undo dialog is shown from the snackbar.
     */
    public static final String TAG = RenameAlbumSpinnerDialog.class.getName();

    /**
     * Label read in onAttach before any rename. It is the target of an undo and part of the
     * failure message.
     */
    public String oldName;
    public String newName;
    /**
     * Loaded in onAttach. A local rename swaps it for the rewritten tag, so later reads see the
     * new node id.
     */
    public Tag tag;
    public View.OnClickListener snackbarClickListener;
    /**
     * True when this dialog reverts an earlier rename. It selects the snackbar texts and the
     * metric events.
     */
    public boolean undo;

    public MediaStoreHelper mediaStoreHelper;
    public ComponentProfiler profiler;

    @Override
    public void init(BeanAwareActivity activity) {
        super.init(activity);
        mediaStoreHelper = activity.getApplicationBean(Keys.MEDIA_STORE_HELPER);
        // The component profiler is a child of the app-wide profiler, keyed by this class.
        Profiler parentProfiler = PhotosApplication.getAppComponent().getProfiler();
        profiler = new ComponentProfiler(parentProfiler, RenameAlbumSpinnerDialog.class);
    }

    @Override
    public void setArguments(Bundle arguments) {
        super.setArguments(arguments);
        // Only newName and undo are read here; nodeId is read later from getArguments in onAttach.
        // The bundle must not be null.
        newName = arguments.getString("newName");
        undo = arguments.getBoolean("undo");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The node id comes from the current tag rather than from the arguments, so after a local
        // rename the new id is the one kept.
        outState.putString("nodeId", tag.getNodeId());
        outState.putString("newName", newName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (tag.hasProperty(TagProperty.CLOUD)) {
            profiler.trackEvent(MetricsEvent.RenameCloudAlbumClicked);
            // Rebuilds the cloud node id from the two halves of the tag's object id.
            String nodeId = IdUtils.objectIdToNodeId(tag.getObjectId().getMostSignificantBits(), tag.getObjectId().getLeastSignificantBits());
            UpdateNodeRequest request = new UpdateNodeRequest(nodeId);
            request.setName(newName);
            // The outcome arrives in asyncHandler below, off the caller's thread.
            cdsClientManager.getForegroundCdsClient().updateNodeAsync(request, asyncHandler);
        } else {
            profiler.trackEvent(MetricsEvent.RenameLocalFolderClicked);
            // Directory rename and database writes run on AsyncTask's pool, off the main thread.
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> renameLocalAlbum(tag));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The node id must match a stored tag, because getLabel is called on the result directly.
        tag = tagDao.getTagByNodeId(getArguments().getString("nodeId"));
        oldName = tag.getLabel();

        // The lambda reads the fields when clicked, not when created, so after a local rename it
        // uses the replaced tag's node id. It opens a new dialog that renames back to oldName with
        // undo set.
        snackbarClickListener = v -> {
            RenameAlbumSpinnerDialog.getInstance(tag.getNodeId(), oldName, true).show(
                ((FragmentActivity) activity).getSupportFragmentManager(), TAG);
        };
    }

    /**
     * Called only after the cloud service accepts the rename, so the local label never runs ahead
     * of the server.
     */
    public void performLocalOperation() {
        tag.setLabel(newName);
        tagDao.save(tag, true);
    }

    /**
     * Runs on a pool thread. It renames the directory, repoints MediaStore, then rewrites the old
     * path prefix in every LOCAL_FOLDER tag under the old directory and saves those that have a
     * new id.
     */
    public void renameLocalAlbum(Tag renameTag) {
        renameTag.setLabel(newName);

        File oldPath = new File(renameTag.getLocalPath());
        // The new directory stays in the same parent, so /a/Trip renamed to Beach becomes
        // /a/Beach.
        File newPath = new File(oldPath.getParentFile(), newName);
        // renameTo reports failure by returning false. In that case no MediaStore or tag data has
        // been touched yet.
        if (!oldPath.renameTo(newPath)) {
            GLogger.e(TAG, "Can't change local dir name on rename request " + oldPath + " -> " + newPath);
            showErrorSnackBar(AlbumType.Local);
            return;
        }
        //update media store's path
        mediaStoreHelper.updateMediaStorePath(oldPath.getAbsolutePath(), newPath.getAbsolutePath());
        //after the path change, fetch the tag IDs for the new paths to update the old tags
        Map<String, ObjectID> newTags = mediaStoreHelper.getTagIdByPath(newPath.getAbsolutePath());
        // The old path is used as a prefix match, so this returns the album's own tag and the tags
        // of folders beneath it.
        List<Tag> tags = tagDao.getTagsByPathPrefix(TagType.LOCAL_FOLDER, oldPath.getAbsolutePath());
        final List<Tag> newTagsToCommit = new ArrayList<>(tags.size());
        int prefixLength = oldPath.getAbsolutePath().length();
        for (Tag t : tags) {
            String tagPath = t.getLocalPath();
            // With old path /a/Trip (prefixLength 7) and new path /a/Beach, a tag at /a/Trip/sub
            // gets /a/Beach/sub.
            String tagNewPath = newPath.getAbsolutePath() + tagPath.substring(prefixLength);
            t.setLocalPath(tagNewPath);
            ObjectID newId = newTags.get(tagNewPath);
            // Only tags whose new path MediaStore reports an id for are saved. Others keep the
            // changed path only in memory.
            if (newId != null) {
                // Compared before the ids are overwritten below, while t still carries the old
                // object id.
                if (t.getObjectId().equals(renameTag.getObjectId())) {
                    //this is the tag for this album; undo renames it by its new node id
                    this.tag = t;
                    t.setLabel(renameTag.getLabel());
                    renameTag.setLocalPath(newPath.getAbsolutePath());
                    // The album's own tag also gets the new label, its creation time reset to now,
                    // and renameTag's path moved to the new directory.
                    t.setDateCreatedMs(new Date().getTime());
                }
                t.setObjectId(newId);
                t.setNodeId(newId.getNodeId());
                newTagsToCommit.add(t);
            }
        }
        // All rewritten tags are saved in one call after the loop.
        tagDao.save(newTagsToCommit, true);
        showSuccessSnackBar(AlbumType.Local);
    }

    public final void showSuccessSnackBar(AlbumType type) {
        // The metric name joins the event and album type, for example ShowSuccessSnackBarLocal.
        profiler.trackEvent(MetricsEvent.ShowSuccessSnackBar.name() + type.name());
        // An undo shows plain success text. A first rename also publishes a RENAME_TAG status and
        // a snackbar whose undo button runs snackbarClickListener.
        if (undo) {
            GlobalBusHelper.getInstance().publish(
                new MessageMailbox.SnackbarMessageMailEvent(getLifecycleActivity().getString(R.string.adrive_gallery_snackbar_undo_success))
            );
        } else {
            GlobalBusHelper.getInstance().publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.RENAME_TAG, true));
            GlobalBusHelper.getInstance().publish(
                new MessageMailbox.SnackbarMessageMailEvent(
                    getLifecycleActivity().getString(R.string.adrive_gallery_common_rename_success, newName),
                    snackbarClickListener, getLifecycleActivity().getString(R.string.adrive_gallery_snackbar_undo))
            );
        }

        // After the actions are posted to event bus, renames album title in UI
        getLifecycleActivity().runOnUiThread(() -> {
            // Posted to the UI thread because callers include the pool thread in renameLocalAlbum
            // and the cloud callback.
            GlobalBusHelper.getInstance().publish(new AlbumRenamedEvent(newName));
            dismiss();
        });
    }

    public final void showErrorSnackBar(AlbumType type) {
        // The metric name joins the event and album type, for example ShowErrorSnackBarCloud.
        profiler.trackEvent(MetricsEvent.ShowErrorSnackBar.name() + type.name());
        if (undo) {
            showSnackbar(R.string.adrive_gallery_snackbar_undo_fail);
            GlobalBusHelper.getInstance().publish(
                new MessageMailbox.SnackbarMessageMailEvent(getLifecycleActivity().getString(R.string.adrive_gallery_snackbar_undo_fail), false)
            );
        } else {
            // The failure text includes both the old and the new name.
            GlobalBusHelper.getInstance().publish(
                new MessageMailbox.SnackbarMessageMailEvent(getLifecycleActivity().getString(R.string.adrive_gallery_common_rename_failed, oldName, newName), false)
            );
        }
        // Dismissal must happen on the UI thread, and this can be called from the rename thread or
        // the cloud callback.
        getLifecycleActivity().runOnUiThread(() -> dismiss());
    }

    /**
     * Receives the result of the cloud UpdateNodeRequest sent in onCreate.
     */
    public AsyncHandler<UpdateNodeRequest, UpdateNodeResponse> asyncHandler =
        new AsyncHandler<UpdateNodeRequest, UpdateNodeResponse>() {
            @Override
            public void onSuccess(UpdateNodeRequest request, UpdateNodeResponse response) {
                performLocalOperation();
                AlbumsMetricsHelper.MetricsEvent onSuccessEvent = undo
                    ? AlbumsMetricsHelper.MetricsEvent.RenamePhotoAlbumUndo
                    : AlbumsMetricsHelper.MetricsEvent.RenamePhotoAlbum;
                // Success records a timing metric alongside the event; the error paths below pass
                // null in its place.
                recordMetrics(onSuccessEvent, AlbumsMetricsHelper.MetricsEvent.RenamePhotoAlbumTime, 1);
                showSuccessSnackBar(AlbumType.Cloud);
            }

            @Override
            public void onError(UpdateNodeRequest request, Exception e) {
                AlbumsMetricsHelper.MetricsEvent onErrorEvent = undo
                    ? AlbumsMetricsHelper.MetricsEvent.RenamePhotoAlbumUndoError
                    : AlbumsMetricsHelper.MetricsEvent.RenamePhotoAlbumUndo;
                recordMetrics(onErrorEvent, null, 1);

                // The error is logged with its exception before the failure snackbar.
                GLogger.ex(TAG, "Unable to rename an album", e);
                showErrorSnackBar(AlbumType.Cloud);
            }

            @Override
            public void onCanceled(UpdateNodeRequest request) {
                AlbumsMetricsHelper.MetricsEvent onErrorEvent = undo
                    ? AlbumsMetricsHelper.MetricsEvent.RenamePhotoAlbumUndoError
                    : AlbumsMetricsHelper.MetricsEvent.RenamePhotoAlbumUndo;
                recordMetrics(onErrorEvent, null, 1);

                // Cancellation is handled like an error, but nothing is logged beyond the message.
                GLogger.e(TAG, "Unable to rename an album - interrupted");
                showErrorSnackBar(AlbumType.Cloud);
            }
        };

    /**
     * Builds a dialog whose arguments are read back in setArguments and onAttach. For an undo, the
     * caller passes the previous label as name.
     */
    public static RenameAlbumSpinnerDialog getInstance(String nodeId, String name, boolean undo) {
        RenameAlbumSpinnerDialog dialog = new RenameAlbumSpinnerDialog();
        Bundle args = new Bundle();
        args.putString("nodeId", nodeId);
        args.putString("newName", name);
        args.putBoolean("undo", undo);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public int getProgressMessage() {
        return R.string.adrive_gallery_common_rename_progress;
    }

    /**
     * Its value name is appended to the snackbar metric names.
     */
    public enum AlbumType {Cloud, Local}

    /**
     * Event names sent to the component profiler. The snackbar ones also get an AlbumType suffix.
     */
    public enum MetricsEvent {
        RenameLocalFolderClicked,
        RenameCloudAlbumClicked,
        ShowErrorSnackBar,
        ShowSuccessSnackBar
    }
}
