package com.amazon.gallery.framework.data.dao.sqlite;

/**
 * Allows us to specify what executes in a read-only context.  The implementation of execute must access 
 * a read-only connection.
 *
 * @param <T>
 *            The type of the object that this class creates.
 */
public abstract class DBReadExecutor<T> {

  /**
   * The read connection is always released, even if execute throws.
   */
  public final T execute(GalleryDBConnectionManager connectionManager) {
    ReadOnlySQLiteDatabase db = connectionManager.getReadableConnection();
    try {
      return execute(db);
    } finally {
      connectionManager.releaseReadConnection();
    }
  }

  protected abstract T execute(ReadOnlySQLiteDatabase db);
}
