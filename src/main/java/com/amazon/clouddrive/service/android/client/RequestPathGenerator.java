/*
 * Turns a RequestPath into a URL. toURL picks the base address by endpoint type: the master
 * address comes from the configuration, and the metadata or content address comes from
 * getEndpoints. join then adds the resource path, and any query follows a '?'. getEndpoints fills
 * the shared EndpointsCache through the service client on first use and holds the generator's
 * lock, so threads building URLs at the same time fetch only once. RequestPath is an inner class,
 * so each instance is bound to the generator that created it.
 */
package com.amazon.clouddrive.service.android.client;

import com.amazon.clouddrive.service.exceptions.CloudDriveException;
import com.amazon.clouddrive.service.exceptions.NoRetryException;
import com.amazon.clouddrive.service.model.CloudDriveRequest;
import com.amazon.clouddrive.service.model.GetEndpointRequest;
import com.amazon.clouddrive.service.model.GetEndpointResponse;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Builds the URLs of the service calls. Calls go to one of three endpoints: the master endpoint of the
 * configuration, or the account's metadata or content endpoint. The account endpoints are asked from the
 * master endpoint once and kept in the endpoints cache.
 */
public final class RequestPathGenerator {

    /**
     * These are the endpoint types that RequestPath.toURL switches on; any other value makes toURL
     * throw IllegalStateException.
     */
    public static final int MASTER_ENDPOINT = 1;
    public static final int METADATA_ENDPOINT = 2;
    public static final int CONTENT_ENDPOINT = 3;

    private final CloudDriveConfiguration mConfiguration;
    private final EndpointsCache mEndpointsCache;
    private final CloudDriveServiceClient mClient;

    public RequestPathGenerator(CloudDriveConfiguration configuration, EndpointsCache endpointsCache,
                                CloudDriveServiceClient client) {
        mConfiguration = configuration;
        mEndpointsCache = endpointsCache;
        mClient = client;
    }

    public RequestPath createMetaDataEndpointRequestPath(String resourcePath, String resourceVersion) {
        RequestPath requestPath = new RequestPath(METADATA_ENDPOINT, resourcePath, (byte) 0);
        // A null resourceVersion adds nothing, because QueryPathBuilder drops null values.
        requestPath.addParameter("resourceVersion", resourceVersion);
        return requestPath;
    }

    /**
     * synchronized makes the cache check and the fetch a single step. The cache is written only
     * after both URLs arrive. A missing URL throws NoRetryException, and a failing call passes its
     * CloudDriveException on; either way the cache stays empty, so the next call asks again.
     */
    private synchronized Endpoints getEndpoints() throws CloudDriveException {
        if (!mEndpointsCache.areEndpointsCached()) {
            GetEndpointResponse response = mClient.getEndpoint(new GetEndpointRequest()).call();
            if (response == null || response.getMetadataUrl() == null || response.getContentUrl() == null) {
                throw new NoRetryException("The service returned no endpoints for the account.");
            }
            mEndpointsCache.cacheEndpoints(new Endpoints(response.getMetadataUrl(), response.getContentUrl()));
        }
        return mEndpointsCache.getEndpoints();
    }

    private static String join(String base, String resourcePath) {
        String root = base.contains("://") ? base : "https://" + base;
        if (root.endsWith("/")) {
            root = root.substring(0, root.length() - 1);
        }
        return resourcePath.startsWith("/") ? root + resourcePath : root + '/' + resourcePath;
    }

    /**
     * The path of one call: which endpoint, the resource below it and the query.
     */
    public final class RequestPath {
        public final int mEndpointType;
        public final String mResourcePath;
        public final byte mFlags;
        public final QueryPathBuilder mQueryBuilder = new QueryPathBuilder();

        public RequestPath(int endpointType, String resourcePath, byte flags) {
            mEndpointType = endpointType;
            mResourcePath = resourcePath;
            mFlags = flags;
        }

        public RequestPath addParameter(String name, Object value) {
            mQueryBuilder.addParameter(name, value);
            return this;
        }

        public RequestPath addRequestParameters(CloudDriveRequest request) {
            mQueryBuilder.addRequestParameters(request);
            return this;
        }

        /**
         * Only the metadata and content types can reach the network, through getEndpoints on first
         * use. Text that fails to parse becomes NoRetryException, because building it again would
         * give the same text.
         */
        public URL toURL() throws CloudDriveException {
            final String base;
            switch (mEndpointType) {
                case MASTER_ENDPOINT:
                    base = mConfiguration.getMasterEndpoint();
                    break;
                case METADATA_ENDPOINT:
                    base = getEndpoints().getMetaDataEndpoint();
                    break;
                case CONTENT_ENDPOINT:
                    base = getEndpoints().getContentEndpoint();
                    break;
                default:
                    throw new IllegalStateException("Unknown endpoint type " + mEndpointType);
            }
            String url = join(base, mResourcePath);
            if (!mQueryBuilder.isEmpty()) {
                url = url + '?' + mQueryBuilder;
            }
            try {
                return new URL(url);
            } catch (MalformedURLException e) {
                throw new NoRetryException("Malformed request URL: " + url, e);
            }
        }
    }
}
