package com.amazon.kindle.cms.ipc;

import android.os.Parcel;

/**
 * Represents a payload within an update.
 */
public abstract class UpdatePayload extends Pipeable {
    /** Superclass constructor - does nothing. */
    UpdatePayload() {
    }

    /**
     * Superclass constructor used when deserializing subclass from a parcel.
     */
    UpdatePayload(final Parcel in) {
        super(in);
    }

    /**
     * Type code written for this payload; each subclass must return its own value.
     */
    abstract byte getPayloadCode();
}
