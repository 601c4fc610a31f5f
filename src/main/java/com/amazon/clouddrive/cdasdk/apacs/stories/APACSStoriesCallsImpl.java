/*
 * Holds the call utility and Retrofit instance that the APACS story calls are built on.
 */
package com.amazon.clouddrive.cdasdk.apacs.stories;

import com.amazon.clouddrive.cdasdk.apacs.APACSCallsUtil;

import retrofit2.Retrofit;

public class APACSStoriesCallsImpl implements APACSStoriesCalls {

    public final APACSCallsUtil callUtil;
    public final Retrofit retrofit;

    public APACSStoriesCallsImpl(APACSCallsUtil callUtil, Retrofit retrofit) {
        this.callUtil = callUtil;
        this.retrofit = retrofit;
    }
}
