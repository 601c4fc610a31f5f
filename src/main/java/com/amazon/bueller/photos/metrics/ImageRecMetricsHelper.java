/*
 * Reports what the People screen shows when it opens, choosing one of two flows by whether
 * imageRecFeaturesManager reports the biometrics P3 flag. Each flow logs a "shown" event, and if
 * the feature is on, logs an enabled event and stops. Otherwise it asks the cloud drive client,
 * asynchronously, whether the account holds any available image. From the answer it logs an
 * empty-account or filter-section customer metric. It then logs the disabled state, plus a
 * mismatch event when the empty-view title resource differs from the one that state expects. The
 * older flow writes to the "FaceClustering" profiler, the newer to "ImageRec".
 */
package com.amazon.bueller.photos.metrics;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;
import com.amazon.clouddrive.handlers.AsyncHandler;
import com.amazon.clouddrive.model.ListNodesRequest;
import com.amazon.clouddrive.model.ListNodesResponse;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.MinervaComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.customer.CustomerMetricEvent;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureDisabledReason;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewState;
import com.amazon.gallery.framework.ui.view.PeopleEmptyViewConfiguration;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeatureState;
import com.amazon.gallery.thor.app.authentication.imagerec.ImageRecFeaturesManager;
import com.amazon.gallery.thor.metrics.MetricsHelper;

public class ImageRecMetricsHelper {
    public final AccountStateManager accountStateManager;
    public final ComponentProfiler componentProfiler;
    public final Logger logger;
    public final ComponentProfiler componentProfilerForImageRec;
    public final ImageRecFeaturesManager imageRecFeaturesManager;

    public ImageRecMetricsHelper(final AccountStateManager accountStateManager, final Profiler profiler,
                                 final Metrics metrics, final Logger logger, final ImageRecFeaturesManager imageRecFeaturesManager) {
        // Both profilers share the same profiler, metrics and logger and differ only in component
        // name, which keeps the face-clustering and People-flag flows in separate metric streams.
        this.componentProfiler = new MinervaComponentProfiler(profiler, "FaceClustering", metrics, logger);
        this.componentProfilerForImageRec = new MinervaComponentProfiler(profiler, "ImageRec", metrics, logger);
        this.accountStateManager = accountStateManager;
        this.imageRecFeaturesManager = imageRecFeaturesManager;
        this.logger = logger;
    }

    /**
     * Log metrics when People Activity is shown
     */
    public void trackPeopleActivityShown(AmazonCloudDriveExtended clouddriveClient, PeopleEmptyViewConfiguration emptyViewConfiguration) {
        // Decides the flow once per call; the chosen flow then uses only its own profiler and
        // state source.
        if (imageRecFeaturesManager.isBiometricsP3Enabled()) {
            trackPeopleActivityShownByPeopleFlag(clouddriveClient, emptyViewConfiguration);
        } else {
            trackPeopleActivityShownByFaceClusteringFlag(clouddriveClient, emptyViewConfiguration);
        }
    }

    public final void trackPeopleActivityShownByFaceClusteringFlag(AmazonCloudDriveExtended clouddriveClient, PeopleEmptyViewConfiguration emptyViewConfiguration) {
        componentProfiler.trackEvent(MetricsEvent.PeopleActivityShown);

        // The feature state and title resource are read now, before the request, and captured as
        // finals, so the callback judges the state as it was when the screen was shown, not when
        // the response arrives.
        final AccountFeatureState featureState = accountStateManager.getAccountFeature(AccountFeatures.FACE_CLUSTERING);
        final int messageResource = emptyViewConfiguration.getTitleText(SearchableContentEmptyViewState.EMPTY);

        // An enabled feature needs no photo count, so this path logs two events and makes no
        // network call.
        if (featureState == AccountFeatureState.ENABLED) {
            componentProfiler.trackEvent(MetricsEvent.PeopleActivityShownClusteringEnabled);
            return;
        }

        AsyncHandler<ListNodesRequest, ListNodesResponse> handler = new AsyncHandler<ListNodesRequest, ListNodesResponse>() {
            @Override
            public void onSuccess(ListNodesRequest listNodesRequest, ListNodesResponse listNodesResponse) {
                recordBusinessMetrics(listNodesResponse, componentProfiler);

                // HIDDEN maps to the unknown-state metrics and DISABLED to the disabled-state
                // metrics. Any other state that reaches here, being neither ENABLED nor one of
                // these two, is logged as a state error.
                switch (featureState) {
                    case HIDDEN:
                        recordUnknownStateMetrics(messageResource);
                        break;
                    case DISABLED:
                        recordDisabledStateMetrics(messageResource);
                        break;
                    default:
                        componentProfiler.trackEvent(MetricsEvent.FaceClusteringStateError);
                }
            }

            @Override
            public void onError(ListNodesRequest listNodesRequest, Exception e) {
                logger.e("ImageRecMetrics", "Error fetching count of photos in user account", e);
                componentProfiler.trackEvent(MetricsEvent.FaceClusteringPhotosCountFetchError);
            }

            // A canceled fetch is only logged at debug level and sends no metric, so neither the
            // business metric nor a state metric is recorded.
            @Override
            public void onCanceled(ListNodesRequest listNodesRequest) {
                logger.d("ImageRecMetrics", "Fetching count of photos in user account canceled");
            }
        };
        clouddriveClient.listNodesAsync(createListNodesRequest(), handler);
    }

    public final void trackPeopleActivityShownByPeopleFlag(AmazonCloudDriveExtended clouddriveClient, PeopleEmptyViewConfiguration emptyViewConfiguration) {
        componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleActivityShown);
        // Unlike the face-clustering flow, only the feature state is read here. Its disabled
        // reason and the title resource are read inside the callback, when the response arrives.
        final ImageRecFeatureState imageRecFeatureState = imageRecFeaturesManager.getPeopleFeatureState();

        if (imageRecFeatureState.isEnabled()) {
            componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleActivityShownPeopleEnabled);
            return;
        }

        AsyncHandler<ListNodesRequest, ListNodesResponse> handler = new AsyncHandler<ListNodesRequest, ListNodesResponse>() {
            @Override
            public void onSuccess(ListNodesRequest listNodesRequest, ListNodesResponse listNodesResponse) {
                recordBusinessMetrics(listNodesResponse, componentProfilerForImageRec);

                AccountFeatureDisabledReason reason = imageRecFeatureState.getReason();
                int messageResource = emptyViewConfiguration.getTitleText(SearchableContentEmptyViewState.EMPTY);

                // Reasons are checked in a fixed order. A null reason or any value other than
                // these three falls to the no-reason metrics. Only the non-Prime case skips the
                // title check.
                if (reason == AccountFeatureDisabledReason.LOCATION_RESTRICTED) {
                    recordLocationRestrictedStateMetricsForPeopleFeature(messageResource);
                } else if (reason == AccountFeatureDisabledReason.SETTING_DISABLED) {
                    recordSettingDisabledStateMetricsForPeopleFeature(messageResource);
                } else if (reason == AccountFeatureDisabledReason.NON_PRIME) {
                    recordNonPrimeStateMetricsForPeopleFeature();
                } else {
                    recordUnknownStateMetricsForPeopleFeature(messageResource);
                }
            }

            @Override
            public void onError(ListNodesRequest listNodesRequest, Exception e) {
                // Same logging as the face-clustering flow, but the failure is counted under the
                // People-flag event on the ImageRec profiler.
                logger.e("ImageRecMetrics", "Error fetching count of photos in user account", e);
                componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleFeaturePhotosCountFetchError);
            }

            @Override
            public void onCanceled(ListNodesRequest listNodesRequest) {
                logger.d("ImageRecMetrics", "Fetching count of photos in user account canceled");
            }
        };
        clouddriveClient.listNodesAsync(createListNodesRequest(), handler);
    }

    /**
     * A limit of 1 is enough because callers only need to know whether at least one node matches.
     * The filter keeps nodes whose content type starts with "image" and whose status is AVAILABLE.
     * Each call builds a new request.
     */
    public final ListNodesRequest createListNodesRequest() {
        final ListNodesRequest request = new ListNodesRequest();
        request.setLimit(1);
        request.setFilters("contentProperties.contentType:image* and status:AVAILABLE");
        return request;
    }

    public final void recordBusinessMetrics(final ListNodesResponse listNodesResponse, ComponentProfiler componentProfiler) {
        // With the limit of 1, the page holds zero or one node, so an empty list means the account
        // has no available images; one match gives false.
        final boolean noPhotosContent = listNodesResponse.getData().size() == 0 ? true : false;
        logger.d("ImageRecMetrics", "No photos content in account: " + noPhotosContent);

        recordBusinessMetrics(noPhotosContent, componentProfiler);
    }

    /**
     * Both branches attach the same extra, built from the event name, "People" and "Photos"; only
     * the event differs, empty-account versus filter-section. The profiler is a parameter so each
     * flow can pass its own.
     */
    public final void recordBusinessMetrics(final boolean emptyAccount, ComponentProfiler componentProfiler) {
        if (emptyAccount) {
            final CustomerMetricEvent metricEvent = CustomerMetricEvent.CPL_EmptyAcct_UnavailMsg;
            componentProfiler.trackEvent(metricEvent,
                    MetricsHelper.createMetricsExtra(metricEvent.name(), "People", "Photos"));
        } else {
            final CustomerMetricEvent metricEvent = CustomerMetricEvent.CPL_FilterSection_UnavailMsg;
            componentProfiler.trackEvent(metricEvent,
                    MetricsHelper.createMetricsExtra(metricEvent.name(), "People", "Photos"));
        }
    }

    /**
     * Metrics helper for HIDDEN account state
     */
    public final void recordUnknownStateMetrics(final int displayedMessage) {
        // Each call logs one or two events: a mismatch event when the shown title is not the
        // expected empty-state faces string, then the unknown-state event regardless.
        if (displayedMessage != R.string.adrive_gallery_empty_state_main_text_faces) {
            componentProfiler.trackEvent(MetricsEvent.FaceClusteringUnknownMessageError);
        }
        componentProfiler.trackEvent(MetricsEvent.PeopleActivityShownClusteringUnknown);
    }

    /**
     * Metrics helper for DISABLED account state
     */
    public final void recordDisabledStateMetrics(final int displayedMessage) {
        // Same shape as the unknown case, but the expected title is the face-clustering-disabled
        // string.
        if (displayedMessage != R.string.adrive_gallery_main_text_face_clustering_disabled) {
            componentProfiler.trackEvent(MetricsEvent.FaceClusteringDisabledMessageError);
        }
        componentProfiler.trackEvent(MetricsEvent.PeopleActivityShownClusteringDisabled);
    }

    /**
     * Checks against the same face-clustering-disabled string as the DISABLED face-clustering
     * case, then always logs the location-restricted event on the ImageRec profiler.
     */
    public final void recordLocationRestrictedStateMetricsForPeopleFeature(final int displayedMessage) {
        if (displayedMessage != R.string.adrive_gallery_main_text_face_clustering_disabled) {
            componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleLocationRestrictedMessageError);
        }
        componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleActivityShownLocationRestricted);
    }

    public final void recordSettingDisabledStateMetricsForPeopleFeature(final int displayedMessage) {
        // Expects the People image-recognition setting-disabled string; a different title adds a
        // mismatch event before the setting-disabled event.
        if (displayedMessage != R.string.adrive_gallery_main_text_people_image_recognition_setting_disabled) {
            componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleSettingDisabledMessageError);
        }
        componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleActivityShownSettingDisabled);
    }

    /**
     * Logs only the state event; no title comparison is made for this reason.
     */
    public final void recordNonPrimeStateMetricsForPeopleFeature() {
        componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleActivityShownNonPrime);
    }

    /**
     * Expects the same empty-state faces string as the face-clustering unknown case.
     */
    public final void recordUnknownStateMetricsForPeopleFeature(final int displayedMessage) {
        if (displayedMessage != R.string.adrive_gallery_empty_state_main_text_faces) {
            componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleFeatureNoReasonMessageError);
        }
        componentProfilerForImageRec.trackEvent(MetricsEvent.PeopleActivityShownNoReason);
    }

    /**
     * PeopleActivityShown is logged by both flows. The Clustering and FaceClustering constants
     * serve the older flow, and the remaining People constants serve the People-flag flow.
     */
    public enum MetricsEvent {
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
        PeopleFeaturePhotosCountFetchError
    }
}
