/*
 * Static helpers for the device personalization screens that convert between the server's
 * per-provider collection lists and the app's view of which collections are selected. Entries are
 * matched by the AMAZON_PHOTOS provider id. On read, getAmazonCollectionInfo splits the
 * daily-memory id out into a flag; on write, getUpdatedProviderIds puts it back first. Other
 * helpers store the selected ids in a Bundle under one shared key, build a ViewModel key for each
 * device, and show dialogs or snackbar messages for the offline, limit and error cases.
 */
package com.amazon.gallery.thor.app.fragment.personalization.devices;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.CollectionProvider;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.ProviderCollection;
import com.amazon.clouddrive.extended.model.ProviderCollectionId;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.ErrorDialogFragment;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.fragment.personalization.collections.CollectionsUpdateViewModel;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.DevicePersonalizationModelHelper;
import com.amazon.gallery.thor.app.fragment.personalization.devices.bottomsheet.UpdateDeviceCollectionSpinnerDialog;
import com.amazon.gallery.thor.app.model.DeviceType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class DeviceUtility {

    /**
     * Used as the fragment tag when the update dialog is shown.
     */
    public static final String TAG = DeviceUtility.class.getName();
    private static final String AMAZON_PHOTOS = "AMAZON_PHOTOS";
    private static final String DAILY_MEMORIES = "dailyMemory-default";
    /**
     * Provider that carries only the AMAZON_PHOTOS id; updateActiveProviderInCache sets it as a
     * device's active provider when that provider is turned on.
     */
    public static final CollectionProvider AMAZON_PROVIDER = CollectionProvider.builder().providerId(AMAZON_PHOTOS).build();

    /**
     * Get the displayed collection text information presented in the main Device personalisation screen.
     * */
    public static String getDisplayingCollection(@NonNull final Context context, @NonNull final Device device,
                                                 @Nullable final List<Collection> collections) {
        // A device with no active provider yields null, which the device row shows as a blank
        // subtitle.
        CollectionProvider provider = device.getActiveProvider();
        if (provider == null) {
            // no provider selected, can't display collection
            return null;
        }

        String collectionText;
        // For the AMAZON_PHOTOS provider the text depends on how many collections are passed: none
        // gives null, one gives its name, and two or more give a generic multiple-collections
        // string. Any other provider shows its own provider name.
        if (isAmazonPhotosProvider(device.getActiveProvider().getProviderId())) {
            if (CollectionUtils.isEmpty(collections)) {
                // Device has no collections saved
                collectionText = null;
            } else if (collections.size() == 1) {
                // 1 collection selected
                collectionText = collections.get(0).getCollectionName();
            } else {
                // Multiple collections selected
                collectionText = context.getString(R.string.adrive_gallery_personalization_multiple_collections);
            }
        } else {
            collectionText = device.getActiveProvider().getProviderName();
        }

        return collectionText;
    }

    /**
     * True when the collection's type is DAILY_MEMORY or its id equals the daily-memory id, so a
     * collection matched by id alone still counts.
     */
    public static boolean isDailyMemoryCollection(Collection collection) {
        return Collection.CollectionType.DAILY_MEMORY.equals(collection.getCollectionType())
                || isDailyMemoryCollection(collection.getCollectionId());
    }

    public static boolean isDailyMemoryCollection(String collectionId) {
        return DAILY_MEMORIES.equals(collectionId);
    }

    /**
     * Show the {@link UpdateDeviceCollectionSpinnerDialog} to allow user updating collections or other settings.
     * */
    public static void updateSettingsWithSelectedCollections(FragmentActivity activity, NetworkConnectivity networkConnectivity,
                                                            UpdateSettingsConfig settingConfig) {
        // When promptIfOffline returns true the dialog is not shown, so no update is started.
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }
        // show the DialogFragment
        UpdateDeviceCollectionSpinnerDialog
                .newInstance(settingConfig)
                .show(activity.getSupportFragmentManager(), TAG);
    }

    /**
     * Splits the AMAZON_PHOTOS entry's ids into a daily-memories flag and the remaining ids,
     * keeping their order; a null list gives an empty list and false. Example: ids
     * ["dailyMemory-default", "c1", "c2"] give collectionIds ["c1", "c2"] with the flag true.
     */
    @NonNull
    public static AmazonCollectionInfo getAmazonCollectionInfo(@Nullable List<ProviderCollectionId> providerCollectionIds) {
        List<String> collectionIds = new ArrayList<>();
        boolean enableDailyMemories = false;
        if (providerCollectionIds != null) {
            List<String> amazonCollectionIds = getAmazonCollectionIds(providerCollectionIds);
            // emptyIfNull covers an entry whose collection id list is null.
            for (String collectionId : CollectionUtils.emptyIfNull(amazonCollectionIds)) {
                if (isDailyMemoryCollection(collectionId)) {
                    enableDailyMemories = true;
                } else {
                    collectionIds.add(collectionId);
                }
            }
        }
        return new AmazonCollectionInfo(collectionIds, enableDailyMemories);
    }

    /**
     * Returns the ids of the first entry whose provider id is AMAZON_PHOTOS and ignores any later
     * matching entries. An empty or null input, or no match, gives a new empty list.
     */
    @NonNull
    public static List<String> getAmazonCollectionIds(List<ProviderCollectionId> providerCollectionIds) {
        if (CollectionUtils.isNotEmpty(providerCollectionIds)) {
            for (ProviderCollectionId providerCollectionId : providerCollectionIds) {
                if (isAmazonPhotosProvider(providerCollectionId.getProviderId())) {
                    return providerCollectionId.getCollectionIds();
                }
            }
        }
        return new ArrayList<>();
    }

    /**
     * Sets or clears the device's active provider. When args is given, the device is also written
     * back into it, so screens that read that bundle see the change.
     */
    public static void updateActiveProviderInCache(Bundle args, Device device, boolean isActive) {
        CollectionProvider provider = isActive ? AMAZON_PROVIDER : null;
        device.setActiveProvider(provider);
        // store the updated device in the bundle
        if (args != null) {
            DevicePersonalizationModelHelper.populateBundleWithDevice(args, device);
        }
    }

    /**
     * Rebuilds the full provider list for saving. Entries for other providers are kept in order,
     * any AMAZON_PHOTOS entry is dropped, and one new entry is appended that holds the
     * daily-memory id first, then collectionIds. Example: cache [X:[x1], AMAZON_PHOTOS:[old]] with
     * ["c1"] and the flag on gives [X:[x1], AMAZON_PHOTOS:[dailyMemory-default, c1]].
     */
    public static List<ProviderCollectionId> getUpdatedProviderIds(
            final List<ProviderCollectionId> providerCollectionIdsCache,
                                                            final List<String> collectionIds,
                                                            final boolean isEnableDailyMemories) {
        List<ProviderCollectionId> updatedCollectionIds = new ArrayList<>();
        // firstly, keep the non-amazon provider collection ids
        for (ProviderCollectionId providerCollectionId : CollectionUtils.emptyIfNull(providerCollectionIdsCache)) {
            if (isAmazonPhotosProvider(providerCollectionId.getProviderId())) {
                // remove the Amazon collection ids
                continue;
            }
            updatedCollectionIds.add(providerCollectionId);
        }

        List<String> combinedCollectionIds = new ArrayList<>();
        if (isEnableDailyMemories) {
            combinedCollectionIds.add(DAILY_MEMORIES);
        }
        // add the collectionIds into the provider collection ids
        if (CollectionUtils.isNotEmpty(collectionIds)) {
            combinedCollectionIds.addAll(collectionIds);
        }

        // With the flag off and no ids, no AMAZON_PHOTOS entry is appended at all, so that
        // provider's selection is removed from the result.
        if (CollectionUtils.isNotEmpty(combinedCollectionIds)) {
            ProviderCollectionId providerCollectionId = ProviderCollectionId.builder()
                    .providerId(AMAZON_PHOTOS)
                    .collectionIds(combinedCollectionIds)
                    .build();
            updatedCollectionIds.add(providerCollectionId);
        }

        return updatedCollectionIds;
    }

    /**
     * Returns the collections of the first AMAZON_PHOTOS entry, or null when the device has no
     * provider collections or none match; getDisplayingCollection treats null as having no
     * collections.
     */
    public static List<Collection> getAmazonCollections(final Device device) {
        if (CollectionUtils.isEmpty(device.getProviderCollections())) {
            // no provider collections exists yet
            return null;
        }

        for (ProviderCollection providerCollection : device.getProviderCollections()) {
            if (isAmazonPhotosProvider(providerCollection.getProviderId())) {
                return providerCollection.getCollections();
            }
        }
        return null;
    }

    /**
     * Check if the two lists of collection ids differ in size or elements.
     * */
    public static boolean areCollectionsDifferent(final List<String> collectionIdsCache,
                                                  final List<String> selectedCollectionIds) {
        // Equal size plus containment in both directions means order is ignored, so ["a", "b"] and
        // ["b", "a"] count as the same. Both lists must be non-null.
        return !(collectionIdsCache.size() == selectedCollectionIds.size()
                && CollectionUtils.containsAll(collectionIdsCache, selectedCollectionIds)
                && CollectionUtils.containsAll(selectedCollectionIds, collectionIdsCache));
    }

    /**
     * The error is published as a snackbar event on the global bus rather than shown here, so
     * showing it is left to whatever subscribes to that bus.
     */
    public static void showDevicePersonalizationError(Context context) {
        String errorMessage = context.getString(R.string.adrive_gallery_device_personalization_error);
        GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(errorMessage, false));
    }

    /**
     * Changes the list that is passed in and returns that same list.
     */
    public static List<Collection> getFilteredCollections(List<Collection> collections) {
        // remove the first daily memory collection, if any
        for (Collection collection : new ArrayList<>(collections)) {
            if (DeviceUtility.isDailyMemoryCollection(collection)) {
                collections.remove(collection);
                break;
            }
        }
        return collections;
    }

    public static boolean isAmazonPhotosProvider(String providerId) {
        return AMAZON_PHOTOS.equals(providerId);
    }

    /**
     * Uses the same bundle key as populateSelectedCollectionIds, so this returns the ids that
     * method stored.
     */
    public static List<String> getSelectedCollectionIds(@NonNull Bundle bundle) {
        return bundle.getStringArrayList("extra_selected_collection_ids");
    }

    public static void populateSelectedCollectionIds(@NonNull Bundle bundle,
                                                     @NonNull List<String> selectedCollectionIds) {
        // putStringArrayList needs an ArrayList, so the ids are copied into one.
        bundle.putStringArrayList("extra_selected_collection_ids",
                new ArrayList<>(selectedCollectionIds));
    }

    /**
     * Joins the lower-cased enum name, a hyphen and the id; for example, type DAILY_MEMORY with id
     * "x" gives "daily_memory-x".
     */
    public static String getFormattedCollectionId(Collection.CollectionType collectionType, String collectionId) {
        return collectionType.name().toLowerCase() + "-" + collectionId;
    }

    public static CollectionsUpdateViewModel getCollectionsUpdateViewModel(FragmentActivity activity, String deviceId) {
        // Keying by device id gives each device its own ViewModel within the activity, and the
        // same id returns the same instance while the activity lives.
        final String collectionsUpdateKey = "collections_update_" + deviceId;
        return ViewModelProviders.of(activity).get(collectionsUpdateKey, CollectionsUpdateViewModel.class);
    }

    public static void showSelectionLimitAlertDialog(FragmentActivity fragmentActivity,
                                                     DevicePersonalizationMetricsHelper metricsHelper,
                                                     String deviceType) {
        // The limit event is recorded before the dialog is built.
        metricsHelper.trackDeviceCollectionSelectionLimit(deviceType);
        DialogManager dialogManager = PhotosApplication.getAppComponent().getDialogManager();
        boolean isFireTV = DeviceType.FIRE_TV.name().equals(deviceType);
        // FIRE_TV devices get the screensaver wording and all other types get the background
        // wording; both messages are formatted with the limit 20.
        final ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(
                isFireTV ? fragmentActivity.getString(R.string.adrive_gallery_update_device_collection_maximum_warning_message_screensaver,
                        20)
                        : fragmentActivity.getString(R.string.adrive_gallery_update_device_collection_maximum_warning_message_background,
                        20),
                fragmentActivity.getString(R.string.adrive_gallery_update_device_collection_maximum_warning_title));
        // showing dialog using DialogManager
        dialogManager.dismissActiveDialogsAndShowDialog(fragmentActivity, errorDialogFragment);
    }

    public static String extractGroupIdFromCollectionId(String collectionId) {
        if (collectionId == null) {
            return null;
        }
        // Returns only the second hyphen-separated part, and only when the first part is "group":
        // "group-abc" and "group-abc-def" both give "abc", while "group" alone or any other prefix
        // gives null.
        String[] splits = collectionId.split("-");
        if (splits.length > 1 && "group".equals(splits[0])) {
            return splits[1];
        } else {
            return null;
        }
    }
}
