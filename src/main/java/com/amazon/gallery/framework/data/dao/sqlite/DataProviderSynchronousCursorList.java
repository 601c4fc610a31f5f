package com.amazon.gallery.framework.data.dao.sqlite;

import java.util.List;
import java.util.concurrent.Future;

/**
 * The synchronous implementation of the cached cursor list
 *
 * @param <E> the type of object the list holds
 */
public final class DataProviderSynchronousCursorList<E> extends DataProviderAsyncCursorList<E> {

  public DataProviderSynchronousCursorList(CursorListDataProvider<E> provider) {
    super(provider);
  }

  /**
   * Loaders run on the calling thread, so the returned future is already complete when this
   * returns.
   */
  @Override
  protected final Future<List<E>> enqueueRequest(AsyncCursorList<E>.AsyncLoader loader) {
    return executeSynchronously(loader);
  }
}
