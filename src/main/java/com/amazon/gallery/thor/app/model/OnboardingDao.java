/*
 * Builds the onboarding context that travels with launcher operations results, using Cloud Drive
 * calls wrapped in RxJava Observables. extendLauncherOperationsResult is the main path: for each
 * incoming result it reads two account feature states, then validates a device personalization
 * context against the device list, attaches a group for a shared home screen context, attaches
 * factory-image devices, or passes the result through unchanged. The builder methods copy the
 * onboarding and subscriptions responses into a new extended result and swap in the context,
 * device list or group. getOnboardingContext and patchOnboardingContext call the foreground CDS
 * client and turn errors into DEFAULT_ONBOARDING_CONTEXT instead of emitting them.
 */
package com.amazon.gallery.thor.app.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.extended.model.Device;
import com.amazon.clouddrive.extended.model.GetOnboardingContextRequest;
import com.amazon.clouddrive.extended.model.ListDevicesResponse;
import com.amazon.clouddrive.extended.model.OnboardingContextResponse;
import com.amazon.clouddrive.extended.model.PatchOnboardingContextRequest;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.network.autosave.AutoSaveManagerImpl;
import com.amazon.gallery.framework.network.bff.operations.GetOnboardingResponse;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.thor.app.fragment.personalization.DevicePersonalizationMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryDevice;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.campaign.LauncherOperationsProvider;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;
import com.amazon.gallery.thor.onboarding.DevicePersonalizeOnboardingContextOutput;
import com.amazon.gallery.thor.onboarding.SharedHomeScreenOnboardingContextOutput;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.EnumUtils;

public class OnboardingDao {
    public static final String TAG = OnboardingDao.class.getName();

    public final CloudDriveServiceClientManager clientManager;
    public final DevicePersonalizationDao devicePersonalizationDao;
    public final GroupsDAO groupsDAO;
    public final RestClient restClient;
    public final DevicePersonalizationMetricsHelper metricsHelper;
    public final Logger logger;

    /**
     * Each constant's name is the state string that patchOnboardingContext sends, through
     * state.name().
     */
    public enum OnboardingContextState {
        AVAILABLE, VIEWED
    }

    /**
     * Known context types, each with the data version it must carry;
     * isValidOnboardingContextResponse looks a type up with valueOf on the server's context type
     * string, so constant names must match that string exactly.
     */
    public enum OnboardingContextType {
        DEVICE_PERSONALIZATION_LANDING_PAGE("1.0"),
        GROUPS_LANDING_PAGE("1.0"),
        SHARED_DEVICE_PERSONALIZATION_INVITEE("V1");

        public String dataVersion;
        OnboardingContextType(String dataVersion) {
            this.dataVersion = dataVersion;
        }

        public String getDataVersion() {
            return this.dataVersion;
        }
    }

    /**
     * One shared empty response that stands for "no onboarding context" in every fallback here;
     * the same object is handed to all callers, so changing its fields would change it everywhere.
     */
    public static final OnboardingContextResponse DEFAULT_ONBOARDING_CONTEXT = new OnboardingContextResponse();

    @Inject
    public OnboardingDao(CloudDriveServiceClientManager clientManager,
                  DevicePersonalizationDao devicePersonalizationDao,
                  GroupsDAO groupsDAO,
                  RestClient restClient,
                  DevicePersonalizationMetricsHelper metricsHelper,
                  Logger logger) {
        this.clientManager = clientManager;
        this.devicePersonalizationDao = devicePersonalizationDao;
        this.groupsDAO = groupsDAO;
        this.restClient = restClient;
        this.metricsHelper = metricsHelper;
        this.logger = logger;
    }

    /**
     * Extends the result of launcher operations to also include onboarding context data.
     * The onboarding context data could be:
     *  - The list of factory image devices
     *  - A gallery group for the invitee of a shared home screen context
     * @return an extended launcher operation result
     */
    @SuppressLint("CheckResult")
    public Observable<LauncherOperationsProvider.ExtendedLauncherOperationsResult> extendLauncherOperationsResult(
            Context context,
            Observable<LauncherOperationsProvider.LauncherOperationsResult> events) {
        // Each branch returns its own Observable and flatMap merges them, so an extended result
        // that waits on a network lookup can be emitted after the results of later events.
        return events.flatMap(result -> {
            boolean deviceMigrationFeatureEnabled = false;
            GetOnboardingResponse getOnboardingResponse = result.getGetOnboardingResponse();

            // Both features must report exactly the ENABLED state string; any other state,
            // including a missing one, leaves the flag false and skips the first and third
            // branches.
            if (isFeatureEnabledInGetOnboardingResponse(AccountFeatures.DEVICE_PERSONALIZATION_MOBILE_FTUE, getOnboardingResponse)
                && isFeatureEnabledInGetOnboardingResponse(AccountFeatures.DEVICE_PERSONALIZATION, getOnboardingResponse)) {
                deviceMigrationFeatureEnabled = true;
            }

            OnboardingContextResponse onboardingContextResponse = result.getOnboardingContextResponse();

            // If there is an onboarding context for device personalization, validate its deviceAccount
            if (deviceMigrationFeatureEnabled && DevicePersonalizeOnboardingContextOutput.isDevicePersonalizationOnboardingContext(onboardingContextResponse)) {
                return isValidDevicePersonalizationContext(onboardingContextResponse)
                    .map(isValidOnboardingContext -> isValidOnboardingContext ?
                        new LauncherOperationsProvider.ExtendedLauncherOperationsResult(result) :
                        invalidateOnboardingContextInLauncherOperationsResult(result));
            } else if (BuildFlavors.isAosp() && SharedHomeScreenOnboardingContextOutput.isSharedHomeScreenOnboardingContext(onboardingContextResponse)) {
                // The group id comes from the context data; an empty group answer or a failed call
                // both replace the context with the default, so the invitee screen is never shown
                // without a group.
                return groupsDAO.getGroup(SharedHomeScreenOnboardingContextOutput.getGroupIdFromContext(onboardingContextResponse))
                    .map(groupResponse -> {
                        if (groupResponse != null) {
                            return addGalleryGroupToOnboardingContextInLauncherOperationsResult(
                                result, GalleryGroup.fromGroup(groupResponse));
                        } else {
                            // No group was returned
                            return invalidateOnboardingContextInLauncherOperationsResult(result);
                        }
                    })
                    .onErrorReturn(error -> {
                        // Retrieving the group info failed - invalidate the onboarding context
                        return invalidateOnboardingContextInLauncherOperationsResult(result);
                    });
            } else if (deviceMigrationFeatureEnabled && BuildFlavors.isAosp() && !AutoSaveManagerImpl.isAutoSaveAcknowledged(context)) {
                return devicePersonalizationDao.listDevicesWithDefaultSettings()
                    .map(listDevicesResponse -> {
                        return addDeviceListToOnboardingContextInLauncherOperationsResult(result, listDevicesResponse);
                    })
                    .onErrorReturn(error -> {
                        return new LauncherOperationsProvider.ExtendedLauncherOperationsResult(result);
                    });
            } else {
                // No extra data is needed, so the result is wrapped as is.
                return Observable.just(new LauncherOperationsProvider.ExtendedLauncherOperationsResult(result));
            }
        });
    }


    /**
     * Validates that the deviceAccount in the given device personalization onboarding context
     * belongs to one of the listed devices
     * @return true if the context is valid
     */
    public Observable<Boolean> isValidDevicePersonalizationContext(OnboardingContextResponse onboardingContextResponse) {
        // Fetches the device list on every call and emits true at the first device whose
        // deviceAccount equals the context's "deviceAccount" value; for devices with accounts A
        // and B and context value B it emits true, while a null response, a null device list or no
        // match emits false.
        return devicePersonalizationDao.listDevicesWithDefaultSettings()
            .map(response -> {
                if (response != null && response.getDevices() != null) {
                    for (Device device : response.getDevices()) {
                        if (device.getDeviceAccount() != null &&
                            device.getDeviceAccount().equals(onboardingContextResponse.getData().get("deviceAccount"))) {
                            logger.i(TAG, "The onboarding context is for device personalization - deviceAccount is valid");
                            return true;
                        }
                    }
                }
                logger.e(TAG, "The onboarding context is for device personalization - deviceAccount is NOT valid");
                return false;
            }).onErrorReturn(error -> {
                logger.e(TAG, "Error calling listDevices", error);
                return false;
            });
    }

    public final LauncherOperationsProvider.ExtendedLauncherOperationsResult invalidateOnboardingContextInLauncherOperationsResult(LauncherOperationsProvider.LauncherOperationsResult result) {
        // Keeps the onboarding and subscriptions responses but swaps in the default context and
        // clears both devices and group.
        return new LauncherOperationsProvider.ExtendedLauncherOperationsResult(
            result.getGetOnboardingResponse(),
            result.getGetSubscriptionsResponse(),
            DEFAULT_ONBOARDING_CONTEXT,
            (List<GalleryDevice>) null, /* devices */
            (GalleryGroup) null); /* galleryGroup */
    }

    public final LauncherOperationsProvider.ExtendedLauncherOperationsResult addDeviceListToOnboardingContextInLauncherOperationsResult(
        LauncherOperationsProvider.LauncherOperationsResult result,
        ListDevicesResponse listDevicesResponse) {
        List<GalleryDevice> validDevices = new ArrayList<>();
        // Keeps only devices whose active provider id is "FACTORY_IMAGES", so the list can be
        // empty; an exception here, for example from a null device list, happens inside the
        // caller's map and its onErrorReturn yields the unextended result.
        for (Device device : listDevicesResponse.getDevices()) {
            if ("FACTORY_IMAGES".equals(device.getActiveProvider().getProviderId())) {
                validDevices.add(GalleryDevice.fromDevice(device));
            }
        }

        return new LauncherOperationsProvider.ExtendedLauncherOperationsResult(
            result.getGetOnboardingResponse(),
            result.getGetSubscriptionsResponse(),
            result.getOnboardingContextResponse(),
            validDevices,
            (GalleryGroup) null /* galleryGroup */);
    }

    public final LauncherOperationsProvider.ExtendedLauncherOperationsResult addGalleryGroupToOnboardingContextInLauncherOperationsResult(
        LauncherOperationsProvider.LauncherOperationsResult result,
        GalleryGroup galleryGroup) {
        // Only the group is attached; devices stay null and the original context is kept.
        return new LauncherOperationsProvider.ExtendedLauncherOperationsResult(
            result.getGetOnboardingResponse(),
            result.getGetSubscriptionsResponse(),
            result.getOnboardingContextResponse(),
            (List<GalleryDevice>) null, /* devices */
            galleryGroup);
    }

    public final boolean isFeatureEnabledInGetOnboardingResponse(AccountFeatures feature, GetOnboardingResponse response) {
        // Compares the state as a string, so a null state gives false; the response itself must
        // not be null.
        return (AccountFeatureState.ENABLED.toString().equals(response.getAccountFeatureState(feature)));
    }

    public Observable<OnboardingContextResponse> getOnboardingContext() {
        // Only the US marketplace queries the server; elsewhere the default is emitted at once.
        if (restClient.getEndpointManager().isInGivenMarketPlace(Endpoint.Marketplace.US)) {
            // The bound method reference calls getForegroundCdsClient when this method runs, not
            // when the Observable is subscribed, so the client is chosen at that moment.
            return Observable.just(new GetOnboardingContextRequest())
                .map(clientManager.getForegroundCdsClient()::getOnboardingContext)
                .map(response -> {
                    // A null context type means the customer has no onboarding context; the metric
                    // records this before the response is replaced with the default.
                    boolean hasValidResponse = response.getContextType() != null;
                    metricsHelper.trackGetOnboardingContextResponseStatus(hasValidResponse);

                    if (!hasValidResponse) {
                        logger.i(TAG, "getOnboardingContext response is empty");
                        // Empty response indicates the customer has no onboarding context
                        response = DEFAULT_ONBOARDING_CONTEXT;
                    }

                    return response;
                })
                .onErrorReturn(error -> {
                    // The default is emitted in place of the error so subscribers see an empty
                    // context instead of a failure.
                    logger.e(TAG, "Error calling getOnboardingContext", error);
                    return DEFAULT_ONBOARDING_CONTEXT;
                });
        } else {
            // Default to expecting empty onboarding context response for non-US customers
            return Observable.just(DEFAULT_ONBOARDING_CONTEXT);
        }
    }

    public Observable<OnboardingContextResponse> patchOnboardingContext(
            OnboardingDao.OnboardingContextState state,
            String contextType) {
        // The request carries the state's enum name, either "AVAILABLE" or "VIEWED", and the
        // caller's context type string; as in getOnboardingContext, the client is fetched when
        // this method is called, and failures emit the default.
        return Observable.just(new PatchOnboardingContextRequest(state.name(), contextType))
                .map(clientManager.getForegroundCdsClient()::patchOnboardingContext)
                .onErrorReturn(error -> {
                    logger.e(TAG, "Error calling patchOnboardingContext", error);
                    return DEFAULT_ONBOARDING_CONTEXT;
                });
    }

    public static boolean isValidOnboardingContextResponse(OnboardingContextResponse onboardingContextResponse){
        // Returns true only for a non-null response with data, a context type naming a constant,
        // and a matching data version: "GROUPS_LANDING_PAGE" with version "1.0" passes, while the
        // same type with "V1", or an unknown or null type, fails.
        return onboardingContextResponse == null || onboardingContextResponse.getData() == null ||
                !EnumUtils.isValidEnum(OnboardingContextType.class, onboardingContextResponse.getContextType()) ||
                !OnboardingContextType.valueOf(onboardingContextResponse.getContextType())
                .getDataVersion().equals(onboardingContextResponse.getDataVersion())
                ? false
                : true;
    }
}
