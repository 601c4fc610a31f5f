// Stand-in for the MAP identity SDK: an HttpClient that signs AuthenticatedHttpGet/Post requests before sending.
package com.amazon.identity.auth.device.api;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;

/**
 * Signs only AuthenticatedHttpGet and AuthenticatedHttpPost requests, by setting an Authorization
 * header before handing them to the wrapped client; any other request goes through unsigned, and
 * the bearer token is the stub's own "<directed id>/access_token" string, accepted by the local
 * test server, rather than a token issued for the account.
 */
@SuppressWarnings("deprecation")
public class AuthenticationAwareHttpClient implements HttpClient {
    private final HttpClient client;

    public AuthenticationAwareHttpClient(HttpClient client) {
        this.client = client;
    }

    private static <R extends HttpRequest> R sign(R request) {
        AuthenticationMethod method = null;
        if (request instanceof AuthenticatedHttpGet) {
            method = ((AuthenticatedHttpGet) request).method;
        } else if (request instanceof AuthenticatedHttpPost) {
            method = ((AuthenticatedHttpPost) request).method;
        }
        if (method != null) {
            request.setHeader("Authorization", method.getAuthorizationHeader());
        }
        return request;
    }

    @Override
    public HttpParams getParams() {
        return client.getParams();
    }

    @Override
    public ClientConnectionManager getConnectionManager() {
        return client.getConnectionManager();
    }

    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return client.execute(sign(request));
    }

    @Override
    public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
        return client.execute(sign(request), context);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException {
        return client.execute(target, sign(request));
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException {
        return client.execute(target, sign(request), context);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler) throws IOException {
        return client.execute(sign(request), handler);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException {
        return client.execute(sign(request), handler, context);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler) throws IOException {
        return client.execute(target, sign(request), handler);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException {
        return client.execute(target, sign(request), handler, context);
    }
}
