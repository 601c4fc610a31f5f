// Stand-in for the SICS image cache: one cached image, its states and its decoded drawable.
package com.amazon.sics;

import android.graphics.drawable.Drawable;

public interface ISicsImage {
    IFileIdentifier getFileIdentifier();

    SicsImageState getImageState(SicsOperationProgress progress);

    /** Asks for a state; applied when the open transaction commits. */
    void requestImageState(SicsImageState state) throws SicsTransactionException, SicsIllegalStateException;

    /** Higher values are worked on first within a transaction. */
    void requestPriority(long priority) throws SicsTransactionException, SicsIllegalStateException;

    void registerObserver(ISicsObserver observer);

    void deregisterObserver(ISicsObserver observer);

    void setUserObject(Object userObject);

    Object getUserObject();

    /** The decoded image while Available, else null. */
    Drawable getDrawable();

    /** False once released. */
    boolean isValid();

    /** Drops an image that is NotLoaded and idle from the cache. */
    void release() throws SicsIllegalStateException;
}
