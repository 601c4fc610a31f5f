/*
 * Lists the metric names the gallery reports, grouped by feature, and each constant's own name
 * serves as its event name. toGalleryMetricsEvent maps a string back to a constant. So renaming or
 * removing a constant changes the reported event string and leaves the old string unresolvable.
 */
package com.amazon.gallery.foundation.metrics.minerva;

import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.MetricName;

/**
 * Enum to keep track of the metrics supported by the Gallery Framework.
 */
public enum GalleryMetrics implements MetricName {
    // App Lifecycle
    SessionStart,

    // Performance Metrics
    WarmStart,
    CoolStart,
    ColdStart,
    ColdBootCompletedWithSyncStrategy,
    ColdBootStartedWithDownloadStrategy,
    ColdBootCompletedWithDownloadStrategy,
    ColdBootFallingBackToSyncStrategy,
    ColdBootRetriedWithDownloadStrategy,
    ColdBootVelocityError,
    ColdBootDBPregenerated,
    ColdBootDBOnDemand,
    ColdBootTimeElapsedWithDownloadStrategy,
    ColdBootTimeElapsedWithSyncStrategy,
    CreateDbRequestFailed,
    CreateDbMonitoringFailed,
    DbValidationFailed,
    MixtapeUpdateFailed,
    GetCloudNodeCountFailed,
    TimeBetweenBgSyncCancelAndRestart,
    TimeBetweenMetadataSyncs,
    TimeSinceMetadataLastRetrieved,
    TimeBetweenBgSyncCancelUnexpectedlyAndRestart,

    // Single View Metrics
    SingleViewImageLoadFailure,
    SingleViewCacheMiss,
    SingleViewCacheHit,

    // Grid View Metrics
    ThumbnailImageLoadFailure,
    ThumbnailCacheMiss,
    ThumbnailCacheHit,

    // Video Metrics
    LoadFailed,
    LoadFailedWithRetry,
    StartVideo,
    ReplayVideo,
    StartPlayingVideoOnPlay,
    StartPlayingVideoOnAutoPlay,

    // Conversational Search
    ShowNoContent,
    ShowSlideshow,
    ShowAlbumsList,
    ShowContextualSlideshow,
    ShowAlbumDetails,
    ShowYourPhotos,
    ShowPlaceDetails,
    ShowFamilyPhotos,
    ShowPersonDetails,
    ShowForcedSearch,
    ShowNoAccount,
    ShowThisDaySlideShow,
    ShowThisDayPhotos,
    ShowCompoundSearch,

    // Conversational Search (Error Cases)
    ErrorInvalidIntent,
    SearchViewError,

    // Gallery control commands
    GalleryControlResume,
    GalleryControlPrevious,
    GalleryControlPause,
    GalleryControlNext,

    //BFFOperations
    BFFOperationFailure,
    BFFOperationSuccess,

    // Family
    getFamilyChanges,

    // Endpoint Performance
    EndpointsRetrievedFromCache_Success,
    /**
     * Event strings are these exact identifiers, with underscores and letter case kept.
     * getFamilyChanges above reports with a lowercase first letter, and
     * FetchEndpointsFromCloud_Success keeps its underscore.
     */
    FetchEndpointsFromCloud_Success,

    // Memory Nav
    GridViewLoadedWithNavigationTimeline,

    // Fatal errors
    FATAL,

    // People and face clustering metrics
    PeopleActivityShown,
    PeopleActivityShownClusteringEnabled,
    PeopleActivityShownClusteringDisabled,
    PeopleActivityShownClusteringUnknown,
    FaceClusteringDisabledMessageError,
    FaceClusteringUnknownMessageError,
    FaceClusteringStateError,
    FaceClusteringPhotosCountFetchError,

    PeopleActivityShownPeopleEnabled,
    PeopleActivityShownLocationRestricted,
    PeopleActivityShownSettingDisabled,
    PeopleActivityShownNonPrime,
    PeopleActivityShownNoReason,
    PeopleLocationRestrictedMessageError,
    PeopleSettingDisabledMessageError,
    PeopleFeatureNoReasonMessageError,
    PeopleFeaturePhotosCountFetchError,

    // Slideshow metrics
    SlideshowFailToStart,
    SlideshowPhotoModeDissolve,
    SlideshowPhotoModePanZoom,
    SlideshowPhotoModeMosaic,

    AplSlideshowRequestAttempted,
    AplSlideshowRequestSucceeded,
    AplSlideshowRequestFailed,
    AplSlideshowRequestFailed_AlexaDisconnected,
    AplSlideshowFallback,

    // Onboarding metrics
    OnboardingShown,
    OnboardingCompleted,
    OnboardingDismissed,
    NullOnboardingScreens,

    // This Day metrics
    ThisDayActivityOpen,
    ThisDayDashboardRowOpen,
    ThisDayVoiceOpen,

    // GroupViewer Feature Metrics
    ViewGroupPhotos,
    ListGroups,

    // Remote configuration metrics
    RemoteConfigOpenConfigurationFailed,
    RemoteConfigManagerInitFailed,
    RemoteConfigSyncAttempted,
    RemoteConfigSyncSkipped,
    RemoteConfigSyncResultModified,
    RemoteConfigSyncResultUnmodified,
    RemoteConfigSyncResultFailed,
    RemoteConfigSyncResultThrottled,
    DeviceAndCloudDisabledSettingsMismatch,
    DisabledSettingAuthorityTransitionFailure,
    DisabledSettingAuthorityTransitionStarted,
    DisabledSettingAuthorityTransitionSucceeded,
    DisabledSettingCacheFail,
    DisabledSettingCloudFetchFailure,
    DisabledSettingCloudFetchSuccess,
    DisabledSettingCloudToDeviceRollbackFailed,
    DisabledSettingCloudToDeviceRollbackRestarted,
    DisabledSettingCloudToDeviceRollbackStarted,
    DisabledSettingCloudToDeviceRollbackSuccess,
    DisabledSettingDeviceToCloudMigrationFailure,
    DisabledSettingDeviceToCloudMigrationRestarted,
    DisabledSettingDeviceToCloudMigrationStarted,
    /**
     * The semicolon closes the constant list, so new names go before it. getEventName uses name(),
     * so a constant's position has no effect on its event string.
     */
    DisabledSettingDeviceToCloudMigrationSuccess;

    @Override
    public String getEventName() {
        // Returns the declared identifier unchanged, so ColdStart reports as "ColdStart".
        return name();
    }

    /**
     * Returns null instead of throwing for any string that is not an exact constant name. This
     * includes null, for which valueOf throws a NullPointerException that the catch also handles.
     * For example, "ColdStart" resolves, while "coldstart" logs an error and yields null, so
     * callers must check the result.
     */
    public static GalleryMetrics toGalleryMetricsEvent(String event, Logger logger) {
        try {
            return GalleryMetrics.valueOf(event);
        } catch (Exception e) {
            logger.e(GalleryMetrics.class.getSimpleName(), "Error occurred converting string to GalleryMetrics", e);
            return null;
        }
    }
}
