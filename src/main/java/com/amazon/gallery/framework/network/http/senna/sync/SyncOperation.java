/*
 * Marks REST operations used by sync; declares no members.
 */
package com.amazon.gallery.framework.network.http.senna.sync;

import com.amazon.gallery.framework.network.http.rest.RestClient;

public interface SyncOperation<V> extends RestClient.Operation<V> {
}
