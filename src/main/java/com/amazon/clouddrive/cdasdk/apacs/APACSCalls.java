package com.amazon.clouddrive.cdasdk.apacs;

import com.amazon.clouddrive.cdasdk.apacs.stories.APACSStoriesCalls;

/**
 * Methods for interacting with APACS.
 */
public interface APACSCalls {

    /**
     * Methods for interacting with the Stories Service - part of APACS.
     *
     * @return {@link APACSStoriesCalls}
     */
    APACSStoriesCalls getStoriesCalls();
}
