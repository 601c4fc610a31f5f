package com.amazon.gallery.framework.network.cds.operations.albums;

import com.amazon.clouddrive.exceptions.CloudDriveException;
import com.amazon.clouddrive.extended.AmazonCloudDriveExtended;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A change of albums in the cloud drive, run in the background by {@link #call} or on the calling
 * thread by {@link #callSynchronously}.
 */
public abstract class AlbumOperation<T> {

    protected final AmazonCloudDriveExtended cdsClient;

    protected AlbumOperation(AmazonCloudDriveExtended cdsClient) {
        this.cdsClient = cdsClient;
    }

    public abstract T callSynchronously() throws Exception;

    /**
     * Runs the operation in the background and tells the handler on the main thread.
     */
    public void call(final CDSOperationHandler<T> handler) {
        Single.fromCallable(this::callSynchronously)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(handler::onSuccess, e -> handler.onError(e instanceof Exception ? (Exception) e : new Exception(e)));
    }
}
