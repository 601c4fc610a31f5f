/*
 * Deletes media items by showing a delete dialog. canExecute and isValid decide whether the action
 * applies. execute records metrics, then setupAndShowDeleteFragment swaps unsaved items for their
 * database copies, sorts them into cloud-only, device-only, unified and family-vault types, checks
 * connectivity when cloud content is involved, and hands list and types to a dialog the dialog
 * manager shows after dismissing others. executeWithoutDialog skips the sorting and the
 * connectivity check and builds a confirmation that deletes only local copies.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.metrics.clickstream.ClickstreamEventHelper;
import com.amazon.gallery.framework.metrics.clickstream.HitType;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Deletes media items from the library.
 */
public class DeleteMediaAction extends MediaItemAction {

    public final DialogManager dialogManager;
    public final MediaItemDao mediaItemDao;
    public static String KEY_EXTRA_PARENT_NODE_ID = "parent_node_id";

    public DeleteMediaAction(final Activity activity, final NetworkConnectivity networkConnectivity,
            final DialogManager dialogManager, final MediaItemDao mediaItemDao, final Profiler profiler) {
        this(activity, networkConnectivity, dialogManager, mediaItemDao, profiler,
                R.string.adrive_gallery_common_actionbar_delete);
    }

    public DeleteMediaAction(final Activity activity, final NetworkConnectivity networkConnectivity,
                             final DialogManager dialogManager, final MediaItemDao mediaItemDao,
                             final Profiler profiler, final int titleResourceId) {
        super(activity, networkConnectivity, profiler, titleResourceId);
        this.dialogManager = dialogManager;
        this.mediaItemDao = mediaItemDao;
    }

    /**
     * Returns true as soon as one item passes isValid; for a list holding a family item owned by
     * someone else and a plain item, the second item makes it true.
     */
    @Override
    public boolean canExecute(final List<MediaItem> mediaList) {
        if (mediaList.isEmpty()) {
            return false;
        }

        for (final MediaItem mediaItem : mediaList) {
            if (isValid(mediaItem)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void execute(final List<MediaItem> mediaItemList) {
        if (mediaItemList.isEmpty()) {
            return;
        }
        // This overload defers to the superclass first and shows the dialog with no extras.
        super.execute(mediaItemList);
        setupAndShowDeleteFragment(mediaItemList, null);
    }

    @Override
    public void execute(final List<MediaItem> mediaItemList, final Bundle extras) {
        if (mediaItemList.isEmpty()) {
            return;
        }

        // Unlike the overload without extras, this one records the start metrics itself instead of
        // calling the superclass execute.
        recordOnActionMetrics(mediaItemList);

        setupAndShowDeleteFragment(mediaItemList, extras);
    }

    /*
     * This method will return media items from database if (a) mediaItemList is not empty
     * and (b) at least 1st element object of the list is not persisted.
     */
    public final List<MediaItem> getDatabaseItems(final List<MediaItem> mediaItemList) {
        // mediaItemList is empty, return itself
        if (mediaItemList.isEmpty()) {
            return mediaItemList;
        }

        // Only the first item is checked: if it is persisted the whole list comes back unchanged,
        // even when later items are not persisted.
        final MediaItem firstItem = mediaItemList.get(0);
        if (firstItem.isPersisted()) {
            return mediaItemList;
        }

        // Each item is looked up by node id, keeping the list size and order; an item with no
        // database row stays as it was.
        final List<MediaItem> convertedList = new ArrayList<>(mediaItemList.size());
        for (final MediaItem item : mediaItemList) {
            //refresh MediaItem by node ID if item is non-persisted
            final MediaItem dbItem = mediaItemDao.getItemByNodeId(item.getNodeId());
            //add db item or non-persisted item if db item was not found
            convertedList.add(dbItem != null ? dbItem : item);
        }
        return convertedList;

    }

    /*
     * Extract types from selected MediaItem
     */
    public final Set<SelectionAction.ContentSelectionType> extractContentTypesFromMediaItems(
            final List<MediaItem> mediaItemList) {
        // An EnumSet holds at most one of each type, and the loop stops early once all four types
        // are present.
        final Set<SelectionAction.ContentSelectionType> selectionTypes =
                EnumSet.noneOf(SelectionAction.ContentSelectionType.class);
        for (final MediaItem item : mediaItemList) {
            // If selectionTypes already contains all types,
            // there is no need to check the rest. We will quit the loop by using break.
            if (selectionTypes.contains(SelectionAction.ContentSelectionType.CLOUD_ONLY)
                    && selectionTypes.contains(SelectionAction.ContentSelectionType.DEVICE_ONLY)
                    && selectionTypes.contains(SelectionAction.ContentSelectionType.UNIFIED)
                    && selectionTypes.contains(SelectionAction.ContentSelectionType.FAMILY_VAULT)) {
                break;
            }

            final boolean isCloudContent = MediaItemUtil.isCloudMediaItem(item);
            final boolean isDeviceContent = MediaItemUtil.isLocalMediaItem(item);

            // unified media is always "CloudMedia"
            if (isCloudContent) {
                if (isDeviceContent) {
                    selectionTypes.add(SelectionAction.ContentSelectionType.UNIFIED);
                } else {
                    selectionTypes.add(SelectionAction.ContentSelectionType.CLOUD_ONLY);
                }
                if (MediaItemUtil.isInFamilyArchive(item)) {
                    selectionTypes.add(SelectionAction.ContentSelectionType.FAMILY_VAULT);
                }
            } else if (isDeviceContent) {
                selectionTypes.add(SelectionAction.ContentSelectionType.DEVICE_ONLY);
            }
        }
        return selectionTypes;
    }

    public void setupAndShowDeleteFragment(final List<MediaItem> mediaItemList, final Bundle extras) {
        // refresh cache media items from database and assign it to mediaItemList
        final List<MediaItem> convertedMediaItemList = getDatabaseItems(mediaItemList);
        final Set<SelectionAction.ContentSelectionType> selectionTypes =
                extractContentTypesFromMediaItems(convertedMediaItemList);
        // If we need network to delete items and it's a network issue, we reject the action and will not show dialog.
        // Otherwise, we need to show the dialog fragment.
        if (needNetworkToDelete(selectionTypes) && networkConnectivity.promptIfOffline(activity)) {
            return;
        }

        // The activity must be a FragmentActivity or this cast throws.
        dialogManager.dismissActiveDialogsAndShowDialog((FragmentActivity) activity,
                getDialogFragment(selectionTypes, convertedMediaItemList, extras));
    }


    /**
     * Subclasses can override this to supply a different dialog for the same types, items and
     * extras.
     */
    public PersistentDialogFragment getDialogFragment(final Set<SelectionAction.ContentSelectionType> selectionTypes,
                                                      final List<MediaItem> convertedMediaItemList,
                                                      final Bundle extras) {
        return DeleteMediaItemSelectionDialogFragment.newInstance(selectionTypes, convertedMediaItemList, extras);
    }

    public void executeWithoutDialog(final List<MediaItem> mediaItemList) {
        // The confirmation is fixed to DEVICE_ONLY with cloud deletion off and local deletion on,
        // and the list is used as given with no database refresh or network check.
        final DeleteMediaItemConfirmation.Builder builder = new DeleteMediaItemConfirmation.Builder();
        builder.contentSelectionTypes(EnumSet.of(SelectionAction.ContentSelectionType.DEVICE_ONLY));
        builder.mediaItemList(mediaItemList);
        builder.noDialog(true);
        builder.deleteCloudItems(false);
        builder.deleteLocalItems(true);
        final DeleteMediaItemConfirmation dialog = builder.build();
        dialogManager.dismissActiveDialogsAndShowDialog((FragmentActivity) activity, dialog);
    }

    public boolean needNetworkToDelete(final Set<SelectionAction.ContentSelectionType> selectionTypes) {
        // DEVICE_ONLY alone never needs network, and FAMILY_VAULT is not tested on its own.
        return selectionTypes.contains(SelectionAction.ContentSelectionType.CLOUD_ONLY)
                || selectionTypes.contains(SelectionAction.ContentSelectionType.UNIFIED);
    }

    @Override
    public boolean isValid(final MediaItem item) {
        // An owner of -1 marks a non-family item; any other owner must equal the user's own family
        // id, so family items owned by others are rejected.
        return super.isValid(item)
                && (item.getFamilyArchiveOwner() == -1 || //item is not a family item, can be deleted
                item.getFamilyArchiveOwner() == familyPrefs.getSelfId()); //self-owned family item
    }

    @Override
    public void recordOnActionMetrics(final List<MediaItem> mediaItems) {
          ActionMetricsHelper.trackActionStart(componentProfiler,
                  ActionMetricsHelper.MetricsEvent.DeleteMediaStart, mediaItems);
          // The extra clickstream event is only sent when the action comes from the single-view
          // HAB source.
          if (actionSource == MediaItemAction.ActionSource.SINGLE_VIEW_HAB) {
            componentProfiler.trackEvent(MetricsEvent.DeleteClicked,
                    ClickstreamEventHelper.createClickstreamExtra("ActionEvent", HitType.APP_ACTION));
          }
    }

    public enum MetricsEvent {
        DeleteClicked,
        DeleteFile;
    }
}
