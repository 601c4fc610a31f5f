package com.amazon.gallery.thor.removablestorage;

import java.io.File;

/**
 * The app's removable storage manager. The module provides it before the app component can
 * inject anything, so the common implementation is made on first use.
 */
public class RemovableStorageManagerWrapper implements RemovableStorageManager {
    private RemovableStorageManagerCommon delegate;

    private synchronized RemovableStorageManager getDelegate() {
        if (delegate == null) {
            delegate = new RemovableStorageManagerCommon();
        }
        return delegate;
    }

    @Override
    public void addListener(final RemovableStorageStateListener listener) {
        getDelegate().addListener(listener);
    }

    @Override
    public File getRemovableStorageRootDirectory() {
        return getDelegate().getRemovableStorageRootDirectory();
    }

    @Override
    public boolean isRemovableStorageMounted() {
        return getDelegate().isRemovableStorageMounted();
    }
}
