package com.amazon.weblab.mobile.service;

import com.amazon.weblab.mobile.service.ratelimiter.ServiceProxyGetAssignmentRateLimiter;
import com.amazon.weblab.mobile.settings.IMobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.IMobileWeblabRuntimeConfiguration;

/**
 * Builds the concrete proxy and wraps it in the get-assignment rate limiter.
 */
public class ServiceProxyFactory {

    /**
     * Create an implementation of {@link IServiceProxy} given the input
     * configuration.
     * 
     * @param listener
     *            The trigger request listener.
     * @param attributes
     *            The client attributes.
     * @param runtimeConfig
     *            The client runtime configuration.
     * 
     * @return a service proxy.
     */
    public static IServiceProxy createServiceProxy(
            final ITriggerRequestListener listener,
            final IMobileWeblabClientAttributes attributes,
            final IMobileWeblabRuntimeConfiguration runtimeConfig) {

        ServiceProxy serviceProxy = new ServiceProxy(attributes, runtimeConfig,
                listener);

        // Callers receive the rate-limited wrapper, not the bare ServiceProxy; the constructor
        // above has already validated attributes, so getIdentifier is not called on null.
        return new ServiceProxyGetAssignmentRateLimiter(serviceProxy, attributes.getIdentifier());
    }

}
