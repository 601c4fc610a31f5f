/*
 * Confirms and carries out the deletion of media items. On creation it sorts the item list by
 * owner and by where each item lives. Then, depending on the argument flags, it asks the user
 * first, runs at once behind a progress spinner, or runs with no dialog at all. The work runs on a
 * thread-pool task that goes through deleteMediaItems and executeTrashOperation to trash cloud
 * nodes, clear duplicate cloud fields, remove device files and clear DAO fields. The sorted lists,
 * counts and the success flag are state shared between these steps. The post-execution task reads
 * them on the main looper to publish a snackbar or an error. Builder packs the flags and an
 * optional payload into the fragment arguments that onAttach reads.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.foundation.utils.async.BlockingSpinnerDialog;
import com.amazon.gallery.foundation.utils.async.PhotosCommonProgressDialog;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ToggleContentObserverEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.ChangeList;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.data.dao.sqlite.mediastore.MediaStoreHelper;
import com.amazon.gallery.framework.data.dao.sqlite.tag.TagDaoChangeList;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.gallery.dialog.PhotosOperationsCommonDialog;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.metrics.customer.CustomerMetricsHelper;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.cds.operations.albums.TrashOperation;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.thor.cds.CDSUtil;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.deduplication.DigestTypeResolver;
import com.amazon.mixtape.upload.DigestType;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class DeleteMediaItemConfirmation extends PhotosOperationsCommonDialog<MediaItem> {

    public static final String TAG = DeleteMediaItemConfirmation.class.getName();

    @Inject
    public Profiler profiler;
    /**
     * Not injected; onAttach builds it from the injected profiler, so it is null until then.
     */
    public ComponentProfiler componentProfiler;

    @Inject
    public DialogManager dialogManager;

    @Inject
    public MediaItemDao mediaItemDao;

    @Inject
    public TagDao tagDao;

    @Inject
    public Store<SearchKeyResponse, StoreSearchKey> searchStore;

    @Inject
    public CloudDriveServiceClientManager cdsClientManager;

    @Inject
    public GalleryUploadManager uploadManager;

    @Inject
    public MediaStoreHelper mediaStoreHelper;

    @Inject
    public DigestTypeResolver digestTypeResolver;

    @Inject
    public SharedPreferences sharedPrefs;

    /**
     * Built in onAttach from the activity and used during classification to drop items that do not
     * belong to the current user.
     */
    public FamilySharedPrefs familyPrefs;

    // these hold the list of deletable items in various platonic forms to support the need of all components downstream
    public List<String> cloudItemNodeIds = new ArrayList<>();
    /**
     * Kept in the same order as cloudItemNodeIds, because both are filled together for every cloud
     * item chosen for deletion.
     */
    public List<MediaItem> cloudMediaItems = new ArrayList<>();
    public List<MediaItem> deviceMediaItems = new ArrayList<>();
    /**
     * Union of the tags of every owned item in the selection, whether or not that item is deleted;
     * after the trash step it drives the sort-date refresh.
     */
    public Set<Tag> tags = new HashSet<>();

    /**
     * Both flags come from the fragment arguments in onAttach, and at least one of them is
     * expected to be true.
     */
    public boolean deleteCloudItems;
    public boolean deleteLocalItems;
    public int numCloudItems;
    public int numDeviceItems;
    /**
     * Counts items that exist both on the device and in the cloud; the other two counts cover
     * cloud-only and device-only items.
     */
    public int numUnifiedItems;
    public int numItemsToDelete;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection has to happen before any injected field is used; the profiler it supplies is
        // needed on the next lines.
        PhotosApplication.getAppComponent().inject(this);

        familyPrefs = new FamilySharedPrefs(activity);
        componentProfiler = new ComponentProfiler(profiler, DeleteMediaItemConfirmation.class);

        Bundle bundle = getArguments();
        deleteCloudItems = bundle.getBoolean(Builder.ARG_DELETE_CLOUD_ITEMS, false);
        deleteLocalItems = bundle.getBoolean(Builder.ARG_DELETE_LOCAL_ITEMS, false);

        // With both flags false, classification would pick nothing and the dialog would offer to
        // delete zero items.
        DebugAssert.assertTrue(deleteCloudItems || deleteLocalItems);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When there is nothing to delete, the fragment dismisses itself and returns no view, so
        // no mode below runs.
        if (itemList == null || itemList.isEmpty()) {
            GLogger.e(TAG, "no media items to delete");
            dismiss();
            return null;
        }

        // Classification has to come first, because every mode reads numItemsToDelete and the
        // filled lists for its titles, its spinner and the trash call.
        classifyMediaItemsToDelete();

        final Bundle arguments = getArguments();
        // NO_DIALOG is checked first, so it wins when both it and ARG_NO_CONFIRMATION are set.
        if (arguments.getBoolean(Builder.NO_DIALOG, false)) {
            initMediaItemDeletionWithoutDialog();
        } else if (arguments.getBoolean(Builder.ARG_NO_CONFIRMATION, false)) {
            initMediaItemDeletionWithoutConfirmation();
        } else {
            initMediaItemDeletion();
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Example: take an uploaded item, a cloud-only item and a device-only item, with only
     * deleteCloudItems set. This gives two node ids, an empty device list, unified=1, cloud=1,
     * device=0 and a total of 2.
     */
    public final void classifyMediaItemsToDelete() {
        numCloudItems = 0;
        numDeviceItems = 0;
        numUnifiedItems = 0;

        for (MediaItem mediaItem : itemList) {
            // Skipped items add nothing: no tags, no list entries and no count.
            if (!MediaItemUtil.belongsToCurrentUser(mediaItem, familyPrefs)) {
                continue;
            }

            tags.addAll(mediaItem.getTags());
            boolean isLocal = MediaItemUtil.isLocalMediaItem(mediaItem);
            boolean isCloud = MediaItemUtil.isCloudMediaItem(mediaItem);

            final boolean uploadedItem = isCloud && isLocal;
            // Although this equals isCloud, the branch below only sees items that failed the
            // uploaded test first, so here it means cloud but not local.
            final boolean cloudOnlyItem = isCloud;

            // item exists both on the device and in the cloud
            if (uploadedItem) {
                if (deleteCloudItems) {
                    cloudItemNodeIds.add(mediaItem.getNodeId());
                    cloudMediaItems.add(mediaItem);
                }
                if (deleteLocalItems) {
                    deviceMediaItems.add(mediaItem);
                }
                // Counted whichever flags are set, so an uploaded item always adds to the total
                // even when only one of its copies is deleted.
                numUnifiedItems++;
            } else if (cloudOnlyItem) {
                if (deleteCloudItems) {
                    cloudItemNodeIds.add(mediaItem.getNodeId());
                    cloudMediaItems.add(mediaItem);
                    numCloudItems++;
                }
            } else {// this is an item with just local data
                if (deleteLocalItems) {
                    deviceMediaItems.add(mediaItem);
                    numDeviceItems++;
                }
            }
        }
        numItemsToDelete = numUnifiedItems + numCloudItems + numDeviceItems;
    }

    public final void initMediaItemDeletion() {
        // Reset so the post-execution task cannot see a success left from an earlier run.
        success = false;
        setupConfirmationDialogue();

        // Nothing is deleted here; the delete only starts from the positive button listener set up
        // in setupThisDialog.
        setupThisDialog(getDeleteRunnable(), getPostExecutionTask());
    }

    public final void initMediaItemDeletionWithoutConfirmation() {
        success = false;
        executeAndShowSpinner(getDeleteRunnable(),
                getPostExecutionTask(),
                numItemsToDelete);
    }

    public final void initMediaItemDeletionWithoutDialog() {
        // No dialog window is shown. On failure, only a profiler event is tracked, with no
        // snackbar or error dialog.
        setShowsDialog(false);
        executeAndShowSpinner(getDeleteRunnable(), new Runnable() {
            @Override
            public void run() {
                if (!success) {
                    componentProfiler.trackFatalEvent("DeleteMediaItemsWithoutDialog");
                }
            }
        }, numItemsToDelete);
    }

    public final void setupConfirmationDialogue() {
        dialogTitle = getDialogTitle();
        dialogSubTitle = getDialogSubTitle();
        composeDialogMessage();
        // This text is applied to the checkbox through setupDialogCheckbox.
        dialogCheckboxMessage = getString(R.string.adrive_gallery_delete_dont_show_again);
    }

    public final void composeDialogMessage() {
        // start from scratch so repeated calls don't append the same text again
        dialogMessage = "";
        if (deleteCloudItems) {
            dialogMessage = getString(R.string.adrive_gallery_delete_mixed_message);
            // The family-vault line is added only when cloud items are deleted.
            if (contentSelectionTypes.contains(SelectionAction.ContentSelectionType.FAMILY_VAULT)) {
                dialogMessage += "\n" + getString(R.string.adrive_gallery_delete_family_vault);
            }
        }

        if (deleteLocalItems) {
            // Adds a newline only when cloud text comes first, so a device-only message has no
            // leading line break.
            if (dialogMessage.length() > 0) {
                dialogMessage += "\n";
            }
            dialogMessage += getString(R.string.adrive_gallery_delete_your_device);
        }
    }

    public final String getDialogTitle() {
        if (shouldShowDeleteMessage()) {
            // shouldShowDeleteMessage chooses between delete and move wording. The count is passed
            // twice: once to pick the plural form and once as the format argument.
            return getResources().getQuantityString(R.plurals.delete_item_count,  numItemsToDelete, numItemsToDelete);
        } else {
            return getResources().getQuantityString(R.plurals.move_item_count,  numItemsToDelete, numItemsToDelete);
        }
    }

    public final String getDialogSubTitle() {
        if (shouldShowDeleteMessage()) {
            return getString(R.string.adrive_gallery_delete_item_delete_subtitle);
        } else {
            return getString(R.string.adrive_gallery_common_delete_subtitle);
        }
    }

    public final Runnable getPostExecutionTask() {
        return new Runnable() {
            @Override
            public void run() {

                final GlobalBusHelper globalBusHelper = GlobalBusHelper.getInstance();
                // Reads the success flag that deleteMediaItems set on the worker thread; this runs
                // later on the main looper.
                if (success) {
                    globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(getSuccessString()));

                    Bundle payload = new Bundle();
                    // The node ids are copied into a new list, so later changes to the field do
                    // not alter the published payload.
                    payload.putStringArrayList("successDeleteCloudItems", new ArrayList<>(cloudItemNodeIds));
                    globalBusHelper.publish(new ActionStatusEvent(ActionStatusEvent.ActionSource.DELETE_MEDIA_ITEM, true, payload));
                } else {
                    componentProfiler.trackFatalEvent("DeleteMediaItems");
                    globalBusHelper.publish(new MessageMailbox.DialogMessageMailEvent("",
                            activity.getResources().getQuantityString(R.plurals.delete_item_error, numItemsToDelete)));
                }
            }
        };
    }

    public final String getSuccessString() {
        if (shouldShowDeleteMessage()) {
            return activity.getResources().getQuantityString(R.plurals.delete_item_count_success, numItemsToDelete, numItemsToDelete);
        } else {
            return activity.getResources().getQuantityString(R.plurals.move_item_count_success, numItemsToDelete, numItemsToDelete);
        }
    }

    public final Runnable getDeleteRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // An IllegalStateException is logged and swallowed. If it is thrown before
                    // success is assigned, success keeps its earlier value for the post-execution
                    // task.
                    deleteMediaItems();
                } catch (IllegalStateException exception) {
                    GLogger.ex(TAG, "IllegalStateException deleting media items", exception);
                }
            }
        };
    }

    public final void setupThisDialog(final Runnable delete, final Runnable postExecute) {
        // Cancelling only dismisses; nothing is deleted.
        negativeListener = view -> {
            dismiss();
        };

        positiveListener = view -> {
            // The fragment is dismissed first. The spinner is built on the activity, so it does
            // not depend on this fragment.
            dismiss();
            executeAndShowSpinner(delete, postExecute, numItemsToDelete);
        };

        dialogPositiveButton = getString(R.string.adrive_gallery_common_dialog_delete);
        dialogNegativeButton = getString(R.string.adrive_gallery_common_dialog_negative);

        // If another dialog is already active, this one logs a warning and dismisses itself
        // instead of stacking.
        if (dialogManager.isDialogActive()) {
            GLogger.w(TAG, "dialog is active while you're trying to delete, this shouldn't happen");
            dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    public final void executeAndShowSpinner(Runnable delete, Runnable postExecute, int numItems) {
        String progressTitle = getProgressTitle(numItems);
        String progressSubtitle = getProgressSubtitle(numItems);
        PhotosCommonProgressDialog progressDialog = new PhotosCommonProgressDialog(activity);
        progressDialog.setTitle(progressTitle);
        progressDialog.setSubTitle(progressSubtitle);
        // Rebuilt here because the no-confirmation and no-dialog paths never call
        // setupConfirmationDialogue, so dialogMessage would otherwise be unset.
        composeDialogMessage();
        progressDialog.setMessage(dialogMessage);

        BlockingSpinnerDialog spinnerDialog = new BlockingSpinnerDialog(activity, delete, null, progressDialog);
        // The delete runnable runs on the shared thread pool. The post-execute task is handed to a
        // main-looper handler with the fragment's emission delay.
        spinnerDialog.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        spinnerDialog.setPostExecuteTask(postExecute, new Handler(Looper.getMainLooper()),
                PersistentDialogFragment.EMISSION_DELAY);
    }

    public final String getProgressTitle(int numItems) {
        if (shouldShowDeleteMessage()) {
            return getResources().getQuantityString(R.plurals.delete_item_count_in_progress, numItems, numItems);
        } else {
            return getResources().getQuantityString(R.plurals.move_item_count_in_progress, numItems, numItems);
        }
    }

    public final String getProgressSubtitle(int numItems) {
        if (shouldShowDeleteMessage()) {
            return getResources().getQuantityString(R.plurals.deleting_items_from, numItems, numItems);
        } else {
            return getResources().getQuantityString(R.plurals.moving_items_from, numItems, numItems);
        }
    }

    public final boolean shouldShowDeleteMessage() {
        return DeleteMediaItemMessageHelper.shouldShowDeleteMessage(contentSelectionTypes);
    }

    public final boolean deleteMediaItems() {
        // The result is stored in the field because the post-execution task reads it, not the
        // return value.
        success = executeTrashOperation(cloudItemNodeIds, cloudMediaItems, deviceMediaItems, tags);
        if (success) {
            // Metrics and the log line are written only on success.
            logMetric(DeleteMediaAction.MetricsEvent.DeleteFile, numCloudItems, numDeviceItems, numUnifiedItems);
            GLogger.i(TAG, "Deleted %d items (Breakdown: [%d local - %d cloud - %d unified]])",
                    numItemsToDelete, numDeviceItems, numCloudItems, numUnifiedItems);
        }
        return success;
    }

    public final boolean executeTrashOperation(final List<String> cloudNodeIdsToDelete,
                                          final List<MediaItem> cloudItemsToDelete,
                                          final List<MediaItem> devItemsToDelete,
                                          Set<Tag> tags) {
        // Content observation is switched off during the bulk changes. The finally block switches
        // it back on, even after the early false return.
        GlobalBusHelper.getInstance().publish(new ToggleContentObserverEvent(false));
        try {
            // With no cloud node ids, the whole cloud trash step, including the duplicate cleanup,
            // is skipped.
            if (cloudNodeIdsToDelete.size() > 0) {
                try {
                    TrashOperation trashOperation = new TrashOperation(cdsClientManager.getForegroundCdsClient(),
                            cloudNodeIdsToDelete, false);
                    trashOperation.setDedupe(true);
                    trashOperation.callSynchronously();
                } catch (InterruptedException | CloudDriveException e) {
                    GLogger.ex(TAG, "Unexpected exception occurred while deleting list of media items", e);
                    // A failed cloud trash returns before any device file or DAO field is touched.
                    return false;
                }
                // delete possible local duplicates of the trashed cloud items
                deleteLocalDupes(cloudItemsToDelete);
            }

            // files are only removed from the file system below Android R
            if (!devItemsToDelete.isEmpty() && !Api.isAtLeastR()) {
                mediaStoreHelper.deleteFromMediaStoreAndFileSystem(devItemsToDelete);
            }

            if (!cloudItemsToDelete.isEmpty()) {
                // Cloud fields are cleared in the DAO, and the search cache is emptied so that
                // later searches are not served from it.
                mediaItemDao.deleteCloudFields(cloudItemsToDelete, true);
                searchStore.clear();

                SearchProviderContract.SearchViewType searchViewType = SearchProviderContract
                        .getSearchViewTypeFromSelectionActionExtras(getArguments());
                SearchContext searchContext = SearchProviderContract
                        .getSearchContextFromSelectionActionExtras(getArguments());

                // The search edit runs only when the arguments, usually merged from the Builder
                // payload, carry both a view type and a context.
                if (searchViewType != null && searchContext != null) {
                    SearchProviderContract.EditDAO editDAO =
                            SearchProviderContract.createNewEditDAO(activity);
                    editDAO.performAction(SearchProviderContract.EditDAO.Action.DELETE,
                            cloudItemsToDelete, searchContext, searchViewType);
                }
            }
            if (!devItemsToDelete.isEmpty()) {
                // Uploads are cancelled before the local fields are cleared.
                uploadManager.cancelUploads(devItemsToDelete);
                mediaItemDao.deleteLocalFields(devItemsToDelete, true, false);
            }

            // Runs even when both item lists are empty; it returns at once when there are no tags.
            updateSortDateAsync(tags);
        } finally {
            GlobalBusHelper.getInstance().publish(new ToggleContentObserverEvent(true));
        }

        // True means no cloud exception was caught; the later steps report no result here.
        return true;
    }

    /**
     * Clears the cloud fields of other items that share the digest and cloud size of each
     * trashed cloud item.
     *
     * @param cloudItemsToDelete the cloud items that were trashed
     */
    public final void deleteLocalDupes(List<MediaItem> cloudItemsToDelete) {
        ContentResolver cr = PhotosApplication.getAppComponent().getAppContext().getContentResolver();
        List<MediaItem> candidatesForDeletion = new ArrayList<>();
        for (MediaItem mi : cloudItemsToDelete) {
            // The digest type depends on each item's name, so it is resolved for each item in
            // turn.
            DigestType digestType = digestTypeResolver.getDigestType(mi.getName());
            Uri digestContentUri = GalleryInternalContentProvider.MediaItem.getDigestContentUri(
                    mi.getDigest(digestType), mi.getCloudSize(), digestType);
            Uri queryUri = digestContentUri.buildUpon().build();
            Cursor cursor = null;
            try {
                // Queries every row that has the same digest and cloud size as the trashed item.
                cursor = cr.query(queryUri, GalleryInternalContentProvider.MediaItem.Columns.ALL_PROJECTION, null, null, null);
                if (cursor != null) {
                    // The "_id" index is looked up once for each cursor and reused for every row.
                    int idx = cursor.getColumnIndex("_id");
                    while (cursor.moveToNext()) {
                        long identifier = cursor.getLong(idx);
                        // Leaves out the trashed item's own row, so only the other rows that share
                        // its digest and size are collected.
                        if (identifier != mi.getId()) {
                            candidatesForDeletion.add(SQLiteDaoUtil.itemFromCursor(cursor, mediaItemDao));
                        }
                    }
                }
            } finally {
                CDSUtil.closeCursorQuietly(cursor);
            }
        }
        // All duplicates from every query go into one batched DAO call, and only when at least one
        // was found.
        if (!candidatesForDeletion.isEmpty()) {
            mediaItemDao.deleteCloudFieldsForExistingItems(candidatesForDeletion, true);
        }

    }
    public final void updateSortDateAsync(final Set<Tag> tags) {
        // An empty tag set starts no background task.
        if (tags.size() == 0) return;
        new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... params) {
                TagDaoChangeList changeList = new TagDaoChangeList();
                for (Tag tag : tags) {
                    List<MediaItem> items = mediaItemDao.getItemsByTag(tag).getMediaItems();
                    // Tags that have no items left are skipped and left out of the change list.
                    if (!items.isEmpty()) {
                        tagDao.updateSortDateForTag(tag, items, false, true);
                        changeList.addContentsOf(tag, ChangeList.ChangeType.MODIFIED);
                    }
                }
                // Sends one notification for all changed tags, even if the change list ended up
                // empty.
                tagDao.notify(changeList);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public final void logMetric(DeleteMediaAction.MetricsEvent event, int cloudItems, int deviceItems, int unifiedItems) {
        // Example: 1 cloud, 0 device and 1 unified item give "Cloud:1;Device:0;Unified:1".
        final String metricMessage = "Cloud:" + cloudItems + ";Device:" + deviceItems+ ";Unified:" + unifiedItems;
        componentProfiler.trackEvent(event, CustomerMetricsHelper.getExtraEventTag(metricMessage));
    }

    @Override
    public void setupDialogCheckbox(CheckBox checkBox) {
        checkBox.setText(dialogCheckboxMessage);
    }

    /**
     * Holds values until build; a flag that is never set stays false.
     */
    public static class Builder {
        public static final String NO_DIALOG = "NO_DIALOG";
        public static final String ARG_DELETE_CLOUD_ITEMS = "argDeleteCloudItems";
        public static final String ARG_DELETE_LOCAL_ITEMS = "argDeleteLocalItems";
        public static final String ARG_NO_CONFIRMATION = "argNoConfirmation";

        public List<MediaItem> mediaItemList;
        public boolean noDialog;
        public boolean noConfirmation;
        public boolean deleteCloudItems;
        public boolean deleteLocalItems;
        public Set<SelectionAction.ContentSelectionType> contentSelectionTypes;
        public Bundle payload;

        public Builder contentSelectionTypes(Set<SelectionAction.ContentSelectionType> contentSelectionTypes) {
            this.contentSelectionTypes = contentSelectionTypes;
            return this;
        }

        public Builder mediaItemList(List<MediaItem> mediaItemList) {
            this.mediaItemList = mediaItemList;
            return this;
        }

        public Builder noDialog(boolean noDialog) {
            this.noDialog = noDialog;
            return this;
        }

        public Builder noConfirmation(boolean noConfirmation) {
            this.noConfirmation = noConfirmation;
            return this;
        }

        public Builder deleteCloudItems(boolean deleteCloudItems) {
            this.deleteCloudItems = deleteCloudItems;
            return this;
        }

        public Builder deleteLocalItems(boolean deleteLocalItems) {
            this.deleteLocalItems = deleteLocalItems;
            return this;
        }

        public Builder payload(Bundle payload) {
            this.payload = payload;
            return this;
        }

        public DeleteMediaItemConfirmation build() {
            // Catches the case where neither delete flag was set, which onAttach asserts as well.
            DebugAssert.assertTrue(deleteCloudItems || deleteLocalItems);

            Bundle bundle = new Bundle();
            bundle.putBoolean(NO_DIALOG, noDialog);
            bundle.putBoolean(ARG_NO_CONFIRMATION, noConfirmation);
            bundle.putBoolean(ARG_DELETE_CLOUD_ITEMS, deleteCloudItems);
            bundle.putBoolean(ARG_DELETE_LOCAL_ITEMS, deleteLocalItems);

            DeleteMediaItemConfirmation deleteConfirmation = new DeleteMediaItemConfirmation();
            deleteConfirmation.setArguments(bundle);
            // The item list and selection types are set directly on the fragment, not through the
            // arguments bundle.
            deleteConfirmation.setItemList(mediaItemList);
            deleteConfirmation.setContentSelectionTypes(contentSelectionTypes);

            if (payload != null) {
                // The payload is merged after the flags, so its keys override any flag with the
                // same name. It also supplies the search extras that executeTrashOperation reads.
                deleteConfirmation.getArguments().putAll(payload);
            }

            return deleteConfirmation;
        }
    }
}
