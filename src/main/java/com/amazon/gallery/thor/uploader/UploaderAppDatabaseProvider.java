/*
 * Holds only a shared lock object for callers to synchronize on.
 */
package com.amazon.gallery.thor.uploader;

public class UploaderAppDatabaseProvider {

    /**
     * Shared lock object.
     */
    public final Object $lock = new Object[0];

}
