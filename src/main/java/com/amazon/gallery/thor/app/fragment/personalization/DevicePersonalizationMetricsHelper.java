package com.amazon.gallery.thor.app.fragment.personalization;

import com.amazon.clouddrive.extended.model.Collection;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.thor.app.fragment.personalization.collections.PersonalizeDeviceFragment;
import com.amazon.gallery.thor.app.model.DeviceType;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import javax.inject.Inject;

/**
 * Metrics helper for the personalization
 */
public class DevicePersonalizationMetricsHelper extends MetricsHelper {

    /** Metrics events for the personalization feature. */
    public enum MetricsEvent {
        //CDS API failed to fetch devices list
        DevicesListErrored,
        //API returns at least one devices
        DevicesListNonEmpty,
        //API returns empty devices data
        DevicesListEmpty,
        // Events for the device detail landing page
        ViewDeviceDetail,
        /**
         * Unlike the other daily memories events, this one is never passed to a tracking method
         * here.
         */
        DailyMemoriesEnableAttempt,
        DailyMemoriesAutoSavePrompt,
        DailyMemoriesAutoSaveEnabled,
        DailyMemoriesAutoSaveDisabled,
        DailyMemoriesEnabled,
        DailyMemoriesDisabled,
        // Events for collection selection
        DeviceCollectionSelected,
        DeviceCollectionDeselected,
        DeviceCollectionsUnsavedWarn,
        DeviceCollectionsUnsavedSave,
        DeviceCollectionsUnsavedNoSave,
        DeviceCollectionsUpdate,
        // Events for collection picker
        ViewAddCollections,
        /**
         * The picker load reports one of these two events, chosen by whether the list came back
         * empty.
         */
        DeviceCollectionsNonEmpty,
        DeviceCollectionsEmpty,
        DeviceCollectionsDismiss,
        DeviceCollectionsViewMore,
        DeviceDetailOtherProvider,
        DeviceDetailOtherProviderSels,
        DeviceCollectionSelectionLimit,
        /**
         * All three modal outcomes share this single event and differ only in the tag ("Display",
         * "Dismiss" or "Affirm").
         */
        DeferredDeepLinkModal,
        CreateManualCollection,
        ManualCurationComplete,
        ManualCurationPhotosAdded,
        ManualCurationDismiss,
        FTUEBackPressed,
        PersonalizationScreenView,
        PersonalizationDismissed,
        ShouldDisplayP13NModal,
        /**
         * These lowercase, underscored constant names go out unchanged as event names through
         * name().
         */
        getOnboardingContextResponse_hasContent,
        getOnboardingContextResponse_empty,
        AddPhotosToSingleGroup;

        MetricsEvent() {
        }
    }

    /**
     * Subclasses replace this profiler in their own constructors, so events are attributed to the
     * subclass's component.
     */
    public ComponentProfiler profiler;

    /** Constructor. */
    @Inject
    public DevicePersonalizationMetricsHelper(Profiler profiler) {
        // The profiler is wrapped so that every event from this helper is attributed to this
        // class.
        this.profiler = new ComponentProfiler(profiler, DevicePersonalizationMetricsHelper.class);
    }

    // region device list page

    /**
     * Tracks the successful loading of the devices list
     * @param count
     *      The number of devices returned; counted as at least one.
     */
    public void trackDevicesListLoaded(int count){
        MetricsEvent event;
        // Zero and negative counts both count as empty.
        if (count > 0){
            event = MetricsEvent.DevicesListNonEmpty;
        }else {
            event = MetricsEvent.DevicesListEmpty;
        }
        // The count is clamped to at least 1, so an empty list still reports a value of 1 rather
        // than 0 or a negative number. For example, a count of 0 reports 1, and a count of 3
        // reports 3.
        profiler.trackEvent(event,
                MetricsHelper.createMetricsExtra(event.name(), null, MetricsHelper.getPageName()),
                Math.max(count, 1));
    }

    /**
     * Tracks the action that the CDS failed to fetch device list.
     */
    public void trackDevicesListErrored(){
        // This error event goes out with no extra data, so it carries no tag and no page name.
        profiler.trackEvent(MetricsEvent.DevicesListErrored);
    }

    // endregion

    // region device detail page

    /**
     * Tracks the action that the user views the detail page of a particular device. The tracking includes
     * the specific device name that is being selected.
     *
     * @param deviceName
     *     The name of the device whose detail page is being viewed.
     */
    public void trackViewDeviceDetail(String deviceName) {
        // The device name is sent as a coarse tag and never as itself; see
        // getEventTagFromDeviceType.
        profiler.trackEvent(MetricsEvent.ViewDeviceDetail,
                MetricsHelper.createMetricsExtra(MetricsEvent.ViewDeviceDetail.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    /**
     * Tracks the action that the user is trying to enable the daily memories toggle. Note that this does not track
     * when the user actually successfully turns on the toggle, but just that they attempted to modify the toggle
     * from the off state. The actual toggling is tracked in {@code #trackDailyMemoriesToggled}
     *
     * @param deviceName
     *     The name of the device.
     */
    public void trackAttemptEnableDailyMemories(String deviceName) {
        // This marks only the attempt to turn the toggle on. The result is tracked separately in
        // trackDailyMemoriesToggled.
        profiler.trackEvent(MetricsEvent.DailyMemoriesEnableAttempt,
                MetricsHelper.createMetricsExtra(MetricsEvent.DailyMemoriesEnableAttempt.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    /**
     * Tracks the toggling of daily memories on/off.
     *
     * @param deviceName
     *     The name of the device.
     * @param enabled
     *     The target enabled state for the daily memories toggle.
     */
    public void trackDailyMemoriesToggled(String deviceName, boolean enabled) {
        MetricsEvent event;
        if (enabled) {
            event = MetricsEvent.DailyMemoriesEnabled;
        } else {
            event = MetricsEvent.DailyMemoriesDisabled;
        }

        profiler.trackEvent(event,
                MetricsHelper.createMetricsExtra(event.name(), getEventTagFromDeviceType(deviceName),
                        MetricsHelper.getPageName()));
    }

    /**
     * Track the selection/deselection of a collection on the device detail page.
     *
     * @param collectionType
     *     The type of the newly selected/deselected collection.
     * @param selected
     *     Whether the new state of the collection is selected.
     */
    public void trackDeviceCollectionSelectionChanged(Collection.CollectionType collectionType, boolean selected) {
        MetricsEvent event;
        if (selected) {
            event = MetricsEvent.DeviceCollectionSelected;
        } else {
            event = MetricsEvent.DeviceCollectionDeselected;
        }

        profiler.trackEvent(event,
                MetricsHelper.createMetricsExtra(event.name(), getEventTagFromCollectionType(collectionType),
                        MetricsHelper.getPageName()));
    }

    /**
     * Track the presentation of the warning to the user about leaving the screen with unsaved changes.
     *
     * @param action
     *     The leave action that would have occurred if the user hadn't been warned and postponed.
     */
    public void trackDeviceCollectionUnsavedWarning(PersonalizeDeviceFragment.LeaveAction action) {
        MetricsEvent event = MetricsEvent.DeviceCollectionsUnsavedWarn;
        // The tag records only "AddMore" or "Dismiss" and does not identify the exact leave
        // action.
        profiler.trackEvent(event, MetricsHelper.createMetricsExtra(event.name(), getEventTagFromLeaveAction(action),
                MetricsHelper.getPageName()));
    }

    /**
     * Track the response to the warning about leaving the screen with unsaved changes.
     *
     * @param action
     *     The leave action that would have occurred if the user hadn't been warned and postponed.
     * @param saveChanges
     *     Whether the response implies that the changes should be saved.
     */
    public void trackDeviceCollectionUnsavedAction(PersonalizeDeviceFragment.LeaveAction action, boolean saveChanges) {
        MetricsEvent event;
        if (saveChanges) {
            event = MetricsEvent.DeviceCollectionsUnsavedSave;
        } else {
            event = MetricsEvent.DeviceCollectionsUnsavedNoSave;
        }

        profiler.trackEvent(event, MetricsHelper.createMetricsExtra(event.name(), getEventTagFromLeaveAction(action),
                MetricsHelper.getPageName()));
    }

    /**
     * Track the successful update of a set of collections for a device.
     * @param deviceName
     *      The name of the device whose collections have been updated.
     * @param numCollections
     *      The number of collections now associated with the device.
     */
    public void trackDeviceCollectionsUpdated(String deviceName, int numCollections) {
        // The collection count is sent as the event value with no clamping, so zero is reported as
        // 0.
        profiler.trackEvent(MetricsEvent.DeviceCollectionsUpdate, MetricsHelper.createMetricsExtra(
                MetricsEvent.DeviceCollectionsUpdate.name(), getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()),
                numCollections);
    }

    /**
     * Track when the user taps to view additional collections rather than the collections associated with a single
     * device. The specific screen where the action starts does not matter. The event tag will show the type of the
     * collection that will filtered for if one was chosen. All aspects of the feature other than the tagging of the
     * type are identical.
     * @param collectionType
     *      The particular collection we are viewing more for (if a single collection was chosen), or null if trying to
     *      view more of all (either faces or events).
     */
    public void trackViewMoreCollections(Collection.CollectionType collectionType) {
        // A null collection type gives a null tag, which marks a view-more of all collections.
        profiler.trackEvent(MetricsEvent.DeviceCollectionsViewMore,
                MetricsHelper.createMetricsExtra(MetricsEvent.DeviceCollectionsViewMore.name(),
                        getEventTagFromCollectionType(collectionType), MetricsHelper.getPageName()));
    }

    /**
     * Track when the user is prompted with the pop up to request auto saving to edit their daily memories device.
     * @param deviceName
     *      The name of the device that will show up on the pop up.
     */
    public void trackDailyMemoriesAutoSavePrompt(String deviceName) {
        profiler.trackEvent(MetricsEvent.DailyMemoriesAutoSavePrompt, MetricsHelper.createMetricsExtra(
                MetricsEvent.DailyMemoriesAutoSavePrompt.name(), getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    /**
     * Track when the user toggle on/off auto saving to edit their daily memories device.
     * @param deviceName
     *      The name of the device that will show up on the pop up.
     * @param enabled
     *      Whether the auto save setting was turned on/off
     */
    public void trackDailyMemoriesAutoSaveToggled(String deviceName, boolean enabled) {
        MetricsEvent event;
        if (enabled) {
            event = MetricsEvent.DailyMemoriesAutoSaveEnabled;
        } else {
            event = MetricsEvent.DailyMemoriesAutoSaveDisabled;
        }

        profiler.trackEvent(event, MetricsHelper.createMetricsExtra(
                event.name(), getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    /**
     * Track when the device detail page shows a device whose active provider is not Amazon.
     * @param deviceName
     *      The name of the device.
     */
    public void trackNonAmazonActiveProvider(String deviceName) {
        // The page here is always DeviceDetail rather than the current page name, so it stays
        // correct even if the event fires before the page name is set.
        profiler.trackEvent(MetricsEvent.DeviceDetailOtherProvider,
                MetricsHelper.createMetricsExtra(MetricsEvent.DeviceDetailOtherProvider.name(),
                        getEventTagFromDeviceType(deviceName), MetricPage.DeviceDetail.name()));
    }

    /**
     * Track when a device whose active provider is not Amazon still has Amazon collections selected.
     * @param deviceName
     *      The name of the device.
     */
    public void trackNonAmazonActiveProviderWithAmazonCollections(String deviceName) {
        profiler.trackEvent(MetricsEvent.DeviceDetailOtherProviderSels,
                MetricsHelper.createMetricsExtra(MetricsEvent.DeviceDetailOtherProviderSels.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    // endregion

    // region collection picker page

    /**
     * Track when the collection picker is first presented to the user. Any filtering of the list of collections
     * should happen before this event.
     *
     * @param deviceName
     *     The name of the device that will ultimately be selected.
     */
    public void trackViewAddCollections(String deviceName) {
        profiler.trackEvent(MetricsEvent.ViewAddCollections,
                MetricsHelper.createMetricsExtra(MetricsEvent.ViewAddCollections.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    /**
     * Track when the collection picker is successfully loaded.
     *
     * @param isEmpty
     *     True if there were no available collections to choose
     */
    public void trackCollectionsListLoaded(boolean isEmpty) {
        // The picker load reports one of two events, chosen by whether the collections list was
        // empty.
        MetricsEvent event = isEmpty
            ? MetricsEvent.DeviceCollectionsEmpty
            : MetricsEvent.DeviceCollectionsNonEmpty;

        profiler.trackEvent(event, MetricsHelper.createMetricsExtra(event.name(), null, MetricsHelper.getPageName()));
    }

    /**
     * Track when the collection picker is dismissed and no collection is added.
     */
    public void trackDismissPicker() {
        profiler.trackEvent(MetricsEvent.DeviceCollectionsDismiss, MetricsHelper.createMetricsExtra(
                MetricsEvent.DeviceCollectionsDismiss.name(), null, MetricsHelper.getPageName()));
    }

    /**
     * Track when user is not able to select a secondary collection because of the current Primary collection selected
     * @param deviceName Name of the device, needed as tag
     */
    public void trackDeviceCollectionSelectionLimit(String deviceName) {
        profiler.trackEvent(MetricsEvent.DeviceCollectionSelectionLimit,
                MetricsHelper.createMetricsExtra(MetricsEvent.DeviceCollectionSelectionLimit.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    // endregion

    public void trackShouldDisplayP13NModal(String pageName) {
        // The page name comes from the caller, not from the current page, and no tag is sent.
        profiler.trackEvent(MetricsEvent.ShouldDisplayP13NModal,
                MetricsHelper.createMetricsExtra(MetricsEvent.ShouldDisplayP13NModal.name(),
                null, pageName));
    }

    /**
     * Reports whether the onboarding context response had content. The extra carries neither a tag
     * nor a page name.
     */
    public void trackGetOnboardingContextResponseStatus(boolean hasValue){
        MetricsEvent event;
        if(hasValue){
            event = MetricsEvent.getOnboardingContextResponse_hasContent;
        }else{
            event = MetricsEvent.getOnboardingContextResponse_empty;
        }
        // Both the tag and the page name are null here, unlike the other events, which fall back
        // to the current page.
        profiler.trackEvent(event, MetricsHelper.createMetricsExtra(event.name(), null, null));
    }

    // region shared methods

    /**
     * Track the display of the dps deferred deep link modal.
     */
    public void trackDpsDeferredDeeplinkModalDisplayed() {
        // The page for this event is always DeviceSetup, whatever page is current.
        profiler.trackEvent(MetricsEvent.DeferredDeepLinkModal,
                MetricsHelper.createMetricsExtra(MetricsEvent.DeferredDeepLinkModal.name(), "Display",
                        MetricPage.DeviceSetup.name()));
    }

    /**
     * Track the dismissal of the dps deferred deep link modal.
     */
    public void trackDpsDeferredDeeplinkModalDismissed() {
        profiler.trackEvent(MetricsEvent.DeferredDeepLinkModal,
                MetricsHelper.createMetricsExtra(MetricsEvent.DeferredDeepLinkModal.name(), "Dismiss",
                        MetricPage.DeviceSetup.name()));
    }

    /**
     * Track the continue pressed of the dps deferred deep link modal.
     */
    public void trackDpsDeferredDeeplinkModalContinue() {
        profiler.trackEvent(MetricsEvent.DeferredDeepLinkModal,
                MetricsHelper.createMetricsExtra(MetricsEvent.DeferredDeepLinkModal.name(), "Affirm",
                        MetricPage.DeviceSetup.name()));
    }

    /**
     * Tracks when the daily memories did not have a photo count to show and was directed to photos group overview
     * page.
     * @param deviceName
     *      Name of the device
     */
    public void trackCreateManualCollection(String deviceName) {
        profiler.trackEvent(MetricsEvent.CreateManualCollection,
                MetricsHelper.createMetricsExtra(MetricsEvent.CreateManualCollection.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    /**
     * Tracks when the user completed the manual curation, indicating the daily memories device collection is created.
     * @param deviceName Name of the device
     */
    public void trackManualCurationComplete(String deviceName) {
        profiler.trackEvent(MetricsEvent.ManualCurationComplete,
                MetricsHelper.createMetricsExtra(MetricsEvent.ManualCurationComplete.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    /**
     * Tracks when the user added photos in the manual curation flow from directing to photos group overview page.
     * @param deviceName Name of the device
     * @param numPhotos Number of photos added
     * @param pageName pageName where adding is initiated from; the current page name is used when null.
     */
    public void trackManualCurationPhotosAdded(String deviceName, int numPhotos, String pageName) {
        // When pageName is null, the current page name is used in its place. numPhotos is sent as
        // the event value.
        profiler.trackEvent(MetricsEvent.ManualCurationPhotosAdded,
                MetricsHelper.createMetricsExtra(MetricsEvent.ManualCurationPhotosAdded.name(),
                        getEventTagFromDeviceType(deviceName), pageName != null ? pageName : MetricsHelper.getPageName()),
                numPhotos);
    }

    /**
     * Tracks when the user added photos from the group overview page and
     * the daily memory overview page. This will be used to track adding to
     * a single group (single group, single collection).
     *
     * @param deviceName
     *     The name of the device the photos will ultimately be added to
     * @param numPhotos
     *     The number of photos being added
     * @param pageName
     *     The page the action occurred on
     */
    public void trackPhotosAddedToGroup(
            String deviceName,
            int numPhotos,
            String pageName) {
        // The page falls back in the same way as in trackManualCurationPhotosAdded.
        profiler.trackEvent(MetricsEvent.AddPhotosToSingleGroup,
                MetricsHelper.createMetricsExtra(MetricsEvent.AddPhotosToSingleGroup.name(),
                        getEventTagFromDeviceType(deviceName), pageName != null ? pageName : MetricsHelper.getPageName()),
                numPhotos);
    }

    /**
     * Tracks when the user dismisses the manual curation flow.
     * @param deviceName Name of the device
     */
    public void trackManualCurationDismiss(String deviceName) {
        profiler.trackEvent(MetricsEvent.ManualCurationDismiss,
                MetricsHelper.createMetricsExtra(MetricsEvent.ManualCurationDismiss.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    /**
     * Tracks when the user presses the back pressed
     * @param deviceName Name of the device
     */
    public void trackFTUEBackPressed(String deviceName) {
        profiler.trackEvent(MetricsEvent.FTUEBackPressed,
                MetricsHelper.createMetricsExtra(MetricsEvent.FTUEBackPressed.name(),
                        getEventTagFromDeviceType(deviceName), MetricsHelper.getPageName()));
    }

    /**
     * Tracks when the personalization modal has been successfully shown.
     *
     * @param deviceType The type of the device.
     * @param pageName The page the modal was shown on.
     */
    public void trackPersonalizationScreenView(String deviceType, String pageName) {
        profiler.trackEvent(MetricsEvent.PersonalizationScreenView,
                MetricsHelper.createMetricsExtra(MetricsEvent.PersonalizationScreenView.name(),
                        getEventTagFromDeviceType(deviceType), pageName));
    }

    /**
     * Tracks when the personalization modal is dismissed.
     *
     * @param deviceType The type of the device.
     */
    public void trackPersonalizationDismissed(String deviceType) {
        profiler.trackEvent(MetricsEvent.PersonalizationDismissed,
                MetricsHelper.createMetricsExtra(MetricsEvent.PersonalizationDismissed.name(),
                        getEventTagFromDeviceType(deviceType), MetricsHelper.getPageName()));
    }

    /**
     * Get the event tag associated with this device
     *
     * @param deviceType
     *     The name of the device, in all uppercase underscore-delimited.
     */
    public static String getEventTagFromDeviceType(String deviceType) {
        // A null device gives a null tag, so the event is sent untagged.
        if (deviceType == null) {
            return null;
        }

        // Only an exact match with the FIRE_TV constant name gets the Fire TV tag. Every other
        // non-null value, including a lowercase "fire_tv", is tagged as multimodal.
        return DeviceType.FIRE_TV.name().equals(deviceType)
                ? "firetv_device_context_ftue"
                : "multimodal_device_context_ftue";
    }

    /**
     * Returns the enum constant name as the tag, or null when there is no type.
     */
    public final String getEventTagFromCollectionType(Collection.CollectionType collectionType) {
        if (collectionType == null) {
            return null;
        }
        return collectionType.name();
    }

    /**
     * A null action maps to a null tag, SELECT_MORE_COLLECTIONS maps to "AddMore", and any other
     * action maps to "Dismiss".
     */
    public final String getEventTagFromLeaveAction(PersonalizeDeviceFragment.LeaveAction action) {
        if (action == null) {
            return null;
        }
        // Any LeaveAction added later will fall into "Dismiss" unless this line is changed.
        return action == PersonalizeDeviceFragment.LeaveAction.SELECT_MORE_COLLECTIONS ? "AddMore" : "Dismiss";
    }

    // endregion
}
