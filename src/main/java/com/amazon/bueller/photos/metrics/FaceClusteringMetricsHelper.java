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
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.empty.SearchableContentEmptyViewState;
import com.amazon.gallery.framework.ui.view.PeopleEmptyViewConfiguration;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.metrics.MetricsHelper;

/**
 * Records which face clustering state a user saw on the People screen, and whether the empty-view
 * message matched that state.
 */
public class FaceClusteringMetricsHelper {
    /**
     * Component metric event names.
     */
    public enum MetricsEvent {
        // Counters
        PeopleActivityShown,
        PeopleActivityShownClusteringEnabled,
        PeopleActivityShownClusteringDisabled,
        PeopleActivityShownClusteringUnknown,
        FaceClusteringDisabledMessageError,
        FaceClusteringUnknownMessageError,
        FaceClusteringStateError,
        FaceClusteringPhotosCountFetchError;
    }

    public final Logger logger;
    public final AccountStateManager accountStateManager;
    public final ComponentProfiler componentProfiler;

    public FaceClusteringMetricsHelper(AccountStateManager accountStateManager, final Profiler profiler, final Metrics metrics, final Logger logger) {
        componentProfiler = new MinervaComponentProfiler(profiler, "FaceClustering", metrics, logger);
        this.accountStateManager = accountStateManager;
        this.logger = logger;
    }

    /**
     * Tracks that the People activity was shown. When face clustering is not enabled, also tracks
     * whether the account has any photos (CPL_EmptyAcct_UnavailMsg or CPL_FilterSection_UnavailMsg).
     */
    public void trackPeopleActivityShown(AmazonCloudDriveExtended clouddrive, PeopleEmptyViewConfiguration peopleEmptyViewConfiguration) {
        // Counted on every call, before the feature state is checked, so it totals the three
        // state-specific counters plus any fetch errors or cancels.
        componentProfiler.trackEvent(MetricsEvent.PeopleActivityShown);

        final AccountFeatureState featureState = accountStateManager.getAccountFeature(AccountFeatures.FACE_CLUSTERING);

        // We use the retrieved string resource Id to determine which
        // empty view state was configured for this entry point.
        final int messageResource = peopleEmptyViewConfiguration.getTitleText(SearchableContentEmptyViewState.EMPTY);

        // Track if people clustering is enabled for the account, regardless of the number of photos.
        if (featureState == AccountFeatureState.ENABLED) {
            // Enabled accounts skip the photo lookup entirely, so no business metric is recorded
            // for them.
            componentProfiler.trackEvent(MetricsEvent.PeopleActivityShownClusteringEnabled);
            return;
        }

        // If people clustering is not enabled, we need to determine whether there are photos or
        // not to record the appropriate business and technical metrics.
        final ListNodesRequest listNodesRequest = new ListNodesRequest();
        // Only emptiness matters, so a single node is enough to tell an empty account from one
        // with photos.
        listNodesRequest.setLimit(1);
        // Counts only available images; an account holding only videos or trashed items is treated
        // as having no photos.
        listNodesRequest.setFilters("contentProperties.contentType:image* and status:AVAILABLE");

        // The callbacks run after this method returns, so featureState and messageResource are
        // captured as they were at call time.
        clouddrive.listNodesAsync(listNodesRequest, new AsyncHandler<ListNodesRequest, ListNodesResponse>() {
            @Override
            public void onSuccess(ListNodesRequest listNodesRequest, ListNodesResponse listNodesResponse) {
                // An empty data list means no matching image exists, which selects the
                // empty-account business metric.
                final boolean noPhotos = listNodesResponse.getData().size() == 0;
                logger.d("FaceClusteringMetrics", "No photos content in account: " + noPhotos);
                recordBusinessMetrics(noPhotos);

                // A state other than HIDDEN or DISABLED should not reach here because ENABLED
                // returned early, so anything else is counted as a state error.
                switch(featureState) {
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
                logger.e("FaceClusteringMetrics", "Error fetching count of photos in user account", e);
                componentProfiler.trackEvent(MetricsEvent.FaceClusteringPhotosCountFetchError);
            }

            @Override
            public void onCanceled(ListNodesRequest listNodesRequest) {
                logger.d("FaceClusteringMetrics", "Fetching count of photos in user account canceled");
            }
        });

    }

    /**
     * Track BI metrics
     * @param noPhotos whether the account has content or not
     */
    public final void recordBusinessMetrics(boolean noPhotos) {
        if (noPhotos) {
            componentProfiler.trackEvent(CustomerMetricEvent.CPL_EmptyAcct_UnavailMsg, MetricsHelper.createMetricsExtra(CustomerMetricEvent.CPL_EmptyAcct_UnavailMsg.name(),
                    "People", "Photos"));
        } else {
            componentProfiler.trackEvent(CustomerMetricEvent.CPL_FilterSection_UnavailMsg, MetricsHelper.createMetricsExtra(CustomerMetricEvent.CPL_FilterSection_UnavailMsg.name(),
                    "People", "Photos"));
        }
    }

    /**
     * Tracks metrics for people clustering disabled state.
     * Checks if the expected string resource Id was passed to fetch the message text.
     */
    public final void recordDisabledStateMetrics(final int messageResourceId) {
        // Validate that we are fetching the correct string resource to set the message.
        final int expectedResourceId = R.string.adrive_gallery_main_text_face_clustering_disabled;
        if (messageResourceId != expectedResourceId) {
            componentProfiler.trackEvent(MetricsEvent.FaceClusteringDisabledMessageError);
        }

        componentProfiler.trackEvent(MetricsEvent.PeopleActivityShownClusteringDisabled);
    }

    /**
     * Tracks metrics for people clustering unknown state.
     * Checks if the expected string resource Id was passed to fetch the message text.
     */
    public final void recordUnknownStateMetrics(final int messageResourceId) {
        // Validate that we are fetching the correct string resource to set the message.
        final int expectedResourceId = R.string.adrive_gallery_empty_state_main_text_faces;
        if (messageResourceId != expectedResourceId) {
            componentProfiler.trackEvent(MetricsEvent.FaceClusteringUnknownMessageError);
        }

        componentProfiler.trackEvent(MetricsEvent.PeopleActivityShownClusteringUnknown);
    }
}
