/*
 * Builds the APACS entry point: the constructor creates one APACSCallsUtil from the client config
 * and hands it, with the shared Retrofit instance, to the stories implementation, which the getter
 * returns unchanged.
 */
package com.amazon.clouddrive.cdasdk.apacs;

import com.amazon.clouddrive.cdasdk.ClientConfig;
import com.amazon.clouddrive.cdasdk.apacs.stories.APACSStoriesCalls;
import com.amazon.clouddrive.cdasdk.apacs.stories.APACSStoriesCallsImpl;

import retrofit2.Retrofit;

/**
 * Implementation of {@link APACSCalls}.
 *
 * @see APACSCalls
 */
public class APACSCallsImpl implements APACSCalls {

    public final APACSStoriesCalls storiesCalls;

    public APACSCallsImpl(ClientConfig clientConfig, Retrofit retrofit) {
        APACSCallsUtil apacsCallsUtil = new APACSCallsUtil(clientConfig);
        this.storiesCalls = new APACSStoriesCallsImpl(apacsCallsUtil, retrofit);
    }

    @Override
    public APACSStoriesCalls getStoriesCalls() {
        return this.storiesCalls;
    }
}
