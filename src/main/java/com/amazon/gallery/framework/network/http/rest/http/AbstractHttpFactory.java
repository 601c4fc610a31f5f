/*
 * Builds one Apache HttpClient that every instance of this factory shares, created from an Android
 * context on the first request. The client uses an SSL socket factory with a session cache and
 * hostname checking, one-minute timeouts and connection limits, and routes through the system
 * proxy selector. Its connection manager opens connections with
 * CachedHostNameClientConnectionOperation, which is given this factory's profiler.
 */
package com.amazon.gallery.framework.network.http.rest.http;

import android.content.Context;
import android.net.SSLCertificateSocketFactory;
import android.net.SSLSessionCache;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.network.util.CachedHostNameClientConnectionOperation;

import java.net.ProxySelector;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.ClientConnectionOperator;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public abstract class AbstractHttpFactory implements HttpFactory {

    private static final String TAG = AbstractHttpFactory.class.getName();
    private final UserAgent userAgent;
    private final Profiler profiler;
    /**
     * Static, so the first factory to build the client sets the user agent and profiler that every
     * factory then uses.
     */
    private static HttpClient httpClient = null;

    public AbstractHttpFactory(UserAgent userAgent, Profiler profiler) {
        this.userAgent = userAgent;
        this.profiler = profiler;
    }

    /**
     * Creation of the HttpClient should be as lazy as possible.
     */
    public HttpClient getHttpClient(Context context) {
        // Once the client exists, later calls return it and ignore their context.
        synchronized (AbstractHttpFactory.class) {
            if (httpClient == null) {
                httpClient = createHttpClient(context);
            }
            return httpClient;
        }
    }

    /**
     * Replaces the default connection operator with CachedHostNameClientConnectionOperation. The
     * class is non-static so that it can pass in the outer factory's profiler.
     */
    private final class CachedHostNameResolverClientManager extends ThreadSafeClientConnManager {
        private CachedHostNameResolverClientManager(HttpParams params, SchemeRegistry schemeRegistry) {
            super(params, schemeRegistry);
        }

        @Override
        protected final ClientConnectionOperator createConnectionOperator(SchemeRegistry schemeRegistry) {
            return new CachedHostNameClientConnectionOperation(schemeRegistry, profiler);
        }
    }

    private synchronized HttpClient createHttpClient(Context context) {
        X509HostnameVerifier verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
        // Uses a 60-second TLS handshake timeout, and the session cache lets TLS sessions be
        // resumed across connections.
        SSLSocketFactory sslFactory = SSLCertificateSocketFactory.getHttpSocketFactory(60 * 1000, new SSLSessionCache(context));

        SchemeRegistry schemeRegistry = new SchemeRegistry();
        // https is registered only when a socket factory came back, while http on port 80 is
        // always registered.
        if (sslFactory != null) {
            sslFactory.setHostnameVerifier(verifier);
            schemeRegistry.register(new Scheme("https", sslFactory, 443));
        }

        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

        HttpParams params = new BasicHttpParams();
        // Turns off the check of a pooled connection before each request.
        HttpConnectionParams.setStaleCheckingEnabled(params, false);
        HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
        HttpConnectionParams.setSoTimeout(params, 60 * 1000);
        HttpConnectionParams.setSocketBufferSize(params, 32 * 1024);

        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUserAgent(params, userAgent.toString());
        // Allows up to 6 connections per route and 8 in total. A manager timeout of 0 means
        // waiting without limit for a free pooled connection.
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(6));
        ConnManagerParams.setMaxTotalConnections(params, 8);
        ConnManagerParams.setTimeout(params, 0);

        ClientConnectionManager connectionManager = new CachedHostNameResolverClientManager(params, schemeRegistry);
        DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, params);

        // Routes follow the default ProxySelector, so system proxy settings apply.
        httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(connectionManager.getSchemeRegistry(), ProxySelector.getDefault()));
        return httpClient;
    }
}
