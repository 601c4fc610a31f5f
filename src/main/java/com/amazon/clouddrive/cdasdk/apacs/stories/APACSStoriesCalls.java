package com.amazon.clouddrive.cdasdk.apacs.stories;

/**
 * The story calls of the APACS service.
 */
public interface APACSStoriesCalls {
}
