/*
 * Defines a MediaStore sync component that receives media scanner and account-change callbacks and
 * runs sync inline or in the background, optionally forcing a clean.
 */
package com.amazon.gallery.framework.data.dao.sqlite.mediastore;

import android.media.MediaScannerConnection;

import com.amazon.gallery.framework.data.account.AccountChangeListener;

public interface MediaStoreSyncProvider extends MediaScannerConnection.MediaScannerConnectionClient, AccountChangeListener {

    void start();

    void syncMediaStore();

    void syncMediaStore(final boolean forceClean);

    void syncMediaStoreAsync();

    void syncMediaStoreAsync(final boolean forceClean);
}
