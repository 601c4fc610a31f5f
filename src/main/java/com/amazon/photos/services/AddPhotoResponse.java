package com.amazon.photos.services;

import com.amazon.whisperplay.thrift.TFieldMetadata;

/**
 * Reply to addMedia, with a status code and whether the photo was cached.
 */
public class AddPhotoResponse {

    @TFieldMetadata(isSetIndex = 0, id = 1)
    public int statusCode;

    @TFieldMetadata(isSetIndex = 1, id = 2)
    public boolean cached;

    public AddPhotoResponse() {
    }

    /**
     * Both isset flags are raised here; the no-arg constructor leaves them false even though the
     * fields hold 0 and false.
     */
    public AddPhotoResponse(int statusCode, boolean cached) {
        this();
        this.statusCode = statusCode;
        this.__isset_vector[0] = true;
        this.cached = cached;
        this.__isset_vector[1] = true;
    }

    @Override
    public boolean equals(Object _that) {
        if (_that == null) {
            return false;
        }
        if (_that instanceof AddPhotoResponse) {
            return this.equals((AddPhotoResponse) _that);
        }
        return false;
    }

    public boolean equals(AddPhotoResponse that) {
        if (that == null) {
            return false;
        }
        // Only the values are compared; the isset flags are ignored, so an unset 0 equals an
        // explicit 0.
        if (this.statusCode != that.statusCode)
            return false;
        if (this.cached != that.cached)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer("AddPhotoResponse(");
        sb.append("statusCode:");
        sb.append(this.statusCode);
        sb.append(", ");
        sb.append("cached:");
        sb.append(this.cached);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Index 0 matches statusCode and index 1 matches cached, following isSetIndex in the
     * annotations.
     */
    public boolean[] __isset_vector = new boolean[2];
}
