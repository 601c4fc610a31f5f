// Stand-in for the SICS image cache: why an image failed to download or decode.
package com.amazon.sics;

public final class SicsError {
    private final String description;

    public SicsError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SicsError: " + description;
    }
}
