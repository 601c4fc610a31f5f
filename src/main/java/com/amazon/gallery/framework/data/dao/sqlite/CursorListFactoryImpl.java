/*
 * Builds lists over a CursorListDataProvider: asynchronous lists that share the injected
 * connection manager, paged at 64 items for list access or 7 * 1024 for iteration, or a
 * synchronous list on request.
 */
package com.amazon.gallery.framework.data.dao.sqlite;

import java.util.List;

public final class CursorListFactoryImpl<E> implements CursorListFactory<E> {

  private final GalleryDBConnectionManager connectionManager;

  public CursorListFactoryImpl(GalleryDBConnectionManager connectionManager) {
    this.connectionManager = connectionManager;
  }

  @Override
  public final List<E> createCursorList(CursorListDataProvider<E> provider) {
    return new DataProviderAsyncCursorList<>(provider, connectionManager, 64);
  }

  @Override
  public final Iterable<E> createIterator(CursorListDataProvider<E> provider) {
    // Iteration uses a much larger page size than the list
    return new DataProviderAsyncCursorList<>(provider, connectionManager, 7 * 1024);
  }

  @Override
  public final List<E> createCursorList(CursorListDataProvider<E> provider, boolean synchronous) {
    // The synchronous list is given neither the connection manager nor a page size; the other
    // branch reuses the one-argument overload, so its 64-item paging is set in one place.
    return synchronous ? new DataProviderSynchronousCursorList<>(provider) : createCursorList(provider);
  }
}
