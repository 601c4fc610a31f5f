package com.DraroRa.Authentication;

import com.DraroRa.Identity.Common.WebRequest;
import com.DraroRa.Identity.Common.WebResponseParser;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps all the common logic to create a call to an Amazon web service,
 * such as creation of the response callback/listener, etc.
 */
public final class AmazonWebserviceCaller {

    /* RequestSigner instance handed to every call created by this caller. */
    private RequestSigner mRequestSigner;
    /**
     * Hostname verifier and socket factory are copied into every call that createCall builds.
     */
    private HostnameVerifier mHostnameVerifier;
    private SSLSocketFactory mSocketFactory;

    /**
     * Creates an Amazon Web Service caller with a RequestSigner.
     * @param requestSigner RequestSigner passed to each created call.
     */
    public AmazonWebserviceCaller(final RequestSigner requestSigner) {
        mRequestSigner = requestSigner;
        // Both TLS settings start as null, and nothing in this class assigns them again, so every
        // call receives null for each.
        mHostnameVerifier = null;
        mSocketFactory = null;
    }

    /**
     * Creates an AmazonWebserviceCall for the specified request which invokes the
     * listener when done.
     *
     * @param request WebRequest that will be invoked.
     *
     * @param parser WebResponseParser used to parse the response of this call.
     *
     * @param listener Listener that will be invoked when the web service call is done.
     *
     * @return AmazonWebserviceCall configured with the request/listener.
     */
    public final AmazonWebserviceCall createCall(final WebRequest request,
                                                 final WebResponseParser parser,
                                                 final IAmazonWebserviceCallListener listener) {
        // A fresh adapter wraps the parser for each call, so calls share no parsing state through
        // it.
        WebResponseParserAdapter responseDataFactory = new WebResponseParserAdapter(parser);
        // The callback reads the request's mAuthenticationRequired flag when it is created, so
        // setting that flag later does not reach this call.
        StandardAmazonWebServiceCallback callback =
                new StandardAmazonWebServiceCallback(responseDataFactory,
                                                     listener, request.mAuthenticationRequired);
        // Every call gets the same RequestSigner instance.
        AmazonWebserviceCall call = new AmazonWebserviceCall(request, callback, mRequestSigner);
        call.setHostnameVerifier(mHostnameVerifier);
        call.setSSLSocketFactory(mSocketFactory);
        return call;
    }
}
