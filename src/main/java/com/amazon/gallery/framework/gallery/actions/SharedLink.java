/*
 * Immutable pair of a shared link's URI and its share id.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.net.Uri;

import lombok.AllArgsConstructor;
import lombok.Data;

@AllArgsConstructor
@Data
public class SharedLink {
    public final Uri shareURL;
    public final String shareId;
}
