/*
 * Keeps one download callback per download id tag: starting registers it, subclasses fetch it
 * through getCallback, and finishing removes it.
 */
package com.amazon.gallery.framework.network.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractDownloadManager<T extends DownloadTransaction> implements FileDownloadManager<T> {

    /**
     * An equal tag on a second start replaces the earlier callback.
     */
    protected Map<Object, FileDownloadCallback> listeners = new ConcurrentHashMap<Object, FileDownloadCallback>();

    @Override
    public final T startDownload(CustomDownloadId id, FileDownloadCallback callback) {
        Object classType = getKey(id);
        listeners.put(classType, callback);
        return null;
    }

    @Override
    public final void finishDownload(CustomDownloadId id) {
        Object classType = getKey(id);

        listeners.remove(classType);
    }

    protected final FileDownloadCallback getCallback(CustomDownloadId id) {
        Object classType = getKey(id);
        return listeners.get(classType);
    }

    private static Object getKey(CustomDownloadId id) {
        // A null id gives a null key, which ConcurrentHashMap rejects with NullPointerException.
        return id == null ? null : id.tagObjectId;
    }
}
