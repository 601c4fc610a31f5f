package com.amazon.photos.services;

import com.amazon.whisperplay.thrift.TFieldMetadata;

/**
 * Reply to connect, also passed to the onAccept and onReject callbacks.
 */
public class ConnectionResponse {

    @TFieldMetadata(isSetIndex = 0, id = 1)
    public int statusCode;

    public ConnectionResponse() {
    }

    /**
     * Raises isset flag 0 so the status code counts as set; the no-arg constructor leaves it
     * false.
     */
    public ConnectionResponse(int statusCode) {
        this();
        this.statusCode = statusCode;
        this.__isset_vector[0] = true;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public boolean equals(Object _that) {
        if (_that == null) {
            return false;
        }
        if (_that instanceof ConnectionResponse) {
            return this.equals((ConnectionResponse) _that);
        }
        return false;
    }

    /**
     * Compares the status code only; the isset flag takes no part.
     */
    public boolean equals(ConnectionResponse that) {
        if (that == null) {
            return false;
        }
        if (this.statusCode != that.statusCode)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("ConnectionResponse(");
        sb.append("statusCode:");
        sb.append(this.statusCode);
        sb.append(")");
        return sb.toString();
    }

    /**
     * One slot, for statusCode at isSetIndex 0.
     */
    public boolean[] __isset_vector = new boolean[1];
}
