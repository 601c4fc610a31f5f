// Stand-in for the SICS image cache: which of an image's states is asked for.
package com.amazon.sics;

public enum SicsOperationProgress {
    /** The state before the last change. */
    Previous,
    /** The state the image is in. */
    Current,
    /** The state the cache is working towards. */
    Pending,
    /** The state last requested by the client. */
    Request
}
