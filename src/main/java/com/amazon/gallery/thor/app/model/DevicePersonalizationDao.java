/*
 * Reads and writes device personalization data through the cloud drive foreground client held by
 * the injected client manager. Device and collection listings come back either as Observables,
 * which build the request at once and run the call on subscription, or synchronously, where
 * listCollectionsSync enforces the config's limit on the client side by trimming one page or
 * pulling more pages through fetchCollectionUntilLimitHasReached. updateDeviceSettings gets the
 * device's current provider collections, splits Amazon Photos ids from other providers, merges in
 * the new selection and writes the result back, using screensaver calls for Fire TV and wallpaper
 * calls for every other type.
 */
package com.amazon.gallery.thor.app.model;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtendedClient;
import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.DeviceSettingsResponse;
import com.amazon.clouddrive.extended.model.GetDeviceSettingsRequest;
import com.amazon.clouddrive.extended.model.ListCollectionsRequest;
import com.amazon.clouddrive.extended.model.ListCollectionsResponse;
import com.amazon.clouddrive.extended.model.ListDevicesRequest;
import com.amazon.clouddrive.extended.model.ListDevicesResponse;
import com.amazon.clouddrive.extended.model.ProviderCollectionId;
import com.amazon.clouddrive.extended.model.UpdateDeviceSettingsRequest;
import com.amazon.gallery.thor.app.fragment.personalization.devices.DeviceUtility;
import com.amazon.gallery.thor.app.fragment.personalization.devices.UpdateSettingsConfig;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class DevicePersonalizationDao {

    private static final List<Collection> FAKE_ACCUMULATE_COLLECTIONS = Arrays.asList(
            Collection.builder()
                    .collectionId("collectionId1")
                    .collectionName("Portland 2019")
                    .build(),
            Collection.builder()
                    .collectionId("collectionId2")
                    .collectionName("Katy Perry concert")
                    .build());
    /**
     * Each method asks this for the foreground client instead of keeping a client of its own.
     */
    public final CloudDriveServiceClientManager clientManager;


    @Inject
    public DevicePersonalizationDao(CloudDriveServiceClientManager clientManager) {
        this.clientManager = clientManager;
    }

    /**
     * The method reference fixes the client when this method is called, but listDevices runs only
     * when the Observable is subscribed; settings "ALL" and the default locale go with the
     * request.
     */
    public Observable<ListDevicesResponse> listDevicesWithDefaultSettings() {
        return Observable.just(ListDevicesRequest.builder()
                .settings("ALL")
                .locale(Locale.getDefault().toString())
                .build())
                .map(clientManager.getForegroundCdsClient()::listDevices);
    }

    /**
     * Unlike the synchronous path, the limit is sent to the server here, and one cover photo per
     * collection is requested.
     */
    public Observable<ListCollectionsResponse> listCollections(final CollectionConfig collectionsConfig, final String nextToken) {
        return Observable.just(ListCollectionsRequest
                .builder()
                .nextToken(nextToken)
                .limit(collectionsConfig.getLimit())
                .coverPhotoCount(1)
                .collectionType(collectionsConfig.getCollectionType())
                .deviceAccount(collectionsConfig.getDeviceAccount())
                .collectionSelectedFilter(collectionsConfig.getSelectionFilter())
                .locale(Locale.getDefault().toString())
                .build())
                .map(clientManager.getForegroundCdsClient()::listCollections);
    }

    /**
     * Returns at most limit collections plus a flag for whether more exist. With limit 5: a page
     * of 7 and no token is cut to the first 5 and flagged true; a page of 3 with a token goes to
     * fetchCollectionUntilLimitHasReached; a null or non-positive limit returns the raw page with
     * the flag false.
     */
    public WrappedListCollectionsResponse listCollectionsSync(final CollectionConfig collectionsConfig, final String nextToken)
            throws InterruptedException, CloudDriveException {
        // This request carries no limit, so the page size is the server's and the cap is applied
        // here.
        ListCollectionsResponse listCollectionsResponse = listCollectionsSyncWithoutLimit(collectionsConfig, nextToken);
        boolean hasMoreContent = false;
        if (collectionsConfig.getLimit() != null && collectionsConfig.getLimit() > 0) {
            hasMoreContent = listCollectionsResponse.getNextToken() != null;
            if (listCollectionsResponse.getCollections().size() >= collectionsConfig.getLimit()) {
                hasMoreContent |= listCollectionsResponse.getCollections().size() > collectionsConfig.getLimit();
                // The rebuilt response holds only the trimmed list, so the page's nextToken is
                // dropped and callers must rely on hasMoreContent.
                listCollectionsResponse = ListCollectionsResponse.builder()
                            .collections(
                                    new ArrayList<>(
                                            listCollectionsResponse.getCollections()
                                                    .subList(0, collectionsConfig.getLimit())
                                    )
                            )
                            .build();
            } else if (!StringUtils.isEmpty(listCollectionsResponse.getNextToken())) {
                return fetchCollectionUntilLimitHasReached(listCollectionsResponse, collectionsConfig);
            }
        }
        return WrappedListCollectionsResponse.builder()
                .response(listCollectionsResponse)
                .hasMoreContent(hasMoreContent)
                .build();
    }

    /**
     * Keeps requesting pages with the latest nextToken until the list reaches the limit or the
     * token runs out. The limit must be non-null because the loop test unboxes it;
     * listCollectionsSync only calls this with a positive limit. With limit 5 and a first page of
     * 3, a next page of 4 overflows, so only its first 2 are added and the flag is set.
     */
    public final WrappedListCollectionsResponse fetchCollectionUntilLimitHasReached(final ListCollectionsResponse response,
                                                                               final CollectionConfig config)
            throws InterruptedException, CloudDriveException {
        ListCollectionsResponse nextResponse = response;
        // Copies the first page so later pages can be appended; a null list starts empty.
        final List<Collection> collectionList = new ArrayList<>(CollectionUtils.emptyIfNull(nextResponse.getCollections()));
        boolean hasMoreContent = false;
        while (StringUtils.isNotEmpty(nextResponse.getNextToken()) &&
                collectionList.size() < config.getLimit()) {
            nextResponse = listCollectionsSyncWithoutLimit(config, nextResponse.getNextToken());
            // An empty page that still carries a token adds nothing but advances the token, so the
            // loop goes on.
            if (CollectionUtils.isNotEmpty(nextResponse.getCollections())) {
                if (nextResponse.getCollections().size() + collectionList.size() > config.getLimit()) {
                    final int beginCount = collectionList.size();
                    collectionList.addAll(
                            nextResponse.getCollections().subList(0, config.getLimit() - beginCount)
                    );
                    hasMoreContent = true;
                } else {
                    collectionList.addAll(nextResponse.getCollections());
                }
            }
        }
        // A token left after the last request also counts as more content, even when the list fits
        // the limit exactly.
        hasMoreContent |= nextResponse.getNextToken() != null;
        return WrappedListCollectionsResponse.builder()
                .response(ListCollectionsResponse.builder().collections(collectionList).build())
                .hasMoreContent(hasMoreContent)
                .build();
    }

    /**
     * Single-page request shared by both synchronous methods: type, device account, filter, locale
     * and one cover photo, but no limit; client exceptions propagate to the caller.
     */
    public final ListCollectionsResponse listCollectionsSyncWithoutLimit(final CollectionConfig collectionsConfig, final String nextToken)
            throws InterruptedException, CloudDriveException {
        final AmazonCloudDriveExtendedClient cdsClient = clientManager.getForegroundCdsClient();
        final ListCollectionsRequest request =
                ListCollectionsRequest.builder().collectionType(collectionsConfig.getCollectionType())
                        .coverPhotoCount(1).nextToken(nextToken)
                        .deviceAccount(collectionsConfig.getDeviceAccount())
                        .collectionSelectedFilter(collectionsConfig.getSelectionFilter())
                        .locale(Locale.getDefault().toString())
                        .build();
        return cdsClient.listCollections(request);
    }


    /**
     * The request is built now, while the client and the endpoint are chosen inside map on
     * subscription; only a type string exactly equal to "FIRE_TV" reaches screensaver settings,
     * and any other value, null included, gets wallpaper settings.
     */
    public Observable<DeviceSettingsResponse> getDeviceSettings(Device device) {
        final GetDeviceSettingsRequest request = GetDeviceSettingsRequest.builder().deviceAccount(device.getDeviceAccount()).build();
        return Observable.just(request)
                .map(req -> {
                    if (DeviceType.FIRE_TV.name().equals(device.getType())) {
                        return clientManager.getForegroundCdsClient().getDeviceScreensaverSettings(req);
                    } else {
                        return clientManager.getForegroundCdsClient().getDeviceWallpaperSettings(req);
                    }
                });
    }

    /**
     * With shouldRequestSettings the current provider collections come from an extra
     * getDeviceSettings call; otherwise the config's own ids are used, and null becomes empty
     * either way. The result is EMPTY_SETTINGS_RESULT when DeviceUtility finds no Amazon ids in
     * the request just sent, otherwise SETTINGS_RESULT.
     */
    public Observable<UpdateSettingsResult> updateDeviceSettings(final UpdateSettingsConfig updateSettingsConfig) {
        final Device device = updateSettingsConfig.getDevice();
        return (updateSettingsConfig.isShouldRequestSettings() ?
                getDeviceSettings(device).map(response -> CollectionUtils.emptyIfNull(response.getProviderCollections())) : Observable.just(
                        CollectionUtils.emptyIfNull(updateSettingsConfig.getProviderCollectionIds())
                ))
                .map(providerCollectionIds -> {
                    final List<ProviderCollectionId> providerCollectionIdList = new ArrayList<>();
                    final List<String> oldAmazonCollectionIds = new ArrayList<>();
                    // Other providers are copied into the list first and the merged Amazon entry
                    // is appended after them, so the request ends with exactly one AMAZON_PHOTOS
                    // entry, even when its id list is empty.
                    populateAmazonCollectionsAndOtherProvidersFromResponse(providerCollectionIdList, oldAmazonCollectionIds, providerCollectionIds);
                    populateUpdatedAmazonCollections(providerCollectionIdList, oldAmazonCollectionIds,
                            updateSettingsConfig.resolveSelectedCollections(), updateSettingsConfig.isOverride());
                    return UpdateDeviceSettingsRequest
                            .builder()
                            .deviceAccount(device.getDeviceAccount())
                            .providerCollections(providerCollectionIdList)
                            .build();
                })
                .map(request -> {
                    // Writes to the same endpoint family that getDeviceSettings reads for this
                    // device type.
                    if (DeviceType.FIRE_TV.name().equals(device.getType())) {
                        clientManager.getForegroundCdsClient().updateDeviceScreensaverSettings(request);
                    } else {
                        clientManager.getForegroundCdsClient().updateDeviceWallpaperSettings(request);
                    }
                    return CollectionUtils.isEmpty(DeviceUtility.getAmazonCollectionIds(request.getProviderCollections())) ?
                            UpdateSettingsResult.EMPTY_SETTINGS_RESULT
                            : UpdateSettingsResult.SETTINGS_RESULT;
                })
                ;
    }

    /**
     * Ids of every entry DeviceUtility treats as Amazon Photos are flattened into
     * oldAmazonCollections, duplicates kept, and each other entry is rebuilt with the same
     * provider and id list into ids. A null responseIds adds nothing.
     */
    public final void populateAmazonCollectionsAndOtherProvidersFromResponse(final List<ProviderCollectionId> ids,
                                                                        final List<String> oldAmazonCollections,
                                                                        final java.util.Collection<ProviderCollectionId> responseIds) {
        for (ProviderCollectionId providerCollectionId : CollectionUtils.emptyIfNull(responseIds)) {
            if(DeviceUtility.isAmazonPhotosProvider(providerCollectionId.getProviderId())) {
                oldAmazonCollections.addAll(providerCollectionId.getCollectionIds());
            } else {
                ids.add(ProviderCollectionId.builder().providerId(providerCollectionId.getProviderId())
                        .collectionIds(providerCollectionId.getCollectionIds()).build());
            }
        }
    }

    /**
     * Builds the Amazon Photos entry from a HashSet, so duplicates collapse and order is lost. Old
     * [a, b] and new [b, c] give {a, b, c} without override and {b, c} with it; a null new list
     * counts as empty, so override with null clears the Amazon ids.
     */
    public final void populateUpdatedAmazonCollections(final List<ProviderCollectionId> ids, final List<String> oldAmazonCollections,
                                                  final List<String> newAmazonCollections, final boolean override) {
        final Set<String> updatedAmazonCollections = new HashSet<>();
        if(!override) {
            updatedAmazonCollections.addAll(oldAmazonCollections);
        }
        updatedAmazonCollections.addAll(CollectionUtils.emptyIfNull(newAmazonCollections));
        ids.add(ProviderCollectionId
                .builder()
                .providerId("AMAZON_PHOTOS")
                .collectionIds(new ArrayList<>(updatedAmazonCollections))
                .build());
    }
}
