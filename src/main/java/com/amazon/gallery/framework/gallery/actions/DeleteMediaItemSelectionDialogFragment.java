/*
 * Shows a dialog that lets the user choose whether selected media items are removed from the
 * cloud, from the device, or both, and then starts that deletion. newInstance stores the content
 * kinds and the item list. onCreate counts the items into a message helper and fetches the native
 * delete agent. initDialog binds the views and listeners, and onStart fills in the title,
 * checkboxes, message and button. Each checkbox click re-renders the message and button from the
 * current checked state. The positive button either hands device items to the platform delete
 * request (Android R and later, when device deletion is chosen and URIs were found) or shows a
 * DeleteMediaItemConfirmation through the DialogManager.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.content.ContentResolver;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.Api;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.gallery.actions.DeleteMediaItemMessageHelper.DeleteSelectionType;
import com.amazon.gallery.framework.gallery.actions.SelectionAction.ContentSelectionType;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.kindle.activity.AndroidNativeDeleteApiAgent;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.google.common.collect.FluentIterable;

import java.util.EnumSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Dialog fragment for deleting media items.
 */
public class DeleteMediaItemSelectionDialogFragment extends AbstractCustomViewDialogFragment {

    // UI components.
    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    public TextView dialogTitleTextView;
    public ViewGroup primePhotosViewGroup;
    /**
     * Its checked state becomes deleteCloudItems in deleteAndShowProgress and PRIME_PHOTOS in the
     * message selection.
     */
    public CheckBox primePhotosCheckBox;
    public ViewGroup yourDeviceViewGroup;
    /**
     * Its checked state becomes deleteLocalItems in deleteAndShowProgress and YOUR_DEVICE in the
     * message selection.
     */
    public CheckBox yourDeviceCheckBox;
    /**
     * Shown in place of yourDeviceCheckBox when only device content is selected.
     */
    public TextView yourDeviceTextView;
    public TextView dialogMessageTextView;
    public ViewGroup bottomButtonViewGroup;
    public Button positiveButton;
    public Button negativeButton;

    // Injected fields.
    public DialogManager dialogManager;
    /**
     * Wrapped by componentProfiler in onCreate, so it must be injected before that wrapper is
     * built.
     */
    public Profiler profiler;
    public GlobalBusHelper globalBusHelper;

    // Member variables.
    public Set<ContentSelectionType> contentSelectionTypes;
    /**
     * Holds only the CLOUD_ONLY, DEVICE_ONLY and UNIFIED members of contentSelectionTypes and is
     * recomputed whenever setContentSelectionTypes runs. It drives checkbox layout and metrics,
     * while the unfiltered set goes to the title, the message helper and deletion.
     */
    public Set<ContentSelectionType> filteredContentSelectionTypes;
    public List<MediaItem> mediaItemList;
    /**
     * Built once in onCreate from counts over mediaItemList, so a list set later is not reflected
     * in the messages.
     */
    public DeleteMediaItemMessageHelper messageHelper;
    /**
     * Taken from the host GalleryActivity's component in onCreate.
     */
    public AndroidNativeDeleteApiAgent androidNativeDeleteApiAgent;

    public ComponentProfiler componentProfiler;

    /**
     * Creates a new instance of {@link DeleteMediaItemSelectionDialogFragment}.
     */
    public static DeleteMediaItemSelectionDialogFragment newInstance(
            final Set<ContentSelectionType> contentSelectionTypes,
            final List<MediaItem> mediaItemList, final Bundle payload) {
        // Content kinds and items are held in fields, not in the arguments Bundle; only the
        // payload goes into arguments.
        final DeleteMediaItemSelectionDialogFragment fragment = new DeleteMediaItemSelectionDialogFragment();
        fragment.setContentSelectionTypes(contentSelectionTypes);
        fragment.setMediaItemList(mediaItemList);
        // The payload is copied into a fresh Bundle; when it is null the fragment has no arguments
        // and getArguments() passes null on to the confirmation and the delete agent.
        if (payload != null) {
            final Bundle arguments = new Bundle();
            arguments.putAll(payload);
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    /**
     * @param savedInstanceState The {@link Bundle} instance to use for restoring the stored state.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createMessageHelper reads mediaItemList and getContext(), so the list must already be
        // set, as newInstance does, before onCreate runs; it needs no injected field, so it can
        // run before injectThis.
        messageHelper = createMessageHelper();
        injectThis();
        // Must follow injectThis, because profiler is only set by injection.
        this.componentProfiler = new ComponentProfiler(profiler, DeleteMediaItemSelectionDialogFragment.class);
        // The host activity must be a GalleryActivity, or this cast throws ClassCastException.
        this.androidNativeDeleteApiAgent =
                ((GalleryActivity) getLifecycleActivity()).getGalleryComponent().getAndroidNativeDeleteApiAgent();
    }

    /**
     * Setup the dialog before it's displayed.
     */
    @Override
    public void onStart() {
        super.onStart();

        updateDialogTitle();
        // Must run before updateDialogMessage and updateButtonState, because it may check a hidden
        // checkbox and both of those read the checked states.
        updateCheckBoxState();
        updateDialogMessage();
        updateButtonState();
        logContentMetrics();
    }

    /**
     * Prepare the dialog for destruction.
     */
    @Override
    public void onDestroyView() {
        // Removes the same instance added in initDialog, so it stops measuring views of a layout
        // that is being torn down.
        dialogMessageTextView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        super.onDestroyView();
    }

    /**
     * Performs initial dialog initialisation.
     *
     * @param view Instantiated view with all the child views fully inflated.
     * @see #getDialogLayoutId()
     */
    @Override
    public void initDialog(final View view) {
        dialogTitleTextView = view.findViewById(R.id.dialog_title);
        primePhotosViewGroup = view.findViewById(R.id.prime_photos_view_group);
        primePhotosCheckBox = primePhotosViewGroup.findViewById(R.id.prime_photos_check_box);
        yourDeviceViewGroup = view.findViewById(R.id.your_device_view_group);
        yourDeviceCheckBox = yourDeviceViewGroup.findViewById(R.id.your_device_check_box);
        yourDeviceTextView = yourDeviceViewGroup.findViewById(R.id.your_device_text_view);
        dialogMessageTextView = view.findViewById(R.id.dialog_message);
        bottomButtonViewGroup = view.findViewById(R.id.bottom_button_view_group);
        positiveButton = view.findViewById(R.id.positive_button);
        negativeButton = view.findViewById(R.id.negative_button);

        // With only one kind of content there is no choice to explain, so the message starts from
        // the short minimum height.
        if (!isDeleteSelectable()) {
            final int minHeight = getResources()
                    .getDimensionPixelSize(R.dimen.delete_selection_dialog_message_min_height_short);
            setTextViewMinHeight(dialogMessageTextView, minHeight);
        }

        // Add a global layout listener so we can determine how large the dialog message should be.
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Text height plus paddings, button row and bottom spacing; for example, a 40px
                // line height times 3 lines, 16px top and 16px bottom padding, a 96px button row
                // and a 24px dimen give 272.
                final int newMinHeight =
                        dialogMessageTextView.getLineHeight() * dialogMessageTextView.getLineCount() +
                                dialogMessageTextView.getPaddingTop() + dialogMessageTextView.getPaddingBottom() +
                                bottomButtonViewGroup.getMeasuredHeight() +
                                getResources().getDimensionPixelSize(
                                        R.dimen.delete_selection_dialog_message_padding_bottom);
                // Only grows the height: if the minimum is already 300 and the computed value is
                // 272, nothing changes. Once set, the next layout pass computes the same value and
                // stops there.
                if (newMinHeight > dialogMessageTextView.getMinHeight()) {
                    setTextViewMinHeight(dialogMessageTextView, newMinHeight);
                }
            }
        };
        dialogMessageTextView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        // Both checkbox listeners re-render the message and the button from the new checked state.
        primePhotosCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                updateDialogMessage();
                updateButtonState();
            }
        });

        yourDeviceCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                updateDialogMessage();
                updateButtonState();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The cloud and device checkbox states become deleteCloudItems and
                // deleteLocalItems respectively.
                deleteAndShowProgress(primePhotosCheckBox.isChecked(), yourDeviceCheckBox.isChecked());
                logSelectionMetrics();
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // dismissAllowingStateLoss lets cancel close the dialog even after the activity
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });
    }

    public final void injectThis() {
        PhotosApplication.getAppComponent().inject(this);
    }

    @Override
    public int getDialogLayoutId() {
        return R.layout.delete_media_item_selection_dialog;
    }

    public final void setContentSelectionTypes(final Set<ContentSelectionType> contentSelectionTypes) {
        this.contentSelectionTypes = contentSelectionTypes;
        // Recomputed here so the filtered set always matches the raw set it came from.
        this.filteredContentSelectionTypes = createFilteredContentSelectionTypes(this.contentSelectionTypes);
    }

    public final void setMediaItemList(final List<MediaItem> mediaItemList) {
        this.mediaItemList = mediaItemList;
    }

    /**
     * Example: items A (cloud and local), B (cloud only), C (local only) and D (another user's)
     * give unified 1, cloud 1 and local 1, with D skipped. An item that is neither cloud nor local
     * still falls into the local count.
     */
    public final DeleteMediaItemMessageHelper createMessageHelper() {
        int numCloudItems = 0;
        int numLocalItems = 0;
        int numUnifiedItems = 0;

        final FamilySharedPrefs familySharedPrefs = new FamilySharedPrefs(getContext());

        for (final MediaItem menuItem : mediaItemList) {
            // Skip all media items that do not belong to the current user
            if (!MediaItemUtil.belongsToCurrentUser(menuItem, familySharedPrefs)) continue;

            final boolean isLocalMediaItem = MediaItemUtil.isLocalMediaItem(menuItem);
            final boolean isCloudMediaItem = MediaItemUtil.isCloudMediaItem(menuItem);

            // Count items for cloud, local and unified content
            if (isCloudMediaItem && isLocalMediaItem) {
                numUnifiedItems++;
            } else if (isCloudMediaItem) {
                numCloudItems++;
            } else { // Not cloud or unified, is local
                numLocalItems++;
            }
        }

        final DeleteMediaItemMessageHelper.Builder messageHelperBuilder =
                new DeleteMediaItemMessageHelper.Builder(getContext());
        messageHelperBuilder.numCloudItems(numCloudItems);
        messageHelperBuilder.numLocalItems(numLocalItems);
        messageHelperBuilder.numUnifiedItems(numUnifiedItems);

        return messageHelperBuilder.build();
    }

    public final void updateDialogTitle() {
        // Counts every selected item, including ones that createMessageHelper skipped because they
        // belong to another user.
        final int numSelectedItems = mediaItemList.size();

        // The helper decides from the unfiltered content kinds whether the title uses the delete
        // or the move plural.
        if (shouldShowDeleteMessage()) {
            final String title = getResources().getQuantityString(
                    R.plurals.delete_item_title_delete,
                    numSelectedItems, numSelectedItems);
            dialogTitleTextView.setText(title);
        } else {
            final String title = getResources().getQuantityString(
                    R.plurals.delete_item_title_move,
                    numSelectedItems, numSelectedItems);
            dialogTitleTextView.setText(title);
        }
    }

    public final void updateCheckBoxState() {
        // With both kinds present, both checkboxes stay visible in their layout state and the user
        // chooses.
        if (hasCloudAndLocalContent()) {
            return;
        }

        // Since the check above failed, the filtered set is empty, {DEVICE_ONLY} or {CLOUD_ONLY}.
        // An empty set leaves the views unchanged.
        if (filteredContentSelectionTypes.contains(ContentSelectionType.DEVICE_ONLY)) {
            primePhotosViewGroup.setVisibility(View.GONE);
            yourDeviceCheckBox.setVisibility(View.GONE);
            // Checked while hidden, so the positive button is enabled and deleteLocalItems is
            // passed as true.
            yourDeviceCheckBox.setChecked(true);
            yourDeviceTextView.setVisibility(View.VISIBLE);
            return;
        }

        if (filteredContentSelectionTypes.contains(ContentSelectionType.CLOUD_ONLY)) {
            yourDeviceViewGroup.setVisibility(View.GONE);
            primePhotosCheckBox.setVisibility(View.GONE);
            // Checked while hidden, so the positive button is enabled and deleteCloudItems is
            // passed as true.
            primePhotosCheckBox.setChecked(true);
            return;
        }
    }

    public final boolean hasCloudAndLocalContent() {
        // For example, {CLOUD_ONLY, DEVICE_ONLY} or {UNIFIED} give true, and {CLOUD_ONLY} alone
        // gives false.
        return filteredContentSelectionTypes.size() > 1 || filteredContentSelectionTypes.contains(ContentSelectionType.UNIFIED);
    }

    public final void updateButtonState() {
        // With both boxes unchecked the button is disabled, so deleteAndShowProgress is never
        // called from it with both flags false.
        if (primePhotosCheckBox.isChecked() || yourDeviceCheckBox.isChecked()) {
            positiveButton.setEnabled(true);
        } else {
            positiveButton.setEnabled(false);
        }

        if (shouldShowDeleteMessage()) {
            positiveButton.setText(R.string.adrive_gallery_delete_item_button_delete);
        } else {
            positiveButton.setText(R.string.adrive_gallery_delete_item_button_move);
        }
    }

    public final void updateDialogMessage() {
        final Set<DeleteSelectionType> deleteSelectionTypes = createDeleteSelectionTypes(
                primePhotosCheckBox.isChecked(), yourDeviceCheckBox.isChecked());
        // Combines the checkbox-derived selection with the unfiltered content kinds.
        final String[] messages = messageHelper.getSelectionMessages(deleteSelectionTypes, contentSelectionTypes);

        final StringBuilder message = new StringBuilder();
        // Joins the messages with a blank line between them; for example, ["A", "B"] becomes
        // "A\n\nB".
        for (int i = 0; i < messages.length - 1; i++) {
            message.append(messages[i]);
            message.append("\n\n");
        }
        message.append(messages[messages.length - 1]);

        dialogMessageTextView.setText(message.toString());
    }

    public final Set<DeleteSelectionType> createDeleteSelectionTypes(final boolean isPrimePhotosSelected, final boolean isYourDeviceSelected) {
        final Set<DeleteSelectionType> deleteSelectionTypes;

        // Each checked box adds its own constant; no box checked gives an empty set.
        if (isPrimePhotosSelected && isYourDeviceSelected) {
            deleteSelectionTypes = EnumSet.of(DeleteSelectionType.PRIME_PHOTOS, DeleteSelectionType.YOUR_DEVICE);
        } else if (isPrimePhotosSelected) {
            deleteSelectionTypes = EnumSet.of(DeleteSelectionType.PRIME_PHOTOS);
        } else if (isYourDeviceSelected) {
            deleteSelectionTypes = EnumSet.of(DeleteSelectionType.YOUR_DEVICE);
        } else {
            deleteSelectionTypes = EnumSet.noneOf(DeleteSelectionType.class);
        }

        return deleteSelectionTypes;
    }

    public final boolean isDeleteSelectable() {
        // Deletion targets are offered as a choice only when both kinds of content are present.
        return hasCloudAndLocalContent();
    }

    public final Set<ContentSelectionType> createFilteredContentSelectionTypes(final Set<ContentSelectionType> contentSelectionTypes) {
        // Works on a copy so the caller's set is left unchanged; removing the complement of the
        // three kinds keeps only those three.
        final Set<ContentSelectionType> filteredContentSelectionTypes = EnumSet.copyOf(contentSelectionTypes);

        final Set<ContentSelectionType> invalidContentSelectionTypes = EnumSet.complementOf(
                EnumSet.of(ContentSelectionType.CLOUD_ONLY, ContentSelectionType.DEVICE_ONLY,
                        ContentSelectionType.UNIFIED));

        filteredContentSelectionTypes.removeAll(invalidContentSelectionTypes);

        return filteredContentSelectionTypes;
    }

    public final boolean shouldShowDeleteMessage() {
        return DeleteMediaItemMessageHelper.shouldShowDeleteMessage(contentSelectionTypes);
    }

    public final void setTextViewMinHeight(final TextView textView, final int minHeight) {
        // Update both the View and the TextView minimum height properties
        textView.setMinimumHeight(minHeight);
        textView.setMinHeight(minHeight);
    }

    public final void deleteAndShowProgress(final boolean deleteCloudItems, final boolean deleteLocalItems) {
        // Only on Android R and later, and only when device deletion is chosen, does local
        // deletion go through the native delete agent.
        if (Api.isAtLeastR() && deleteLocalItems) {

            final List<Uri> localUriList = getMediaStoreUris();
            // The list is empty when no item has a local content URI; this case falls back to the
            // confirmation dialog used on older versions.
            if (CollectionUtils.isEmpty(localUriList)) {
                componentProfiler.trackEvent(MetricsEvent.EmptyLocalUriList);
                dialogManager.dismissActiveDialogsAndShowDialog(getLifecycleActivity(),
                        buildDeleteMediaItemConfirmation(deleteCloudItems, deleteLocalItems));
            } else {
                // This dialog and any active or pending dialogs are cleared before the platform
                // delete request is launched.
                dismiss();
                dialogManager.dismissActiveAndPendingDialogs();
                try {
                    androidNativeDeleteApiAgent.deleteLocalItems(
                            requireActivity(), localUriList, contentSelectionTypes, mediaItemList, deleteCloudItems, getArguments());
                } catch (IntentSender.SendIntentException e) {
                    componentProfiler.trackEvent(MetricsEvent.DeleteApiFailed);
                    // Publishes an error with an empty title and a plural text based on the number
                    // of selected items.
                    globalBusHelper.publish(new MessageMailbox.DialogMessageMailEvent("", requireActivity()
                            .getResources().getQuantityString(R.plurals.delete_item_error, mediaItemList.size())));
                }
            }
        } else {
            // Below Android R, or when only cloud deletion is chosen, the confirmation dialog
            // handles the deletion.
            dialogManager.dismissActiveDialogsAndShowDialog(getLifecycleActivity(),
                    buildDeleteMediaItemConfirmation(deleteCloudItems, deleteLocalItems));
        }
    }

    public final List<Uri> getMediaStoreUris() {
        // Reached only from the Android R branch, which satisfies this MediaStore call's API
        // level.
        final Set<String> volumeNames = MediaStore.getExternalVolumeNames(getLifecycleActivity());
        final ContentResolver contentResolver = Objects.requireNonNull(getLifecycleActivity()).getContentResolver();

        // Items without a local content URI are dropped, so the result can be shorter than
        // mediaItemList or empty.
        return FluentIterable.from(mediaItemList)
                .filter(MediaItemUtil::hasLocalContentUri)
                .transform(item -> {
                    for (final String volumeName : volumeNames) {
                        // A volume counts as matching when its name appears anywhere in the item's
                        // local path.
                        if (item.getLocalPath().contains(volumeName)) {
                            final Uri contentUri;
                            // PHOTO items are looked up in the images table; every other type is
                            // looked up in the video table.
                            if (item.getType() == MediaType.PHOTO) {
                                contentUri = MediaStore.Images.Media.getContentUri(volumeName);
                            } else {
                                contentUri = MediaStore.Video.Media.getContentUri(volumeName);
                            }

                            // Queries the row ID whose DATA column equals the local path;
                            // try-with-resources closes the cursor.
                            try (final Cursor cursor = contentResolver
                                    .query(contentUri, new String[]{MediaStore.Files.FileColumns._ID},
                                            MediaStore.MediaColumns.DATA + " = ?",
                                            new String[]{item.getLocalPath()}, null)) {

                                if (cursor != null && cursor.moveToFirst()) {
                                    final int idColumn = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                                    final long id = cursor.getLong(idColumn);
                                    // For example, an ID of 42 gives the volume's content URI
                                    // followed by "/42".
                                    final Uri uri = Uri.parse(contentUri.toString() + "/" + id);
                                    componentProfiler.trackEvent(MetricsEvent.SDCardUriFound);
                                    return uri;
                                }
                            } catch (Exception e) {
                                // A failed lookup is recorded, and the loop moves on to the next
                                // matching volume.
                                componentProfiler.trackErrorEvent(MetricsEvent.SDCardUriError, e);
                            }
                        }
                    }

                    // Used when no volume matched or no row was found.
                    componentProfiler.trackEvent(MetricsEvent.NonSDCardItemUri);
                    return MediaItemUtil.getMediaItemLocalContentUri(item);
                })
                .toList();
    }

    public final DeleteMediaItemConfirmation buildDeleteMediaItemConfirmation(final boolean deleteCloudItems,
                                                                              final boolean deleteLocalItems) {
        final DeleteMediaItemConfirmation.Builder builder = new DeleteMediaItemConfirmation.Builder();
        builder.contentSelectionTypes(contentSelectionTypes);
        builder.mediaItemList(mediaItemList);
        // The dialog flag is false and the confirmation flag is true; the arguments Bundle is
        // forwarded as the payload.
        builder.noDialog(false);
        builder.noConfirmation(true);
        builder.deleteCloudItems(deleteCloudItems);
        builder.deleteLocalItems(deleteLocalItems);
        builder.payload(getArguments());
        return builder.build();
    }

    public final void logContentMetrics() {
        // Checks in the same order as updateCheckBoxState; an empty filtered set logs nothing.
        if (hasCloudAndLocalContent()) {
            componentProfiler.trackEvent(MetricsEvent.DeleteMediaBothContentDisplayed);
        } else if (filteredContentSelectionTypes.contains(ContentSelectionType.CLOUD_ONLY)) {
            componentProfiler.trackEvent(MetricsEvent.DeleteMediaCloudOnlyContentDisplayed);
        } else if (filteredContentSelectionTypes.contains(ContentSelectionType.DEVICE_ONLY)) {
            componentProfiler.trackEvent(MetricsEvent.DeleteMediaLocalOnlyContentDisplayed);
        }
    }

    public final void logSelectionMetrics() {
        if (hasCloudAndLocalContent()) {
            final boolean primePhotosChecked = primePhotosCheckBox.isChecked();
            final boolean yourDeviceChecked = yourDeviceCheckBox.isChecked();

            // With both kinds present and neither box checked, no event is logged.
            if (primePhotosChecked && yourDeviceChecked) {
                componentProfiler.trackEvent(MetricsEvent.DeleteMediaBothContentBothSelected);
            } else if (primePhotosChecked) {
                componentProfiler.trackEvent(MetricsEvent.DeleteMediaBothContentPrimePhotosSelected);
            } else if (yourDeviceChecked) {
                componentProfiler.trackEvent(MetricsEvent.DeleteMediaBothContentYourDeviceSelected);
            }
        } else if (filteredContentSelectionTypes.contains(ContentSelectionType.CLOUD_ONLY)) {
            componentProfiler.trackEvent(MetricsEvent.DeleteMediaPrimePhotosSelected);
        } else if (filteredContentSelectionTypes.contains(ContentSelectionType.DEVICE_ONLY)) {
            componentProfiler.trackEvent(MetricsEvent.DeleteMediaYourDeviceSelected);
        }
    }

    /**
     * Event names reported through componentProfiler. The first eight record what was displayed
     * and selected; the last five record outcomes of the delete request and the URI lookup.
     */
    public enum MetricsEvent {
        DeleteMediaCloudOnlyContentDisplayed,
        DeleteMediaLocalOnlyContentDisplayed,
        DeleteMediaBothContentDisplayed,
        DeleteMediaPrimePhotosSelected,
        DeleteMediaYourDeviceSelected,
        DeleteMediaBothContentPrimePhotosSelected,
        DeleteMediaBothContentYourDeviceSelected,
        DeleteMediaBothContentBothSelected,
        DeleteApiFailed,
        EmptyLocalUriList,
        SDCardUriFound,
        SDCardUriError,
        NonSDCardItemUri
    }

}
