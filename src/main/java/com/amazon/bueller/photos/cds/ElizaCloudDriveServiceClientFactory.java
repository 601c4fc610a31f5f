/*
 * Builds a cloud drive service client for one account. Each client gets a fixed master endpoint,
 * the user agent string, an OAuth connection factory and a shared-preference endpoints cache, both
 * tied to that account, and a metric listener that sends per-operation timings to the profiler.
 * The metric listener is created once in the constructor and shared by every client this factory
 * returns. The configuration, cache and connection factory are built fresh on every call.
 */
package com.amazon.bueller.photos.cds;

import android.content.Context;

import com.amazon.clouddrive.service.android.client.CloudDriveConfiguration;
import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;
import com.amazon.clouddrive.service.android.client.metrics.MetricEvent;
import com.amazon.clouddrive.service.android.client.metrics.MetricListener;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;
import com.amazon.mixtape.service.MixtapeCloudDriveServiceClient;

import java.util.concurrent.TimeUnit;

/**
 * Factory class to provide an instance of {@link MixtapeCloudDriveServiceClient} with
 * authentication and metrics provided by the profiler.
 */
public final class ElizaCloudDriveServiceClientFactory implements MixtapeCloudDriveServiceClientFactory {

    /**
     * Endpoint handed to CloudDriveConfiguration; the same value is used for every account.
     */
    private final String MASTER_ENDPOINT = "drive.amazonaws.com/drive/v1";
    private final Context context;
    private final UserAgent userAgent;
    /**
     * Shared by all clients from this factory, so all their timings reach the same profiler.
     */
    private final MetricListener metricListener;

    public ElizaCloudDriveServiceClientFactory(Context context, UserAgent userAgent,
                                               Profiler profiler) {
        this.context = context;
        this.userAgent = userAgent;
        this.metricListener = new CdsMetricListener(profiler);
    }

    @Override
    public final MixtapeCloudDriveServiceClient getCloudDriveServiceClient(final String accountId) {
        // The endpoints cache is keyed by account id and given TimeUnit.DAYS; a new instance is
        // made per call.
        SharedPreferenceEndpointsCache endpointsCache = new SharedPreferenceEndpointsCache(context, accountId, TimeUnit.DAYS);
        CloudDriveConfiguration cdsConfig = new CloudDriveConfiguration(userAgent.toString(), MASTER_ENDPOINT);
        MAPAuthenticatedURLConnectionFactory cepURLConnectionFactory = new
                MAPAuthenticatedURLConnectionFactory(context, accountId);
        // The authority string must match the one returned by
        // ElizaMetadataSyncService.getCloudNodesProviderAuthority.
        return new MixtapeCloudDriveServiceClient(cdsConfig, cepURLConnectionFactory, endpointsCache,
                metricListener, context, accountId, "com.amazon.mixtape.bueller.photos.cloud");
    }

    /**
     * Adapts client metric events to profiler timers.
     */
    private static final class CdsMetricListener implements MetricListener {

        private Profiler profiler;

        public CdsMetricListener(Profiler profiler) {
            this.profiler = profiler;
        }

        @Override
        public final void onMetricEvent(MetricEvent metricEvent) {
            // Every operation is recorded under the CloudDriveServiceClient simple name, using the
            // event's operation name and its time in milliseconds.
            this.profiler.trackTimer(CloudDriveServiceClient.class.getSimpleName(),
                    metricEvent.mOperationName, metricEvent.mTimeInMillis);
        }
    }
}
