/*
 * Confirms and then deletes a list of tags, which must be either all cloud albums or all local
 * folders. A caller builds it with getInstance, and onAttach fills the injected and derived
 * fields. onCreateView then picks the album path or the local-folder path, which set the title,
 * button texts and click listeners before the parent builds the view. Confirming an album deletion
 * opens a DeleteAlbumSpinnerDialog. Confirming a local-folder deletion either goes through the
 * platform delete agent on Android R and later, or on older versions runs deleteLocalTags behind a
 * blocking spinner and then publishes a DELETE_ALBUM status event if it succeeded.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.v2.CompositeMetrics;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.foundation.utils.async.BlockingSpinnerDialog;
import com.amazon.gallery.foundation.utils.async.PhotosCommonProgressDialog;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.PhotosOperationsCommonDialog;
import com.amazon.gallery.framework.gallery.metrics.EngagementMetrics;
import com.amazon.gallery.framework.gallery.utils.MediaSortHelper;
import com.amazon.gallery.framework.gallery.view.ViewNameFactory;
import com.amazon.gallery.framework.kindle.activity.AndroidNativeDeleteApiAgent;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.thor.albums.DeleteAlbumSpinnerDialog;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.rx.RxHelper;
import com.google.common.collect.FluentIterable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class DeleteTagConfirmation extends PhotosOperationsCommonDialog<Tag> {

    /**
     * Used as the log tag and as the fragment tag when the album spinner dialog is shown.
     */
    public static final String TAG = DeleteTagConfirmation.class.getName();

    @Inject
    public Profiler profiler;

    @Inject
    public DialogManager dialogManager;

    @Inject
    public MediaItemDao mediaItemDao;

    @Inject
    public TagDao tagDao;

    @Inject
    public MediaStoreHelper mediaStoreHelper;

    @Inject
    public CompositeMetrics compositeMetrics;

    /**
     * These three fields are not injected; onAttach builds them after injection, because the
     * recorder and engagement metrics wrap the injected compositeMetrics and profiler.
     */
    public FolderDeletionMetricRecorder folderDeletionMetricRecorder;

    public AndroidNativeDeleteApiAgent deleteApiAgent;

    public EngagementMetrics engagementProfiler;

    /**
     * Holds the subscription from deleteWithAndroidNativeDeleteApiAgent so its success and error
     * callbacks can dispose it when they finish.
     */
    public Disposable deleteTagsDisposable;

    /**
     * The tag list is the only input; every later step reads it through itemList.
     */
    public static DeleteTagConfirmation getInstance(List<Tag> tagList) {
        DeleteTagConfirmation dialog = new DeleteTagConfirmation();
        dialog.setItemList(tagList);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection must run before the lines below, which read profiler and compositeMetrics.
        PhotosApplication.getAppComponent().inject(this);
        // The host activity must be a GalleryActivity, otherwise this cast throws
        // ClassCastException.
        deleteApiAgent = ((GalleryActivity) activity).getGalleryComponent().getAndroidNativeDeleteApiAgent();
        engagementProfiler = new EngagementMetrics(profiler);
        folderDeletionMetricRecorder = new FolderDeletionMetricRecorder("AOSPPhotosDeleteTagConfirmation",
                compositeMetrics);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null or empty list closes the dialog at once and returns no view. The album check runs
        // first, so a tag marked both CLOUD and LOCAL is treated as an album. A list that mixes
        // cloud and local-only tags throws.
        if (itemList == null || itemList.isEmpty()) {
            GLogger.e(TAG, "no tags to delete");
            dismiss();
            return null;
        } else if (areAllAlbums(itemList)) {
            initAlbumsDeletion();
        } else if (areAllLocalFolders(itemList)) {
            initLocalFoldersDeletion();
        } else {
            throw new RuntimeException("Trying to delete a mix of cloud and local folders... this shouldn't happen!");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setupDialogSubTitle(TextView dialogSubTitle) { dialogSubTitle.setVisibility(View.GONE); }

    @Override
    public void setupDialogMessage(TextView dialogMessageView) {
        dialogMessageView.setVisibility(View.GONE);
    }

    @Override
    public void setupDialogCheckbox(CheckBox checkBox) {
        checkBox.setVisibility(View.GONE);
    }

    /**
     * Returns true for an empty list; onCreateView rejects empty lists before calling it.
     */
    public final boolean areAllAlbums(List<Tag> tagList) {
        for (Tag tag : tagList) {
            if (!tag.hasProperty(TagProperty.CLOUD)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The title names the album when there is one tag, for example its view title, and otherwise
     * shows the count, for example 3 for three tags. The spinner dialog gets a copy of the list,
     * so later changes to itemList do not affect it.
     */
    public void initAlbumsDeletion() {
        if (itemList.size() == 1) {
            String viewName = ViewNameFactory.getTitle(itemList.get(0), activity);
            dialogTitle = activity.getString(R.string.adrive_gallery_album_delete_album_confirmation, viewName);
        } else {
            dialogTitle = activity.getString(R.string.adrive_gallery_common_delete_other, itemList.size());
        }
        DeleteAlbumSpinnerDialog deleteAlbumsDialog = DeleteAlbumSpinnerDialog.getInstance(new ArrayList<>(itemList), false);
        setupDeleteAlbumsDialog(activity, deleteAlbumsDialog);
    }

    /**
     * The activity must be a FragmentActivity, because the positive listener casts it to get the
     * support fragment manager. If another dialog is already active, this one dismisses itself
     * right after setup.
     */
    public final void setupDeleteAlbumsDialog(final Activity activity, final DeleteAlbumSpinnerDialog dialog) {
        negativeListener = v -> DeleteTagConfirmation.this.dismiss();
        positiveListener = v -> {
            // This confirmation closes before the spinner dialog opens, so the two are never on
            // screen together.
            dismiss();
            engagementProfiler.trackEvent(EngagementMetrics.MetricsEvent.DeleteClickedFromAlbumsListDialog);
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), TAG);
        };
        dialogPositiveButton = activity.getString(R.string.adrive_gallery_common_dialog_delete);
        dialogNegativeButton = activity.getString(R.string.adrive_gallery_common_dialog_negative);
        if (dialogManager.isDialogActive()) {
            GLogger.w(TAG, "dialog is active while you're trying to delete, this shouldn't happen");
            DeleteTagConfirmation.this.dismiss();
        }
    }

    public final boolean areAllLocalFolders(List<Tag> tagList) {
        for (Tag tag : tagList) {
            if (!tag.hasProperty(TagProperty.LOCAL)) {
                return false;
            }
        }
        return true;
    }

    /**
     * success is reset here and set to true only at the end of deleteLocalTags. The post-delete
     * step therefore publishes the DELETE_ALBUM event only when the whole deletion finished
     * without throwing.
     */
    public final void initLocalFoldersDeletion() {
        if (itemList.size() == 1) {
            String viewName = ViewNameFactory.getTitle(itemList.get(0), activity);
            dialogTitle = activity.getString(R.string.adrive_gallery_common_delete_device_album_confirmation, viewName);
        } else {
            dialogTitle = activity.getString(R.string.adrive_gallery_common_delete_from_device_title);
        }
        success = false;
        setupDeleteLocalFoldersDialog(
                () -> deleteLocalTags(itemList),
                () -> {
                    if (success) {
                        GlobalBusHelper.getInstance().publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.DELETE_ALBUM));
                    }
                }
        );
    }

    /**
     * Cancelling records a bailed metric with the number of folders shown; confirming dismisses
     * first and then hands the two runnables to onDeletionConfirmed.
     */
    public final void setupDeleteLocalFoldersDialog(
            final Runnable deleteAction,
            final Runnable postDeleteAction
    ) {
        negativeListener = v -> {
            folderDeletionMetricRecorder.recordDeleteFolderBailedMetrics(itemList.size());
            DeleteTagConfirmation.this.dismiss();
        };
        positiveListener = v -> {
            dismiss();
            onDeletionConfirmed(deleteAction, postDeleteAction);
        };
        dialogPositiveButton = activity.getString(R.string.adrive_gallery_common_local_folders_dialog_delete);
        dialogNegativeButton = activity.getString(R.string.adrive_gallery_common_dialog_negative);
        if (dialogManager.isDialogActive()) {
            GLogger.w(TAG, "dialog is active while you're trying to delete, this shouldn't happen");
            DeleteTagConfirmation.this.dismiss();
        }
    }

    /**
     * On Android R and later, deletion goes through deleteWithAndroidNativeDeleteApiAgent. Earlier
     * versions run deleteAction and then postDeleteAction behind a spinner whose count is the
     * number of tags, not the number of media items.
     */
    public final void onDeletionConfirmed(
            final Runnable deleteAction,
            final Runnable postDeleteAction
    ) {
        if (Api.isAtLeastR()) {
            deleteWithAndroidNativeDeleteApiAgent();
        } else {
            executeAndShowSpinner(deleteAction, postDeleteAction, itemList.size());
        }
    }

    public final void deleteWithAndroidNativeDeleteApiAgent() {
        // The URI list is built on the io scheduler because it queries mediaItemDao for every tag.
        // Items without a local content URI are dropped. The result is delivered on the main
        // thread, because the agent receives the activity.
        deleteTagsDisposable = Observable.fromCallable(() -> {
            final List<Uri> uris = new ArrayList<>();
            for (final Tag tag : itemList) {
                final List<Uri> mediaItemUris = FluentIterable
                        .from(mediaItemDao.getItemsByTag(tag).getMediaItems())
                        .transform(MediaItemUtil::getMediaItemLocalContentUri)
                        .filter(Objects::nonNull)
                        .toList();
                uris.addAll(mediaItemUris);
            }
            return uris;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        (uris) -> {
                            deleteApiAgent.deleteLocalItems(activity, uris, itemList);
                            RxHelper.disposeQuietly(deleteTagsDisposable);
                        },
                        throwable -> {
                            // On failure the user sees a dialog event with an empty title and the
                            // error text, and a metric is recorded under the event name plus the
                            // exception's simple class name, for example
                            // ErrorDeletingTagEvent_IOException.
                            GlobalBusHelper.getInstance().publish(
                                    new MessageMailbox.DialogMessageMailEvent("",
                                            activity.getString(R.string.adrive_gallery_delete_items_error)));
                            compositeMetrics.recordSimpleEvent("AOSPPhotosDeleteTagConfirmation", () ->
                                    FolderDeletionMetricRecorder.MetricName.ErrorDeletingTagEvent.name()
                                            + "_" + throwable.getClass().getSimpleName());
                            GLogger.e(TAG, "Error occurred while deleting tags.", throwable);
                            RxHelper.disposeQuietly(deleteTagsDisposable);
                        });
    }

    /**
     * Gathers every media item from every tag, removes each LOCAL tag's files from the media store
     * and file system, then clears the items' local fields, deletes the tags and their sort
     * settings, and records metrics. For example, tag A (LOCAL, CAMERA, 5 items) and tag B (LOCAL,
     * 0 items) give folderSizes [5], 2 local folders, 5 items, 5 camera items and 1 camera folder.
     * The method returns true or throws.
     */
    public final boolean deleteLocalTags(final List<Tag> tagsToDelete) {
        List<MediaItem> mediaItemsToDelete = new ArrayList<>();
        List<Integer> folderSizes = new ArrayList<>();
        int deletedLocalFolders = 0;
        int deletedCameraItems = 0;
        int deletedCameraFolders = 0;
        for (Tag tag : tagsToDelete) {
            List<MediaItem> items = mediaItemDao.getItemsByTag(tag).getMediaItems();
            mediaItemsToDelete.addAll(items);

            // Empty folders are left out of folderSizes but still count toward
            // deletedLocalFolders.
            if (CollectionUtils.isNotEmpty(items)) {
                folderSizes.add(items.size());
            }

            if (tag.hasProperty(TagProperty.CAMERA)) {
                deletedCameraItems += items.size();
                ++deletedCameraFolders;
            }

            // A CLOUD tag throws only when the loop reaches it. Tags before it have already been
            // removed from the media store and file system, while the DAO cleanup below does not
            // run and success stays false. A tag with neither property has its items and its
            // record cleaned up but loses no files.
            if (tag.hasProperty(TagProperty.CLOUD)) {
                throw new RuntimeException("Trying to delete cloud folders... this shouldn't happen!");
            } else if (tag.hasProperty(TagProperty.LOCAL)) {
                mediaStoreHelper.deleteFromMediaStoreAndFileSystem(tag);
                ++deletedLocalFolders;
            }
        }
        mediaItemDao.deleteLocalFields(mediaItemsToDelete, true, false);
        tagDao.delete(tagsToDelete, true);
        new MediaSortHelper(activity).deleteSortTypeWithId(MediaSortHelper.getIdList(tagsToDelete));
        // Set before the metrics call, so a failure while recording metrics does not stop the
        // status event from being published.
        success = true;

        folderDeletionMetricRecorder.recordFolderDeleteCompleteMetrics(
                folderSizes,
                deletedLocalFolders,
                mediaItemsToDelete.size(),
                deletedCameraItems,
                deletedCameraFolders);

        return true;
    }

    /**
     * The count is used both to pick the plural form and as its format argument, so 1 selects the
     * singular text. The post-execute task is attached before the task starts on AsyncTask's
     * shared thread pool.
     */
    public final void executeAndShowSpinner(
            final Runnable deleteAction,
            final Runnable postDeleteAction,
            final int numItemsToDelete
    ) {
        final String progressDialogQuantityString = activity.getResources().getQuantityString(
                R.plurals.delete_item_count_in_progress,
                numItemsToDelete,
                numItemsToDelete);
        final PhotosCommonProgressDialog progressDialog = new PhotosCommonProgressDialog(activity);
        progressDialog.setTitle(progressDialogQuantityString);
        progressDialog.setMessage(progressDialogQuantityString);

        final String successMessage = activity.getResources().getQuantityString(
                R.plurals.delete_item_count_success,
                numItemsToDelete,
                numItemsToDelete);
        final BlockingSpinnerDialog spinnerDialog = new BlockingSpinnerDialog(
                activity,
                deleteAction,
                successMessage,
                progressDialog);
        spinnerDialog.setPostExecuteTask(postDeleteAction);
        spinnerDialog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
