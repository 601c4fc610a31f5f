/*
 * Builds a new metadata service client on each call for the given account id. Each client gets a
 * MAP-signed connection factory for that account wrapped in logging, and an endpoints cache
 * adapted to the client library's own cache interface. All of them share the one metric listener
 * made in the constructor. ServiceEndpointsCache converts between the app's Endpoints type and the
 * library's Endpoints type in both directions. CdsMetricListener sends every timing event to two
 * sinks. No client is kept here, so a caller that wants to reuse one must hold the returned
 * instance itself.
 */
package com.amazon.gallery.thor.cds;

import android.content.Context;

import com.amazon.bueller.photos.cds.MAPAuthenticatedURLConnectionFactory;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.clouddrive.android.core.interfaces.Metrics;
import com.amazon.clouddrive.configuration.Endpoints;
import com.amazon.clouddrive.configuration.EndpointsCache;
import com.amazon.clouddrive.service.android.client.CloudDriveConfiguration;
import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;
import com.amazon.clouddrive.service.android.client.metrics.MetricEvent;
import com.amazon.clouddrive.service.android.client.metrics.MetricListener;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.framework.network.cds.CloudDriveServiceClientFactory;
import com.amazon.gallery.framework.network.http.rest.http.UserAgent;

import java.util.concurrent.TimeUnit;

/**
 * Builds the metadata service client of one account: signed in through MAP, its endpoints cached
 * per account for a week (fixed on development builds), its connections logged while HTTP debug
 * logging is on, and the time of each operation sent to the profiler and to Minerva.
 */
public class ThorCloudDriveServiceClientFactory implements CloudDriveServiceClientFactory {
    /**
     * Log tag, set to the fully qualified class name rather than the simple name.
     */
    public static final String TAG = ThorCloudDriveServiceClientFactory.class.getName();
    /**
     * Master endpoint handed to CloudDriveConfiguration; the "clouddrive.master.endpoint" system
     * property overrides it.
     */
    public static final String MASTER_ENDPOINT = "drive.amazonaws.com/drive/v1";

    public final Context context;
    public final UserAgent userAgent;
    /**
     * In the shown code, used only for the debug line written when a client is created.
     */
    public final Logger logger;
    /**
     * Shared by all clients from this factory.
     */
    public final MetricListener metricListener;

    /**
     * The profiler and Minerva metrics are not stored as fields; they can be reached only through
     * the listener built below.
     */
    public ThorCloudDriveServiceClientFactory(final Context context, final UserAgent userAgent, final Profiler profiler,
                                              final Metrics minervaMetrics, final Logger logger) {
        this.context = context;
        this.userAgent = userAgent;
        this.logger = logger;
        // Built once here, so every client this factory returns reports its timings to the same
        // profiler and Minerva instances.
        this.metricListener = new CdsMetricListener(profiler, minervaMetrics);
    }

    @Override
    public CloudDriveServiceClient getCloudDriveServiceClient(final String userId) {
        // A new configuration is made on every call, with the user agent turned into a string at
        // this moment; a client made earlier keeps the string it was built with.
        final CloudDriveConfiguration configuration = new CloudDriveConfiguration(userAgent.toString(), MASTER_ENDPOINT);
        // MAP signs the requests as userId, and the logging wrapper sits outside the signing
        // factory, so it sees each connection that factory produces.
        final LoggingConnectionFactory connectionFactory =
                new LoggingConnectionFactory(new MAPAuthenticatedURLConnectionFactory(context, userId));
        logger.d(TAG, "Creating cloud drive service client");
        // The build flavor is checked on every call. The development cache is built from the
        // context alone, without userId, while other builds key the preferences-backed cache by
        // userId with a 7-day lifetime.
        final EndpointsCache endpointsCache = BuildFlavors.isDevo()
                ? new DevoEndpointsCache(context)
                : new SharedPreferenceEndpointsCache(context, userId, 7L, TimeUnit.DAYS);
        // The app cache is wrapped so it satisfies the library's cache interface; metricListener
        // is the only object shared with other clients.
        return new CloudDriveServiceClient(configuration, connectionFactory, new ServiceEndpointsCache(endpointsCache),
                metricListener);
    }

    /**
     * The client's view of the account's endpoints cache; expired endpoints count as not cached.
     */
    public static final class ServiceEndpointsCache implements com.amazon.clouddrive.service.android.client.EndpointsCache {
        private final EndpointsCache endpointsCache;

        public ServiceEndpointsCache(final EndpointsCache endpointsCache) {
            this.endpointsCache = endpointsCache;
        }

        @Override
        public void cacheEndpoints(final com.amazon.clouddrive.service.android.client.Endpoints endpoints) {
            // Converts the library's Endpoints into the app's type, copying only the metadata and
            // content endpoints and passing null as the third value.
            endpointsCache.cacheEndpoints(new Endpoints(endpoints.getMetaDataEndpoint(), endpoints.getContentEndpoint(), null));
        }

        @Override
        public boolean areEndpointsCached() {
            // Both checks must pass: an empty cache counts as not cached, and so does an entry
            // that is present but expired.
            return endpointsCache.getEndpoints() != null && !endpointsCache.cacheHasExpired();
        }

        @Override
        public com.amazon.clouddrive.service.android.client.Endpoints getEndpoints() {
            // Unlike areEndpointsCached, this method does not check expiry: an expired entry is
            // still converted and returned, and only a missing entry gives null.
            final Endpoints endpoints = endpointsCache.getEndpoints();
            return endpoints == null ? null
                    : new com.amazon.clouddrive.service.android.client.Endpoints(endpoints.getMetaDataEndpoint(),
                            endpoints.getContentEndpoint());
        }
    }

    /**
     * Records each operation's time under the client's name.
     */
    public static final class CdsMetricListener implements MetricListener {
        private final Profiler profiler;
        private final Metrics minervaMetrics;

        public CdsMetricListener(final Profiler profiler, final Metrics minervaMetrics) {
            this.profiler = profiler;
            this.minervaMetrics = minervaMetrics;
        }

        @Override
        public void onMetricEvent(final MetricEvent metricEvent) {
            // Every event is filed under the same component, CloudDriveServiceClient's simple
            // name, and only the operation name tells events apart.
            final String component = CloudDriveServiceClient.class.getSimpleName();
            profiler.trackTimer(component, metricEvent.mOperationName, metricEvent.mTimeInMillis);
            // The same duration also goes to Minerva, with the operation name supplied through a
            // lambda that reads the event rather than as a plain string.
            minervaMetrics.recordSimpleDuration(component, () -> metricEvent.mOperationName, metricEvent.mTimeInMillis);
        }
    }
}
