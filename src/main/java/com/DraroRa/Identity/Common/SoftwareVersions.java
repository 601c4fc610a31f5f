/*
 * Stores software versions as parallel name and value lists, and counts them by names alone.
 */
package com.DraroRa.Identity.Common;

import java.util.ArrayList;
import java.util.List;

public final class SoftwareVersions {
    public final List<String> mNames = new ArrayList<>();
    public final List<String> mValues = new ArrayList<>();

    public final long getNumVersions() {
        return mNames.size();
    }
}
