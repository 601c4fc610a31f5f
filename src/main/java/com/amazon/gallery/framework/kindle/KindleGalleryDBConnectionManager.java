/*
 * Connection manager that answers the base class's request for an account identifier by asking the
 * AuthenticationManager passed at construction.
 */
package com.amazon.gallery.framework.kindle;

import android.content.Context;

import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;

public final class KindleGalleryDBConnectionManager extends GalleryDBConnectionManager {
    private final AuthenticationManager authenticationManager;

    public KindleGalleryDBConnectionManager(final Context context, final AuthenticationManager authenticationManager) {
        super(context);
        this.authenticationManager = authenticationManager;
    }

    /**
     * Reads the id on every call instead of storing it, so the result follows whatever account the
     * authentication manager reports at that moment.
     */
    @Override
    protected final String getAccountIdentifier() {
        return authenticationManager.getAccountId();
    }
}
