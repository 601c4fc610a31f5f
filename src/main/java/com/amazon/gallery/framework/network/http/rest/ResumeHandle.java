package com.amazon.gallery.framework.network.http.rest;

/**
 * For each list operation there is a resume handle created which maintains a state
 * object to help resume the list operation.
 *
 */
public final class ResumeHandle {

    /**
     * True if this is the first page requested.
     */
    public boolean isFirstPage = true;

    /**
     * True if an operating with resume handle was started and resumed.
     */
    public boolean isResumed = false;
}
