package com.amazon.gallery.framework.network.http.rest.account;

/**
 * Endpoint of development builds: the base URL set in the system property
 * {@value #ENDPOINT_PROPERTY}, by default a service on this machine.
 */
public class DevoHttpConfig implements HttpConfig {

    public static final String ENDPOINT_PROPERTY = "gallery.devo.endpoint";
    private static final String DEFAULT_ENDPOINT = "http://127.0.0.1:8080/";

    @Override
    public Endpoint getDefaultEndpoint(int id) {
        return new Endpoint(System.getProperty(ENDPOINT_PROPERTY, DEFAULT_ENDPOINT), false);
    }
}
